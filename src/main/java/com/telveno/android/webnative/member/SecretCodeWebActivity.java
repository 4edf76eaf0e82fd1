/*
 * Opens a scanned URL in a WebView, showing a loading dialog while each page loads and hiding it
 * when the page finishes. When the URL's host matches the app's server host, the device and
 * session parameters from getCommomParameters are sorted by key and appended as a query string.
 * URLs on any other host are loaded unchanged, so those parameters go only to the app's server.
 * The back arrow closes the screen.
 */
package com.telveno.android.webnative.member;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.config.OrderRequest;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫码后打开的网页，URL附带按字典排序的公共参数
 */
public class SecretCodeWebActivity extends BaseActivity {
	
	/**
	 * Back arrow; its click finishes the activity.
	 */
	private ImageView mImgBack;
	/**
	 * WebView that shows the scanned page; initData uses it, so initUI has to assign it first.
	 */
	private WebView wb_scancode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_secret_code_web);
		// initUI must run before initData, because initData configures and loads wb_scancode,
		// which initUI looks up.
		initUI();
		initData();
	}

	private void initData() {
		
		WebSettings ws = wb_scancode.getSettings(); 
		ws.setJavaScriptEnabled(true);            //支持javascript
		ws.setLoadsImagesAutomatically(true);     //支持加载图片
		ws.setUseWideViewPort(true);              //将图片调整到适合webview的大小
		ws.setLoadWithOverviewMode(true);         // 缩放至屏幕的大小
		ws.setSupportZoom(true);                  //支持缩放
		ws.setBuiltInZoomControls(true);          //设置显示缩放按钮
		
		// The launching intent has to carry extras containing "ScanCodeWebUrl"; this method reads
		// them without a null check.
		Bundle scanbundle = this.getIntent().getExtras();
		String scancodeurl = scanbundle.getString("ScanCodeWebUrl");
		//Url拼接
		Map<String,String> h5valueMap = getCommomParameters();
		// Copies the keys into an array so they can be sorted; for the map built below that is
		// eight keys.
		String [] h5keys = h5valueMap.keySet().toArray(new String[h5valueMap.keySet().size()]);
		
		// Strings sort by character code, giving appversion, did, dname, mtoken, pid, rtime,
		// screen, sversion.
		Arrays.sort(h5keys); //字典排序
		StringBuilder h5param = new StringBuilder();
		// Joins the pairs as key=value, putting "&" before every pair except the first, so the
		// block has no leading separator; values are appended as they are.
		for (int i = 0; i < h5keys.length; i++) {
			if(i == 0){
			  h5param.append(h5keys[i] + "="+ h5valueMap.get(h5keys[i]));
			}else{
			  h5param.append("&" + h5keys[i] + "="+ h5valueMap.get(h5keys[i]));
			}
		}
		String h5listString = h5param.toString().trim();
		String scanurl = isServerUrl(scancodeurl) ? scancodeurl + (scancodeurl.contains("?") ? "&" : "?") + h5listString : scancodeurl;
		
		wb_scancode.loadUrl(scanurl);
		wb_scancode.setWebViewClient(new WebViewClient(){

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

	private void initUI() {
		mImgBack = (ImageView)findViewById(R.id.iv_scancode_back);
		wb_scancode =(WebView)findViewById(R.id.wb_scancode);
		//返回
		ViewUtil.expandTouchArea(mImgBack, 25, 25, 25, 25);
		
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
	}

	/**
	 * 是否为本应用服务器地址
	 */
	private boolean isServerUrl(String url) {
		// Compares only the host part of each URL, ignoring case; scheme, port and path play no
		// part.
		String server = OrderRequest.getServerHost(FifthAveApplication.getInstance());
		// A null URL or a missing server address counts as not the app's server.
		if (url == null || server == null) {
			return false;
		}
		// If either URL has no parsable host, the result is false: host null fails the first
		// check, and equalsIgnoreCase(null) returns false.
		String host = Uri.parse(url).getHost();
		String serverHost = Uri.parse(server).getHost();
		return host != null && host.equalsIgnoreCase(serverHost);
	}

	/**
	 * 请求公共参数拼接
	 */
	private  Map<String, String> getCommomParameters() {
	    String mtoken = com.telveno.android.util.PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "0");
		//系统版本
		String sversion = "Android " + DeviceInfo.getSystemVersion();
		//屏幕分辨
		String screen = DeviceInfo.getScreenSizeWithSeparator(",");
		//设备名
		String dname = DeviceInfo.getDeviceModel();
		//app版本
		String appversion = DeviceInfo.getVersionCode()+"";
		//设备号
		String did = DeviceInfo.getDeviceId();
		// Fixed platform id sent with every request from this screen.
		String pid = "2";
		//请求时间
		long now = System.currentTimeMillis();
		
		// Integer division turns milliseconds into whole seconds, e.g. 1700000000123 becomes
		// "1700000000".
		String rtime = now/1000 + "";
		//请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("did", did);
		params.put("dname", dname);
		params.put("sversion", sversion);
		params.put("screen", screen);
		params.put("pid", pid);
		params.put("rtime", rtime);
		params.put("appversion", appversion);
		params.put("mtoken",mtoken);
		return params;
	}
	
	

}
