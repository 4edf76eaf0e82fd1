/*
 * Feeds a RecyclerView with one header row, one row per product and, only for lists of more than
 * nine products, a trailing footer row. getItemViewType maps each adapter position to one of three
 * view types. onCreateViewHolder inflates the layout for that type. onBindViewHolder fills product
 * rows from the list, shifted by one to make room for the header. The header gets no data and no
 * click handling. Product and footer rows pass taps to the listener given to
 * setOnItemClickListener.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.HomeLoadMoreData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    //定义变量
    private Context context;

    /**
     * Held by reference, so the caller's list is read again on every count and bind.
     */
    private List<HomeLoadMoreData.Ads_info.Product_info> product_info;

    //数据源
    public HomeLoadMoreAdapter(Context context,List<HomeLoadMoreData.Ads_info.Product_info> product_info){
        this.context=context;
        this.product_info=product_info;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null for a view type other than 1, 2 or 3, but getItemViewType only returns
        // those three.
        RecyclerView.ViewHolder viewHolder = null;

        //加载布局，根据类型加载
        switch (viewType){
            case 1:
                //普通条目类型
                View view=View.inflate(context, R.layout.home_load_more_recycler_item_one,null);
                viewHolder=new ProductViewHolder(view);
                break;
            case 2:
                //脚布局
                View footer=View.inflate(context, R.layout.home_load_more_recycler_item_two,null);
                viewHolder=new FooterViewHolder(footer);
                break;
            case 3:
                //头布局
                View header=View.inflate(context, R.layout.home_load_more_recycler_item_three,null);
                viewHolder=new HeaderViewHolder(header);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //获取正常条目的view
        if (holder instanceof ProductViewHolder) {
            // Position 0 is the header, so the product index is position - 1. For example, adapter
            // position 3 shows product_info.get(2).
            ImageLoader.getInstance().displayImage(product_info.get(position-1).getProduct_thumb(),((ProductViewHolder) holder).image, DisplayOptions.displayOptionsBasic);
            ((ProductViewHolder) holder).nameView.setText(product_info.get(position-1).getAd_title());
            ((ProductViewHolder) holder).priceView.setText("\u00a5 "+product_info.get(position-1).getProduct_price());
            // The listener is read at bind time. A listener set after a row is bound reaches that
            // row only once the row is bound again.
            if (itemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position counts the header row, so a receiver that wants the
                        // product index must subtract one.
                        int layoutPosition = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            //脚布局的点击监听
            if (itemClickListener!=null){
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

    /**
     * 根据位置获取类型的方法
     */
    @Override
    public int getItemViewType(int position) {
        //判断位置返回类型
        if (position == 0) {
            // Position 0 is always the header type.
            return 3;//头布局
        } else if (position == product_info.size() + 1) {
            // Only reached when getItemCount includes the footer, which needs more than nine
            // products. With five products the count is 6, so position 6 never exists.
            return 2;//脚布局
        } else {
            return 1;//普通控件
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so not even the header shows. Ten products give 12
        // rows, with the footer at position 11. Nine products give 10 rows and no footer.
        return product_info != null && product_info.size() > 0 ?
                (product_info.size() > 9 ? product_info.size() + 2 : product_info.size() + 1) : 0;

    }
    public class ProductViewHolder extends RecyclerView.ViewHolder {
         ImageView image;
         TextView nameView;
         TextView priceView;
        public ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    //定义监听接口
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    //设置监听的方法
    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener=listener;
    }
}
