/*
 * Wraps an activity's Toolbar rather than being a view itself. It installs the Toolbar as the
 * support action bar, then inflates a custom layout with a back button, a title and a search
 * button and adds it to the Toolbar at full size. Back finishes the activity and search opens
 * SearchActivity2Fragmnet. The other public methods change the inflated views.
 */
package com.telveno.android.component.customview;

import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;

/**
 * 自定义ToolBar和ActionBar
 *
 */
public class CustomtoolBar implements View.OnClickListener {
    private final AppCompatActivity mContext;
    private Toolbar mToolBar;
    private View mUserView;
    private ImageButton mBackBtn;
    private ImageButton mBtnSearch;
    private TextView mTvTitle;


    public CustomtoolBar(AppCompatActivity context, Toolbar toolBar) {
        this.mContext = context;
        // initToolBar must run first, because initUserView adds its views to mToolBar.
        initToolBar(toolBar);
        initUserView();
    }


    /**
     * ToolBar相关
     */
    private void initToolBar(Toolbar toolBar) {
        mToolBar = toolBar;
        // Zero start and end insets let the inflated layout reach both edges of the bar.
        mToolBar.setContentInsetsRelative(0, 0);
        mContext.setSupportActionBar(mToolBar);
    }

    private void initUserView() {
        // Inflated without a parent, so the root's size comes from the params passed to addView
        // below, which match the parent both ways.
        mUserView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_video, null);
        mBackBtn = (ImageButton) mUserView.findViewById(R.id.ib_back_toolbar);
        mTvTitle = (TextView) mUserView.findViewById(R.id.tv_title_toolbar);
        mBtnSearch = (ImageButton) mUserView.findViewById(R.id.ib_search_toolbar);
        //设置点击事件
        mBackBtn.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mToolBar.addView(mUserView, params);
    }

    /**
     * 获取自定义的toolbar
     */
    public Toolbar getToolBar() {
        return mToolBar;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the case is chosen by view id. Clicks from any
        // other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.ib_back_toolbar:
                mContext.finish();
                break;
            case R.id.ib_search_toolbar:
                Intent searchIntent = new Intent(mContext, SearchActivity2Fragmnet.class);
                mContext.startActivity(searchIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏右边的view
     *
     */
    public void hideRight() {
        mBtnSearch.setVisibility(View.GONE);
    }

    /**
     * 设置背景色
     */
    public void setBGColor(@ColorInt int colorId) {
        // Takes a color value, as @ColorInt marks, not a resource id. Only the inflated layout is
        // colored, not the Toolbar itself.
        mUserView.setBackgroundColor(colorId);
    }
}
