/*
 * Pages through a fixed set of tip strings from the oversea_tips resource array. Each page
 * inflates a fresh view holding one tip, and the view is removed when the pager drops the page.
 * The array is read once in the constructor, so the page count stays the same for the adapter's
 * lifetime.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;

/**
 * 海外精选标题栏里上下翻动的提示语
 */
public class OverseaTipViewPagerAdapter extends PagerAdapter {

    private Context context;
    private String[] tips;

    public OverseaTipViewPagerAdapter(Context context) {
        this.context = context;
        this.tips = context.getResources().getStringArray(R.array.oversea_tips);
    }

    @Override
    public int getCount() {
        return tips.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for every page, so nothing from an earlier page needs resetting.
        View view = View.inflate(context, R.layout.item_oversea_tip, null);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(tips[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
