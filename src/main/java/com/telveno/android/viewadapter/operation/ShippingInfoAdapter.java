/*
 * Backs a list view with one row per parcel, showing the carrier name, the tracking number and one
 * line of tracking text. The list is untyped, so each row checks its item's class when it is
 * drawn. An OrderTrackInfo.Shipping_info row shows the first entry of its tracking list. Any other
 * item is cast to UserOrderDetailData.Shipping_info_mult and shows its last-info field. Rows reuse
 * the recycled view whenever the list view passes one in.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OrderTrackInfo;
import com.telveno.android.data.operation.UserOrderDetailData;

import java.util.List;

/**
 * 物流信息列表: 每行一个包裹(快递名称, 单号, 最新一条物流).
 * 订单跟踪页给 OrderTrackInfo.Shipping_info, 分时段送达页给 UserOrderDetailData.Shipping_info_mult.
 */
public class ShippingInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Typed as List<?> so that one adapter can take either item type; getCount reports 0 for a
     * null list, so nothing is drawn then.
     */
    private List<?> list;

    public ShippingInfoAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shipping_info, null);
        }
        String name;
        String sn;
        // Starts empty so that a parcel with no tracking entries shows a blank line instead of the
        // text a recycled row showed before.
        String last = "";
        Object item = list.get(position);
        if (item instanceof OrderTrackInfo.Shipping_info) {
            OrderTrackInfo.Shipping_info info = (OrderTrackInfo.Shipping_info) item;
            name = info.getShipping_name();
            sn = info.getShipping_sn();
            // Only entry 0 is shown; the null and size checks keep a missing or empty tracking
            // list from throwing.
            if (info.getShipping_info() != null && info.getShipping_info().size() > 0) {
                last = info.getShipping_info().get(0).getContext();
            }
        } else {
            // Every item that is not the first type lands here and is cast.
            UserOrderDetailData.Shipping_info_mult info = (UserOrderDetailData.Shipping_info_mult) item;
            name = info.getShipping_name();
            sn = info.getShipping_sn();
            last = info.getLast_shipping_info();
        }
        ((TextView) convertView.findViewById(R.id.tv_shipping_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_shipping_sn)).setText(sn);
        ((TextView) convertView.findViewById(R.id.tv_last_info)).setText(last);
        return convertView;
    }
}
