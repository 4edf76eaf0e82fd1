/*
 * Feeds member levels to a FancyCoverFlow carousel. The count comes from levelDescriptions. Each
 * cover is inflated from item_member_rights_fcf with fixed layout params from two dimension
 * resources. It then shows the level's points and rank name in parentheses over an icon chosen by
 * position.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.component.customview.coverflow.FancyCoverFlowAdapter;
import com.telveno.android.data.member.MemberRightsData;

import java.util.List;

public class MemberLevelCoverFlowAdapter extends FancyCoverFlowAdapter {
    private Context context;


    private final List<MemberRightsData.LevelDesBean> levelDescriptions;
    /**
     * Icons are matched to levels by index, so level 0 uses member_level01 and level 4 uses
     * member_level05; the array holds five entries.
     */
    private int[] levelIcons = {R.mipmap.member_level01, R.mipmap.member_level02, R.mipmap.member_level03, R.mipmap.member_level04, R.mipmap.member_level05};

    public MemberLevelCoverFlowAdapter(Context context, List<MemberRightsData.LevelDesBean> levelDescriptions) {
        this.levelDescriptions = levelDescriptions;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as no levels.
        return levelDescriptions != null ? levelDescriptions.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // The item for a position is the position itself, boxed as an Integer through boxPosition.
        return boxPosition(i);
    }

    public Integer boxPosition(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {

        LevelViewHolder holder;
        if (convertView == null) {
            holder = new LevelViewHolder();
            convertView = View.inflate(context, R.layout.item_member_rights_fcf, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_member_rights);
            holder.rankName = (TextView) convertView.findViewById(R.id.tv_member_card);
            holder.tv_member_points = (TextView) convertView.findViewById(R.id.tv_member_points);
            // The size is set only when the cover is first inflated, using the size360 and size322
            // dimensions as width and height; recycled covers keep it.
            convertView.setLayoutParams(new FancyCoverFlow.LayoutParams((int) context.getResources().getDimension(R.dimen.size360), (int) context.getResources().getDimension(R.dimen.size322)));
            convertView.setTag(holder);
        } else {
            holder = (LevelViewHolder) convertView.getTag();
        }
        // Both texts are wrapped in parentheses, so 500 points shows as "(500)" and a rank name
        // Gold as "(Gold)".
        holder.tv_member_points.setText("(" + levelDescriptions.get(position).getPoints() + ")");
        holder.rankName.setText("(" + levelDescriptions.get(position).getRank_name() + ")");
        // The icon is set as the view background, not its image source, and is taken from
        // levelIcons at this position.
        holder.icon.setBackgroundResource(levelIcons[position]);
        return convertView;
    }

    private class LevelViewHolder {
        private TextView rankName;
        private TextView tv_member_points;
        private ImageView icon;
    }
}
