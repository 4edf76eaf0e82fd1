/*
 * Keeps app-wide state in two places: a first-launch flag in preferences through PrefUtil, and the
 * latest download address in FifthAveApplication.newVersionUrl. checkNewVersion asks the server
 * asynchronously and reports through ModelCallback, and startUpdate then starts the update
 * service.
 */
package com.telveno.android.model;

import android.content.Context;
import android.content.Intent;

import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.VersionData;
import com.telveno.android.model.common.ModelException;
import com.telveno.android.model.common.ModelExceptionCode;
import com.telveno.android.model.operation.VersionDataParser;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.VersionUpdateService;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.PrefUtil;

/**
 * 应用级的数据: 是否首次启动, 版本检查和升级.
 */
public class ModelManager {

	private static final String FIRST_LAUNCH = "firstlaunch";

	public static boolean isFirstLaunch() {
		// Defaults to true when the key has never been written, so only setFirstLaunchDone turns
		// it off.
		return PrefUtil.getBoolean(FifthAveApplication.getContext(), FIRST_LAUNCH, true);
	}

	public static void setFirstLaunchDone() {
		PrefUtil.putBoolean2(FifthAveApplication.getContext(), FIRST_LAUNCH, false);
	}

	/**
	 * 向服务器取最新版本, 版本号大于当前版本即为有新版本; 新版本的下载地址记在 FifthAveApplication.newVersionUrl.
	 */
	public static void checkNewVersion(final ModelCallback callback) {
		RequestManager.getInstance().request(0, "get", ApiEndpoints.SystemLatestVersion,
				RequestParameterFactory.getInstance().withAndroidVersion(), new VersionDataParser(), new RequestListener() {
					@Override
					public void onRequestStart(int tag) {
					}

					@Override
					public void onRequestSuccess(int tag, int responseType, Result<?> result) {
						VersionData data = (VersionData) result.getData();
						// Needs both a result code of "ok" and non-null data. Any other response
						// is reported as no new version with a null exception, which looks the
						// same as being up to date.
						if ("ok".equals(result.getResult_code()) && data != null) {
							FifthAveApplication.newVersionUrl = data.getUrl();
							// The address is stored before the comparison, even when no update
							// exists. Example: device code 12 with version_num "13" reports true,
							// "12" reports false, and non-numeric text makes parseInt throw here.
							callback.onComplete(DeviceInfo.getVersionCode() < Integer.parseInt(data.getVersion_num()), null);
						} else {
							callback.onComplete(false, null);
						}
					}

					@Override
					public void onRequestError(int tag, Throwable throwable) {
						// Network failures also report false but carry the throwable wrapped with
						// NETWORK_ERROR, so callers can tell them apart from a plain "no update".
						callback.onComplete(false, new ModelException(throwable, ModelExceptionCode.NETWORK_ERROR));
					}
				});
	}

	/**
	 * 打开新版本的下载地址.
	 */
	public static void startUpdate(Context context) {
		context.startService(new Intent(context, VersionUpdateService.class));
	}
}
