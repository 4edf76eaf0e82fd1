/*
 * Confirms or declines a QR-code login: the scanned code arrives in the "param" extra, and a scan
 * request is sent as soon as the screen opens. The user then taps confirm or cancel, which posts
 * an authorization request carrying the same code and an agree flag. The authorization reply shows
 * a toast and closes the screen, while the scan reply only hides the loading dialog. onResume
 * separately refreshes the cart badge on the shopping-bag icon.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.operation.HomeAdImageParser;
import com.telveno.android.presenter.activity.app.BaseActivity;

public class ScanCodeLoginActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    private ImageView mIvBack, shoppingBagButton;
    private TextView commitButton;
    private TextView cancelButton;
    private BadgeView cartBadge;


    private static final int REQUEST_SCAN_CODE = 0;
    private static final int REQUEST_AUTHORIZATION = 1;

    /**
     * Read once in initData and sent in both requests; it is null if the intent has no "param"
     * extra.
     */
    private String qrCodeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_login);
        initViews();
        initListener();
        initData();
    }
    private void initViews() {
        mIvBack =(ImageView) findViewById(R.id.iv_back);
        shoppingBagButton = (ImageView) findViewById(R.id.iv_shopping_bag);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        shoppingBagButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initData(){
        qrCodeParam = getIntent().getStringExtra("param");
        requestScanCode();
    }

    private void requestScanCode() {
        //请求扫码数据
        LoadingDialog.show();
        // onRequestSuccess has no case for REQUEST_SCAN_CODE, so this reply only hides the loading
        // dialog.
        RequestManager.getInstance().request(
                REQUEST_SCAN_CODE,
                "post",
                "rpcuser/qrloginscancode",
               RequestParameterFactory.getInstance().withQrCode(qrCodeParam),
                new HomeAdImageParser(),
                this);

    }

    /**
     * agree is "1" from the confirm button and "0" from the cancel button.
     */
    private void requestAuthorization(String agree) {
        //请求授权
        LoadingDialog.show();
        RequestManager.getInstance().request(
                REQUEST_AUTHORIZATION,
                "post",
                "rpcuser/qrloginauthorization",
                RequestParameterFactory.getInstance().withQrCodeAgree(qrCodeParam,agree),
                new HomeAdImageParser(),
                this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The badge is created lazily on the first callback and reused. Counts above 9 read "9+",
        // so 12 shows "9+" and 3 shows "3"; a count of 0 hides it.
        AppUtil.getCartCount(this, new AppUtil.CartNumCallback() {
            @Override
            public void onCartCount(int count) {
                if (cartBadge == null){
                    cartBadge = new BadgeView(ScanCodeLoginActivity.this, shoppingBagButton);
                    cartBadge.setTextSize(Float.parseFloat("10"));
                }
                if (count != 0) {
                    if (count > 9) {
                        cartBadge.setText("9+");
                    } else {
                        cartBadge.setText(count + "");
                    }
                    cartBadge.show();
                } else {
                    cartBadge.hide();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                requestAuthorization("1");
                break;
            case R.id.tv_cancel:
                requestAuthorization("0");
                break;
            case R.id.iv_shopping_bag:
                startActivity(new Intent(this, NewShoppingCartActivity.class));
                break;
        }
    }

    @Override
    public void onRequestStart(int what) {

    }

    @Override
    public void onRequestSuccess(int what, int responseCode, Result<?> result) {
        // Every reply hides the loading dialog first, so REQUEST_SCAN_CODE replies still clear it.
        LoadingDialog.hide();
        switch (what) {
            case REQUEST_AUTHORIZATION:
                LoadingDialog.hide();
                // An "ok" result shows a fixed success toast; anything else shows the server's
                // message. The screen finishes in both cases, for confirm and decline alike.
                if ("ok".equals(result.getResult_code())){
                    ToastUtil.show(this,"授权成功");
                }else {
                    ToastUtil.show(this,result.getResult_msg());
                }
                finish();
                break;
        }
    }

    @Override
    public void onRequestError(int what, Throwable e) {
        // Errors only hide the loading dialog, so the screen stays open and the user can tap
        // again, resending the request.
        LoadingDialog.hide();
    }
}
