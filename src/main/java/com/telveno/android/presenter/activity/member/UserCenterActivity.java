/*
 * Serves as a personal user center whose icons and rows open other member screens. initUI finds
 * seven views and registers this activity as the click listener on each. onClick then starts
 * AccountSettingActivity, UserCollectStoreActivity or UserWaitCommentActivity, depending on the id
 * of the clicked view.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 个人用户中心
 */
public class UserCenterActivity extends BaseActivity implements android.view.View.OnClickListener{


    private LinearLayout ll_user_collection_goods/*收藏商品*/,ll_user_collection_store /*收藏门店*/,ll_third_party_accont;
    private TextView tv_login_rigist_user_center;
    private ImageView iv_user_setting;
    private RelativeLayout rl_user_center_evaluate;
    private RelativeLayout rl_user_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_fragment_user_center);
        initUI();

    }

    /**
     * 初始化界面
     */
    private void initUI() {
        tv_login_rigist_user_center = (TextView) findViewById(R.id.tv_login_rigist_user_center);
        iv_user_setting = (ImageView) findViewById(R.id.iv_user_setting);
        rl_user_center_evaluate = (RelativeLayout) findViewById(R.id.rl_user_center_evaluate);
        rl_user_balance = (RelativeLayout) findViewById(R.id.rl_user_balance);
        // The goods row is looked up by R.id.ll_user_collection, an id that does not match the
        // field name.
        ll_user_collection_goods = (LinearLayout) findViewById(R.id.ll_user_collection);
        ll_user_collection_store = (LinearLayout) findViewById(R.id.ll_user_collection_store);
        ll_third_party_accont = (LinearLayout) findViewById(R.id.ll_third_party_accont);

        // All seven views share this one listener, so onClick tells them apart only by getId.
        iv_user_setting.setOnClickListener(this);
        tv_login_rigist_user_center.setOnClickListener(this);
        ll_user_collection_goods.setOnClickListener(this);
        ll_user_collection_store.setOnClickListener(this);
        ll_third_party_accont.setOnClickListener(this);
        rl_user_center_evaluate.setOnClickListener(this);
        rl_user_balance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
            // Each case starts a new screen without calling finish, so the user center stays on
            // the back stack underneath. Ids without a case, such as the balance row or the login
            // label, fall through to default.
            switch (v.getId()) {
                case R.id.iv_user_setting:{
                    Intent intent = new Intent(this, AccountSettingActivity.class);
                    startActivity(intent);
                }
                break;
                case R.id.ll_user_collection_store:{
                    Intent intent = new Intent(this, UserCollectStoreActivity.class);
                    startActivity(intent);
                }
                break;
                case R.id.rl_user_center_evaluate:{
                    Intent intent = new Intent(this, UserWaitCommentActivity.class);
                    startActivity(intent);
                }
                break;

                default:
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
