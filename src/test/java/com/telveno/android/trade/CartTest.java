package com.telveno.android.trade;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends AppTest {

    @Test
    public void addFromGoodsDetailThenCart() throws Exception {
        Activity login = launch(AccountPasswordLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        String tok = com.telveno.android.util.PrefUtil.getString(app, "mtoken", "");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stub.baseUrl() + "rpcshop/cartadd?product_id=1&number=2&mtoken=" + java.net.URLEncoder.encode(tok, "UTF-8")).openConnection();
        System.out.println("add " + new String(c.getInputStream().readAllBytes()));
        Activity cart = launch(ShoppingCartActivity.class);
        screenshot(cart, "j08-cart");
        android.widget.TextView price = cart.findViewById(R.id.tv_shopping_cart_result_price);
        System.out.println("price " + price.getText());
        cart.findViewById(R.id.bt_shopping_bag_plus).performClick();
        settle();
        System.out.println("price " + price.getText() + " toast " + ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.bt_shopping_bag_minus).performClick();
        settle();
        System.out.println("price " + price.getText() + " toast " + ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.bt_shopping_bag_minus).performClick();
        settle();
        System.out.println("price " + price.getText() + " toast " + ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.cb_shopping_cart_inside).performClick();
        settle();
        System.out.println("price " + price.getText() + " toast " + ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.tv_shopping_cart_edit).performClick();
        settle();
        cart.findViewById(R.id.cb_shopping_cart_inside).performClick();
        cart.findViewById(R.id.bt_shopping_cart_delete).performClick();
        settle();
        System.out.println("dialog " + ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_sure).performClick();
        settle();
        screenshot(cart, "j08-cart2");
    }
}
