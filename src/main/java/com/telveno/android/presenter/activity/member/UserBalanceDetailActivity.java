/*
 * Shows the user's balance history as a paged list that reloads from page one on pull-down and
 * appends the next page on pull-up. loadPage posts the page token to the balance detail endpoint
 * through RequestManager, with BalanceDetailParser turning the reply into BalanceDetailData, and
 * this activity receives the result as its RequestListener. The success callback clears the shared
 * balances list when the token is "1", appends the new rows and stores the next token. It then
 * messages the Handler, which creates the adapter on first use or notifies it, and stops the
 * refresh indicator.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.BalanceDetailData;
import com.telveno.android.model.member.BalanceDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.BalanceDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserBalanceDetailActivity extends BaseActivity implements OnClickListener,RequestListener{

	private RelativeLayout backView;
	private PullToRefreshListView listView;
	private ListView mListView;
	private BalanceDetailAdapter adapter;
	private BalanceDetailData balanceData;
	/**
	 * Token for the page to fetch: "1" means start over, later values come from the server, and an
	 * empty value means no more pages.
	 */
	private String nextPage = "1";
	/**
	 * Request code passed to RequestManager and matched in onRequestSuccess.
	 */
	private static final int REQUEST_BALANCE_DETAIL = 0;

	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
	 * keeps seeing the same list object.
	 */
	private List<BalanceDetailData.Balance> balances = new ArrayList<BalanceDetailData.Balance>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_balance_detail);

		initViews();
		initListener();
		// Runs after initViews, so listView exists when a reply stops the refresh indicator.
		loadPage(nextPage);
	}

	/**
	 * 加载数据
	 */
	private void loadPage(String next_page) {
		LoadingDialog.show();
		RequestManager.getInstance().request(REQUEST_BALANCE_DETAIL,"post","rpcucenter/balancedetail",RequestParameterFactory.getInstance().withPage(next_page),new BalanceDetailParser(),this);
	}


	/**
	 * 设置监听
	 * */
	private void initListener() {
		backView.setOnClickListener(this);
	}

	/**
	 * 初始化控件
	 * */
	private void initViews() {
		backView = (RelativeLayout) findViewById(R.id.rl_back);
		listView = (PullToRefreshListView) findViewById(R.id.lv_list);
		PullToRefreshUtil.initPullToRefresh(listView);
		mListView = listView.getRefreshableView();
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to "1" makes the success callback clear the old rows before adding new
				// ones.
				nextPage = "1";
				loadPage(nextPage);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPage(nextPage);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		}

	}

	/**
	 * Created on the thread that builds the activity, so handleMessage runs there; the first
	 * message creates the adapter, and later ones only refresh it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(adapter==null){
				adapter = new BalanceDetailAdapter(UserBalanceDetailActivity.this, balances);
				mListView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
			PullToRefreshUtil.stopRefresh(listView);
		}
	};

	@Override
	public void onRequestStart(int request) {

	}

	@Override
	public void onRequestSuccess(int request, int result, Result<?> returnData) {
		LoadingDialog.hide();
		switch (request){
			case REQUEST_BALANCE_DETAIL://余额详情
				// A non-ok reply or null data skips the list update and only stops the indicator.
				if("ok".equals(returnData.getResult_code())) {
					balanceData = (BalanceDetailData) returnData.getData();
					//解析数据
					if(balanceData!=null){
						List<BalanceDetailData.Balance> balance = balanceData.getList();
						// An empty page leaves the rows and nextPage unchanged but still messages
						// the Handler, which stops the indicator.
						if(balance!=null && balance.size() > 0){

							// With an empty token the received rows are dropped and only the
							// indicator stops, as on a pull-up after the last page.
							if(TextUtils.isEmpty(nextPage)){
								PullToRefreshUtil.stopRefresh(listView);
								return;
							}

							//如果标识为1,表示需要清空原先数据,如果不为1,表示不需要清空原先数据
							if("1".equals(nextPage)){
								if(balances!=null){
									balances.clear();
								}
							}

							// Appends after a possible clear. For example, token "1" with 10 rows
							// leaves exactly those 10, while token "2" adds them after the
							// existing ones.
							balances.addAll(balance);
							//获取下一页标识
							nextPage = balanceData.getNext_page();
						}

						//通知Handler
						handler.sendEmptyMessage(0);
					}else{
						PullToRefreshUtil.stopRefresh(listView);
					}

				}else{
					PullToRefreshUtil.stopRefresh(listView);
				}
				break;
		}
	}

	@Override
	public void onRequestError(int request, Throwable error) {
		LoadingDialog.hide();
		// Errors keep the rows and the token, so the same page is requested again on the next
		// pull.
		PullToRefreshUtil.stopRefresh(listView);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the loading dialog shown by loadPage in case a request is still running when the
		// screen is destroyed.
		LoadingDialog.hide();
	}
}
