/*
 * Holds one RecyclerView row and looks up its RoundImageView once, at construction, so the adapter
 * that binds the row can set the avatar without calling findViewById again.
 */
package com.telveno.android.viewadapter.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;

/**
 * 圆角头像.
 */

class CircleIconHolder extends RecyclerView.ViewHolder {
    RoundImageView iconView;
    public CircleIconHolder(View itemView) {
        super(itemView);
        iconView = (RoundImageView) itemView.findViewById(R.id.riv_icon_circle);
    }
}
