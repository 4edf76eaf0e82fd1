/*
 * Lists the evaluation items of an assessment detail in a ListView, each row showing a title and
 * its content in the shared entry layout with the image hidden. A null list gives zero rows.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleAssessmentDetailData;

import java.util.List;

/**
 * 评估详情里的评估内容, 每条一个标题和内容
 */
public class EvaluateAdapter extends BaseAdapter {

    private Context context;
    private List<OverseaModuleAssessmentDetailData.Evaluate_cont> list;

    public EvaluateAdapter(Context context, List<OverseaModuleAssessmentDetailData.Evaluate_cont> list) {
        this.context = context;
        this.list = list;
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
            convertView = View.inflate(context, R.layout.item_oversea_entry, null);
            // The image is hidden only at inflate time; any recycled row the ListView hands back
            // was inflated here, so its image is already gone.
            convertView.findViewById(R.id.iv_image).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(list.get(position).getContent());
        return convertView;
    }
}
