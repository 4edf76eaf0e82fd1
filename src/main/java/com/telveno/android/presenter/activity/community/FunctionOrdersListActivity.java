/*
 * Two-tab screen showing function orders or the user's own functions as fragments in one frame
 * layout. ButterKnife fills the view fields in onCreate before initUI styles the tabs and adds or
 * finds the orders fragment. Tab clicks recolour the labels and switch fragments through
 * showFragment, which hides both known fragments and shows the chosen one. The my-functions
 * fragment is created only on its first selection. Fragments are found and added under fixed tags,
 * so ones the FragmentManager restores are reused instead of added again.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.community.FunctionOrdersTabFragment;
import com.telveno.android.presenter.fragment.community.MyFunctionTabFragment;

/**
 * 功能点订单列表界面
 */
public class FunctionOrdersListActivity extends BaseActivity {
    /**
     * Filled by the generated binder in ButterKnife.bind, so these are null before that call and
     * after unbind.
     */
    @Bind(R.id.ib_back_function)
    ImageButton ibBackFunction;
    @Bind(R.id.fl_function_orderslist)
    FrameLayout mFrameLayout;
    @Bind(R.id.tv_function_orders)
    TextView tvFunctionOrders;
    @Bind(R.id.tv_my_function)
    TextView tvMyFunction;

    // 橙色
    private int orangeColor;
    // 正常
    private int normalColor;
    private FunctionOrdersTabFragment ordersFragment;
    private MyFunctionTabFragment myFunctionFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_orders_list);
        // Must run before initUI, which sets colours on the bound tab labels.
        ButterKnife.bind(this);

        initUI();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initUI() {
        // Loaded before setTabSelected, which uses both colours.
        orangeColor = getResources().getColor(R.color.textview_orange);
        normalColor = getResources().getColor(R.color.textview_normal);

        setTabSelected(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up by tag finds fragments the FragmentManager restored after recreation, so a
        // second copy is not added.
        ordersFragment = (FunctionOrdersTabFragment) fragmentManager.findFragmentByTag("functionOrdersTabFragment");
        myFunctionFragment = (MyFunctionTabFragment) fragmentManager.findFragmentByTag("myFunctionTabFragment");
        if (ordersFragment == null) {
            ordersFragment = FunctionOrdersTabFragment.newInstance();
            addFragment(ordersFragment,"functionOrdersTabFragment");
        } else {
            // showFragment also hides a restored my-functions fragment, so only the orders tab is
            // visible.
            showFragment(ordersFragment);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
    }

    @OnClick({R.id.ib_back_function, R.id.tv_function_orders, R.id.tv_my_function})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back_function:
                finish();
                break;
            case R.id.tv_function_orders:
                // 功能点订单
                setTabSelected(true);
                if (ordersFragment != null){
                    showFragment(ordersFragment);
                }else {
                    // Added under the same tag initUI looks for, then shown in a second
                    // transaction that also hides the other tab.
                    ordersFragment = new FunctionOrdersTabFragment();
                    addFragment(ordersFragment,"functionOrdersTabFragment");
                    showFragment(ordersFragment);
                }
                break;
            case R.id.tv_my_function:
                // 我的功能点
                setTabSelected(false);
                if (myFunctionFragment != null){
                    showFragment(myFunctionFragment);
                }else {
                    // Created on first selection only; later clicks just show the existing
                    // instance.
                    myFunctionFragment = new MyFunctionTabFragment();
                    addFragment(myFunctionFragment,"myFunctionTabFragment");
                    showFragment(myFunctionFragment);
                }
                break;
        }
    }

    /**
     * 设置界面顶部两个点击的正常和变色
     * @param tab1Clicked 第一个是不是点击状态
     */
    private void setTabSelected(boolean tab1Clicked) {
        // The selected tab gets normalColor and the yellow background, while the other gets
        // orangeColor and no background.
        if (tab1Clicked) {
            tvFunctionOrders.setTextColor(normalColor);
            tvFunctionOrders.setBackgroundResource(R.drawable.textview_left_yello_toolbar_background);
            tvMyFunction.setTextColor(orangeColor);
            tvMyFunction.setBackgroundResource(0);
        } else {
            tvMyFunction.setTextColor(normalColor);
            tvMyFunction.setBackgroundResource(R.drawable.textview_right_yello_toolbar_background);
            tvFunctionOrders.setTextColor(orangeColor);
            tvFunctionOrders.setBackgroundResource(0);
        }
    }

    /**
     *  动态将fragment 添加到帧布局中
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_function_orderslist, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 只展示fragment，隐藏其他的fragment
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ordersFragment != null) {
            ft.hide(ordersFragment);
        }
        if (myFunctionFragment != null) {
            ft.hide(myFunctionFragment);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     *  用fragment 替换帧布局中的内容
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_function_orderslist, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
