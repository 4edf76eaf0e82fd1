/*
 * Renders the list of sort options. Each label comes from sortKeys, and the highlight depends on
 * the sort field and order held in sortData. getView reuses cells through a tag holder. For
 * positions 0 to 5 it checks whether sortData names the option tied to that position, and colours
 * the row gold with a check icon or dark grey with no icon. sortKeys must therefore follow this
 * fixed mapping: 0 add_time, 1 salesnum, 2 price ascending, 3 price descending, 4 inputtime, 5
 * super_number.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandDefaultListData;

public class SortAdapter extends BaseAdapter {
    private Context context;
    /**
     * The option labels; their count sets the number of rows, so the array must not be null.
     */
    private String[] sortKeys;
    /**
     * Read again on every getView. Changing its sort or order and then calling
     * notifyDataSetChanged moves the highlight.
     */
    private BrandDefaultListData sortData;

    public SortAdapter(Context context, String[] sortKeys, BrandDefaultListData sortData) {
        this.context = context;
        this.sortKeys = sortKeys;
        this.sortData = sortData;
    }

    @Override
    public int getCount() {
        return sortKeys.length;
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
        SortViewHolder hodler = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_screen_comprehensive_adapter, null);
            hodler = new SortViewHolder();
            hodler.title = (TextView) convertView.findViewById(R.id.tv_title);
            hodler.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(hodler);
        } else {
            hodler = (SortViewHolder) convertView.getTag();
        }
        // Each case sets both colour and icon, so a reused cell never keeps another row's
        // highlight. Positions above 5 match no case and keep whatever styling the view already
        // had.
        switch (position) {
            case 0:
                //  按添加时间排序时选中
                if ("add_time".equals(sortData.getSort())) {
                    hodler.title.setTextColor(Color.parseColor("#9b885f"));
                    hodler.icon.setVisibility(View.VISIBLE);
                } else {
                    hodler.title.setTextColor(Color.parseColor("#333333"));
                    hodler.icon.setVisibility(View.GONE);
                }
                break;
            case 1:
                //  按销量排序时选中
                if ("salesnum".equals(sortData.getSort())) {
                    hodler.title.setTextColor(Color.parseColor("#9b885f"));
                    hodler.icon.setVisibility(View.VISIBLE);
                } else {
                    hodler.title.setTextColor(Color.parseColor("#333333"));
                    hodler.icon.setVisibility(View.GONE);
                }
                break;
            case 2:
                //  按价格升序选中
                if ("product_price".equals(sortData.getSort())&&"ASC".equals(sortData.getOrder())) {
                    hodler.title.setTextColor(Color.parseColor("#9b885f"));
                    hodler.icon.setVisibility(View.VISIBLE);
                } else {
                    hodler.title.setTextColor(Color.parseColor("#333333"));
                    hodler.icon.setVisibility(View.GONE);
                }
                break;
            case 3:
                //  按价格降序选中
                if ("product_price".equals(sortData.getSort())&&"DESC".equals(sortData.getOrder())) {
                    hodler.title.setTextColor(Color.parseColor("#9b885f"));
                    hodler.icon.setVisibility(View.VISIBLE);
                } else {
                    hodler.title.setTextColor(Color.parseColor("#333333"));
                    hodler.icon.setVisibility(View.GONE);
                }
                break;
            case 4:
                //  按inputtime排序时选中
                if ("inputtime".equals(sortData.getSort())) {
                    hodler.title.setTextColor(Color.parseColor("#9b885f"));
                    hodler.icon.setVisibility(View.VISIBLE);
                } else {
                    hodler.title.setTextColor(Color.parseColor("#333333"));
                    hodler.icon.setVisibility(View.GONE);
                }
                break;
            case 5:
                //  按super_number排序时选中
                if ("super_number".equals(sortData.getSort())) {
                    hodler.title.setTextColor(Color.parseColor("#9b885f"));
                    hodler.icon.setVisibility(View.VISIBLE);
                } else {
                    hodler.title.setTextColor(Color.parseColor("#333333"));
                    hodler.icon.setVisibility(View.GONE);
                }
                break;
        }
        // The label is set after the styling and is indexed by the same position, so sortKeys and
        // the case numbers must line up.
        hodler.title.setText(sortKeys[position]);
        return convertView;
    }

    private class SortViewHolder {
        TextView title;
        ImageView icon;
    }
}
