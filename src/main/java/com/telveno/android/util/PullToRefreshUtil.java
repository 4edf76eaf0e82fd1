/*
 * Applies shared label text and completion behavior to PullToRefreshBase views. init sets the
 * labels at both ends, noMoreData swaps the end labels and finishes the refresh, and
 * completeRefresh ends a refresh via the view's message queue. Every other method forwards to one
 * of these three.
 */
package com.telveno.android.util;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新控件的公共设置. 几组同义的方法名做的是同一件事:
 * <ul>
 * <li>init/setup/configure: 设置下拉和上拉的提示文字</li>
 * <li>noMoreData 等: 上拉提示改为 "已经加载全部", 并结束这次上拉(没有请求会来结束它)</li>
 * <li>reset/restore: 恢复默认的提示文字</li>
 * <li>completeRefresh/stopRefresh 等: 结束刷新</li>
 * </ul>
 */
public class PullToRefreshUtil {

	public static void init(PullToRefreshBase<?> view) {
		// The proxy for (true, false) changes only the pull-from-start header, and the proxy for
		// (false, true) changes only the pull-from-end footer.
		ILoadingLayout start = view.getLoadingLayoutProxy(true, false);
		start.setPullLabel("下拉刷新");
		start.setReleaseLabel("松开刷新");
		start.setRefreshingLabel("正在加载中......");
		ILoadingLayout end = view.getLoadingLayoutProxy(false, true);
		end.setPullLabel("上拉加载更多");
		end.setReleaseLabel("松开加载更多");
		end.setRefreshingLabel("正在加载中......");
	}

	/**
	 * This name and every name down to restoreLabels call init, so calling one after noMoreData
	 * brings back the load-more footer text.
	 */
	public static void initLabels(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void initListView(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void initPullToRefresh(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void initRefresh(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void initRefreshLabels(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void initRefreshLayout(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void initRefreshView(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void setup(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void setupLabels(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void setupLoadingLayout(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void setupPullToRefresh(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void setupRefresh(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void setupRefreshLabels(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void setupRefreshView(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void configure(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void resetRefresh(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void resetPullToRefresh(PullToRefreshBase<?> view) {
		init(view);
	}

	public static void restoreLabels(PullToRefreshBase<?> view) {
		init(view);
	}

	/**
	 * All three footer states show the same text, so further pull-ups look inert; the header
	 * labels are not touched.
	 */
	public static void noMoreData(PullToRefreshBase<?> view) {
		ILoadingLayout end = view.getLoadingLayoutProxy(false, true);
		end.setPullLabel("已经加载全部");
		end.setReleaseLabel("已经加载全部");
		end.setRefreshingLabel("已经加载全部");
		// Ends the pull-up that led here, since no request follows to end it.
		completeRefresh(view);
	}

	/**
	 * This name and the four below only call noMoreData.
	 */
	public static void noMorePages(PullToRefreshBase<?> view) {
		noMoreData(view);
	}

	public static void onNoMoreData(PullToRefreshBase<?> view) {
		noMoreData(view);
	}

	public static void setNoMoreData(PullToRefreshBase<?> view) {
		noMoreData(view);
	}

	public static void showNoMore(PullToRefreshBase<?> view) {
		noMoreData(view);
	}

	public static void showNoMoreData(PullToRefreshBase<?> view) {
		noMoreData(view);
	}

	/**
	 * 在消息队列里结束刷新, 这样在刷新回调里调用也有效.
	 */
	public static void completeRefresh(final PullToRefreshBase<?> view) {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.onRefreshComplete();
			}
		});
	}

	/**
	 * This name and the three below only call completeRefresh.
	 */
	public static void onRefreshComplete(PullToRefreshBase<?> view) {
		completeRefresh(view);
	}

	public static void stopRefresh(PullToRefreshBase<?> view) {
		completeRefresh(view);
	}

	public static void stopRefreshing(PullToRefreshBase<?> view) {
		completeRefresh(view);
	}

	public static void stopLoadMore(PullToRefreshBase<?> view) {
		completeRefresh(view);
	}
}
