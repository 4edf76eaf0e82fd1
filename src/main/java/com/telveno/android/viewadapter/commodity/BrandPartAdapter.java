/*
 * Supplies the pages of a tabbed fragment pager: tab titles and the fragment manager go to
 * BasicAdapter, and each page's fragment comes from BrandFragmentFactory by its position.
 */
package com.telveno.android.viewadapter.commodity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telveno.android.component.slindingview.adapter.BasicAdapter;
import com.telveno.android.presenter.fragment.commodity.BrandFragmentFactory;

public class BrandPartAdapter extends BasicAdapter {
	
	public BrandPartAdapter(FragmentManager fragmentManager,String[] mTabList) {
		super(fragmentManager,mTabList);
	}

	@Override
	public Fragment getItem(int position) {
		// The position is passed to the factory unchanged, so page order follows the factory's
		// numbering.
		return BrandFragmentFactory.getFragment(position);
	}

}
