/*
 * Serves app-level requests from a web page, chosen by the method query parameter of the request
 * URL. Each branch parses the URL into its own parameter type and replies through it to the
 * callback named in the URL. checkUpdate replies later, from ModelManager's callback. getVersionNo
 * and getBuildVersionNo reply at once with DeviceInfo's version name and version code. Any other
 * method gets a ProcessError reply.
 */
package com.telveno.android.webhandler;

import android.app.Activity;
import android.webkit.WebView;

import com.telveno.android.model.ModelCallback;
import com.telveno.android.model.ModelManager;
import com.telveno.android.model.common.ModelException;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.webhandler.common.WebHandlerErrorCode;
import com.telveno.android.webhandler.entity.CheckUpdateParameter;
import com.telveno.android.webhandler.entity.GetBuildVersionNoParameter;
import com.telveno.android.webhandler.entity.GetVersionNoParameter;
import com.telveno.android.webhandler.entity.Parameter;

/**
 * 网页调用的应用功能: checkUpdate 检查新版本(有则询问后开始下载), getVersionNo 版本名, getBuildVersionNo 版本号.
 */
public class AppManagerHandler {

	public static void handle(final WebView view, String url, Activity activity) {
		// This first parse only reads the method; each branch then parses the URL again into its
		// own parameter type.
		String method = Parameter.parse(url, new Parameter()).getMethod();
		if ("checkUpdate".equals(method)) {
			// Final so that the callback can still reply after the version check finishes.
			final CheckUpdateParameter parameter = Parameter.parse(url, new CheckUpdateParameter());
			ModelManager.checkNewVersion(new ModelCallback() {
				@Override
				public void onComplete(boolean newVersion, ModelException e) {
					// Success gives {"code":0,"newVersion":true} or false; a failed check gives
					// the ProcessError code and no newVersion key.
					parameter.reply(view, e == null ? WebResult.ok("newVersion", newVersion)
							: WebResult.error(WebHandlerErrorCode.ProcessError));
				}
			});
		} else if ("getVersionNo".equals(method)) {
			Parameter.parse(url, new GetVersionNoParameter()).reply(view, WebResult.ok("versionNo", DeviceInfo.getVersionName()));
		} else if ("getBuildVersionNo".equals(method)) {
			Parameter.parse(url, new GetBuildVersionNoParameter()).reply(view,
					WebResult.ok("buildVersionNo", DeviceInfo.getVersionCode()));
		} else {
			Parameter.parse(url, new Parameter()).reply(view, WebResult.error(WebHandlerErrorCode.ProcessError));
		}
	}
}
