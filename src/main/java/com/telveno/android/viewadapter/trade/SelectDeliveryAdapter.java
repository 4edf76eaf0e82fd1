/*
 * Shows delivery types as selectable cells and keeps at most one of them checked. getView builds
 * each cell from a SelectDeliveryBean and styles it by the bean's checked and enabled flags. A
 * click on an enabled cell moves the checked flag to that bean, records the choice on the hosting
 * Activity's intent, and redraws through notifyDataSetChanged. It then shows or hides layouts on
 * the Activity according to the type id. The Activity is cast to SelectDeliveryMethodActivity only
 * when the id matches one of the three constants.
 */
package com.telveno.android.viewadapter.trade;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.trade.SelectDeliveryMethodActivity;
import com.telveno.android.data.trade.bean.SelectDeliveryBean;
import com.telveno.android.util.Logger;

import java.util.List;

public class SelectDeliveryAdapter extends BaseAdapter {

    private Activity mContext;
    private List<SelectDeliveryBean> deliveryList;
    private int delivery_type_id;
    /**
     * These values are matched against each bean's getDelivery_type_id in the click handler; any
     * other id leaves the Activity's layouts unchanged.
     */
    public static final int DELIVERY_TYPE_PRIMARY = 3;
    public static final int DELIVERY_TYPE_SECONDARY = 11;
    public static final int DELIVERY_TYPE_TERTIARY = 12;

    public SelectDeliveryAdapter(Activity mContext,
                                 List<SelectDeliveryBean> deliveryList, int delivery_type_id) {
        super();
        this.mContext = mContext;
        this.deliveryList = deliveryList;
        this.delivery_type_id = delivery_type_id;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return deliveryList == null ? 0 : deliveryList.size();
    }

    @Override
    public Object getItem(int position) {
        return deliveryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so each cell's
        // background and listener are set on a fresh view.
        convertView = View.inflate(mContext,
                R.layout.trade_activity_select_delivery_type_gvitem, null);

        final TextView bt_select_express = (TextView) convertView
                .findViewById(R.id.bt_select_express);
        SelectDeliveryBean sDeliveryBean = deliveryList.get(position);

        // 文字状态
        bt_select_express.setText(sDeliveryBean.getDelivery_type_name());

        // 类别id
        final int deliveryTypeId = sDeliveryBean.getDelivery_type_id();
        Logger.logInfo("lc", "adapter中delivery_type_id   " + deliveryTypeId);

        // 点击状态
        boolean isChecked = sDeliveryBean.isChecked();
        // The checked or unchecked background is set first. A disabled bean overwrites it below,
        // so a disabled cell never shows as checked even when its flag is set.
        if (isChecked) {
            bt_select_express
                    .setBackgroundResource(R.mipmap.select_delivery_method_yes);
        } else {
            bt_select_express
                    .setBackgroundResource(R.mipmap.select_delivery_method_not);
        }

        // 交互状态
        int enabled = sDeliveryBean.getEnabled();
        // Only an enabled value of 0 disables the cell; any other value, negatives included, gets
        // a click listener.
        if (enabled == 0) {
            convertView.setFocusable(false);
            convertView.setClickable(false);
            convertView.setOnClickListener(null);
            bt_select_express.setFocusable(false);
            bt_select_express.setClickable(false);
            bt_select_express.setOnClickListener(null);
            bt_select_express.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.shape_shopping_cart_select_delevery));
        } else {

            // 数据选中
            bt_select_express.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting this one keeps at most one bean checked.
                    // For example, with three beans and position 1 chosen, the flags end as false,
                    // true, false.
                    for (int i = 0; i < deliveryList.size(); i++) {
                        // 首先先将全部数据设为未选中
                        deliveryList.get(i).setIsChecked(false);
                    }
                    // 给当前的position设置选中
                    deliveryList.get(position).setIsChecked(true);
                    // The choice is written onto the Activity's own intent, so code that reads
                    // that intent later sees the last clicked position and type id. Each new click
                    // overwrites both extras.
                    mContext.getIntent().putExtra("position", position);
                    mContext.getIntent().putExtra("delivery_type_id", deliveryTypeId);
                    // Redraws every cell so the previous choice loses its checked background and
                    // the new one gains it.
                    notifyDataSetChanged();
                    switch (deliveryTypeId) {
                        // Type 3 shows deliverTimeLayout alone and hides all three separators
                        // along with the other time and place layouts.
                        case DELIVERY_TYPE_PRIMARY:
                            ((SelectDeliveryMethodActivity) mContext).separator1View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).separator2View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).separator3View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).deliverTimeLayout
                                    .setVisibility(View.VISIBLE);
                            ((SelectDeliveryMethodActivity) mContext).placeLayout
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).pickupTimeLayout
                                    .setVisibility(View.GONE);

                            ((SelectDeliveryMethodActivity) mContext).deliveryTimeLayout
                                    .setVisibility(View.GONE);
                            break;
                        // Type 11 shows deliveryTimeLayout alone and hides the separators,
                        // deliverTimeLayout, placeLayout and pickupTimeLayout.
                        case DELIVERY_TYPE_SECONDARY:
                            ((SelectDeliveryMethodActivity) mContext).separator1View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).separator2View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).separator3View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).deliveryTimeLayout
                                    .setVisibility(View.VISIBLE);
                            ((SelectDeliveryMethodActivity) mContext).deliverTimeLayout
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).placeLayout
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).pickupTimeLayout
                                    .setVisibility(View.GONE);
                            break;
                        // Type 12 shows separator2View, pickupTimeLayout and placeLayout together
                        // and hides the rest.
                        case DELIVERY_TYPE_TERTIARY:
                            ((SelectDeliveryMethodActivity) mContext).separator1View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).separator2View
                                    .setVisibility(View.VISIBLE);
                            ((SelectDeliveryMethodActivity) mContext).separator3View
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).pickupTimeLayout
                                    .setVisibility(View.VISIBLE);
                            ((SelectDeliveryMethodActivity) mContext).deliverTimeLayout
                                    .setVisibility(View.GONE);
                            ((SelectDeliveryMethodActivity) mContext).deliveryTimeLayout
                                    .setVisibility(View.GONE);

                            ((SelectDeliveryMethodActivity) mContext).placeLayout
                                    .setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        return convertView;
    }

}
