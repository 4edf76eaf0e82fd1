/*
 * Sets up a screen with a fixed title, a back button that finishes the activity and a
 * pull-to-refresh grid that accepts pulls from both ends. initData adds nothing, so this activity
 * gives the grid no adapter and no refresh listener.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class HotRecommendActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mImgBack;
    private TextView mTvTitle;
    private PullToRefreshGridView mRefreshGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recommend);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.simple_back);
        mTvTitle = (TextView) findViewById(R.id.simple_title);
        mRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pgv_hotrecommand);

        // The activity handles the back button in onClick.
        mImgBack.setOnClickListener(this);

        mTvTitle.setText("热门推荐");
        // BOTH lets the grid be pulled from the top and from the bottom.
        mRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);

    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered, so only that ID does anything.
        switch (v.getId()){
            case R.id.simple_back:
                finish();
                break;
            default:
                break;
        }

    }
}
