/*
 * Lists point records, one row per element of the supplied list, showing its type name, formatted
 * post time and signed point change. Rows reuse a holder stored in the view's tag. Every bind
 * resets the point colour, point text and flag visibility, so a recycled row keeps none of these
 * from its last use.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.MemberPointsRecordData;
import com.telveno.android.util.DateUtils2;

import java.util.List;

/**
 * 积分详情adapter
 */
public class PointsRecordAdapter extends BaseAdapter {

    private Context context;
    private List<MemberPointsRecordData.PointsBean> pointsList;

    public PointsRecordAdapter(Context context, List<MemberPointsRecordData.PointsBean> pointsList) {
        this.context = context;
        this.pointsList = pointsList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (pointsList != null && pointsList.size() > 0) {
            return pointsList.size();
        } else {
            return 0;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        PointsRecordHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_point_detail_adapter, null);
            holder = new PointsRecordHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.point = (TextView) convertView.findViewById(R.id.tv_point);
            holder.flagView = convertView.findViewById(R.id.view_flag);
            convertView.setTag(holder);
        } else {
            holder = (PointsRecordHolder) convertView.getTag();
        }
        holder.title.setText(pointsList.get(position).getType_name());
        holder.time.setText(DateUtils2.formatDateString(pointsList.get(position).getPost_time() + "", "yyyy-MM-dd HH:mm:ss"));
        // Points arrive as a string and are parsed as an int. Zero or more shows in red with a
        // plus sign, e.g. "20" becomes "+20" and "0" becomes "+0", while "-5" shows as is in grey.
        // Non-numeric text throws NumberFormatException.
        if (Integer.parseInt(pointsList.get(position).getPoints()) >= 0) {
            holder.point.setTextColor(Color.parseColor("#ff5f6d"));
            holder.point.setText("+" + pointsList.get(position).getPoints());
        } else {
            holder.point.setTextColor(Color.parseColor("#999999"));
            holder.point.setText(pointsList.get(position).getPoints());
        }
        // The flag view is hidden only on the last row and shown on every other, which also resets
        // whatever a recycled row had.
        if (position == pointsList.size() - 1) {
            holder.flagView.setVisibility(View.GONE);
        } else {
            holder.flagView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches a row's views, looked up once per inflated row.
     */
    private class PointsRecordHolder {
        TextView title;
        TextView time;
        TextView point;
        View flagView;
    }

}
