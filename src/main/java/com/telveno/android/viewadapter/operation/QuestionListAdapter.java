/*
 * Lists the user's own questions with the shared entry row layout. The question text is the name,
 * the add time is the description, and the image is hidden. Tapping a row opens the question
 * detail screen with the item's id under the "id" extra. A null list counts as empty, and the
 * caller's list reference is kept, so changes to it need a notify.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleMyQuestionData;
import com.telveno.android.presenter.activity.operation.OverseaModuleQuestionDetailActivity;

import java.util.List;

/**
 * 我的服务--我的提问, 点击进入问题详情
 */
public class QuestionListAdapter extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleMyQuestionData.QuestionList> list;

    public QuestionListAdapter(Context context, List<OverseaModuleMyQuestionData.QuestionList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OverseaModuleInformationAdapter.AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaModuleInformationAdapter.AdviceHolder holder, int position) {
        // The item is final so the listener below can capture it. The listener is replaced on each
        // bind, so it always targets the item bound last.
        final OverseaModuleMyQuestionData.QuestionList item = list.get(position);
        // The image is hidden on every bind because these rows have no picture, and a recycled
        // holder comes back in the same state.
        holder.image.setVisibility(View.GONE);
        holder.name.setText(item.getQuestion());
        holder.desc.setText(item.getAdd_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OverseaModuleQuestionDetailActivity.class);
                // The detail screen receives the question under the key "id", unlike the
                // "question_id" key that QuestionListAdapter2 uses.
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
