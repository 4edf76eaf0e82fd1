/*
 * Shows a pull-to-refresh list of comments for the product whose id comes from the "id" intent
 * extra, with that product's title and thumbnail above the list. initUI binds the views and
 * requests page "1". Pulling down resets nextPage to "1" and reloads, and pulling up requests
 * whatever page the last response named. Each successful response in loadComments updates the
 * product header, stores the server's next-page token in nextPage, and passes the items to the
 * adapter, which replaces or appends them depending on whether page "1" was asked for.
 */
package com.telveno.android.presenter.activity.commodity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.CommentsDpData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.commodity.CommentsDpAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentsLIstActivity extends BaseActivity {
	private ImageButton backButton;
	private ImageButton rightButton;
	private TextView titleText;
	private ImageView productThumb;
	private TextView productTitle;
	private TextView writeCommentText;
	private RelativeLayout productLayout;
	private PullToRefreshListView mPlv;
	private CommentsDpAdapter commentsAdapter;

	private String product_id;
	private List<CommentsDpData.ListBean> list;
	/**
	 * Token for the next page to request. It starts at "1" and is overwritten by each successful
	 * response; a null or empty value makes pull-up stop requesting.
	 */
	private String nextPage = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		initUI();
	}

	public void initUI() {

		product_id = getIntent().getStringExtra("id");

		backButton = (ImageButton) findViewById(R.id.img_comments_back_public_refresh_listview);
		productThumb = (ImageView) findViewById(R.id.iv_comments_product_thumb);
		titleText = (TextView) findViewById(R.id.tv_title_comments_refresh_listview);
		productTitle = (TextView) findViewById(R.id.tv_comments_title);
		writeCommentText = (TextView) findViewById(R.id.tv_comments_write_dp);
		productLayout = (RelativeLayout) findViewById(R.id.rl_comments_product);
		// The product header and the write-comment text only show a toast when tapped.
		productLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoadingDialogUtil.showToast(CommentsLIstActivity.this, "待开发");
			}
		});

		writeCommentText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoadingDialogUtil.showToast(CommentsLIstActivity.this, "待开发");
			}
		});

		mPlv = (PullToRefreshListView) findViewById(R.id.plv_comments_public_refresh_listview);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		loadComments(product_id, nextPage);

		commentsAdapter = new CommentsDpAdapter(this);
		PullToRefreshUtil.init(mPlv);

		// BOTH enables both gestures: pull-down reloads from the first page and pull-up loads the
		// following one.
		mPlv.setMode(PullToRefreshBase.Mode.BOTH);

		mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to "1" makes the response handler treat the result as a refresh, so
				// the adapter replaces its items rather than appending to them.
				nextPage = "1";
				loadComments(product_id, nextPage);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Logger.logInfo("devlog", "重新请求了数据");
				// Example: after a response naming next page "3", pull-up requests page 3. Once
				// the server names no further page, pull-up only marks the list as having no more
				// pages.
				if (nextPage != null && !"".equals(nextPage)) {
					loadComments(product_id, nextPage);
				} else {
					PullToRefreshUtil.noMorePages(mPlv);
				}
			}
		});

		mPlv.setAdapter(commentsAdapter);
	}

	/**
	 * The final page parameter, not the nextPage field, decides between refresh and append.
	 * nextPage is overwritten by the response before the adapter is updated.
	 */
	public void loadComments(String product_id, final String page) {
		RequestApi.articleDpList(product_id, page, new RequestListener() {
			@Override
			public void onRequestStart(int requestCode) {
				LoadingDialog.show();
			}

			@Override
			public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
				LoadingDialog.hide();
				// The refresh indicator is stopped before the result code is checked, so it also
				// ends for non-"ok" results and on errors.
				mPlv.onRefreshComplete();
				// Only an "ok" result with non-null data changes the views and nextPage. Any other
				// result leaves them as they were.
				if ("ok".equals(result.getResult_code())) {
					CommentsDpData data = (CommentsDpData) result.getData();
					if (data != null) {
						// page "1" means a fresh load instead of appending
						boolean isRefresh = false;
						if ("1".equals(page)) {
							isRefresh = true;
						}
						// Updated before the adapter call so that the next pull-up uses this
						// response's token.
						nextPage = StringUtil.toSafeString(data.getNext_page());
						productTitle.setText(data.getProduct_info().getTitle());
						ImageLoader.getInstance().displayImage(data.getProduct_info().getThumb(), productThumb,
								DisplayOptions.displayOptionsBasic
						);
						list = data.getList();
						Logger.logInfo("devlog", "isRefresh*****" + isRefresh);
						commentsAdapter.replaceData(list, isRefresh);
					}
					Logger.logInfo("devlog", "count---" + commentsAdapter.getCount() + "   mNextpage--" + nextPage);
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				// On failure nextPage keeps its previous value, so a later pull-up requests the
				// same page again.
				LoadingDialog.hide();
				mPlv.onRefreshComplete();
				commentsAdapter.getCount();
			}
		});

	}
}
