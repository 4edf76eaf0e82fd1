/*
 * Feeds a RecyclerView with one row per drawable resource id in the supplied list.
 * onCreateViewHolder hands off to createItemHolder, which inflates the row layout and caches its
 * ImageView in the holder. onBindViewHolder hands off to bindImageResource, which sets that image
 * from the id at the row's position.
 */
package com.telveno.android.viewadapter.trade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;

import java.util.List;

public class DeliveryMethodAdapter extends RecyclerView.Adapter<DeliveryMethodAdapter.DeliveryMethodViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Stored by reference with no copy, and its size is the item count, so a change to the list
     * needs a notify call before the RecyclerView shows it.
     */
    private List<Integer> imageResIds;

    public static class DeliveryMethodViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        ImageView pictureImage;

        public DeliveryMethodViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(DeliveryMethodViewHolder holder, int position) {
        bindImageResource(holder, position);
    }

    @Override
    public DeliveryMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public DeliveryMethodAdapter(Context context, List<Integer> imageResIds) {
        mInflater = LayoutInflater.from(context);
        this.imageResIds = imageResIds;
    }

    @Override
    public int getItemCount() {
        return imageResIds.size();
    }

    public DeliveryMethodViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.trade_activity_select_delivery_method_item, parent,
                false);
        DeliveryMethodViewHolder viewHolder = new DeliveryMethodViewHolder(view);
        // Only the image view is looked up here, and bindImageResource relies on it being set
        // before any bind.
        viewHolder.pictureImage = (ImageView) view.findViewById(R.id.iv_lv_selectdelivery_img);
        return viewHolder;
    }

    public void bindImageResource(DeliveryMethodViewHolder holder, int position) {
        holder.pictureImage.setImageResource(imageResIds.get(position));
    }
}
