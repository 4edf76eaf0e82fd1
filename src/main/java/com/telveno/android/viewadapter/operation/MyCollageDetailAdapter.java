/*
 * Binds a RecyclerView of group-buy orders, each row showing brand, status text, thumbnail,
 * product name, SKU text and group price. The host registers an OnReceiptConfirmListener for the
 * confirm-receipt button, which is visible only for orders whose status equals 2. Tapping anywhere
 * else on the row opens CollageOrderDetailActivity for that order.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.MyCollageDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.CollageOrderDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的拼团订单列表; 待收货(status 2)的订单显示"确认收货", 点击行进入拼团订单详情.
 */
public class MyCollageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyCollageDetailData.OrderList> orders;
    /**
     * Optional. While it is unset, taps on confirm-receipt do nothing.
     */
    private OnReceiptConfirmListener listener;

    public MyCollageDetailAdapter(Context context, List<MyCollageDetailData.OrderList> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOnReceiptConfirmListener(OnReceiptConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The order list is read directly, so it must be non-null from construction on.
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough because every bind looks its views up with
        // findViewById instead of caching them.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collage_order, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        final MyCollageDetailData.OrderList order = orders.get(position);
        ((TextView) view.findViewById(R.id.tv_brand)).setText(order.getBrand_name());
        ((TextView) view.findViewById(R.id.tv_status)).setText(order.getStatus_desc());
        ImageLoader.getInstance().displayImage(order.getProduct_thumb(), (ImageView) view.findViewById(R.id.iv_image), DisplayOptions.displayOptionsBasic);
        ((TextView) view.findViewById(R.id.tv_name)).setText(order.getProduct_name());
        ((TextView) view.findViewById(R.id.tv_sku)).setText(order.getProperties_sku());
        ((TextView) view.findViewById(R.id.tv_price)).setText("\u00A5 " + order.getFightgroups_price());
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm_receipt);
        // Visibility is set in both directions on every bind because rows are recycled. A row that
        // showed the button for a status-2 order must hide it again when it is reused for another
        // order.
        confirm.setVisibility(order.getStatus() == 2 ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read from the holder at click time, not captured at bind
                    // time, so it stays correct after items move. It can be
                    // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
                    listener.onReceiptConfirm(holder.getAdapterPosition());
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is concatenated onto an empty string, so the activity receives it as
                // text: order id 57 becomes "57" under the key "id".
                context.startActivity(new Intent(context, CollageOrderDetailActivity.class).putExtra("id", "" + order.getId()));
            }
        });
    }

    public interface OnReceiptConfirmListener {
        void onReceiptConfirm(int position);
    }
}
