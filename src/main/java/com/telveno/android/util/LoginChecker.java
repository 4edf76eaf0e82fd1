/*
 * Asks RequestApi.loginState whether the user is logged in and turns the response into one boolean
 * for LoginCallback; check does the same as checkLogin.
 */
package com.telveno.android.util;

import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.LoginStateData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;

/**
 * 向服务器查询当前 mtoken 是否已登录, 结果交给 LoginCallback. 请求失败按未登录处理.
 */
public class LoginChecker {

	public interface LoginCallback {
		void onLogin(boolean isLogin);
	}

	public static void checkLogin(final LoginCallback callback) {
		RequestApi.loginState(new RequestListener() {
			@Override
			public void onRequestStart(int tag) {
			}

			@Override
			public void onRequestSuccess(int tag, int responseType, Result<?> result) {
				LoginStateData data = (LoginStateData) result.getData();
				// True only when the result code is exactly "ok", data is present and is_login is
				// set; any other successful response counts as logged out.
				callback.onLogin("ok".equals(result.getResult_code()) && data != null && data.getIs_login());
			}

			@Override
			public void onRequestError(int tag, Throwable throwable) {
				// A failed request reports false rather than leaving the callback uncalled.
				callback.onLogin(false);
			}
		});
	}

	public static void check(LoginCallback callback) {
		checkLogin(callback);
	}
}
