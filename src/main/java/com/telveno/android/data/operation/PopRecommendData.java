package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 热门推荐
 */
public class PopRecommendData implements Serializable {
}
