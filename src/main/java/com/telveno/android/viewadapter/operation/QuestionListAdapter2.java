/*
 * Lists interactive questions and answers with the shared entry row layout. The question text is
 * the name, the reply content is the description, and the image is hidden. Tapping a row opens the
 * answer detail screen with the question's id under "question_id". A null list counts as empty,
 * and the caller's list reference is kept, so changes to it need a notify.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleQuestionListData;
import com.telveno.android.presenter.activity.operation.OverseaModuleInteractionAnswerDetailActivity;

import java.util.List;

/**
 * 互动问答列表, 点击进入问答详情
 */
public class QuestionListAdapter2 extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleQuestionListData.Question_list> list;

    public QuestionListAdapter2(Context context, List<OverseaModuleQuestionListData.Question_list> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OverseaModuleInformationAdapter.AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaModuleInformationAdapter.AdviceHolder holder, int position) {
        // The item is final so the listener can capture it. Each bind sets a new listener, so a
        // tap always opens the item bound last to the row.
        final OverseaModuleQuestionListData.Question_list item = list.get(position);
        // The image is hidden on every bind, since these rows show text only.
        holder.image.setVisibility(View.GONE);
        holder.name.setText(item.getQuestion());
        holder.desc.setText(item.getReply_cont());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OverseaModuleInteractionAnswerDetailActivity.class);
                // The id comes from getQuestion_id rather than getId, and the key "question_id" is
                // the one the answer detail screen reads.
                intent.putExtra("question_id", item.getQuestion_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
