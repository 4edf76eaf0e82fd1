/*
 * Shows a list of image addresses, one picture per row, loading each into the row's ImageView
 * through the Universal Image Loader with the app's basic display options. The adapter keeps the
 * RecyclerView it is attached to, so its single click listener can turn a tapped row view back
 * into an adapter position and pass it to PositionClickHandler.handlePosition. Clicks depend on
 * onAttachedToRecyclerView having run first.
 */
package com.telveno.android.viewadapter.trade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 发货方式的适配器
 */
public class DeliveryMethodAdapter2 extends RecyclerView.Adapter implements View.OnClickListener{

    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Image URIs, one per row. A null list is shown as zero rows.
     */
    private List<String> items;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder instances.
        bindItem((ImageViewHolder) viewHolder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can ask this RecyclerView which adapter position a clicked row view has.
        this.recyclerView = recyclerView;
    }

    /**
     * 适配器
     * @param mContext
     * @param list
     */
    public DeliveryMethodAdapter2(Context mContext ,List<String> list){
        this.mContext = mContext;
        this.items = list;
    }

    public ImageViewHolder createItemHolder(ViewGroup parent, int viewType) {
        /**
         * 创建视图
         */
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.trade_activity_select_delivery_method_item, null);
        // Every row shares the adapter itself as its click listener. The row is told apart later
        // by its position, not by a per-row listener.
        view.setOnClickListener(this);
        return new ImageViewHolder(view);
    }

    public void bindItem(ImageViewHolder holder, int pos) {
        /**
         * 加载图片
         */
        ImageLoader.getInstance().displayImage(items.get(pos), holder.thumbnail,
                DisplayOptions.displayOptionsBasic);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        /**
         * 取得点击的item的position值
         */
        int position = recyclerView.getChildAdapterPosition(v);
        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) when the view's adapter
        // position is not known, and that value is passed on unchanged.
        new PositionClickHandler().handlePosition(position);


    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        public ImageViewHolder(View itemView) {
            super(itemView);
            // Binding only sets this thumbnail, so the item layout must contain this ID.
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_lv_selectdelivery_img);
        }
    }

    public class PositionClickHandler{
        /**
         * 处理点击item的position值的方法
         * @param position
         */
        void handlePosition(int position){

        }
    }
}
