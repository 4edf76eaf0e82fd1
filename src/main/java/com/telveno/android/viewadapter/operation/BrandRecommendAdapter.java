/*
 * Shows recommended brands in a RecyclerView and marks the row whose brand id equals the id passed
 * to the constructor. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindHolder. These inflate one row layout, then set the row's colour, check icon and name.
 * Tapping a row's root layout passes the bound position to the listener given through
 * setOnBrandClickListener, so that listener must be set before any row is tapped.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandDefaultListData;

import java.util.List;

/**
 * 品牌作为推荐品牌时的适配器
 */

public class BrandRecommendAdapter extends RecyclerView.Adapter {
    private List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> brands;
    /**
     * Compared as text against each brand's id string, so an id of 12 matches "12" but not "012".
     */
    private int selectedId;
    private LayoutInflater inflater;
    private OnBrandClickListener listener;

    /**
     * The list reference is kept as given, and nothing in this class changes selectedId after
     * construction.
     */
    public BrandRecommendAdapter(Context context, List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> brands, int selectedId) {
        this.brands = brands;
        this.selectedId = selectedId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BrandViewHolder) holder, position);
    }

    public BrandViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params suited to the
        // RecyclerView, while the RecyclerView does the attaching itself.
        View v = inflater.inflate(R.layout.item_screen_brand_hot_fragment_adapter, parent, false);
        return new BrandViewHolder(v);
    }

    public void bindHolder(BrandViewHolder holder, final int position) {
        //  渲染被选中的品牌
        if (brands.get(position).getBrand_id().equals(selectedId + "")) {
            //  被选中
            holder.title.setTextColor(Color.parseColor("#9b885f"));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.icon.setVisibility(View.GONE);
        }
        holder.title.setText(brands.get(position).getBrand_name());

        // A new listener is attached on every bind and captures the position this row was bound
        // at.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBrandClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView can be asked for its count before any
        // data arrives. For an empty list the size test gives 0, the same as size().
        return (brands == null || brands.size() <= 0) ? 0 : brands.size();
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public interface OnBrandClickListener {
        void onBrandClick(int position);
    }

    /**
     * Looks up the three views once when the holder is created, so binding does no further
     * findViewById calls.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView title;
        ImageView icon;

        public BrandViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
