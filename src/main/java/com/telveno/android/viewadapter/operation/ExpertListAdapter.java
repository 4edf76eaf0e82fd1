/*
 * Shows experts in a RecyclerView with the shared entry holder: each row has an image, a name and
 * an introduction, and a tap opens the detail screen for that expert. A null list renders as
 * empty.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleExpertListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleExpertDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 专家列表, 点击进入专家详情
 */
public class ExpertListAdapter extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleExpertListData.ExpertList> list;

    public ExpertListAdapter(Context context, List<OverseaModuleExpertListData.ExpertList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OverseaModuleInformationAdapter.AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaModuleInformationAdapter.AdviceHolder holder, int position) {
        // Final so the click listener captures this bind's expert; each rebind replaces both the
        // item and the listener.
        final OverseaModuleExpertListData.ExpertList item = list.get(position);
        ImageLoader.getInstance().displayImage(item.getExpert_img(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.name.setText(item.getExpert_name());
        holder.desc.setText(item.getIntroduce());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OverseaModuleExpertDetailActivity.class);
                // Concatenating with "" makes the extra a String, e.g. id 42 is stored as "42"
                // rather than as a number.
                intent.putExtra("expert_id", "" + item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
