/*
 * Holds one shared message string that any screen can show to the user.
 */
package com.telveno.android.net;

/**
 * 界面上通用的提示文字.
 */
public class UiStrings {

	public static final String BUSY_MESSAGE = "网络繁忙，请稍后再试";
}
