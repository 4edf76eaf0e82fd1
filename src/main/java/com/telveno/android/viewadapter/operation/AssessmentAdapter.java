/*
 * Lists the user's assessments with the same row layout and holder as the appointment list, but
 * without a picture: each row shows the title and the add time. Tapping a row opens the assessment
 * detail screen, passing the assessment id under "id".
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleMyAssessmentData;
import com.telveno.android.presenter.activity.operation.OverseaModuleAssessmentDetailActivity;

import java.util.List;

/**
 * 我的服务--我的评估, 点击进入评估详情
 */
public class AssessmentAdapter extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleMyAssessmentData.AssessmentList> list;

    public AssessmentAdapter(Context context, List<OverseaModuleMyAssessmentData.AssessmentList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OverseaModuleInformationAdapter.AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaModuleInformationAdapter.AdviceHolder holder, int position) {
        // Captured by the click listener, so the id sent is the one bound at this position.
        final OverseaModuleMyAssessmentData.AssessmentList item = list.get(position);
        // The shared row layout has an image slot, and assessments have no picture. GONE removes
        // the slot from the layout instead of leaving empty space.
        holder.image.setVisibility(View.GONE);
        holder.name.setText(item.getTitle());
        holder.desc.setText(item.getAdd_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OverseaModuleAssessmentDetailActivity.class);
                // Uses the same "id" key as the appointment list.
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is null-safe and stays zero until a list is supplied.
        return list == null ? 0 : list.size();
    }
}
