/*
 * Feeds a RecyclerView with a brand listing page: row 0 shows one ad image, row 1 a sort and
 * filter bar, and every later row a pair of goods side by side, or an empty-state panel when the
 * goods list is null or empty. All binding reads shared fields set by the constructor,
 * setSortPosition or updateData, and both setters call notifyDataSetChanged so visible rows
 * rebind. Taps on the bar's four tabs go out through SortClickListener, which must be set with
 * setSortClickListener before the bar can be tapped. Taps on a goods cell open
 * NewGoodDetailsActivity for that product.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.telveno.android.data.operation.BrandDefaultAdData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.PrefUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandDefaultRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read the "original_cata_id" preference and start the goods detail
     * activity.
     */
    private Context context;
    // 广告列表
    private BrandDefaultAdData brandAdData;
    // 商品列表
    private List<GoodsClassifySecondLevelData.GoodsListBean> goodsList;
    // 排序选中的位置
    private int mPosition;
    // 是否有筛选条件
    private boolean hasScreenFilter;
    private LayoutInflater mInflater;
    /**
     * Its catid and brand_id decide whether the screen, classification and brand tabs are drawn in
     * the dark or the grey colour.
     */
    private BrandDefaultListData brandListData;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder to pick a
     * layout and holder.
     */
    private final static int TYPE_AD = 0;
    private final static int TYPE_SORT = 1;
    private final static int TYPE_GOODS = 2;
    private final static int TYPE_EMPTY = 3;

    /**
     * Sets the same state that updateData replaces later, without notifying, because no rows are
     * bound yet.
     */
    public BrandDefaultRecyclerAdapter(Context context, BrandDefaultListData brandListData, BrandDefaultAdData brandAdData, List<GoodsClassifySecondLevelData.GoodsListBean> goodsList,
                                    int mPosition, boolean hasScreenFilter) {
        this.context = context;
        this.brandListData = brandListData;
        this.brandAdData = brandAdData;
        this.goodsList = goodsList;
        this.mPosition = mPosition;
        this.hasScreenFilter = hasScreenFilter;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        // The layout is fixed by position: 0 is the ad, 1 is the sort bar, and every position from
        // 2 up is a goods row.
        return position == 0 ? TYPE_AD : (position == 1 ? TYPE_SORT : TYPE_GOODS);
    }


    @Override
    public int getItemCount() {
        // Two goods share one row, so the count rounds up: 5 goods give (5 + 1) / 2 + 2 = 5 rows
        // (ad, bar, three goods rows). With no goods it still returns 3, so position 2 exists as a
        // goods row that shows the empty panel.
        return  goodsList != null && goodsList.size() > 0 ?  ((goodsList.size() + 1)/2 + 2) : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type getItemViewType can return has a case below, so holder is set before it is
        // returned.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_AD:
                view = mInflater.inflate(R.layout.item_brand_default_adapter_one, parent, false);
                holder = new AdViewHolder(view);
                break;

            case TYPE_SORT:
                view = mInflater.inflate(R.layout.item_brand_default_adapter_two, parent, false);
                holder = new SortViewHolder(view);
                break;

            case TYPE_GOODS:
                view = mInflater.inflate(R.layout.item_brand_default_adapter_three, parent, false);
                holder = new GoodsViewHolder(view);
                break;
        }
        return  holder;
    }

    /**
     * position is final because the goods click listeners capture it to compute which list index
     * to open.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AdViewHolder) {
            // Shows the image at the first ad's ad_code URL, so brandAdData needs at least one
            // entry in its ads list whenever row 0 is bound.
            ImageLoader.getInstance().displayImage(brandAdData.getAds_list().get(0).getAd_code(),
                    ((AdViewHolder) holder).adImage,
                    DisplayOptions.displayOptionsBasic);
        } else if (holder instanceof SortViewHolder) {
            // mPosition is a sort code: 0 综合, 1 销量, 2 and 3 both 价格 with an ascending or
            // descending arrow, 4 新品, 5 人气; every case except 2 and 3 uses the same down arrow.
            switch (mPosition) {
                case 0:
                    ((SortViewHolder) holder).comprehensiveText.setText("综合");
                    ((SortViewHolder) holder).comprehensiveImage.setImageResource(R.mipmap.comprehensive_down);
                    break;

                case 1:
                    ((SortViewHolder) holder).comprehensiveText.setText("销量");
                    ((SortViewHolder) holder).comprehensiveImage.setImageResource(R.mipmap.comprehensive_down);
                    break;

                case 2:
                    ((SortViewHolder) holder).comprehensiveText.setText("价格");
                    ((SortViewHolder) holder).comprehensiveImage.setImageResource(R.mipmap.order_asc);
                    break;

                case 3:
                    ((SortViewHolder) holder).comprehensiveText.setText("价格");
                    ((SortViewHolder) holder).comprehensiveImage.setImageResource(R.mipmap.order_desc);
                    break;

                case 4:
                    ((SortViewHolder) holder).comprehensiveText.setText("新品");
                    ((SortViewHolder) holder).comprehensiveImage.setImageResource(R.mipmap.comprehensive_down);
                    break;

                case 5:
                    ((SortViewHolder) holder).comprehensiveText.setText("人气");
                    ((SortViewHolder) holder).comprehensiveImage.setImageResource(R.mipmap.comprehensive_down);
                    break;
                // Any value outside 0 to 5 leaves the label and arrow as they were last bound.
                default:
                    break;
            }
            // The stored category id defaults to "" when the preference is missing, and is
            // compared against the listing's current catid.
            String original_cat_id = PrefUtil.getString(context, "original_cata_id", "");
            // The screen tab is dark when anything narrows the list (another category than the
            // stored one, a non-zero brand_id, or a screen filter) and grey otherwise.
            if (!original_cat_id.equals(brandListData.getCatid()) || brandListData.getBrand_id() != 0 || hasScreenFilter){
                ((SortViewHolder) holder).screenText.setTextColor(Color.parseColor("#333333"));
                ((SortViewHolder) holder).screenImage.setImageResource(R.mipmap.brand_default_screen_two);
            } else if (original_cat_id.equals(brandListData.getCatid()) || brandListData.getBrand_id() == 0 || !hasScreenFilter){
                ((SortViewHolder) holder).screenText.setTextColor(Color.parseColor("#999999"));
                ((SortViewHolder) holder).screenImage.setImageResource(R.mipmap.brand_default_screen_one);
            }
            // The classification tab is dark only when the current category differs from the
            // stored one.
            if (!original_cat_id.equals(brandListData.getCatid())){
                ((SortViewHolder) holder).classificationText.setTextColor(Color.parseColor("#333333"));

            } else if (original_cat_id.equals(brandListData.getCatid())){
                ((SortViewHolder) holder).classificationText.setTextColor(Color.parseColor("#999999"));
            }
            // The brand tab is dark only when a brand is chosen, i.e. brand_id is non-zero.
            if (brandListData.getBrand_id() != 0){
                ((SortViewHolder) holder).brandText.setTextColor(Color.parseColor("#333333"));
            } else if (brandListData.getBrand_id() == 0){
                ((SortViewHolder) holder).brandText.setTextColor(Color.parseColor("#999999"));
            }

            ((SortViewHolder) holder).comprehensiveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tabs report a tab index (0 comprehensive, 1 brand, 2 classification, 3
                    // screen), not the mPosition sort code; sortClickListener must already be set
                    // or this call fails.
                    sortClickListener.onSortSelected(0);
                }
            });

            ((SortViewHolder) holder).brandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortClickListener.onSortSelected(1);
                }
            });

            ((SortViewHolder) holder).classificationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortClickListener.onSortSelected(2);
                }
            });

            ((SortViewHolder) holder).screenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortClickListener.onSortSelected(3);
                }
            });
        } else if (holder instanceof GoodsViewHolder) {
            // Row position p shows list items (p - 2) * 2 on the left and that plus one on the
            // right, e.g. row 3 shows items 2 and 3; an empty or null list swaps in the empty
            // panel instead.
            if (goodsList != null && goodsList.size() > 0) {
                ((GoodsViewHolder) holder).fullLayout.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).emptyLayout.setVisibility(View.GONE);
                 // 左边商品
                ImageLoader.getInstance().displayImage(goodsList.get((position - 2) * 2).getThumb(),
                        ((GoodsViewHolder) holder).leftImage,
                        DisplayOptions.displayOptionsBasic);
                ((GoodsViewHolder) holder).leftNameText.setText(goodsList.get((position - 2) * 2).getBrand_en_name());
                ((GoodsViewHolder) holder).leftDesText.setText(goodsList.get((position - 2) * 2).getBrand_ch_name());
                ((GoodsViewHolder) holder).leftPriceText.setText("¥" + goodsList.get((position - 2) * 2).getProduct_price());
                // A non-empty market price is shown with a strike-through added to the view's
                // existing paint flags; an empty one clears the text.
                if (!TextUtils.isEmpty(goodsList.get((position - 2) * 2).getMarket_price())) {
                    ((GoodsViewHolder) holder).leftMarketPriceText.setPaintFlags(((GoodsViewHolder) holder).leftMarketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((GoodsViewHolder) holder).leftMarketPriceText.setText("¥" + goodsList.get((position - 2) * 2).getMarket_price());
                } else {
                    ((GoodsViewHolder) holder).leftMarketPriceText.setText("");
                }
                // An empty product_number makes the left none image visible; any value hides it.
                if (TextUtils.isEmpty(goodsList.get((position - 2) * 2).getProduct_number())){
                    ((GoodsViewHolder) holder).leftNoneImage.setVisibility(View.VISIBLE);
                } else{
                    ((GoodsViewHolder) holder).leftNoneImage.setVisibility(View.GONE);
                }
                // Only the exact string "1" marks a promoted item and shows the 活动 tag.
                if ("1".equals(goodsList.get((position - 2) * 2).getIs_promote())){
                    ((GoodsViewHolder) holder).leftActivityTag.setVisibility(View.VISIBLE);
                    ((GoodsViewHolder) holder).leftActivityTag.setText("活动");
                } else {
                    ((GoodsViewHolder) holder).leftActivityTag.setVisibility(View.GONE);
                }
                // Only non-promoted items show the pickup tag. When a promotion applies it takes
                // precedence and the pickup tag is hidden.
                if (!"1".equals(goodsList.get((position - 2) * 2).getIs_promote())) {
                    // For a non-promoted item the pickup tag appears only when the store name is
                    // non-empty, and shows that name.
                    if (TextUtils.isEmpty(goodsList.get((position - 2) * 2).getIs_self_to_store_name())) {
                        ((GoodsViewHolder) holder).leftZitiText.setVisibility(View.GONE);
                    } else {
                        ((GoodsViewHolder) holder).leftZitiText.setVisibility(View.VISIBLE);
                        ((GoodsViewHolder) holder).leftZitiText.setText(goodsList.get((position - 2) * 2).getIs_self_to_store_name());
                    }
                } else {
                    ((GoodsViewHolder) holder).leftZitiText.setVisibility(View.GONE);
                }

                // 右边商品
                if ((position - 2) * 2 + 1 < goodsList.size()) {
                    ((GoodsViewHolder) holder).rl_right.setVisibility(View.VISIBLE);
                    // Reached only when the right index is inside the list; otherwise the right
                    // cell is set INVISIBLE rather than GONE, so it keeps its space and the left
                    // cell does not move.
                    ImageLoader.getInstance().displayImage(goodsList.get( (position - 2) * 2 + 1).getThumb(),
                            ((GoodsViewHolder) holder).rightImage,
                            DisplayOptions.displayOptionsBasic);
                    ((GoodsViewHolder) holder).rightNameText.setText(goodsList.get((position - 2) * 2 + 1).getBrand_en_name());
                    ((GoodsViewHolder) holder).rightDesText.setText(goodsList.get((position - 2) * 2 + 1).getBrand_ch_name());
                    ((GoodsViewHolder) holder).rightPriceText.setText("¥" + goodsList.get((position - 2) * 2 + 1).getProduct_price());
                    // The right cell repeats the left cell's rules for market price, stock image,
                    // promotion tag and pickup tag, using index (position - 2) * 2 + 1.
                    if (!TextUtils.isEmpty(goodsList.get((position - 2) * 2 + 1).getMarket_price())) {
                        ((GoodsViewHolder) holder).rightMarketPriceText.setPaintFlags(((GoodsViewHolder) holder).rightMarketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        ((GoodsViewHolder) holder).rightMarketPriceText.setText("¥" + goodsList.get((position - 2) * 2 + 1).getMarket_price());
                    } else {
                        ((GoodsViewHolder) holder).rightMarketPriceText.setText("");
                    }
                    if (TextUtils.isEmpty(goodsList.get((position - 2) * 2 + 1).getProduct_number())){
                        ((GoodsViewHolder) holder).rightNoneImage.setVisibility(View.VISIBLE);
                    } else {
                        ((GoodsViewHolder) holder).rightNoneImage.setVisibility(View.GONE);
                    }
                    if ("1".equals(goodsList.get((position - 2) * 2 + 1).getIs_promote())){
                        ((GoodsViewHolder) holder).rightActivityTag.setVisibility(View.VISIBLE);
                        ((GoodsViewHolder) holder).rightActivityTag.setText("活动");
                    } else {
                        ((GoodsViewHolder) holder).rightActivityTag.setVisibility(View.GONE);
                    }
                    // As on the left, the pickup tag is shown only for non-promoted items.
                    if (!"1".equals(goodsList.get((position - 2) * 2 + 1).getIs_promote())){
                        if (TextUtils.isEmpty(goodsList.get((position - 2) * 2 + 1).getIs_self_to_store_name())) {
                            ((GoodsViewHolder) holder).rightZitiText.setVisibility(View.GONE);
                        } else {
                            ((GoodsViewHolder) holder).rightZitiText.setVisibility(View.VISIBLE);
                            ((GoodsViewHolder) holder).rightZitiText.setText(goodsList.get((position - 2) * 2 + 1).getIs_self_to_store_name());
                        }
                    } else {
                        ((GoodsViewHolder) holder).rightZitiText.setVisibility(View.GONE);
                    }
                    ((GoodsViewHolder) holder).rl_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the right item's details; with 5 goods, row 3 opens index 3.
                            openGoodsDetail((position - 2) * 2 + 1);
                        }
                    });
                }else {
                    ((GoodsViewHolder) holder).rl_right.setVisibility(View.INVISIBLE);
                }
                ((GoodsViewHolder) holder).rl_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left cell is always filled on this branch, so its listener is set on
                        // every full goods row.
                        openGoodsDetail((position - 2) * 2);
                    }
                });
            } else {
                ((GoodsViewHolder) holder).fullLayout.setVisibility(View.GONE);
                ((GoodsViewHolder) holder).emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the single image of the ad row.
     */
    class AdViewHolder extends RecyclerView.ViewHolder{

        ImageView adImage;

        public AdViewHolder(View view) {
            super(view);
            adImage = (ImageView) view.findViewById(R.id.iv_image);
        }
    }

    /**
     * Holds the four tab layouts that receive clicks and the label, arrow and text views
     * recoloured from the sort and filter state.
     */
    class SortViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout comprehensiveLayout;
        RelativeLayout brandLayout;
        RelativeLayout classificationLayout;
        RelativeLayout screenLayout;
        TextView comprehensiveText;
        ImageView comprehensiveImage;
        TextView screenText;
        ImageView screenImage;
        TextView brandText;
        TextView classificationText;

        public SortViewHolder(View view) {
            super(view);
            comprehensiveLayout = (RelativeLayout) view.findViewById(R.id.rl_comprehensive);
            brandLayout = (RelativeLayout) view.findViewById(R.id.rl_brand);
            classificationLayout = (RelativeLayout) view.findViewById(R.id.rl_classification);
            screenLayout = (RelativeLayout) view.findViewById(R.id.rl_screen);
            comprehensiveText = (TextView) view.findViewById(R.id.tv_comprehensive);
            comprehensiveImage = (ImageView) view.findViewById(R.id.iv_comprehensive);
            screenText = (TextView) view.findViewById(R.id.tv_screen);
            screenImage = (ImageView) view.findViewById(R.id.iv_screen);
            brandText = (TextView) view.findViewById(R.id.tv_brand);
            classificationText = (TextView) view.findViewById(R.id.tv_classification);
        }
    }

    /**
     * Holds both halves of a goods row plus the full and empty containers, of which only one is
     * visible at a time.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder{
        LinearLayout fullLayout;
        RelativeLayout emptyLayout;
        ImageView leftImage;
        TextView leftActivityTag;
        ImageView leftNoneImage;
        TextView leftZitiText; //自提标签
        TextView leftNameText;
        TextView leftDesText;
        TextView leftPriceText;
        TextView leftMarketPriceText;
        RelativeLayout rl_left;
        ImageView rightImage;
        TextView rightActivityTag;
        ImageView rightNoneImage;
        TextView rightZitiText; //自提标签
        TextView rightNameText;
        TextView rightDesText;
        TextView rightPriceText;
        TextView rightMarketPriceText;
        RelativeLayout rl_right;

        public GoodsViewHolder(View view) {
            super(view);
            fullLayout = (LinearLayout) view.findViewById(R.id.ll_layout_full);
            emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_empty);
            leftImage = (ImageView) view.findViewById(R.id.iv_image_left);
            leftActivityTag = (TextView) view.findViewById(R.id.tv_activity_left);
            leftNoneImage = (ImageView) view.findViewById(R.id.iv_none_left);
            leftZitiText = (TextView) view.findViewById(R.id.tv_ziti_left);
            leftNameText = (TextView) view.findViewById(R.id.tv_name_left);
            leftDesText = (TextView) view.findViewById(R.id.tv_des_left);
            leftPriceText = (TextView) view.findViewById(R.id.tv_price_left);
            leftMarketPriceText = (TextView) view.findViewById(R.id.tv_price_second_left);
            rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
            rightImage = (ImageView) view.findViewById(R.id.iv_image_right);
            rightActivityTag = (TextView) view.findViewById(R.id.tv_activity_right);
            rightNoneImage = (ImageView) view.findViewById(R.id.iv_none_right);
            rightZitiText = (TextView) view.findViewById(R.id.tv_ziti_right);
            rightNameText = (TextView) view.findViewById(R.id.tv_name_right);
            rightDesText = (TextView) view.findViewById(R.id.tv_des_right);
            rightPriceText = (TextView) view.findViewById(R.id.tv_price_right);
            rightMarketPriceText = (TextView) view.findViewById(R.id.tv_price_second_right);
            rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
        }
    }

    /**
     * 跳转商品详情
     */
    private void openGoodsDetail(int position) {
        // position is a goods list index, not an adapter position; the detail activity receives
        // the product id under the extra key "id".
        String product_id = goodsList.get(position).getProduct_id();
        Intent intent = new Intent(context, NewGoodDetailsActivity.class);
        intent.putExtra("id", product_id);
        context.startActivity(intent);
    }


    /**
     * 添加排序点击监听者。
     */
    public void setSortClickListener(SortClickListener sortClickListener){
        // Must be called before the sort bar is tapped, since its click handlers call this
        // listener without a null check.
        this.sortClickListener = sortClickListener;
    }

    /**
     * Null until setSortClickListener is called.
     */
    private SortClickListener sortClickListener;

    public interface SortClickListener {
        /**
         * Receives the tapped tab index, 0 to 3.
         */
        void onSortSelected(int position);
    }

    /**
     * Changes only the sort code and rebinds all rows so the sort bar's label and arrow follow it.
     */
    public void setSortPosition(int sortPosition){
        mPosition = sortPosition;
        notifyDataSetChanged();
    }

    /**
     * Replaces every piece of bound state at once; a new goods list also changes getItemCount,
     * which is why the whole list is refreshed.
     */
    public void updateData(Context context, BrandDefaultListData brandListData, BrandDefaultAdData brandAdData, List<GoodsClassifySecondLevelData.GoodsListBean> goodsList,
                           int mPosition, boolean hasScreenFilter){
        this.context = context;
        this.brandListData = brandListData;
        this.brandAdData = brandAdData;
        this.goodsList = goodsList;
        this.mPosition = mPosition;
        this.hasScreenFilter = hasScreenFilter;
        notifyDataSetChanged();
    }
}
