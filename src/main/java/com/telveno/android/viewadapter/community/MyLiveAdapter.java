/*
 * Serves a fixed three-page pager whose pages are MyLiveListFragment instances built from the page
 * index, with titles taken from titles. refreshFragment lets the caller reload a page that already
 * exists by looking it up in the FragmentManager.
 */
package com.telveno.android.viewadapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telveno.android.presenter.fragment.community.MyLiveListFragment;

public class MyLiveAdapter extends FragmentPagerAdapter {

	private String[] titles = { "直播", "预告", "播过" };
	private FragmentManager fragmentManager;

	public MyLiveAdapter(FragmentManager fm) {
		super(fm);
		this.fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		return MyLiveListFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	/**
	 * Only position 2 acts. It looks up the page with item id 1 under the tag FragmentPagerAdapter
	 * gives its pages, and calls initData if that page exists. Any other position does nothing.
	 */
	public void refreshFragment(int position, ViewGroup container) {
		switch (position) {
			case 2:
				Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(1));
				if (fragment != null) {
					((MyLiveListFragment) fragment).initData();
				}
				break;
		}
	}

}
