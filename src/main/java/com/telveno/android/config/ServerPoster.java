/*
 * Reads the server base address from the manifest meta-data key app.server, and posts a paged
 * coupon request to it. postPage looks up the host again on every call. The URL is that host, then
 * the file separator, then the coupon endpoint. The raw reply text goes to the ResponseCallback.
 */
package com.telveno.android.config;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class ServerPoster {
    private static final String TAG = "APPUtil";

    private static final String META_NAME_SERVER = "app.server";

    /**
     * Keeps the last host that was read. getServerHost still rereads the manifest on every call
     * and returns its local result, not this field.
     */
    private static String mServerHost;

    /**
     * 通过读取配置文件获取服务器IP
     */
    public static String getServerHost(Application app) {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = null;
        String ip = null;
        String serverHost = null;
        try {
            // GET_META_DATA is required for metaData to be filled in. Without that flag the bundle
            // is null.
            info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            ip = info.metaData.getString(META_NAME_SERVER);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When the entry is missing, the failure is logged and null is returned.
        if (ip != null) {
            mServerHost = ip;
            Log.i(TAG, "[meta-data] ServerHost=" + ip);
            serverHost = mServerHost;
        } else {
            Log.e(TAG, "Reading server host from AndroidManifest.xml failed.");
        }

        return serverHost;
    }

    public interface ResponseCallback {
        void callBackString(String response);
    }

    public void postPage(final Activity context, int page, int pagesize, final ResponseCallback callback) {
        // The dialog is hidden only in onFailure. On success it stays up, so the callback has to
        // hide it.
        LoadingDialog.show();
        String basehost = getServerHost(FifthAveApplication.getInstance());
        String url = basehost + File.separator + ApiEndpoints.UcenterGetCoupons;

        AsyncHttpClient client = new AsyncHttpClient();

        // page and pagesize are packed by withCouponsPage.
        RequestParams params = RequestParameterFactory.getInstance().withCouponsPage(page, pagesize);

        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callback.callBackString(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LoadingDialog.hide();
            }
        });

    }


}
