/*
 * Sends signed POST requests through the application's shared Volley queue to the host named by
 * the manifest meta-data key app.server. postRequest builds the URL from that host and a path,
 * shows the loading dialog, and queues a StringRequest. Volley calls getParams when it builds the
 * request body. getParams gathers device and session fields, signs them with an MD5 over the
 * sorted pairs, and returns them as the form body. The reply text, or an empty string on error,
 * goes to the StringCallback, and then the dialog is hidden.
 */
package com.telveno.android.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.Md5Util;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VolleyApi {
    private static final String TAG = "APPUtil";

    public interface StringCallback {
        void callBackString(String s);
    }


    private static final String META_NAME_SERVER = "app.server";



    protected Context mContext;

    public VolleyApi(Context context) {
        mContext = context;
    }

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
            info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            ip = info.metaData.getString(META_NAME_SERVER);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (ip != null) {
            mServerHost = ip;
            Log.i(TAG, "[meta-data] ServerHost=" + ip);
            serverHost = mServerHost;
        } else {
            Log.e(TAG, "Reading server host from AndroidManifest.xml failed.");
        }

        return serverHost;
    }










    /**
     * rtime is in whole seconds, so 12345678 ms becomes 12345. screen joins the width and height
     * with a comma. mtoken is added only when one is stored, so a request without a stored token
     * carries one field fewer.
     */
    private static Map<String, String> getCommomParameters() {
        String mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", null);
        long timeMillis = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("did", DeviceInfo.getDeviceId());
        params.put("dname", DeviceInfo.getDeviceModel());
        params.put("sversion", "Android " + DeviceInfo.getSystemVersion());
        params.put("screen", DeviceInfo.getScreenSizeWithSeparator(","));
        params.put("pid", "2");
        params.put("rtime", timeMillis + "");
        params.put("appversion", DeviceInfo.getVersionCode() + "");
        if (mtoken != null) {
            params.put("mtoken", mtoken);
        }
        return params;
    }

    /**
     * Keys are sorted so the digest does not depend on map order. Each pair is written as
     * key=value with no separator, a fixed suffix is appended, and the MD5 of the whole string is
     * returned. For example, {pid=2, did=x} gives input that begins with "did=xpid=2".
     */
    private static String sign(Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[params.keySet().size()]);
        Arrays.sort(keys);
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            buffer.append(keys[i] + "=" + params.get(keys[i]));
        }
        return Md5Util.encode(buffer.append("darwin").toString());
    }

    public void postRequest(final Activity context, final String path, final StringCallback callback) {
        String basehost = getServerHost(FifthAveApplication.getInstance());
        final String url = basehost + File.separator + path;
        Logger.logError("url", url);
        LoadingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.callBackString(response);
                LoadingDialogUtil.hideLoading(context);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Request failed: " + url, error);
                // no answer to read: the callback takes its path for an unreadable answer
                callback.callBackString("");
                LoadingDialogUtil.hideLoading(context);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, so rtime and sign reflect
                // send time, not the moment postRequest was called.
                Map<String, String> params = new HashMap<>();
                String mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", null);
                // This fresh map replaces the one above. getCommomParameters already added any
                // stored token, so the sign covers it, and the put below writes the same value
                // again.
                params = getCommomParameters();

                String sign = sign(params);
                params.put("sign", sign);
                if (mtoken != null) {
                    params.put("mtoken", mtoken);
                }
                return params;
            }
        };
        // The queue is held by the application, so requests from every screen pass through one
        // dispatcher.
        FifthAveApplication.getRequestQueue().add(request);
    }

}
