/*
 * Settings screen that offers account settings, cache clearing, rating the app in the store, an
 * about page and logout. onCreate binds the rows, routes their clicks to the single onClick
 * switch, then fills the version and cache-size labels. Cache clearing and logout each go through
 * a confirmation Dialog whose buttons also route to onClick by view id. Confirming logout sends a
 * signed post request, and its success callback tears down the local session. The loading dialog
 * is shown when the request is issued and hidden on success, error and destroy.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.CacheUtils;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.webnative.app.CookieData;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSettingActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    /**
     * Request code passed with the logout call and matched again in onRequestSuccess2.
     */
    private static final int REQUEST_LOGOUT = 0;
    private RelativeLayout backLayout;
    private RelativeLayout userInfoLayout;
    private RelativeLayout cleanCacheLayout;
    private RelativeLayout userScoreLayout;
    private RelativeLayout aboutUsLayout;
    private TextView logoutView;
    /**
     * Each dialog is created on first use and then reused; every showing replaces its content
     * view.
     */
    private Dialog logoutDialog, cleanCacheDialog;
    private TextView versionNameView, cacheInfoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting);
        initViews();
        // Listeners need the views bound by initViews first, or setOnClickListener would run on
        // null fields.
        setClickListeners();
        initData();
    }

    private void initData() {
        String versionName = DeviceInfo.getVersionName();
        // Version and cache size go into the hint, not the text; for example a version name "2.1"
        // shows as "v2.1".
        versionNameView.setHint("v" + versionName);
        try {
            // Any failure while sizing the cache is caught, and the label keeps its layout
            // default.
            String totalCacheSize = CacheUtils.getTotalCacheSize(this);
            cacheInfoView.setHint(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        backLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        userScoreLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        userInfoLayout = (RelativeLayout) findViewById(R.id.rl_user_info);
        cleanCacheLayout = (RelativeLayout) findViewById(R.id.rl_clean_cache);
        userScoreLayout = (RelativeLayout) findViewById(R.id.rl_user_score);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.rl_about_us);
        versionNameView = (TextView) findViewById(R.id.tv_version_name);
        cacheInfoView = (TextView) findViewById(R.id.tv_cache_info);
        logoutView = (TextView) findViewById(R.id.tv_logout);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the screen rows and the dialog buttons, since each dialog sets
        // this activity as its buttons' listener; ids not in the switch do nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_user_info:
                Intent intent = new Intent(this, AccountSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clean_cache:
                cleanCache();
                break;
            case R.id.rl_user_score:
                openAppMarket(this, getPackageName());
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_clean_cache_cancel:
                cleanCacheDialog.dismiss();
                break;
            case R.id.tv_clean_cache_sure:
                // The label is set to a fixed "0.0M" instead of measuring the cache again after
                // clearing.
                CacheUtils.clearAllCache(this);
                LoadingDialogUtil.showToast(this, "清理完成");
                cacheInfoView.setHint("0.0M");
                cleanCacheDialog.dismiss();
                break;
            case R.id.tv_logout_cancel:
                logoutDialog.dismiss();
                break;
            case R.id.tv_order_logout_sure:
                // The dialog closes right after the request is issued; the outcome arrives later
                // through onRequestSuccess2 or onRequestError.
                requestLogout();
                logoutDialog.dismiss();
                break;
        }
    }

    /**
     * 跳转到应用市场，打开App
     */
    private void openAppMarket(Context context, String packageName) {
        try {
            // The market scheme lets any installed store app open the listing for this package;
            // with no app to handle it, startActivity throws ActivityNotFoundException, which
            // becomes a toast.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LoadingDialogUtil.showToast(this, "您没有安装应用市场");
        }
    }


    /**
     * 请求退出登录
     */
    private void requestLogout() {
        // The loading dialog is shown here because onRequestStart is empty, so it covers the
        // request from the moment it is issued.
        LoadingDialog.show();
        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();
        manager.requestText(REQUEST_LOGOUT, "post", "rpcuser/logout", params, this);
    }

    /**
     * 显示退出登录Dialog
     */
    private void showLogoutDialog() {
        // A fresh view is inflated on every call, so the lookups below find this call's buttons
        // and their listeners have to be set again each time.
        View inflate = View.inflate(this, R.layout.user_center_logout_dailog, null);
        if (logoutDialog == null) {
            logoutDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        TextView mCancel = (TextView) inflate.findViewById(R.id.tv_logout_cancel);
        TextView mSureOrder = (TextView) inflate.findViewById(R.id.tv_order_logout_sure);
        logoutDialog.setContentView(inflate);
        Window dialogWindow = logoutDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fill-parent width and height with center gravity make the dialog window span the whole
        // screen.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        logoutDialog.show();
        mCancel.setOnClickListener(this);
        mSureOrder.setOnClickListener(this);
    }

    /**
     * 显示清理缓存Dialog
     */
    private void cleanCache() {
        // Same pattern as showLogoutDialog, using the cache layout and its two buttons.
        View inflate = View.inflate(this, R.layout.clean_cache_dailog, null);
        if (cleanCacheDialog == null) {
            cleanCacheDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        TextView mCancel = (TextView) inflate.findViewById(R.id.tv_clean_cache_cancel);
        TextView mSureOrder = (TextView) inflate.findViewById(R.id.tv_clean_cache_sure);
        cleanCacheDialog.setContentView(inflate);
        Window dialogWindow = cleanCacheDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        cleanCacheDialog.show();
        mCancel.setOnClickListener(this);
        mSureOrder.setOnClickListener(this);
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int returnCode, String data) {
        // Hidden before parsing, so the dialog closes whatever the response contains.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_LOGOUT:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String resultCode = jsonObject.getString("result_code");
                    // result_msg is read before the result is checked, so it must be present even
                    // on success, or the JSONException skips every logout step.
                    String resultMsg = jsonObject.getString("result_msg");
                    // Only an "ok" result ends the session; any other result leaves the user
                    // signed in on this screen.
                    if (resultCode.equals("ok")) {
                        LoadingDialogUtil.showToast(this, resultMsg);
                        // A broadcast with userState false announces the user change; after it the
                        // push alias, the stored token and both cookie prefs are blanked and the
                        // cookie store is cleared before the screen closes.
                        Intent userChangeIntent = new Intent();
                        userChangeIntent.setAction("com.telveno.android.userchange");
                        userChangeIntent.putExtra("userState", false);
                        sendBroadcast(userChangeIntent);
                        AppUtil.clearJPushAlias(this);
                        PrefUtil.putString(this, "mtoken", "");
                        PrefUtil.putString(FifthAveApplication.getContext(), "cookies", "");
                        PrefUtil.putString(FifthAveApplication.getContext(), "cookies_mtoken", "");
                        CookieData.removeCookie(this);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog if the screen is destroyed while logout is still pending.
        LoadingDialog.hide();
    }

}
