/*
 * Loads a promotional web page whose address comes from a server request, and handles the page's
 * navigation, share links and JavaScript dialogs natively. onCreate binds the views, then initData
 * checks the network. With no network the web view is swapped for a retry view whose click runs
 * initData again. With a network, loadWebUrl fetches the page address. Its success callback loads
 * the page and sets up the WebView settings, the WebViewClient and the WebChromeClient. The url
 * field fetched there is loaded again on every onResume.
 */
package com.telveno.android.presenter.activity.commodity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.UrlParamUtil;
import com.telveno.android.component.customview.ProgressWebView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.GetWebViewUrlData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;

import java.net.URLDecoder;
import java.util.Map;

public class HomeActivitiesActivity extends BaseActivity implements OnClickListener {

	private ProgressWebView webView;
	private RelativeLayout noConnectionLayout;
	private TextView connectionRetryView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_activities);
		initUI();

		initNoConnectionViews();

		initData();
	}

	private void initData() {
		if (checkNetworkState()) {
			loadWebUrl();
		}
	}

	/**
	 * 判断网络是否可用状态，可用则显示webview
	 * 
	 * @return
	 */
	private boolean checkNetworkState() {
		// The method has two uses: its return value gates the page request, and it leaves exactly
		// one of the web view and the no-connection layout visible.
		boolean flag = false;
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// 没连接
			webView.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
		} else {
			// 有网
			webView.setVisibility(View.VISIBLE);
			noConnectionLayout.setVisibility(View.GONE);
			flag = true;
		}
		return flag;
	}

	/**
	 * 初始化网络异常时显示的view
	 */
	private void initNoConnectionViews() {
		noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
		connectionRetryView = (TextView) findViewById(R.id.tv_connection);
		connectionRetryView.setOnClickListener(this);
	}

	/**
	 * 获取活动页的web路径并加载
	 */
	private void loadWebUrl() {
		// The callback stores the fetched address in the url field, which onResume reloads later.
		// Clients and settings are only set once a request succeeds.
		RequestApi.promotePageWebView(new RequestListener() {
			
			@Override
			public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
				LoadingDialog.hide();
				GetWebViewUrlData wenViewUrl = (GetWebViewUrlData)result.getData();
				// The page address is taken from the getLuckly_day field of the response data.
				url = wenViewUrl.getLuckly_day();
				webView.loadUrl(url);
				
				
				WebSettings settings = webView.getSettings();
				webView.getContentHeight();
				settings.setSupportZoom(true);// 支持缩放
				settings.setJavaScriptEnabled(true);// 支持js
				settings.setJavaScriptCanOpenWindowsAutomatically(true);
				settings.setUseWideViewPort(true);//将图片调整到适合webview的大小  
				settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
				settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
				// The client keeps all link handling inside this activity; every branch of
				// shouldOverrideUrlLoading returns true, so the WebView never navigates on its
				// own.
				webView.setWebViewClient(new WebViewClient() {

					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						// Any certificate error cancels the load instead of going ahead, so such a
						// page stays blank.
						handler.cancel(); // 证书校验失败时取消加载
					}
					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Navigation to one fixed login address is handed to UrlManager instead of
						// being loaded in this view.
						if ("http://m.shop.example/user/login".equals(url)) {
							UrlManager.getInstance().handlerUrl(url);
						} else if(url.contains("lucknine/share")){//分享
							Log.e("url-----------", url);
							
							// The query is parsed first and then each of title, content, url
							// and img is decoded on its own. Any of them is null when absent.
							Map<String, String> prmoteParams = UrlParamUtil.parseQueryParams(url);
							String title = decodeParam(prmoteParams.get("title"));
							String content = decodeParam(prmoteParams.get("content"));
							String shareUrl = decodeParam(prmoteParams.get("url"));
							String img = decodeParam(prmoteParams.get("img"));
							// A share address containing article/promote is rebuilt from its last
							// path segment, for example ".../article/promote/123" keeps "123"
							// under the fixed base address. Other addresses, null included, are
							// passed to the dialog unchanged.
							if (shareUrl != null && shareUrl.contains("article/promote")) {
								String[] split = shareUrl.split("/");
								shareUrl = "http://m.shop.example/article/promote/" + split[split.length - 1];
								ShareDialog.showShareDialog(HomeActivitiesActivity.this, content, title, img, shareUrl);
							} else {
								ShareDialog.showShareDialog(HomeActivitiesActivity.this, content, title, img, shareUrl);
							}
						} else{
							// Ordinary links are loaded in the same view, so browsing stays inside
							// this activity.
							view.loadUrl(url);
						}
						return true;
					}

					@Override
					@TargetApi(Build.VERSION_CODES.KITKAT)
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						
					}
					
					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
					}
				});

				webView.setWebChromeClient(new WebChromeClient() {
					// 处理javascript中的alert
					@Override
					public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
						// 构建一个Builder来显示网页中的对话框
						AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivitiesActivity.this);
						builder.setTitle("温馨提示");
						builder.setMessage(message);
						builder.setPositiveButton("确定", null);
						// Consuming every key, back included, together with setCancelable(false),
						// means only the OK button closes the dialog.
						builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								return true;
							}
						});
						builder.setCancelable(false);
						builder.create().show();
						result.confirm();
						return true;
					}

					// 处理javascript中的confirm
					@Override
					public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
						AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivitiesActivity.this);
						builder.setTitle("温馨提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
						});
						builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								result.cancel();
							}
						});

						// 屏蔽keycode等于84之类的按键
						builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								return true;
							}
						});
						builder.create().show();
						return true;
					}

					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						// 隐藏进度条
						if (newProgress == 100) {
							webView.hideProgress();
						} else {
							webView.setProgress(newProgress);
						}
						
						 super.onProgressChanged(view, newProgress);
					}
				});
			}
			
			@Override
			public void onRequestStart(int requestId) {
				LoadingDialog.show();
			}
			
			@Override
			public void onRequestError(int requestId, Throwable error) {
				LoadingDialog.hide();
			}
		});
		
	}

	/**
	 * Null passes through so a missing query parameter stays null. The one-argument
	 * URLDecoder.decode uses the platform default charset and turns "%20" and "+" into spaces.
	 */
	private static String decodeParam(String value) {
		return value == null ? null : URLDecoder.decode(value);
	}

	private void initUI() {
		webView = (ProgressWebView) findViewById(R.id.web_view);
		findViewById(R.id.ib_back_homeactivities).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This reloads the stored url each time the activity comes back to the front. That
		// includes the first resume, which comes right after onCreate.
		if (webView != null) {// 返回时重新加载
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back_homeactivities:
				finish();
				break;
			case R.id.tv_connection:
				// Retry runs the network check again and, if there is a connection, requests the
				// page address again. The case then falls through to default, which only breaks.
				initData();
			default:
				break;
		}
	}
}
