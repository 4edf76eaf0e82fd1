/*
 * Lists service project categories in a popup. The category whose id equals the id given at
 * construction is highlighted with blue text and a visible underline.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;

import java.util.List;

/**
 * 服务项目分类弹窗列表, 当前分类高亮
 */
public class CataAdapter extends BaseAdapter {

    private Context context;
    private List<OverseaModuleServiceProjectData.Overseas_cata> list;
    /**
     * Id of the highlighted category. No setter exists, so it stays fixed for this adapter.
     */
    private int selectedId;

    public CataAdapter(Context context, List<OverseaModuleServiceProjectData.Overseas_cata> list, int selectedId) {
        this.context = context;
        this.list = list;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_oversea_nav, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        // The match is by id, not by position; if no item has this id, nothing is highlighted.
        boolean selected = list.get(position).getId() == selectedId;
        title.setText(list.get(position).getName());
        title.setTextColor(selected ? Color.parseColor("#33a0ff") : Color.parseColor("#333333"));
        // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected rows
        // have the same height.
        convertView.findViewById(R.id.view_line).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
