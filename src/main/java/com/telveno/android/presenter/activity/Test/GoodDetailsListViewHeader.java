/*
 * Builds the gallery header shown above the product detail list: an inflated layout holding an
 * image pager, a page counter and an appointment button. bindData fills the pager through an
 * adapter, shows the button only when the store flag is "1", and resets the counter; page changes
 * then update the counter. Clicks on the button and on pager images go to the listeners set
 * through the two setters, which the list view wires up in its own init.
 */
package com.telveno.android.presenter.activity.Test;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.MyViewPager;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.viewadapter.operation.NewGoodDetailSlidingAdapter;

import java.io.File;
import java.util.List;

public class GoodDetailsListViewHeader extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    private LinearLayout mContainer;
    private MyViewPager viewPager;
    private TextView pageLimitText;
    private ImageView appointmentView;
    private List<GoodsDetailData.GoodsGalleryBean> galleryList;
    private int mCurrentPosition = 0;

    public GoodDetailsListViewHeader(Context context) {
        super(context);
        initView(context);
    }
    public GoodDetailsListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then attached with addView. getContent
        // returns this inner layout so the list can shift it for the parallax effect.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_good_details_listview_header,null);
        viewPager = (MyViewPager) mContainer.findViewById(R.id.vp_pager);
        pageLimitText = (TextView) mContainer.findViewById(R.id.tv_limit_page);
        appointmentView = (ImageView) mContainer.findViewById(R.id.iv_appointment);
        addView(mContainer);
        // Aligns the inflated content to the bottom of this layout's own bounds.
        setGravity(Gravity.BOTTOM);
        viewPager.setOnPageChangeListener(this);
        appointmentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appointmentClickListener.onAppointmentClick();
            }
        });
    }

    public LinearLayout getContent() { return mContainer; }

    public void bindData(List<GoodsDetailData.GoodsGalleryBean> galleryList, GoodsDetailData.GoodsInfoBean.StoreInfoBean storeInfo){
        GoodDetailsListViewHeader.this.galleryList = galleryList;
        // 判断是否显示预约
        if ("1".equals(storeInfo.getIs_bespeak())){
            appointmentView.setVisibility(View.VISIBLE);
        } else {
            appointmentView.setVisibility(View.GONE);
        }
        mCurrentPosition = 0;
        // With a null or empty list, the counter text is left as it was.
        if (galleryList != null && galleryList.size()>0) {
            // mCurrentPosition + 1 is added as ints before the string join, so index 0 with 3
            // images reads "1/3" on Android, where File.separator is "/".
            pageLimitText.setText(mCurrentPosition + 1 + File.separator + galleryList.size());
        }
        NewGoodDetailSlidingAdapter adapter = new NewGoodDetailSlidingAdapter(context, galleryList);
        viewPager.setAdapter(adapter);
        adapter.setListener(new NewGoodDetailSlidingAdapter.SlidingItemListener() {
            @Override
            public void onImageClick(int position) {
                // Routes the adapter's image position to the listener set on this header, which
                // the list view forwards on.
                viewPagerClickListener.onViewPagerClick(position);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting the third page of 5 shows "3/5". The total comes
        // from the list saved by bindData.
        mCurrentPosition = position;
        pageLimitText.setText( mCurrentPosition + 1 + File.separator + galleryList.size() );
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private OnAppointmentClickListener appointmentClickListener;
    public void setOnGoodDetailListViewHeaderAppointmentClick(OnAppointmentClickListener appointmentClickListener){
        this.appointmentClickListener = appointmentClickListener;
    }
    public interface OnAppointmentClickListener{
        void onAppointmentClick();
    }

    private OnViewPagerClickListener viewPagerClickListener;
    public void setOnGoodDetailListViewHeaderViewPagerClickListener(OnViewPagerClickListener viewPagerClickListener){
        this.viewPagerClickListener = viewPagerClickListener;
    }
    public interface OnViewPagerClickListener{
        void onViewPagerClick(int position);
    }
}
