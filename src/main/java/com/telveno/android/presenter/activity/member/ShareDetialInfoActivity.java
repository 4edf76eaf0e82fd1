/*
 * Shows a paged list from "rpccps/income_statement_list" in a pull-to-refresh list, switching to
 * an empty-state layout when there is nothing to show. nextPage starts at "0", pull-down sets it
 * to "1", and each non-empty reply replaces it with the server's next_page. onRequestSuccess
 * merges rows into detailList, which is cleared only when page "1" is loaded, toggles the list and
 * empty-state layouts, then posts to the handler, which creates the adapter once, notifies it
 * afterwards, and ends the refresh. Tapping a row opens RewardDetailActivity with that row's
 * order_sn.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.ShareDetailInfoTwo;
import com.telveno.android.model.member.ShareDetailInfoParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.RewardDetailActivity;
import com.telveno.android.viewadapter.member.ShareDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShareDetialInfoActivity extends BaseActivity implements OnClickListener,OnItemClickListener, RequestListener{

	private static final int REQUEST_DETAIL = 0x00;
	private RelativeLayout backLayout;
	private PullToRefreshListView pullListView;
	private ShareDetailAdapter adapter;
	private ListView mListView;
	private ShareDetailInfoTwo detailInfo;
	/**
	 * "0" is never equal to "1", so the first reply does not clear detailList, which is still
	 * empty at that point.
	 */
	private String nextPage = "0";
	/**
	 * Handed to the adapter once; later replies add to or clear this same object and only notify
	 * the adapter.
	 */
	private List<ShareDetailInfoTwo.DetailInfo> detailList = new ArrayList<ShareDetailInfoTwo.DetailInfo>();
	private RelativeLayout noInfoLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_detail_info);
		initView();
		initListener();
		loadData(nextPage);
	}

	private void loadData(String page) {
		// The dialog is hidden in onRequestSuccess or onRequestError, whichever arrives.
		LoadingDialog.show();
		
		RequestManager.getInstance().request(REQUEST_DETAIL, "post", "rpccps/income_statement_list", 
				RequestParameterFactory.getInstance().withPage(page),
				new ShareDetailInfoParser(), this);
	}

	private void initListener() {
		backLayout.setOnClickListener(this);
	}

	private void initView() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		pullListView = (PullToRefreshListView) findViewById(R.id.lv_list);
		noInfoLayout = (RelativeLayout) findViewById(R.id.rl_no_info);
		PullToRefreshUtil.setupRefreshView(pullListView);
		mListView = pullListView.getRefreshableView();
		pullListView.setMode(Mode.BOTH);
		pullListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				nextPage = "1";
				loadData(nextPage);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(nextPage);
			}
		});
		// The listener is set on the inner ListView, so positions count the header row.
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestStart(int requestCode) {
	}

	@Override
	public void onRequestSuccess(int requestCode, int status,
			Result<?> result) {
		LoadingDialog.hide();
		switch (requestCode) {
		case REQUEST_DETAIL:
			if ("ok".equals(result.getResult_code())) {
				detailInfo = (ShareDetailInfoTwo) result.getData();
				if (detailInfo != null) {
					List<ShareDetailInfoTwo.DetailInfo> list = detailInfo.getList();
					if (list != null && list.size() > 0) { // 当数据不为空时
						if (!TextUtils.isEmpty(nextPage)) { // 服务端字段不为空时
							// nextPage is still the requested page here, since it is replaced only
							// after addAll.
							if ("1".equals(nextPage)) { // 当为第一页的时候
								if (detailList != null) {
									detailList.clear();
								}
							}
							detailList.addAll(list);
							nextPage = detailInfo.getNext_page();
							// The list is shown again after an empty-state view once any page
							// returns rows.
							pullListView.setVisibility(View.VISIBLE);
							noInfoLayout.setVisibility(View.GONE);
						} else {
							PullToRefreshUtil.completeRefresh(pullListView);
							return;
						}
					}else if ("1".equals(nextPage) || detailList.isEmpty()) {
						pullListView.setVisibility(View.GONE);
						noInfoLayout.setVisibility(View.VISIBLE);
					}
					// Posted for empty replies too, so the adapter exists and the refresh
					// animation ends either way.
					handler.sendEmptyMessage(0x00);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
		PullToRefreshUtil.completeRefresh(pullListView);
	}

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (adapter == null) {
				// The adapter gets only detailList, unlike the other list screen's adapter, which
				// also receives the reply object.
				adapter = new ShareDetailAdapter(ShareDetialInfoActivity.this,detailList);
				mListView.setAdapter(adapter);
			}else {
				adapter.notifyDataSetChanged();
			}
			PullToRefreshUtil.completeRefresh(pullListView);
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// position 0 is the pull-to-refresh header
			Intent intent = new Intent(this,RewardDetailActivity.class);
			// Position 1 maps to detailList index 0.
			intent.putExtra("order_sn", detailList.get(position -1).getOrder_sn());
			startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the dialog in case a load is still running when the screen is destroyed.
		LoadingDialog.hide();
	}
}
