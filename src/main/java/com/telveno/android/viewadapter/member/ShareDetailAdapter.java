/*
 * Lists share-detail entries from a list handed in at construction. Each row shows the avatar,
 * username and confirm-shipping time, and a rebate price when it is not "0". It also has an
 * arrival badge that is colored and labelled by is_arrival. Rows are inflated once from
 * item_share_detail_info and their views cached in a ShareDetailViewHolder tag.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.member.ShareDetailInfoTwo;
import com.telveno.android.util.DateUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telveno.android.presenter.activity.app.DisplayOptions;

import java.util.List;

public class ShareDetailAdapter extends BaseAdapter{
    private Context context;
    /**
     * The caller's list is kept as given; this adapter never changes it.
     */
    private List<ShareDetailInfoTwo.DetailInfo> detailList;

    public ShareDetailAdapter(Context context, List<ShareDetailInfoTwo.DetailInfo> detailList) {
        this.context = context;
        this.detailList = detailList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return detailList != null && detailList.size() > 0 ? detailList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0; getView reads detailList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareDetailViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_share_detail_info, null);
            holder = new ShareDetailViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_head);
            holder.tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvArrival = (TextView) convertView.findViewById(R.id.tv_is_arrival);
            convertView.setTag(holder);
        } else {
            holder = (ShareDetailViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(detailList.get(position).getAvatar(), holder.avatar, DisplayOptions.displayOptionsBasic);
        holder.tvUsername.setText(detailList.get(position).getUsername());
        // The time shown is the confirm-shipping time, formatted by DateUtils2.formatDateString
        // with an empty second argument.
        holder.tvTime.setText(DateUtils2.formatDateString(detailList.get(position).getConfirm_shipping_time(),""));
        // A rebate of "0" shows no price text. Any other value gets a "+¥" prefix, for
        // example "12.5" shows as "+¥12.5".
        if (!"0".equals(detailList.get(position).getRebate_price())) {
            holder.tvPrice.setText("+¥" + detailList.get(position).getRebate_price());
        } else {
            holder.tvPrice.setText("");
        }
        // Only an is_arrival of exactly "1" gives the credited badge ("已到账") on a #9b885f
        // background. Any other value, including null, gives the not-credited badge ("未到账") on
        // #999999.
        if ("1".equals(detailList.get(position).getIs_arrival())) {
            holder.tvArrival.setBackgroundColor(Color.parseColor("#9b885f"));
            holder.tvArrival.setText("已到账");
        } else {
            holder.tvArrival.setBackgroundColor(Color.parseColor("#999999"));
            holder.tvArrival.setText("未到账");
        }
        return convertView;
    }

    private class ShareDetailViewHolder {
        CircleImageView avatar;
        TextView tvUsername;
        TextView tvTime;
        TextView tvPrice;
        TextView tvArrival;
    }
}
