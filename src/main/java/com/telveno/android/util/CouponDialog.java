/*
 * Shows a list dialog of the coupons held in a shared static list, one line per coupon with face
 * value, minimum spend and valid date range.
 */
package com.telveno.android.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.telveno.android.data.operation.CouponInfo;

import java.util.List;

/**
 * 注册成功后赠送的优惠券弹窗. 注册页把券放进 list, 用户中心显示.
 */
public class CouponDialog {

	/**
	 * Static, so a list set by one screen is read by another.
	 */
	public static List<CouponInfo> list;

	public static void showCouponDialog(Activity activity) {
		// Nothing is shown without an activity or when there are no coupons.
		if (activity == null || list == null || list.isEmpty()) {
			return;
		}
		String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++) {
			CouponInfo info = list.get(i);
			// Start and expiry times go through formatTimestampString, so a value that is not all
			// digits appears as received.
			items[i] = "¥" + info.getPar_value() + "  满" + info.getMin_amount() + "元可用  "
					+ DateUtils2.formatTimestampString(info.getStart_time(), "yyyy.MM.dd") + "-"
					+ DateUtils2.formatTimestampString(info.getExpired_time(), "yyyy.MM.dd");
		}
		new AlertDialog.Builder(activity).setTitle("新人优惠券已放入您的账户").setItems(items, null)
				.setPositiveButton("知道了", null).show();
	}
}
