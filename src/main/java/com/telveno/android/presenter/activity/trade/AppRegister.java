/*
 * On each broadcast it receives, creates a WeChat SDK API object for the context and registers the
 * fixed app ID with it.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
	public void onReceive(Context context, Intent intent) {

					WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");

	}
}
