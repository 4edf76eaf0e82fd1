/*
 * Lists service entries for a product. Each name gets a leading icon chosen by whether it contains
 * the marker text 不支持, and each description has its escaped line breaks turned into real ones.
 * Rows are recycled through a two-field view holder kept in the tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailServiceInfoData;

import java.util.List;

/**
 * 服务信息的适配器
 */
public class GoodsDetailServiceAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsDetailServiceInfoData> serviceList;

    public GoodsDetailServiceAdapter(Context context,List<GoodsDetailServiceInfoData> serviceList){
        this.context = context;
        this.serviceList = serviceList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (serviceList != null && serviceList.size()>0){
            return serviceList.size();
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
        ServiceViewHolder holder;
        if (convertView == null){
            // The name and description views are looked up only when a row is first inflated.
            convertView = View.inflate(context, R.layout.item_service, null);
            holder = new ServiceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_service_explanation);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_service_discrip);
            convertView.setTag(holder);
        }else {
            holder = (ServiceViewHolder)convertView.getTag();
        }
        GoodsDetailServiceInfoData info = serviceList.get(position);
        // This is a substring match, so the marker anywhere in the name picks the false icon and
        // every other name gets the true icon. Both branches set a drawable so a recycled row does
        // not keep the old one.
        if (info.getName().contains("不支持")){
            // The zeros mean no drawable on the top, right or bottom, so the icon sits only at the
            // left of the name.
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.new_good_detail_service_false,0,0,0);
        }else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.new_good_detail_service_true,0,0,0);
        }
        holder.nameView.setText(info.getName());
        // 将文本中的 "\n" 字样替换为真正的换行
        String str=info.getDesc();
        // replace swaps every match, not just the first. For example, a description stored as
        // "a\nb" with a literal backslash becomes a, a CR-LF break, then b.
        String rep = str.replace("\\n","\r\n");
        holder.descView.setText(rep);
        return convertView;
    }

    private class ServiceViewHolder{
        TextView nameView;
        TextView descView;
    }
}
