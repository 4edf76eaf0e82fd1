/*
 * Shows a vertical list of goods cards from a caller-supplied list, one card per element.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to createHolder and
 * bindHolder. Binding fills the thumbnail, title, property text and price, then wires two taps. A
 * tap on the card body opens the goods detail screen with the product id. A tap on the bag icon
 * hands the element to the listener registered through setOnShopBagClickListener, so that listener
 * must be set before such a tap. The constructor keeps the caller's list reference, so later
 * changes to that list must be announced to the adapter by the caller.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.operation.JoinSingleData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 单品列表adapter，点击购物袋时回调监听
 */
public class JoinSingleGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<JoinSingleData.Goods_list> goodsList;
    /**
     * Receives bag-icon taps; it stays null until setOnShopBagClickListener is called, and the bag
     * handler in bindHolder calls it without checking.
     */
    private OnShopBagClickListener listener;

    public JoinSingleGoodsAdapter(Context context, List<JoinSingleData.Goods_list> goodsList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
    }

    /**
     * Every row uses the same layout, so viewType is ignored; passing the parent with attachToRoot
     * false gives the row its layout params while leaving attachment to the RecyclerView.
     */
    public JoinSingleHolder createHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_join_single_fragment_adapter, parent, false);
        return new JoinSingleHolder(view);
    }

    public void bindHolder(JoinSingleHolder holder, final int position) {
        // The thumbnail loads asynchronously through the shared image loader singleton, using the
        // basic display options.
        ImageLoader.getInstance().displayImage(goodsList.get(position).getThumb(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.name.setText(goodsList.get(position).getSku_title());
        holder.other.setText(goodsList.get(position).getProperties_sku());
        // The price is the promote price string after a yuan sign and a space, e.g. a promote
        // price of "59.00" shows as "¥ 59.00".
        holder.price.setText("¥ " + goodsList.get(position).getPromote_price());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至商品详情页
                Intent detail = new Intent(context,NewGoodDetailsActivity.class);
                // The product id travels under the "id" extra, the same key SearchGoodsAdapter
                // uses when it opens this screen.
                detail.putExtra("id", goodsList.get(position).getProduct_id());
                context.startActivity(detail);
            }
        });

        holder.shopBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole element rather than just its id, so the listener can read any
                // of its fields.
                listener.onShopBagClick(goodsList.get(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        if (goodsList != null && goodsList.size() > 0) {
            return goodsList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates JoinSingleHolder instances.
        bindHolder((JoinSingleHolder) holder, position);
    }

    class JoinSingleHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        RoundImageView image;
        TextView name;
        TextView other;
        TextView price;
        ImageView shopBag;

        public JoinSingleHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            image = (RoundImageView) view.findViewById(R.id.iv_image);
            name = (TextView) view.findViewById(R.id.tv_name);
            other = (TextView) view.findViewById(R.id.tv_other);
            price = (TextView) view.findViewById(R.id.tv_price);
            shopBag = (ImageView) view.findViewById(R.id.iv_shop_bag);
        }

    }

    /**
     * Implemented by the host to react to a bag-icon tap on one goods card.
     */
    public interface OnShopBagClickListener{
        public void onShopBagClick(JoinSingleData.Goods_list item);
    }

    public void setOnShopBagClickListener(OnShopBagClickListener listener){
        this.listener = listener;
    }
}
