/*
 * Converts Chinese text to lowercase, tone-free pinyin with the ICU transliterator from
 * android.icu, which needs API level 24 or higher.
 */
package com.telveno.android.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音(小写, 不带声调和空格), 用于按字母排序. 非汉字原样保留.
 */
public class PinyinUtils {

	private static Transliterator transliterator;

	public static synchronized String toPinyin(String text) {
		if (transliterator == null) {
			// Built once on first use and shared, which is why toPinyin is synchronized. Han-Latin
			// separates syllables with spaces, which are stripped afterwards, so 北京 becomes
			// beijing.
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		return transliterator.transliterate(StringUtil.nullToEmpty(text)).replace(" ", "");
	}

	public static String getPinyin(String text) {
		return toPinyin(text);
	}
}
