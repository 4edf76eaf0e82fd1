/*
 * Fills grid cells from a list of BrandDetailGoods, one product per cell, reusing inflated cells
 * through a holder kept in each view's tag. Each bind sets the stock, promotion and self-pickup
 * markers, then the title, price, brand and a thumbnail loaded by ImageLoader. The adapter is also
 * the click listener of every cell's container: getView stores the cell's position in that
 * container's tag, and onClick reads it back to open NewGoodDetailsActivity with the product id.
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
import com.telveno.android.data.commodity.BrandDetailGoods;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BrandGoodsAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used both to inflate cells and to start the detail screen, so it must be an Activity.
     */
    private Activity activity;
    /**
     * Kept by reference, not copied; getCount and getView read it on every call, so it must not be
     * null.
     */
    private ArrayList<BrandDetailGoods> list;

    public BrandGoodsAdapter(Activity activity, ArrayList<BrandDetailGoods> list) {
        this.activity = activity;
        this.list = list;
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
    public View getView(final int position, View view, ViewGroup parent) {
        BrandGoodsHolder holder;
        // A null view means a new cell, so it is inflated and its children are looked up once; a
        // recycled cell brings its holder back from the tag.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_gradview_fragment_classify_default, null);
            holder = new BrandGoodsHolder();
            holder.eventIcon = (ImageView) view.findViewById(R.id.iv_goods_event_icon);
            holder.noGoodsIcon = (ImageView) view.findViewById(R.id.iv_no_goods);
            holder.container = (LinearLayout) view.findViewById(R.id.ll_gradview);
            holder.thumbImage = (ImageView) view.findViewById(R.id.iv_brand_thumb_classify_default);
            holder.title = (TextView) view.findViewById(R.id.tv_goods_title_classify_default);
            holder.brandName = (TextView) view.findViewById(R.id.tv_brand_name_classify_default);
            holder.price = (TextView) view.findViewById(R.id.tv_product_price_classify_default);
            holder.selfStoreName = (TextView) view.findViewById(R.id.tv_ziti);
            view.setTag(holder);
        } else {
            holder = (BrandGoodsHolder) view.getTag();
        }

        //有无货
        if (list.get(position).getProduct_number() == null || list.get(position).getProduct_number().equals("0")) {
            holder.noGoodsIcon.setVisibility(View.VISIBLE);
        } else {
            holder.noGoodsIcon.setVisibility(View.GONE);
        }

        //是否活动
        if ("1".equals(list.get(position).getIs_promote())) {
            holder.eventIcon.setVisibility(View.VISIBLE);
        } else {
            holder.eventIcon.setVisibility(View.GONE);
        }

        //自提
        if (TextUtils.isEmpty(list.get(position).getIs_self_to_store_name())) {
            holder.selfStoreName.setVisibility(View.GONE);
        }
        else {
            holder.selfStoreName.setVisibility(View.VISIBLE);
            holder.selfStoreName.setText(list.get(position).getIs_self_to_store_name());
        }

        holder.title.setText(list.get(position).getTitle());
        // The price string is shown as is after the yuan sign, so "199.00" reads "¥199.00".
        holder.price.setText("¥" + list.get(position).getProduct_price());
        holder.brandName.setText(list.get(position).getBrand_name());
        ImageLoader.getInstance().displayImage(list.get(position).getThumb(), holder.thumbImage, DisplayOptions.displayOptionsBasic);
        // The tag is rewritten on every bind because a recycled cell may now show a different
        // position.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an autoboxed Integer; toString and parseInt recover the position.
        final int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
            case R.id.ll_gradview:

                String id = list.get(position).getProduct_id();
                Intent intent = new Intent(activity, NewGoodDetailsActivity.class);
                // The detail screen receives the product id under the extra key "id".
                intent.putExtra("id", id);
                activity.startActivity(intent);

                break;
        }
    }

    static class BrandGoodsHolder {
        ImageView thumbImage;
        ImageView noGoodsIcon;
        ImageView eventIcon;
        TextView title;
        TextView brandName;
        TextView price;
        TextView unusedView;
        LinearLayout container;
        TextView selfStoreName;
    }
}
