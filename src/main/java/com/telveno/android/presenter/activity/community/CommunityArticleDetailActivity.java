/*
 * Shows one community article and lets the user like, collect, share, report and comment on it.
 * initData reads the article id and comments flag from the launching Intent and resets paging to
 * "1". It then fires four independent requests (detail, liked users, comments, related articles)
 * whose callbacks fill the shared list adapter and the bottom-bar icons. It reruns on pull-down
 * and whenever the user-change broadcast arrives. Collect, report and comment need the stored
 * articleDetail and a logged-in user; when logged out they open a login screen chosen by a stored
 * preference.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsDetailArticleData;
import com.telveno.android.data.community.CommunityArticleCommentsListData;
import com.telveno.android.data.community.CommunityArticleDetailData;
import com.telveno.android.data.community.CommunityArticleLikedData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.community.CommunityArticleDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 社区文章详情
 */
public class CommunityArticleDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Tag passed to Logger by the user-change receiver.
	 */
	public String logTag = "CommunityArticleDetailActivity";

	/**
	 * Intent extra keys read by initData on every reload, not just at creation, so a refresh keeps
	 * using the launch values.
	 */
	public static final String IS_COMMENTS_EXTRA = "isComments";
	public static String ARTICLE_ID = "articleid";

	private RelativeLayout backButton;
	private TextView mTvTitle;
	private PullToRefreshListView mPLv;
	private CommunityArticleDetailAdapter articleAdapter;
	private CommunityArticleDetailData articleDetail;
	private CircleImageView publisherAvatar;
	private ImageView mIvLiked;
	private ImageView mIvCollect;
	/** 举报爆料 */
	private ImageView reportView;
	/** 分享文章 */
	private ImageView shareView;
	/** 发布评论的弹窗 */
	private Dialog replyDialog;
	/** 评论输入框 */
	private EditText replyInput;
	/** 发送评论 */
	private TextView sendButton;
	private TextView contentView;
	// 分享的相关信息
	private String mContent;
	private String mTitle;
	private String mUrl;
	private String thumbUrl;
	/**
	 * Last liked-users response; it is overwritten on every reload, even with null.
	 */
	private CommunityArticleLikedData articleLiked;
	/**
	 * Page token for the related-article list. "1" means both "request the first page" and "no
	 * further pages", because loadArticleList writes "1" back when the server returns no next
	 * page. The pull-up handler checks for that value.
	 */
	private String nextPage = "1";
	/** 举报弹窗 */
	private CommonDialog reportDialog;
	/** 举报理由的弹窗 */
	private CommonDialog reportReasonDialog;
	/**
	 * 举报的理由
	 */
	private String[] reportReasons;

	/**
	 * 当前文章的id
	 */
	public String articleId;

	/** 跟评论的用户回复 */
	private String replyToId = "0";

	/**
	 * Registered in onCreate and unregistered in onDestroy. Each broadcast reloads everything
	 * through initData so like and collect states match the current user; the userState extra is
	 * only logged.
	 */
	private BroadcastReceiver userStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isVip = intent.getBooleanExtra("userState", false);
			Logger.logDebug(logTag, isVip + "");
			initData();
		}
	};
	/**
	 * Refreshed from the Intent on each initData. When true, the list is put into always-scroll
	 * transcript mode, so it scrolls to its end whenever its data changes.
	 */
	private boolean isCommentsMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be looked up before initData and initListener run, because the request
		// callbacks and the click registrations use mPLv, the adapter and the icons.
		setContentView(R.layout.activity_publisher_detail);
		initView();
		initData();
		initListener();
		registerUserStateReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The loading dialog shown by initData is otherwise hidden only by the detail callback, so
		// leaving the screen before that reply would keep it up.
		LoadingDialog.hide();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerUserStateReceiver in onCreate; unregistering a receiver that was
		// never registered would throw.
		unregisterReceiver(userStateReceiver);
	}

	private void registerUserStateReceiver() {
		// Any broadcast with this action triggers a full reload.
		IntentFilter filter = new IntentFilter("com.telveno.android.userchange");
		registerReceiver(userStateReceiver, filter);
	}

	/**
	 * 监听器注册
	 */
	private void initListener() {

		backButton.setOnClickListener(this);
		reportView.setOnClickListener(this);
		mIvLiked.setOnClickListener(this);
		mIvCollect.setOnClickListener(this);
		shareView.setOnClickListener(this);
		contentView.setOnClickListener(this);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		backButton = (RelativeLayout) findViewById(R.id.rl_back);
		mTvTitle = (TextView) findViewById(R.id.simple_title);
		reportView = (ImageView) findViewById(R.id.iv_report);
		publisherAvatar = (CircleImageView) findViewById(R.id.civ_article_detail);
		mIvLiked = (ImageView) findViewById(R.id.iv_articledetail_liked);
		mIvCollect = (ImageView) findViewById(R.id.iv_articledetail_collect);
		shareView = (ImageView) findViewById(R.id.iv_articledetail_share);
		contentView = (TextView) findViewById(R.id.tv_article_detail_content);

		// Both icons start unselected until the detail reply sets them from is_collected and
		// is_liked.
		mIvCollect.setSelected(false);
		mIvLiked.setSelected(false);
		// The small publisher avatar stays hidden until updateAvatarVisibility sees the list
		// scrolled down.
		publisherAvatar.setVisibility(View.GONE);

		mPLv = (PullToRefreshListView) findViewById(R.id.plv_publisher_detail);
		// BOTH enables pull-down reload and pull-up paging. Pull-up is turned off
		// (PULL_FROM_START) once no pages remain, and a pull-down puts BOTH back before reloading.
		mPLv.setMode(PullToRefreshBase.Mode.BOTH);
		PullToRefreshUtil.initRefreshView(mPLv);
		articleAdapter = new CommunityArticleDetailAdapter(
				CommunityArticleDetailActivity.this);
		mPLv.setAdapter(articleAdapter);
		mPLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 刷新
				mPLv.setMode(PullToRefreshBase.Mode.BOTH);
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 加载操作
				if ("1".equals(nextPage)) {
					// Token "1" here means the last load reported no next page. The refresh is
					// completed and pull-up disabled 1000 ms later, by a posted Runnable rather
					// than directly.
					LoadingDialogUtil
							.showToast(CommunityArticleDetailActivity.this,
									"已经没有更多评论了");
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							mPLv.onRefreshComplete();
							mPLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}, 1000);
				} else {
					// Otherwise fetch the page named by the token the previous response stored.
					loadArticleList();
				}
			}

		});

		mPLv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Runs on every scroll callback, so the avatar follows the list position
				// continuously.
				updateAvatarVisibility();
			}
		});

	}

	private void updateAvatarVisibility() {
		// Example: first visible position 2 or higher shows the avatar; 0 or 1 hides it.
		if (mPLv.getRefreshableView().getFirstVisiblePosition() > 1) {
			publisherAvatar.setVisibility(View.VISIBLE);
		} else {
			publisherAvatar.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Hidden again in both paths of the detail callback, or in onStop.
		LoadingDialog.show();
		Intent intent = getIntent();

		articleId = intent.getStringExtra(ARTICLE_ID);
		isCommentsMode = intent.getBooleanExtra(IS_COMMENTS_EXTRA, false);
		// Resetting to "1" makes the next related-article reply count as the first page.
		nextPage = "1";
		// The four requests run independently and can finish in any order; each callback writes
		// only its own part of the adapter, and only the detail callback hides the loading dialog.
		loadArticleDetail();
		loadLikedUsers();
		loadComments();
		loadArticleList();

		// 判断是否是显示评论
		if (isCommentsMode) {
			mPLv.getRefreshableView()
					.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}

	/**
	 * 加载文章列表
	 */
	private void loadArticleList() {
		// Requests the page named by nextPage; the same method serves both first load and pull-up
		// paging.
		RequestApi.cognateArticles(articleId, nextPage,
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
					}

					@Override
					public void onRequestSuccess(int requestCode,
							int resultCode, Result<?> result) {
						// Completed before the emptiness check so the refresh indicator stops even
						// when nothing comes back.
						mPLv.onRefreshComplete();

						GoodsDetailArticleData data = (GoodsDetailArticleData) result
								.getData();
						if (data == null || data.getList() == null
								|| data.getList().size() <= 0) {
							// An empty or missing list leaves both nextPage and the adapter
							// untouched.
							return;
						}

						// Read before nextPage is overwritten below. Example: initData sets "1",
						// the reply has next_page "2", so this is the first page and nextPage
						// becomes "2". A pull-up then requests "2"; if that reply's next_page is
						// empty, it is not the first page, and nextPage becomes "1", so the next
						// pull-up only shows the no-more toast.
						boolean isFirstPage = false;
						if ("1".equals(nextPage)) {
							isFirstPage = true;
						}

						String tempPage = data.getNext_page();
						if (tempPage == null || "".equals(tempPage)) {
							nextPage = "1";
						} else {
							nextPage = tempPage;
						}

						// The flag tells the adapter whether this reply is the first page.
						articleAdapter.addArticles(data.getList(), isFirstPage);
					}

					@Override
					public void onRequestError(int requestCode,
							Throwable throwable) {
						mPLv.onRefreshComplete();
						LoadingDialogUtil.showToast(
								CommunityArticleDetailActivity.this, "加载失败");
					}
				});
	}

	/**
	 * 加载评论
	 */
	private void loadComments() {
		// Always page "1", with true passed to the adapter; comments are not paged by this screen.
		RequestApi.articleCommentsList(articleId, "1", new RequestListener() {

			@Override
			public void onRequestStart(int requestCode) {
			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode,
					Result<?> result) {
				CommunityArticleCommentsListData data = (CommunityArticleCommentsListData) result
						.getData();
				if (data != null && data.getList() != null) {
					articleAdapter.setComments(data, true);
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable throwable) {
				// On failure only the refresh indicator is stopped; no message is shown.
				mPLv.onRefreshComplete();
			}
		});
	}

	/**
	 * 加载点赞用户信息
	 */
	public void loadLikedUsers() {
		// Public so it can be called from outside this class; the reply is kept in articleLiked.
		RequestApi.articleLiked(articleId, new RequestListener() {

			@Override
			public void onRequestStart(int requestCode) {
			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode,
					Result<?> result) {
				// A null reply still overwrites the field but leaves the adapter's liked data as
				// it was.
				articleLiked = (CommunityArticleLikedData) result.getData();
				if (articleLiked != null) {
					articleAdapter.setArticleLiked(articleLiked);
				}
			}

			@Override
			public void onRequestError(int requestCode, Throwable throwable) {

			}
		});
	}

	/**
	 * 加载社区详情
	 */
	private void loadArticleDetail() {
		RequestApi.articleDetail(articleId, new RequestListener() {

			@Override
			public void onRequestStart(int requestCode) {
			}

			@Override
			public void onRequestSuccess(int requestCode, int resultCode,
					Result<?> result) {
				// Stored even when null, which makes collect, report and comment return silently
				// until a later reload succeeds.
				articleDetail = (CommunityArticleDetailData) result.getData();
				if (articleDetail != null) {
					CommunityArticleDetailData.PubliserEntity publiser = articleDetail.getPubliser();
					// Share fields used by the share button. thumbUrl comes from the first
					// image_text entry only when that list is non-empty; otherwise it keeps its
					// previous value.
					mTitle = articleDetail.getShare_title();
					mUrl = articleDetail.getShare_url();
					if (articleDetail.getImage_text() != null
							&& articleDetail.getImage_text().size() > 0) {
						thumbUrl = articleDetail.getImage_text().get(0).getThumb();
					}
					mContent = articleDetail.getShare_content();

					// Avatar image and toolbar title are set only when publisher data is present.
					if (publiser != null) {
						ImageLoader.getInstance().displayImage(publiser.getUrl(),
								publisherAvatar, DisplayOptions.displayOptionsBasic);
						mTvTitle.setText(articleDetail.getTitle());
					}
					articleAdapter.setArticleDetail(articleDetail);
					// Only the string "1" counts as collected; any other value, including null,
					// leaves the icon unselected. The same holds for is_liked below.
					if ("1".equals(articleDetail.getIs_collected())) {
						mIvCollect.setSelected(true);
					} else {
						mIvCollect.setSelected(false);
					}
					if ("1".equals(articleDetail.getIs_liked())) {
						mIvLiked.setSelected(true);
					} else {
						mIvLiked.setSelected(false);
					}
				}
				// Success and error both end the refresh and hide the loading dialog shown by
				// initData.
				mPLv.onRefreshComplete();
				LoadingDialog.hide();
			}

			@Override
			public void onRequestError(int requestCode, Throwable throwable) {
				mPLv.onRefreshComplete();
				LoadingDialog.hide();
			}
		});
	}

	/**
	 * 点击各个控件的逻辑实现
	 */
	@Override
	public void onClick(View v) {

		// Handles the six views registered in initListener.
		switch (v.getId()) {
		case R.id.rl_back:
			// 结束Activity
			finish();
			break;
		case R.id.tv_article_detail_content:
			// 评论社区
			showCommentDialog("0");
			// After opening the comment dialog, jumps the list to its last adapter position. The
			// "0" passed above matches replyToId's default.
			mPLv.getRefreshableView().setSelection(articleAdapter
					.getCount() - 1);
			break;
		// Like is delegated entirely to the adapter; the like icon is changed through
		// setLikedState, not here.
		case R.id.iv_articledetail_liked:
			// 点赞
			articleAdapter.toggleLike();
			break;
		case R.id.iv_articledetail_collect:
			// 收藏/取消收藏文章
			toggleCollect();
			break;
		// Uses the share fields captured from the detail reply; they are null before it arrives.
		case R.id.iv_articledetail_share:
			// 分享社区
			ShareDialog.showShareDialog(this, mContent,mTitle,thumbUrl,mUrl);
			break;
		case R.id.iv_report:
			// 举报社区
			showReportDialog();
			break;
		}
	}

	/**
	 * 显示举报文章对话框
	 */
	private void showReportDialog() {
		// The dialog object is created once and reused, but its content view is inflated anew on
		// each call, so the listeners always refer to the current views.
		if (reportDialog == null) {
			reportDialog = new CommonDialog(this);
		}

		View view = View.inflate(this, R.layout.dialog_report_first, null);
		View report = view.findViewById(R.id.tv_article_detail_report);
		View cancel = view.findViewById(R.id.tv_article_detail_cancel);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reportDialog.dismiss();
			}
		});
		report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reportDialog.dismiss();
				// The first dialog is dismissed before the reason dialog opens, so only one is
				// visible.
				showReportReasonDialog();
			}
		});

		reportDialog.setContentView(view);
		reportDialog.show();
	}

	/**
	 * 显示举报理由对话框
	 */
	private void showReportReasonDialog() {
		if (reportReasonDialog == null) {
			reportReasonDialog = new CommonDialog(this);
		}

		View view = View.inflate(this, R.layout.dialog_report_second, null);
		ListView reasons = (ListView) view
				.findViewById(R.id.lv_article_detail_report);
		View cancel = view.findViewById(R.id.tv_article_detail_cancel);
		// Rebuilt on each call; list positions map directly to array indices, and the chosen
		// string is sent unchanged as the report reason.
		reportReasons = new String[] { "欺诈", "色情", "谣言", "抄袭", "侵权", "恶意营销",
				"反动政治", "人身攻击" };
		reasons.setAdapter(new ArrayAdapter<String>(this,
				R.layout.item_simple_list, reportReasons));

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reportReasonDialog.dismiss();
			}
		});

		reasons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				reportReasonDialog.dismiss();
				reportArticle(reportReasons[position]);
			}
		});

		reportReasonDialog.setContentView(view);
		reportReasonDialog.show();
	}

	/**
	 * 提交举报信息
	 */
	private void reportArticle(final String reason) {
		// Login is checked only when a reason is picked, not when the report dialogs open.
		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {

			@Override
			public void onLogin(boolean isLogin) {
				if (isLogin) {
					// No detail loaded yet means nothing is sent and no message appears.
					if (articleDetail == null) {
						return;
					}
					RequestApi.addReport(articleDetail.getId(), reason,
							new RequestListener() {

								@Override
								public void onRequestStart(int requestCode) {
								}

								@Override
								public void onRequestSuccess(int requestCode,
										int resultCode, Result<?> result) {
									// Either result code shows the server's message, run through
									// StringUtil.formatMessage.
									if ("ok".equals(result.getResult_code())) {
										LoadingDialogUtil.showToast(
												CommunityArticleDetailActivity.this,
												StringUtil.formatMessage(result
														.getResult_msg()));
									} else {
										LoadingDialogUtil.showToast(
												CommunityArticleDetailActivity.this,
												StringUtil.formatMessage(result
														.getResult_msg()));
									}
								}

								@Override
								public void onRequestError(int requestCode,
										Throwable throwable) {
									LoadingDialogUtil.showToast(
											CommunityArticleDetailActivity.this,
											"投诉失败");
								}
							});
				} else {
					LoadingDialogUtil.showToast(
							CommunityArticleDetailActivity.this, "请先登录");
					// The "is_fast_login" preference, default true, picks the fast login screen;
					// false picks account-and-password login. The same choice appears in
					// toggleCollect and showCommentDialog.
					if (PrefUtil.getBoolean(
							FifthAveApplication.getContext(),
							"is_fast_login", true)) {
						startActivity(new Intent(
								CommunityArticleDetailActivity.this,
								FastLoginActivity.class));
					} else {
						startActivity(new Intent(
								CommunityArticleDetailActivity.this,
								AccountPasswordLoginActivity.class));
					}
				}
			}
		});
	}

	/**
	 * 收藏文章/取消收藏
	 */
	private void toggleCollect() {
		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {

			@Override
			public void onLogin(boolean isLogin) {
				if (isLogin) {
					if (articleDetail == null) {
						return;
					}
					// Decides from the cached is_collected flag. addCollect and removeCollect
					// update it only on an "ok" reply, so successive taps alternate between adding
					// and removing.
					if ("1".equals(articleDetail.getIs_collected())) {
						// 是 取消收藏
						removeCollect();
					} else {
						// 否 收藏
						addCollect();
					}
				} else {
					LoadingDialogUtil.showToast(
							CommunityArticleDetailActivity.this, "请先登录");
					if (PrefUtil.getBoolean(
							FifthAveApplication.getContext(),
							"is_fast_login", true)) {
						startActivity(new Intent(
								CommunityArticleDetailActivity.this,
								FastLoginActivity.class));
					} else {
						startActivity(new Intent(
								CommunityArticleDetailActivity.this,
								AccountPasswordLoginActivity.class));
					}
				}
			}
		});
	}

	/**
	 * 收藏该文章
	 */
	private void addCollect() {
		// Only reached from toggleCollect after its null check, so articleDetail is non-null at
		// call time.
		RequestApi.addArticleCollected(articleDetail.getId(),
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {

					}

					@Override
					public void onRequestSuccess(int requestCode,
							int resultCode, Result<?> result) {
						if ("ok".equals(result.getResult_code())) {
							LoadingDialogUtil.showToast(
									CommunityArticleDetailActivity.this,
									StringUtil.formatMessage(result.getResult_msg()));
							// Icon and cached flag change together and only on "ok", keeping them
							// in step with the server state.
							mIvCollect.setSelected(true);
							articleDetail.setIs_collected("1");
						} else {
							LoadingDialogUtil.showToast(
									CommunityArticleDetailActivity.this,
									StringUtil.formatMessage(result.getResult_msg()));
						}
					}

					@Override
					public void onRequestError(int requestCode,
							Throwable throwable) {
						LoadingDialogUtil.showToast(
								CommunityArticleDetailActivity.this, "收藏失败");
					}
				});
	}

	/**
	 * 取消收藏该文章
	 */
	private void removeCollect() {
		RequestApi.deleteArticleCollected(articleDetail.getId(),
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {

					}

					@Override
					public void onRequestSuccess(int requestCode,
							int resultCode, Result<?> result) {
						if ("ok".equals(result.getResult_code())) {
							LoadingDialogUtil.showToast(
									CommunityArticleDetailActivity.this,
									StringUtil.formatMessage(result.getResult_msg()));
							// Mirror of addCollect: on "ok" the icon is cleared and the cached
							// flag set to "0".
							mIvCollect.setSelected(false);
							articleDetail.setIs_collected("0");
						} else {
							LoadingDialogUtil.showToast(
									CommunityArticleDetailActivity.this,
									StringUtil.formatMessage(result.getResult_msg()));
						}
					}

					@Override
					public void onRequestError(int requestCode,
							Throwable throwable) {
						LoadingDialogUtil.showToast(
								CommunityArticleDetailActivity.this, "取消收藏失败");
					}
				});
	}

	/**
	 * 设置文章点赞状态
	 * 
	 * @param isLiked
	 */
	public void setLikedState(boolean isLiked) {
		// Public hook for the like icon's selected state.
		if (isLiked) {
			mIvLiked.setSelected(true);
		} else {
			mIvLiked.setSelected(false);
		}
	}

	/**
	 * 显示评论的弹窗
	 * 
	 * @param replyToId
	 */
	public void showCommentDialog(String replyToId) {
		// Stored before the login check; sendComment reads it when the user presses send.
		this.replyToId = replyToId;

		LoginChecker.checkLogin(new LoginChecker.LoginCallback() {

			@Override
			public void onLogin(boolean isLogin) {
				// 当前用户已经是登入状态
				if (isLogin) {
					// The dialog and its input and send views are built once, on the first
					// logged-in call, and then reused. replyInput and sendButton stay null until
					// then.
					if (replyDialog == null) {
						View view = View.inflate(
								CommunityArticleDetailActivity.this,
								R.layout.dailog_activity_member_report_detail_comment,
								null);

						// 初始化视图
						replyInput = (EditText) view
								.findViewById(R.id.et_reply);
						sendButton = (TextView) view.findViewById(R.id.tv_send);
						replyDialog = new Dialog(
								CommunityArticleDetailActivity.this,
								R.style.StyleBotoomoutDialog);
						replyDialog.setContentView(view);

						// 弹窗宽度铺满,位于底部
						Window dialogWindow = replyDialog.getWindow();
						WindowManager.LayoutParams lp = dialogWindow
								.getAttributes();
						// Full width, content height, anchored to the bottom of the screen.
						lp.width = WindowManager.LayoutParams.MATCH_PARENT;
						lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
						lp.gravity = Gravity.BOTTOM;
						replyDialog.setCanceledOnTouchOutside(true);
						dialogWindow.setAttributes(lp);
						dialogWindow.setWindowAnimations(R.style.dialogAnimation);

						// 发送按扭的监听器注册
						sendButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// sendComment reads replyInput itself, so it must run before the
								// field is cleared. The dialog is dismissed whether or not
								// anything was sent.
								String commentContent = replyInput.getText()
										.toString();
								if (commentContent != null &&
										commentContent.length() > 0) {
									sendComment();
									replyInput.setText("");
								} else {
									LoadingDialogUtil
											.showToast(
													CommunityArticleDetailActivity.this,
													"内容不能为空");
								}
								replyDialog.dismiss();
							}
						});
					}
					// Set on every call. Each time the dialog shows, it focuses the input and asks
					// the input method manager for the soft keyboard.
					replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {

						@Override
						public void onShow(DialogInterface dialog) {
							replyInput.setFocusable(true);
							replyInput.setFocusableInTouchMode(true);
							replyInput.requestFocus();
							((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
									.showSoftInput(replyInput, 0);
						}
					});
					replyDialog.show();
				} else {
					LoadingDialogUtil.showToast(
							CommunityArticleDetailActivity.this, "请先登录");
					if (PrefUtil.getBoolean(
							FifthAveApplication.getContext(),
							"is_fast_login", true)) {
						startActivity(new Intent(
								CommunityArticleDetailActivity.this,
								FastLoginActivity.class));
					} else {
						startActivity(new Intent(
								CommunityArticleDetailActivity.this,
								AccountPasswordLoginActivity.class));
					}
				}
			}

		});
	}

	/**
	 * 发送评论
	 */
	private void sendComment() {
		// Returns without sending when no detail has been loaded.
		if (articleDetail == null) {
			return;
		}
		// Sends the id from the detail reply together with the current input text and the
		// replyToId stored by showCommentDialog.
		RequestApi.addArticleComments(articleDetail.getId(),
				replyInput.getText().toString(), replyToId,
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {

					}

					@Override
					public void onRequestSuccess(int requestCode,
							int resultCode, Result<?> result) {
						if ("ok".equals(result.getResult_code())) {
							LoadingDialogUtil.showToast(
									CommunityArticleDetailActivity.this,
									StringUtil.formatMessage(result.getResult_msg()));
							// Reloads page "1" of the comments so the new comment appears.
							loadComments();
							
							// 发送评论后，广播该文章已被评论
							Intent intent = new Intent();
							// Tells other receivers of this action that the article, identified by
							// its detail id, now has a comment, flagged by "article_is_comment" =
							// "1".
							intent.setAction("com.telveno.android.article.zan");
							intent.putExtra("articleId", articleDetail.getId());
							intent.putExtra("article_is_comment", "1");
							sendBroadcast(intent);
						} else {
							LoadingDialogUtil.showToast(
									CommunityArticleDetailActivity.this,
									StringUtil.formatMessage(result.getResult_msg()));
						}
					}

					@Override
					public void onRequestError(int requestCode,
							Throwable throwable) {
						// A failed request only shows a toast; the typed text was already cleared
						// by the send handler.
						LoadingDialogUtil.showToast(
								CommunityArticleDetailActivity.this, "评论失败");
					}
				});
	}
}
