/*
 * Shows the static commodity_fragment_brand layout with no data binding or click handling.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;

public class CollectionFragment extends Fragment {
    /**
     * Captured from getActivity on each onCreateView call; null before the first one runs.
     */
    private Activity mActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // A null root means the layout's root attributes are not applied against any parent.
        View view = View.inflate(mActivity, R.layout.commodity_fragment_brand, null);//设置布局
        return view;
    }

}
