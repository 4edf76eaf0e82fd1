/*
 * Feeds a list widget with city rows, each showing a region name, a check marker, and a letter
 * index header that appears only where the first letter differs from the row above. getView reads
 * the shared citySorts list by position. It reuses inflated rows through a view holder kept in the
 * row's tag. The letter grouping depends on the list being ordered so that entries with equal
 * first letters sit next to each other.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.CitySort;

import java.util.List;

/**
 * 城市分拣的适配器
 */
public class CitySortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied. The checked flag and first letter are read from it again on
     * every getView.
     */
    private List<CitySort> citySorts;

    public CitySortAdapter(Context context, List<CitySort> citySorts){
        this.context = context;
        this.citySorts = citySorts;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is never called for
        // either.
        if (citySorts != null && citySorts.size()>0){
            return citySorts.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from citySorts in getView, not through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CitySortViewHolder holder;
        // Child views are looked up once, when a row is first inflated. Recycled rows carry their
        // holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_brand_names, null);
            holder = new CitySortViewHolder();
            holder.indexView = (TextView) convertView.findViewById(R.id.tv_index_brand);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name_brand);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_brand_select);
            convertView.setTag(holder);
        } else {
            holder = (CitySortViewHolder) convertView.getTag();
        }
        holder.nameView.setText(citySorts.get(position).getRegion_name());
        // Both branches set visibility, icon and text colour, because a recycled row may still
        // show the other state from its previous position.
        if (citySorts.get(position).isChecked()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setBackgroundResource(R.mipmap.brand_classify_select);
            holder.nameView.setTextColor(Color.parseColor("#9b885f"));
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.selectIcon.setBackgroundResource(0);
            holder.nameView.setTextColor(Color.parseColor("#333333"));
        }
        // 首字母与上一项不同时才显示索引
        String currentIndex = String.valueOf(citySorts.get(position).getFirstletter());
        String preIndex = null;
        if (position!=0) {
            preIndex = String.valueOf(citySorts.get(position - 1).getFirstletter());
        }
        // Row 0 has no row above it, so preIndex stays null and the position check shows its
        // header anyway.
        if (position==0 || !TextUtils.equals(currentIndex, preIndex)){
            holder.indexView.setVisibility(View.VISIBLE);
            holder.indexView.setText(currentIndex);
        }else{
            holder.indexView.setVisibility(View.GONE);
            // Clearing the text keeps a recycled row from holding an old letter while hidden.
            holder.indexView.setText(null);
        }
        return convertView;
    }

    private class CitySortViewHolder {
        TextView indexView;
        TextView nameView;
        ImageView selectIcon;

    }
}
