package com.telveno.android.presenter.fragment.commodity;

import android.support.v4.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class FlagShipStoreFragment extends Fragment {


    /**
     * The framework re-creates fragments through this constructor on restore.
     */
    public FlagShipStoreFragment() {
        // Required empty public constructor
    }

}
