/*
 * Feeds a RecyclerView of goods cards showing price, title and thumbnail, with an optional header
 * and footer view supplied by the caller. The view type comes from the position together with the
 * header and footer mode flags. Header and footer holders wrap the supplied views, while item
 * holders inflate the card layout. bindItem fills a card from the goods list, maps the footer's
 * position back to the last data index, and attaches a thumbnail click listener that reports the
 * holder's layout position to the registered callback. setGoodsList replaces the data with a
 * non-empty list and refreshes.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.NewStyleSyncData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment:GoodsListAdapter(商品列表adapter)
 *
 *
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsListViewHolder> {

    private Context mContext;
    private OnItemClickListener itemClickListener;
    /**
     * headerMode and footerMode are set to 1 by the add methods and decide the view type.
     * hasFooter also changes the item count and the binding path.
     */
    private int headerMode = 0;
    private int footerMode = 0;
    private View headerView;
    private View footerView;
    private boolean hasFooter = false;
    private boolean hasHeader = false;
    /**
     * These only need to be distinct; onCreateViewHolder switches on them.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 3;  //说明是带有Footer的
    /**
     * Starts out empty, so counting and binding work before any data arrives.
     */
    private List<NewStyleSyncData.ListBean.GoodsListBean> goodsList = new ArrayList<>();

    private int page;
    private int dataPosition;

    public GoodsListAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * Neither add method notifies the adapter, so they should be called before rows are created.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        headerMode = 1;
        hasHeader = true;
    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;
        footerMode = 1;
        hasFooter = true;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerMode == 1 && position == 0) {
            return TYPE_HEADER;
        } else if (footerMode == 1 && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the three type constants, so one case always assigns the
        // view.
        View view = null;
        switch (viewType) {
            case TYPE_HEADER:
                view = headerView;
                break;
            case TYPE_ITEM:
                view = View.inflate(mContext, R.layout.item_goodslist_adapter, null);
                break;
            case TYPE_FOOTER:
                view = footerView;
                break;
        }
        // The holder looks up card views inside whatever view it wraps. For a header or footer
        // that lacks those ids, findViewById leaves the fields null.
        return new GoodsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void  bindItem(final GoodsListViewHolder holder, int position) {
        /**商品列表**/
        if (hasFooter && position == getItemCount() - 1) {
            dataPosition = position - 1;
            Logger.logError("position", position + "= position " + dataPosition + "= position11 ");
            NewStyleSyncData.ListBean.GoodsListBean goodsListBean = goodsList.get(dataPosition);
            String product_price = goodsListBean.getProduct_price() + "";
            // A null price view means the holder wraps a view without the card layout, so nothing
            // is bound to it.
            if (null != holder.priceText) {
                // The price is concatenated with "", so it is never null before the check. A
                // non-empty price gets the "¥ " prefix.
                if (!"".equals(StringUtil.safeString(product_price))) {
                    holder.priceText.setText("¥ " + product_price);
                } else {
                    holder.priceText.setText(" ");
                }
                String p_title = goodsListBean.getP_title();
                if (!"".equals(StringUtil.safeString(p_title))) {
                    holder.titleText.setText(p_title);
                } else {
                    holder.titleText.setText(" ");
                }
                String p_thumb = goodsListBean.getP_thumb();
                // The address is used as is only when it is non-empty and contains an underscore.
                // Otherwise the image is first forced to a size268 square and then loaded from the
                // same address.
                if (!"".equals(StringUtil.safeString(p_thumb)) && p_thumb.contains("_")) {
                    ImageLoader.getInstance().displayImage(p_thumb, holder.goodsImage, DisplayOptions.displayOptionsBasic);
                } else {
                    ViewGroup.LayoutParams layoutParams = holder.goodsImage.getLayoutParams();
                    layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.size268);
                    layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.size268);
                    holder.goodsImage.setLayoutParams(layoutParams);
                    //图片地址无效时，固定图片尺寸
                    ImageLoader.getInstance().displayImage(p_thumb, holder.goodsImage, DisplayOptions.displayOptionsBasic);
                }
                if (itemClickListener != null) {
                    holder.goodsImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, so it follows later
                            // moves. It is a layout position, not a goods index, and it counts any
                            // header row.
                            int position = holder.getLayoutPosition();
                            int dataPosition = position;
                            itemClickListener.onItemClick(holder.itemView, dataPosition);
                        }
                    });
                }
            }
        } else {
            // Outside the footer branch, the position is used directly as the goods index.
            NewStyleSyncData.ListBean.GoodsListBean goodsListBean = goodsList.get(position);
            String product_price = goodsListBean.getProduct_price() + "";
            if (null != holder.priceText) {
                if (!"".equals(StringUtil.safeString(product_price))) {
                    holder.priceText.setText("¥ " + product_price);
                } else {
                    holder.priceText.setText(" ");
                }
                String p_title = goodsListBean.getP_title();
                if (!"".equals(StringUtil.safeString(p_title))) {
                    holder.titleText.setText(p_title);
                } else {
                    holder.titleText.setText(" ");
                }
                String p_thumb = goodsListBean.getP_thumb();
                if (!"".equals(StringUtil.safeString(p_thumb)) && p_thumb.contains("_")) {
                    ImageLoader.getInstance().displayImage(p_thumb, holder.goodsImage, DisplayOptions.displayOptionsBasic);
                } else {
                    ViewGroup.LayoutParams layoutParams = holder.goodsImage.getLayoutParams();
                    layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.size268);
                    layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.size268);
                    holder.goodsImage.setLayoutParams(layoutParams);
                    //图片地址无效时，固定图片尺寸
                    ImageLoader.getInstance().displayImage(p_thumb, holder.goodsImage, DisplayOptions.displayOptionsBasic);
                }
                if (itemClickListener != null) {
                    holder.goodsImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getLayoutPosition();
                            int dataPosition = position;
                            itemClickListener.onItemClick(holder.itemView, dataPosition);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        //加载更多
        return goodsList == null ? 0 : goodsList.size() + (hasFooter ? 1 : 0);
    }

    class GoodsListViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView priceText;
        TextView titleText;
        RelativeLayout layoutRoot;

        public GoodsListViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.img_goodslist_adapter);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_goodslist_adapter);
            titleText = (TextView) itemView.findViewById(R.id.tv_price_goodslist_title);
            layoutRoot = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
        }
    }

    /**
     * A null list is ignored entirely. An empty list keeps the current goods but still triggers a
     * refresh, and a non-empty list replaces the reference.
     */
    public void setGoodsList(List<NewStyleSyncData.ListBean.GoodsListBean> goodsList) {
        if (goodsList != null) {
            if (goodsList.size() > 0) {
                this.goodsList = goodsList;
            }
            Logger.logInfo("jsmith", "size---" + this.goodsList.size() + "    " + this.goodsList.toString());
            this.notifyDataSetChanged();
        }
    }
}
