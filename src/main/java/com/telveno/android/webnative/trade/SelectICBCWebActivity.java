/*
 * Opens the payment web page for an order number passed in the intent extras. The URL is the
 * server host plus "rpcpay/paywebview", with a query string produced by RequestParams.toString
 * from the parameters that withOrderSnG builds for that order. A loading dialog is shown while
 * each page loads and hidden when it finishes; the back arrow closes the screen.
 */
package com.telveno.android.webnative.trade;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.config.OrderRequest;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.Map;

/**
 * 按订单号打开支付网页
 */
public class SelectICBCWebActivity extends Activity{
	
	private WebView mUnionPayWeb;
	private ImageView iv_back;
	private Map<String,String> paramsValue;
    private String Url = ApiEndpoints.PayUpop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_icbc_pay);
		// initUI must run first, because initData loads the page into the WebView that initUI
		// finds and configures.
		initUI();
		initData();
	}

	private void initUI() {
		mUnionPayWeb =(WebView)findViewById(R.id.wb_select_unionpay);
		iv_back = (ImageView)findViewById(R.id.iv_title_back);
		
		//WebView设置
		WebSettings webSettings = mUnionPayWeb.getSettings();     
		webSettings.setJavaScriptEnabled(true);         //支持javascript
		webSettings.setLoadsImagesAutomatically(true);  //支持加载图片
		webSettings.setUseWideViewPort(true);           //将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕的大小
		webSettings.setSupportZoom(true);               //支持缩放
		webSettings.setBuiltInZoomControls(true);       //设置显示缩放按钮
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		
	}

	private void initData() {
		// This local Url hides the field of the same name; the page address is built here from the
		// server host.
		String Url = OrderRequest.getServerHost(FifthAveApplication.getInstance()) + File.separator + "rpcpay/paywebview";
		//接收支付号
		Bundle payidBundle = this.getIntent().getExtras();
		// The intent must carry extras with "order_sn"; it is read without a null check.
		String order_sn = payidBundle.getString("order_sn");
		String mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", null);
		
		RequestParams paramsValue = RequestParameterFactory.getInstance().withOrderSnG(order_sn);
		// The query string comes entirely from the RequestParams built for the order, e.g.
		// "<host>/rpcpay/paywebview?<params>".
		String congfInfo = Url +"?"+ paramsValue.toString();
		mUnionPayWeb.loadUrl(congfInfo);
		// Shows the loading dialog when a page starts and hides it when the page finishes,
		// including later navigations inside the page.
		mUnionPayWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LoadingDialog.hide();// 隐藏进度条
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// 显示进度条
				LoadingDialog.show();
			}

		});
		
		
	}
	
	
	

}
