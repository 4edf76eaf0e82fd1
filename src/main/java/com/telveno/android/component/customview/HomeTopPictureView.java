/*
 * Inflates the top-picture layout once in the constructor and adds it as this frame's only child,
 * keeping references to its picture, titles and triangle so the setters change them directly;
 * getImageView exposes the picture for callers to set its URL, data and click handling.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telveno.android.R;

/**
 * Top picture of a home section: a clickable picture with a head title, a subtitle and a small
 * triangle mark under it.
 */
public class HomeTopPictureView extends FrameLayout {

    private View mRootView;
    private UrlImageView mImageView;
    private TextView mHeadTitle;
    private TextView mSubTitle;
    private View mTriangle;

    public HomeTopPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = View.inflate(context, R.layout.view_home_top_picture, null);
        mImageView = (UrlImageView) mRootView.findViewById(R.id.iv_home_top_picture);
        mHeadTitle = (TextView) mRootView.findViewById(R.id.tv_home_top_title);
        mSubTitle = (TextView) mRootView.findViewById(R.id.tv_home_top_subtitle);
        mTriangle = mRootView.findViewById(R.id.iv_home_top_triangle);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The picture; its URL and data decide where a click on it goes.
     */
    public UrlImageView getImageView() {
        return mImageView;
    }

    public void setImgFromUrl(String url) {
        // Hands the URL to the shared ImageLoader instance, which loads the picture into
        // mImageView.
        ImageLoader.getInstance().displayImage(url, mImageView);
    }

    public void setheadTitle(String title) {
        mHeadTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
    }

    public void hideTriangle() {
        mTriangle.setVisibility(View.GONE);
    }

    public void showImg() {
        // Shows or hides the whole inflated layout, titles and triangle included, not the picture
        // alone.
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hideImg() {
        mRootView.setVisibility(View.GONE);
    }
}
