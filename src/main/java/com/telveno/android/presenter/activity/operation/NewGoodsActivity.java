/*
 * Shows a two-column, pull-to-refresh grid of goods whose title and data source depend on an int
 * extra: 1 loads hot recommendations, 2 loads new arrivals, and any other value sets up neither a
 * refresh listener nor a request. The first load and every pull-down request page 0, which clears
 * goodsList and refills it; a pull-up requests the page held in nextPage and appends to the list.
 * Each successful response copies the server's next-page string into nextPage, refreshes the
 * adapter and ends the spinner. An empty nextPage marks the last page, after which a pull-up only
 * shows a message and limits the grid to pull-down.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.HotrecommentData;
import com.telveno.android.data.operation.NewGoodsesData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.NewGoodsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * (热门推荐  最新上架) 商品列表
 * */
public class NewGoodsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values expected under the extraWhat key; they choose both the title and which load method
	 * the refresh callbacks call.
	 */
	public static int typeHotRecommend = 1;
	public static int typeNewArrival = 2;

	public static String extraWhat = "what";
	private ImageView backButton;
	private TextView mTitle;
	private PullToRefreshGridView goodsGridView;
	private NewGoodsAdapter goodsAdapter;
	/**
	 * Shared by both load methods: a page 0 response replaces its contents and later pages append,
	 * so it grows across pull-ups until a pull-down resets it.
	 */
	private List<NewGoodsesData.GoodsListEntity> goodsList = new ArrayList<NewGoodsesData.GoodsListEntity>();
	/**
	 * Next page for a pull-up, kept as a string; each successful response overwrites it with the
	 * server's value, and an empty string means there are no more pages.
	 */
	private String nextPage="1";
	private View noGoodsView;
	/**
	 * 0 when the extra is absent, which skips the listener setup and the initial load below.
	 */
	private int what;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_goods);
		// Hidden again by the load callbacks, by the offline branch or by onStop.
		LoadingDialog.show();
		what = getIntent().getIntExtra(extraWhat,0);
		mTitle = (TextView) findViewById(R.id.simple_title);
		backButton = (ImageView)findViewById(R.id.simple_back);
		backButton.setOnClickListener(this);

		goodsGridView = (PullToRefreshGridView) findViewById(R.id.gridview_goods);
		noGoodsView = findViewById(R.id.ll_no_goods);
		goodsGridView.getRefreshableView().setNumColumns(2);
		PullToRefreshUtil.setup(goodsGridView);
		goodsGridView.getRefreshableView().setHorizontalSpacing(2);
		goodsGridView.getRefreshableView().setVerticalSpacing(2);
		goodsGridView.getRefreshableView().setGravity(Gravity.CENTER);
		// BOTH allows pull-down refresh and pull-up paging; it is set back to BOTH after every
		// pull-down because reaching the last page narrows it to PULL_FROM_START.
		goodsGridView.setMode(PullToRefreshBase.Mode.BOTH);
		noGoodsView.setVisibility(View.GONE);

		if(what == typeNewArrival){
			mTitle.setText("最新上架");

		}else if(what == typeHotRecommend){
			mTitle.setText("热门推荐");

		}
		if(what !=0) {
			goodsGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
					//refresh
					if(what == typeNewArrival){
						loadNewArrivals(0);
					}else if(what == typeHotRecommend){
						loadHotRecommend(0);
					}
					goodsGridView.setMode(PullToRefreshBase.Mode.BOTH);
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
					// Example: after a response with next_page "3", this pull requests page 3;
					// after a response with an empty next_page, the else branch runs instead.
					if (!"".equals(nextPage)) {
						if(what == typeNewArrival){
							loadNewArrivals(Integer.parseInt(nextPage));
						}else if(what == typeHotRecommend){
							loadHotRecommend(Integer.parseInt(nextPage));
						}
					} else {
						LoadingDialogUtil.showMessage(NewGoodsActivity.this, "已经到底");
					   // Ends the pull-up spinner after 500 ms and narrows the mode, so no further
					   // pull-up can start until a pull-down restores BOTH.
					   new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								goodsGridView.onRefreshComplete();
								goodsGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}, 500);
					}
				}
			});

			// initData creates the adapter when the network is available; otherwise it is created
			// here. The load callbacks call it, so they depend on this having run first.
			if(NetworkUtils.isNetworkAvailable(this)){
				initData();
			}else{
				goodsAdapter = new NewGoodsAdapter(this);
				goodsGridView.setAdapter(goodsAdapter);
				LoadingDialog.hide();
				// Offline, no request is made, so the empty-state view is shown and the adapter
				// stays empty.
				noGoodsView.setVisibility(View.VISIBLE);
			}
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Hides a dialog shown by onCreate or by a request start so it does not stay up once the
		// screen is no longer visible.
		LoadingDialog.hide();
	}

	//初始化 数据
	private void initData() {
		goodsAdapter = new NewGoodsAdapter(this);
		goodsGridView.setAdapter(goodsAdapter);
		if(what == typeNewArrival){
			loadNewArrivals(0);

		}else if(what == typeHotRecommend){
			loadHotRecommend(0);
		}
	}

	/**
	 * Returns the live list, not a copy, so callers see the same entries the load callbacks
	 * change.
	 */
	public List<NewGoodsesData.GoodsListEntity> getGoodsList() {
		return goodsList;
	}

	//加载热门推荐
	private void loadHotRecommend(final int page) {
		RequestApi.loadHotRecommend(null, null, null,  page, new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}
			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				// A null payload leaves the list and nextPage unchanged, but the grid is still
				// notified and the spinner and dialog are still ended.
				HotrecommentData hotRecommed = (HotrecommentData)result.getData();
				if(hotRecommed!=null) {
					List<NewGoodsesData.GoodsListEntity> tempNewGoodsesList =hotRecommed.getGoods_list();
					// Page 0 is a fresh load: the empty-state view appears only when that first
					// page has no goods, while an empty later page just adds nothing.
					if(page==0){
						goodsList.clear();
						if(tempNewGoodsesList != null && tempNewGoodsesList.size()>0) {
							goodsList.addAll(tempNewGoodsesList);
							noGoodsView.setVisibility(View.GONE);
						}else{
							noGoodsView.setVisibility(View.VISIBLE);
						}
					}else{
						if (tempNewGoodsesList != null) {
							goodsList.addAll(tempNewGoodsesList);
						}
					}
					nextPage= hotRecommed.getNext_page();
				}
				goodsAdapter.notifyDataSetChanged();
				goodsGridView.onRefreshComplete();
				LoadingDialog.hide();

			}
			@Override
			public void onRequestError(int requestCode, Throwable e) {
				LoadingDialog.hide();
				goodsGridView.onRefreshComplete();
				// On failure the list is kept, but the empty-state view is made visible even if
				// goods from earlier pages remain.
				noGoodsView.setVisibility(View.VISIBLE);
			}
		});

	}

	//加载新品上架的 数据
	private void loadNewArrivals(final int page){
		RequestApi.loadNewGoods(null,null,null,page,new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}
			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
				// Apart from hiding the dialog at the start as well as at the end, this handler
				// follows the hot-recommend one, with NewGoodsesData as the payload.
				LoadingDialog.hide();
				NewGoodsesData newGoodses = (NewGoodsesData)result.getData();
				if(newGoodses!=null) {
					List<NewGoodsesData.GoodsListEntity> tempNewGoodsesList =newGoodses.getGoods_list();
					if(page==0){
						goodsList.clear();
						if (tempNewGoodsesList != null && tempNewGoodsesList.size() > 0) {
							goodsList.addAll(tempNewGoodsesList);
							noGoodsView.setVisibility(View.GONE);
						} else {
							noGoodsView.setVisibility(View.VISIBLE);
						}
					}else{
						if (tempNewGoodsesList != null) {
							goodsList.addAll(tempNewGoodsesList);
						}
					}
					nextPage = newGoodses.getNext_page();
				}
				goodsAdapter.notifyDataSetChanged();
				LoadingDialog.hide();
				goodsGridView.onRefreshComplete();
			}

			@Override
			public void onRequestError(int requestCode, Throwable e) {
				LoadingDialog.hide();
				goodsGridView.onRefreshComplete();
				noGoodsView.setVisibility(View.VISIBLE);
			}

		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener in onCreate.
		switch (v.getId()){
			case R.id.simple_back:
				finish();
				break;
		}
	}


}
