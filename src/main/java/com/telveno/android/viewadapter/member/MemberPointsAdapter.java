/*
 * Lists member points records in rows, with items appended or replaced through setData. getView
 * inflates item_member_points_listview once per new row and caches five TextViews in a
 * PointsViewHolder. On each bind it writes the pay and update times as "MM-dd HH:mm" timestamps,
 * with a dash for a pay time of "0", and shows spent money, points and type name as given.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.MemberPointsRecordData;
import com.telveno.android.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class MemberPointsAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Only setData changes this list; getCount, getItem and getView read it.
     */
    private List<MemberPointsRecordData.PointsBean> items = new ArrayList<>();

    public MemberPointsAdapter(Context context) {

        this.mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointsViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_member_points_listview, null);
            holder = new PointsViewHolder();
            holder.tvPayTime = (TextView) convertView.findViewById(R.id.tv_pay_time_points);
            holder.tvUpdateTime = (TextView) convertView.findViewById(R.id.tv_update_time_points);
            holder.tvSpentMoney = (TextView) convertView.findViewById(R.id.tv_spent_money_points);
            holder.tvPoints = (TextView) convertView.findViewById(R.id.tv_points_points);
            holder.tvRemarks = (TextView) convertView.findViewById(R.id.tv_remarks_points);
            convertView.setTag(holder);
        } else {
            holder = (PointsViewHolder) convertView.getTag();
        }
        MemberPointsRecordData.PointsBean pointsBean = items.get(position);
        String payTime = pointsBean.getPay_time();
        String updateTime = pointsBean.getUpdate_time();
        String spentMoney = pointsBean.getSpent_money();
        String points = pointsBean.getPoints();
        String remarks = pointsBean.getType_name();
        // A pay time of exactly "0" shows a dash instead of a date.
        if ("0".equals(payTime)) {
            holder.tvPayTime.setText("——");
        } else {
            // Any other pay time must parse as a long for Long.parseLong, and is then formatted as
            // month-day hour:minute.
            holder.tvPayTime.setText(DateUtils2.formatTimestamp(Long.parseLong(payTime),"MM-dd HH:mm"));
        }
        // The update time has no "0" case and is always parsed and formatted the same way.
        holder.tvUpdateTime.setText(DateUtils2.formatTimestamp(Long.parseLong(updateTime),"MM-dd HH:mm"));
        holder.tvSpentMoney.setText(spentMoney);
        holder.tvPoints.setText(points);
        holder.tvRemarks.setText(remarks);
        return convertView;
    }

    /**
     * Null input changes nothing. isRefresh true clears before adding; false appends the new page
     * after the existing rows. Either way the list is told to redraw.
     */
    public void setData(List<MemberPointsRecordData.PointsBean> data, boolean isRefresh) {
        if (data != null) {
            if (isRefresh) {
                items.clear();
            }
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    class PointsViewHolder {
        private TextView tvPayTime;
        private TextView tvUpdateTime;
        private TextView tvSpentMoney;
        private TextView tvPoints;
        private TextView tvRemarks;
    }
}
