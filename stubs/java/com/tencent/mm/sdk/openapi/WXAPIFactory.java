// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk, not served): no WeChat app is reached.
// A pay request is taken (sendReq answers true) but nothing is ever paid: as WeChat does when it is done, the
// stand-in opens the app's answer screen (<package>.wxapi.WXPayEntryActivity) with its answer in the intent,
// and handleIntent gives that screen's handler a pay response with errCode -2 (cancelled).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final int ERR_USER_CANCEL = -2;
    private static final String KEY_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req.getType() != 5) return true;
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(KEY_TYPE, req.getType()).putExtra(KEY_ERR_CODE, ERR_USER_CANCEL).putExtra(KEY_ERR_STR, "not paid");
                if (!(context instanceof Activity)) answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(KEY_TYPE, 0) != 5 || handler == null) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(KEY_ERR_CODE, ERR_USER_CANCEL);
                resp.errStr = intent.getStringExtra(KEY_ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
