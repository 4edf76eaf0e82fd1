/*
 * List adapter for the user's activity bookings. updateItems fills or replaces items, and getView
 * shows one booking per row: image, title, address, formatted start time, order status, joined
 * count and total amount. Rows are recycled through a ViewHolder kept in the row's tag, and
 * ButterKnife fills the holder's fields when the holder is created.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.community.MyBookFunctionListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.DateUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约-活动-adapter
 */
public class MyBookFunctionListAdapter extends BaseAdapter {
    /**
     * Public and changed in place by updateItems, so callers that edit it directly must call
     * notifyDataSetChanged themselves.
     */
    public List<MyBookFunctionListData.ListBean> items = new ArrayList<>();
    private Context mContext;
    public MyBookFunctionListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        // Guards against a null list, which gives zero rows.
        return items == null ? 0 :items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when none can be recycled, and its holder is stored in the
        // tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mybook_functionlist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each call, because a recycled row still holds the previous
        // booking's data.
        MyBookFunctionListData.ListBean item = items.get(position);
        holder.imgBookfunction.setType(1);
        holder.imgBookfunction.setBorderRadiusByPx(R.dimen.size5);
        ImageLoader.getInstance().displayImage(item.getThumb(),
                holder.imgBookfunction, DisplayOptions.displayOptionsBasic);
        holder.tvTitleBookfunction.setText(item.getTitle());
        holder.tvDescripBookfunction.setText(item.getActivity_address());
        String startTime = item.getStart_time();
        String order_status = item.getOrder_status();
        // start_time has to be a decimal number string, because null or non-numeric text makes
        // parseLong throw here.
        long theTime = Long.parseLong(startTime);
        // The timestamp is formatted as year/month/day followed by 24-hour hours, minutes and
        // seconds.
        String startTimeIs = DateUtils2.formatBoxedTimestamp(theTime, "yyyy/MM/dd HH:mm:ss");
        holder.tvTimeBookfunction.setText(startTimeIs);
        // Order status text is shown as it comes from the data, with no mapping.
        holder.tvPromptMybookfunction.setText(order_status);
        holder.tvChoisenunberMybookfunction.setText("已约: " + item.getJoin_number() + "人");
        holder.tvMoneyMybookfunction.setText("总计: ¥" + item.getOrder_amount_total());

        return convertView;
    }
    /**
     * With clearBefore set, old rows are dropped first. notifyDataSetChanged is called every time,
     * so a list cleared to no rows is redrawn too.
     */
    public void updateItems(List<MyBookFunctionListData.ListBean> list, boolean clearBefore) {
        if(clearBefore) {
            items.clear();
        }
        if (null != list && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Fields stay package-private because the generated binder assigns them directly by name.
     */
    static class ViewHolder {
        @Bind(R.id.img_bookfunction)
        RoundImageView imgBookfunction;
        @Bind(R.id.tv_title_bookfunction)
        TextView tvTitleBookfunction;
        @Bind(R.id.tv_descrip_bookfunction)
        TextView tvDescripBookfunction;
        @Bind(R.id.tv_time_bookfunction)
        TextView tvTimeBookfunction;
        @Bind(R.id.tv_prompt_mybookfunction)
        TextView tvPromptMybookfunction;
        @Bind(R.id.tv_choisenunber_mybookfunction)
        TextView tvChoisenunberMybookfunction;
        @Bind(R.id.tv_money_mybookfunction)
        TextView tvMoneyMybookfunction;

        ViewHolder(View view) {
            // bind fills every @Bind field from the row view, and throws if a required id is
            // missing from the layout.
            ButterKnife.bind(this, view);

        }
    }
}
