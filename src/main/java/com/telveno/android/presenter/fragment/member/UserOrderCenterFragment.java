/*
 * Hosts the user-center order screen as a tab strip over a ViewPager with four UserOrderFragment
 * pages, one per entry in titles. newInstance stores the starting page under "argument", and
 * onCreate reads it into pageIndex. onCreateView builds the child pages, then initViews wires the
 * adapter, tabs and pager and moves to pageIndex.
 */
package com.telveno.android.presenter.fragment.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.viewadapter.member.UserCenterVPAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：用户中心订单类
 */
public class UserOrderCenterFragment extends Fragment {

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private UserCenterVPAdapter pagerAdapter;

	private List<Fragment> fragments;
	private Activity mActivity;
	/**
	 * Page to open first. It stays 0, the first tab, when the fragment was created without
	 * arguments.
	 */
	private int pageIndex;
	/**
	 * Tab labels: awaiting payment, awaiting shipment, awaiting receipt and all orders. Their
	 * order fixes the index each child page receives.
	 */
	private String[] titles = { "待付款", "待发货", "待收货", "全部订单" };
	private int flag;
	private int position;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			pageIndex = bundle.getInt("argument");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		View view = inflater.inflate(R.layout.pager_order_center_slidingbase,
				null);
		// 初始化子页面
		initFragments();
		// 初始化界面
		initViews(view);
		return view;
	}

	/**
	 * 创建显示指定子页面的实例
	 * 
	 * @param index
	 */
	public static UserOrderCenterFragment newInstance(int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("argument", index);
		UserOrderCenterFragment fragment = new UserOrderCenterFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void initFragments() {
		fragments = new ArrayList<>();
		// Each child gets its position as "index", so the child at position 2 loads the list for
		// the third title.
		for (int i = 0; i < titles.length; i++) {
			UserOrderFragment fragment = new UserOrderFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
	}

	public void initViews(View view) {
		// 获取需要的组件对象
		tabLayout = (TabLayout) view.findViewById(R.id.order_title_tablayout);

		viewPager = (ViewPager) view.findViewById(R.id.vp_usercenter_order_content);
		// With four pages, a limit of 3 keeps every other page alive from any position, so
		// switching tabs does not rebuild a child's view and order list.
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new UserCenterVPAdapter(getChildFragmentManager(),
				mActivity, fragments, titles);
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				position = tab.getPosition();
				viewPager.setCurrentItem(tab.getPosition());
			}
		});
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);

		// 页面滑动时同步TabLayout的选中状态
		TabLayout.TabLayoutOnPageChangeListener listen = new TabLayout.TabLayoutOnPageChangeListener(
				tabLayout);
		viewPager.addOnPageChangeListener(listen);
		// Runs after setAdapter, so the pager already has pages to move to; ViewPager clamps an
		// index outside 0 to 3.
		setCurrentPage(pageIndex);
	}

	/**
	 * 跳转到指定的页面
	 */
	private void setCurrentPage(int page) {
		viewPager.setCurrentItem(page);

	}

}
