/*
 * Shows a flat product list two per row: row n draws item 2n on the left and item 2n+1 on the
 * right, and the row count is half the list size rounded up. getView inflates one two-column
 * layout, caches its views in a holder for reuse, fills each side from its product bean, and wires
 * clicks to openGoodDetail, which starts the goods detail screen with that product's id. Prices go
 * through stripDecimals, so only their integer part shows. The list is read directly on every
 * bind, so the owner must ask the adapter to redraw after changing it.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandDefaultAdapter extends BaseAdapter{

    private Context context;
    /**
     * Products in display order. A null list gives zero rows; otherwise it is read in place on
     * every bind.
     */
    private List<StoreDetailData.NewStoreProductsBean> list;

    public BrandDefaultAdapter(Context context, List<StoreDetailData.NewStoreProductsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Two items per row, rounded up: 5 items give (5+1)/2 = 3 rows, with the last row holding
        // only item 4 on the left; 4 items give exactly 2 full rows.
        return list == null ? 0 : (list.size()+1)/2;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data, so anything that needs a row's products has to go
        // through list with 2*position and 2*position+1.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BrandDefaultHolder holder;
        // A recycled row already carries its holder as its tag, so the findViewById lookups run
        // only once for each inflated row.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_brand_default_adapter_three,null);
            holder = new BrandDefaultHolder();

            holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_image_left);
            holder.leftActivityView = (TextView) convertView.findViewById(R.id.tv_activity_left);
            holder.leftNoneImage = (ImageView) convertView.findViewById(R.id.iv_none_left);
            holder.leftZitiView = (TextView) convertView.findViewById(R.id.tv_ziti_left);
            holder.leftNameView = (TextView) convertView.findViewById(R.id.tv_name_left);
            holder.leftDesView = (TextView) convertView.findViewById(R.id.tv_des_left);
            holder.leftPriceView = (TextView) convertView.findViewById(R.id.tv_price_left);
            holder.leftSecondPriceView = (TextView) convertView.findViewById(R.id.tv_price_second_left);
            holder.rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_left);

            holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_image_right);
            holder.rightActivityView = (TextView) convertView.findViewById(R.id.tv_activity_right);
            holder.rightNoneImage = (ImageView) convertView.findViewById(R.id.iv_none_right);
            holder.rightZitiView = (TextView) convertView.findViewById(R.id.tv_ziti_right);
            holder.rightNameView = (TextView) convertView.findViewById(R.id.tv_name_right);
            holder.rightDesView = (TextView) convertView.findViewById(R.id.tv_des_right);
            holder.rightPriceView = (TextView) convertView.findViewById(R.id.tv_price_right);
            holder.rightSecondPriceView = (TextView) convertView.findViewById(R.id.tv_price_second_right);
            holder.rl_right = (RelativeLayout) convertView.findViewById(R.id.rl_right);

            convertView.setTag(holder);
        }else{
            holder = (BrandDefaultHolder) convertView.getTag();
        }

        //左边
        ImageLoader.getInstance().displayImage(list.get(position*2).getThumb(), holder.leftImage, DisplayOptions.DEFAULT_OPTIONS);
        // The left cell always has an item: for any position below getCount(), 2*position is below
        // list.size().
        holder.leftNameView.setText(list.get(position*2).getBrands_en_name());
        holder.leftDesView.setText(list.get(position*2).getBrands_cn_name());
        // The price shows as ¥ plus its integer part, so "128.50" becomes "¥128".
        holder.leftPriceView.setText("¥"+stripDecimals(list.get(position*2).getProduct_price()));
        if(!TextUtils.isEmpty(list.get(position*2).getMarket_price())){
            // The strike-through flag is OR-ed into the current paint flags. The empty branch only
            // clears the text, so a reused view may keep the flag, but with no text nothing is
            // struck.
            holder.leftSecondPriceView.setPaintFlags(holder.leftSecondPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.leftSecondPriceView.setText("¥"+stripDecimals(list.get(position*2).getMarket_price()));
        }else{
            holder.leftSecondPriceView.setText("");
        }
        // A missing stock count or the exact string "0" shows leftNoneImage; any other value hides
        // it.
        if(TextUtils.isEmpty(list.get(position*2).getProduct_number())||"0".equals(list.get(position*2).getProduct_number())){
            holder.leftNoneImage.setVisibility(View.VISIBLE);
        }else{
            holder.leftNoneImage.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts as promoted; null or any other value hides the 活动 tag.
        if("1".equals(list.get(position*2).getIs_promote())){
            holder.leftActivityView.setVisibility(View.VISIBLE);
            holder.leftActivityView.setText("活动");
        }else{
            holder.leftActivityView.setVisibility(View.GONE);
        }

        // The self-pickup label is handled only for items that are not promoted, so a promoted
        // item has it hidden here.
        if(!"1".equals(list.get(position*2).getIs_promote())){
            if(TextUtils.isEmpty(list.get(position*2).getIs_self_to_store_name())){
                holder.leftZitiView.setVisibility(View.GONE);
            }else{
                holder.leftZitiView.setVisibility(View.VISIBLE);
                holder.leftZitiView.setText(list.get(position*2).getIs_self_to_store_name());
            }
        }else{
            holder.leftZitiView.setVisibility(View.GONE);
        }

        //右边
        if((position*2+1)<list.size()){
            holder.rl_right.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(list.get(position*2 +1).getThumb(), holder.rightImage, DisplayOptions.DEFAULT_OPTIONS);
            holder.rightNameView.setText(list.get(position*2 +1).getBrands_en_name());
            holder.rightDesView.setText(list.get(position*2 +1).getBrands_cn_name());
            holder.rightPriceView.setText("¥"+stripDecimals(list.get(position*2 +1).getProduct_price()));
            if(!TextUtils.isEmpty(list.get(position*2 +1).getMarket_price())){
                holder.rightSecondPriceView.setPaintFlags(holder.rightSecondPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.rightSecondPriceView.setText("¥"+stripDecimals(list.get(position*2 +1).getMarket_price()));
            }else{
                holder.rightSecondPriceView.setText("");
            }
            if(TextUtils.isEmpty(list.get(position*2 +1).getProduct_number())||"0".equals(list.get(position*2 +1).getProduct_number())){
                holder.rightNoneImage.setVisibility(View.VISIBLE);
            }else{
                holder.rightNoneImage.setVisibility(View.GONE);
            }

            if("1".equals(list.get(position*2 +1).getIs_promote())){
                holder.rightActivityView.setVisibility(View.VISIBLE);
                holder.rightActivityView.setText("活动");
            }else{
                holder.rightActivityView.setVisibility(View.GONE);
            }
            // The right side follows the same rules as the left: the ziti label shows only for
            // items that are not promoted and have a non-empty store name.
            if(!"1".equals(list.get(position*2 +1).getIs_promote())){
                if(TextUtils.isEmpty(list.get(position*2 +1).getIs_self_to_store_name())){
                    holder.rightZitiView.setVisibility(View.GONE);
                }else{
                    holder.rightZitiView.setVisibility(View.VISIBLE);
                    holder.rightZitiView.setText(list.get(position*2 +1).getIs_self_to_store_name());
                }
            }else{
                holder.rightZitiView.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind and capture this call's final position, so a
            // recycled row always opens the product it currently shows.
            holder.rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGoodDetail(position*2 +1);
                }
            });
        }else{
            // No click listener is set on this branch. The cell stays INVISIBLE, so it cannot
            // receive taps.
            holder.rl_right.setVisibility(View.INVISIBLE);
        }
        // Set after the right-side branch on every bind. Clicking passes the list index
        // 2*position, not the row index.
        holder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodDetail(position*2);
            }
        });
        return convertView;
    }

    //跳转商品详情
    private void openGoodDetail(int position) {
        // position here is an index into list, not a row index; the callers pass 2*row or 2*row+1.
        String product_id = list.get(position).getProduct_id();
        Intent intent = new Intent(context, NewGoodDetailsActivity.class);
        intent.putExtra("id", product_id);
        // The intent is started from AppManager's current activity, not from the adapter's
        // context.
        AppManager.getInstance().currentActivity().startActivity(intent);
    }
    /**
     * Views of one inflated row, stored as that row's tag. The left and right sets mirror each
     * other.
     */
    private  class BrandDefaultHolder{
        ImageView leftImage,leftNoneImage;
        TextView leftActivityView,leftZitiView,leftNameView,leftDesView,
                leftPriceView,leftSecondPriceView;

        ImageView rightImage,rightNoneImage;
        TextView rightActivityView,rightZitiView,rightNameView,rightDesView,
                rightPriceView,rightSecondPriceView;

        RelativeLayout rl_left,rl_right;
    }
    /**
     * Keeps everything before the first '.', so "99.9" gives "99" and "100" stays "100". It
     * truncates rather than rounds, so "0.99" gives "0". price must be non-null, since contains is
     * called on it directly.
     */
    private String stripDecimals(String price) {
        if (price.contains(".")) {
            int decimalPointIndex = price.indexOf(".");
            return price.substring(0, decimalPointIndex);
        }
        return price;
    }
}
