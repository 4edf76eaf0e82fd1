/*
 * ListView adapter for the user's delivery addresses. Each row shows the receiver's name, phone
 * and full address, plus a "默认" label visible only on the default address. Tapping a row opens
 * EditAddressActivity for result with that address. The context must be an AddressManagerActivity,
 * since the click handler casts it to start the activity.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.presenter.activity.member.AddressManagerActivity;
import com.telveno.android.presenter.activity.member.EditAddressActivity;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Kept as the list passed to the constructor; a null list shows no rows.
	 */
	private List<ReciverAddressBean> addresses;

	public AddressAdapter(Context context, List<ReciverAddressBean> recieverAddress) {
		this.mContext = context;
		this.addresses = recieverAddress;
	}
	
	@Override
	public int getCount() {
		return addresses == null?0:addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder ;
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = View.inflate(mContext, R.layout.item_address_manager, null);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_detail_address_manager);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone_address_manager);
			holder.defaultView = (TextView) convertView.findViewById(R.id.tv_recever_default_address);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_receiver_name_address_manager);
			convertView.setTag(holder);
		}else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		
		final ReciverAddressBean address = addresses.get(position);
		holder.phoneView.setText(address.getMobile_phone());
		// The label text is fixed here; only its visibility below depends on the address.
		holder.defaultView.setText("默认");
		holder.nameView.setText(address.getReceiver_name());
		// Joins province, city, district and street with "-", giving for example "P-C-D-Street 1".
		holder.addressView.setText(address.getReceiver_province_name() + "-" + address.getReceiver_city_name() + "-" + address.getReceiver_district_name() + "-" + address.getReceiver_address());
		// Only "1" marks the default address; any other value hides the label.
		if (address.getDefaultX().equals("1")) {
			holder.defaultView.setVisibility(View.VISIBLE);
		}else {
			holder.defaultView.setVisibility(View.GONE);
		}
		// A new listener is set on every bind and captures this position's address, so a recycled
		// row opens the address it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, EditAddressActivity.class);
				Bundle bundle = new Bundle();
				// Passes the address bean as a Serializable extra together with a UserCenter flag
				// set to true. The request code is 0.
				bundle.putSerializable("ReciverAddressBean", address);
				bundle.putBoolean("UserCenter", true);
				intent.putExtras(bundle);
				((AddressManagerActivity) mContext).startActivityForResult(intent, 0);
			}
		});
		return convertView;
	}

	class AddressViewHolder {
		TextView nameView;
		TextView addressView;
		TextView defaultView;
		TextView phoneView;
	}
}
