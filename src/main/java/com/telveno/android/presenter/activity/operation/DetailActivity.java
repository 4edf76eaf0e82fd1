/*
 * Shows a web page, given by the intent extras "url", "title", "shareurlPicture" and "content",
 * inside a pull-to-refresh WebView, with share and pull-down reload switched by "isshowshare" and
 * "isRefresh". The WebViewClient screens each navigation: some addresses close the screen or set a
 * result, and UrlManager may then consume the link. When the url's path has at least three
 * segments, a promote request replaces the title, url, image and text that reload and sharing use
 * afterward. The shared flag GlobleContants.BACK_TO_MAIN makes back actions open MainActivity, and
 * it is cleared when the activity is destroyed.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ArticlePromoteData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.util.List;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton, shareButton;
	private RelativeLayout noConnectionLayout;
	private WebView mWebView;
	private PullToRefreshWebView refreshWebView;
	private String shareImageUrl;// 分享图片地址 mTitle标题 mUrl路径
	private String mTitle, mUrl, mContent;
	/**
	 * Result code set when the page navigates to a brand address, so the screen that started this
	 * one can react to it.
	 */
	public static final int RESULT_BRAND = 1004;
	private TextView connection_button;
	private FrameLayout fullscreenContainer;
	private LinearLayout content_layout;
	private TextView mTvTitle;
	/**
	 * Base for the rebuilt share link and for one of the home-page matches in
	 * shouldOverrideUrlLoading.
	 */
	private String mobileUrl = "http://m.shop.example";
	/**
	 * Read once when the activity is created; the brand match compares against it.
	 */
	private String apiHost = ApiConfig.getInstance().getBaseUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		refreshWebView = (PullToRefreshWebView) findViewById(R.id.wv_detail);
		mWebView = refreshWebView.getRefreshableView();
		backButton = (ImageView) findViewById(R.id.simple_back);
		mTvTitle = (TextView) findViewById(R.id.simple_title);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		fullscreenContainer = (FrameLayout) findViewById(R.id.fl_fullscreen_video);
		content_layout = (LinearLayout) findViewById(R.id.ll_detailweb_content);
		mWebView.setVisibility(View.VISIBLE);
		mTitle = getIntent().getStringExtra("title");
		mUrl = getIntent().getStringExtra("url");
		shareImageUrl = getIntent().getStringExtra("shareurlPicture");
		mContent = getIntent().getStringExtra("content");

		noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
		connection_button = (TextView) findViewById(R.id.tv_connection);
		connection_button.setOnClickListener(this);

		if (mTitle != null) {
			mTvTitle.setText(mTitle);
		}

		// 如果isshowshare是true，就显示，否则就不显示
		if (getIntent().getBooleanExtra("isshowshare", false)) {
			shareButton.setVisibility(View.VISIBLE);
		}

		// isRefresh为false时不能下拉刷新
		if (getIntent().getBooleanExtra("isRefresh", true)) {
			refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			refreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		PullToRefreshUtil.initRefreshView(refreshWebView);
		backButton.setOnClickListener(this);

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {

					Logger.logDebug("Url_webview", url);

					// Home-page addresses close this screen, opening MainActivity first when
					// BACK_TO_MAIN is set; brand addresses also set RESULT_BRAND, and the credit
					// callback paths just close. None of these branches returns, so the url still
					// goes on to UrlManager below.
					if (url.equals(mobileUrl + "/")
							|| url.equals("http://www.shop.example")
							|| url.equals("http://iosv200.restful.shop.example")
							|| url.equals("http://iosv200.restful.shop.example/")
							|| url.equals("http://www.shop.example/")
							|| url.equals("http://www.shop.example")) {
						if (GlobleContants.BACK_TO_MAIN) {
							startActivity(new Intent(DetailActivity.this,
									MainActivity.class));
							finish();
						} else {
							AppManager.getInstance().finishActivityOfClass(
									DetailActivity.class);
						}

					} else if (url.equals(apiHost + "/brand")
							|| url.equals("http://www.shop.example/brand")) {
						setResult(RESULT_BRAND);
						AppManager.getInstance().finishActivityOfClass(
								DetailActivity.class);
					} else if (url.contains("shopcredit/creditbackurl")) {
						AppManager.getInstance().finishActivityOfClass(
								DetailActivity.class);
					} else if (url.contains("shopcredit/repaybackurl")) {
						AppManager.getInstance().finishActivityOfClass(
								DetailActivity.class);
					}

				}
				// A true reply from UrlManager means the link was handled and the WebView does not
				// load it; otherwise the default WebViewClient behavior applies.
				if (UrlManager.getInstance().handlerUrl(url)) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Paired with the hide in onPageFinished, which also ends the pull animation of a
				// pull-down reload.
				LoadingDialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				refreshWebView.onRefreshComplete();
				LoadingDialog.hide();
			}

		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onHideCustomView() {
				// Undoes onShowCustomView in reverse: removes the custom view, clears
				// FLAG_FULLSCREEN through the window attributes and FLAG_LAYOUT_NO_LIMITS through
				// clearFlags, then sets portrait.
				fullscreenContainer.removeAllViews();
				fullscreenContainer.setVisibility(View.GONE);
				// 取消全屏模式
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				DetailActivity.this.getWindow().setAttributes(attrs);
				DetailActivity.this.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				// 竖屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				super.onHideCustomView();
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Full-screen page content such as video is placed in fullscreenContainer, and the
				// window goes full screen and landscape until onHideCustomView.
				fullscreenContainer.addView(view);
				fullscreenContainer.setVisibility(View.VISIBLE);

				// 设置全屏模式，隐藏状态栏
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				DetailActivity.this.getWindow().setAttributes(attrs);
				DetailActivity.this.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				// 横屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				super.onShowCustomView(view, callback);
			}
		});
		shareButton.setOnClickListener(this);
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with mWebView.onPause in onStop, so page activity pauses while the screen is
		// hidden and resumes when it returns.
		mWebView.onResume();
	}

	/**
	 * 检测网络
	 */
	private boolean checkNetworkState() {
		boolean flag = false;
		// Shows either the WebView or the no-connection layout; the return value tells initData
		// whether to load.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			mWebView.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
		} else {
			mWebView.setVisibility(View.VISIBLE);
			noConnectionLayout.setVisibility(View.GONE);
			flag = true;
		}
		return flag;
	}

	private void initData() {
		// Everything below runs only with a network; without one, the tv_connection button calls
		// initData again, which repeats these settings and sets a new refresh listener.
		if (checkNetworkState()) {
			// Its request is asynchronous, so the page below loads from the intent's url; a
			// successful promote reply replaces mUrl afterward, and the next pull-down reload and
			// the share link use the new value.
			goArticlePromote(mUrl);

			WebSettings setting = mWebView.getSettings();
			setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			setting.setUseWideViewPort(true);
			setting.setLoadWithOverviewMode(true);
			// The cache is bypassed, so each load and reload fetches the page again.
			setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
			setting.setJavaScriptEnabled(true);
			if (mUrl != null) {
				mWebView.loadUrl(mUrl);
				LoadingDialog.show();
			}
			refreshWebView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

						@Override
						public void onRefresh(PullToRefreshBase<WebView> refreshView) {
							if (mUrl != null) {
								mWebView.loadUrl(mUrl);
								LoadingDialog.show();
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_connection:// 网络连接按钮
			initData();
			break;
		case R.id.simple_back:
			// Unlike the back key, this button does not step through WebView history; it always
			// closes the screen.
			if (GlobleContants.BACK_TO_MAIN) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				finish();
			}
			break;
		case R.id.iv_share:
			if (GlobleContants.SPECIAL || GlobleContants.FLAG_SHIP
					|| GlobleContants.COMMODITY || GlobleContants.VIDEO) {
				if (GlobleContants.SPECIAL) {
					// Sharing clears SPECIAL; the other flags are left as they are.
					GlobleContants.SPECIAL = false;
				} else if (GlobleContants.FLAG_SHIP) {

				} else if (GlobleContants.COMMODITY) {

				} else if (GlobleContants.VIDEO) {

				}
			}
			if (GlobleContants.MEMBER) {

			}
			String shareUrl = mUrl;
			// Promote article links are rebuilt on mobileUrl from the last path part. Example:
			// ".../article/promote/42" splits to a last element "42" and becomes mobileUrl +
			// "/article/promote/42"; a trailing slash changes nothing, because split drops
			// trailing empty strings.
			if (mUrl != null && mUrl.contains("article/promote")) {
				String[] str = mUrl.split("/");
				shareUrl = mobileUrl + "/article/promote/" + str[str.length - 1];
			}
			
			ShareDialog.showShareDialog(this, mContent, mTitle, shareImageUrl, shareUrl);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LoadingDialog.hide();
		mWebView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoadingDialog.hide();
		// Cleared on destroy, so later screens get the normal back behavior unless a caller sets
		// the flag again.
		GlobleContants.BACK_TO_MAIN = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void goArticlePromote(String mUrl2) {

		// Example: a url whose path is "/article/promote/42" yields the segments article, promote
		// and 42, and the third, "42", becomes promote_id; a url with fewer segments sends no
		// request.
		Uri uri = mUrl2 == null ? null : Uri.parse(mUrl2);
		if (uri != null) {
			// 获取到uri后，取得id的值
			List<String> list = uri.getPathSegments();
			if (null != list && list.size() >= 3) {
				String promote_id = list.get(2);
				mUrl2 = ApiConfig.getInstance().getBaseUrl()
						+ "/rpchome/promote/"
						+ promote_id;

				RequestApi.promoteArticle(promote_id,
						new RequestListener() {
							@Override
							public void onRequestStart(int requestCode) {
								LoadingDialog.show();
							}

							@Override
							public void onRequestSuccess(int requestCode,
									int statusCode, Result<?> object) {
								LoadingDialog.hide();
								if ("ok".equals(object
										.getResult_code())) {
									ArticlePromoteData tempdata = (ArticlePromoteData) object
											.getData();
									if (tempdata != null) {
										// A title from the intent is kept; url, image and content
										// are replaced by the reply's values even when these are
										// null.
										if (TextUtils.isEmpty(mTitle)) {
											mTitle = tempdata.getSpec_title();
										}

										mTvTitle.setText(mTitle);
										mUrl = tempdata.getSpec_url();
										shareImageUrl = tempdata.getThumb();
										mContent = tempdata.getContent();
									}
								}
							}

							@Override
							public void onRequestError(int requestCode,
									Throwable error) {
								// A failed request leaves the intent's values in place.
								LoadingDialog.hide();
							}
						});
			}
		}
	}

	// 拦截返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With BACK_TO_MAIN set, the key opens MainActivity and closes this screen; otherwise it
		// steps back through the WebView's history, and only when no history is left does the
		// default handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (GlobleContants.BACK_TO_MAIN) {
				startActivity(new Intent(DetailActivity.this, MainActivity.class));
				finish();
				return true;
			} else if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
