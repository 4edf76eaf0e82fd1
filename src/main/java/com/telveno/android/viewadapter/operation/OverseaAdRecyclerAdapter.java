/*
 * Shows oversea ads in a RecyclerView. Each row displays the ad image, loaded through ImageLoader,
 * and two titles, and attaches the link and name to the image view. The adapter itself is the
 * click listener for every row. It needs the RecyclerView captured in onAttachedToRecyclerView to
 * turn a clicked view back into an adapter position, which ClickLogger then writes to the log.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.OverseaADBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/*
 * Description:<海外购广告的RecyclerView适配器>
 * */
public class OverseaAdRecyclerAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    /**
     * Assigned from a raw ArrayList in the constructor, so elements are read as OverseaADBean
     * without a compile-time check.
     */
    private final ArrayList<OverseaADBean> adItems;
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved so onClick can map a clicked row view back to its adapter position.
        this.recyclerView = recyclerView;
    }

    public OverseaAdRecyclerAdapter(Context context, ArrayList adItems) {
        this.adItems = adItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AdViewHolder) holder, position);
    }

    public AdViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.operation_fashioning_item, null);
        // One listener instance serves every row. The row is identified later by looking up its
        // position, not through a captured index.
        view.setOnClickListener(this);
        return new AdViewHolder(view);
    }

    public void bindHolder(AdViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage(adItems.get(position).getAd_code(),
                holder.image, DisplayOptions.displayOptionsBasic);
        holder.title1.setText(adItems.get(position).getAd_name());
        holder.title2.setText(adItems.get(position).getAd_title());
        holder.image.setUrl(adItems.get(position).getAd_link());
        holder.image.setData(adItems.get(position).getAd_name());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, otherwise the list size.
        return (adItems == null) ? 0 : adItems.size();
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view is no longer
        // bound to an item, and that value is logged as is.
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        // A new ClickLogger is created for each click.
        new ClickLogger().logClick(itemPosition);
    }

    public class ClickLogger {
        void logClick(int position) {
            Log.i("===RecycleView==", "点击了" + position);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        private UrlImageView image;
        private TextView title1;
        private TextView title2;

        public AdViewHolder(View itemView) {
            super(itemView);
            image = (UrlImageView) itemView.findViewById(R.id.iv_oversea_fashioning);
            title1 = (TextView) itemView.findViewById(R.id.tv_fashioning_title1);
            title2 = (TextView) itemView.findViewById(R.id.tv_fashioning_title2);
        }
    }
}
