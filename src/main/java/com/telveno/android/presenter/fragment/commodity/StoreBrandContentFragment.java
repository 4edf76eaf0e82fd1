/*
 * Builds the store-brand screen as a sliding tab view whose pages come from a
 * StoreBrandPartAdapter, using the fixed tab titles below. The returned view is the sliding view's
 * root, created fresh on each onCreateView.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.component.slindingview.SlindingBaseView;
import com.telveno.android.component.slindingview.adapter.BasicAdapter;
import com.telveno.android.viewadapter.commodity.StoreBrandPartAdapter;

/**
 * 门店品牌
 */

public class StoreBrandContentFragment extends Fragment {

	/**
	 * Tab titles in display order; their count sets how many pages the adapter is given.
	 */
	private String tabNames[] = new String[] { "旗舰店", "", "集合店", "旗舰店", "所有品牌", "集合店", "旗舰店","集合店","旗舰店","集合店","旗舰店","所有品牌","集合店" };

	private SlindingBaseView slidingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		slidingView = new SlindingBaseView(getActivity()) {
			@Override
			protected BasicAdapter initAdapter() {
				// The child fragment manager is used so the tab pages are nested under this
				// fragment rather than the activity.
				return new StoreBrandPartAdapter(StoreBrandContentFragment.this.getChildFragmentManager(), tabNames);
			}
		};
		return slidingView.rootView;
	}
}
