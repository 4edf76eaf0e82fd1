/*
 * Shows a flat list of brand goods as a RecyclerView with two products per row, or one placeholder
 * row when the list is null or empty. getItemCount turns the list size into a row count,
 * onCreateViewHolder always inflates the same two-column layout, and onBindViewHolder hands each
 * row to bindItem, which maps row position p to list indices 2p (left) and 2p+1 (right). Tapping a
 * column passes that list index to openGoodsDetail, which starts the product detail screen with
 * the item's product id. The list is read on every bind, so row count and indexing both follow its
 * current size.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandGoodsAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_ZERO = 0;
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private Context context;
    /**
     * Holds the list reference passed to the constructor; bindItem and openGoodsDetail index into
     * it with 2p and 2p+1, so its size must match the row count last reported by getItemCount.
     */
    private List<GoodsClassifySecondLevelData.GoodsListBean> goodsList;
    private LayoutInflater mInflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory here and it returns a
        // GoodsViewHolder for every viewType.
        GoodsViewHolder itemHoler = (GoodsViewHolder) holder;
        bindItem(itemHoler, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but not used, so every row, including the empty placeholder, is
        // built from the same layout.
        return createItemHolder(parent, viewType);
    }


    public BrandGoodsAdapter(Context context, List<GoodsClassifySecondLevelData.GoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        mInflater = LayoutInflater.from(context);
    }

    public GoodsViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the inflater apply the parent's layout params.
        View view = mInflater.inflate(R.layout.item_brand_default_adapter_three, parent, false);
        return new GoodsViewHolder(view);
    }


    /**
     * position is a row index, not a list index. Holders are reused across rows, so each
     * visibility touched here is set in both branches of its condition, so that no state from an
     * earlier row carries over.
     */
    public void bindItem(GoodsViewHolder holder, final int position) {
        // With a null or empty list getItemCount reports 1, so this else branch handles that
        // single row at position 0.
        if (goodsList != null && goodsList.size() > 0) {
            holder.fullLayout.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);
            //左边
            ImageLoader.getInstance().displayImage(goodsList.get(2 * position).getThumb(), holder.leftImage, DisplayOptions.displayOptionsBasic);
            // A row always has a left item: with n items there are (n+1)/2 rows, so the last row p
            // = (n+1)/2 - 1 gives 2p <= n - 1; for n = 5 the last row is 2 and its left index is
            // 4.
            holder.leftNameText.setText(goodsList.get(2 * position).getBrand_en_name());
            holder.leftDesText.setText(goodsList.get(2 * position).getBrand_ch_name());
            holder.leftPriceText.setText("¥" + goodsList.get(2 * position).getProduct_price());
            //中划线
            if (!TextUtils.isEmpty(goodsList.get(2 * position).getMarket_price())) {
                // The strike-through flag is OR-ed onto the existing paint flags so other text
                // styling is kept; an empty market price clears the text instead.
                holder.leftMarketPriceText.setPaintFlags(holder.leftMarketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.leftMarketPriceText.setText("¥" + goodsList.get(2 * position).getMarket_price());
            } else {
                holder.leftMarketPriceText.setText("");
            }
            //缺货
            if (TextUtils.isEmpty(goodsList.get(2 * position).getProduct_number()) || "0".equals(goodsList.get(2 * position).getProduct_number())) {
                // The out-of-stock marker shows when the stock string is empty or exactly "0"; any
                // other string hides it.
                holder.leftNoneImage.setVisibility(View.VISIBLE);
            } else {
                holder.leftNoneImage.setVisibility(View.GONE);
            }
            //有活动时显示活动标签
            if ("1".equals(goodsList.get(2 * position).getIs_promote())) {
                // Only the exact string "1" marks a promoted item; null or any other value hides
                // the label.
                holder.leftActivityText.setVisibility(View.VISIBLE);
                holder.leftActivityText.setText("活动");
            } else {
                holder.leftActivityText.setVisibility(View.GONE);
            }
            //无活动时，按自提点名称显示或隐藏自提点
            if (!"1".equals(goodsList.get(2 * position).getIs_promote())) {
                // The pickup-point label is shown only for non-promoted items with a non-empty
                // name, so it never appears together with the activity label.
                if (TextUtils.isEmpty(goodsList.get(2 * position).getIs_self_to_store_name())) {
                    holder.leftZitiText.setVisibility(View.GONE);
                } else {
                    holder.leftZitiText.setVisibility(View.VISIBLE);
                    holder.leftZitiText.setText(goodsList.get(2 * position).getIs_self_to_store_name());
                }
            } else {
                holder.leftZitiText.setVisibility(View.GONE);
            }


            //右边
            if (2 * position + 1 < goodsList.size()) {
                // The right column is filled only when 2p+1 is a valid index; for n = 5, row 2
                // gives index 5, which fails the check and takes the else branch.
                holder.rl_right.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(goodsList.get(2 * position + 1).getThumb(), holder.rightImage, DisplayOptions.displayOptionsBasic);
                holder.rightNameText.setText(goodsList.get(2 * position + 1).getBrand_en_name());
                holder.rightDesText.setText(goodsList.get(2 * position + 1).getBrand_ch_name());
                holder.rightPriceText.setText("¥" + goodsList.get(2 * position + 1).getProduct_price());
                //中划线
                if (!TextUtils.isEmpty(goodsList.get(2 * position + 1).getMarket_price())) {
                    holder.rightMarketPriceText.setPaintFlags(holder.rightMarketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.rightMarketPriceText.setText("¥" + goodsList.get(2 * position + 1).getMarket_price());
                } else {
                    holder.rightMarketPriceText.setText("");
                }
                //缺货
                if (TextUtils.isEmpty(goodsList.get(2 * position + 1).getProduct_number()) || "0".equals(goodsList.get(2 * position + 1).getProduct_number())) {
                    holder.rightNoneImage.setVisibility(View.VISIBLE);
                } else {
                    holder.rightNoneImage.setVisibility(View.GONE);
                }
                //有活动时显示活动标签
                if ("1".equals(goodsList.get(2 * position + 1).getIs_promote())) {
                    holder.rightActivityText.setVisibility(View.VISIBLE);
                    holder.rightActivityText.setText("活动");
                } else {
                    holder.rightActivityText.setVisibility(View.GONE);
                }
                //无活动时，按自提点名称显示或隐藏自提点
                if (!"1".equals(goodsList.get(2 * position + 1).getIs_promote())) {
                    if (TextUtils.isEmpty(goodsList.get(2 * position + 1).getIs_self_to_store_name())) {
                        holder.rightZitiText.setVisibility(View.GONE);
                    } else {
                        holder.rightZitiText.setVisibility(View.VISIBLE);
                        holder.rightZitiText.setText(goodsList.get(2 * position + 1).getIs_self_to_store_name());
                    }
                } else {
                    holder.rightZitiText.setVisibility(View.GONE);
                }


                // A new listener is set on every bind and captures this bind's final position, so
                // a reused holder always opens the item it currently shows.
                holder.rl_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGoodsDetail(2 * position + 1);
                    }
                });

            } else {
                // INVISIBLE rather than GONE keeps the right column's space in the layout when the
                // last row has only one item.
                holder.rl_right.setVisibility(View.INVISIBLE);

            }
            // The left listener opens list index 2p; it is set whenever the list is non-empty,
            // since every such row has a left item.
            holder.rl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGoodsDetail(2 * position);
                }
            });


        } else {
            // The full two-column layout is hidden and the empty layout shown instead; no
            // listeners are set in this case.
            holder.fullLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up every child view once when the row is inflated so bindItem can set them directly;
     * the left and right field groups mirror each other view for view.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout fullLayout;
        RelativeLayout emptyLayout;

        RelativeLayout rl_left;
        ImageView leftImage;
        TextView leftActivityText;
        ImageView leftNoneImage;
        TextView leftZitiText;
        TextView leftNameText;
        TextView leftDesText;
        TextView leftPriceText;
        TextView leftMarketPriceText;

        RelativeLayout rl_right;
        ImageView rightImage;
        TextView rightActivityText;
        ImageView rightNoneImage;
        TextView rightZitiText;
        TextView rightNameText;
        TextView rightDesText;
        TextView rightPriceText;
        TextView rightMarketPriceText;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            fullLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout_full);
            emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_layout_empty);
            //左边图片
            leftImage = (ImageView) itemView.findViewById(R.id.iv_image_left);
            leftActivityText = (TextView) itemView.findViewById(R.id.tv_activity_left);
            leftNoneImage = (ImageView) itemView.findViewById(R.id.iv_none_left);
            leftZitiText = (TextView) itemView.findViewById(R.id.tv_ziti_left);
            //左边文字描述
            leftNameText = (TextView) itemView.findViewById(R.id.tv_name_left);
            leftDesText = (TextView) itemView.findViewById(R.id.tv_des_left);
            leftPriceText = (TextView) itemView.findViewById(R.id.tv_price_left);
            leftMarketPriceText = (TextView) itemView.findViewById(R.id.tv_price_second_left);

            //整个item left
            rl_left = (RelativeLayout) itemView.findViewById(R.id.rl_left);
            //右边图片
            rightImage = (ImageView) itemView.findViewById(R.id.iv_image_right);
            rightActivityText = (TextView) itemView.findViewById(R.id.tv_activity_right);
            rightNoneImage = (ImageView) itemView.findViewById(R.id.iv_none_right);
            rightZitiText = (TextView) itemView.findViewById(R.id.tv_ziti_right);
            //右边文字描述
            rightNameText = (TextView) itemView.findViewById(R.id.tv_name_right);
            rightDesText = (TextView) itemView.findViewById(R.id.tv_des_right);
            rightPriceText = (TextView) itemView.findViewById(R.id.tv_price_right);
            rightMarketPriceText = (TextView) itemView.findViewById(R.id.tv_price_second_right);
            //整个item right
            rl_right = (RelativeLayout) itemView.findViewById(R.id.rl_right);


        }


    }


    @Override
    public int getItemCount() {
        // Integer division rounds up: 4 items give (4+1)/2 = 2 rows and 5 items give 3 rows, the
        // last with only a left item. A null or empty list still reports 1 so the empty layout can
        // be shown.
        if (goodsList != null && goodsList.size() > 0)
            return (goodsList.size() + 1) / 2;//得到item的个数
        else
            return 1;
    }

    // 进入商品详情
    private void openGoodsDetail(int position) {
        // position here is a list index (2p or 2p+1), not a row index; the product id is sent
        // under the "id" extra.
        String product_id = goodsList.get(position).getProduct_id();
        Intent newIntent = new Intent(context, NewGoodDetailsActivity.class);
        newIntent.putExtra("id", product_id);
        // The activity is started from the one AppManager reports as current rather than from the
        // stored context.
        AppManager.getInstance().currentActivity().startActivity(newIntent);
    }


}
