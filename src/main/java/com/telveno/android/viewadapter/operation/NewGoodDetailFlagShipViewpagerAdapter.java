/*
 * Pages through flagship stores in a ViewPager, building a fresh page view per store with
 * thumbnail, title and address. Each page reports two kinds of tap by store position to a
 * FlagShipItemListener: a tap on the page itself and a tap on the appointment button. setListener
 * must be called before any page can be tapped, because the click handlers call the listener
 * directly.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品详情中的旗舰店门店: 每页一个门店, 点击门店或"预约"通知 FlagShipItemListener.
 */
public class NewGoodDetailFlagShipViewpagerAdapter extends PagerAdapter {

    private Context context;
    private List<GoodsDetailData.Flagship_stores.Store_list> stores;
    private FlagShipItemListener listener;

    public NewGoodDetailFlagShipViewpagerAdapter(Context context, List<GoodsDetailData.Flagship_stores.Store_list> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void setListener(FlagShipItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The store list must be non-null. An empty list gives a pager with no pages.
        return stores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // all the pager needs.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Pages are not recycled. Each call inflates a new view, and destroyItem removes it when
        // the pager drops that page.
        View view = View.inflate(context, R.layout.item_new_good_detail_flag_ship_store, null);
        GoodsDetailData.Flagship_stores.Store_list store = stores.get(position);
        ImageLoader.getInstance().displayImage(store.getStore_thumb(), (ImageView) view.findViewById(R.id.iv_store), DisplayOptions.displayOptionsBasic);
        ((TextView) view.findViewById(R.id.tv_title)).setText(store.getTitle());
        ((TextView) view.findViewById(R.id.tv_address)).setText(store.getAddress());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStoreClick(position);
            }
        });
        view.findViewById(R.id.tv_appointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appointment button has its own click listener, so a tap on it reports
                // onAppointmentClick rather than onStoreClick.
                listener.onAppointmentClick(position);
            }
        });
        // The view must be in the container before it is returned; the pager itself keeps only the
        // returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface FlagShipItemListener {
        void onStoreClick(int position);

        void onAppointmentClick(int position);
    }
}
