/*
 * Opens the app's share dialog from a web page when the method is share, taking the title,
 * content, image and url query parameters. The page gets a success reply right after the dialog is
 * shown, whatever the user does with it. Any other method gets ProcessError.
 */
package com.telveno.android.webhandler;

import android.app.Activity;
import android.webkit.WebView;

import com.telveno.android.net.ShareDialog;
import com.telveno.android.webhandler.common.WebHandlerErrorCode;
import com.telveno.android.webhandler.entity.Parameter;

/**
 * 网页调用分享: method=share, 参数 title, content, image, url.
 */
public class SocialHandler {

	public static void handle(WebView view, String url, Activity activity) {
		Parameter parameter = Parameter.parse(url, new Parameter());
		if ("share".equals(parameter.getMethod())) {
			// ShareDialog takes content before title, which is not the order of the query names; a
			// missing parameter is passed as null.
			ShareDialog.showShareDialog(activity, parameter.get("content"), parameter.get("title"), parameter.get("image"),
					parameter.get("url"));
			parameter.reply(view, WebResult.ok(null, null));
		} else {
			parameter.reply(view, WebResult.error(WebHandlerErrorCode.ProcessError));
		}
	}
}
