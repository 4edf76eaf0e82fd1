/*
 * Wraps a web-to-native request URL. parse stores the parsed Uri in the given instance and returns
 * it under its own type, get reads query values on demand, and reply calls the page's JavaScript
 * callback with a JSON result. parse must run before get or reply.
 */
package com.telveno.android.webhandler.entity;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 网页调用原生功能的参数: js2android://com.telveno.android/tool/<工具>?method=...&callback=...
 * 结果以 JSON 交给网页的 callback 函数.
 */
public class Parameter {

	private Uri uri;

	public static <T extends Parameter> T parse(String url, T parameter) {
		((Parameter) parameter).uri = Uri.parse(url);
		return parameter;
	}

	public String getMethod() {
		return get("method");
	}

	public String get(String name) {
		// Uri.getQueryParameter gives the decoded value, or null when the name is absent.
		return uri.getQueryParameter(name);
	}

	/**
	 * 调用网页的 callback(result); 没有 callback 时不回调.
	 */
	public void reply(WebView view, JSONObject result) {
		String callback = get("callback");
		if (callback != null && callback.length() > 0) {
			// Example: callback=onDone with result {"code":0} loads javascript:onDone({"code":0}).
			view.loadUrl("javascript:" + callback + "(" + result + ")");
		}
	}
}
