/*
 * Links a web page's WeChat payment request to the result that arrives later. handle stores the
 * calling view and the parsed parameters in static fields before sending the request. onPayResult
 * replies to that page once and then clears them. Only one payment is held, so a second handle
 * before the result replaces the first.
 */
package com.telveno.android.webhandler;

import android.app.Activity;
import android.webkit.WebView;

import com.telveno.android.pay.WechatPayment;
import com.telveno.android.webhandler.entity.Parameter;

/**
 * 网页发起微信支付: 参数 prepayId. 微信返回结果时(onPayResult)把错误码回给发起支付的网页.
 */
public class WechatPaymentHandler {

	private static WebView pendingView;
	private static Parameter pendingParameter;

	public static void handle(WebView view, String url, Activity activity) {
		pendingView = view;
		pendingParameter = Parameter.parse(url, new Parameter());
		WechatPayment.sendPayRequest(activity, pendingParameter.get("prepayId"));
	}

	/**
	 * With nothing pending, after a reply or a reset, the result is dropped.
	 */
	public static void onPayResult(int errCode) {
		if (pendingParameter != null) {
			pendingParameter.reply(pendingView, WebResult.ok("errCode", errCode));
			reset();
		}
	}

	/**
	 * 页面重新加载后, 之前页面的回调已不存在.
	 */
	public static void reset() {
		pendingView = null;
		pendingParameter = null;
	}
}
