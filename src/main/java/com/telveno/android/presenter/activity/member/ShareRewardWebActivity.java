/*
 * Shows a web page for one activity and lets the user share it. The activity_id extra is sent to
 * "rpccps/get_activity_url"; on an "ok" reply the returned activity_url is loaded into the WebView
 * and the reply is kept for the share button. The WebViewClient checks each navigation against
 * fixed site addresses to finish DetailActivity screens, setting RESULT_BRAND for brand addresses,
 * then lets UrlManager decide whether the WebView loads the URL itself. The back key steps back
 * through web history before leaving the screen.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.GetActivityUrlData;
import com.telveno.android.model.member.GetActivityUrlParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.DetailActivity;
import com.telveno.android.webnative.app.UrlManager;

/**
 * 活动分享页面
 */
public class ShareRewardWebActivity extends BaseActivity implements OnClickListener,RequestListener{
	
	private RelativeLayout backLayout;
	private WebView mWebView;
	private TextView shareFriendsText;
	/**
	 * Result code set for the caller when the page navigates to a brand address.
	 */
	public static final int RESULT_BRAND = 1004;
	/**
	 * Stays null until an "ok" reply arrives; shareActivity checks it.
	 */
	private GetActivityUrlData activityUrlData;
	private static final int REQUEST_ACTIVITY_URL = 0x00;
	private String activityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_reward_web);
		initView();
		initListener();
		initData();
		initWebView();
	}

	private void initData() {
		// Null if the starting intent lacks this extra; the value goes to withActivityId
		// unchanged.
		activityId = getIntent().getStringExtra("activity_id");
		requestActivityUrl();
	}

	private void requestActivityUrl() {
		LoadingDialog.show();
		RequestManager.getInstance().request(REQUEST_ACTIVITY_URL, "post", "rpccps/get_activity_url", 
												RequestParameterFactory.getInstance().withActivityId(activityId), 
												new GetActivityUrlParser(), this);
	}

	private void initListener() {
		backLayout.setOnClickListener(this);
		shareFriendsText.setOnClickListener(this);
	}

	private void initView() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		mWebView = (WebView) findViewById(R.id.web_view);
		shareFriendsText = (TextView) findViewById(R.id.tv_share_friends);
	}
	
	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		// Wide viewport together with overview mode scales the page to fit the screen width.
		webSettings.setLoadWithOverviewMode(true);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {
					Logger.logDebug("Url_webview", url);
					// Matching is by exact string, so an address with a different path or a query
					// string falls through to UrlManager only.
					if (url.equals("http://m.shop.example/")
						|| url.equals("http://www.shop.example")
						|| url.equals("http://iosv200.restful.shop.example")
						|| url.equals("http://iosv200.restful.shop.example/")
						|| url.equals("http://www.shop.example/")
						|| url.equals("http://www.shop.example")) {
						// Neither branch returns, so the URL still goes to UrlManager below, and
						// this screen is not finished here.
						AppManager.getInstance().finishActivityOfClass(DetailActivity.class);
					} else if (url.equals(
							ApiConfig.getInstance().getBaseUrl() + "/brand") ||
							url.equals("http://www.shop.example/brand")) {
						// The result is set before DetailActivity screens are finished, so the
						// code is recorded for whoever started this screen once it closes.
						setResult(RESULT_BRAND);
						AppManager.getInstance().finishActivityOfClass(DetailActivity.class);
					}
				}

				// Returning true means UrlManager took the URL and the WebView does not load it;
				// otherwise the WebViewClient default decides.
				boolean handlerStatus = UrlManager.getInstance().handlerUrl(url);
				return handlerStatus ? true : super.shouldOverrideUrlLoading(view, url);
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_share_friends:
			shareActivity();
			break;
		default:
			break;
		}
	}

	private void shareActivity() {
		// share data arrives with the activity url request
		if (activityUrlData == null) {
			// A tap before a successful reply does nothing.
			return;
		}
		ShareDialog.showShareDialog(this, activityUrlData.getShare_desc(), activityUrlData.getShare_title(), 
				activityUrlData.getShare_img(), activityUrlData.getShare_url());
	}

	@Override
	public void onRequestStart(int requestCode) {
		
	}

	@Override
	public void onRequestSuccess(int requestCode, int status,
			Result<?> result) {
		LoadingDialog.hide();
		switch (requestCode) {
		case REQUEST_ACTIVITY_URL:
			// Any result code other than "ok" leaves the page blank and sharing unavailable.
			if (result.getResult_code().equals("ok")) {
				activityUrlData = (GetActivityUrlData) result.getData();
				mWebView.loadUrl(activityUrlData.getActivity_url());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; only when there is none does the default
		// handling close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    LoadingDialog.hide();
	}
}
