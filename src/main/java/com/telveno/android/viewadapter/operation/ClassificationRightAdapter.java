/*
 * Renders the right-hand side of the category screen, one row per category. Each row has an
 * optional banner image, the category name and a grid of that category's sub-categories. Every
 * bind builds a new ClassificationChildGridAdapter for the row's children and attaches a click
 * listener. That listener opens the category listing screen with the tapped sub-category's id.
 * Rows are recycled through a tagged holder, so the banner, grid adapter and listener are all
 * reset on each call.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.data.operation.ClassificationListData;
import com.telveno.android.presenter.activity.operation.NewClassifyDefaultActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassificationRightAdapter extends BaseAdapter {

    private Context context;
    private List<ClassificationListData> categories;


    public ClassificationRightAdapter(Context context, List<ClassificationListData> datas) {
        this.context = context;
        this.categories = datas;
    }

    @Override
    public int getCount() {
        if (categories != null && categories.size() > 0) {
            return categories.size();
        } else {
            return 0;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClassificationRightViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ClassificationRightViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_classification_right_adapter, null);
            viewHolder = new ClassificationRightViewHolder();
            viewHolder.adLayout = (RelativeLayout) convertView.findViewById(R.id.rl_ad_layout);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.childGrid = (MyGridView) convertView.findViewById(R.id.mgv_view);
            convertView.setTag(viewHolder);
        }
        // When there is no ad info the banner is hidden. Otherwise only the first ad's code is
        // loaded as the image source.
        if (categories.get(position).getAdv_info() == null) {
            viewHolder.adLayout.setVisibility(View.GONE);
        } else {
            viewHolder.adLayout.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(categories.get(position).getAdv_info().get(0).getAd_code(), viewHolder.image);
        }
        viewHolder.title.setText(categories.get(position).getCata_name());
        if (categories.get(position).getChild_list() != null && categories.get(position).getChild_list().size() > 0) {
            // A new child adapter is created on every bind, so a recycled grid always shows this
            // row's current child list.
            viewHolder.childGrid.setAdapter(new ClassificationChildGridAdapter(context, categories.get(position).getChild_list()));
            viewHolder.childGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(context, NewClassifyDefaultActivity.class);
                    intent.putExtra("id", categories.get(position).getChild_list().get(position1).getId());
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing both the adapter and the listener stops a recycled row from showing or
            // opening the previous category's children.
            viewHolder.childGrid.setAdapter(null);
            viewHolder.childGrid.setOnItemClickListener(null);
        }

        return convertView;
    }

    private class ClassificationRightViewHolder {
        TextView title;
        ImageView image;
        RelativeLayout adLayout;
        MyGridView childGrid;
    }

}
