/*
 * Turns a code string into one int per character with Character.getNumericValue, e.g. "4071"
 * becomes {4, 0, 7, 1}; the four other public methods return the same result.
 */
package com.telveno.android.util;

/**
 * 图形验证码: 把服务器给的验证码文字拆成逐位的数字, 交给 PicCheckCodeView 绘制.
 */
public class CheckCodeUtil {

	public static int[] toDigits(String code) {
		String text = StringUtil.nullToEmpty(code);
		int[] digits = new int[text.length()];
		for (int i = 0; i < text.length(); i++) {
			// A character with no numeric value gives -1.
			digits[i] = Character.getNumericValue(text.charAt(i));
		}
		return digits;
	}

	public static int[] toCheckNums(String code) {
		return toDigits(code);
	}

	public static int[] toCheckNum(String code) {
		return toDigits(code);
	}

	public static int[] parseCheckNum(String code) {
		return toDigits(code);
	}

	public static int[] parseCheckCode(String code) {
		return toDigits(code);
	}
}
