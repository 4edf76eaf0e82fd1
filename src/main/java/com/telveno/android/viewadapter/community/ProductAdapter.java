/*
 * Shows a video's products in a RecyclerView, each row with thumbnail, SKU title and price. The
 * list is copied once in the constructor and not changed afterwards. Binding stores each product
 * on its row container, and one shared click handler reads it back to open NewGoodDetailsActivity
 * with the product id.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityVideoDetailData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:视频商品
 */
public class ProductAdapter extends RecyclerView.Adapter{
    private List<CommunityVideoDetailData.ProductEntity> productList = new ArrayList<>();

    //商品跳转
    private View.OnClickListener productClickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tag set in bindProduct yields the product directly, so no position lookup is
            // needed.
            CommunityVideoDetailData.ProductEntity product = (CommunityVideoDetailData.ProductEntity) view.getTag();
            // The activity comes from AppManager, so the adapter needs no context of its own.
            Activity activity = AppManager.getInstance().currentActivity();
            Intent intent = new Intent(activity, NewGoodDetailsActivity.class);
            // The detail screen receives the product id under the "id" key.
            intent.putExtra("id", product.getProduct_id());
            activity.startActivity(intent);
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder vh = (ProductViewHolder) holder;
        bindProduct(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public static interface OnProductItemClickListener{
        void onProductItemClick(View view, int position);
    }

    /** ItemClick的回调接口 */
    private OnProductItemClickListener listener;
    public void setListener(OnProductItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty; otherwise the elements are copied, so later changes to
     * the caller's list are not seen.
     */
    public ProductAdapter(List<CommunityVideoDetailData.ProductEntity> listBeens){
        if (listBeens != null){
            productList.addAll(listBeens);
        }
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context but without attaching to the parent.
        View view = View.inflate(parent.getContext(), R.layout.item_goods_video, null);
        return new ProductViewHolder(view);
    }

    public void bindProduct(final ProductViewHolder holder, int position) {
        CommunityVideoDetailData.ProductEntity bean = productList.get(position);
        ImageLoader.getInstance()
                .displayImage(bean.getThumb(), holder.image, DisplayOptions.DEFAULT_OPTIONS);
        holder.title.setText(bean.getSku_title());
        // The price gets a "¥ " prefix whatever its value.
        holder.price.setText("¥ "+bean.getProduct_price());
        holder.container.setTag(bean);
        holder.container.setOnClickListener(productClickHandler);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
