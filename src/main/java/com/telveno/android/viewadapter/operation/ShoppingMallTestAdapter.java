/*
 * Supplies a view pager with one prebuilt fragment per top category, titled by the category name
 * at the same index. It also remembers which fragment the pager last made primary. The page count
 * comes from fragments, so cataList needs at least as many entries for getPageTitle to find a
 * name.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telveno.android.data.operation.ShopMallCataData;

import java.util.List;

/**
 * 商城顶部分类页: 每个分类一页, 标题为分类名.
 */
public class ShoppingMallTestAdapter extends FragmentPagerAdapter {

    private List<ShopMallCataData> cataList;
    private List<Fragment> fragments;
    private Fragment currentFragment;

    public ShoppingMallTestAdapter(FragmentManager fm, List<ShopMallCataData> cataList, List<Fragment> fragments) {
        super(fm);
        this.cataList = cataList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cataList.get(position).getCata_name();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with the shown page whenever the current page changes, so this
        // field follows what is on screen; it stays null until the first call.
        currentFragment = (Fragment) object;
    }

    /** 当前显示的分类页 */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
