/*
 * Holds the round avatar view of one liked-user item, looked up once when the holder is created.
 */
package com.telveno.android.viewadapter.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;

class UserLikeViewHolder extends RecyclerView.ViewHolder {

    RoundImageView avatarView;

    public UserLikeViewHolder(View itemView) {
        super(itemView);
        avatarView = (RoundImageView) itemView.findViewById(R.id.riv_icon_circle);
    }
}
