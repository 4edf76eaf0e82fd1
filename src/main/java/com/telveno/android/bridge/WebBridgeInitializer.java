/*
 * Clears WechatPaymentHandler's pending state through its reset call each time init runs.
 */
package com.telveno.android.bridge;

import com.telveno.android.webhandler.WechatPaymentHandler;

/**
 * 网页加载完成后初始化原生桥: 丢弃上一个页面留下的待回调请求.
 */
public class WebBridgeInitializer {

	public static void init() {
		WechatPaymentHandler.reset();
	}
}
