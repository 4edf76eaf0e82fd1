// Stand-in for the lcodecore TwinklingRefreshLayout library (not served): the refresh listener, with
// empty defaults.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** The header is pulled down by this fraction of its height (0 once it is back). */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /** The footer is pulled up by this fraction of its height (0 once it is back). */
    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /** The refresh has finished (finishRefreshing() was called). */
    public void onFinishRefresh() {
    }
}
