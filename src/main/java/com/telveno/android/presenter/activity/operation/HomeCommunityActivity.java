/*
 * Hosts HomeCommunityFragment in the fl_brand container. The intent's "type" extra is passed
 * through the fragment's static mType before any fragment exists.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.HomeCommunityFragment;

public class HomeCommunityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        FragmentManager fragmentManager = getSupportFragmentManager();
        HomeCommunityFragment.mType = type;
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and it reads the mType set just above.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fl_brand, new HomeCommunityFragment()).commit();
        }
    }
}
