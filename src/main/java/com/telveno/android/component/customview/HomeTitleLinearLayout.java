package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;

/**
 * Section title of the home screens: a Chinese and an English title, a "more" picture that can
 * carry a URL, and a colour bar above the titles.
 */
public class HomeTitleLinearLayout extends LinearLayout {

    private View mRootView;
    private View mTitleBar;
    private TextView mTvTitleCh;
    private TextView mTvTitleEn;
    private UrlImageView mIvMore;

    public HomeTitleLinearLayout(Context context) {
        this(context, null);
    }

    public HomeTitleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = View.inflate(context, R.layout.view_home_title, null);
        mTitleBar = mRootView.findViewById(R.id.view_home_title_bar);
        mTvTitleCh = (TextView) mRootView.findViewById(R.id.tv_home_title_ch);
        mTvTitleEn = (TextView) mRootView.findViewById(R.id.tv_home_title_en);
        mIvMore = (UrlImageView) mRootView.findViewById(R.id.iv_home_title_more);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleCh(String title) {
        mTvTitleCh.setText(title);
    }

    public void setTitleEn(String title) {
        mTvTitleEn.setText(title);
    }

    /**
     * @param color the colour of both titles, e.g. "#ffffff"
     */
    public void setTextColor(String color) {
        mTvTitleCh.setTextColor(Color.parseColor(color));
        mTvTitleEn.setTextColor(Color.parseColor(color));
    }

    /**
     * @param color the background colour of the title, e.g. "#333333"
     */
    public void setBlackColor(String color) {
        mRootView.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * @param color the colour of the bar above the titles
     */
    public void setViewColor(String color) {
        mTitleBar.setBackgroundColor(Color.parseColor(color));
    }

    public void setHometitleviewShow() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    public void setHometitleviewGone() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void setOnMoreListener(OnClickListener onClickListener) {
        mIvMore.setOnClickListener(onClickListener);
    }

    public UrlImageView getMoreView() {
        return mIvMore;
    }

    public void setMoreUrl(String moreUrl) {
        mIvMore.setUrl(moreUrl);
    }

    public void hideMoreImg() {
        mIvMore.setVisibility(View.GONE);
    }

    public void showMoreImg() {
        mIvMore.setVisibility(View.VISIBLE);
    }
}
