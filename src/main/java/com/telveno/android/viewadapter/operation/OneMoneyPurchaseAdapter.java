/*
 * Lists the items offered for a one-yuan trade-up. Each row shows a checkbox image, thumbnail, SKU
 * title, SKU properties, the promotional price and the regular price, both after a yen sign. The
 * checkbox mirrors each item's own checked flag, so changing the selection means updating those
 * flags and calling notifyDataSetChanged.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OneMoneyPurchaseData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 一元换购商品列表, 选中的一项打勾(选择由页面的 onItemClick 处理).
 */
public class OneMoneyPurchaseAdapter extends BaseAdapter {

    private Context context;
    private List<OneMoneyPurchaseData.OneMoneyPurchaseList> list;

    public OneMoneyPurchaseAdapter(Context context, List<OneMoneyPurchaseData.OneMoneyPurchaseList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            // Inflation happens only for a row that is not recycled; every field below is
            // rewritten on each bind.
            convertView = View.inflate(context, R.layout.item_one_money_purchase, null);
        }
        OneMoneyPurchaseData.OneMoneyPurchaseList item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_check)).setImageResource(item.isChecked() ? R.mipmap.checkbox_true : R.mipmap.checkbox_false);
        // No display options are passed here, so the image loader uses its configured defaults.
        ImageLoader.getInstance().displayImage(item.getThumb(), (ImageView) convertView.findViewById(R.id.iv_image));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getSku_title());
        ((TextView) convertView.findViewById(R.id.tv_sku)).setText(item.getProperties_sku());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("\u00A5 " + item.getPromote_price());
        ((TextView) convertView.findViewById(R.id.tv_old_price)).setText("\u00A5 " + item.getProduct_price());
        return convertView;
    }
}
