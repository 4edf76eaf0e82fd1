/*
 * Binds a list of brand store entries into a RecyclerView. Each entry gets one row with a
 * thumbnail, loaded through the shared ImageLoader, and the store title. Tapping a row's image
 * opens the store detail screen for that entry and passes along its id. The adapter only reads the
 * list it was given, so a caller that changes the list must notify the adapter itself.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandStoreAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read on every bind and on every click. A null or empty list makes getItemCount report zero
     * rows.
     */
    private List<BrandFragshipStoreData.StoreInfosEntity> storeInfos;
    private LayoutInflater mInflater;


    public BrandStoreAdapter(Context context, List<BrandFragshipStoreData.StoreInfosEntity> storeInfos) {
        this.storeInfos = storeInfos;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public StoreViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_bottom);
            title = (TextView) itemView.findViewById(R.id.tv_bottom);
        }
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_brand_ship_store_adapter, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StoreViewHolder.
        final StoreViewHolder holder = (StoreViewHolder) viewholder;
        // The position is copied into a final local so the anonymous listener can use it. The
        // listener is replaced on every bind, so a recycled holder always opens the entry it was
        // last bound to.
        final int pos = position;
        ImageLoader.getInstance().displayImage(storeInfos.get(position).getStore_thumb(), holder.image, DisplayOptions.DEFAULT_OPTIONS);
        holder.title.setText(storeInfos.get(position).getStore_title());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             Intent intent = new Intent(context, StoreDetailActivity.class);
                // The id is looked up from the list when the click happens and sent under the key
                // "store_id".
                intent.putExtra("store_id", storeInfos.get(pos).getStore_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (storeInfos != null && storeInfos.size() > 0) {
            return storeInfos.size();
        } else {
            return 0;
        }
    }
}
