/*
 * Lists the names of BrandDetailCate.Children in a grid and marks checked entries with the select
 * text color and a visible check icon. The adapter only reads isChecked and never sets it, so a
 * change of selection shows only when getView binds that row again.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.BrandDetailCate;
import com.telveno.android.util.DimenUtils;

import java.util.List;

public class BrandLevelAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Shared across calls and overwritten on every getView, so it only refers to the row being
     * bound during that call.
     */
    private BrandLevelHolder currentHolder;
    private List<BrandDetailCate.Children> list;

    public BrandLevelAdapter(Activity activity, List<BrandDetailCate.Children> brandLevelList) {
        this.activity = activity;
        list = brandLevelList;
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
            view = View.inflate(activity, R.layout.item_gradview_fragment_brand_level, null);
            currentHolder = new BrandLevelHolder();

            currentHolder.levelName = (TextView) view.findViewById(R.id.tv_brand_level_item);
            currentHolder.checkedIcon = (ImageView) view.findViewById(R.id.iv_brand_level_item);

            view.setTag(currentHolder);
        } else {
            currentHolder = (BrandLevelHolder) view.getTag();
        }
        // These checks only write to the log; binding continues after them.
        if (currentHolder == null) {
            Log.e("classfyHolder", currentHolder + "---null");
        }
        if (list.get(position) == null) {
            Log.e("classfyHolder", "get(position)---null");
        }
        if (currentHolder.levelName == null) {
            Log.e("classfyHolder", currentHolder.levelName + "---null");
        }
        currentHolder.levelName.setText(list.get(position).getChildren_name());

        // Both branches set color and visibility because a recycled row may carry the other state.
        if (list.get(position).isChecked()) {
            currentHolder.levelName.setTextColor(DimenUtils.getResources().getColor(R.color.textview_select));
            currentHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            currentHolder.levelName.setTextColor(DimenUtils.getResources().getColor(R.color.textview_normal));
            // INVISIBLE keeps the icon's space, so unchecked names stay aligned with checked ones.
            currentHolder.checkedIcon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class BrandLevelHolder {
        TextView levelName;
        ImageView checkedIcon;
    }
}
