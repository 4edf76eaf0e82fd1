/*
 * Fills a grid with the sub-categories of one category. Each cell shows the sub-category's
 * thumbnail, loaded asynchronously through the shared ImageLoader, and its name.
 * ClassificationRightAdapter creates one of these for each category row and handles the cell
 * clicks itself.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.ClassificationListData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassificationChildGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * A null or empty list gives an empty grid.
     */
    private List<ClassificationListData.Child_list> childList;
    public ClassificationChildGridAdapter(Context context, List<ClassificationListData.Child_list> child_list) {
        this.context = context;
        this.childList = child_list;
    }

    @Override
    public int getCount() {
        if (childList != null && childList.size() > 0) {
            return childList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // There are no item objects or ids here. Callers read the entry from the list by position,
        // as ClassificationRightAdapter does in its click listener.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassificationChildViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ClassificationChildViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_classification_right_grid_view_adapter, null);
            viewHolder = new ClassificationChildViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        }
        // This overload uses the loader's default display options rather than the DisplayOptions
        // constants.
        ImageLoader.getInstance().displayImage(childList.get(position).getCata_thumb(), viewHolder.image);
        viewHolder.title.setText(childList.get(position).getCata_name());

        return convertView;
    }


    private class ClassificationChildViewHolder {
        TextView title;
        ImageView image;
    }
}
