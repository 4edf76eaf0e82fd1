/*
 * Shows a picture scaled to a target width, with clickable labels overlaid at fractional
 * positions. The constructor inflates the layout through initView and keeps the root view for
 * getView. bindImage sizes the picture to the screen width and bindImageWithWidth to a width the
 * caller gives; both load the picture through ImageLoader and redraw the labels. setUrlTag stores
 * a string on the image, and a tap on the image opens ArticleDetailActivity with that string as
 * the article id.
 */
package com.telveno.android.presenter.indexsearch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.LabelView;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageLabelView extends BasePanel implements View.OnClickListener {
    private UrlImageView imageView;
    private LabelView labelView;

    private final Context mContext;
    private View rootView;

    /**
     * initView runs here, so the views exist before any bind call.
     */
    public ImageLabelView(final Context mContext) {
        this.mContext = mContext;
        initView();
    }

    @Override
    View initView() {
        rootView = View.inflate(mContext, R.layout.page_lable_imageview, null);
        imageView = (UrlImageView) rootView.findViewById(R.id.uiv_lable_page);
        labelView = (LabelView) rootView.findViewById(R.id.lv_lable_page);
        imageView.setOnClickListener(this);
        return rootView;
    }

    /**
     * Nothing is loaded here; the panel gets all its data through the bind methods.
     */
    @Override
    void initData() {
    }

    public View getView() {
        return rootView;

    }

    public void bindImage(final int picture_width, final int picture_height,
                          final List<ImgTagsData> tagcs, String url) {
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = DeviceInfo.getScreenWidth();
        // Keeps the picture's aspect ratio at screen width: an 800x600 picture on a 1080-pixel
        // screen gets 600/800*1080 = 810. picture_width must be nonzero; with zero the double
        // ratio is infinite and the int cast gives Integer.MAX_VALUE.
        imageParams.height = (int) ((picture_height * 1d / picture_width * 1d) * DeviceInfo.getScreenWidth());
        Logger.logDebug("LableView", imageParams.height + ":" + imageParams.width);
        imageView.setLayoutParams(imageParams);
        // The label view gets the same params object, so the overlay covers the image area exactly
        // and label positions line up with the picture.
        labelView.setLayoutParams(imageParams);

        // A null url skips loading, and the image view keeps whatever it already shows.
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView,
                    DisplayOptions.displayOptionsExif);
        }

        // Clearing first keeps a rebound panel from stacking old labels on top of the new ones.
        labelView.clearlables();
        if (tagcs != null && tagcs.size() > 0) {
            for (ImgTagsData tag : tagcs) {
                String direction = tag.getDirection();
                // A null direction or "0" gives true and any other value gives false; the flag is
                // passed as the last argument of showLableByAxis.
                boolean rightOrLeft = true;
                if (direction == null) {
                    rightOrLeft = true;
                } else if ("0".equals(direction)) {
                    rightOrLeft = true;
                } else {
                    rightOrLeft = false;
                }
                // Positions are fractions of the displayed size, with y passed first: img_y 0.25
                // on a height of 810 gives 202.5, and img_x 0.5 on a width of 1080 gives 540.
                labelView.showLableByAxis(
                        (imageParams.height * Float.valueOf(tag.getImg_y()))
                        ,
                        (imageParams.width * Float.valueOf(tag.getImg_x())),
                        StringUtil.formatTitle(tag.getTitle()), tag.getUrl(),
                        rightOrLeft);
            }
        }

    }

    public void bindImageWithWidth(final int picture_width, final int imgWidth, final int imgHeight,
                                   final List<ImgTagsData> tagcs, String url) {
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        // Same sizing, but to the given width: a 1000x2000 image at picture_width 500 gets
        // 2000/1000*500 = 1000. imgWidth must be nonzero for the same reason as in bindImage.
        imageParams.height = (int) ((imgHeight * 1d / imgWidth * 1d) * picture_width);
        Logger.logDebug("LableView", imageParams.height + ":" + picture_width);
        imageParams.width = picture_width;
        imageView.setLayoutParams(imageParams);
        labelView.setLayoutParams(imageParams);

        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView,
                    DisplayOptions.displayOptionsExif);
        }

        // Labels are placed exactly as in bindImage, only against the caller-given width.
        labelView.clearlables();
        if (tagcs != null && tagcs.size() > 0) {
            for (ImgTagsData tag : tagcs) {
                String direction = tag.getDirection();
                boolean rightOrLeft = true;
                if (direction == null) {
                    rightOrLeft = true;
                } else if ("0".equals(direction)) {
                    rightOrLeft = true;
                } else {
                    rightOrLeft = false;
                }
                labelView.showLableByAxis(
                        (imageParams.height * Float.valueOf(tag.getImg_y()))
                        ,
                        (imageParams.width * Float.valueOf(tag.getImg_x())),
                        StringUtil.formatTitle(tag.getTitle()), tag.getUrl(),
                        rightOrLeft);
            }
        }

    }

    /**
     * A null url clears the previous tag, so a reused panel opens nothing for that item.
     */
    public void setUrlTag(String url) {
        if (url != null) {
            imageView.setTag(url);
        } else {
            imageView.setTag(null);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uiv_lable_page:
                // The string stored by setUrlTag is sent as the article id, and a null or empty
                // tag makes the tap do nothing.
                String articleId = (String) v.getTag();
                if (!"".equals(articleId) && articleId != null) {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra(ArticleDetailActivity.ARTICLE_ID, articleId);
                    mContext.startActivity(intent);
                }
                break;
        }
    }
}
