/*
 * Opens the barcode scanner screen for a web page and replies with bare success, {"code":0}, at
 * once. The reply comes before any scan, so it never carries scanned content.
 */
package com.telveno.android.webhandler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.telveno.android.webhandler.entity.Parameter;
import com.telveno.android.webhandler.entity.ScanParameter;
import com.zxing.android.CaptureActivity;

/**
 * 网页打开扫码页面, 扫到的内容由扫码页面处理.
 */
public class CodeScannerHandler {

	public static void handle(WebView view, String url, Activity activity) {
		ScanParameter parameter = Parameter.parse(url, new ScanParameter());
		// Started from the calling activity, so the scanner opens on top of the page's screen.
		activity.startActivity(new Intent(activity, CaptureActivity.class));
		parameter.reply(view, WebResult.ok(null, null));
	}
}
