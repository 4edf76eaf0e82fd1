/*
 * Sends a WeChat payment request for a server-issued prepay id. It registers the app and fills a
 * PayReq with a fresh 32-character nonce (a UUID without dashes) and a timestamp in seconds. It
 * then signs the fields in alphabetical order with an uppercase MD5 and hands the request to the
 * WeChat API.
 */
package com.telveno.android.pay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telveno.android.util.SignUtil;

import java.util.UUID;

/**
 * 微信支付: 用服务器下发的 prepay_id 拼 PayReq, 签名后交给微信客户端.
 */
public class WechatPayment {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
	private static final String API_KEY = "YOUR_WECHAT_API_KEY";

	public static void sendPayRequest(Context context, String prepayId) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds since the epoch, so milliseconds are divided by 1000 and the remainder is
		// dropped.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 参数按字母序拼接, 加上 key 后 MD5, 转大写
		String signText = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + API_KEY;
		try {
			// If hashing throws, the request is still sent, but with an empty sign.
			req.sign = SignUtil.md5Hex(signText).toUpperCase();
		} catch (Exception e) {
			req.sign = "";
		}
		api.sendReq(req);
	}
}
