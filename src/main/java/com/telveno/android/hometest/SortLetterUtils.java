/*
 * Two static helpers derive an index letter and a match token from a pinyin string; getSortLetters
 * returns exactly what getSortLetter returns.
 */
package com.telveno.android.hometest;

import java.util.Locale;

/**
 * 由拼音得出索引字母: A-Z 为大写首字母, 其余为 "#".
 */
public class SortLetterUtils {

    public static String getSortLetter(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        String letter = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        // Only the first character counts: "zhang" gives "Z" and "1abc" gives "#". Locale.ENGLISH
        // keeps the case mapping independent of the device language.
        return letter.matches("[A-Z]") ? letter : "#";
    }

    public static String getSortLetters(String pinyin) {
        return getSortLetter(pinyin);
    }

    /** 用于搜索匹配的拼音串: 小写, 去掉空白. */
    public static String getSortToken(String pinyin) {
        return pinyin == null ? "" : pinyin.replaceAll("\\s", "").toLowerCase(Locale.ENGLISH);
    }
}
