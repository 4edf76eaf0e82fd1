/*
 * Lists service projects with the shared entry row layout and the holder type from
 * OverseaModuleInformationAdapter, showing each project's image and title. Tapping a row opens the
 * new project detail screen with the project's id under "project_id". A null list counts as empty.
 * The adapter keeps the caller's list reference, so a caller that changes the list must notify the
 * adapter.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleNewServiceProjectDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 服务项目列表, 点击进入项目详情
 */
public class ProjectAdapter extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleServiceProjectData.Ovsproject_project> list;

    public ProjectAdapter(Context context, List<OverseaModuleServiceProjectData.Ovsproject_project> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OverseaModuleInformationAdapter.AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaModuleInformationAdapter.AdviceHolder holder, int position) {
        // The item is final so the anonymous listener can capture it. Each bind replaces the
        // listener, so a tap always targets the item most recently bound to that row.
        final OverseaModuleServiceProjectData.Ovsproject_project item = list.get(position);
        ImageLoader.getInstance().displayImage(item.getProject_img(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.name.setText(item.getProject_title());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built only when the row is tapped, and it uses the adapter's
                // context to start the screen.
                Intent intent = new Intent(context, OverseaModuleNewServiceProjectDetailActivity.class);
                intent.putExtra("project_id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
