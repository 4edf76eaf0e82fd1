/*
 * Menu of extra member features. Of the five rows handled in onClick, the password and
 * fashion-people rows open screens directly. The share and gift-exchange rows first post a request
 * through RequestManager with this activity as listener. Both replies arrive in onRequestSuccess
 * and are told apart by REQUEST_MORE and REQUEST_CPS_CHECK. The "user_id" intent extra is kept
 * only for opening FashionerHomeActivity.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberMoreWonderfulData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.model.member.MemberMoreWonderful;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.ShareNoCpsUserActivity;
import com.telveno.android.webnative.app.UrlManager;

public class MoreWonderfulActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    /**
     * The request codes are echoed back in the callbacks, which is how one listener routes two
     * different replies.
     */
    private static final int REQUEST_MORE = 0;
    private static final int REQUEST_CPS_CHECK = 1;
    private RelativeLayout backLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout giftExchangeLayout;
    private RelativeLayout fashionLayout;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_wonderful);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        // Null when the starting intent has no "user_id" extra; it is forwarded unchanged.
        mUserId = getIntent().getStringExtra("user_id");
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        giftExchangeLayout.setOnClickListener(this);
        fashionLayout.setOnClickListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        giftExchangeLayout = (RelativeLayout) findViewById(R.id.rl_gift_exchange);
        fashionLayout = (RelativeLayout) findViewById(R.id.rl_fashion_people);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_password:
                startActivity(new Intent(this,UserSecretCodeActivity.class));
                break;
            case R.id.rl_share:
                requestCpsCheck();
                break;
            case R.id.rl_gift_exchange:
                requestMoreData();
                break;
            case R.id.rl_fashion_people:
                startActivity(new Intent(this,FashionerHomeActivity.class).putExtra("user_id",mUserId));
        }
    }

    private void requestCpsCheck() {
        LoadingDialog.show();
        // Uses the plain ResultParser, since only the result code decides which share screen
        // opens.
        RequestManager.getInstance().request(REQUEST_CPS_CHECK,"post", "rpccps/check_cps_user", RequestParameterFactory.getInstance().commonOnlyI(),new ResultParser(), this);
    }

    public void requestMoreData() {
        LoadingDialog.show();
        // onRequestSuccess casts result.getData() to MemberMoreWonderfulData, which depends on the
        // MemberMoreWonderful parser given here.
        RequestManager.getInstance().request(REQUEST_MORE,"post", "rpcucenter/ucenter_more", RequestParameterFactory.getInstance().commonOnlyI(),new MemberMoreWonderful(), this);
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_MORE:
                // Only "ok" replies are acted on. A uri without a title goes to handlerUrl, a uri
                // with a title opens a titled web view, and a null uri does nothing.
                if (result.getResult_code().equals("ok")) {
                    MemberMoreWonderfulData data = (MemberMoreWonderfulData) result.getData();
                    String title = data.getTitle();
                    String uri = data.getUri();
                    if (uri != null && title == null) {
                        UrlManager.getInstance().handlerUrl(uri);
                    } else if (uri != null && title != null) {
                        if (uri != null) {
                            UrlManager.getInstance().handlerUrlDataWebView(uri, title);
                        }
                    }
                }

                break;
            case REQUEST_CPS_CHECK:
                // Any code other than "ok" is treated as a non-CPS user and opens
                // ShareNoCpsUserActivity.
                if (result.getResult_code().equals("ok")) {
                    startActivity(new Intent(this,ShareCpsUserActivity.class));
                }else{
                    startActivity(new Intent(this,ShareNoCpsUserActivity.class));
                }
                break;
        }

    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // An error only hides the dialog, so no share or gift screen opens.
        LoadingDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.hide();
    }
}
