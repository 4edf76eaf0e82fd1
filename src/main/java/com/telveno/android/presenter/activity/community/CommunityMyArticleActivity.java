/*
 * Shows the user's draft articles in a pull-to-refresh list with paging, plus an edit mode for
 * deleting selected drafts and a clear-all action. onCreate runs initUI, initListener and initData
 * in that order: views must be found before listeners attach, and initData starts the first load
 * of page "1". loadArticles is the one place that fills the adapter, and pull-down, pull-up, clear
 * and delete all reload through it. Each successful response updates nextPage and reapplies the
 * toolbar state from flag. Edit mode is held both in flag and in the adapter's select mode, and
 * onClick changes the two together.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityMyArticleListData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.community.CommunityMyArticleAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CommunityMyArticleActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout articleLayout;
	private ImageButton backButton;
	private ImageButton deleteButton;
	private PullToRefreshListView mPlv;
	private TextView completeButton;
	private TextView deleteTextView;
	private CommonDialog clearDialog;
	private TextView clearTextView;
	private CommonDialog deleteDialog;
	/**
	 * Selection gathered by the latest tap on the delete text; rebuilt on every tap.
	 */
	private List<String> checkedIds;
	/**
	 * Page to request next. "1" means reload from the start. Each successful response replaces it
	 * with the server's next_page, and an empty or null value tells the pull-up handler there is
	 * nothing more to load.
	 */
	private String nextPage = "1";
	/**
	 * Fixed values sent with every myArticleList call, STATUS first and pendingStatus second;
	 * neither is reassigned in this class.
	 */
	private final String pendingStatus = "0";
	private LinearLayout publishLayout;
	private RelativeLayout publishRelative;
	private List<CommunityMyArticleListData.ListBean> articleList;
	private CommunityMyArticleAdapter adapter;
	private String STATUS = "1";
	/**
	 * True while in edit (select) mode. loadArticles reapplies it after each response, so a reload
	 * keeps the toolbar in the mode the user chose.
	 */
	private boolean flag = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_myarticle);
		init();

	}

	private void init() {
		initUI();
		initListener();
		initData();
	}

	private void initUI() {
		backButton = (ImageButton) findViewById(R.id.ib_back_article);
		deleteButton = (ImageButton) findViewById(R.id.ib_delete_article);
		deleteButton.setVisibility(View.GONE);
		mPlv = (PullToRefreshListView) findViewById(R.id.plv_community_hot_video);
		completeButton = (TextView) findViewById(R.id.tv_complete_article);
		deleteTextView = (TextView) findViewById(R.id.tv_delete_community_article);
		clearTextView = (TextView) findViewById(R.id.tv_clear_community_article);
		articleLayout = (LinearLayout) findViewById(R.id.linear_community_article);
		publishLayout = (LinearLayout) findViewById(R.id.linear_article_publish);
		publishLayout.setVisibility(View.GONE);
		publishRelative = (RelativeLayout) findViewById(R.id.rel_publish);
		// Applies the starting non-edit toolbar: trash button shown, complete button and
		// delete/clear bar hidden.
		setEditMode(flag);
		adapter = new CommunityMyArticleAdapter(this);
		mPlv.setAdapter(adapter);
		PullToRefreshUtil.initRefreshView(mPlv);
		// BOTH turns on pull-down refresh and pull-up paging; pull-down sets it again before each
		// reload.
		mPlv.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void initListener() {
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		deleteTextView.setOnClickListener(this);
		clearTextView.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		/** 上拉下拉数据刷新 */
		mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resets paging so the reload replaces the list starting from page 1.
				nextPage = "1";
				mPlv.setMode(PullToRefreshBase.Mode.BOTH);
				loadArticles(nextPage);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// nextPage is null or empty once the server names no further page, so pull-up
				// shows the no-more-data state instead of sending a request.
				if (nextPage == null || "".equals(nextPage)) {
					PullToRefreshUtil.showNoMoreData(mPlv);
				} else {
					loadArticles(nextPage);
				}
			}
		});
		/** 点击条目跳转 */
		mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0,
					View view, int position, long id) {
				Logger.logInfo("devlog", "*position***" + position);
				// Row positions here run one ahead of adapter.articles, so position 1 maps to
				// index 0. The tapped draft's id is passed to PhotoPickActivity under "draftsid"
				// so that screen can open it.
				CommunityMyArticleListData.ListBean listBean = adapter.articles.get(position - 1);
				Logger.logInfo("devlog", "****" + listBean.getId());
				// 传输草稿箱的id
				Intent intent = new Intent(CommunityMyArticleActivity.this,
						PhotoPickActivity.class);
				intent.putExtra("draftsid", listBean.getId());
				startActivity(intent);
			}
		});
	}

	private void initData() {
		loadArticles(nextPage);
	}

	/*****
	 * 获取我的草稿内容
	 * 
	 * @param page
	 */
	public void loadArticles(final String page) {
		// Only an "ok" result touches the list. Any other code, or a network error, just hides the
		// loading dialog and ends the refresh animation.
		RequestApi.myArticleList(STATUS, pendingStatus, page,
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
						LoadingDialog.show();
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int responseCode, Result<?> result) {
						LoadingDialog.hide();
						if ("ok".equals(result.getResult_code())) {
							CommunityMyArticleListData datas = (CommunityMyArticleListData) result
									.getData();
							if (datas != null) {
								// Page "1" is passed to the adapter as a refresh and any other
								// page as a continuation. For example, pull-up with nextPage "3"
								// sends isRefresh false.
								boolean isRefresh = "1".equals(page) ? true
										: false;
								// Stored before the list is applied, so the next pull-up asks for
								// the page the server named.
								nextPage = StringUtil.normalize(datas.getNext_page());
								articleList = datas.getList();
								Logger.logInfo("devlog", "isRefresh*****"
										+ isRefresh);
								adapter.setData(articleList, isRefresh);
								Logger.logInfo("devlog", "lists***********"
										+ adapter.articles.toString());
							}
							int count = adapter.getCount();
							Logger.logInfo("devlog", "count--" + count);
							// With two or more rows, the publish entry beside the controls shows
							// and the toolbar follows flag. With zero or one row, every edit
							// control is hidden and the standalone publish entry shows, even if
							// flag is still true.
							if (count > 1) {
								setPublishVisible(true);
								Logger.logInfo("devlog", "flag--" + flag);
								setEditMode(flag);
							} else {
								setPublishVisible(false);
								deleteButton.setVisibility(View.GONE);
								completeButton.setVisibility(View.GONE);
								articleLayout.setVisibility(View.GONE);
							}
						}
						// Runs for every success callback, including non-"ok" codes, so the pull
						// indicator does not keep spinning.
						mPlv.onRefreshComplete();
					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {
						LoadingDialog.hide();
						mPlv.onRefreshComplete();
					}
				});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回上一页
		case R.id.ib_back_article:
			finish();
			break;
		// 删除按钮
		case R.id.ib_delete_article:
			// Select mode and flag are switched together so the checkboxes and the toolbar agree;
			// flag also carries the mode across reloads.
			adapter.setSelectMode(true);
			// 设置标志位
			flag = true;
			setEditMode(true);
			break;
		// 完成按钮
		case R.id.tv_complete_article:
			adapter.setSelectMode(false);
			// 设置标志位
			flag = false;

			setEditMode(false);

			break;
		// 清空按钮
		case R.id.tv_clear_community_article:
			showClearDialog();


			break;
		// 删除按钮
		case R.id.tv_delete_community_article:

			// Ids are joined with a trailing comma, so ["12", "15"] becomes "12,15,". An empty
			// selection gives "" and shows the toast instead of the dialog.
			checkedIds = getCheckedIds();
			// 给传递过去的ids加，
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < checkedIds.size(); i++) {
				builder.append(checkedIds.get(i) + ",");
			}
			final String ids = builder.toString();
			Logger.logInfo("devlog", "要删除的ids---" + checkedIds.toString());
			if (checkedIds != null && checkedIds.size() > 0) {
				showDeleteDialog(ids);
			} else {
				ToastUtil2.showShortToast(this, "请先选中您要删除的草稿");
			}
			break;
		case R.id.linear_article_publish:
			// 开始编辑文章
			startActivity(new Intent(this, PhotoPickActivity.class));
			break;
		}
	}

	/***
	 * 获取选中的草稿id
	 * 
	 * @return
	 */
	public List<String> getCheckedIds() {
		// Reads the selection straight from adapter.articles and builds a new list on each call.
		// When adapter.flag is false it returns an empty list without looking at any rows.
		List<String> checkedIds = new ArrayList<String>();
		if (adapter.flag) {
			Logger.logInfo("devlog",
					"fragment.lists---" + adapter.articles.toString());
			if (adapter.articles != null && adapter.articles.size() > 0) {
				for (int i = 0; i < adapter.articles.size(); i++) {
					if (adapter.articles.get(i).isCheck()) {
						checkedIds.add(adapter.articles.get(i).getId());
					}
				}
			}
			Logger.logInfo("devlog", "选中的草稿id--" + checkedIds.toString());
		}
		return checkedIds;
	}

	/*****
	 * 显示清除弹框
	 */
	private void showClearDialog() {
		// The dialog object is reused across opens, but its content view is inflated fresh each
		// time, so handlers from an earlier open stay with the discarded view.
		if (clearDialog == null) {
			clearDialog = new CommonDialog(this);
		}
		View dialogView = View.inflate(this, R.layout.dialog_get_video, null);

		TextView tv_local_video = (TextView) dialogView
				.findViewById(R.id.tv_local_video);
		// Reuses the video-picker layout: the first option becomes cancel, the second becomes
		// confirm, and the third is hidden.
		tv_local_video.setText("取消");
		TextView tv_camera_video = (TextView) dialogView
				.findViewById(R.id.tv_camera_video);
		tv_camera_video.setText("确认清空");
		TextView tv_cancel_get_video = (TextView) dialogView
				.findViewById(R.id.tv_cancel_get_video);
		tv_cancel_get_video.setVisibility(View.GONE);
		tv_camera_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks the server to clear all drafts without sending an id list. The dialog is
				// dismissed as soon as the request is sent, before any response arrives.
				RequestApi.emptyArticleDraft(new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int responseCode, Result<?> result) {
						// The server message is toasted for any result code, and only "ok" reloads
						// from page 1. A failed request leaves the list as it is.
						ToastUtil2.showShortToast(
								CommunityMyArticleActivity.this,
								result.getResult_msg());
						if ("ok".equals(result.getResult_code())) {
							Logger.logInfo("devlog", "清空了");
							// 刷新数据
							nextPage = "1";
							// 获取草稿未完成的
							loadArticles(nextPage);
						}
					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {
					}
				});
				clearDialog.dismiss();
			}
		});
		tv_local_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearDialog.dismiss();
			}
		});
		clearDialog.setContentView(dialogView);
		clearDialog.show();

	}

	private void showDeleteDialog(final String ids) {
		if (deleteDialog == null) {
			deleteDialog = new CommonDialog(this);
		}
		View dialogView = View.inflate(this, R.layout.dialog_get_video, null);

		TextView tv_local_video = (TextView) dialogView
				.findViewById(R.id.tv_local_video);
		tv_local_video.setText("取消");
		TextView tv_camera_video = (TextView) dialogView
				.findViewById(R.id.tv_camera_video);
		tv_camera_video.setText("确认删除");
		TextView tv_cancel_get_video = (TextView) dialogView
				.findViewById(R.id.tv_cancel_get_video);
		tv_cancel_get_video.setVisibility(View.GONE);
		tv_camera_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.logInfo("devlog", "接受的ids---" + ids);
				RequestApi.deleteArticles(ids, new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int responseCode, Result<?> result) {
						Logger.logInfo("devlog",
								"result" + result.getResult_msg());
						ToastUtil2.showShortToast(
								CommunityMyArticleActivity.this,
								result.getResult_msg());
						if ("ok".equals(result.getResult_code())) {
							// On success loadArticles rewrites nextPage from the response, so this
							// path does not reset nextPage the way the clear path does.
							loadArticles("1");
							Logger.logInfo("devlog", "执行了");
						}

					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {
					}
				});
				deleteDialog.dismiss();
			}
		});
		tv_local_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setContentView(dialogView);
		deleteDialog.show();

	}

	public void setEditMode(boolean isEdit) {
		// Non-edit shows the trash button. Edit shows the complete button and the bottom
		// delete/clear bar. The adapter and flag are left untouched, so callers must set them.
		if (!isEdit) {
			deleteButton.setVisibility(View.VISIBLE);
			completeButton.setVisibility(View.GONE);
			articleLayout.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.GONE);
			completeButton.setVisibility(View.VISIBLE);
			articleLayout.setVisibility(View.VISIBLE);
		}

	}

	/** 根据列表是否有数据切换两个发布布局的显示，
	 * 有数据时显示与管理布局同在一行的发布布局
	 * @param which
	 */
    public void setPublishVisible(boolean which){
    	// Called only from loadArticles, with true when the list holds two or more rows.
    	if(which){
    		publishLayout.setVisibility(View.GONE);
    		publishRelative.setVisibility(View.VISIBLE);
    	}else{
    		publishLayout.setVisibility(View.VISIBLE);
    		publishRelative.setVisibility(View.GONE);
    	}
    }

}
