/*
 * Hosts the order tabs: a TabLayout linked to a ViewPager whose pages come from
 * FunctionOrdersTabLayoutAdapter. Each onCreateView binds views, builds a fresh adapter in initUI
 * and then passes it four status entries in initData, so initUI must run before initData.
 */
package com.telveno.android.presenter.fragment.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.viewadapter.community.FunctionOrdersTabLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class FunctionOrdersTabFragment extends Fragment {
    private static final String ARG_TYPE_ID ="type_id" ;
    private FunctionOrdersTabLayoutAdapter tabAdapter;
    @Bind(R.id.tab_function_orders)
    TabLayout mTabLayout;
    @Bind(R.id.vp_function_orders)
    ViewPager mViewPager;

    private FunctionOrdersListActivity activity;
    private List<CommunityMyVideoStatusData> statusList=new ArrayList<>();
    public static final String NO_VALUE=null ;
    private String typeId;
    private View view;

    public static FunctionOrdersTabFragment newInstance() {
        return new FunctionOrdersTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FunctionOrdersListActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreations, while binding, adapter creation and
        // data setup run again each time.
        if (view == null) {
            view = View.inflate(activity, R.layout.fragment_function_orders, null);
        }
        ButterKnife.bind(this, view);
        initUI();
        initData();
        return view;
    }
    private void initUI() {
        // The child fragment manager makes the pager's pages belong to this fragment.
        tabAdapter=new FunctionOrdersTabLayoutAdapter(getChildFragmentManager(),activity);
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        //不让viewpager滑动
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
    private void initData() {
        // Clearing first keeps the list at four entries. Without it, a second onCreateView would
        // append four more, giving eight.
        if (statusList != null && statusList.size() > 0) {
            statusList.clear();
        }
        // Each entry pairs a tab label with a type id from "0" to "3".
        statusList.add(new CommunityMyVideoStatusData("待审核", "0"));
        statusList.add(new CommunityMyVideoStatusData("待付款", "1"));
        statusList.add(new CommunityMyVideoStatusData("待参加", "2"));
        statusList.add(new CommunityMyVideoStatusData("已结束", "3"));

        tabAdapter.setStatusList(statusList);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view goes away, while the cached view itself is kept
        // for the next onCreateView.
        ButterKnife.unbind(this);
    }
}
