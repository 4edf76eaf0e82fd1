/*
 * Receives WeChat's callback intents and hands them to the SDK, which calls onReq or onResp. For a
 * payment response it forwards errCode to WechatPaymentHandler and then shows a toast. Every
 * response closes the screen. If the SDK cannot handle the starting intent, onCreate finishes at
 * once.
 */
package com.telveno.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.webhandler.WechatPaymentHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页: 微信支付完成后打开本页面(包名.wxapi.WXPayEntryActivity), 结果回给发起支付的网页并提示用户.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK object is kept so that onNewIntent can pass later callbacks to it.
		api = WXAPIFactory.createWXAPI(this, null);
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest callback before the SDK handles it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付的结果, errCode 0 为支付成功
		if (resp.getType() == 5) {
			WechatPaymentHandler.onPayResult(resp.errCode);
			// Any nonzero errCode shows the not-completed toast; the application context is used
			// because the activity finishes right after.
			LoadingDialogUtil.showToast(getApplicationContext(), resp.errCode == 0 ? "支付成功" : "支付未完成");
		}
		finish();
	}
}
