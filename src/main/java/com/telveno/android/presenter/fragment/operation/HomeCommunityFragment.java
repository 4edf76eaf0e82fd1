/*
 * Hosts the community tabs: a fixed-mode TabLayout bound to a ViewPager whose pages come from
 * HomeCommunityAdapter. The public static mType selects the page to show. It is applied when the
 * view is first built, whenever the fragment becomes visible, and in onStart when the static
 * needChangePage flag is set.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.operation.HomeCommunityAdapter;

/**
 * Function:社区页面
 */

public class HomeCommunityFragment extends Fragment{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private HomeCommunityAdapter adapter;
    private View view;
    /**
     * Read and then cleared in every onStart, so a page switch requested through onStart is
     * applied once.
     */
    public static  boolean needChangePage = false;
    
	
	/**
	 * Page index as a decimal string; for example, "2" selects the third tab. A null or
	 * non-numeric value leaves the current page unchanged, because the parse failure is caught.
	 */
	public static String mType ="0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once; later calls return the cached view with its adapter and current page.
        if(view == null){
            view = View.inflate(getActivity(), R.layout.fragment_home_community, null);
            mTabLayout=(TabLayout)view.findViewById(R.id.tabl_home_community);
            mViewPager=(ViewPager)view.findViewById(R.id.vp_home_community);
            adapter = new HomeCommunityAdapter(getChildFragmentManager());
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mViewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(mViewPager);
            if (mType!=null) {
                try{
                    int itemType = Integer.parseInt(mType);
                    mViewPager.setCurrentItem(itemType);
                    Logger.logInfo("devlog","执行了此方法~~~~~~~~~~");
                }catch(NumberFormatException e){
                   
                }
            }
        }
        return view;
    }


    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.logInfo("devlog", "setUserVisibleHint--in--homecommunityfragment");
		// mViewPager is null until onCreateView has run, so a visibility hint that arrives earlier
		// is ignored.
		if (isVisibleToUser && mViewPager != null) {
			if (mType != null) {
				try {
					int itemType = Integer.parseInt(mType);
					mViewPager.setCurrentItem(itemType);
				} catch (NumberFormatException e) {

				}
			}
		}

	}
    @Override
	public void onStart() {
		super.onStart();
		Logger.logInfo("devlog", "onStart--in--homecommunityfragment");
		if (needChangePage) {
			if (null != mType) {
				try {
					int itemType = Integer.parseInt(mType);
					mViewPager.setCurrentItem(itemType);
				} catch (NumberFormatException e) {

				}
			}
		}
		needChangePage = false;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
