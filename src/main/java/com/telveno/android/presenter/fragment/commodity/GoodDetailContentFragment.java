/*
 * Builds the lower tab area of the goods detail page as a sliding view whose adapter is made from
 * the child fragment manager and the titles set beforehand.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.component.slindingview.SlindingBaseViewForScollerView;
import com.telveno.android.component.slindingview.adapter.BasicAdapter;
import com.telveno.android.viewadapter.commodity.GoodsDetailContentAdapter;

/**
 * 商品详情页下部的标签页(详情, 参数, 品牌, 评论), 嵌在滚动视图中.
 */
public class GoodDetailContentFragment extends Fragment {

    private String[] tabTitles;

    /**
     * Call this before onCreateView; the adapter takes whatever array the field holds when it is
     * created.
     */
    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SlindingBaseViewForScollerView slidingView = new SlindingBaseViewForScollerView(getActivity()) {
            @Override
            protected BasicAdapter initAdapter() {
                // The child fragment manager makes any fragments the adapter adds belong to this
                // fragment rather than to the activity.
                return new GoodsDetailContentAdapter(getChildFragmentManager(), tabTitles);
            }
        };
        return slidingView.rootView;
    }
}
