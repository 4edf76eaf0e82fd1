// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk, not served): no WeChat app is reached.
// A request is taken (sendReq answers true) but nothing is ever paid: asked for the answer,
// handleIntent gives the handler a pay response with errCode -2 (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final int ERR_USER_CANCEL = -2;
    /** The last request sent through any handle, answered by the next handleIntent. */
    private static BaseReq pending;

    public static IWXAPI createWXAPI(Context context, String appId) {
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
                pending = req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (pending == null || pending.getType() != 5 || handler == null) return false;
                pending = null;
                PayResp resp = new PayResp();
                resp.errCode = ERR_USER_CANCEL;
                resp.errStr = "not paid";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
