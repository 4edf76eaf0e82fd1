/*
 * Runs third-party sign-in. UMShareAPI fetches the user's profile from the chosen platform, and
 * the uid, name and avatar are sent to the backend through RequestApi.providerNew. The type in the
 * reply decides between opening ThirdPartyBindActivity and logging in at once. Login goes through
 * RequestApi.login, stores the returned mtoken, confirms the session with AppUtil.checkLoginState,
 * then saves the user and finishes the calling activity with LoginActivity.RESULT_LOGGED_IN. Each
 * step runs inside the previous step's asynchronous callback. Request errors and failed logins
 * show a toast, while authorization errors and cancels are only logged.
 */
package com.telveno.android.net;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.operation.CommitBindData;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.activity.member.ThirdPartyBindActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyLogin {

    /**
     * share_media picks the platform to authorize against, and everything after that happens in
     * onComplete.
     */
    public static void loginWithPlatform(final Activity activity,SHARE_MEDIA share_media) {

        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        mShareAPI.getPlatformInfo(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
//授权开始的回调
                Log.e("Authorize ", "onStar");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.e("Authorize ", "onComplete:"+data.toString());



                // Reads uid, name and iconurl from the profile map. A key the platform does not
                // return yields null, which is passed on unchanged.
                final String uid = data.get("uid");
                final String nickName = data.get("name");
                final String avatar = data.get("iconurl");
                // The provider name and email are constants here, not taken from the profile data.
                final String providername = "wenxin";
                final String email = "";
                Log.e("Authorize", "uid:"+uid+"nickName:"+nickName+"avatar:"+avatar+"provider:"+providername);
                requestThirdPartyBind(activity, uid, nickName,providername,email,avatar);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
//授权错误的回调
                Log.e("Authorize ", "onError:"+t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
//授权取消的回调
                Log.e("Authorize ", "onCancel");
            }
        });


    }

    /**
     * Asks the backend about this provider account. When result_code is anything other than ok,
     * nothing further happens and no toast is shown.
     */
    private static void requestThirdPartyBind(final Activity activity,final String uid,final String nickName,final String providerName,final String email,final String avatar) {
        RequestApi.providerNew(providerName, uid, nickName, avatar, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                if (result.getResult_code().equals("ok")){
                    CommitBindData data = (CommitBindData) result.getData();
                    data.getMtoken();
                    String type = data.getType();

                    // A type of "1" sends the user to the bind screen with the profile. Any other
                    // type, including null, logs in directly.
                    if ("1".equals(type)){
                        startThirdPartyBindActivity(activity,uid, nickName,providerName,email,avatar);
                    }else {
                        loginThirdPartyUser(activity,uid, nickName,providerName,email,avatar);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(activity, "请求失败,请稍候重试");
            }
        });
    }


    private static void startThirdPartyBindActivity(Activity activity,final String uid,final String nickName,final String providerName,final String email,final String avatar){
        Intent intent = new Intent(activity,ThirdPartyBindActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("nickName",nickName);
        intent.putExtra("provider_name",providerName);
        intent.putExtra("email",email);
        intent.putExtra("avatar",avatar);
        // Started from the activity that AppManager reports as current, not from the activity
        // passed in.
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    public static void loginThirdPartyUser(final Activity activity,final String uid,final String nickName,final String providerName,final String email,final String avatar_url){
        RequestApi.login(uid, nickName, providerName, email, avatar_url, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                // The loading dialog shown here is hidden on every exit below: success, a failed
                // state check, null data or a request error.
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                final LoginBean loginBean = (LoginBean)result.getData();
                if (loginBean != null) {
                    // The mtoken is written to preferences before the login state is checked.
                    PrefUtil.putString(FifthAveApplication.getContext(), "mtoken", loginBean.getMtoken());
                    AppUtil.checkLoginState(activity, new AppUtil.LoginStateCallback() {
                        @Override
                        public void callBackString(String result) {
                            // checkLoginState reports through a string, and only the exact value
                            // "true" counts as logged in.
                            if (result.equals("true")) {
                                Log.e("state----------", "获取用户登录状态成功");
                                // Finishes the activity first, then hides the loader and saves the
                                // LoginBean.
                                returnToMainAfterLogin(activity);
                                LoadingDialog.hide();
                                AppUtil.saveLogin(activity,loginBean);
                            }else {
                                LoadingDialog.hide();
                                LoadingDialogUtil.showToast(activity, "登录失败,请稍候重试");
                            }
                        }
                    });
                }else {
                    LoadingDialog.hide();
                    LoadingDialogUtil.showToast(activity, "登录失败,请稍候重试");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(activity, "请求失败,请稍候重试");
                LoadingDialog.hide();
            }
        });
    }


    /**
     * Finishes the given activity with RESULT_LOGGED_IN and an intent naming MainActivity, so the
     * activity that started it for a result learns that login succeeded.
     */
    public static void returnToMainAfterLogin(Activity activity) {
        Intent intent = new Intent(activity,MainActivity.class);
        activity.setResult(LoginActivity.RESULT_LOGGED_IN, intent);
        activity.finish();
    }
}
