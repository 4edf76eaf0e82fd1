/*
 * Lists invite rewards from a list handed in at construction. getView inflates
 * item_reward_entity_adapter once per new row and caches its five views in a RewardViewHolder tag.
 * Each bind then reads avatar, mobile, time, source and amount straight from the list by position.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.member.InviteFriendsData;
import com.telveno.android.util.DateUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telveno.android.presenter.activity.app.DisplayOptions;

import java.util.List;

public class InviteRewardAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list object is kept as given; this adapter never adds to it or clears it.
     */
    private List<InviteFriendsData.Reward> rewards;

    public InviteRewardAdapter(Context mContext, List<InviteFriendsData.Reward> rewards) {
        this.mContext = mContext;
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        // A null or empty list both give 0 rows, so getView is never asked to read from a null
        // list.
        return rewards != null && rewards.size() > 0 ? rewards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; getItemId below always returns 0, and rows read rewards directly instead of
        // going through these.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardViewHolder holder;
        if (convertView == null) {
            // Inflation happens only for a new row; recycled rows reuse the views found here
            // through the tag set just below.
            convertView = View.inflate(mContext, R.layout.item_reward_entity_adapter, null);
            holder = new RewardViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_head);
            holder.tvMobile = (TextView) convertView.findViewById(R.id.tv_who);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvSource = (TextView) convertView.findViewById(R.id.tv_source);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (RewardViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(rewards.get(position).getAvatar(), holder.avatar, DisplayOptions.displayOptionsBasic);
        holder.tvMobile.setText(rewards.get(position).getMobile());
        // Time text comes from DateUtils2.formatDateString with an empty second argument.
        holder.tvTime.setText(DateUtils2.formatDateString(rewards.get(position).getTime(),""));
        holder.tvSource.setText(rewards.get(position).getSource());
        // Appending "" turns the amount into text, which matters if the amount is numeric, since
        // TextView.setText with an int is read as a string resource id.
        holder.tvPrice.setText(rewards.get(position).getAmount()+"");
        return convertView;
    }

    private class RewardViewHolder {
        CircleImageView avatar;
        TextView tvMobile;
        TextView tvTime;
        TextView tvSource;
        TextView tvPrice;

    }
}
