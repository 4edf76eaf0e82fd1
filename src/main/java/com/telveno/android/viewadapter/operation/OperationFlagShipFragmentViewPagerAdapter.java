/*
 * Builds one ViewPager page per flagship entry with a cover image, logo, title and description,
 * loading both images through the shared image loader. Tapping a page opens FlagShipActivity with
 * that entry's pid. Pages are inflated fresh each time and removed from the container when the
 * pager destroys them, so no view state carries over between entries.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.BrandFlagShipData_V2;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 旗舰店卡片: 每页一个旗舰店(封面, logo, 名称, 简介), 点击按 pid 进入旗舰店.
 */
public class OperationFlagShipFragmentViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BrandFlagShipData_V2.MbpageListBean> pages;

    public OperationFlagShipFragmentViewPagerAdapter(Context context, List<BrandFlagShipData_V2.MbpageListBean> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // The page list is read directly and must be non-null.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_operation_flag_ship_page, null);
        // The click handler captures this entry, so a page always opens the entry it was built
        // for.
        final BrandFlagShipData_V2.MbpageListBean page = pages.get(position);
        ImageLoader.getInstance().displayImage(page.getPage_thumb(), (ImageView) view.findViewById(R.id.iv_thumb), DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(page.getPage_logo(), (ImageView) view.findViewById(R.id.iv_logo), DisplayOptions.displayOptionsBasic);
        ((TextView) view.findViewById(R.id.tv_title)).setText(page.getTitle());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(page.getPage_desc());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pid is put as-is under the key "pid", so the activity must read that extra
                // with the same type getPid returns.
                context.startActivity(new Intent(context, FlagShipActivity.class).putExtra("pid", page.getPid()));
            }
        });
        // Adding and returning the same view pairs with the identity check in isViewFromObject and
        // the removal in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
