/*
 * Lists a shop's products one per row, each showing a title, a ¥ price and an image. Rows come
 * from an internal list that callers fill page by page through appendItems. getView reuses each
 * row's views through a holder tag and reads the bean at the same position.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.NewStyleSyncData;
import com.telveno.android.data.commodity.NewStyleSyncData2;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewStyleShopAdapter extends BaseAdapter {
    Context context;

    /**
     * 存储店铺列表信息
     */
    private List<NewStyleSyncData2.ListBean> items = new ArrayList<>();

    NewStyleSyncData data;

    public NewStyleShopAdapter(Context context) {
        this.context = context;
    }

    /**
     * 分页加载时调用
     *
     * @param clearFlag true 清除原有item, 否则不清除
     */
    public void appendItems(List<NewStyleSyncData2.ListBean> items, boolean clearFlag) {
        // Clearing happens even when the new page is null or empty. notifyDataSetChanged runs only
        // when something is added, so a clear with an empty page does not redraw the list by
        // itself.
        if (clearFlag) {
            this.items.clear();
        }
        if (items != null && items.size() > 0) {
            // New items go after the existing ones in the given order. Duplicates are not
            // filtered.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check, so it needs items to be non-null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change meaning whenever appendItems clears and refills
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewStyleShopHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_newstyleshop_adapter, null);
            holder = new NewStyleShopHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.img_newstylelist_adapter);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price_newstylelist_adapter);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_price_newstylelist_title);
            convertView.setTag(holder);
        } else {
            holder = (NewStyleShopHolder) convertView.getTag();
        }
        //填充数据
        holder.titleView.setText(items.get(position).getP_title());
        // The price string is shown after "¥ " as it arrives, with no decimal trimming.
        holder.priceView.setText("¥ " + items.get(position).getProduct_price());
        ImageLoader.getInstance().displayImage(items.get(position).getP_thumb(), holder.image,
                DisplayOptions.DEFAULT_OPTIONS);
        return convertView;
    }


    /**
     * Row views, looked up once at inflation and stored as the row's tag.
     */
    class NewStyleShopHolder {
        ImageView image;
        TextView titleView;
        TextView priceView;
    }
}
