/*
 * Grid adapter for category tiles. Each tile loads a ChildCataListBean's cata_thumb image through
 * the shared ImageLoader with the basic display options and shows its cata_name. Only the position
 * matters: getItem returns null and getItemId returns 0, so click handlers must index the list
 * they passed in.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifyData_V2;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassifyOperationCataAdapter extends BaseAdapter {
    private Context context;
    List<GoodsClassifyData_V2.ChildCataListBean> list;

    public ClassifyOperationCataAdapter(Context context, List<GoodsClassifyData_V2.ChildCataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated once and reused through the tagged ViewHolder.
        if (view == null) {
            view = View.inflate(context, R.layout.item_gradview_fragment_classify_operation_cata_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.item_image_cata_operation);
            holder.titleText = (TextView) view.findViewById(R.id.tv_cata_classify_operation);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The image is requested on every bind, so a recycled tile is pointed at the new row's
        // URL.
        ImageLoader.getInstance().displayImage(list.get(position).getCata_thumb(), holder.imageView, DisplayOptions.displayOptionsBasic);
        holder.titleText.setText(list.get(position).getCata_name());
        return view;
    }

    class ViewHolder {
        ImageView imageView;
        TextView titleText;

    }
}
