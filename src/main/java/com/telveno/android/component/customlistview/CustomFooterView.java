/*
 * Shows one line of text in a pull-up footer for the tkrefreshlayout bottom-view callbacks. The
 * wording follows how far the user has pulled and whether loading has begun. onPullingUp and
 * startAnim both read the shared nothingText, which callers set with onLoadMoreNothing and clear
 * with onResetLoadMore. The release, finish and reset callbacks change nothing.
 */
package com.telveno.android.component.customlistview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Footer shown while pulling up. A non-empty nothingText set by onLoadMoreNothing replaces every built-in
 * prompt until onResetLoadMore clears it.
 */
public class CustomFooterView extends FrameLayout implements IBottomView {
    private TextView mTvDes;
    /**
     * Null until onLoadMoreNothing runs; TextUtils.isEmpty treats null and empty alike, so both
     * fall back to the built-in prompts.
     */
    private String nothingText;

    public CustomFooterView(Context context) {
        this(context, null, 0);
    }

    public CustomFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent and then added as this FrameLayout's only child; mTvDes must be
        // found here before any callback calls setText on it.
        View view = View.inflate(this.getContext(), R.layout.item_refresh_listview_footer, null);
        mTvDes  = (TextView) view.findViewById(R.id.tv_des);
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        // The magnitude of fraction is compared with 0.83: 0.5 gives the pull prompt and 0.9 the
        // release prompt, while exactly 0.83 matches neither branch, so the text stays as it was.
        if (Math.abs(fraction) < 0.83) {
            if (TextUtils.isEmpty(nothingText)) {
                mTvDes.setText("上拉可以加载更多");
            } else {
                mTvDes.setText(nothingText);
            }
        } else if (Math.abs(fraction) > 0.83) {
            if (TextUtils.isEmpty(nothingText)) {
                mTvDes.setText("松开立即加载更多");
            } else {
                mTvDes.setText(nothingText);
            }
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        if (TextUtils.isEmpty(nothingText)) {
            // This text stays after loading starts until a later pull sets another one, because
            // onFinish and reset leave the view untouched.
            mTvDes.setText("正在为您推荐...");
        } else {
            mTvDes.setText(nothingText);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

    /**
     * Passing null or an empty string has the same effect as onResetLoadMore.
     */
    public void onLoadMoreNothing(String nothingText) {
        this.nothingText = nothingText;
    }

    public void onResetLoadMore() {
        // An empty nothingText makes every prompt fall back to the built-in texts.
        this.nothingText = "";
    }
}
