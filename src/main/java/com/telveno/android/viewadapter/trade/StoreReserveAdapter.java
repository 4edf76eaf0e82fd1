/*
 * Lists pickup stores with name, pickup address, opening hours, phone and thumbnail, and reports a
 * tapped store to a listener. getView recycles rows through a holder kept as the view tag and
 * rebinds every field by position. Both the whole item area and the image block forward the same
 * store object to OnStoreClickListener, so setOnStoreClickListener must be called before any tap.
 */
package com.telveno.android.viewadapter.trade;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.OrderStores;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreReserveAdapter extends BaseAdapter {

    /**
     * Held by reference and read directly by getCount, so it must be non-null.
     */
    private List<OrderStores> data;
    private Context context;
    private LayoutInflater inflater;
    private OnStoreClickListener clickListener;

    public StoreReserveAdapter(List<OrderStores> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps only one listener. A later call replaces the earlier one.
     */
    public void setOnStoreClickListener(OnStoreClickListener cl) {
        this.clickListener = cl;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        StoreViewHolder holder;
        // Holder pattern: lookups run once per inflated row, and recycled rows fetch the holder
        // from the tag.
        if (view == null) {
            holder = new StoreViewHolder();
            view = inflater.inflate(R.layout.item_reserve_inforation, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name_reserve_inforation);
            holder.introText = (TextView) view.findViewById(R.id.tv_intro_reserve_inforation);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time_reserve_inforation);
            holder.phoneText = (TextView) view.findViewById(R.id.tv_phone_reserve_inforation);
            holder.storeImage = (ImageView) view.findViewById(R.id.iv_reserve_inforation);
            holder.dialImage = (ImageView) view.findViewById(R.id.iv_dial_reserve_inforation);
            holder.imageOuterLayout = (RelativeLayout) view.findViewById(R.id.rl_delivery_imgouter);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item_reserve);
            view.setTag(holder);
        } else {
            holder = (StoreViewHolder) view.getTag();
        }
        // All fields are rebound on every call, because a recycled view still holds another
        // store's values.
        holder.nameText.setText(data.get(position).getStore_name());
        holder.introText.setText(data.get(position).getSelf_address());
        holder.timeText.setText(data.get(position).getSelf_time());
        holder.phoneText.setText(data.get(position).getStore_tel());
        // Loads the thumbnail through ImageLoader's shared instance with its default options.
        ImageLoader.getInstance().displayImage(data.get(position).getStore_thumb(), holder.storeImage);
        Log.i("ADA", data.size() + "");

        // The listener is replaced on each bind, so the captured position matches the row this
        // view now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回被选中的item
                clickListener.onStoreClick(v, data.get(position));
            }
        });
        // Sends the same store as the item tap. The view argument lets the receiver tell which
        // area was pressed.
        holder.imageOuterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回被选中的item
                clickListener.onStoreClick(v, data.get(position));
            }
        });
        return view;
    }

    /**
     * Receives the tapped view and the store at that row.
     */
    public interface OnStoreClickListener {
        void onStoreClick(View view, OrderStores orderStores);
    }

    /**
     * Widgets of one store row, kept as the row's tag.
     */
    class StoreViewHolder {
        private TextView nameText;         //店铺名称
        private TextView introText;       //店铺地址
        private TextView timeText;        //营业时间
        private TextView phoneText;      //联系电话
        private ImageView storeImage;  //店铺图标
        private ImageView dialImage;  //拨号图标
        private RelativeLayout imageOuterLayout; //布局
        private RelativeLayout itemLayout; //布局
    }
}
