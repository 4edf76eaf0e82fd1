/*
 * Receives JPush broadcasts and routes each one by its action string. Every intent that has extras
 * is first logged in full through printBundle. Registration, rich-push and connection events are
 * only logged. A received notification goes to handleNotification, which may clear it and update
 * unread badges on the running MainActivity. An opened notification reads a title and URL from its
 * extra JSON and passes them to UrlManager, which shows the page.
 */
package com.telveno.android.presenter.broadcase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.fragment.member.UserFragment;
import com.telveno.android.webnative.app.UrlManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushBroadCast extends BroadcastReceiver {
    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // An intent with no extras is dropped here, including a connection-change event, whose
        // flag is read from the intent itself further down.
        if(bundle!=null) {
        Logger.logDebug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Each known action is compared in turn; any action that matches none of them is only
        // logged at the end.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.logDebug(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.logDebug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            handleNotification(bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.logDebug(TAG, "[MyReceiver] 用户点击打开了通知");
            // The extra JSON must hold both "title" and "url". getString throws JSONException if
            // either is missing, and the catch only prints it, so nothing is opened.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject object = new JSONObject(extra);
                String title= object.getString("title");
                String url= object.getString("url");
                UrlManager.getInstance().handlerUrlDataWebView(url,title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.logDebug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the flag is absent from the intent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Logger.logDebug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * Acts only on extras whose "type" is "1": it removes that notification from the tray and
     * marks the unread badges instead.
     */
    private void handleNotification(Bundle bundle) {
        int nId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extras != null) {
            try {
                JSONObject jObj = new JSONObject(extras);
                Object type = jObj.get("type");
                // get throws JSONException when "type" is absent, which lands in the catch below.
                // The comparison is between Objects, so only the JSON string "1" matches here, not
                // the number 1.
                if (type != null && "1".equals(type)) {
                    // The id comes from the same bundle, so only the notification this broadcast
                    // announced is cleared.
                    JPushInterface.clearNotificationById(FifthAveApplication.getContext(), nId);

                    Logger.logDebug(TAG, "extras : " + extras);

                    // The badges are updated only while AppManager can find a MainActivity.
                    // Otherwise the notification is still cleared, but no badge changes.
                    Activity activity = AppManager.findActivity(MainActivity.class);
                    if (activity != null) {
                        MainActivity main = (MainActivity) activity;
                        main.setUnreadBadge(true);
                        UserFragment user = main.getUserFragment();
                        // The raw extras string is passed on unparsed, so the user fragment does
                        // its own reading of it.
                        if (user != null) user.refreshMessageBadge(extras);
                    }
                }
            } catch (JSONException e) { e.printStackTrace(); }
        }
     }

    /**
     * Builds a multi-line debug string with one "key, value" line per bundle entry. The
     * notification id and connection flag are read with their typed getters, because
     * Bundle.getString returns null for a value that is not a String.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra produces no line, only an info log.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // Each key of the extra JSON gets its own line, still labelled with the bundle
                    // key EXTRA_EXTRA.
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON adds nothing to the output, and the loop goes on with
                    // the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
