/*
 * A WebView that carries a horizontal progress bar as its own child, with zoom controls enabled.
 * Moving the bar's layout position with the scroll offset keeps it at the visible top edge.
 * Callers push values through setProgress, which also shows the bar again after hideProgress.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.telveno.android.R;

/**
 * 自定义的webView
 *
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;


    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化进度条
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 设置它的宽高
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, 10, 0, 0));
        // 自定义进度条
        progressbar.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.progress_bar_states));
        addView(progressbar);
        // 设置WebView可触摸放大缩小
        WebSettings webSettings = this.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }

    // 设置能随着滚动条的改变而改变的progressbar
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // Moving the bar to the new scroll offset keeps it pinned to the top of the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar
                .getLayoutParams();
        lp.x = left;
        lp.y = top;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        progressbar.setVisibility(View.GONE);
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Shows the bar again if hideProgress hid it earlier.
        if (progressbar.getVisibility() == View.GONE) {
            progressbar.setVisibility(View.VISIBLE);
        }
        progressbar.setProgress(progress);

    }
}
