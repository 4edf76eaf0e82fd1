/*
 * A two-page screen with a NoScrollViewPager backed by CollageAdapter and two clickable tabs above
 * it. onCreate binds the views and adapter, attaches tab clicks, then picks the starting page from
 * the string extra "currentPosition". selectHomeTab and selectMyTab each move the pager and
 * restyle both tabs, so exactly one tab looks selected after either call. setMyCollageItem passes
 * a page index on to MyCollageFragment when it is the page the adapter reports as primary.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.NoScrollViewPager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.MyCollageFragment;
import com.telveno.android.viewadapter.operation.CollageAdapter;

/**
 *  功能: 拼团
 */
public class CollageActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollViewPager viewPager;
    private RelativeLayout homeTabLayout;
    private TextView homeTabText;
    private RelativeLayout myTabLayout;
    private TextView myTabText;
    private CollageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        // initData selects a tab through viewPager and the TextViews, so initViews must run first
        // or those fields are still null.
        initViews();
        initListener();
        initData();
    }

    // 初始化控件
    private void initViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_pager);
        homeTabLayout = (RelativeLayout) findViewById(R.id.rl_home_collage);
        homeTabText = (TextView) findViewById(R.id.tv_home_collage);
        myTabLayout = (RelativeLayout) findViewById(R.id.rl_my_collage);
        myTabText = (TextView) findViewById(R.id.tv_my_collage);
        // The adapter is kept in a field because setMyCollageItem later asks it for the primary
        // fragment.
        adapter = new CollageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    // 添加点击监听
    private void initListener() {
        myTabLayout.setOnClickListener(this);
        homeTabLayout.setOnClickListener(this);
    }

    // 根据跳转类型显示(首页拼团或我的拼团)
    private void initData() {
        // "0" opens the home tab and "1" the my tab; a missing or other value leaves the pager on
        // its starting page with neither tab restyled, and the constant-first equals avoids a null
        // dereference.
        String currentPosition = getIntent().getStringExtra("currentPosition");
        if ("0".equals(currentPosition)) {
            selectHomeTab();
        } else if ("1".equals(currentPosition)) {
            selectMyTab();
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and are ignored.
        switch (v.getId()) {
            case R.id.rl_home_collage:
                selectHomeTab();
                break;
            case R.id.rl_my_collage:
                selectMyTab();
                break;
        }
    }

    /**
     * Shows page 0, giving the home tab the selected colour #bf9d60 and its select icon while the
     * other tab gets #666666 and its normal icon.
     */
    public void selectHomeTab() {
        viewPager.setCurrentItem(0);
        homeTabText.setTextColor(Color.parseColor("#bf9d60"));
        myTabText.setTextColor(Color.parseColor("#666666"));

        // The drawable goes to the left of the text; 0 for top, right and bottom means no drawable
        // there.
        homeTabText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_collage_select, 0, 0, 0);
        myTabText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.my_collage_normal, 0, 0, 0);
    }

    /**
     * Mirror of selectHomeTab for page 1, with the colours and icons swapped between the two tabs.
     */
    public void selectMyTab() {
        viewPager.setCurrentItem(1);
        homeTabText.setTextColor(Color.parseColor("#666666"));
        myTabText.setTextColor(Color.parseColor("#bf9d60"));

        homeTabText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_collage_normal, 0, 0, 0);
        myTabText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.my_collage_select, 0, 0, 0);
    }

    /**
     * Does nothing unless the adapter's primary fragment is a MyCollageFragment, so the index is
     * dropped while another page is primary.
     */
    public void setMyCollageItem(int currentItem){
        Fragment fragment = adapter.getPrimaryFragment();
        if (fragment != null && fragment instanceof  MyCollageFragment){
            ((MyCollageFragment)fragment).setCurrentPage(currentItem);
        }
    }
}
