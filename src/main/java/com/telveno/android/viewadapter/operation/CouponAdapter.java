/*
 * Lists coupons in a dialog, one row per coupon showing face value, validity span and the minimum
 * spend needed to use it. Rows are reused through a holder stored in the view tag. The threshold
 * text comes from min_amount, cut to whole units by formatMinAmount.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.CouponInfo;
import com.telveno.android.util.DateUtils2;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Context context;
	private List<CouponInfo> list;

	public CouponAdapter(Context context, List<CouponInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read without a null check.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_new_user_tip_dialog_adapter, null);
			holder = new CouponHolder();
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(holder);
		} else {
			holder = (CouponHolder) convertView.getTag();
		}

		holder.tvPrice.setText(list.get(position).getPar_value() + "");
		// Start and expiry are each passed through DateUtils2 with an empty pattern and joined
		// with "-".
		holder.tvTime.setText(DateUtils2.formatDateString(list.get(position).getStart_time(), "") + "-" + DateUtils2.formatDateString(list.get(position).getExpired_time(), ""));
		// Null, empty, "0" or "0.00" count as no threshold, as in the exchange list.
		if ("0".equals(list.get(position).getMin_amount()) || "0.00".equals(list.get(position).getMin_amount()) || (TextUtils.isEmpty(list.get(position).getMin_amount()))) {
			holder.tvDes.setText("无门槛可用");
		} else {
			holder.tvDes.setText("满" + formatMinAmount(list.get(position).getMin_amount()) + "可用");
		}
		return convertView;
	}

	// 去掉小数点及其后的数字
	private String formatMinAmount(String minAmount) {
		// Cuts at the first dot without rounding: "99.50" gives "99", "99.99" gives "99", and
		// "100" stays "100". It is only called after null and empty values have been ruled out, so
		// contains() never sees null.
		String result = null;
		if (minAmount.contains(".")) {
			result = minAmount.substring(0, minAmount.indexOf("."));
		} else {
			result = minAmount;
		}
		return result;
	}

	private class CouponHolder {
		TextView tvPrice;
		TextView tvTime;
		TextView tvDes;
	}
}
