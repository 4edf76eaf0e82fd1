/*
 * Lists the experience reports attached to an event, each with a picture, title, detail text,
 * author avatar and a shortened author name, and opens the report detail screen when a row is
 * tapped. getView stores the row position in the report layout's tag. onClick reads it back to
 * find the report id in the list.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.member.MemberEventDetailReportData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.MemberExperienceReportDetailActivity;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemberEventReportAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    List<MemberEventDetailReportData.ListBean> list;

    public MemberEventReportAdapter(Context context, List<MemberEventDetailReportData.ListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, because its size is read directly.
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
        // A fresh view is inflated on every call and convertView is not reused, so nothing from an
        // earlier row carries over; the holder set as the tag is never read back.
        convertView = View.inflate(context, R.layout.item_gradview_activity_member_event_detail_report, null);
        ReportHolder holder = new ReportHolder();
        holder.reportLayout = (LinearLayout) convertView.findViewById(R.id.ll_report_detail);
        holder.eventImage = (ImageView) convertView.findViewById(R.id.iv_event_report);
        holder.titleText = (TextView) convertView.findViewById(R.id.tv_title_event_report);
        holder.detailText = (TextView) convertView.findViewById(R.id.tv_detail_event_report);
        holder.authorText = (TextView) convertView.findViewById(R.id.tv_auther_event_report);
        holder.avatarImage = (RoundImageView) convertView.findViewById(R.id.riv_head_event_report);
        convertView.setTag(holder);
        MemberEventDetailReportData.ListBean eventReport = list.get(position);
        ImageLoader.getInstance().displayImage(eventReport.getThumb(), holder.eventImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(eventReport.getAvatar(), holder.avatarImage,DisplayOptions.displayOptionsBasic);
        holder.titleText.setText(eventReport.getReport_title());
        holder.detailText.setText(eventReport.getReport_detail());
        String username = eventReport.getUsername();
        username =StringUtil.safeString(username);
        // After safeString, names longer than six characters are cut to six plus "...", so
        // "abcdefgh" becomes "abcdef..."; a name of exactly six characters is left whole.
        if(username.length()>6){
            username=username.substring(0,6)+"...";
        }
        holder.authorText.setText(username);

        holder.reportLayout.setTag(position);
        holder.reportLayout.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()){
            case R.id.ll_report_detail:
                // Opens the same detail activity that the experience report list uses, with the
                // report id under "id".
                String reportId = list.get(position).getReport_id();
                Intent reportIntent = new Intent(context, MemberExperienceReportDetailActivity.class);
                reportIntent.putExtra("id", reportId);
                context.startActivity(reportIntent);
                break;
        }
    }

    class ReportHolder{
        LinearLayout reportLayout;
        ImageView eventImage;
        TextView titleText;
        TextView detailText;
        TextView authorText;
        RoundImageView avatarImage;
    }
}
