/*
 * Lists overseas articles as rows of thumbnail, title and time, and opens the article detail
 * screen when a row is tapped. The list is fixed at construction because there is no setter, and a
 * null list shows no rows. Each bind sets a fresh click listener that captures that row's article,
 * so a recycled row always opens the article it currently shows.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleInformationData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 海外资讯列表, 点击进入资讯详情
 */
public class OverseaModuleInformationAdapter extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleInformationData.Ovsadvice_advice> advices;

    public OverseaModuleInformationAdapter(Context context, List<OverseaModuleInformationData.Ovsadvice_advice> advices) {
        this.context = context;
        this.advices = advices;
    }

    @Override
    public AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(AdviceHolder holder, int position) {
        final OverseaModuleInformationData.Ovsadvice_advice advice = advices.get(position);
        ImageLoader.getInstance().displayImage(advice.getThumb(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.name.setText(advice.getTitle());
        // The desc view holds the article's add time, not a description.
        holder.desc.setText(advice.getAdd_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the home page, the type extra comes from the article itself rather than
                // from a fixed string.
                Intent intent = new Intent(context, OverseaModuleInforemationDetailActivity.class);
                intent.putExtra("article_id", advice.getArticle_id());
                intent.putExtra("type", advice.getType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return advices == null ? 0 : advices.size();
    }

    static class AdviceHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView desc;

        /**
         * These ids must exist in item_oversea_entry; findViewById returns null otherwise and
         * binding would fail on the null view.
         */
        AdviceHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
