/*
 * Grid adapter for the third child level of a goods category tree, showing each ThirdChildBean's
 * name with a selection icon. The icon marks the item whose id equals the sTabIndex of the hosting
 * ClassifyDefaultActivity, so the context must be that activity for the cast in getView to
 * succeed. It shares its cell layout and view ids with the level-one and level-two adapters.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.commodity.ClassifyDefaultActivity;

import java.util.List;

public class ClassifyLevelThreeAdapter extends BaseAdapter {
    List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean.ThirdChildBean> items;
    private Context context;


    public ClassifyLevelThreeAdapter(List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean.ThirdChildBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // items must be non-null; a null list throws here.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New cells are inflated once and their views cached in a tagged ViewHolder; recycled
        // cells reuse that holder.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.commodity_fragment_classify_level_gridview_item, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_second_gridview_item);
            holder.selectIcon = (ImageView) view.findViewById(R.id.iv_second_select_gridview_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean.ThirdChildBean thirdChildBean = items.get(i);
        holder.textView.setText(thirdChildBean.getName());
        int id = thirdChildBean.getId();

        // Matched against the activity's current sTabIndex on each bind: for example, sTabIndex 12
        // shows the icon only on the item with id 12. Every other cell hides the icon, so recycled
        // views never show a stale one.
        if (id == ((ClassifyDefaultActivity) context).sTabIndex) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        TextView textView;
        ImageView selectIcon;
    }
}
