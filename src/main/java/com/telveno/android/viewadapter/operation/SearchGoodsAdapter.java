/*
 * Lays out search results two per row, with row i showing list element 2i on the left and 2i+1 on
 * the right. getItemCount rounds the element count up to whole rows and reports one row for a null
 * or empty list, which bindPair turns into the empty-state layout. For each side, bindPair fills
 * the image, brand plus goods name, price, a struck-through original price and an out-of-stock
 * mark. It also shows either a promotion tag or a pickup-store tag, never both. A tap on either
 * side opens the goods detail screen through openGoodsDetail with that side's element index. One
 * holder class and one layout serve every row.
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
import com.telveno.android.data.search.IndexSearchData2;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索商品列表adapter，每行显示两个商品
 */
public class SearchGoodsAdapter extends RecyclerView.Adapter {

    private static final int ITEM_TYPE_FIRST = 0;
    private static final int ITEM_TYPE_SECOND = 1;
    private static final int ITEM_TYPE_THIRD = 2;
    private static final int ITEM_TYPE_FOURTH = 3;

    private Context context;
    private LayoutInflater mInflater;
    private List<IndexSearchData2.GoodsListEntity> goodsList;

    public SearchGoodsAdapter(Context context, List<IndexSearchData2.GoodsListEntity> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        mInflater = LayoutInflater.from(context);
    }

    public SearchGoodsHolder createHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_search_default_adapter, parent, false);
        return new SearchGoodsHolder(view);
    }

    /**
     * Row position maps to elements position*2 and position*2+1; e.g. row 2 binds elements 4 and
     * 5.
     */
    public void bindPair(SearchGoodsHolder holder, final int position) {
        // This guard mirrors getItemCount: the single row reported for an empty list lands in the
        // else branch and shows the empty view instead of reading elements.
        if (goodsList != null && goodsList.size() > 0) {
            // Both the full and empty containers get their visibility set on every bind, because a
            // recycled holder may have shown the other state.
            holder.fullLayout.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);
            /**
             * 左边商品
             */
            // 图片
            ImageLoader.getInstance().displayImage(goodsList.get(position*2).getProduct_img(), holder.imageLeft, DisplayOptions.displayOptionsBasic);
            // 名字
            holder.nameLeft.setText(goodsList.get(position*2).getBrand_name() + " " + goodsList.get(position*2).getGood_name());
            // 价格
            holder.priceLeft.setText("¥" + goodsList.get(position*2).getProduct_price());
            // 原价
            if (!TextUtils.isEmpty(goodsList.get(position*2).getMarket_price())) {
                // The strike-through flag is added to the paint's existing flags.
                holder.priceSecondLeft.setPaintFlags(holder.priceSecondLeft.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The original price loses any decimals, e.g. "399.00" shows as "¥399", while the
                // current price above keeps its string as given.
                holder.priceSecondLeft.setText("¥" + stripDecimal(goodsList.get(position*2).getMarket_price()));
            } else {
                // An empty original price clears the text; the strike-through flag stays set but
                // has nothing to draw.
                holder.priceSecondLeft.setText("");
            }
            // 缺货
            if (TextUtils.isEmpty(goodsList.get(position*2).getProduct_number())) {
                // An empty product number is treated as out of stock and shows the marker.
                holder.noneLeft.setVisibility(View.VISIBLE);
            } else {
                holder.noneLeft.setVisibility(View.GONE);
            }
            //活动
            if ("1".equals(goodsList.get(position*2).getIs_promote())) {
                // A promote flag of "1" shows the promotion tag, and the pickup-store check below
                // is skipped in that case, so the two tags never show together.
                holder.activityLeft.setVisibility(View.VISIBLE);
                holder.activityLeft.setText("活动");
            } else {
                holder.activityLeft.setVisibility(View.GONE);

            }

            // 自提店
            if (!"1".equals(goodsList.get(position*2).getIs_promote())) {
                // Without promotion, the pickup-store tag appears only when a store name is
                // present, and it shows that name.
                if (TextUtils.isEmpty(goodsList.get(position*2).getIs_self_to_store_name())) {
                    holder.zitiLeft.setVisibility(View.GONE);
                } else {
                    holder.zitiLeft.setVisibility(View.VISIBLE);
                    holder.zitiLeft.setText(goodsList.get(position*2).getIs_self_to_store_name());
                }
            } else {
                holder.zitiLeft.setVisibility(View.GONE);
            }

            // The right slot is filled only when a partner element exists; with 5 elements, row 2
            // gives 2*2+1 = 5, which is not below 5, so that row has no right item.
            if (position * 2 + 1 < goodsList.size()) {
                // The right side follows the same rules as the left side, applied to element
                // position*2+1.
                holder.rl_right.setVisibility(View.VISIBLE);
                /**
                 * 右边商品
                 */
                // 图片
                ImageLoader.getInstance().displayImage(goodsList.get(position*2 + 1).getProduct_img(), holder.imageRight, DisplayOptions.displayOptionsBasic);
                // 名字
                holder.nameRight.setText(goodsList.get(position*2 + 1).getBrand_name() + " " + goodsList.get(position*2 + 1).getGood_name());
                // 价格
                holder.priceRight.setText("¥" + goodsList.get(position*2 + 1).getProduct_price());
                // 原价
                if (!TextUtils.isEmpty(goodsList.get(position*2 + 1).getMarket_price())) {
                    holder.priceSecondRight.setPaintFlags(holder.priceSecondRight.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.priceSecondRight.setText("¥" + stripDecimal(goodsList.get(position*2 + 1).getMarket_price()));
                } else {
                    holder.priceSecondRight.setText("");
                }
                // 缺货
                if (TextUtils.isEmpty(goodsList.get(position*2 + 1).getProduct_number())) {
                    holder.noneRight.setVisibility(View.VISIBLE);
                } else {
                    holder.noneRight.setVisibility(View.GONE);
                }

                //活动
                if ("1".equals(goodsList.get(position*2 + 1).getIs_promote())) {
                    holder.activityRight.setVisibility(View.VISIBLE);
                    holder.activityRight.setText("活动");
                } else {
                    holder.activityRight.setVisibility(View.GONE);

                }

                // 自提店
                if (!"1".equals(goodsList.get(position*2 + 1).getIs_promote())) {
                    if (TextUtils.isEmpty(goodsList.get(position*2 + 1).getIs_self_to_store_name())) {
                        holder.zitiRight.setVisibility(View.GONE);
                    } else {
                        holder.zitiRight.setVisibility(View.VISIBLE);
                        holder.zitiRight.setText(goodsList.get(position*2 + 1).getIs_self_to_store_name());
                    }
                } else {
                    holder.zitiRight.setVisibility(View.GONE);
                }
                // Listeners are reassigned on each bind, so a recycled holder opens the element it
                // now shows.
                holder.rl_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        openGoodsDetail(position * 2 + 1);
                    }
                });

            } else {
                // INVISIBLE rather than GONE keeps the right slot's space in the row while hiding
                // its content.
                holder.rl_right.setVisibility(View.INVISIBLE);
            }

            holder.rl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openGoodsDetail(position * 2);
                }
            });
        } else {
            // Reached only for the single row getItemCount reports for a null or empty list.
            holder.fullLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        if (goodsList != null && goodsList.size() > 0) {
            // Rounds up to whole rows: 4 elements give 2 rows, 5 give 3, and 1 gives 1.
            return ((goodsList.size() % 2) == 0) ? (goodsList.size() / 2) : ((goodsList.size() / 2) + 1);
        }
        // One row for a null or empty list, so bindPair can show the empty-state view.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder is the only holder factory in use.
        bindPair((SearchGoodsHolder) holder, position);
    }

    /**
     * 跳转至商品详情页
     */
    private void openGoodsDetail(int position){
        // The argument is an element index, not a row index; callers pass position*2 or
        // position*2+1.
        String id = goodsList.get(position).getProduct_id();

        //跳转至商品详情页，并把id传过去

        Intent detail = new Intent(context, NewGoodDetailsActivity.class);
        // Carries the product id under the "id" extra, matching how JoinSingleGoodsAdapter opens
        // the same screen.
        detail.putExtra("id", id);
        context.startActivity(detail);
    }

    /**
     * 去网购价后面的小数点
     */
    private String stripDecimal(String str) {
        // Truncates at the first dot without rounding, e.g. "128.90" gives "128"; a string without
        // a dot comes back unchanged. The only caller passes values already checked as non-empty.
        if (str.contains(".")) {
            return str.substring(0, str.indexOf("."));
        }
        return str;
    }

    /**
     * Holds both slots of one row plus the full and empty containers; rl_left and rl_right are the
     * tap targets.
     */
    class SearchGoodsHolder extends RecyclerView.ViewHolder {

        LinearLayout fullLayout;
        RelativeLayout emptyLayout;

        ImageView imageLeft;
        TextView activityLeft;
        ImageView noneLeft;
        TextView zitiLeft;
        TextView nameLeft;
        TextView priceLeft;
        TextView priceSecondLeft;
        RelativeLayout rl_left;

        ImageView imageRight;
        TextView activityRight;
        ImageView noneRight;
        TextView zitiRight;
        TextView nameRight;
        TextView priceRight;
        TextView priceSecondRight;
        RelativeLayout rl_right;

        public SearchGoodsHolder(View view) {
            super(view);
            fullLayout = (LinearLayout) view.findViewById(R.id.ll_layout_full);
            emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_empty);

            imageLeft = (ImageView) view.findViewById(R.id.iv_image_left);
            activityLeft = (TextView) view.findViewById(R.id.tv_activity_left);
            noneLeft = (ImageView) view.findViewById(R.id.iv_none_left);
            zitiLeft = (TextView) view.findViewById(R.id.tv_ziti_left);
            nameLeft = (TextView) view.findViewById(R.id.tv_name_left);
            priceLeft = (TextView) view.findViewById(R.id.tv_price_left);
            priceSecondLeft = (TextView) view.findViewById(R.id.tv_price_second_left);
            rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);

            imageRight = (ImageView) view.findViewById(R.id.iv_image_right);
            activityRight = (TextView) view.findViewById(R.id.tv_activity_right);
            noneRight = (ImageView) view.findViewById(R.id.iv_none_right);
            zitiRight = (TextView) view.findViewById(R.id.tv_ziti_right);
            nameRight = (TextView) view.findViewById(R.id.tv_name_right);
            priceRight = (TextView) view.findViewById(R.id.tv_price_right);
            priceSecondRight = (TextView) view.findViewById(R.id.tv_price_second_right);
            rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
        }

    }

}
