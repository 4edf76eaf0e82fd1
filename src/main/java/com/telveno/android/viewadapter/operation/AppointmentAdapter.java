/*
 * Binds the user's appointments into a RecyclerView, showing each project's image, title and
 * status name. It reuses the shared entry row layout and the holder class from
 * OverseaModuleInformationAdapter. Tapping a row opens the appointment detail screen with the
 * appointment's id as the "id" extra.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleMyAppointmentData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleAppointmentDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的服务--我的预约, 点击进入预约详情
 */
public class AppointmentAdapter extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleMyAppointmentData.AppointmentList> list;

    public AppointmentAdapter(Context context, List<OverseaModuleMyAppointmentData.AppointmentList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OverseaModuleInformationAdapter.AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type comes from another adapter, so this layout must contain the image, name
        // and desc views that the holder looks up.
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaModuleInformationAdapter.AdviceHolder holder, int position) {
        // Declared final so the click listener created below captures the item of this binding.
        final OverseaModuleMyAppointmentData.AppointmentList item = list.get(position);
        ImageLoader.getInstance().displayImage(item.getProject_img(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.name.setText(item.getProject_title());
        holder.desc.setText(item.getStatus_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OverseaModuleAppointmentDetailActivity.class);
                // The detail screen reads the appointment under the key "id".
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }
}
