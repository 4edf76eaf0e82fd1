/*
 * Frame layout that shows a full-size image with groups of tag labels laid over it. setTagList
 * builds one TagViewGroup per TagBean and stores the group and its bean in two parallel lists at
 * the same index. onLayout then places each group at its bean's fractional position, scaled by the
 * current size. The click listener is kept so that groups created later get it too. clearTags and
 * reset empty both lists so the view can be reused.
 */
package com.telveno.android.presenter.activity.Test;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.licrafter.tagview.DIRECTION;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签的图片: 每个TagBean在图片上的比例位置放一组标签, 向左倾斜的标签放在点的左边.
 */
public class TagImageView extends FrameLayout {

	private ImageView imageView;
	private List<TagViewGroup> tagGroups = new ArrayList<TagViewGroup>();
	private List<TagBean> tagBeans = new ArrayList<TagBean>();
	private TagViewGroup.OnTagGroupClickListener tagGroupClickListener;

	public TagImageView(Context context) {
		this(context, null);
	}

	public TagImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		// FIT_XY stretches the image to fill the view, so the fractional tag positions land on the
		// same points of the image.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setImageUrl(String url) {
		ImageLoader.getInstance().displayImage(url, imageView, DisplayOptions.displayOptionsBasic);
	}

	public void setTagList(List<TagBean> tags) {
		// Old groups are removed first, so a second call replaces the tags instead of adding to
		// them.
		clearTags();
		for (TagBean bean : tags) {
			TagViewGroup group = new TagViewGroup(getContext());
			for (TagBean.TagEntry entry : bean.getTags()) {
				TagTextView text = new TagTextView(getContext());
				text.setText(entry.getName());
				group.addView(text);
			}
			// Can be null if no listener has been set yet; setTagGroupClickListener later applies
			// to every existing group.
			group.setOnTagGroupClickListener(tagGroupClickListener);
			addView(group, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tagGroups.add(group);
			// Added in the same order as tagGroups so onLayout can pair each group with its bean
			// by index.
			tagBeans.add(bean);
		}
	}

	public void setTagGroupClickListener(TagViewGroup.OnTagGroupClickListener listener) {
		tagGroupClickListener = listener;
		for (TagViewGroup group : tagGroups) {
			group.setOnTagGroupClickListener(listener);
		}
	}

	public void clearTags() {
		for (TagViewGroup group : tagGroups) {
			removeView(group);
		}
		// Both lists are cleared together to keep their indexes aligned.
		tagGroups.clear();
		tagBeans.clear();
	}

	/**
	 * 去掉标签和图片, 给复用的列表项用
	 */
	public void reset() {
		clearTags();
		imageView.setImageDrawable(null);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// super lays out the children first, so group widths are known before the positions are
		// set.
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < tagGroups.size(); i++) {
			TagViewGroup group = tagGroups.get(i);
			TagBean bean = tagBeans.get(i);
			// For example, x 0.25 on an 800-pixel-wide view puts the group's left edge at 200.
			float x = bean.getX() * getWidth();
			// When the first entry's direction is LEFT_TOP_TILT, the group shifts left by its own
			// width so its right edge sits on the point. With x at 200 and a 120-wide group, the
			// group starts at 80. Beans without entries are never shifted.
			if (!bean.getTags().isEmpty() && bean.getTags().get(0).getDirection() == DIRECTION.LEFT_TOP_TILT.getValue()) {
				x -= group.getWidth();
			}
			group.setX(x);
			group.setY(bean.getY() * getHeight());
		}
	}

	static class TagTextView extends TextView implements ITagView {
		TagTextView(Context context) {
			super(context);
			setTextColor(Color.WHITE);
			// A translucent black background keeps the white text readable over the image.
			setBackgroundColor(Color.parseColor("#80000000"));
		}
	}
}
