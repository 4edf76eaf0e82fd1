/*
 * Shows the user's collections as tabbed pages. A UserCenterCollectAdapter built on the support
 * FragmentManager feeds a ViewPager, and the TabLayout is linked to that pager so tabs and pages
 * move together. The public selectPage and refreshPage forward a flag to the adapter's
 * updateUserTitle and updateBrandTitle.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.UserCenterCollectAdapter;

/**
 * 个人中心--我的收藏界面
 */
public class UserCollectFragshipActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private UserCenterCollectAdapter adapterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collect_fragship);
        mTabLayout = (TabLayout) findViewById(R.id.tabl_usercenter_collect);
        mViewPager = (ViewPager) findViewById(R.id.vp_usercenter_collect);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        adapterFragment = new UserCenterCollectAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapterFragment);

        // setupWithViewPager builds the tabs from the adapter set just above. MODE_FIXED then
        // gives every tab an equal share of the width instead of letting them scroll.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        rl_back.setOnClickListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                finish();
            }
            break;

            default:
                break;
        }
    }
    public void selectPage(int flag) {
        // The null check covers a call that arrives before onCreate has built the adapter.
        if (adapterFragment != null) {
            adapterFragment.updateUserTitle(flag);
        }
    }
    public void refreshPage(int flag) {
        if (adapterFragment != null) {
            adapterFragment.updateBrandTitle(flag);
        }
    }
}
