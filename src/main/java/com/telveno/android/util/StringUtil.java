/*
 * String helpers. Many of the names only forward to nullToEmpty, returning the input or "" for
 * null; the rest cover emptiness checks, trimming, a mobile-number pattern and Base64 encoding.
 */
package com.telveno.android.util;

import android.text.TextUtils;

/**
 * 字符串工具. 多个名字(nullToEmpty, safeString, emptyIfNull ...)都把 null 变成 "".
 */
public class StringUtil {

	/**
	 * Returns the same instance for non-null input, not a copy.
	 */
	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static String safeString(String s) {
		return nullToEmpty(s);
	}

	public static String emptyIfNull(String s) {
		return nullToEmpty(s);
	}

	public static String checkNull(String s) {
		return nullToEmpty(s);
	}

	public static String toSafeString(String s) {
		return nullToEmpty(s);
	}

	public static String normalize(String s) {
		return nullToEmpty(s);
	}

	public static String formatText(String s) {
		return nullToEmpty(s);
	}

	public static String formatValue(String s) {
		return nullToEmpty(s);
	}

	public static String formatString(String s) {
		return nullToEmpty(s);
	}

	public static String convertId(String s) {
		return nullToEmpty(s);
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, while whitespace-only strings count as
	 * not empty.
	 */
	public static boolean isNotEmpty(String s) {
		return !TextUtils.isEmpty(s);
	}

	/**
	 * Only checks that the string is non-empty, so "abc" passes.
	 */
	public static boolean isValidTimestamp(String s) {
		return !TextUtils.isEmpty(s);
	}

	/**
	 * 去掉首尾空白, null 得 "".
	 */
	public static String trim(String s) {
		return nullToEmpty(s).trim();
	}

	/**
	 * 去掉所有空白字符, null 得 "".
	 */
	public static String trimAll(String s) {
		// \s covers spaces, tabs and line breaks; for example, "a b\tc" becomes "abc".
		return nullToEmpty(s).replaceAll("\\s", "");
	}

	public static String removeSpaces(String s) {
		return trimAll(s);
	}

	/**
	 * 11位, 以1开头的手机号.
	 */
	public static boolean isMobileNumber(String s) {
		// The whole string must be 1 followed by exactly ten digits: 12345678901 passes, while a
		// leading +86 or an inner space fails.
		return s != null && s.matches("^1\\d{10}$");
	}

	public static boolean isValidPhone(String s) {
		return isMobileNumber(s);
	}

	/**
	 * Base64 编码, 用于传给支付接口的订单号.
	 */
	public static String encode(String s) {
		// getBytes uses the platform default charset, and a null s throws NullPointerException,
		// unlike the null-tolerant helpers here.
		return Base64Codec.encode(s.getBytes());
	}

	public static String safeText(String s) {
		return nullToEmpty(s);
	}

	public static String formatMessage(String s) {
		return nullToEmpty(s);
	}

	public static String valueOf(String s) {
		return nullToEmpty(s);
	}

	public static String toDisplayText(String s) {
		return nullToEmpty(s);
	}

	public static String toStr(String s) {
		return nullToEmpty(s);
	}

	public static String formatTitle(String s) {
		return nullToEmpty(s);
	}

	public static String asString(String s) {
		return nullToEmpty(s);
	}

	public static String normalizePageNo(String s) {
		return nullToEmpty(s);
	}
}
