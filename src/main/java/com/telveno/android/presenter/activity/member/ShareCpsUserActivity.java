/*
 * Shows a paged list from "rpccps/cps_home" in a pull-to-refresh list that loads in both
 * directions. Pulling down resets nextPage to "1" and reloads. Pulling up requests nextPage, which
 * each non-empty reply replaces with the server's next_page. onRequestSuccess merges each page
 * into shareList, which is cleared when page "1" arrives, then posts to the handler, which builds
 * the adapter once and afterwards only notifies it, and ends the refresh animation. Tapping a row
 * from list position 3 onward opens ShareRewardWebActivity with that row's activity_id.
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
import com.telveno.android.data.member.ShareInfoDetailData;
import com.telveno.android.data.member.ShareInfoDetailData.ShareList;
import com.telveno.android.model.member.ShareInfoDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ShareDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShareCpsUserActivity extends BaseActivity implements OnClickListener,OnItemClickListener,RequestListener{
	
	private static final int REQUEST_LIST = 0x00;
	private RelativeLayout backLayout;
	private PullToRefreshListView pullListView;
	private ShareDetailAdapter adapter;
	private ListView mListView;
	private ShareInfoDetailData shareInfo;
	/**
	 * This list is handed to the adapter once; later pages are added to this same object and only
	 * notifyDataSetChanged is called.
	 */
	private List<ShareList> shareList = new ArrayList<ShareList>();
	/**
	 * The page to request next. "1" makes a successful reply clear earlier rows. An empty value,
	 * from a server with no next_page, makes later non-empty replies end the refresh without
	 * adding rows until a pull-down resets it.
	 */
	private String nextPage = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_cps_user);
		initView();
		initListener();
		loadData(nextPage);
	}
	
	private void loadData(String page) {
		LoadingDialog.show();
		
		// LoadingDialog is shown for every load and hidden in both onRequestSuccess and
		// onRequestError; REQUEST_LIST marks the reply for the switch there.
		RequestManager.getInstance().request(REQUEST_LIST, "post", "rpccps/cps_home", 
										RequestParameterFactory.getInstance().withPage(page),
										new ShareInfoDetailParser(), this);
	}

	private void initListener() {
		backLayout.setOnClickListener(this);
	}

	private void initView() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		pullListView =(PullToRefreshListView) findViewById(R.id.lv_list);
		PullToRefreshUtil.setupRefreshView(pullListView);
		mListView = pullListView.getRefreshableView();
		// BOTH enables pull-down and pull-up, wired to the two listener methods below.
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
		pullListView.setOnItemClickListener(this);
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
		case REQUEST_LIST:
			// Only an "ok" result code with non-null data changes the list.
			if ("ok".equals(result.getResult_code())) {
				shareInfo = (ShareInfoDetailData) result.getData();
				if (shareInfo != null) {
					List<ShareInfoDetailData.ShareList> list = shareInfo.getList();
					if (list != null && list.size() > 0) { // 当数据不为空时
						if (!TextUtils.isEmpty(nextPage)) { // 服务端字段不为空时
							// nextPage still holds the page just requested, because it is
							// overwritten only after addAll. For example, a pull-down sets "1",
							// the reply clears and refills shareList, and nextPage becomes the
							// server's next_page, such as "2".
							if ("1".equals(nextPage)) { // 当为第一页的时候
								if (shareList != null) {
									shareList.clear();
								}
							}
							shareList.addAll(list);
							nextPage = shareInfo.getNext_page();
						} else {
							PullToRefreshUtil.completeRefresh(pullListView);
							return;
						}
					}
					// Also runs when the page has no rows, so the first reply always creates the
					// adapter and ends the refresh.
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
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 2 open nothing; position 3 maps to shareList index 0, position 4 to index
		// 1, and so on.
		if (position > 2) {
			Intent intent = new Intent(this, ShareRewardWebActivity.class);
			intent.putExtra("activity_id", shareList.get(position -3).getActivity_id());
			startActivity(intent);
		}
	}

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and may
	 * touch the views.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (adapter == null) {
				// The adapter is built on the first handled reply with that reply's shareInfo;
				// later replies replace the field but only trigger notifyDataSetChanged.
				adapter = new ShareDetailAdapter(ShareCpsUserActivity.this, shareInfo, shareList);
				mListView.setAdapter(adapter);
			}else {
				adapter.notifyDataSetChanged();
			}
			PullToRefreshUtil.completeRefresh(pullListView);
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    // Hides the dialog in case a load is still pending when the screen goes away.
	    LoadingDialog.hide();
	}
}
