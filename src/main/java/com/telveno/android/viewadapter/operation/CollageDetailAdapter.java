/*
 * Drives a mixed list for a group-buy product: three fixed rows (product info, chosen spec, rule),
 * then one row per open group with its remaining time. getItemViewType picks the row type, and
 * getView dispatches to one bind method per type. Callers push new state through updateDetail,
 * updateSelectedSku and updateGroupCountDown, and each of these triggers a redraw. Product, spec
 * and rule taps go to the listener, while the join button starts the group detail screen directly.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.CollageGoodDetailInfoData;
import com.telveno.android.data.operation.CountDownTimerInfo;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.CollageCollageDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 拼团商品详情列表: 第0行商品信息, 第1行已选规格, 第2行拼团规则, 其后每行一个正在进行的团(带倒计时).
 */
public class CollageDetailAdapter extends BaseAdapter {

    /**
     * Number of header rows before the open-group rows; it is also the view type shared by all
     * group rows.
     */
    private static final int FIXED_ROWS = 3;

    private Context context;
    private CollageGoodDetailInfoData detail;
    /**
     * Remaining-time entries matched to groups by index: the same index in both lists describes
     * one group.
     */
    private List<CountDownTimerInfo> countDownList;
    private List<CollageGoodDetailInfoData.Opengroups_info> groups;
    /**
     * Spec row text until updateSelectedSku replaces it.
     */
    private String selectedSku = "已选：";
    private CollageDetailAdapterListener listener;

    /**
     * detail must not be null, since updateDetail reads its open groups immediately.
     */
    public CollageDetailAdapter(Context context, CollageGoodDetailInfoData detail, List<CountDownTimerInfo> countDownList) {
        this.context = context;
        this.countDownList = countDownList;
        updateDetail(detail);
    }

    public void setListener(CollageDetailAdapterListener listener) {
        this.listener = listener;
    }

    public void updateSelectedSku(String text) {
        selectedSku = text;
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists together so groups and their countdowns stay aligned by index.
     */
    public void updateGroupCountDown(List<CountDownTimerInfo> countDownList, List<CollageGoodDetailInfoData.Opengroups_info> groups) {
        this.countDownList = countDownList;
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void updateDetail(CollageGoodDetailInfoData detail) {
        this.detail = detail;
        // Resets groups to the detail's own list, replacing any list set earlier by
        // updateGroupCountDown.
        this.groups = detail.getOpengroups_info();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, two open groups give 3 + 2 = 5 rows.
        return FIXED_ROWS + (groups == null ? 0 : groups.size());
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
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3), so ListView keeps a separate
        // recycle pool for each row kind.
        return FIXED_ROWS + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 map to their own type, and every position from 3 up collapses to
        // type 3, so position 5 is a group row.
        return Math.min(position, FIXED_ROWS);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                return bindProduct(convertView);
            case 1:
                return bindSku(convertView);
            case 2:
                return bindRule(convertView);
            default:
                // Group rows are indexed from zero, so position 5 binds groups.get(2).
                return bindGroup(position - FIXED_ROWS, convertView);
        }
    }

    private View bindProduct(View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_collage_detail_product, null);
        }
        // Declared final so the description click handler reads this product's text.
        final CollageGoodDetailInfoData.Product_info product = detail.getProduct_info();
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        ImageLoader.getInstance().displayImage(product.getProduct_thumb(), image, DisplayOptions.displayOptionsBasic);
        ((TextView) view.findViewById(R.id.tv_brand)).setText(product.getBrand_name());
        ((TextView) view.findViewById(R.id.tv_name)).setText(product.getProduct_name());
        ((TextView) view.findViewById(R.id.tv_price)).setText("\u00A5 " + product.getFightgroups_price());
        ((TextView) view.findViewById(R.id.tv_old_price)).setText("\u00A5 " + product.getProduct_price());
        ((TextView) view.findViewById(R.id.tv_count)).setText(product.getGroups_number() + "人团");
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick();
            }
        });
        view.findViewById(R.id.tv_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type 1, a fixed title and the product's group description text to the
                // listener.
                listener.onExplainClick(1, "拼团说明", product.getFightgroups_desc());
            }
        });
        return view;
    }

    private View bindSku(View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_collage_detail_sku, null);
        }
        ((TextView) view.findViewById(R.id.tv_sku)).setText(selectedSku);
        // The whole spec row is clickable; the listener decides how to refresh the selection.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkuRefresh();
            }
        });
        return view;
    }

    private View bindRule(View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_collage_detail_rule, null);
        }
        ((TextView) view.findViewById(R.id.tv_rule)).setText(detail.getRule_info());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExplainImageClick(detail.getRule_url());
            }
        });
        return view;
    }

    private View bindGroup(int index, View view) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_collage_detail_group, null);
        }
        final CollageGoodDetailInfoData.Opengroups_info group = groups.get(index);
        ImageLoader.getInstance().displayImage(group.getUser_avatar(), (ImageView) view.findViewById(R.id.iv_avatar), DisplayOptions.displayOptionsBasic);
        ((TextView) view.findViewById(R.id.tv_name)).setText(group.getUser_name());
        ((TextView) view.findViewById(R.id.tv_diff)).setText("还差" + group.getDiff_groups_number() + "人成团");
        // If there are fewer countdown entries than groups, the extra rows show a blank time
        // instead of failing.
        if (countDownList != null && index < countDownList.size()) {
            // Hour, minute and second are joined with colons exactly as the entry returns them; no
            // padding is added here.
            CountDownTimerInfo info = countDownList.get(index);
            ((TextView) view.findViewById(R.id.tv_time)).setText("剩余" + info.getHour() + ":" + info.getMinute() + ":" + info.getSecond());
        } else {
            ((TextView) view.findViewById(R.id.tv_time)).setText("");
        }
        view.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group id is turned into a String for the "id" extra.
                context.startActivity(new Intent(context, CollageCollageDetailActivity.class).putExtra("id", "" + group.getId()));
            }
        });
        return view;
    }

    /**
     * Callbacks for the header rows only; group rows handle their own join clicks.
     */
    public interface CollageDetailAdapterListener {
        void onImageClick();

        void onExplainClick(int type, String title, String des);

        void onExplainImageClick(String imgUrl);

        void onSkuRefresh();
    }
}
