/*
 * Builds grid cells for oversea products. Each cell shows the brand's English name, the product
 * title, a price and a thumbnail loaded by ImageLoader. getView inflates a fresh layout and a new
 * holder on every call. Each cell's container stores its position in its tag and sends taps to
 * onClick. onClick reads the position back, looks up the product id and opens
 * NewGoodDetailsActivity from the activity AppManager reports as current, passing the id as the
 * "id" extra.
 */
package com.telveno.android.viewadapter.operation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaProductBean;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OverseaGoodsAdapter extends BaseAdapter implements View.OnClickListener {
    private List<OverseaProductBean> list;

    /**
     * The Activity argument is not kept, only the list. getCount calls list.size() directly, so
     * the list must not be null.
     */
    public OverseaGoodsAdapter(Activity activity, List<OverseaProductBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returns the list size as the cell count, with no null check.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The incoming convertView is replaced on every call, so no cell is recycled and no state
        // from an earlier position can carry over.
        convertView = View.inflate(parent.getContext(),
                R.layout.item_gradview_activity_oversea_goods, null);
        GoodsViewHolder holder = new GoodsViewHolder();
        holder.container = (LinearLayout) convertView.findViewById(R.id.ll_gradview_oversea);
        /** 展示图片*/
        holder.productThumb = (ImageView) convertView
                .findViewById(R.id.iv_brand_thumb_classify_default_oversea);
        holder.brandThumb = (ImageView) convertView
                .findViewById(R.id.iv_brand_thumb_classify_default_oversea);
        holder.emptyImage = (ImageView) convertView
                .findViewById(R.id.iv_no_goods_oversea);
        /** 商品标题 */
        holder.skuTitle = (TextView) convertView
                .findViewById(R.id.tv_goods_title_classify_default_oversea);
        /** 品牌标题 */
        holder.brandName = (TextView) convertView
                .findViewById(R.id.tv_brand_name_classify_default_oversea);
        /** 单品价格 */
        holder.priceLabel = (TextView) convertView
                .findViewById(R.id.tv_product_price_classify_default_oversea);
        convertView.setTag(holder);
        holder.brandName.setText(list.get(position).getBrand_en_name());
        // Only an exactly empty title hides the title view; a null title leaves it visible.
        if ("".equals(list.get(position).getSku_title())) {
            holder.skuTitle.setVisibility(View.GONE);
        }
        holder.skuTitle.setText(list.get(position).getSku_title());
        // The price is prefixed with the yuan sign; for example, a price of 199 shows as "¥199".
        holder.priceLabel.setText("¥" + list.get(position).getProduct_price());
        ImageLoader.getInstance().displayImage(list.get(position).getRecommend_pic(), holder.productThumb,
                DisplayOptions.displayOptionsBasic);
        holder.container.setOnClickListener(this);
        // The position is stored as the container's tag so the shared click handler can tell cells
        // apart.
        holder.container.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag's text is parsed back to an int; for example, tag 3 becomes "3" and then 3.
        int position = Integer.parseInt(v.getTag().toString());
        // Only the container id is handled, and it is the only view given this listener here.
        switch (v.getId()) {
            case R.id.ll_gradview_oversea:
                String product_id = list.get(position).getProduct_id();
                Logger.logError("Oversea", "------" + product_id);
                Activity currentActivity = AppManager.getInstance().currentActivity();
                // When AppManager has no current activity, the tap is logged and nothing opens.
                if (currentActivity != null) {
                    Intent it = new Intent(currentActivity, NewGoodDetailsActivity.class);
                    it.putExtra("id", product_id);
                    currentActivity.startActivity(it);
                }
                break;
        }
    }


    /**
     * Holds the views looked up in getView; the holder is stored as the cell's tag.
     */
    static class GoodsViewHolder {
        ImageView productThumb;//商品图片
        ImageView emptyImage;
        LinearLayout container;//块容器
        ImageView brandThumb;
        TextView brandName;//品牌标题
        TextView skuTitle;//商品标题
        TextView priceLabel;//商品价格
        TextView extraLabel;

    }
}
