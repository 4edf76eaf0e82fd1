/*
 * Shows the user's collected goods, stores and articles in three tabbed pull-to-refresh lists,
 * with an edit mode for deleting either the checked entries or all entries of the visible tab. On
 * create, three page requests go out through ApiClient with this activity as the callback.
 * onRequestSuccess2 routes each answer by request code (0 goods, 1 store, 2 article) to a parser
 * that returns the page's rows and, as a side effect, stores the next page number and writes the
 * server's total count into the tab label. Deleting runs in order: onClick sets deleteAll,
 * collectSelectedForDelete gathers the checked ids, showDeleteDialog asks, and the dialog's
 * confirm button calls confirmDelete, which calls RequestApi and trims the local list on "ok".
 * currentTab, deleteAll and the selected-id lists are the shared state that links these steps.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.config.ApiClient;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.CollectionArticleBean;
import com.telveno.android.data.member.CollectionGoodsBean;
import com.telveno.android.data.member.CollectionStoresBean;
import com.telveno.android.model.member.UserCollectionArticlesParser;
import com.telveno.android.model.member.UserCollectionGoodsParser;
import com.telveno.android.model.member.UserCollectionStoresParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityArticleDetailActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.member.CollectionArticleAdapter;
import com.telveno.android.viewadapter.member.CollectionGoodsAdapter;
import com.telveno.android.viewadapter.member.CollectionStoreAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 我的收藏
 */
public class UserAllCollectActivity extends BaseActivity implements
		OnClickListener, RequestCallback {
	/**
	 * Tab labels that also carry counts: the parsers write the server total into them, and every
	 * local removal rewrites them from the list size.
	 */
	private TextView goodsTab, storeTab, contentTab;
	private RelativeLayout backLayout, articleLayout, goodsLayout,
			storeLayout;// 返回按钮及各列表容器
	private PullToRefreshListView goodsListView, storeListView, articleListView;// 商品、门店、文章 ListView
	private List<CollectionGoodsBean> goodsList = new ArrayList<CollectionGoodsBean>();
	/**
	 * Rows checked for deletion, filled beside selectedGoodsIds in collectSelectedForDelete and
	 * emptied by clearSelections and by a pull-down refresh; the store and article lists below
	 * follow the same rule.
	 */
	private List<CollectionGoodsBean> goodsToDelete = new ArrayList<CollectionGoodsBean>();
	private List<CollectionStoresBean> storeList = new ArrayList<CollectionStoresBean>();
	private List<CollectionStoresBean> storesToDelete = new ArrayList<CollectionStoresBean>();

	private List<CollectionArticleBean> articleList = new ArrayList<CollectionArticleBean>();
	private List<CollectionArticleBean> articlesToDelete = new ArrayList<CollectionArticleBean>();

	private View goodsEmptyView, storeEmptyView, articleEmptyView; // 商品、门店、文章 空页面
	private ApiClient collectPresenter; // presenter
	private CollectionGoodsAdapter goodsAdapter; // 商品适配器
	private CollectionStoreAdapter storeAdapter; // 门店适配器
	private CollectionArticleAdapter articleAdapter; // 文章适配器
	private String TAG = "UserAllCollectActivity";
	private LinearLayout bottomLayout;
	private Dialog deleteDialog;
	/**
	 * 0 = goods, 1 = store, 2 = article; set only by the show*Tab methods and read by
	 * collectSelectedForDelete and confirmDelete to pick the list they work on.
	 */
	private int currentTab = 0;

	private TextView deleteEmptyText;
	private TextView completeText;
	private ImageView deleteIcon;
	private TextView deleteSomeText;
	/**
	 * Set in onClick right before collectSelectedForDelete; showDeleteDialog reads it for the
	 * prompt text and confirmDelete reads it to choose a batch delete or a truncate.
	 */
	private int deleteAll = 0; // 1 清空全部，0 删除所选
	/**
	 * Sent as the type argument of every RequestApi delete call, so each tab's deletes reach only
	 * its own kind of collection.
	 */
	private String goodsType = "goods";
	private String storeType = "store";
	private String articleType = "article";
	private String deleteIdsText;

	/**
	 * Next page numbers written by the parsers; 1 is used as the "no further page" mark, which the
	 * pull-up handlers test. Until the first answer they hold 0, so initData asks for page "0".
	 */
	private int goodsNextPage;
	private int articleNextPage;
	private int storeNextPage;

	/**
	 * Only goodsCount starts as "0"; storeCount and articleCount stay null until their first
	 * successful parse, and all three are only used for tab text.
	 */
	private String goodsCount = "0";
	private String storeCount;

	private String articleCount;

	/**
	 * Index in the list where the most recently appended page begins, used to scroll that page
	 * into view.
	 */
	private int storePageStart;

	private int articlePageStart;

	private int goodsPageStart;
	private String next_url;

	/**
	 * Toggled by the delete icon and the complete text; drives both the toolbar visibility and the
	 * adapters' flag through refreshCheckState.
	 */
	private boolean editMode = false;

	/**
	 * Ids of the rows checked when the user last chose a delete; confirmDelete joins the list for
	 * the current tab with commas.
	 */
	ArrayList<String> selectedGoodsIds = new ArrayList<String>();
	ArrayList<String> selectedStoreIds = new ArrayList<String>();
	ArrayList<String> selectedArticleIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData starts the requests before initUI assigns the list views and tabs that the
		// result handlers touch, so the answers have to arrive after onCreate finishes.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_all_collect);
		// 初始化数据
		initData();
		// 初始化UI
		initUI();

		// Applies the starting editMode of false: delete icon shown, complete text and bottom bar
		// hidden.
		updateEditMode();
	}

	/**
	 * Two exclusive toolbar states: the delete icon in view mode, or the complete text plus the
	 * bottom bar holding the clear-all and delete-selected actions in edit mode.
	 */
	private void updateEditMode() {
		if (editMode) {
			deleteIcon.setVisibility(View.GONE);
			completeText.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			deleteIcon.setVisibility(View.VISIBLE);
			completeText.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
	}

	// 初始化UI
	private void initUI() {
		// 初始化空页面
		initGoodsEmptyView();
		// All three empty views have to be looked up before the list views get them through
		// setEmptyView further down.
		initStoreEmptyView();
		initArticleEmptyView();

		// All four edit controls share this activity as click listener, so their actions are
		// dispatched by view id in onClick.
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_all_collect);
		deleteIcon = (ImageView) findViewById(R.id.iv_delete_all_collect);
		completeText = (TextView) findViewById(R.id.tv_complete_all_collect);
		deleteEmptyText = (TextView) findViewById(R.id.tv_delete_empty_all_collect);
		deleteSomeText = (TextView) findViewById(R.id.tv_delete_some_all_collect);
		deleteIcon.setOnClickListener(this);
		completeText.setOnClickListener(this);
		deleteEmptyText.setOnClickListener(this);
		deleteSomeText.setOnClickListener(this);

		/**
		 * 标题
		 */
		backLayout = (RelativeLayout) findViewById(R.id.rl_back); // 返回
		backLayout.setOnClickListener(this);
		// 给按钮设置点击区域
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

		goodsTab = (TextView) findViewById(R.id.tv_goods_all_collect);
		storeTab = (TextView) findViewById(R.id.tv_store_all_collect);
		contentTab = (TextView) findViewById(R.id.tv_content_all_collect);

		goodsTab.setOnClickListener(this);
		storeTab.setOnClickListener(this);
		contentTab.setOnClickListener(this);

		// Same styling as showGoodsTab, applied before the tab is clicked below.
		goodsTab.setBackgroundResource(R.mipmap.underline);
		goodsTab.setTextColor(getResources().getColor(
				R.color.textview_select));
		storeTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		storeTab.setBackgroundResource(0);
		contentTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		contentTab.setBackgroundResource(0);

		articleLayout = (RelativeLayout) findViewById(R.id.rl_view_article);// 文章列表view
		goodsLayout = (RelativeLayout) findViewById(R.id.rl_view_goods); // 商品列表view
		storeLayout = (RelativeLayout) findViewById(R.id.rl_view_store);// 门店列表view

		// performClick runs onClick for the goods tab, which goes through showGoodsTab and sets
		// currentTab to 0; the three visibility lines after it repeat that layout.
		goodsTab.performClick();
		goodsLayout.setVisibility(View.VISIBLE);
		articleLayout.setVisibility(View.GONE);
		storeLayout.setVisibility(View.GONE);

		goodsListView = (PullToRefreshListView) findViewById(R.id.pull_swipe_collection_goods);
		storeListView = (PullToRefreshListView) findViewById(R.id.pull_swipe_collection_store);
		articleListView = (PullToRefreshListView) findViewById(R.id.pull_swipe_collection_article);

		// BOTH turns on pull-down, which reloads from page 1, and pull-up, which fetches the
		// stored next page.
		goodsListView.setMode(Mode.BOTH);
		storeListView.setMode(Mode.BOTH);
		articleListView.setMode(Mode.BOTH);

		PullToRefreshUtil.setup(goodsListView);
		PullToRefreshUtil.setup(storeListView);
		PullToRefreshUtil.setup(articleListView);

		// Goods use loadDetail for paging; the store list uses loadList and the article list uses
		// submitForm, all on collectPresenter.
		goodsListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-down drops every loaded row and pending deletion before asking
						// for page "1"; onRequestSuccess2 then appends that page to the now empty
						// list.
						goodsList.clear();
						if (goodsAdapter != null) {
							goodsAdapter.notifyDataSetChanged();
						}
						goodsToDelete.clear();
						collectPresenter.loadDetail(String
								.valueOf(1));
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 1 is the mark parseGoodsResponse stores when the server gives no next
						// page, so no request goes out; for example next_page "" gives 1 and only
						// ends the pull, while next_page "3" gives a request for "3".
						if (goodsNextPage == 1) {
							// The "no more data" state is shown at once, and the refresh is ended
							// 1000 ms later on the thread that created this Handler.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									PullToRefreshUtil
											.showNoMoreData(goodsListView);

									goodsListView.onRefreshComplete();
								}
							}, 1000);
						} else {
							collectPresenter
									.loadDetail(String.valueOf(goodsNextPage));
						}

					}
				});
		// Same paging scheme as the goods list, driven by storeNextPage and loadList; a pull-down
		// here clears the rows without redrawing the adapter first.
		storeListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						storeList.clear();
						storesToDelete.clear();
						collectPresenter.loadList(String.valueOf(1));
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						if (storeNextPage == 1) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									PullToRefreshUtil
											.showNoMoreData(storeListView);

									storeListView.onRefreshComplete();
								}
							}, 1000);
						} else {
							collectPresenter.loadList(String
									.valueOf(storeNextPage));
						}

					}
				});
		// Same paging scheme again, driven by articleNextPage and submitForm.
		articleListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						articleList.clear();
						articlesToDelete.clear();
						collectPresenter
								.submitForm(String.valueOf(1));
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (articleNextPage == 1) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									PullToRefreshUtil
											.showNoMoreData(articleListView);

									articleListView
											.onRefreshComplete();
								}
							}, 1000);
						} else {
							collectPresenter.submitForm(String
									.valueOf(articleNextPage));
						}

					}
				});

		// 加入空页面
		goodsListView.getRefreshableView().setEmptyView(goodsEmptyView);
		// 加入空页面
		storeListView.getRefreshableView().setEmptyView(storeEmptyView);
		// 加入空页面
		articleListView.getRefreshableView().setEmptyView(articleEmptyView);

		// Position 0 is treated as a non-data row, so data rows are read at position - 1: tapping
		// the first row gives position 1 and goodsList.get(0). Positions past the list size are
		// ignored.
		goodsListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0 && position <= goodsList.size()) {
					CollectionGoodsBean bean = goodsList
							.get(position - 1);
					Intent intent = new Intent(UserAllCollectActivity.this,
							NewGoodDetailsActivity.class);
					intent.putExtra("id", bean.getProduct_id());
					startActivity(intent);
				}
			}
		});

		// Same offset as the goods list; the store id travels under the "store_id" key.
		storeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0 && position <= storeList.size()) {
					CollectionStoresBean bean = storeList
							.get(position - 1);
					Intent intent = new Intent(UserAllCollectActivity.this,
							StoreDetailActivity.class);
					intent.putExtra("store_id", bean.getStore_id());
					startActivity(intent);
				}
			}
		});

		// Same offset; the article id travels under the key that CommunityArticleDetailActivity
		// defines.
		articleListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0 && position <= articleList.size()) {
					CollectionArticleBean bean = articleList
							.get(position - 1);
					Intent intent = new Intent(UserAllCollectActivity.this,
							CommunityArticleDetailActivity.class);
					intent.putExtra(
							CommunityArticleDetailActivity.ARTICLE_ID,
							bean.getArticle_id());
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Removes one goods entry on the server by product id. On "ok" the row at the captured
	 * position is removed, so the index must still point at the same row when the answer arrives.
	 */
	private void cancelGoodsCollect(final int position) {
		// 用户取消商品收藏
		RequestApi.deleteCollected(goodsList.get(position).getProduct_id(),
				goodsType, new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
						LoadingDialog.show();
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int resultCode, Result<?> resultData) {
						// Putting the literal first makes a null result code count as failure
						// rather than throw.
						if ("ok".equals(resultData.getResult_code())) {
							LoadingDialogUtil.showToast(
									UserAllCollectActivity.this, "取消收藏成功");
							goodsList.remove(position);
							// The label now shows the local list size and no longer the server
							// total: with 20 of 45 rows loaded, one removal shows 19.
							goodsTab.setText("商品(" + goodsList.size() + ")");
							goodsAdapter.notifyDataSetChanged();
						} else {
							LoadingDialogUtil.showToast(
									UserAllCollectActivity.this, "取消收藏失败");
						}
						LoadingDialog.hide();
					}

					@Override
					public void onRequestError(int requestCode, Throwable e) {
						LoadingDialogUtil.showToast(
								UserAllCollectActivity.this, "取消收藏失败");
						LoadingDialog.hide();
					}
				});
	}

	/**
	 * Same single-entry flow for stores, and on success it also announces the change as a
	 * broadcast.
	 */
	private void cancelStoreCollect(final int position) {
		// Read up front because the row is removed from storeList before the broadcast is built.
		final String storeId = storeList.get(position).getStore_id();
		RequestApi.deleteCollected(storeId, storeType,
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
						LoadingDialog.show();
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int resultCode, Result<?> resultData) {
						if ("ok".equals(resultData.getResult_code())) {
							LoadingDialogUtil.showToast(
									UserAllCollectActivity.this, "取消收藏成功");
							storeList.remove(position);
							storeTab.setText("门店(" + storeList.size() + ")");
							storeAdapter.notifyDataSetChanged();

							// Receivers of this action get the store id under the key "stoerId",
							// spelled as written, with store_is_collect false.
							Intent storeIntent = new Intent("com.telveno.android.store.collect");
							storeIntent.putExtra("stoerId", storeId);
							storeIntent.putExtra("store_is_collect", false);
							sendBroadcast(storeIntent);

						} else {
							LoadingDialogUtil.showToast(
									UserAllCollectActivity.this, "取消收藏失败");
						}
						LoadingDialog.hide();
					}

					@Override
					public void onRequestError(int requestCode, Throwable e) {
						LoadingDialogUtil.showToast(
								UserAllCollectActivity.this, "取消收藏失败");
						LoadingDialog.hide();
					}
				});
	}

	/**
	 * Same single-entry flow for articles; the tab is rebuilt from the remaining list size.
	 */
	private void cancelArticleCollect(final int position) {
		// 用户取消文章收藏
		RequestApi.deleteCollected(
				articleList.get(position).getArticle_id(), articleType,
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
						LoadingDialog.show();
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int resultCode, Result<?> resultData) {
						if ("ok".equals(resultData.getResult_code())) {
							LoadingDialogUtil.showToast(
									UserAllCollectActivity.this, "取消收藏成功");
							if (articleList != null) {
								articleList.remove(position);

								contentTab.setText("内容("
										+ articleList.size() + ")");

								articleAdapter.notifyDataSetChanged();
							}
						} else {
							LoadingDialogUtil.showToast(
									UserAllCollectActivity.this, "取消收藏失败");
						}
						LoadingDialog.hide();
					}

					@Override
					public void onRequestError(int requestCode, Throwable e) {
						LoadingDialogUtil.showToast(
								UserAllCollectActivity.this, "取消收藏失败");
						LoadingDialog.hide();
					}
				});

	}

	/**
	 * 文章空数据
	 */
	private void initArticleEmptyView() {
		// All three empty views get the same goods image and the same two texts; only the view ids
		// differ per tab.
		articleEmptyView = findViewById(R.id.empty_view_article);
		ImageView iv_empty = (ImageView) findViewById(R.id.iv_empty_img_article);
		TextView tv_empty_title = (TextView) findViewById(R.id.tv_empty_title_article);
		TextView tv_empty_desc = (TextView) findViewById(R.id.tv_empty_desc_article);
		Drawable drawable = getResources().getDrawable(
				R.mipmap.user_center_collection_goods);
		tv_empty_title.setText("暂无收藏");
		tv_empty_desc.setText("您还没有收藏");

		// 设置背景
		iv_empty.setBackgroundDrawable(drawable);

	}

	/**
	 * 门店空数据
	 */
	
	private void initStoreEmptyView() {
		// Fills the empty view that initUI hands to storeListView.
		storeEmptyView = findViewById(R.id.empty_view_store);
		ImageView iv_empty = (ImageView) findViewById(R.id.iv_empty_img_store);
		TextView tv_empty_title = (TextView) findViewById(R.id.tv_empty_title_store);
		TextView tv_empty_desc = (TextView) findViewById(R.id.tv_empty_desc_store);
		Drawable drawable = getResources().getDrawable(
				R.mipmap.user_center_collection_goods);
		tv_empty_title.setText("暂无收藏");
		tv_empty_desc.setText("您还没有收藏");

		// 设置背景
		iv_empty.setBackgroundDrawable(drawable);

	}
	/**
	 * 商品空页面
	 */
	private void initGoodsEmptyView() {
		// Fills the empty view that initUI hands to goodsListView.
		goodsEmptyView = findViewById(R.id.empty_view_goods);
		ImageView iv_empty = (ImageView) findViewById(R.id.iv_empty_img_goods);
		TextView tv_empty_title = (TextView) findViewById(R.id.tv_empty_title_goods);
		TextView tv_empty_desc = (TextView) findViewById(R.id.tv_empty_desc_goods);
		Drawable drawable = getResources().getDrawable(
				R.mipmap.user_center_collection_goods);
		tv_empty_title.setText("暂无收藏");
		tv_empty_desc.setText("您还没有收藏");

		// 设置背景
		iv_empty.setBackgroundDrawable(drawable);

	}

	private void initData() {
		// Each request gets its own ApiClient bound to this activity. The field ends up holding
		// the third one, which the refresh listeners then use for all three list kinds.
		collectPresenter = new ApiClient(this);
		collectPresenter.loadDetail(String.valueOf(goodsNextPage));
		collectPresenter = new ApiClient(this);
		collectPresenter.loadList(String.valueOf(storeNextPage));
		collectPresenter = new ApiClient(this);
		collectPresenter.submitForm(String.valueOf(articleNextPage));
	}

	@Override
	public void onRequestStart(int requestCode) {
		// Any ApiClient request made with this activity as callback shows the shared loading
		// dialog; onRequestSuccess2 and onRequestError hide it.
		LoadingDialog.show();

	}

	@Override
	public void onRequestSuccess2(int requestCode, int resultCode,
			String resultData) {
		List<CollectionGoodsBean> listData = null;
		List<CollectionStoresBean> storylistData = null;
		List<CollectionArticleBean> articleListData = null;

		// The request code decides which list the answer belongs to; the cases are 0 goods, 1
		// store, 2 article.
		switch (requestCode) {

		case 0:
			LoadingDialog.hide();
			// Besides returning rows, the parse updates goodsNextPage, goodsCount and the tab
			// label.
			listData = parseGoodsResponse(resultData);
			// **如果请求下来的数据不为空 按照逻辑走下去***

			goodsPageStart = 0;

			// A null parse result leaves the list untouched and writes a zero count into the tab.
			if (listData != null) {
				goodsList.addAll(listData);

				// Start index of the page just added: with 10 rows held and 10 new ones, size 20
				// minus 10 gives 10. setSelection(11) adds 1 for the leading non-data row, so the
				// first new row is brought into view.
				goodsPageStart = goodsList.size() - listData.size();

				// A new adapter over the same list is built on every page, and setAdapter resets
				// the scroll position, which is why the selection is set again right after.
				goodsAdapter = new CollectionGoodsAdapter(
						UserAllCollectActivity.this, goodsList);
				// 设置适配器
				goodsListView.setAdapter(goodsAdapter);
				// 设置选择的条目
				goodsListView.getRefreshableView().setSelection(
						goodsPageStart + 1);

			} else {
				goodsTab.setText("商品(0)");
			}

			LoadingDialog.hide();
			// Ends whichever pull started this request, up or down.
			goodsListView.onRefreshComplete();
			break;

		case 1:

			// Store answers follow the goods flow exactly, using storePageStart and the store tab.
			storylistData = parseStoreResponse(resultData);
			// **如果请求下来的数据不为空 按照逻辑走下去***

			storePageStart = 0;

			if (storylistData != null) {
				storeList.addAll(storylistData);

				storePageStart = storeList.size() - storylistData.size();

				storeAdapter = new CollectionStoreAdapter(
						UserAllCollectActivity.this, storeList);
				// 设置适配器
				storeListView.setAdapter(storeAdapter);
				// 设置选择的条目
				storeListView.getRefreshableView().setSelection(
						storePageStart + 1);

			} else {
				storeTab.setText("门店(0)");
			}

			LoadingDialog.hide();
			storeListView.onRefreshComplete();
			break;

		// Article answers follow the same flow with articlePageStart and the content tab.
		case 2:
			articleListData = parseArticleResponse(resultData);
			// **如果请求下来的数据不为空 按照逻辑走下去***

			articlePageStart = 0;

			if (articleListData != null) {
				articleList.addAll(articleListData);

				articlePageStart = articleList.size()
						- articleListData.size();

				articleAdapter = new CollectionArticleAdapter(
						UserAllCollectActivity.this, articleList);
				// 设置适配器
				articleListView.setAdapter(articleAdapter);
				// 设置选择的条目
				articleListView.getRefreshableView().setSelection(
						articlePageStart + 1);

			} else {
				contentTab.setText("内容(0)");
			}

			LoadingDialog.hide();
			articleListView.onRefreshComplete();
			break;
		}

		// A freshly built adapter carries its own flag, so the current editMode is copied into
		// every adapter again.
		refreshCheckState();

	}

	@Override
	public void onRequestError(int requestCode, Throwable e) {
		// Only ends the pull on the matching list. After a failed pull-down that list stays empty,
		// because its rows were cleared before the request was sent.
		LoadingDialog.hide();
		switch (requestCode) {
		case 0:
			goodsListView.onRefreshComplete();
			break;
		case 1:
			storeListView.onRefreshComplete();
			break;
		case 2:
			articleListView.onRefreshComplete();
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Keeps the shared loading dialog from staying up once the activity is no longer visible.
		LoadingDialog.hide();
	}

	/**
	 * Rows come from UserCollectionGoodsParser. The same text is then parsed again with org.json
	 * to read data.next_page, data.next_url and data.count.
	 */
	private List<CollectionGoodsBean> parseGoodsResponse(String string) {
		List<CollectionGoodsBean> listData = null;
		if (string != null) {

			listData = UserCollectionGoodsParser.getCollectionGoodsData(string);

			try {
				JSONObject json = new JSONObject(string);
				// Paging and count are updated only when result_code is "ok", yet the rows
				// produced above are returned either way.
				if (json.getString("result_code").equals("ok")) {
					JSONObject jsonObject = json.getJSONObject("data");
					if (jsonObject != null) {

						// There is no inner try here, unlike the other two parsers. A missing
						// next_page key jumps to the outer catch, so the count and tab text are
						// skipped and goodsNextPage keeps its old value.
						String pageNum = jsonObject.getString("next_page");

						// org.json's getString returns a JSON null as the text "null", which the
						// isNull check catches. So next_page null or "" both give 1, and a number
						// such as 2 is read through its text form as 2.
						if (pageNum == null || pageNum.equals("") || jsonObject.isNull("next_page")) {
							goodsNextPage = 1;
						} else {
							goodsNextPage = Integer.parseInt(pageNum);
						}

						next_url = jsonObject.getString("next_url");

						goodsCount = jsonObject.getString("count");

						// The tab shows the server total, for example "商品(45)", even when only the
						// first page is loaded.
						goodsTab.setText("商品(" + goodsCount + ")");

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return listData;
	}

	private List<CollectionArticleBean> parseArticleResponse(String string) {
		List<CollectionArticleBean> listData = null;
		if (string != null) {

			listData = UserCollectionArticlesParser
					.getCollectionArticlesData(string);

			try {
				JSONObject json = new JSONObject(string);
				if (json.getString("result_code").equals("ok")) {
					JSONObject jsonObject = json.getJSONObject("data");
					if (jsonObject != null) {

						// The inner try means a missing next_page only leaves articleNextPage
						// unchanged, and the count and tab are still updated.
						try {

							String pageNum = jsonObject
									.getString("next_page");

							if (pageNum == null || pageNum.equals("") || jsonObject.isNull("next_page")) {
								articleNextPage = 1;

							} else {
								articleNextPage = Integer
										.parseInt(pageNum);
							}

						} catch (JSONException e) {

							e.printStackTrace();
						}

						next_url = jsonObject.getString("next_url");
						articleCount = jsonObject.getString("count");

						contentTab.setText("内容(" + articleCount + ")");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return listData;
	}

	/**
	 * Same two-pass parse as the goods version; the inner try keeps a missing next_page from
	 * skipping the count.
	 */
	private List<CollectionStoresBean> parseStoreResponse(String string) {
		List<CollectionStoresBean> listData = null;
		if (string != null) {
			listData = UserCollectionStoresParser
					.getCollectionStoresData(string);

			try {
				JSONObject json = new JSONObject(string);
				if (json.getString("result_code").equals("ok")) {
					JSONObject jsonObject = json.getJSONObject("data");
					if (jsonObject != null) {

						try {

							String pageNum = jsonObject
									.getString("next_page");

							if (pageNum == null || pageNum.equals("") || jsonObject.isNull("next_page")) {
								storeNextPage = 1;

							} else {
								storeNextPage = Integer.parseInt(pageNum);
							}

						} catch (JSONException e) {

							e.printStackTrace();
						}

						next_url = jsonObject.getString("next_url");

						storeCount = jsonObject.getString("count");

						storeTab.setText("门店(" + storeCount + ")");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return listData;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		/**
		 * 标题
		 */
		case R.id.rl_back:
			finish();
			break;
		// 进入编辑模式
		case R.id.iv_delete_all_collect:
			// Turning on edit mode also sets the flag on every adapter that exists, and
			// collectSelectedForDelete only gathers checked rows while that flag is set.
			editMode = true;
			updateEditMode();
			refreshCheckState();
			break;
		// 完成
		case R.id.tv_complete_all_collect:
			// Leaving edit mode clears the adapter flags, but the rows' isCheck values and the
			// collected ids are left as they were.
			editMode = false;
			updateEditMode();
			refreshCheckState();
			break;
		case R.id.tv_goods_all_collect:
			showGoodsTab();
			break;
		case R.id.tv_store_all_collect:

			showStoreTab();
			break;
		case R.id.tv_content_all_collect:

			showArticleTab();

			break;
		// 全部清空
		case R.id.tv_delete_empty_all_collect:

			// deleteAll must be set before collecting, because the dialog text and the branch
			// taken in confirmDelete both read it.
			deleteAll = 1;
			collectSelectedForDelete();

			break;
		// 删除已选择的
		case R.id.tv_delete_some_all_collect:
			deleteAll = 0;
			collectSelectedForDelete();
			break;
		// These two ids belong to the dialog layout; showDeleteDialog makes this activity their
		// click listener, which is how they reach this switch.
		case R.id.tv_collect_delete_cancel:
			// 清空已选择的收藏
			clearSelections();
			deleteDialog.dismiss();
			break;
		// The dialog is not dismissed here; confirmDelete dismisses it from the success callback
		// of its request.
		case R.id.tv_collect_delete_sure:
			confirmDelete();
			break;
		default:
			break;
		}

	}

	/**
	 * Copies editMode into the flag of each adapter that exists and redraws it. An adapter stays
	 * null until its first page arrives, and a later page picks up the flag through the call in
	 * onRequestSuccess2.
	 */
	private void refreshCheckState() {
		if (editMode) {
			// 更新数据
			if (goodsAdapter != null) {
				goodsAdapter.flag = true;
				goodsAdapter.notifyDataSetChanged();
			}

			if (articleAdapter != null) {
				articleAdapter.flag = true;
				articleAdapter.notifyDataSetChanged();
			}

			if (storeAdapter != null) {
				storeAdapter.flag = true;
				storeAdapter.notifyDataSetChanged();
			}
		} else {
			// 更新数据
			if (goodsAdapter != null) {
				goodsAdapter.flag = false;

				goodsAdapter.notifyDataSetChanged();
			}

			if (articleAdapter != null) {
				articleAdapter.flag = false;

				articleAdapter.notifyDataSetChanged();
			}

			if (storeAdapter != null) {
				storeAdapter.flag = false;

				storeAdapter.notifyDataSetChanged();
			}
		}
	}

	private void collectSelectedForDelete() {
		clearSelections();  // each try gathers the rows checked now, not those of a try backed out of or done
		// Exactly one of the three blocks runs, chosen by currentTab.
		if (currentTab == 0) {
			// An empty list gets a toast and no dialog. A non-empty list always opens the dialog,
			// even when nothing was gathered because edit mode was off: a clear-all then still
			// goes through, while a delete-selected stops at the "nothing chosen" toast in
			// confirmDelete.
			if (goodsList != null && goodsList.size() > 0) {
				// 收集勾选的条目
				if (goodsAdapter.flag) {
					for (int i = 0; i < goodsList.size(); i++) {
						if (goodsList.get(i).isCheck) {

							selectedGoodsIds.add(goodsList.get(i)
									.getProduct_id());

							goodsToDelete.add(goodsList.get(i));

							Logger.logError("goods_lists_checked", "添加要删除的id -----"
									+ goodsList.get(i).getProduct_id());

							Logger.logError("goods_lists_checked", "添加要删除长度-----"
									+ goodsToDelete.size());

						}
					}
				}

				// Reached whether or not any row was checked.
				showDeleteDialog();
			} else {
				LoadingDialogUtil.showToast(
						UserAllCollectActivity.this, "暂无收藏商品");
			}

		}

		// Store block, identical to goods apart from the list and id getter.
		if (currentTab == 1) {
			if (storeList != null && storeList.size() > 0) {
				// 收集勾选的条目
				if (storeAdapter.flag) {
					for (int i = 0; i < storeList.size(); i++) {
						if (storeList.get(i).isCheck) {
							selectedStoreIds.add(storeList.get(i)
									.getStore_id());

							storesToDelete.add(storeList.get(i));
						}
					}
				}
				showDeleteDialog();
			} else {
				LoadingDialogUtil.showToast(
						UserAllCollectActivity.this, "暂无收藏门店");
			}
		}

		// Article block, identical to goods apart from the list and id getter.
		if (currentTab == 2) {
			if (articleList != null && articleList.size() > 0) {

				// 收集勾选的条目
				if (articleAdapter.flag) {

					for (int i = 0; i < articleList.size(); i++) {

						if (articleList.get(i).isCheck) {

							selectedArticleIds
									.add(articleList.get(i).getArticle_id());
							articlesToDelete.add(articleList.get(i));

						}
					}
				}
				showDeleteDialog();
			} else {
				LoadingDialogUtil.showToast(
						UserAllCollectActivity.this, "暂无收藏文章");
			}
		}
	}

	/**
	 * A new view is inflated on every call, while the Dialog itself is created once and reused;
	 * setContentView swaps in the new content.
	 */
	private void showDeleteDialog() {
		View view = View.inflate(UserAllCollectActivity.this,
				R.layout.user_all_collect_detele_empty_dailog,
				null);

		if (deleteDialog == null) {
			deleteDialog = new Dialog(UserAllCollectActivity.this,
					R.style.MyDialogStyle);
		}

		TextView tv_collect_delete_cancel = (TextView) view
				.findViewById(R.id.tv_collect_delete_cancel);
		TextView tv_collect_delete_sure = (TextView) view
				.findViewById(R.id.tv_collect_delete_sure);
		TextView tv_delete_style = (TextView) view
				.findViewById(R.id.tv_delete_style);
		// deleteAll 0 gives the delete-selected prompt, and any other value gives the clear-all
		// prompt.
		if (deleteAll == 0) {
			tv_delete_style.setText("确定所选择的收藏");
		} else {
			tv_delete_style.setText("确定清空收藏吗");
		}

		deleteDialog.setContentView(view);
		Window w = deleteDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// The window is stretched to fill the screen both ways, with the content centered.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		lp.gravity = Gravity.CENTER;
		w.setAttributes(lp);
		deleteDialog.show();

		// Both dialog buttons send their clicks back to onClick.
		tv_collect_delete_cancel.setOnClickListener(this);
		tv_collect_delete_sure.setOnClickListener(this);

	}

	/**
	 * Works on the tab named by currentTab. deleteAll 0 sends the collected ids as one
	 * comma-joined batch, and any other value sends a truncate for the whole type.
	 */
	private void confirmDelete() {

		if (currentTab == 0) {
			if (deleteAll == 0) {
				if (selectedGoodsIds != null && selectedGoodsIds.size() > 0) {
					// Joins without a trailing comma: ids "12", "7", "30" become "12,7,30".
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < selectedGoodsIds.size(); i++) {
						if (i == selectedGoodsIds.size() - 1) {
							builder.append(selectedGoodsIds.get(i));
						} else {
							builder.append(selectedGoodsIds.get(i) + ",");
						}

					}

					deleteIdsText = builder.toString().trim();

					Logger.logError("goods_lists_checked",
							"添加要删除的id字符串 -----" + deleteIdsText);

					// Every result of this request is handled in the inline listener, not in
					// onRequestSuccess2.
					RequestApi.deleteCollectedBatch(deleteIdsText,
							goodsType, new RequestListener() {

								@Override
								public void onRequestStart(int requestCode) {
									LoadingDialog.show();
								}

								@Override
								public void onRequestSuccess(int requestCode,
										int resultCode, Result<?> resultData) {
									if ("ok".equals(resultData.getResult_code())) {
										LoadingDialogUtil.showToast(
												UserAllCollectActivity.this,
												"清除成功");
										Logger.logError(
												"goods_lists_checked",
												"删除前收藏的个数 -----"
														+ goodsList.size());
										// Each loaded row is compared against every selected id
										// and removed by index when it matches; the adapter and
										// tab are then refreshed from what remains.
										for (int i = 0; i < goodsList.size(); i++) {
											for (int j = 0; j < selectedGoodsIds
													.size(); j++) {
												if (goodsList
														.get(i)
														.getProduct_id()
														.equals(selectedGoodsIds
																.get(j))) {
													goodsList.remove(i);

												}
											}

										}

										Logger.logError(
												"goods_lists_checked",
												"删除后收藏的个数 -----"
														+ goodsList.size());

										Logger.logError(
												"goods_lists_checked",
												"删除的个数 -----"
														+ goodsToDelete.size());

										goodsAdapter
												.notifyDataSetChanged();
										// As with single removals, the tab now shows the local
										// size and not the server total.
										goodsTab.setText("商品("
												+ goodsList.size() + ")");
									} else {
										LoadingDialogUtil.showToast(
												UserAllCollectActivity.this,
												"清除失败");
										// A rejected batch clears the gathered ids, so the next
										// attempt must gather again. The dialog is dismissed on
										// both outcomes.
										clearSelections();
									}
									deleteDialog.dismiss();
									LoadingDialog.hide();
								}

								@Override
								public void onRequestError(int requestCode,
										Throwable e) {
									// On a transport error only the loading dialog is hidden; the
									// confirm dialog and the selections stay as they were.
									LoadingDialog.hide();

								}
							});

				} else {
					// Nothing was gathered, so no request is sent and the dialog stays open.
					LoadingDialogUtil.showToast(UserAllCollectActivity.this,
							"请选择要移除收藏的文章");
				}

			} else {
				// Truncate clears the whole goods type on the server, so on "ok" the local list is
				// emptied however many pages were loaded.
				RequestApi.truncateCollected(
						goodsType, new RequestListener() {

							@Override
							public void onRequestStart(int requestCode) {
								LoadingDialog.show();
							}

							@Override
							public void onRequestSuccess(int requestCode,
									int resultCode, Result<?> resultData) {
								if ("ok".equals(resultData.getResult_code())) {
									LoadingDialogUtil
											.showToast(
													UserAllCollectActivity.this,
													"清除成功");
									goodsList.clear();
									goodsAdapter.notifyDataSetChanged();
									goodsTab.setText("商品(" + goodsList.size()
											+ ")");
								} else {
									LoadingDialogUtil.showToast(
											UserAllCollectActivity.this, "清除失败");
								}
								deleteDialog.dismiss();
								LoadingDialog.hide();
							}

							@Override
							public void onRequestError(int requestCode,
									Throwable e) {
								LoadingDialog.hide();
							}
						});

			}
		}
		// Store deletes follow the goods flow, using selectedStoreIds and storeType.
		if (currentTab == 1) {
			if (deleteAll == 0) {
				if (selectedStoreIds != null && selectedStoreIds.size() > 0) {
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < selectedStoreIds.size(); i++) {
						if (i == selectedStoreIds.size() - 1) {
							builder.append(selectedStoreIds.get(i));
						} else {
							builder.append(selectedStoreIds.get(i) + ",");
						}

					}

					// The batch string is built inline here instead of being kept in
					// deleteIdsText.
					RequestApi.deleteCollectedBatch(
							builder.toString().trim(), storeType,
							new RequestListener() {

								@Override
								public void onRequestStart(int requestCode) {
									LoadingDialog.show();
								}

								@Override
								public void onRequestSuccess(int requestCode,
										int resultCode, Result<?> resultData) {
									if ("ok".equals(resultData.getResult_code())) {
										LoadingDialogUtil.showToast(
												UserAllCollectActivity.this, "清除成功");

										for (int i = 0; i < storeList.size(); i++) {
											for (int j = 0; j < selectedStoreIds
													.size(); j++) {
												if (storeList
														.get(i)
														.getStore_id()
														.equals(selectedStoreIds
																.get(j))) {
													storeList.remove(i);

												}
											}

										}
										storeAdapter.notifyDataSetChanged();
										storeTab.setText("门店("
												+ storeList.size() + ")");
									} else {
										LoadingDialogUtil.showToast(
												UserAllCollectActivity.this,
												"清除失败");
										clearSelections();
									}
									deleteDialog.dismiss();
									LoadingDialog.hide();
								}

								@Override
								public void onRequestError(int requestCode,
										Throwable e) {
									LoadingDialog.hide();
								}
							});

				} else {
					LoadingDialogUtil.showToast(UserAllCollectActivity.this,
							"请选择要移除收藏的文章");
				}

			} else {
				RequestApi.truncateCollected(
						storeType, new RequestListener() {
							@Override
							public void onRequestStart(int requestCode) {
								LoadingDialog.show();
							}

							@Override
							public void onRequestSuccess(int requestCode,
									int resultCode, Result<?> resultData) {
								if ("ok".equals(resultData.getResult_code())) {
									LoadingDialogUtil
											.showToast(
													UserAllCollectActivity.this,
													"清除成功");
									// One broadcast per store row held locally is sent before the
									// list is cleared. Stores on pages not yet loaded get none,
									// and the batch store delete above sends none.
									for (int i = 0; i < storeList.size(); i++) {
										Intent storeIntent = new Intent(
												"com.telveno.android.store.collect");
										storeIntent.putExtra("stoerId",
												storeList.get(i).getStore_id());
										storeIntent.putExtra(
												"store_is_collect", false);
										sendBroadcast(storeIntent);
									}
									storeList.clear();
									storeAdapter.notifyDataSetChanged();
									storeTab.setText("门店(" + storeList.size()
											+ ")");
								} else {
									LoadingDialogUtil.showToast(
											UserAllCollectActivity.this, "清除失败");
								}
								LoadingDialog.hide();
								deleteDialog.dismiss();
							}

							@Override
							public void onRequestError(int requestCode,
									Throwable e) {
								LoadingDialog.hide();
							}
						});

			}
		}
		// Article deletes follow the goods flow, using selectedArticleIds and articleType.
		if (currentTab == 2) {
			if (deleteAll == 0) {
				if (selectedArticleIds != null && selectedArticleIds.size() > 0) {
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < selectedArticleIds.size(); i++) {
						if (i == selectedArticleIds.size() - 1) {
							builder.append(selectedArticleIds.get(i));
						} else {
							builder.append(selectedArticleIds.get(i) + ",");
						}

					}

					RequestApi.deleteCollectedBatch(
							builder.toString().trim(), articleType,
							new RequestListener() {

								@Override
								public void onRequestStart(int requestCode) {
									LoadingDialog.show();
								}

								@Override
								public void onRequestSuccess(int requestCode,
										int resultCode, Result<?> resultData) {
									if ("ok".equals(resultData.getResult_code())) {
										LoadingDialogUtil.showToast(
												UserAllCollectActivity.this, "清除成功");

										for (int i = 0; i < articleList.size(); i++) {
											for (int j = 0; j < selectedArticleIds
													.size(); j++) {
												if (articleList
														.get(i)
														.getArticle_id()
														.equals(selectedArticleIds
																.get(j))) {
													articleList.remove(i);

												}
											}

										}
										articleAdapter.notifyDataSetChanged();
										contentTab.setText("内容("
												+ articleList.size() + ")");
									} else {
										LoadingDialogUtil.showToast(
												UserAllCollectActivity.this,
												"清除失败");
										clearSelections();
									}
									deleteDialog.dismiss();
									LoadingDialog.hide();
								}

								@Override
								public void onRequestError(int requestCode,
										Throwable e) {
									LoadingDialog.hide();

								}
							});

				} else {
					LoadingDialogUtil.showToast(UserAllCollectActivity.this,
							"请选择要移除收藏的文章");
				}

			} else {
				RequestApi.truncateCollected(
						articleType, new RequestListener() {

							@Override
							public void onRequestStart(int requestCode) {
								LoadingDialog.show();
							}

							@Override
							public void onRequestSuccess(int requestCode,
									int resultCode, Result<?> resultData) {
								if ("ok".equals(resultData.getResult_code())) {
									LoadingDialogUtil
											.showToast(
													UserAllCollectActivity.this,
													"清除成功");
									articleList.clear();
									articleAdapter.notifyDataSetChanged();
									contentTab.setText("内容(" + articleList.size()
											+ ")");
								} else {
									LoadingDialogUtil.showToast(
											UserAllCollectActivity.this, "清除失败");
								}
								LoadingDialog.hide();
								deleteDialog.dismiss();
							}

							@Override
							public void onRequestError(int requestCode,
									Throwable e) {
								LoadingDialog.hide();

							}
						});
			}
		}
	}

	/**
	 * Empties the pending ids and rows of all three tabs, not only the current one.
	 */
	private void clearSelections() {
		if (selectedGoodsIds != null) {
			selectedGoodsIds.clear();
		}

		if (selectedStoreIds != null) {
			selectedStoreIds.clear();
		}

		if (selectedArticleIds != null) {
			selectedArticleIds.clear();
		}

		if (goodsToDelete != null) {
			goodsToDelete.clear();
		}

		if (storesToDelete != null) {
			storesToDelete.clear();
		}

		if (articlesToDelete != null) {
			articlesToDelete.clear();
		}
	}

	/**
	 * currentTab is the field the delete path reads, so switching tabs changes which list a later
	 * delete acts on.
	 */
	private void showGoodsTab() {
		goodsLayout.setVisibility(View.VISIBLE);
		currentTab = 0;
		storeLayout.setVisibility(View.GONE);
		articleLayout.setVisibility(View.GONE);
		goodsTab.setBackgroundResource(R.mipmap.underline);
		goodsTab.setTextColor(getResources().getColor(
				R.color.textview_select));
		storeTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		storeTab.setBackgroundResource(0);
		contentTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		contentTab.setBackgroundResource(0);
		// Hiding the shared loading dialog on a tab switch also hides one that a request still in
		// flight had shown.
		LoadingDialog.hide();
	}

	/**
	 * Store counterpart of showGoodsTab: sets currentTab to 1 and moves the underline and
	 * highlight to the store tab.
	 */
	private void showStoreTab() {
		currentTab = 1;
		storeLayout.setVisibility(View.VISIBLE);
		goodsLayout.setVisibility(View.GONE);
		articleLayout.setVisibility(View.GONE);
		storeTab.setBackgroundResource(R.mipmap.underline);
		storeTab.setTextColor(getResources().getColor(
				R.color.textview_select));
		goodsTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		goodsTab.setBackgroundResource(0);
		contentTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		contentTab.setBackgroundResource(0);
		LoadingDialog.hide();
	}

	/**
	 * Article counterpart of showGoodsTab: sets currentTab to 2 and highlights the content tab.
	 */
	private void showArticleTab() {
		currentTab = 2;
		articleLayout.setVisibility(View.VISIBLE);
		goodsLayout.setVisibility(View.GONE);
		storeLayout.setVisibility(View.GONE);
		contentTab.setBackgroundResource(R.mipmap.underline);
		contentTab.setTextColor(getResources().getColor(
				R.color.textview_select));
		storeTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		storeTab.setBackgroundResource(0);
		goodsTab.setTextColor(getResources().getColor(
				R.color.textview_normal));
		goodsTab.setBackgroundResource(0);
		LoadingDialog.hide();
	}

}
