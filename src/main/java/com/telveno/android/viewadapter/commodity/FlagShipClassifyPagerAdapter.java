/*
 * Pages through a caller-supplied list of fragments, which is held by reference, so changes the
 * caller makes show up in getCount and getItem. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager treat every page as changed. refresh runs an optional
 * listener and then notifies. clearFragments commits removal transactions and then empties the
 * list.
 */
package com.telveno.android.viewadapter.commodity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

public class FlagShipClassifyPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    /**
     * Optional; refresh skips it when it is null.
     */
    private OnRefreshListener listener;

    public OnRefreshListener getListener() {
        return listener;
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public FlagShipClassifyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view only when that view is the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Because no page counts as unchanged, the pager destroys and re-instantiates every page
        // after a data change instead of keeping it.
        return PagerAdapter.POSITION_NONE;
    }

    public void removeFragment(int index) {
        for(int i = 0;i < fragments.size();i++){
            fragmentManager.beginTransaction()
                    .remove(fragments.get(index)).commit();
        }
    }

    /**
     * The listener runs before notifyDataSetChanged, so page changes it makes are seen by the
     * pager.
     */
    public void refresh(){
        if(listener != null){
            listener.onRefresh();
        }
        notifyDataSetChanged();
    }

    public void clearFragments(){
        for(int i = 0;i < fragments.size();i++){
            removeFragment(i);
        }
        // After the removals the list is emptied, so getCount returns 0.
        fragments.clear();
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }
}
