/*
 * Shows a tab strip over a pager with three fixed status tabs, each built from a title and a
 * status code of 1, 2 or 3. onCreate inflates the layout, binds the views with ButterKnife, sets
 * up the adapter and tabs, and then fills the status list. onDestroy unbinds the views.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.community.MyBookFunctionTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBookFunctionsListActivity extends BaseActivity {


    /**
     * ButterKnife绑定的控件
     */
    @Bind(R.id.ib_back_article)
    ImageButton ibBackArticle;
    @Bind(R.id.tabl_community_article)
    TabLayout mTabLayout;
    @Bind(R.id.vp_community_article)
    ViewPager mViewPager;


    private FragmentManager fragmentManager;
    private MyBookFunctionTabAdapter tabAdapter;
    /**
     * The same list instance is given to the adapter in initUI and again after initData fills it.
     */
    private List<CommunityMyVideoStatusData> statusList =new ArrayList<>();//tab标题list

    private int index;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_book_functions_list);
        // Binding needs the inflated layout, and initUI needs the bound pager and tab layout, so
        // this order must stay.
        ButterKnife.bind(this);
        initUI();
        initData();
        }

    private void initUI() {
        fragmentManager = getSupportFragmentManager();
        tabAdapter = new MyBookFunctionTabAdapter(fragmentManager);
        // At this point the list is still empty; initData fills it afterwards.
        tabAdapter.setStatusList(statusList);
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);//将viewpager与tablayout绑定

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置指示器的滑动模式，滑动的或者固定的
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//设置tab的排列方式，填满或者居中
    }

    private void initData() {
        // Clearing first stops a repeated call from adding a second set of three tabs.
        if (statusList!=null&&statusList.size()>0){
            statusList.clear();
        }
        statusList.add(new CommunityMyVideoStatusData("进行中", "1"));
        statusList.add(new CommunityMyVideoStatusData("待评价","2"));
        statusList.add(new CommunityMyVideoStatusData("已结束","3"));

        // Hands the filled list back to the adapter so it can see the three statuses.
        tabAdapter.setStatusList(statusList);
    }

    @OnClick(R.id.ib_back_article)
    public void onClick() {
        finish();
    }

    @Override
            protected void onDestroy() {
                super.onDestroy();
                // Clears the bound view fields after the activity is torn down.
                ButterKnife.unbind(this);
            }


}
