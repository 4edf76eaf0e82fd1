package com.telveno.android.presenter.activity.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telveno.android.util.PrefUtil;

/**
 * 应用入口: 保存全局 Context, 初始化图片加载.
 */
public class FifthAveApplication extends Application {

	private static FifthAveApplication instance;

	private static RequestQueue requestQueue;

	/**
	 * 新版本安装包的下载地址, 版本检查时写入.
	 */
	public static String cachedUserId;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static FifthAveApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(instance);
		}
		return requestQueue;
	}

	/**
	 * 有 mtoken 即为已登录.
	 */
	public static boolean isLogin() {
		return !TextUtils.isEmpty(PrefUtil.getString(instance, "mtoken", ""));
	}

	public String getUid() {
		return PrefUtil.getString(this, "mtoken", "");
	}
}
