/*
 * Turns a ListView into a product detail list whose first row is a gallery header with a parallax
 * effect. init registers the list as its own scroll listener, adds the header as a non-selectable
 * first row, and relays the header's appointment and image clicks to the listeners stored here.
 * Each scroll moves the header content by half the scroll distance and reports the first visible
 * position to an optional scroll listener.
 */
package com.telveno.android.presenter.activity.Test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telveno.android.data.commodity.GoodsDetailData;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

/**
 * 商品详情ListView自定义
 */
public class GoodDetailsListView extends ListView implements AbsListView.OnScrollListener{

    private GoodDetailsListViewHeader header;
    private LinearLayout headerContent;
    private int headerTop;

    public GoodDetailsListView(Context context) {
        super(context);
        init(context);
    }

    public GoodDetailsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodDetailsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context){
        // super is called so that the list itself receives scroll events, which drive the parallax
        // in onScroll.
        super.setOnScrollListener(this);
        header = new GoodDetailsListViewHeader(context);
        headerContent = header.getContent();
        // The header is added in init, so it is always adapter position 0, which onScroll relies
        // on when it tests firstVisibleItem == 0. The null data and false make this row
        // non-selectable.
        addHeaderView(header, null, false);

        header.setOnGoodDetailListViewHeaderAppointmentClick(new GoodDetailsListViewHeader.OnAppointmentClickListener() {
            @Override
            public void onAppointmentClick() {
                // The field is read at click time, so the listener can be set after construction
                // through setOnHeaderAppointmentClickListener.
                appointmentClickListener.onAppointmentClick();
            }
        });

        header.setOnGoodDetailListViewHeaderViewPagerClickListener(new GoodDetailsListViewHeader.OnViewPagerClickListener() {
            @Override
            public void onViewPagerClick(int position) {
                viewPagerClickListener.onViewPagerClick(position);
            }
        });

    }

    private OnAppointmentClickListener appointmentClickListener;
    private OnViewPagerClickListener viewPagerClickListener;
    public void setOnHeaderAppointmentClickListener(OnAppointmentClickListener listener){
        this.appointmentClickListener = listener;
    }
    public void setOnHeaderViewPagerClickListener(OnViewPagerClickListener listener){
        this.viewPagerClickListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 首项的View
        View frequentFirstView = view.getChildAt(0);
        try {
            headerTop = frequentFirstView.getTop();
            // Example: with the header scrolled up 200 px, headerTop is -200, so the content is
            // placed at Y 100 inside the header and appears to move up only 100 px. Once the
            // header leaves the screen, firstVisibleItem is no longer 0 and the last offset stays
            // in place.
            if (firstVisibleItem == 0 && headerTop <= 0){
                // 第一个是HeaderView
                // headerTop是负值,为了保持速度一致,view滚动速度需要/2
                ViewHelper.setY(headerContent, -headerTop / 2);
            }
        } catch (Exception e){
        }
        // Runs on every scroll callback, whether or not the header is visible, and passes the
        // first visible adapter position, where the header counts as 0.
        if (listScrollListener != null){
            listScrollListener.onListScroll(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Passes the data straight to the header, which resets its page counter and builds a new pager
     * adapter.
     */
    public void bindData(List<GoodsDetailData.GoodsGalleryBean> galleryList, GoodsDetailData.GoodsInfoBean.StoreInfoBean storeInfo){
        header.bindData(galleryList,storeInfo);
    }

    //##############   interface start  ##################
    private OnListScrollListener listScrollListener;
    public void setOnListViewScrollListener(OnListScrollListener listener){
        this.listScrollListener = listener;
    }
    public interface OnListScrollListener{
        void onListScroll(int visibility);
    }

    public interface OnViewPagerClickListener{
        void onViewPagerClick(int visibility);
    }

    public interface OnAppointmentClickListener{
        void onAppointmentClick();
    }
}
