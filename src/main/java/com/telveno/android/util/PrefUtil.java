package com.telveno.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
	private static SharedPreferences prefs;
	private static final String PREF_NAME = "5lux.cn";

	/**
	 * 从SharePreference中读取
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key
	 * @param defValue
	 *            无数据时的默认值
	 * @return SharePreference读取到的值
	 */
	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * 将数据写入到SharePreference中
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key 
	 * @param value
	 *            写入值
	 */
	public static void putBoolean2(Context context, String key, boolean value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * 将数据写入到SharePreference中
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key
	 * @param value
	 *            写入值
	 */
	public static void putString(Context context, String key, String value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * 将String类型数据从SharePreference中删除
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key
	 */
	public static void removeString(Context context, String key) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().remove(key).commit();
	}

	/**
	 * 从SharePreference中读取
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key
	 * @param defaultValue
	 *            无数据时的默认值
	 * @return SharePreference读取到的值
	 */
	public static String getString(Context context, String key,
			String defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getString(key, defaultValue);
	}

	/**
	 * 从SharePreference中读取
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key
	 * @param defValue
	 *            无数据时的默认值
	 * @return SharePreference读取到的值
	 */
	public static long getLong(Context context, String key, long defValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getLong(key, defValue);
	}

	/**
	 * 将数据写入到SharePreference中
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key
	 * @param value
	 *            写入值
	 */
	public static void putLong2(Context context, String key, long value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putLong(key, value).commit();
	}

	/**
	 * 从SharePreference中删除
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            SharePreference的Key
	 */
	public static void removeValue(Context context, String key) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().remove(key).commit();
	}

	public static void putLong(Context context, String key, long value) {
		putLong2(context, key, value);
	}
}
