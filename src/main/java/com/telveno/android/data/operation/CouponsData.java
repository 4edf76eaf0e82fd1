package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponsData implements Serializable {
}
