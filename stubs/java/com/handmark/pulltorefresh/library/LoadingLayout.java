// Stand-in for the handmark pull-to-refresh library (not served): a plain header or footer that shows
// the pull, release and refreshing labels and the last-updated label, built in code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final TextView stateText;
    private final TextView updatedText;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private int state;

    /**
     * The library's layout is built from a mode, a scroll direction and style attributes and adds
     * an image and a progress bar; this stub takes only a start flag and shows text alone.
     */
    LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        updatedText = new TextView(context);
        updatedText.setGravity(Gravity.CENTER);
        updatedText.setVisibility(GONE);
        addView(stateText);
        addView(updatedText);
        pullLabel = start ? "下拉刷新" : "上拉加载更多";
        releaseLabel = start ? "松开刷新" : "松开加载更多";
        refreshingLabel = "正在加载...";
        pullToRefresh();
    }

    void pullToRefresh() {
        state = 0;
        stateText.setText(pullLabel);
    }

    void releaseToRefresh() {
        state = 1;
        stateText.setText(releaseLabel);
    }

    void refreshing() {
        state = 2;
        stateText.setText(refreshingLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        updatedText.setText(label);
        updatedText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        if (state == 0) pullToRefresh();
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        if (state == 2) refreshing();
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        if (state == 1) releaseToRefresh();
    }
}
