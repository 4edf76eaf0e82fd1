/*
 * Shows price ranges from BrandDetailPriceBetween in a grid, using the selected background for
 * checked entries and the normal one otherwise. getView tags each label with its position; onClick
 * uses that tag to find the entry, shows a toast with its value and stores the value in the host
 * activity's intent under "price".
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.BrandDetailPriceBetween;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.util.LoadingDialogUtil;

import java.util.ArrayList;

public class PriceFilterAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    /**
     * Overwritten on every getView; it only refers to the row being bound during that call.
     */
    private PriceFilterHolder currentHolder;
    ArrayList<BrandDetailPriceBetween> list;
    private GoodsClassifyData classifyData;

    public PriceFilterAdapter(Activity activity, ArrayList<BrandDetailPriceBetween> list) {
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
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            view = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            currentHolder = new PriceFilterHolder();

            currentHolder.filterName = (TextView) view.findViewById(R.id.tv_filter_name);

            view.setTag(currentHolder);
        } else {
            currentHolder = (PriceFilterHolder) view.getTag();
        }
        if (currentHolder == null) {
            Log.e("classfyHolder", currentHolder + "---null");
        }
        if (list.get(position) == null) {
            Log.e("classfyHolder", "get(position)---null");
        }
        if (currentHolder.filterName == null) {
            Log.e("classfyHolder", currentHolder.filterName + "---null");
        }
        currentHolder.filterName.setText(list.get(position).getValue());

        // Both branches set the background since a recycled label may carry the other state.
        if (list.get(position).isChecked()) {
            currentHolder.filterName.setBackgroundResource(R.mipmap.filter_selected);
        } else {
            currentHolder.filterName.setBackgroundResource(R.mipmap.filter_normal);
        }
        // The position is kept on the label itself so a click handler can find the entry straight
        // from the clicked view.
        currentHolder.filterName.setTag(Integer.valueOf(position));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Reads back the Integer stored by getView.
        final int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
            case R.id.tv_filter_name:
                LoadingDialogUtil.showToast(activity, "你点击的是：" + list.get(position).getValue());
                // This only writes an extra into the activity's current intent; nothing is
                // started, and later reads of getIntent see the "price" value.
                activity.getIntent().putExtra("price", list.get(position).getValue());

                break;
            default:
                break;
        }
    }

    static class PriceFilterHolder {
        TextView filterName;
    }
}
