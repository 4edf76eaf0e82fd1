/*
 * Feeds a RecyclerView with goods thumbnails and prices taken from the list given to setGoodsList.
 * setGoodsList keeps at most five real entries and, for six or more, adds a sixth entry that
 * carries only an asset image. bindGoods formats each price and loads each thumbnail through
 * ImageLoader. Taps on a thumbnail reach the listener from setListener, which must be set before
 * rows are bound for them to get a click handler.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.GoodsListData;
import com.telveno.android.data.community.GoodsListData.ListBean.GoodsListBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */
public class GoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for getItemCount and bindGoods; setGoodsList either replaces it or adds to it.
     */
    private List<GoodsListData.ListBean.GoodsListBean> goodsList = new ArrayList<>();
    private List<GoodsListData.ListBean.GoodsListBean> list = new ArrayList<>();
    private Context mContext;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder vh = (GoodsViewHolder) holder;
        bindGoods(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    /**
     * Receives the row's itemView and the holder's layout position at click time.
     */
    public static interface OnGoodsItemClickListener{
        void onGoodsItemClick(View view, int position);
    }

    /** ItemClick的回调接口 */
    private OnGoodsItemClickListener listener;
    public void setListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
    }

    public GoodsListAdapter(Context mContext){
        this.mContext = mContext;
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_goodslist_adapter, null);
        return new GoodsViewHolder(view);
    }

    public void bindGoods(final GoodsViewHolder holder, int position) {
        GoodsListBean bean = goodsList.get(position);
        String price = bean.getPrice();
        // nullToEmpty turns null into "", so a null or empty price shows a single space instead of
        // the currency prefix.
        if (!"".equals(StringUtil.nullToEmpty(price))){
            holder.price.setText("¥ "+price);
        }else {
            holder.price.setText(" ");
        }
        String thumb = bean.getThumb();
        if (!"".equals(StringUtil.nullToEmpty(thumb)) && thumb.contains("_")){
            ImageLoader.getInstance().displayImage(thumb,
                    holder.image, DisplayOptions.DEFAULT_OPTIONS);
        }else {
            ViewGroup.LayoutParams para;
            para = holder.image.getLayoutParams();
            para.height = (int) mContext.getResources().getDimension(R.dimen.size268);
            para.width = (int) mContext.getResources().getDimension(R.dimen.size268);
            holder.image.setLayoutParams(para);
            ImageLoader.getInstance().displayImage(thumb,
                    holder.image, DisplayOptions.DEFAULT_OPTIONS);
        }
        // The handler is attached only if a listener exists when the row binds, so a listener set
        // later only affects rows bound after that.
        if (listener != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read on click rather than captured at bind time, so it follows
                    // the holder if rows moved since binding.
                    int pos = holder.getLayoutPosition();
                    listener.onGoodsItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Null does nothing. Example: 3 items become the list itself; 8 items add items 0 to 4 plus
     * the asset-image entry, six rows. An empty list matches neither branch but still logs and
     * notifies.
     */
    public void setGoodsList(List<GoodsListBean> goodsLists){
        if (goodsLists != null){
            if (goodsLists.size() > 0 && goodsLists.size() < 6){
                this.goodsList = goodsLists;
            }
            else if (goodsLists.size() >= 6) {
                for (int i=0;i<5;i++){
                    GoodsListBean bean = goodsLists.get(i);
                    goodsList.add(bean);
                }
                // Only the thumb is set, so this entry's price takes the empty-price branch in
                // bindGoods.
                GoodsListBean bean = new GoodsListBean();
                bean.setThumb("assets://img/moregoods.png");
                goodsList.add(bean);
            }
            Logger.logInfo("alexk","size---"+goodsList.size()+"    "+goodsList.toString());
            notifyDataSetChanged();
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView price;
        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_goodslist_adapter);
            price = (TextView) itemView.findViewById(R.id.tv_price_goodslist_adapter);
        }
    }
}
