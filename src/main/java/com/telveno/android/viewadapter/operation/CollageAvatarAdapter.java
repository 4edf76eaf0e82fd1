/*
 * Draws a fixed number of member slots for one group buy. Slot i shows the i-th member's avatar
 * when one exists, with the leader badge if that member's is_head flag is 1. The remaining slots
 * show the empty placeholder.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.CollageCollageDetailData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 拼团成员头像: 共 groupCount 个位置, 已参团的显示头像, 团长标"团长", 其余为空位.
 */
public class CollageAvatarAdapter extends BaseAdapter {

    private Context context;
    private int groupCount;
    private List<CollageCollageDetailData.Users_avatars> avatars;

    public CollageAvatarAdapter(Context context, int groupCount, List<CollageCollageDetailData.Users_avatars> avatars) {
        this.context = context;
        this.groupCount = groupCount;
        this.avatars = avatars;
    }

    @Override
    public int getCount() {
        // The count follows the group size, not the avatar list. For example, groupCount 5 with 3
        // avatars gives 3 filled slots and 2 placeholders, and avatars beyond groupCount never
        // show.
        return groupCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_collage_avatar, null);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        TextView head = (TextView) convertView.findViewById(R.id.tv_head);
        // Guards against both a null list and slots past the last member.
        if (avatars != null && position < avatars.size()) {
            ImageLoader.getInstance().displayImage(avatars.get(position).getUser_avatar(), avatar);
            head.setVisibility(avatars.get(position).getIs_head() == 1 ? View.VISIBLE : View.GONE);
        } else {
            // A recycled view may still hold a previous avatar, so empty slots reset the image and
            // hide the badge explicitly.
            avatar.setImageResource(R.mipmap.collage_avatar_empty);
            head.setVisibility(View.GONE);
        }
        return convertView;
    }
}
