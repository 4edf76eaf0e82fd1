package com.telveno.android.trade;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.trade.OrderClearingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

    @Test
    public void explore() throws Exception {
        Activity login = launch(AccountPasswordLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        settle();
        String tok = com.telveno.android.util.PrefUtil.getString(app, "mtoken", "");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stub.baseUrl() + "rpcshop/cartadd?product_id=1&number=2&mtoken=" + java.net.URLEncoder.encode(tok, "UTF-8")).openConnection();
        System.out.println("add " + new String(c.getInputStream().readAllBytes()));
        c = (java.net.HttpURLConnection) new java.net.URL(stub.baseUrl() + "rpcshop/cartadd?product_id=5&number=1&mtoken=" + java.net.URLEncoder.encode(tok, "UTF-8")).openConnection();
        System.out.println("add " + new String(c.getInputStream().readAllBytes()));
        Activity oc = launch(OrderClearingActivity.class);
        screenshot(oc, "j09-clearing");
        oc.findViewById(R.id.bt_order_clear_result).performClick();
        settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        Activity pay = follow();
        screenshot(pay, "j10-pay");
    }
}
