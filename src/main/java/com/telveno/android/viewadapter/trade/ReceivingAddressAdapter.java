/*
 * Shows saved delivery addresses in a list and returns the tapped one to the calling screen.
 * getView fills each row with the name, the phone and a joined address line, and shows the default
 * badge when the address is flagged as default. A tap puts that address in the result intent under
 * "addressInfo", sets result code 99 and finishes the activity. markSelected clears every
 * address's checked flag, checks one, and records its position in the activity's intent.
 */
package com.telveno.android.viewadapter.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.presenter.activity.trade.OrderClearingActivity;
import com.telveno.android.presenter.activity.trade.ReceivingAddressListActivity;

import java.util.List;

/**
 * 收货地址列表适配器
 */
public class ReceivingAddressAdapter extends BaseAdapter {

    private Activity activity;
    private List<ReciverAddressBean> addresses;

    public ReceivingAddressAdapter(Activity activity, List<ReciverAddressBean> addressList) {
        this.activity = activity;
        this.addresses = addressList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never asks getView for a row in that case.
        return addresses == null ? 0 : addresses.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(activity, R.layout.trade_activity_receiving_address_list_item, null);
        //地址列表条目布局
        final RelativeLayout rlItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_address_receiver);
        //收货人姓名
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_receiver_address_name);
        //收货人电话
        TextView tvPhone = (TextView) convertView.findViewById(R.id.tv_address_receiver_phone);
        //收货人地址
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address_receiver_detail);
        //编辑新的或者删除这条地址
        TextView tvEdit = (TextView) convertView.findViewById(R.id.tv_address_receiver_edit);
        //设为默认地址
        TextView tvDefaultAddress = (TextView) convertView.findViewById(R.id.tv_address_default);
        //条目布局
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.rl_item_address_receiver);
        //获取收货地址数据
        ReciverAddressBean reciverAddress = addresses.get(position);
        //收货人地址ID
        String address_id = reciverAddress.getAddress_id();
        //收货人姓名
        String receiver_name = reciverAddress.getReceiver_name();
        //收货人电话
        String mobile_phone = reciverAddress.getMobile_phone();
        //收货人地址
        String receiver_address = reciverAddress.getReceiver_address();
        //收货人省份
        String receiver_province_name = reciverAddress.getReceiver_province_name();
        //收货人城市
        String receiver_city_name = reciverAddress.getReceiver_city_name();
        //收货人县区
        String receiver_district_name = reciverAddress.getReceiver_district_name();

        // Joins the parts with hyphens: province "A", city "B", district "C" and address "No. 5"
        // give "A-B-C-No. 5", and a null part appears as "null".
        String allAddress = receiver_province_name + "-" + receiver_city_name + "-" + receiver_district_name + "-" + receiver_address;

        tvName.setText(receiver_name);
        tvPhone.setText(mobile_phone);
        tvAddress.setText(allAddress);
        // getDefaultX must not return null, since equals is called on it; only "1" shows the
        // default badge.
        if (reciverAddress.getDefaultX().equals("1")) {
            //显示默认地址标识
            tvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            tvDefaultAddress.setVisibility(View.GONE);
        }
        // The handler covers the whole row and reads the address again from the list at click
        // time, so it uses the current entry at that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReciverAddressBean reciverAddress = addresses.get(position);
                Bundle bundle = new Bundle();
                if (reciverAddress != null) {
                    bundle.putSerializable("addressInfo", reciverAddress);
                    Intent intent = new Intent(activity, OrderClearingActivity.class);
                    intent.putExtras(bundle);
                    ((ReceivingAddressListActivity) activity).setResult(99, intent);
                    activity.finish();
                }
            }
        });
        return convertView;

    }



    public void markSelected(RelativeLayout rl_item_address_receiver, int position) {
        // 调用过程： 1.首先把所有数据复位为false; 2.再把点击的数据变为true
        for (int i = 0; i < addresses.size(); i++) {
            ReciverAddressBean orderList = addresses.get(i);
            orderList.setIsChecked(false);
        }
        ReciverAddressBean orderList = addresses.get(position);
        orderList.setIsChecked(true);
        // 将所选position传递进intent里
        activity.getIntent().putExtra("position", position);
    }
}
