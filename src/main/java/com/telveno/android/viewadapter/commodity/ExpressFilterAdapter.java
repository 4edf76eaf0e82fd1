/*
 * Lists delivery options (ExpressInfoBean) as grid cells labelled with getName(), each with a
 * selected or normal background from its checked flag. getView tags each TextView with its row
 * position. onClick reads that tag back and stores the chosen option's id as the "is_self" extra
 * on the hosting activity's Intent. Code that later calls getIntent() picks up the choice from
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

import java.util.List;

public class ExpressFilterAdapter extends BaseAdapter implements View.OnClickListener {

    List<GoodsClassifySecondLevelData.ExpressInfoBean> list;
    private GoodsClassifyData classifyData;
    /**
     * A field, not a local: it is overwritten on every getView, so it only refers to the row being
     * bound.
     */
    private ExpressHolder holder;
    private Activity activity;

    public ExpressFilterAdapter(Activity activity, List<GoodsClassifySecondLevelData.ExpressInfoBean> data) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            holder = new ExpressHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_filter_name);
            view.setTag(holder);
        } else {
            holder = (ExpressHolder) view.getTag();
        }
        // Logging only, under "classfyHolder"; execution continues past these checks either way.
        if (holder == null)
            Log.e("classfyHolder", holder + "---null");
        if (list.get(i) == null)
            Log.e("classfyHolder", "get(position)---null");
        if (holder.nameText == null)
            Log.e("classfyHolder", holder.nameText + "---null");
        holder.nameText.setText(list.get(i).getName());

        if (list.get(i).isChecked()) {
            holder.nameText.setBackgroundResource(R.mipmap.filter_selected);
        } else {
            holder.nameText.setBackgroundResource(R.mipmap.filter_normal);
        }
        // onClick reads this tag back: a tag of 0 becomes "0" through toString() and parses to
        // position 0.
        holder.nameText.setTag(i);
        return view;
    }

    @Override
    public void onClick(View view) {
        int position = Integer.parseInt(view.getTag().toString());

        switch (view.getId()) {
            case R.id.tv_filter_name:
                // Stores the entry's id, not its displayed name, so whoever reads "is_self" gets
                // getId() of the tapped option.
                activity.getIntent().putExtra("is_self", list.get(position).getId());
                break;

        }

    }

    /*
    * 控件
    * */
    static class ExpressHolder {
        TextView nameText;
    }
}
