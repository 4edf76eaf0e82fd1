/*
 * Puts the signed-in account's newest unpaid order on the payment method screen with the extras
 * the checkout passes, then tries each pay method and checks what the app shows. After a payment
 * attempt, an order-detail lookup through standIn confirms the order is still waiting for payment.
 * payScreen stores that order in a field, so pay and assertUnpaid work only after it has run. A
 * last test drives the web shell's WeChat pay link and checks the answer that goes back to the
 * page's callback.
 */
package com.telveno.android.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.MainActivity;
import com.telveno.android.presenter.activity.community.BalancePayInfoActivity;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.trade.PaySuccessActivity;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;
import com.telveno.android.webnative.trade.SelectICBCWebActivity;
import com.telveno.android.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** J10: paying an order: every method ends at a stand-in or a bank page, and the order stays unpaid. */
public class PaymentTest extends TradeTest {

    /**
     * Set by payScreen and read by the helpers and tests after it.
     */
    private JSONObject order;

    /** The signed-in user's unpaid order on the payment screen, started as the checkout starts it. */
    private Activity payScreen() throws Exception {
        signIn();
        order = standIn("rpcucenter/orderlist?order_status=1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // Amount, id and number are all passed as strings taken from the order's JSON.
        Intent intent = new Intent(app, SelectPaymentMethodActivity2.class).putExtra("orderCleaning", true)
                .putExtra("order_amount", order.getString("order_amount")).putExtra("order_id", order.getString("order_id"))
                .putExtra("order_sn", order.getString("order_sn")).putExtra("type", "2");
        return launch(SelectPaymentMethodActivity2.class, intent);
    }

    private void pay(Activity screen, String method) {
        // assertTrue fails the test if the method's name isn't shown; settle between the tap and
        // the confirm lets the choice take effect.
        assertTrue(tap(screen.getWindow().getDecorView(), method));
        settle();
        screen.findViewById(R.id.btn_select_sure).performClick();
        settle();
    }

    private void assertUnpaid() throws Exception {
        // An unpaid order has the awaiting-payment status text and a pay_status of 0.
        JSONObject now = standIn("rpcucenter/orderdetail?order_sn=" + order.getString("order_sn")).getJSONObject("data");
        assertEquals("待付款", now.getString("status"));
        assertEquals(0, now.getInt("pay_status"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderWaitsForPayment() throws Exception {
        Activity screen = payScreen();
        screenshot(screen, "j10-methods");
        // The amount is shown as the order's amount string with a ¥ prefix.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("¥" + order.getString("order_amount")));
        pay(screen, "支付宝");
        // The Alipay path ends with a "payment failed" toast.
        waitUntil("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());  // no result screen
        assertUnpaid();

        // Pressing back on an unpaid order brings up a dialog saying the order hasn't been paid.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单尚未支付"));
        // The order is cancelled behind the screen, and the next confirm is refused with the
        // cancelled-order toast.
        standIn("rpcucenter/cancel_order?order_sn=" + order.getString("order_sn"));
        screen.findViewById(R.id.btn_select_sure).performClick();  // a cancelled order takes no payment
        waitUntil("refused", () -> "订单状态为已取消, 不能支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechatBankAndBalanceLeaveTheOrderUnpaid() throws Exception {
        Activity screen = payScreen();
        pay(screen, "微信支付");  // handed to the WeChat stand-in, which answers to the app's WeChat screen: not paid
        Activity answer = follow();
        // The WeChat answer screen finishes by itself after showing its toast.
        assertTrue(answer instanceof WXPayEntryActivity);
        assertTrue(answer.isFinishing());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // Nothing else is started after the WeChat answer, so no result screen follows.
        assertNull(shadowOf(app).getNextStartedActivity());

        pay(screen, "工商银行");
        Activity bank = follow();
        assertTrue(bank instanceof SelectICBCWebActivity);
        // The bank screen's web view gets the URL it last loaded. That page is fetched and read in
        // full using the \A delimiter, and it must name the order number.
        String page = shadowOf((WebView) bank.findViewById(R.id.wb_select_unionpay)).getLastLoadedUrl();
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("订单 " + order.getString("order_sn")));
        }

        pay(screen, "余额支付");
        Activity balance = follow();
        assertTrue(balance instanceof BalancePayInfoActivity);
        ((android.widget.EditText) balance.findViewById(R.id.et_check_sms)).setText("123456");
        ((android.widget.EditText) balance.findViewById(R.id.et_sms_psw)).setText("654321");
        // Both the SMS code and the pay password are filled in before paying.
        balance.findViewById(R.id.tv_paynow).performClick();
        // String.valueOf turns a missing toast into "null" instead of failing on null. startsWith
        // lets the toast carry more text after "payment not completed".
        waitUntil("balance answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付未完成"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertUnpaid();
        Activity detail = launch(UserOrderDetailsActivity.class, new Intent(app, UserOrderDetailsActivity.class).putExtra("order_id", order.getInt("order_id")));
        assertEquals("余额支付", ((android.widget.TextView) detail.findViewById(R.id.tv_order_detail_payType)).getText().toString());  // the method last chosen

        // The success screen, opened directly on this order, still reports it unpaid.
        Activity result = launch(PaySuccessActivity.class, new Intent(app, PaySuccessActivity.class).putExtra("order_sn", order.getString("order_sn")));
        assertTrue(texts(result.getWindow().getDecorView()).contains("订单未支付"));
    }

    /** A web page's WeChat pay gets WeChat's answer through its callback. */
    @Test
    public void webPageWechatPayGetsTheAnswer() throws Exception {
        MainActivity shell = launch(MainActivity.class);  // the web shell
        WebView web = shell.findViewById(R.id.web_view);
        // The web view client receives the js2android link as a page navigation would send it,
        // carrying the prepay id and the name of the page's callback.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js2android://com.telveno.android/tool/WechatPayment?prepayId=wx1&callback=onPay");
        assertTrue(follow() instanceof WXPayEntryActivity);
        // The answer from the WeChat screen goes back to the page as a javascript URL that calls
        // onPay with a JSON object of code and errCode.
        assertEquals("javascript:onPay({\"code\":0,\"errCode\":-2})", shadowOf(web).getLastLoadedUrl());
    }
}
