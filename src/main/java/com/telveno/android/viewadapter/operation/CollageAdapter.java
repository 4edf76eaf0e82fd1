/*
 * Two-page pager for group buying: page 0 is the home list and page 1 is the user's own groups. It
 * also remembers which fragment ViewPager last made current.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telveno.android.presenter.fragment.operation.HomeCollageFragment;
import com.telveno.android.presenter.fragment.operation.MyCollageFragment;

/**
 * 拼团页面: 第0页首页拼团, 第1页我的拼团.
 */
public class CollageAdapter extends FragmentPagerAdapter {

    private Fragment primaryFragment;

    public CollageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment yet for a position; any index other than 0
        // yields the second page.
        return position == 0 ? new HomeCollageFragment() : new MyCollageFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated on every primary change; the field is null until the pager first sets a primary
        // item.
        primaryFragment = (Fragment) object;
    }

    /** 当前显示的页面 */
    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }
}
