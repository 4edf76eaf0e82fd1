/*
 * Holds the settings for drawing a picture check code; TEXT_LENGTH and TEXT_SIZE are not final, so
 * code may change them at runtime, while the other values stay fixed.
 */
package com.telveno.android.data.app;

import android.graphics.Color;

/**
 * <p>
 * Title: 图形验证码的常量数据
 */
public class PicCheckCodeContants {
    /**
     * 验证码中字符长度
     */
    public static int TEXT_LENGTH = 4;

    /**
     * 验证码字符文字大小
     */
    public static int TEXT_SIZE = 38;

    /**
     * 干扰线的条数
     */
    public final static int LINE_NUM = 2;

    /**
     * 验证码干扰点的个数
     */
    public static final int POINT_NUM = 100;

    /**
     * 验证码背景颜色
     */
    public static final int COLOR = Color.WHITE;

    public static final int PTEDE_TIME = 1200;
}
