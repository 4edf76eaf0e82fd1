/*
 * Shows a tab bar linked to a ViewPager whose pages come from MyFunctionTabLayoutAdapter.
 * onCreateView inflates the layout once, binds the two views with ButterKnife, then initUI builds
 * the adapter and links tabs to pager. initData then hands the adapter three status entries coded
 * "0", "1" and "2". The pager ignores touch, so the page changes only when a tab is chosen.
 */
package com.telveno.android.presenter.fragment.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.viewadapter.community.MyFunctionTabLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFunctionTabFragment extends Fragment {
    private static final String TYPE_ID_KEY ="type_id";
    private View view;
    private MyFunctionTabLayoutAdapter adapter;
    /**
     * Reused across view re-creation. initData clears it before refilling.
     */
    private List<CommunityMyVideoStatusData> statusList = new ArrayList<>();
    private FunctionOrdersListActivity activity;
    private String typeId;

    @Bind(R.id.tab_function_orders)TabLayout mTabLayout;
    @Bind(R.id.vp_function_orders)ViewPager mViewPager;

    public static MyFunctionTabFragment newInstance(){
        return new MyFunctionTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast in onCreate, so the host must be a FunctionOrdersListActivity. It is also passed to
        // the tab adapter.
        activity = (FunctionOrdersListActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept, but it is bound on every call because onDestroyView unbinds the
        // fields.
        if (view == null) {
            view = View.inflate(activity, R.layout.fragment_function_orders, null);
        }
        ButterKnife.bind(this, view);
        initUI();
        initData();
        return view;
    }

    private void initUI() {
        // The adapter gets the child fragment manager, so any fragments it manages are nested in
        // this fragment.
        adapter = new MyFunctionTabLayoutAdapter(getChildFragmentManager(),activity);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //设置预加载数
        mViewPager.setOffscreenPageLimit(1);
        //设置ViewPager不能滑动
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so swiping never moves the pager.
                return true;
            }
        });

    }

    private void initData() {
        // Without the clear, each re-created view would add another three entries to the kept
        // list.
        if (statusList != null && statusList.size() > 0) {
          statusList.clear();
        }
        statusList.add(new CommunityMyVideoStatusData("待审核", "0"));
        statusList.add(new CommunityMyVideoStatusData("进行中", "1"));
        statusList.add(new CommunityMyVideoStatusData("已结束", "2"));
        // Must run after initUI, which creates the adapter.
        adapter.setStatusList(statusList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; onCreateView binds them again.
        ButterKnife.unbind(this);
    }
}
