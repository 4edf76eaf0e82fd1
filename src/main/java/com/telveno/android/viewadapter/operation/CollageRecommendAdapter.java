/*
 * Lists other group-buy products as recommendations, each row showing thumbnail, name, group price
 * and required group size. Tapping a row opens the group-buy product detail screen for that
 * product, with its id under "id".
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.CollageCollageDetailRecommendData;
import com.telveno.android.presenter.activity.operation.CollageGoodDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 推荐的其它拼团商品, 点击进入拼团商品详情.
 */
public class CollageRecommendAdapter extends BaseAdapter {

    private Context context;
    private List<CollageCollageDetailRecommendData> list;

    public CollageRecommendAdapter(Context context, List<CollageCollageDetailRecommendData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields an empty list rather than a crash.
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
            convertView = View.inflate(context, R.layout.item_collage_recommend, null);
        }
        // Declared final so the click listener opens the product bound at this position.
        final CollageCollageDetailRecommendData data = list.get(position);
        ImageLoader.getInstance().displayImage(data.getProduct_thumb(), (ImageView) convertView.findViewById(R.id.iv_image));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getProduct_name());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("\u00A5 " + data.getFightgroups_price());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(data.getGroups_number() + "人团");
        // The listener is replaced on every bind, so a recycled row never opens the product it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id exactly as the data returns it, without turning it into text
                // first.
                context.startActivity(new Intent(context, CollageGoodDetailActivity.class).putExtra("id", data.getId()));
            }
        });
        return convertView;
    }
}
