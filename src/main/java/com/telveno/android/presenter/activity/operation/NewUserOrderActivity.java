/*
 * Hosts a user's orders under three tabs, online, store and collage, each backed by one fragment
 * in a pager, with the starting tab and the online and collage sub-positions taken from the
 * launching Intent. The positions are read first because initFragments hands them to the
 * fragments; initData then attaches the adapter and applies parentPosition. Tab clicks and the
 * initial selection both go through one select method per tab, which moves the pager to that page
 * and restyles all three tabs together.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.telveno.android.R;
import com.telveno.android.component.customview.NoScrollViewPager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.CollageOrderFragment;
import com.telveno.android.presenter.fragment.operation.StoreOrderFragment;
import com.telveno.android.presenter.fragment.member.UserOrderCenterFragment;
import com.telveno.android.viewadapter.operation.OrderFragmentPagerAdapter;

import java.util.ArrayList;

public class NewUserOrderActivity extends BaseActivity implements View.OnClickListener{

    private OrderFragmentPagerAdapter pagerAdapter;

    private TextView onlineTab, storeTab, collageTab;

    private NoScrollViewPager viewPager;

    /**
     * Page order matters: index 0 is the online fragment, 1 the store fragment and 2 the collage
     * fragment, matching the setCurrentItem values used by the select methods.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Read from extras with a default of 0; parentPosition picks the starting tab, while the other
     * two are passed into the online and collage fragments.
     */
    private int onlinePosition, parentPosition, collagePosition;

    private ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_order);
        onlinePosition = getIntent().getIntExtra("online_position",0);
        parentPosition = getIntent().getIntExtra("parent_position",0);
        collagePosition = getIntent().getIntExtra("collage_position",0);
        initFragments();
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        onlineTab = (TextView) findViewById(R.id.tv_online_order);
        storeTab = (TextView) findViewById(R.id.tv_store_order);
        collageTab = (TextView) findViewById(R.id.tv_collage_order);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_pager);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        onlineTab.setOnClickListener(this);
        storeTab.setOnClickListener(this);
        collageTab.setOnClickListener(this);
    }

    private void initFragments() {
        // Runs before initViews and initData, so the list is complete by the time the pager
        // adapter is built over it.
        fragments.add(UserOrderCenterFragment.newInstance(onlinePosition));
        fragments.add(new StoreOrderFragment());
        fragments.add(CollageOrderFragment.newInstance(collagePosition));
    }

    private void initData() {
        // The adapter is built over the already filled fragments list, so initFragments must have
        // run before this method.
        pagerAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // Only 0, 1 and 2 select a tab; any other parentPosition, say 5, falls to default, leaving
        // every tab in its layout styling and the pager unmoved.
        switch (parentPosition) {
            case 0:
                selectOnlineTab();
                break;
            case 1:
                selectStoreTab();
                break;
            case 2:
                selectCollageTab();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; each tab click goes to the same select method used for the
        // starting tab.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_online_order:
                selectOnlineTab();
                break;
            case R.id.tv_store_order:
                selectStoreTab();
                break;
            case R.id.tv_collage_order:
                selectCollageTab();
                break;
            default:
                break;
        }
    }

    /**
     * Each select method gives the chosen tab #ffffff text and its own background drawable and
     * gives the other two #ba9d60 text, clearing their backgrounds with resource id 0; all three
     * tabs are restyled on every call, so switching from any tab leaves exactly one highlighted.
     */
    private void selectOnlineTab(){
        viewPager.setCurrentItem(0);
        onlineTab.setTextColor(Color.parseColor("#ffffff"));
        storeTab.setTextColor(Color.parseColor("#ba9d60"));
        collageTab.setTextColor(Color.parseColor("#ba9d60"));
        onlineTab.setBackgroundResource(R.drawable.textview_border_orange_8px_left_radio);
        storeTab.setBackgroundResource(0);
        collageTab.setBackgroundResource(0);
    }

    private void selectStoreTab(){
        viewPager.setCurrentItem(1);
        onlineTab.setTextColor(Color.parseColor("#ba9d60"));
        storeTab.setTextColor(Color.parseColor("#ffffff"));
        collageTab.setTextColor(Color.parseColor("#ba9d60"));
        onlineTab.setBackgroundResource(0);
        storeTab.setBackgroundResource(R.drawable.textview_border_orange_8px);
        collageTab.setBackgroundResource(0);
    }

    private void selectCollageTab(){
        viewPager.setCurrentItem(2);
        onlineTab.setTextColor(Color.parseColor("#ba9d60"));
        storeTab.setTextColor(Color.parseColor("#ba9d60"));
        collageTab.setTextColor(Color.parseColor("#ffffff"));
        onlineTab.setBackgroundResource(0);
        storeTab.setBackgroundResource(0);
        collageTab.setBackgroundResource(R.drawable.textview_border_orange_8px_right_radio);
    }
}
