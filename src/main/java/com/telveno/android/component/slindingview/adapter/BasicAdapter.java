/*
 * Pager adapter whose page count and tab titles both come from one title array, leaving subclasses
 * to create the Fragment for each page.
 */
package com.telveno.android.component.slindingview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class BasicAdapter extends FragmentStatePagerAdapter {

	protected String[] tab_title;
	
	
	public BasicAdapter(FragmentManager fm, String[] tab_title) {
		super(fm);
		this.tab_title = tab_title;
	}

	@Override
	public abstract Fragment getItem(int position) ;

	@Override
	public CharSequence getPageTitle(int position) {
		return tab_title[position];
	}

	/**
	 * For example, two titles give two pages, so getItem must handle positions 0 and 1.
	 */
	@Override
	public int getCount() {
		return tab_title.length;
	}
	
}
