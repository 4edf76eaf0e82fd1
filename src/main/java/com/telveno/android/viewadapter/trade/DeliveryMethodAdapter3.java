/*
 * RecyclerView adapter that shows one image per position from a list of URLs and shows a mark
 * image only where the matching flag is "1". The three lists passed in are parallel and indexed by
 * the same position, while the row count comes from the URL list alone. Each row's root view
 * carries its tag string, and the adapter acts as the click listener for every row, passing that
 * tag to the registered callback.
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
 * 配送方式适配
 */
public class DeliveryMethodAdapter3 extends RecyclerView.Adapter implements View.OnClickListener{
	private OnItemClickListener itemClickListener = null;
	private Context mContext;
	private List<String> imageUrls;
	private RecyclerView recyclerView;
	private static final int VIEW_TYPE_NORMAL = 0;
	private static final int VIEW_TYPE_SELECTED = 1;
	private static final int VIEW_TYPE_FOOTER = 3;
	List<String> tags;
    //赠品标识(1赠品,0正常商品)
    List<String> handselFlags;

	/**
	 * The lists are held as given, so tags and handselFlags need at least as many entries as urls,
	 * or bindViewHolder throws IndexOutOfBoundsException.
	 */
	public DeliveryMethodAdapter3(Context context, List<String> urls, List<String> tags,List<String> handselFlags){
		mContext = context;
		imageUrls = urls;
		this.tags = tags;
        this.handselFlags=handselFlags;
	}
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DeliveryViewHolder deliveryViewHolder = null;
		deliveryViewHolder = inflateViewHolder(parent,viewType);
		return deliveryViewHolder;
}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((DeliveryViewHolder)holder,position);
    }


	public DeliveryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		// With a null root, LayoutInflater does not apply the item layout's root layout
		// parameters. Registering the adapter here makes onClick receive the row's root view.
		View v = LayoutInflater.from(mContext).inflate(R.layout.trade_activity_select_delivery_method_item2, null);
		v.setOnClickListener(this);
			return new DeliveryViewHolder(v);
		}

	public void bindViewHolder(DeliveryViewHolder holder, int pos) {
        // Only the exact string "1" shows the mark, and any other value hides it. A null flag
        // throws NullPointerException on equals. Both branches load the same image.
        if (handselFlags.get(pos).equals("1")){
            holder.handselMarkView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageUrls.get(pos),holder.iv, DisplayOptions.displayOptionsBasic);
        }
        else{
            holder.handselMarkView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(imageUrls.get(pos),holder.iv, DisplayOptions.displayOptionsBasic);
        }
        // onClick reads this tag back and casts it to String.
        holder.itemView.setTag(tags.get(pos));
    }


@Override
	public int getItemCount() {
		// A null URL list gives zero rows instead of throwing.
		return imageUrls == null ? 0 : imageUrls.size();
}

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Nothing happens on a click until a listener is set.
            itemClickListener.onItemClick(v, (String) v.getTag());
        }

    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View v, String urls);
    }


/**
 * The holder caches both ImageViews so binding skips findViewById.
 */
public class DeliveryViewHolder extends RecyclerView.ViewHolder {
	ImageView iv;
    ImageView handselMarkView;
	public DeliveryViewHolder(View view) {
		super(view);
		iv=(ImageView) view.findViewById(R.id.iv_lv_selectdelivery_img);
        handselMarkView = (ImageView) view.findViewById(R.id.iv_handsel_mark);
		}
	}
}
