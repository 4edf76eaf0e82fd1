/*
 * Grid adapter for the newest-goods page; each cell shows a product's thumbnail, title, brand,
 * price, a promotion icon and an out-of-stock marker. The list comes from the hosting
 * NewGoodsActivity at construction. The adapter is also the click listener for every cell: getView
 * stores the product id in the clickable layout's tag, and onClick reads it back to open that
 * product's detail screen from the app's current activity.
 */
package com.telveno.android.viewadapter.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.NewGoodsesData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.operation.NewGoodsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 最新上架页gridview适配器
 */
public class NewGoodsAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Child views of one cell, found once at inflate time and kept in the cell's tag.
     */
    static class GoodsHolder {
        LinearLayout llGrid;
        ImageView ivBrandThumb;
        ImageView ivEventIcon;
        TextView tvExtra;
        TextView tvGoodsTitle;
        TextView tvPrice;
        ImageView ivNoGoods;
        TextView tvBrandName;
    }

    // 商品数据
    List<NewGoodsesData.GoodsListEntity> list;

    // 构造函数
    public NewGoodsAdapter(Context context) {
        // The context passed in must be a NewGoodsActivity, or this cast throws
        // ClassCastException.
        NewGoodsActivity activity = (NewGoodsActivity)context;
        list = activity.getGoodsList();
    }

    @Override
    public int getCount() {
        // The list taken from the activity must be non-null by the time the grid asks for its
        // size.
        return list.size();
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
        NewGoodsesData.GoodsListEntity data = list.get(position);
        GoodsHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_gradview_fragment_classify_default, null);
            holder = new GoodsHolder();
            holder.ivEventIcon = (ImageView) convertView.findViewById(R.id.iv_goods_event_icon);
            holder.ivNoGoods = (ImageView) convertView.findViewById(R.id.iv_no_goods);
            holder.llGrid = (LinearLayout) convertView.findViewById(R.id.ll_gradview);
            holder.ivBrandThumb = (ImageView) convertView.findViewById(R.id.iv_brand_thumb_classify_default);
            holder.tvGoodsTitle = (TextView) convertView.findViewById(R.id.tv_goods_title_classify_default);
            holder.tvBrandName = (TextView) convertView.findViewById(R.id.tv_brand_name_classify_default);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_product_price_classify_default);
            holder.ivBrandThumb.setTag(data.getProduct_thumb());
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }

        // The out-of-stock marker shows when product_number is null or exactly "0"; any other
        // string, such as "5", hides it.
        if ((data.getProduct_number() != null) && (!data.getProduct_number().equals("0"))) {
            holder.ivNoGoods.setVisibility(View.GONE);
        } else {
            holder.ivNoGoods.setVisibility(View.VISIBLE);
        }
        // Only "1" shows the promotion icon.
        if ("1".equals(data.getIs_promote())) {
            holder.ivEventIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivEventIcon.setVisibility(View.GONE);
        }
        holder.tvGoodsTitle.setText(data.getSku_title());
        holder.tvPrice.setText("¥" + data.getProduct_price());
        holder.tvBrandName.setText(data.getBrand_name());
        ImageLoader.getInstance().displayImage(data.getProduct_thumb(),
                holder.ivBrandThumb, DisplayOptions.displayOptionsBasic);
        // The product id travels on the clickable layout's tag, and onClick needs it to be a
        // String holding a number.
        holder.llGrid.setTag(data.getProduct_id());
        holder.llGrid.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag is parsed as an int before anything else, so a tag that is not a numeric string
        // throws NumberFormatException here.
        Integer.parseInt(view.getTag().toString());

        switch (view.getId()) {
            case R.id.ll_gradview: // 商品条目点击，进入商品详情
                String id = (String) view.getTag();
                Activity acy = AppManager.getInstance().currentActivity();
                // With no current activity the tap does nothing; otherwise the id is passed to
                // NewGoodDetailsActivity under the extra key "id".
                if (acy != null) {
                    Intent intent = new Intent(acy, NewGoodDetailsActivity.class);
                    intent.putExtra("id", id);
                    acy.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
