/*
 * Hosts three tabs labelled from titles, in a ViewPager with a MagicIndicator tab strip. Each page
 * is a MyCollageDetailFragment whose status argument is its tab index as a string. Setup runs
 * once, after both onViewCreated and a visible user hint have been seen; after that, a non-empty
 * fragments list blocks any repeat. initData builds the indicator and binds it to the pager, then
 * fills the fragments and sets the pager adapter.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.viewadapter.operation.MyCollageAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的拼团
 */

public class MyCollageFragment extends Fragment implements View.OnClickListener{

    /**
     * Together with isPrepared, this gates lazyLoad until the fragment is both visible and laid
     * out.
     */
    protected boolean isUserVisible;
    private boolean isPrepared;
    /**
     * Cached so that onCreateView returns the same layout each time the view is recreated.
     */
    private View mView;

    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private CommonNavigator commonNavigator;
    private ImageView mIvBack;

    /**
     * The index of each title matches the fragment at the same index and that fragment's status
     * argument.
     */
    private String[] titles = new String[]{"全部", "拼团中", "待收货"};
    /**
     * Filled once by initFragments; a non-empty list tells lazyLoad that setup has already run.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.fragment_my_collage, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    protected void lazyLoad() {
        if (!isUserVisible || !isPrepared) {
            return;
        }
        // Later visibility changes return here, so the pages and the pager adapter are not built a
        // second time.
        if (fragments != null && fragments.size() != 0) {
            return;
        }
        initViews();
        initListener();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //相当于onResume()
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    private void initViews(){
        mIvBack = (ImageView) mView.findViewById(R.id.iv_back);
        magicIndicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) mView.findViewById(R.id.vp_pager);
    }

    private void initListener(){
        mIvBack.setOnClickListener(this);
    }

    private void initData(){
        initIndicator();
        initFragments();
        // Using the child fragment manager ties the three tab fragments to this fragment's
        // lifecycle instead of the activity's.
        MyCollageAdapter adapter = new MyCollageAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
    }

    private void initFragments(){
        // Index i becomes the status argument, so tab 0 gets "0", tab 1 gets "1" and tab 2 gets
        // "2", matching titles.
        for (int i = 0;i < 3; i++){
            fragments.add(MyCollageDetailFragment.newInstance(i+""));
        }
    }

    private void initIndicator(){
        // Reused if it already exists; a new navigator adapter is still set on every call.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(getActivity());
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3, so that it matches titles.length and the number of fragments added.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#bf9d60"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15);
                // Despite the name, the dimension is used as the width of each title, so all three
                // tabs are the same width.
                int padding = DimenUtils.getDimen(R.dimen.size186);
                simplePagerTitleView.setWidth(padding);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title selects the matching page; the binding below then moves
                        // the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as the whole title view.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#bf9d60"));
                indicator.setLineHeight(4);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The binding forwards pager scrolls and selections to the indicator, so the underline and
        // title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // Back finishes whichever activity AppManager reports as on top, not necessarily
                // this fragment's own host.
                AppManager.getInstance().getTopActivity().finish();
                break;
        }
    }

    /**
     * mViewPager is set only after lazyLoad has run, so calling this before the fragment was first
     * visible and laid out throws a NullPointerException.
     */
    public void setCurrentPage(int position){
        mViewPager.setCurrentItem(position);
    }

}
