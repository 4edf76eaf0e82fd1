/*
 * Shows a list of brands in a RecyclerView, one row per brand with its logo, name and id. The
 * constructor copies the given list once, and the shown methods never change it afterwards.
 * onCreateViewHolder inflates the item layout into a BrandViewHolder. onBindViewHolder fills that
 * holder from the list and, if a listener was set, reports row taps with the row's current layout
 * position.
 */
package com.telveno.android.viewadapter.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityVideoDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌
 */

public class BrandVideoAdapter extends RecyclerView.Adapter {

    private List<CommunityVideoDetailData.BrandListEntity> brands = new ArrayList<CommunityVideoDetailData.BrandListEntity>();
    private BrandItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BrandViewHolder.
        bindBrandViewHolder((BrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    public void setItemClickListener(BrandItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BrandVideoAdapter(List<CommunityVideoDetailData.BrandListEntity> brandListEntities){
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (brandListEntities != null){
            brands.addAll(brandListEntities);
        }
    }

    public BrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType){
        View inflate = View.inflate(parent.getContext(), R.layout.item_brand_video, null);
        return new BrandViewHolder(inflate);
    }

    public void bindBrandViewHolder(final BrandViewHolder viewHolder, int position){
        CommunityVideoDetailData.BrandListEntity brandListEntity = brands.get(position);
        ImageLoader.getInstance().displayImage(brandListEntity.getBrand_logo(),viewHolder.coverView, DisplayOptions.displayOptionsBasic);
        viewHolder.titleView.setText(brandListEntity.getBrand_name());
        viewHolder.priceView.setText(brandListEntity.getBrand_id());
        // Rows bound before setItemClickListener is called get no click handler until they are
        // bound again.
        if(itemClickListener != null){
            viewHolder.brandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read when the tap happens, not taken from the bind-time
                    // position, so it stays correct for rows that moved after binding.
                    int layoutPosition = viewHolder.getLayoutPosition();
                    itemClickListener.onItemClick(viewHolder.brandLayout,layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public interface BrandItemClickListener{
        void onItemClick(View view, int position);
    }

}
