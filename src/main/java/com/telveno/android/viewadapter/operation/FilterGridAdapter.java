/*
 * Feeds the bottom grid of FilterAdapter's delivery, price and location rows. Type 0, 1 or 2
 * selects which list is read, and only that list is touched. Cells show the chosen list from index
 * 3 onward. Each cell shows the item's label, in the selected color and background when the item
 * is checked and the plain ones otherwise; views are recycled through a tag holder.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

import java.util.List;

public class FilterGridAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsClassifySecondLevelData.ExpressInfoBean> expressList;
    private List<GoodsClassifySecondLevelData.BetweenBean> betweenList;
    private List<GoodsClassifySecondLevelData.LocationListBean> locationList;

    /**
     * 0 reads expressList, 1 betweenList, 2 locationList, matching FilterAdapter's TYPE_DELIVERY,
     * TYPE_PRICE and TYPE_LOCATION.
     */
    private int type;

    /**
     * @descrpition 构造函数
     */
    public FilterGridAdapter(Context context, List<GoodsClassifySecondLevelData.ExpressInfoBean> expressList,
                             List<GoodsClassifySecondLevelData.BetweenBean> betweenList,
                             List<GoodsClassifySecondLevelData.LocationListBean> locationList, int filterType) {
        super();
        this.context = context;
        this.expressList = expressList;
        this.betweenList = betweenList;
        this.locationList = locationList;
        this.type = filterType;
    }

    /**
     * 获取条目的总数
     */
    @Override
    public int getCount() {
        // The first three items are left out, so the count is size minus 3; five price ranges give
        // 2 cells.
        int count = 0;
        switch (type){
            case 0:
                count = expressList.size() - 3;
                break;
            case 1:
                count = betweenList.size() - 3;
                break;
            case 2:
                count = locationList.size() - 3;
                break;
        }
        // Any other type, or a list of three or fewer options, yields 0 cells.
        return count > 0 ? count : 0;
    }

    @Override
    public Object getItem(int position) {
        // FilterAdapter's click handlers use the position, not this item or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 根据条目的id获取该条目的view视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views carry their holder in the tag, so findViewById runs only when a new cell
        // is inflated.
        GridItemHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_screen_fragment_grid_view_adapter, null);
            holder = new GridItemHolder();

            holder.valueText = (TextView) convertView.findViewById(R.id.tv_des);

            convertView.setTag(holder);
        }else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // Each case reads item position + 3, the same offset FilterAdapter adds back when a bottom
        // cell is tapped. The label comes from getName, getValue or getAddress depending on the
        // list, and any other type leaves the recycled text unchanged.
        switch (type){
            case 0:
                holder.valueText.setText(expressList.get(position + 3).getName());
                if (expressList.get(position + 3).isChecked()){
                    holder.valueText.setTextColor(Color.parseColor("#9b885f"));
                    holder.valueText.setBackgroundResource(R.mipmap.filter_selected);
                }else {
                    holder.valueText.setTextColor(Color.parseColor("#333333"));
                    holder.valueText.setBackgroundResource(R.drawable.textview_border_gray_2);
                }
                break;
            case 1:
                holder.valueText.setText(betweenList.get(position + 3).getValue());
                if (betweenList.get(position + 3).isChecked()){
                    holder.valueText.setTextColor(Color.parseColor("#9b885f"));
                    holder.valueText.setBackgroundResource(R.mipmap.filter_selected);
                }else {
                    holder.valueText.setTextColor(Color.parseColor("#333333"));
                    holder.valueText.setBackgroundResource(R.drawable.textview_border_gray_2);
                }
                break;
            case 2:
                holder.valueText.setText(locationList.get(position + 3).getAddress());
                if (locationList.get(position + 3).isChecked()){
                    holder.valueText.setTextColor(Color.parseColor("#9b885f"));
                    holder.valueText.setBackgroundResource(R.mipmap.filter_selected);
                }else {
                    holder.valueText.setTextColor(Color.parseColor("#333333"));
                    holder.valueText.setBackgroundResource(R.drawable.textview_border_gray_2);
                }
                break;
        }

        return convertView;
    }

    /**
     * Caches the single label view of a cell.
     */
    private class GridItemHolder {
        TextView valueText;
    }

}
