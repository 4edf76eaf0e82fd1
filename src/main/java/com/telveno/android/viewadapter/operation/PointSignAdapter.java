/*
 * Draws a fixed grid of fifteen sign-in cells from one SignInfoData and two caller-supplied label
 * arrays, one point label and one date label per cell. Each cell's look depends on the consecutive
 * count from getContinuity_num and on getIs_sign. Cells before the count are highlighted, and when
 * getIs_sign is not 0 the last counted cell gets the today style and a check mark. Every fifth
 * cell is a coupon milestone: its date label is replaced, and its icon switches to the selected
 * image once the count reaches that cell. Later steps in getView override text colours set by
 * earlier ones, so their order decides the final colour.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.SignInfoData;

/**
 * 签到adapter
 */
public class PointSignAdapter extends BaseAdapter {

    private Context context;
    private SignInfoData signInfo;
    private String[] pointLabels;
    private String[] dateLabels;

    public PointSignAdapter(Context context, SignInfoData signInfo, String[] pointLabels, String[] dateLabels) {
        this.context = context;
        this.signInfo = signInfo;
        this.pointLabels = pointLabels;
        this.dateLabels = dateLabels;
    }

    @Override
    public int getCount() {
        // The count is always fifteen, so both label arrays need at least fifteen entries or
        // getView throws ArrayIndexOutOfBoundsException.
        return 15;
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
        PointSignHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_point_sign_adapter, null);
            holder = new PointSignHolder();
            holder.couponIcon = (ImageView) convertView.findViewById(R.id.iv_coupon);
            holder.background = (TextView) convertView.findViewById(R.id.tv_bg);
            holder.point = (TextView) convertView.findViewById(R.id.tv_point);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.signRightIcon = (ImageView) convertView.findViewById(R.id.iv_sign_right);
            convertView.setTag(holder);
        } else {
            holder = (PointSignHolder) convertView.getTag();
        }

        // Labels are set fresh on each bind, which also undoes the coupon date text a recycled
        // view may still carry.
        holder.point.setText(pointLabels[position]);
        holder.date.setText(dateLabels[position]);

        // With getIs_sign 0, cells 0 to count-1 are highlighted; e.g. a count of 3 highlights
        // cells 0, 1 and 2 and leaves cell 3 onward normal, since the equal-to-count branch looks
        // the same as the rest.
        if (signInfo.getIs_sign() == 0) {
            if (position < signInfo.getContinuity_num()) {
                holder.background.setBackgroundResource(R.drawable.my_point_sign_date_selected);
                holder.point.setTextColor(Color.parseColor("#ff3333"));
            } else if (position == signInfo.getContinuity_num()){
                holder.background.setBackgroundResource(R.drawable.my_point_sign_date_normal);
                holder.point.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.background.setBackgroundResource(R.drawable.my_point_sign_date_normal);
                holder.point.setTextColor(Color.parseColor("#ffffff"));
            }
            holder.signRightIcon.setVisibility(View.GONE);
        } else {
            // Otherwise the count includes today. With a count of 3, cells 0 and 1 are
            // highlighted, cell 2 gets the today background and the check mark, and cells 3 to 14
            // are normal. A count of 0 leaves every cell normal.
            if (position < signInfo.getContinuity_num() - 1) {
                holder.background.setBackgroundResource(R.drawable.my_point_sign_date_selected);
                holder.point.setTextColor(Color.parseColor("#ff3333"));
                holder.signRightIcon.setVisibility(View.GONE);
            } else if (position == signInfo.getContinuity_num() - 1) {
                holder.background.setBackgroundResource(R.drawable.my_point_sign_date_today);
                holder.point.setTextColor(Color.parseColor("#ff3333"));
                holder.signRightIcon.setVisibility(View.VISIBLE);
            } else {
                holder.background.setBackgroundResource(R.drawable.my_point_sign_date_normal);
                holder.point.setTextColor(Color.parseColor("#ffffff"));
                holder.signRightIcon.setVisibility(View.GONE);
            }
        }


        // Positions 4, 9 and 14 are the fifth, tenth and fifteenth cells; their point text turns
        // red and their date label becomes the no-threshold coupon text, overriding what was set
        // above.
        if ((position + 1) % 5 == 0) {
            holder.couponIcon.setVisibility(View.VISIBLE);
            holder.point.setTextColor(Color.parseColor("#ff3333"));
            holder.date.setText("无门槛券");
        } else {
            holder.couponIcon.setVisibility(View.GONE);
        }

        // The coupon at cell 4 counts as reached once the count is 5 or more; its icon then turns
        // selected and its point text yellow, overriding the red from the step above. Cells 9 and
        // 14 below repeat this with thresholds 10 and 15.
        if (position == 4) {
            if (signInfo.getContinuity_num() < 5) {
                holder.couponIcon.setImageResource(R.mipmap.my_point_sign_copun_normal);
            } else {
                holder.couponIcon.setImageResource(R.mipmap.my_point_sign_copun_selected);
                holder.point.setTextColor(Color.parseColor("#ffe47a"));
            }
        }

        if (position == 9) {
            if (signInfo.getContinuity_num() < 10) {
                holder.couponIcon.setImageResource(R.mipmap.my_point_sign_copun_normal);
            } else {
                holder.couponIcon.setImageResource(R.mipmap.my_point_sign_copun_selected);
                holder.point.setTextColor(Color.parseColor("#ffe47a"));
            }
        }

        if (position == 14) {
            if (signInfo.getContinuity_num() < 15) {
                holder.couponIcon.setImageResource(R.mipmap.my_point_sign_copun_normal);
            } else {
                holder.couponIcon.setImageResource(R.mipmap.my_point_sign_copun_selected);
                holder.point.setTextColor(Color.parseColor("#ffe47a"));
            }
        }

        return convertView;
    }

    /**
     * Caches a cell's views; background is a TextView used only for its background drawable.
     */
    private class PointSignHolder {
        ImageView couponIcon;
        TextView background;
        TextView point;
        TextView date;
        ImageView signRightIcon;
    }

}
