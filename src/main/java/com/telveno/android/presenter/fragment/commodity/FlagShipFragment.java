/*
 * Returns a single large text view in the selected text color as its content, and when created
 * fills a list field with ten numbered store labels.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.commodity.BrandFlagShipAdapter;

import java.util.ArrayList;

public class FlagShipFragment extends Fragment {

    private BrandFlagShipAdapter adapter;
    private Activity mActivity;
    private ArrayList list;

    public FlagShipFragment() {
        list = new ArrayList();
    }

    /**
     * Appends instead of replacing, so every call adds ten more labels, with suffixes 0 through 9,
     * to the list created in the constructor.
     */
    public void initData() {
        for (int i = 0; i < 10; i++) {
            list.add("旗舰店" + i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("FragShipFragment", "FragShipFragment---创建了");
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        TextView root = new TextView(mActivity);
        root.setText("mActivity");

        // The size is in scaled pixels, the unit that setTextSize(float) uses by default.
        root.setTextSize(36);
        root.setTextColor(getResources().getColor(R.color.textview_select));
        return root;
    }
}
