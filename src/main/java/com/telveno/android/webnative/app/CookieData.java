/*
 * Writes cookies for the API host into the WebView cookie store so H5 pages can see that they run
 * inside the Android app, and can clear every cookie. init sets fixed app markers, the OS release
 * and two cookie strings saved in preferences, then syncs the store. removeCookie deletes all
 * cookies.
 */
package com.telveno.android.webnative.app;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

/**
 * H5传递数据
 *
 */
public class CookieData {

	public static void init(Context context) {
		String url = ApiEndpoints.HOST;
		String host = Uri.parse(url).getHost();
		// If Uri parsing yields no host, for example when the string has no scheme, the whole HOST
		// string is used as the domain.
		String domain = "domain=" + (host != null ? host : url);

		// CookieSyncManager.getInstance throws IllegalStateException unless createInstance has run
		// first.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		//为url设置Cookie
		cookieManager.setCookie(url, "appType=native");
		cookieManager.setCookie(url, "appType=native");
		cookieManager.setCookie(url, "osInfo=Android" + Build.VERSION.RELEASE);
		cookieManager.setCookie(url, "appType=native; " + domain);

		// These strings are saved under the keys "cookies" and "cookies_mtoken", each defaulting
		// to an empty string.
		cookieManager.setCookie(url, PrefUtil.getString(FifthAveApplication.getContext(), "cookies", ""));
		cookieManager.setCookie(url, PrefUtil.getString(FifthAveApplication.getContext(), "cookies_mtoken", ""));
		CookieSyncManager.getInstance().sync();
		Logger.logError("cookie", "cookie-------------" + cookieManager.getCookie(url));
	}

	public static void removeCookie(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		// This clears every stored cookie, not only those for the API host.
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

}
