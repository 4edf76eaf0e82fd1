/*
 * Holds one image view for a RecyclerView item, found once by its iv id when the holder is built.
 */
package com.telveno.android.viewadapter.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telveno.android.R;

class IconViewHolder extends RecyclerView.ViewHolder {

    ImageView iv;

    public IconViewHolder(View itemView) {
        super(itemView);
        iv = (ImageView) itemView.findViewById(R.id.iv);
    }
}
