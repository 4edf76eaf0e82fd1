/*
 * A process-wide singleton around one SharedPreferences file opened in private mode;
 * getSharedPrefs is the same as getInstance.
 */
package com.telveno.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以实例方式读写 SharedPreferences.
 */
public class SharedPrefsUtil {

	private static final String PREF_NAME = "shared_prefs";

	private static SharedPrefsUtil instance;

	private SharedPreferences prefs;

	private SharedPrefsUtil(Context context) {
		// Taking the application context keeps the first caller's activity out of the singleton;
		// context arguments on later calls are ignored.
		prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPrefsUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPrefsUtil(context);
		}
		return instance;
	}

	public static SharedPrefsUtil getSharedPrefs(Context context) {
		return getInstance(context);
	}

	public void putString(String key, String value) {
		// commit writes synchronously on the calling thread, and its boolean result is dropped.
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * 没有时为 "".
	 */
	public String getString(String key) {
		return prefs.getString(key, "");
	}
}
