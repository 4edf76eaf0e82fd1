/*
 * Fills a product grid in which each cell shows a product's thumbnail, title, brand and price with
 * a ¥ prefix. A cell can also show an out-of-stock marker, a promotion marker and a self-pickup
 * store label. Each cell layout is tagged with its position and uses the adapter as its click
 * listener. A click looks the product up in the list and opens NewGoodDetailsActivity with its
 * product id. The list passed to the constructor is used directly.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodsGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private ArrayList<GoodsClassifySecondLevelData.GoodsListBean> list;

    public GoodsGridAdapter(Activity activity, ArrayList<GoodsClassifySecondLevelData.GoodsListBean> goods_list) {
        this.activity = activity;
        this.list = goods_list;
    }

    @Override
    public int getCount() {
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
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_gradview_fragment_classify_default, null);
            holder = new GoodsViewHolder();
            holder.eventIcon = (ImageView) convertView.findViewById(R.id.iv_goods_event_icon);
            holder.noGoodsIcon = (ImageView) convertView.findViewById(R.id.iv_no_goods);
            holder.gridLayout = (LinearLayout) convertView.findViewById(R.id.ll_gradview);
            holder.brandThumb = (ImageView) convertView
                    .findViewById(R.id.iv_brand_thumb_classify_default);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_goods_title_classify_default);
            holder.brandNameView = (TextView) convertView
                    .findViewById(R.id.tv_brand_name_classify_default);
            holder.selfStoreView = (TextView) convertView.findViewById(R.id
                    .tv_ziti);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tv_product_price_classify_default);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        // The tag is set from the same getThumb value just before the comparison below, so that
        // comparison holds for every row. This includes a null thumbnail, because TextUtils.equals
        // treats two nulls as equal.
        holder.brandThumb.setTag(list.get(position).getThumb());

        // Stock is compared as text: null or exactly "0" shows the no-goods icon, and any other
        // text, such as "00", hides it.
        if (list.get(position).getProduct_number() == null || list.get(position)
                .getProduct_number().equals("0")) {
            holder.noGoodsIcon.setVisibility(View.VISIBLE);
        } else {
            holder.noGoodsIcon.setVisibility(View.GONE);
        }
        // Only the exact text "1" shows the promotion icon. A null flag just hides it, since the
        // literal is the receiver of equals.
        if ("1".equals(list.get(position).getIs_promote())) {
            holder.eventIcon.setVisibility(View.VISIBLE);
        } else {
            holder.eventIcon.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty covers both null and a zero-length name, and either one hides the
        // pickup label.
        if (TextUtils.isEmpty(list.get(position).getIs_self_to_store_name())) {
            holder.selfStoreView.setVisibility(View.GONE);
        } else {
            holder.selfStoreView.setVisibility(View.VISIBLE);
            holder.selfStoreView.setText(list.get(position).getIs_self_to_store_name());
        }

        holder.titleView.setText(list.get(position)
                .getTitle());
        // String concatenation turns a price of 12.5 into "¥12.5"; the value is shown exactly as
        // returned, with no number formatting.
        holder.priceView.setText("¥"
                + list.get(position).getProduct_price());
        holder.brandNameView.setText(list.get(position)
                .getBrand_name());
        if (TextUtils.equals((CharSequence) holder.brandThumb.getTag(),
                list.get(position).getThumb())) {
            ImageLoader.getInstance().displayImage(list.get(position)
                            .getThumb(), holder.brandThumb,
                    DisplayOptions.displayOptionsBasic);
        }

        // Each bind stores the current position so a recycled cell opens the product now shown,
        // not the one it held before.
        holder.gridLayout.setTag(position);
        holder.gridLayout.setOnClickListener(this);

        return convertView;
    }

    static class GoodsViewHolder {
        ImageView eventIcon;
        ImageView noGoodsIcon;
        ImageView brandThumb;
        LinearLayout gridLayout;
        TextView brandNameView;
        TextView titleView;
        TextView priceView;
        TextView extraView;
        TextView selfStoreView;
    }

    @Override
    public void onClick(View v) {
        // Parsing runs before the id switch, so any view sent here must carry a numeric tag; in
        // this adapter only the cell layout is wired to it.
        int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
            case R.id.ll_gradview:
                // This guards only against a null or empty list; the position still has to be
                // within its bounds.
                if (list != null && list.size() > 0) {
                    String product_id = list.get(position)
                            .getProduct_id();
                    Intent intent = new Intent(
                            activity,
                            NewGoodDetailsActivity.class);
                    intent.putExtra("id", product_id);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

}
