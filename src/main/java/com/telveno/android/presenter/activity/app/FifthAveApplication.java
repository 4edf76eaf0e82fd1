/*
 * Application entry point that stores itself in a static field and sets up the image loader with
 * its default configuration. It registers lifecycle callbacks that add each activity to AppManager
 * when created and remove it when destroyed. Static helpers then expose the context, a lazily
 * built Volley request queue, and a login check based on the stored mtoken preference.
 */
package com.telveno.android.presenter.activity.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telveno.android.util.PrefUtil;

/**
 * 应用入口: 保存全局 Context, 初始化图片加载, 把每个页面登记到 AppManager 的页面栈.
 */
public class FifthAveApplication extends Application {

	private static FifthAveApplication instance;

	private static RequestQueue requestQueue;

	/**
	 * 新版本安装包的下载地址, 版本检查时写入.
	 */
	public static String newVersionUrl;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so the static getters work; before onCreate runs they return null.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				AppManager.getInstance().addActivity(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				AppManager.getInstance().removeActivity(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	public static FifthAveApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	/**
	 * synchronized so concurrent first calls build only one queue.
	 */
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
		// Any non-empty token counts as logged in; a missing key defaults to empty and gives
		// false.
		return !TextUtils.isEmpty(PrefUtil.getString(instance, "mtoken", ""));
	}

	public String getUid() {
		// Returns the same mtoken value that isLogin checks, or an empty string when it is absent.
		return PrefUtil.getString(this, "mtoken", "");
	}
}
