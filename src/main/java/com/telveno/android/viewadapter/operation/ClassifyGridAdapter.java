/*
 * Supplies the cells of one category's child grid. Each cell shows a child name. When a selection
 * string was given, each cell is also coloured by whether its child entry equals that string.
 * Cells are reused through a holder kept in the view's tag. getItem and getItemId return fixed
 * placeholders, so callers identify cells by position only.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;

import java.util.List;

public class ClassifyGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> children;
    private List<String> children_name;
    private String selected;

    public ClassifyGridAdapter(Context context, String selected, List<String> children, List<String> children_name) {
        this.context = context;
        this.selected = selected;
        this.children = children;
        this.children_name = children_name;
    }

    @Override
    public int getCount() {
        // The cell count comes from children alone. children_name must hold at least as many
        // entries, because getView reads it at the same index.
        return (children == null || children.size() <= 0) ? 0 : children.size();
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
        GridViewHolder hodler = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_screen_classification_grid_adapter, null);
            hodler = new GridViewHolder();
            hodler.title = (TextView) convertView.findViewById(R.id.tv_title);
            hodler.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(hodler);
        } else {
            hodler = (GridViewHolder) convertView.getTag();
        }
        // With a null or empty selection no cell is styled here. Since selected never changes for
        // this adapter, every cell keeps the colour and icon from its layout.
        if(!TextUtils.isEmpty(selected)) {
            // The match is made against the children list, while the visible label comes from
            // children_name.
            if (selected.equals(children.get(position))) {
                hodler.title.setTextColor(Color.parseColor("#9b885f"));
                hodler.icon.setVisibility(View.VISIBLE);
            } else {
                hodler.title.setTextColor(Color.parseColor("#666666"));
                hodler.icon.setVisibility(View.GONE);
            }
        }
        hodler.title.setText(children_name.get(position));
        return convertView;
    }

    private class GridViewHolder {
        TextView title;
        ImageView icon;
    }
}
