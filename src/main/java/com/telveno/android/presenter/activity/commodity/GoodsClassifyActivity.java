/*
 * Shows the goods categories as a two-column pull-to-refresh grid filled by a network request.
 * onCreate first warns with a five-second view when there is no network, then starts the request
 * and sets up the views. The request's success and error callbacks do not touch the views
 * directly; both send message 0 to the handler. The handler rebuilds the adapter from
 * classifyDataList, the field the success callback stores the parsed list in. A pull-down gesture
 * runs the same request again, so first load and refresh take one path.
 */
package com.telveno.android.presenter.activity.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.model.commodity.GoodsClassifyParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.viewadapter.commodity.GoodsClassifyAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyActivity extends BaseActivity implements OnClickListener, RequestListener {

	private RelativeLayout backButton;
	private ImageView searchButton;

	/** GridView列表 */
	private PullToRefreshGridView goodsGridView;
	/** 数据列表 */
	private GoodsClassifyAdapter adapter;

	/** 商品分类信息 */
	private List<GoodsClassifyData> classifyDataList = new ArrayList<GoodsClassifyData>();
	private View view;

	/**
	 * The handler is created while the activity is built on the main thread, so its messages run
	 * on that thread after onCreate returns. That ordering is why goodsGridView, assigned in
	 * initUI after requestData, is already set when a message arrives.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The adapter is rebuilt only for a non-null list; the refresh state and loading dialog
			// are always cleared.
			if (classifyDataList != null) {
				adapter = new GoodsClassifyAdapter(GoodsClassifyActivity.this, classifyDataList);
				goodsGridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			//结束刷新状态
			goodsGridView.onRefreshComplete();
			//隐藏加载框
			LoadingDialog.hide();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commodity_activity_goods_classify);

		/** 判断是否有网 **/
		if (!NetworkUtils.isNetworkAvailable(GoodsClassifyActivity.this)) {
			view = View.inflate(GoodsClassifyActivity.this, R.layout.toast_no_net, null);
			LoadingDialog.showView(view);
			// The posted runnable hides only this inflated view, 5000 ms (five seconds) after it
			// is shown.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					LoadingDialog.hide(view);
				}
			}, 5000);
		}

		requestData();
		initUI();
	}

	private void requestData() {
		fetchGoodsClassify();
	}

	/*** 获取商品分类 */
	private void fetchGoodsClassify() {
		// Request id 0 is what onRequestSuccess and onRequestError switch on, so the id must match
		// case 0 in both.
		RequestManager.getInstance().request(0, "get", ApiEndpoints.GoodCatlist,
				RequestParameterFactory.getInstance().commonOnlyD(), new GoodsClassifyParser(), this);
	}

	private void initUI() {
		// 初始化控键
		backButton = (RelativeLayout) findViewById(R.id.rl_back);
		searchButton = (ImageView) findViewById(R.id.iv_classify_search);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// 初始化GridView
		goodsGridView = (PullToRefreshGridView) findViewById(R.id.gridview_goods_classify);
		// Each column is half the display width, for example 1080 px gives 540 px per column.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		goodsGridView.getRefreshableView().setNumColumns(2);
		goodsGridView.getRefreshableView().setColumnWidth(width / 2);
		goodsGridView.getRefreshableView().setVerticalSpacing(2);
		goodsGridView.getRefreshableView().setHorizontalSpacing(2);
		goodsGridView.getRefreshableView().setGravity(Gravity.CENTER);

		goodsGridView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		// Starting in the refreshing state shows the indicator during the first load. It ends when
		// the handler calls onRefreshComplete after success or error.
		goodsGridView.setRefreshing(true);
		// 绑定OnRefreshListener，用于监听刷新操作
		goodsGridView.setOnRefreshListener(new OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				fetchGoodsClassify();
			}
		});
	}

	@Override
	@SuppressLint("LongLogTag")
	public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
		switch (requestId) {
		/** 获取商品分类 */
		case 0:
			// The unchecked cast assumes GoodsClassifyParser puts a List<GoodsClassifyData> into
			// result.getData(). A null value here makes the handler skip the adapter rebuild.
			classifyDataList = (List<GoodsClassifyData>) result.getData();
			handler.sendEmptyMessage(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRequestError(int requestId, Throwable error) {
		if (requestId == 0) {
			// On failure the old list stays and is shown again, and the message still ends the
			// refresh and hides the loading dialog.
			handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public void onRequestStart(int requestId) {
		LoadingDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
			/*** 点击跳转到搜索*/
		case R.id.iv_classify_search:
			startActivity(new Intent(GoodsClassifyActivity.this,SearchActivity2Fragmnet.class));
			break;	
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The loading dialog is hidden when the activity leaves the screen, so a request still
		// pending does not leave the dialog showing.
		LoadingDialog.hide();
	}
}
