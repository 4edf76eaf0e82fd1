/*
 * Listens for connectivity-change broadcasts and shows a centered long toast, built on the
 * application context, saying whether the network in the broadcast is now connected or has
 * dropped. It only logs and shows toasts and changes no app state.
 */
package com.telveno.android.presenter.broadcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.telveno.android.presenter.activity.app.FifthAveApplication;

public class NetworkConnectChangedBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if(info != null) {
                // The connected toast needs both a CONNECTED state and isAvailable(). Any other
                // state, such as CONNECTING or DISCONNECTED, gets the disconnected toast.
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                    Log.i("TAG","网络已连接");
                    Toast toast= Toast.makeText(FifthAveApplication.getContext(), "网络已连接", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else {
                    Log.i("TAG","网络已断开");
                    //让用户看一下网络连接状态
                    Toast toast= Toast.makeText(FifthAveApplication.getContext(), "似乎已断开与互联网的连接", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
    }
}
