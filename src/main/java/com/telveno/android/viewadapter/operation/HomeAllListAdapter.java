/*
 * Feeds a RecyclerView with a list of product entries placed after a fixed first row. getItemCount
 * sets the row count from the list size, and getItemViewType maps each row position to one of
 * three layouts. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * product rows from the list at position minus one. A listener set through setItemClickListener is
 * attached to type 1 and type 2 rows when they are bound, and it receives the row's layout
 * position.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.HomeAllListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeAllListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeAllListData.Article_list.Ads_info.Product_info> product_info;


    public HomeAllListAdapter(Context context, List<HomeAllListData.Article_list.Ads_info.Product_info> product_info) {
        this.context = context;
        this.product_info = product_info;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // View types come only from getItemViewType, which returns 1, 2 or 3; any other value
        // would leave holder null.
        switch(viewType){
            case 1:
                view = View.inflate(context, R.layout.home_all_list_recycler_item_one,null);
                holder = new ItemOneViewHolder(view);
                break;
            case 2:
                view = View.inflate(context, R.layout.home_all_list_recycler_item_two,null);
                holder = new ItemTwoViewHolder(view);
                break;
            case 3:
                view = View.inflate(context, R.layout.home_all_list_recycler_item_three,null);
                holder = new ItemThreeViewHolder(view);
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof  ItemOneViewHolder) {
            // Row positions are one ahead of list indexes because row 0 is the type 3 row, so row
            // 1 shows product 0 and row 5 shows product 4.
            ImageLoader.getInstance().displayImage(product_info.get(position-1).getProduct_thumb(), ((ItemOneViewHolder) holder).thumbView, DisplayOptions.displayOptionsBasic);
            ((ItemOneViewHolder) holder).titleView.setText(product_info.get(position - 1).getAd_title());
            ((ItemOneViewHolder) holder).priceView.setText("¥ " + product_info.get(position - 1).getProduct_price());


            // The click handler is attached only if a listener was set before this row was bound;
            // rows bound earlier get no handler until they are bound again.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Reads the position at click time instead of using the bind-time value;
                        // for a product row it is the list index plus one, so product 2 reports 3.
                        int layoutPosition = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView,layoutPosition);

                    }
                });
            }
        }else if (holder instanceof  ItemTwoViewHolder){

            if(itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int layoutPosition = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, layoutPosition);

                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {

        // A null or empty list gives zero rows, and up to nine products give size + 1 rows (row 0
        // plus one per product). Ten or more products add one more row, so 4 products give 5 rows
        // and 12 give 14.
        if(product_info!=null && product_info.size()>0){
            if(product_info.size()>9){
                return product_info.size()+2;
            }else{
                return product_info.size()+1;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The extra row after the last product is type 2 and gets no product data. Every product
        // fills a type 1 row.
        if(position==0){
            return 3;
        }else if(position==product_info.size()+1){
            // Position size + 1 exists only when getItemCount added the extra row, which happens
            // for ten or more products; with nine or fewer, this branch is never reached.
            return 2;
        }else{
            return 1;
        }
    }

    public class ItemOneViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView titleView;
        TextView priceView;
        public ItemOneViewHolder(View view) {
            super(view);
            thumbView= (ImageView) view.findViewById(R.id.iv_image);
            titleView= (TextView) view.findViewById(R.id.tv_name);
            priceView= (TextView) view.findViewById(R.id.tv_price);


        }
    }

    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {

        public ItemTwoViewHolder(View view) {
            super(view);
        }
    }

    public class ItemThreeViewHolder extends RecyclerView.ViewHolder {

        public ItemThreeViewHolder(View view) {
            super(view);
        }
    }



    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
