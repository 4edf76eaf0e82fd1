/*
 * Inflates the same sort-option layout as ClassifyOrderFragment but registers no listeners, so
 * tapping its rows has no effect.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;

/**
 * 分类列表排序页面
 */
public class ClassifyPublishFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.commodity_fragment_classify_sort, null);
    }
}
