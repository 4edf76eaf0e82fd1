/*
 * Shows one row per project country in a RecyclerView, reusing the entry layout and holder from
 * OverseaModuleInformationAdapter. Each row loads the flag image and the name, and a tap opens the
 * country detail screen with that country's c_id. A null list renders as empty.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleCountryAreaData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleCountryDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 国家地区列表, 点击进入国家详情
 */
public class CountryAreaAdapter extends RecyclerView.Adapter<OverseaModuleInformationAdapter.AdviceHolder> {

    private Context context;
    private List<OverseaModuleCountryAreaData.Ovsproject_country> list;

    public CountryAreaAdapter(Context context, List<OverseaModuleCountryAreaData.Ovsproject_country> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OverseaModuleInformationAdapter.AdviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView itself attaches the view.
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaModuleInformationAdapter.AdviceHolder holder, int position) {
        // Final so the click listener below captures the item for this bind; rebinding the holder
        // sets a new listener with the new item.
        final OverseaModuleCountryAreaData.Ovsproject_country item = list.get(position);
        ImageLoader.getInstance().displayImage(item.getNational_flag(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OverseaModuleCountryDetailActivity.class);
                intent.putExtra("c_id", item.getC_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
