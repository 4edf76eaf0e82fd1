/*
 * Shows a banner pager of SlidingData slides. Each page loads the slide's image into a
 * UrlImageView, stores the slide's title and link on that view, and writes the title into two
 * captions while hiding a third. The slide list is supplied once in the constructor and kept as
 * given, and each page view doubles as its own key.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.SlidingData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SlidingViewPagerAdapter extends PagerAdapter {

	private List<SlidingData> slides;
	private Context mContext;

	public SlidingViewPagerAdapter(List<SlidingData> slides, Context mContext) {
		this.slides = slides;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// The page count follows the list passed to the constructor, so that list must not be
		// null.
		return slides.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(mContext, R.layout.operation_oversea_banner_item, null);
		UrlImageView imageView = (UrlImageView) view.findViewById(R.id.iv_oversea_item);
		final SlidingData slidingData = slides.get(position);
		// getSilde_original supplies the image location, which is loaded with the Exif display
		// options.
		ImageLoader.getInstance().displayImage(slidingData.getSilde_original(),
												imageView,
												DisplayOptions.displayOptionsExif);
		// The title and link are stored on the image view, with null turned into empty strings.
		imageView.setData(StringUtil.nullToEmpty(slidingData.getSlide_title()));
		imageView.setUrl(StringUtil.nullToEmpty(slidingData.getSlide_url()));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		TextView tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
		TextView tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
		TextView tvTitle3 = (TextView) view.findViewById(R.id.tv_title3);
		// The third caption is hidden on every page; only the first two show text.
		tvTitle3.setVisibility(View.GONE);

		// Both captions show the same title. The page is then added to the container, which is
		// cast to ViewPager, so this adapter only works inside a ViewPager.
		tvTitle1.setText(StringUtil.nullToEmpty(slidingData.getSlide_title()));
		tvTitle2.setText(StringUtil.nullToEmpty(slidingData.getSlide_title()));
		((ViewPager)container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
