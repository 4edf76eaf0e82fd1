/*
 * Shows the order management screen as a sliding tab view. Its pages come from an adapter built
 * over this fragment's child fragment manager and three tab titles. A new sliding view is created
 * on each onCreateView call, and its root view is handed to the host.
 */
package com.telveno.android.presenter.fragment.trade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.component.slindingview.SlindingBaseView;
import com.telveno.android.component.slindingview.adapter.BasicAdapter;
import com.telveno.android.viewadapter.trade.MyOrderPartAdapter;

/**
 * 订单管理页，按订单状态分页展示
 */
public class MyOrderFragment extends Fragment {

    private SlindingBaseView slidingView;
    /**
     * The titles go to the adapter in this order, so tab positions 0, 1 and 2 map to these three
     * entries.
     */
    private String[] tabTitles = {"待付款", "待收货", "全部订单"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The anonymous subclass supplies the pager adapter through initAdapter.
        // getChildFragmentManager keeps the tab pages nested under this fragment rather than under
        // the hosting activity.
        slidingView = new SlindingBaseView(getActivity()) {
            @Override
            protected BasicAdapter initAdapter() {
                return new MyOrderPartAdapter(getChildFragmentManager(), tabTitles);
            }
        };
        return slidingView.rootView;
    }
}
