/*
 * Shows the member's own QR code screen by inflating member_my_qrcode; it holds no logic or state.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * Description: MyQRCode (自己的二维码)
 */
public class MyQRCode extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_my_qrcode);
    }
}
