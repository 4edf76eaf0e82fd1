/*
 * Shows a list of range options (BetweenBean) as grid cells, each a single TextView with the
 * option's value and a selected or normal background picked from its checked flag. getView stores
 * the row position in the TextView's tag. onClick parses that tag back into a position, shows a
 * toast with the value, and stores the value as the "price" extra on the Intent that started the
 * hosting activity. Code that later calls getIntent() on that activity can read the choice from
 * there.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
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

public class BetweenFilterAdapter extends BaseAdapter implements View.OnClickListener {

    List<GoodsClassifySecondLevelData.BetweenBean> list;
    private GoodsClassifyData classifyData;
    /**
     * Shared by all getView calls and reassigned on each one, so it only ever refers to the row
     * currently being bound.
     */
    private FilterHolder holder;
    private Activity activity;

    public BetweenFilterAdapter(Activity activity, List<GoodsClassifySecondLevelData.BetweenBean> data) {
        super();
        this.activity = activity;
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            holder = new FilterHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_filter_name);
            view.setTag(holder);
        } else {
            holder = (FilterHolder) view.getTag();
        }
        // These checks only log under the tag "classfyHolder"; none of them changes what the lines
        // below do.
        if (holder == null)
            Log.e("classfyHolder", holder + "---null");
        if (list.get(i) == null)
            Log.e("classfyHolder", "get(position)---null");
        if (holder.nameText == null)
            Log.e("classfyHolder", holder.nameText + "---null");

        holder.nameText.setText(list.get(i).getValue());

        if (list.get(i).isChecked()) {
            holder.nameText.setBackgroundResource(R.mipmap.filter_selected);
        } else {
            holder.nameText.setBackgroundResource(R.mipmap.filter_normal);
        }
        // The position tag is what onClick turns back into an index: for row 3 the tag is the
        // Integer 3, its toString() is "3", and Integer.parseInt gives 3.
        holder.nameText.setTag(i);
        return view;
    }


    @Override
    public void onClick(View view) {
        int position = Integer.parseInt(view.getTag().toString());

        switch (view.getId()) {
            case R.id.tv_filter_name:
                LoadingDialogUtil.showToast(activity, "你点击的是：" + list.get(position).getValue());
                // Changes the Intent returned by getIntent(), the one that launched this activity,
                // instead of starting anything new.
                activity.getIntent().putExtra("price", list.get(position).getValue());
                break;

        }

    }

    /*
    * 控件
    * */
    static class FilterHolder {
        TextView nameText;
    }
}
