/*
 * Shows the user's after-sale requests as a paged list. initData2 starts the first requestData
 * call, which fetches the current page through RequestApi.refundList. A successful reply fills the
 * adapter, updates the empty view on a refresh and stores the next page index. Success and error
 * both hide the loading dialog and end the list's refresh.
 */
package com.telveno.android.presenter.activity.member;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.RefundListData;
import com.telveno.android.presenter.activity.app.ListBaseActivity;
import com.telveno.android.viewadapter.member.RefundListAdapter;

public class ApplyListActivity extends ListBaseActivity {

	private RefundListAdapter applyAdapter;

	@Override
	protected void initViews() {
		setTitleBar("已申请列表", -1, false);

		applyAdapter = new RefundListAdapter(this);
		getListView().setAdapter(applyAdapter);
		
		setEmptyView("暂无售后服务的订单", "您还没有相关订单哦", "返回",
				R.mipmap.menmber_myorder_nothing);
	}

	@Override
	protected void initData2() {
		requestData();
	}

	@Override
	protected void requestData() {
		RequestApi.refundList(getPageIndex(), new RequestListener() {

			@Override
			public void onRequestSuccess(int tag, int currentState,
					Result<?> result) {
				RefundListData data = (RefundListData) result.getData();

				if (data != null) {
					// During a pull-down refresh the adapter gets true, and the empty view shows
					// only when the new list is null or has no items; a load-more passes false and
					// leaves the empty view as it is.
					if (isRefreshing()) {// 下拉刷新
						applyAdapter.setData(data.getList(), true);
						setRefreshing(false);
						if (data.getList() != null && data.getList().size() > 0) {
							switchToEmptyView(false);
						} else {
							switchToEmptyView(true);
						}
					} else {// 上滑刷新
						applyAdapter.setData(data.getList(), false);
					}

					// The server's next_page becomes the index for the following request; a null
					// data body leaves the index unchanged, so a retry asks for the same page.
					setPageIndex(data.getNext_page());
				}

				LoadingDialog.hide();
				getListView().onRefreshComplete();
			}

			@Override
			public void onRequestStart(int tag) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestError(int tag, Throwable error) {
				LoadingDialog.hide();
				getListView().onRefreshComplete();
			}
		});
	}
}
