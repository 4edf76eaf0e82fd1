/*
 * Lists the stores that offer a product. Each row shows a thumbnail, title, address, and a check
 * image that follows the entry's isSelected value when the row is bound. setData swaps the whole
 * list and asks the widget to redraw, so selection changes appear the next time rows are bound.
 * Rows are recycled through a view holder kept in the tag, and thumbnails load through the shared
 * ImageLoader.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.GoodDetailProductStoreData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品门店列表的适配器
 */
public class GoodsDetailStoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced as a whole by setData. getCount and getView both read whatever list is current.
     */
    private List<GoodDetailProductStoreData.StoreList> storeList;

    public GoodsDetailStoreAdapter(Context context, List<GoodDetailProductStoreData.StoreList> storeList){
        this.context = context;
        this.storeList = storeList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, which covers setData(null).
        if (storeList != null && storeList.size()>0){
            return storeList.size();
        }else {
            return 0;
        }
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
        StoreViewHolder holder;
        // All four child views are found once per new row and cached for reuse.
        if (convertView == null){
            convertView = View.inflate(context,R.layout.commodity_activity_goods_detail_store_view, null);
            holder = new StoreViewHolder();
            holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_store_thumb_store_goods_detail);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_goods_detail_store_check);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_goods_detail_store_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_goods_detail_store_address);
            convertView.setTag(holder);
        }else {
            holder =(StoreViewHolder)convertView.getTag();
        }
        // Both branches set a background so a recycled row does not keep the previous store's
        // check state.
        if (storeList.get(position).isSelected()){
            holder.checkView.setBackgroundResource(R.mipmap.address_select_yes);
        }else {
            holder.checkView.setBackgroundResource(R.mipmap.address_select_not);
        }
        holder.nameView.setText(storeList.get(position).getTitle());
        holder.addressView.setText(storeList.get(position).getAddress());
        // The thumbnail loads by URL into the holder's image with the shared default display
        // options.
        ImageLoader.getInstance().displayImage(storeList.get(position).getStore_thumb(),holder.thumbView,DisplayOptions.DEFAULT_OPTIONS);
        return convertView;
    }

    /**
     * Swaps the list reference, then calls notifyDataSetChanged so the widget recounts rows and
     * rebinds the visible ones against the new list.
     */
    public void setData(List<GoodDetailProductStoreData.StoreList> storeList){
        this.storeList = storeList;
        notifyDataSetChanged();
    }

    private class StoreViewHolder{
      ImageView thumbView;
      ImageView checkView;
      TextView nameView;
      TextView addressView;
    }
}
