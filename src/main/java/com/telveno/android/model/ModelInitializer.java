/*
 * Registers the app ID with the WeChat SDK through a newly created API object, which is not kept
 * after the call.
 */
package com.telveno.android.model;

import android.content.Context;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 主页面创建时的初始化: 向微信注册应用, 网页发起的微信支付才能调起微信.
 */
public class ModelInitializer {

	public static void init(Context context) {
		WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
	}
}
