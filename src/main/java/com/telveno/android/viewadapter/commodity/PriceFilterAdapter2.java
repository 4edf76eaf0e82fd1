/*
 * Supplies grid cells for price filter values. It uses the same item layout and attribute beans as
 * the attribute filter, but picks the background from the boolean checked flag. Its click handler
 * expects a filter text view tagged with its position. It shows a toast for that item and writes
 * the item's value into the hosting activity's launch intent under the key price.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.util.LoadingDialogUtil;

import java.util.List;

/**
 * Description：价格过滤适配器
 */
public class PriceFilterAdapter2 extends BaseAdapter implements View.OnClickListener {
    private GoodsClassifyData classifyData;
    /**
     * Shared across calls and overwritten on each getView, so it refers only to the row bound most
     * recently.
     */
    private PriceViewHolder viewHolder;
    private Activity activity;
    private List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> list;

    public PriceFilterAdapter2(Activity activity, List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            viewHolder =  new PriceViewHolder();

            // 查找控件
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceViewHolder) convertView.getTag();
        }

        // These checks only write to the log; binding continues after them.
        if (viewHolder == null){
            Log.e("classfyHolder",viewHolder+"---null");
        }

        if (list.get(position) == null){
            Log.e("classfyHolder","get(position)---null");
        }

        if (viewHolder.nameView== null){
            Log.e("classfyHolder",viewHolder.nameView+"---null");
        }
        viewHolder.nameView.setText(list.get(position).getAttr_value());

        // Both backgrounds are set so a recycled cell drops the state of its previous position.
        if(list.get(position).isChecked()){
            viewHolder.nameView.setBackgroundResource(R.mipmap.filter_selected);
        } else {
            viewHolder.nameView.setBackgroundResource(R.mipmap.filter_normal);
        }
        viewHolder.nameView.setTag(position);

        return convertView;
    }

    static class PriceViewHolder {
        TextView nameView;
    }

    @Override
    public void onClick(View v) {
        // The tag is parsed before the id is checked, so the clicked view must carry a numeric
        // tag.
        int position = Integer.parseInt(v.getTag().toString());
        switch(v.getId()){
            case R.id.tv_filter_name:
                // The toast shows the bean's toString text, not its attribute value.
                LoadingDialogUtil.showToast(activity,"你点击的是："+String.valueOf(list.get(position)));
                String s = list.get(position).getAttr_value();
                // getIntent returns the intent that started the activity, and putExtra changes
                // that object in place. Later getIntent calls in the same activity see price;
                // nothing here starts or returns anything.
                Intent intent = activity.getIntent();
                intent.putExtra("price",s);


                break;
        }
    }
}
