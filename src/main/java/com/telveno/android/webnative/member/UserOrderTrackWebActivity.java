/*
 * Shows an order's number and payment method, then loads its shipping status page in a WebView,
 * with a loading dialog shown while pages load. The page URL is the server host read from manifest
 * meta-data, followed by the shipping-info endpoint. Its query is built in a fixed order: first
 * the common parameters except mtoken, sorted by key, then order_sn, mtoken and a signature
 * derived from the order number.
 */
package com.telveno.android.webnative.member;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 订单物流状态
 */
public class UserOrderTrackWebActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView iv_track_back;
	private WebView logistics_web;
	/**
	 * Filled from the "order_sn" extra.
	 */
	private TextView tv_order_num;
	/**
	 * Filled from the "pay_method" extra.
	 */
	private TextView tv_order_paytype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_order_track);
		// initUI finds the views and configures the WebView, and it must run first, because
		// initData writes to those views and loads the page.
		initUI();
		initData();
	}

	/**
	 * Builds the same parameter set as the scan screen, plus channelid, which is read from the
	 * "UMENG_CHANNEL" meta-data entry.
	 */
	private Map<String, String> getCommomParameters() {
		String appversion = DeviceInfo.getVersionCode()+"";
		String sversion = "Android " + DeviceInfo.getSystemVersion();
		String pid = "2";
		String did = DeviceInfo.getDeviceId();
		String dname = DeviceInfo.getDeviceModel();
		String screen = DeviceInfo.getScreenSizeWithSeparator(",");
		String channelid = DeviceInfo.getMetaData("UMENG_CHANNEL");
		String mtoken = com.telveno.android.util.PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "0");
		
		//请求时间
		long now = System.currentTimeMillis();
		// Request time in whole seconds, e.g. 1700000000123 ms gives "1700000000".
		String rtime = now / 1000 + "";
		
		Map<String,String> h5Params = new HashMap<String, String>();
		h5Params.put("did", did);
		h5Params.put("dname", dname);
		h5Params.put("sversion", sversion);
		h5Params.put("screen", screen);
		h5Params.put("pid", pid);
		h5Params.put("rtime", rtime);
		h5Params.put("appversion", appversion);
		h5Params.put("mtoken", mtoken);
		h5Params.put("channelid", channelid);
		return h5Params;
	}

	private void initData() {
		//订单号
		Bundle tracknumbundle = this.getIntent().getExtras();
		// The intent must carry extras holding "order_sn" and "pay_method"; they are read without
		// a null check.
		String order_sn = tracknumbundle.getString("order_sn");
		String pay_method =tracknumbundle.getString("pay_method");
		tv_order_num.setText(order_sn);
		tv_order_paytype.setText(pay_method);
		
		//流程
		String trackurl = getServerHost(FifthAveApplication.getInstance()) + File.separator + ApiEndpoints.UcenterShippingInfo;
		// This mtoken falls back to "0". It is appended after the sorted block and taken out of the
		// common parameters, so the query carries one mtoken entry.
		String mtoken = com.telveno.android.util.PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "0");
		//签名
		String sign = RequestParameterFactory.getInstance().buildOrderSignature(order_sn);
		
		//Url拼接，处理排序
		Map<String,String> h5Params = getCommomParameters();
		// Dropping mtoken leaves eight keys, so the sorted block is never empty and the "&"
		// appended after it in the query always has a pair in front of it.
		h5Params.remove("mtoken");
		String [] h5keys = h5Params.keySet().toArray(new String[h5Params.keySet().size()]);
		
		// Sorted order here includes channelid, e.g. appversion, channelid, did, dname,
		// pid, rtime, screen, sversion.
		Arrays.sort(h5keys); //字典排序
		StringBuilder h5param = new StringBuilder();
		// Joins the pairs as key=value, separating them with "&" and putting no separator before
		// the first.
		for (int i = 0; i < h5keys.length; i++) {
			if(i == 0){
			  h5param.append(h5keys[i] + "="+ h5Params.get(h5keys[i]));
			}else{
			  h5param.append("&" + h5keys[i] + "="+ h5Params.get(h5keys[i]));
			}
		}
		String h5listString = h5param.toString().trim();
		
		// Yields e.g. "appversion=…&channelid=…&…&sversion=…&order_sn=S1&mtoken=T&sign=X", with
		// the three order fields always placed after the sorted block.
		String serverUrl = h5listString+"&order_sn="+order_sn+ "&mtoken="+mtoken + "&sign="+sign;
		String Url = trackurl + "?" + serverUrl;
		// Logs only the base URL, so the query with its token and signature stays out of the log.
		Logger.logError("URL", "-----------------------"+trackurl);
		logistics_web.loadUrl(Url);//订单流程
		logistics_web.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LoadingDialog.hide();//隐藏进度条
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				//显示进度条
				LoadingDialog.show();
			}
		
		});
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Hides the dialog when the screen leaves view during a load, because onPageFinished may
		// not run after that.
		LoadingDialog.hide();
	}
	
	private void initUI() {
		tv_order_num = (TextView) findViewById(R.id.tv_order_track_num); //订单号
		tv_order_paytype = (TextView) findViewById(R.id.tv_order_paytype); //支付方式
		logistics_web = (WebView) findViewById(R.id.wb_order_track_logistics);
		iv_track_back = (ImageView) findViewById(R.id.iv_order_track_back);
		iv_track_back.setOnClickListener(this);
		
		//WebView设置
		WebSettings webSettings = logistics_web.getSettings();     
		webSettings.setJavaScriptEnabled(true);         //支持javascript
		webSettings.setLoadsImagesAutomatically(true);  //支持加载图片
		webSettings.setUseWideViewPort(true);           //将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕的大小
		webSettings.setSupportZoom(true);               //支持缩放
		webSettings.setBuiltInZoomControls(true);       //设置显示缩放按钮
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow registers this listener, so any click it receives closes the screen.
		finish();
	}
	
	/**
	 * Server Host address.
	 **/
	private static String mServerHost = null;
	/**
	 * Name of server host in manifest meta data.
	 */
	private static final String META_NAME_SERVER = "app.server";
	private static final String TAG = "APPUtil";
	/**
	 * Return the server host address by "app.server" in manifest meta data.
	 */
	public static String getServerHost(Application application) {
		// Reads the "app.server" meta-data entry on every call. It returns that value, or null if
		// the package lookup fails or the entry is absent, and it also stores a found value in
		// mServerHost.
		String host = null;
		PackageManager pm = application.getPackageManager();
		String serverHost;
		try {
			serverHost = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString(META_NAME_SERVER);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			serverHost = null;
		}
		if (null == serverHost) {
			Log.e(TAG, "Reading server host from AndroidManifest.xml failed.");
		} else {
			mServerHost = serverHost;
			Log.i(TAG, "[meta-data] ServerHost=" + serverHost);
			host = mServerHost;
		}
		return host;
	}
}
