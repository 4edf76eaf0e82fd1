/*
 * Fills a grid of member events, each with a thumbnail, a title and a tag that says whether
 * sign-up is open, and opens the event detail screen on a tap. getView reuses a holder stored in
 * the view tag and stores the row position on the root layout. onClick reads that position back to
 * find the event id in the list.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.MemberEventData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemberEventAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    List<MemberEventData.EventBean> list;

    public MemberEventAdapter(Context context, List<MemberEventData.EventBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventHolder holder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.item_gradview_activity_member_center_event, null);
            holder = new EventHolder();
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_grid);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.iv_member_event_thumb);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_member_event_tag);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title_member_event);
            convertView.setTag(holder);
        }else{
            holder = (EventHolder) convertView.getTag();
        }

        MemberEventData.EventBean eventBean = list.get(position);
        ImageLoader.getInstance().displayImage(eventBean.getThumb(), holder.thumbImage, DisplayOptions.displayOptionsBasic);

        holder.titleText.setText(eventBean.getTitle());
        String status = eventBean.getStatus();
        // is_show_enroll "1" shows the apply tag with its background, and any other value shows
        // the ended tag; every row sets both text and background, so recycled views never keep the
        // old tag.
        if("1".equals(eventBean.getIs_show_enroll())){
            holder.tagText.setText("申请参加");
            holder.tagText.setBackgroundResource(R.mipmap.member_event_tag_can);
        }else{
            holder.tagText.setText("活动结束");
            holder.tagText.setBackgroundResource(R.mipmap.member_event_tag_cant);
        }

        // onClick parses this position tag; the adapter itself is the one listener shared by every
        // row.
        holder.rootLayout.setTag(position);
        holder.rootLayout.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()){
            case R.id.rl_grid:
                // The event id goes to the detail screen under the "id" extra.
                String id = list.get(position).getId();
                Intent intent = new Intent(context, MemberEventDetailActivity.class);
                intent.putExtra("id",id);
                context.startActivity(intent);
                break;
        }
    }

    class EventHolder{
        RelativeLayout rootLayout;
        ImageView thumbImage;
        TextView tagText;
        TextView titleText;
    }
}
