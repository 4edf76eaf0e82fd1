/*
 * Exercises the order checkout screen and the screens it opens: address list, coupons, delivery or
 * store pickup, pay method, balance, recipient identities and the company invoice form. Most tests
 * put goods in the signed-in account's cart through standIn calls and open OrderClearingActivity.
 * They then work a child screen inside a use lambda and read back the checkout's amount and texts.
 * Tests that submit then fetch the newest unpaid order from the order list through standIn and
 * compare its fields. Amounts are compared as displayed strings, so the currency sign and the two
 * decimals are part of each check.
 */
package com.telveno.android.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.operation.OrderInvoiceActivity;
import com.telveno.android.presenter.activity.trade.OrderClearingActivity;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J09: checkout of the cart: address, delivery, coupon, balance, the real-name check, and the order it submits. */
public class CheckoutTest extends TradeTest {

    /**
     * Signs in, adds one of the given product to the account's cart with a standIn call, and opens
     * checkout on it.
     */
    private Activity checkout(String productId) throws Exception {
        signIn();
        standIn("rpcshop/cartadd?number=1&product_id=" + productId);
        return launch(OrderClearingActivity.class);
    }

    /**
     * Reads the amount still to pay as the checkout shows it, sign included, for example
     * "¥3299.00".
     */
    private static String toPay(Activity checkout) {
        return ((TextView) checkout.findViewById(R.id.tv_order_clear_willprice)).getText().toString();
    }

    @Test
    public void checkoutWithAnotherAddressAndACouponSubmitsTheOrder() throws Exception {
        Activity checkout = checkout("3");
        // Product 3 costs 3299.00 before any coupon or balance is applied.
        assertEquals("¥3299.00", toPay(checkout));
        checkout.findViewById(R.id.rl_order_clear_address).performClick();
        // The address list shows each row's place joined with dashes; tapping that text picks the
        // address and returns to checkout. assertTrue fails the test if no such row is shown.
        use(checkout, list -> assertTrue(tap(list.getWindow().getDecorView(), "上海市-上海市-徐汇区-8 River Road")));
        // Back on checkout, the same place is shown with its parts run together.
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("上海市上海市徐汇区8 River Road"));

        checkout.findViewById(R.id.rl_order_clear_cash_coupon).performClick();
        use(checkout, coupons -> {
            assertTrue(coupons.findViewById(R.id.tv_right_label2).isShown());  // the unusable coupons' tab
            ListView usable = coupons.findViewById(R.id.lv_usable_coupon);
            // Position 1 of the usable list is clicked, and the trailing comment names the coupon
            // it hits: 300 off an order of 3000 or more.
            usable.performItemClick(null, 1, 0);  // 满3000减300
            coupons.findViewById(R.id.tv_usable_main).performClick();
        });
        // 3299.00 − 300.00 = 2999.00.
        assertEquals("¥2999.00", toPay(checkout));
        screenshot(checkout, "j09-checkout");
        assertEquals("¥3299.00", toPay(launch(OrderClearingActivity.class)));  // a checkout opened anew takes no coupon

        // settle lets the submit finish, so that the payment screen has been started before it is
        // followed.
        checkout.findViewById(R.id.bt_order_clear_result).performClick();
        settle();
        Activity pay = follow();
        assertTrue(pay instanceof SelectPaymentMethodActivity2);
        // The amount passed to the payment screen has no currency sign, unlike the checkout's own
        // label.
        assertEquals("2999.00", pay.getIntent().getStringExtra("order_amount"));
        // The first entry of the unpaid-order list (status 1) is taken as the order just
        // submitted.
        JSONObject order = standIn("rpcucenter/orderlist?order_status=1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(pay.getIntent().getStringExtra("order_sn"), order.getString("order_sn"));
        assertEquals("8 River Road", order.getString("receiver_address"));
        assertEquals("300.00", order.getString("bonus_price"));
        // After the order is made, the cart check reports that no goods are left.
        assertEquals(0, standIn("rpcshop/checkcarthave").getJSONObject("data").getInt("ishave"));
        Activity detail = launch(UserOrderDetailsActivity.class, new Intent(app, UserOrderDetailsActivity.class).putExtra("order_id", order.getInt("order_id")));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("|商品总额|3299.00|优惠券|¥300.00|实付款|¥2999.00|"));  // 我的订单's detail: the coupon taken
    }

    @Test
    public void aFirstAddressAddedAtCheckoutShowsItsPhoneAndPlace() throws Exception {
        signIn("13800000002", "abc12345");  // Chen Hao: no address yet
        // Without a saved address, checkout shows an add-address prompt instead of the address
        // block.
        standIn("rpcshop/cartadd?number=1&product_id=1");
        Activity checkout = launch(OrderClearingActivity.class);
        checkout.findViewById(R.id.tv_order_clear_addr).performClick();  // 请添加收货地址
        // The address is created through standIn rather than the form, with numeric region codes
        // for province, city and district.
        standIn("rpcshop/add_address?receiver_name=Chen%20Hao&mobile_phone=13800000002&receiver_address=3%20Lake%20Road"
                + "&receiver_province=110000&receiver_city=110100&receiver_district=110101");  // added on the list's 新增收货地址
        // Tapping the new row by its recipient name selects it.
        use(checkout, list -> assertTrue(tap(list.getWindow().getDecorView(), "Chen Hao")));
        // The checkout block shows the recipient caption, the phone number and the full place with
        // the region names resolved from the codes.
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("|收货人：Chen Hao|13800000002|北京市北京市东城区3 Lake Road|"));
    }

    @Test
    public void eachStoresDeliveryShowsOnItsOwnStore() throws Exception {
        signIn();
        // Products 1 and 2 belong to two different stores, so checkout shows two store blocks.
        standIn("rpcshop/cartadd?number=1&product_id=1");  // Central Plaza Store's scarf, then Riverside Store's bag
        standIn("rpcshop/cartadd?number=1&product_id=2");
        Activity checkout = launch(OrderClearingActivity.class);
        // A lookup by id from the activity returns the first matching row, so this opens delivery
        // for the first store only.
        checkout.findViewById(R.id.rl_order_clear_Courier).performClick();  // the first store's
        use(checkout, delivery -> {
            // Home delivery needs a time. The time dialog's commit is clicked without picking one,
            // which accepts what it offers first.
            tap(delivery.getWindow().getDecorView(), "送货上门");
            delivery.findViewById(R.id.rl_select_delivery_time).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_selectDeliveryDialog_commit).performClick();
            delivery.findViewById(R.id.bt_select_address_method_sure).performClick();
        });
        String shown = texts(checkout.getWindow().getDecorView());
        // Only the first store changes. The second store keeps the default express, which shows
        // that each store's choice is held separately.
        assertTrue(shown, shown.contains("|Central Plaza Store|共1件|配送方式|送货上门|") && shown.contains("|Riverside Store|共1件|配送方式|普通快递|"));
    }

    /** On the delivery screen: 专柜自提 at the store of that city, with the first time offered, confirmed. */
    private void pickUpAt(Activity delivery, String city, String store) {
        // Store pickup is chosen first; its place and time rows then set the pickup store and
        // time.
        tap(delivery.getWindow().getDecorView(), "专柜自提");
        delivery.findViewById(R.id.rl_select_arayacak_place).performClick();
        // The store dialog opens after the click, so it is looked up only once settle has run.
        settle();
        android.app.Dialog stores = ShadowDialog.getLatestDialog();
        assertTrue(tap(stores.getWindow().getDecorView(), city));
        // Tapping a city reloads the dialog's store list, so the store is tapped only after
        // settle.
        settle();
        assertTrue(tap(stores.getWindow().getDecorView(), store));
        stores.findViewById(R.id.tv_commit_goods_detail_store).performClick();
        delivery.findViewById(R.id.rl_select_arayacak_time).performClick();
        // The time dialog is committed without a pick, taking the first time it offers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_selectDeliveryDialog_commit).performClick();
        delivery.findViewById(R.id.bt_select_address_method_sure).performClick();
        // Confirming closes the delivery screen and returns its choice to checkout.
        settle();
    }

    @Test
    public void theSecondStoresPickupStoreGoesWithTheOrder() throws Exception {
        signIn();
        standIn("rpcshop/cartadd?number=1&product_id=1");  // Central Plaza Store's scarf by express, Riverside Store's bag picked up
        standIn("rpcshop/cartadd?number=1&product_id=2");
        // Child 4 of the goods container holds the second store's block. Its own courier row is
        // clicked because an activity-wide lookup would find the first store's row instead.
        Activity checkout = launch(OrderClearingActivity.class);
        ((android.view.ViewGroup) checkout.findViewById(R.id.ll_orderclear_goodsInfo)).getChildAt(4).findViewById(R.id.rl_order_clear_Courier).performClick();
        use(checkout, delivery -> pickUpAt(delivery, "上海市", "Riverside Store"));
        checkout.findViewById(R.id.bt_order_clear_result).performClick();
        settle();
        // The newest unpaid order is the one just submitted, and its id opens the member order
        // detail.
        int id = standIn("rpcucenter/orderlist?order_status=1").getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("order_id");
        Activity detail = launch(UserOrderDetailsActivity.class, new Intent(app, UserOrderDetailsActivity.class).putExtra("order_id", id));
        detail.findViewById(R.id.ll_detail_order_delivery).performClick();  // 配送方式: 专柜自提
        // The screen opened from the detail's delivery row shows the second store, so the pickup
        // store chosen for that block was saved with the order.
        assertTrue(texts(follow().getWindow().getDecorView()).contains("|Riverside Store|"));
    }

    @Test
    public void deliveryNeedsATimeAndShowsOnTheCheckout() throws Exception {
        Activity checkout = checkout("1");
        // Express is the delivery shown before anything is chosen.
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("配送方式|普通快递|"));
        checkout.findViewById(R.id.rl_order_clear_Courier).performClick();
        use(checkout, delivery -> {
            tap(delivery.getWindow().getDecorView(), "送货上门");
            // Confirming home delivery without a time is refused with a toast, and the delivery
            // screen stays open for the time to be picked.
            delivery.findViewById(R.id.bt_select_address_method_sure).performClick();
            assertEquals("请选择送货时间", ShadowToast.getTextOfLatestToast());
            delivery.findViewById(R.id.rl_select_delivery_time).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_selectDeliveryDialog_commit).performClick();
            delivery.findViewById(R.id.bt_select_address_method_sure).performClick();
        });
        // Once a time is set, checkout shows home delivery.
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("配送方式|送货上门|"));
    }

    @Test
    public void pickupAtAStoreShowsAndTheLastDeliveryChosenGoesWithTheOrder() throws Exception {
        Activity checkout = checkout("1");
        // The delivery screen is opened a second time to replace the pickup with express.
        checkout.findViewById(R.id.rl_order_clear_Courier).performClick();
        use(checkout, delivery -> pickUpAt(delivery, "北京市", "Central Plaza Store"));
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("配送方式|专柜自提|"));
        checkout.findViewById(R.id.rl_order_clear_Courier).performClick();
        Activity express = use(checkout, delivery -> {
            tap(delivery.getWindow().getDecorView(), "普通快递");
            // Express has its own time row, separate from the home-delivery row used elsewhere.
            delivery.findViewById(R.id.rl_deliver_time).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_selectDeliveryDialog_commit).performClick();
            delivery.findViewById(R.id.bt_select_address_method_sure).performClick();
        });
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("配送方式|普通快递|"));
        // The delivery screen returns a SelectDeliveryBean inside the "delivery" bundle of its
        // result intent. Its type name is read straight from that result.
        assertEquals("普通快递", ((com.telveno.android.data.trade.bean.SelectDeliveryBean) shadowOf(express).getResultIntent()
                .getBundleExtra("delivery").getSerializable("selectDeliveryBean")).getDelivery_type_name());  // the type chosen, not the last listed
        checkout.findViewById(R.id.bt_order_clear_result).performClick();
        settle();
        JSONObject order = standIn("rpcucenter/orderlist?order_status=1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The submitted order carries express, the last delivery chosen, not the earlier store
        // pickup.
        assertEquals("普通快递", order.getString("delivery_type_name"));
    }

    @Test
    public void payMethodChosenAtCheckoutShowsOnItAndGoesWithTheOrder() throws Exception {
        Activity checkout = checkout("1");
        assertEquals("支付宝", ((TextView) checkout.findViewById(R.id.tv_order_paymethold_select)).getText().toString());  // the order's method until another is chosen
        checkout.findViewById(R.id.rl_order_clear_pay_method).performClick();
        // Tapping the method name picks it and returns to checkout.
        use(checkout, methods -> assertTrue(tap(methods.getWindow().getDecorView(), "微信支付")));
        assertEquals("微信支付", ((TextView) checkout.findViewById(R.id.tv_order_paymethold_select)).getText().toString());
        checkout.findViewById(R.id.bt_order_clear_result).performClick();
        settle();
        // The order list's pay_method field holds the method picked on checkout.
        assertEquals("微信支付", standIn("rpcucenter/orderlist?order_status=1").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("pay_method"));
    }

    @Test
    public void balanceNeedsThePayPasswordAndStaysWithinTheBalance() throws Exception {
        Activity checkout = checkout("3");
        checkout.findViewById(R.id.rl_order_clear_balance_pay).performClick();
        use(checkout, balance -> {
            EditText amount = balance.findViewById(R.id.et_user_balance), password = balance.findViewById(R.id.et_user_balance_pwd);
            // 600 is more than the available balance.
            amount.setText("600");  // 500.00 left
            password.setText("654321");
            balance.findViewById(R.id.bt_user_balance_sure).performClick();
            // The over-balance toast is read right after the click without a wait, so this check
            // happens before any password is checked.
            assertEquals("您输入的余额超过了您的可用余额", ShadowToast.getTextOfLatestToast());
            amount.setText("200");
            password.setText("123456");
            balance.findViewById(R.id.bt_user_balance_sure).performClick();
            // A wrong pay password is refused only after a round trip, hence the wait.
            waitUntil("refused", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
            password.setText("654321");
            balance.findViewById(R.id.bt_user_balance_sure).performClick();
            // The right password makes the balance screen finish, which is how the amount returns
            // to checkout.
            waitUntil("taken", balance::isFinishing);
        });
        // 3299.00 − 200.00 = 3099.00 still to pay.
        assertEquals("¥3099.00", toPay(checkout));
        assertEquals("已使用200元", ((TextView) checkout.findViewById(R.id.tv_order_clear_balance_pay)).getText().toString());
        assertEquals("未使用", ((TextView) launch(OrderClearingActivity.class).findViewById(R.id.tv_order_clear_balance_pay)).getText().toString());  // a checkout opened anew uses none
        checkout.findViewById(R.id.bt_order_clear_result).performClick();
        settle();
        // 500.00 − 200.00 = 300.00 left once the order is submitted.
        assertEquals("300.00", standIn("rpcucenter/account").getJSONObject("data").getString("user_money"));  // the 200 used left the balance
        int id = standIn("rpcucenter/orderlist?order_status=1").getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("order_id");
        Activity detail = launch(UserOrderDetailsActivity.class, new Intent(app, UserOrderDetailsActivity.class).putExtra("order_id", id));
        // The order is cancelled from its detail page, and the cancel needs its confirmation
        // dialog.
        detail.findViewById(R.id.btn_order_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_cancel_sure).performClick();
        settle();
        assertEquals("500.00", standIn("rpcucenter/account").getJSONObject("data").getString("user_money"));  // and came back with the order cancelled
    }

    @Test
    public void aBalanceThatIsNoNumberIsRefused() throws Exception {
        Activity checkout = checkout("3");
        checkout.findViewById(R.id.rl_order_clear_balance_pay).performClick();
        Activity balance = follow();
        ((EditText) balance.findViewById(R.id.et_user_balance)).setText(".");
        ((EditText) balance.findViewById(R.id.et_user_balance_pwd)).setText("654321");
        // "." alone is no amount, so it is refused before the password is looked at.
        balance.findViewById(R.id.bt_user_balance_sure).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so no amount goes back to checkout.
        assertFalse(balance.isFinishing());
    }

    @Test
    public void overseasGoodsNeedTheRecipientsIdentity() throws Exception {
        // Product 5 is goods that customs checks, so checkout asks for the recipient's identity.
        Activity checkout = checkout("5");
        // An identity is added through standIn after checkout is open, and the checkout still
        // shows its prompt because nothing has been picked yet.
        standIn("rpcshop/add_authentication?real_name=Lin%20Yue&card_number=110101199005011234");
        assertEquals("海关验证商品需要添加身份信息", ((TextView) checkout.findViewById(R.id.textView_consignee_message)).getText().toString());
        checkout.findViewById(R.id.bt_order_clear_result).performClick();
        // Submitting without a picked identity is refused with the customs toast.
        waitUntil("refused", () -> "海关验证商品需要添加收件人身份信息".equals(ShadowToast.getTextOfLatestToast()));

        checkout.findViewById(R.id.rl_order_clear_consignee_message).performClick();
        use(checkout, identities -> {
            ListView list = ((PullToRefreshListView) identities.findViewById(R.id.rlv_realname_authentication)).getRefreshableView();
            // The list fills after a load, and its header views come first, so the wait is for at
            // least one real row.
            waitUntil("identities", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
            // The row's view is built through the adapter to reach its edit icon, which the list
            // itself may not have laid out yet.
            list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_real_name_card_compile).performClick();
            Activity edit = follow();  // its edit: a 10-digit number is refused with a message
            ((EditText) edit.findViewById(R.id.et_id_ident)).setText("1101011990");
            // A 10-digit number is too short for an identity card, so saving is refused.
            edit.findViewById(R.id.but_ident).performClick();
            waitUntil("refused", () -> "请填写正确的姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()));
            // Back on the list, the first row after the headers is picked for the order.
            list.performItemClick(null, list.getHeaderViewsCount(), 0);
        });
        // The checkout now shows the picked identity's name in place of the prompt.
        assertEquals("Lin Yue", ((TextView) checkout.findViewById(R.id.textView_consignee_message)).getText().toString());
        assertEquals(android.view.View.VISIBLE, checkout.findViewById(R.id.tv_order_clear_consignee_message).getVisibility());  // its caption too
        checkout.findViewById(R.id.rl_order_clear_address).performClick();  // another address asks for the identity again, without the last one's card
        use(checkout, list -> assertTrue(tap(list.getWindow().getDecorView(), "上海市-上海市-徐汇区-8 River Road")));
        // After the address change only the prompt text remains; the name and card fields are
        // empty.
        assertEquals("海关验证商品需要添加身份信息||", texts(checkout.findViewById(R.id.rl_order_clear_consignee_message)));
        checkout.findViewById(R.id.rl_order_clear_consignee_message).performClick();
        // Position 1 assumes the list has exactly one header before its first identity.
        use(checkout, identities -> ((PullToRefreshListView) identities.findViewById(R.id.rlv_realname_authentication)).getRefreshableView().performItemClick(null, 1, 0));
        checkout.findViewById(R.id.bt_order_clear_result).performClick();
        settle();
        // With an identity picked, the submit goes through to the payment screen.
        assertTrue(follow() instanceof SelectPaymentMethodActivity2);
    }

    @Test
    public void companyInvoiceNeedsANameAndAValidTaxpayerNumber() {
        Activity invoice = launch(OrderInvoiceActivity.class);
        // tv_good_detail is clicked before tv_company switches the invoice to a company one.
        invoice.findViewById(R.id.tv_good_detail).performClick();
        invoice.findViewById(R.id.tv_company).performClick();
        invoice.findViewById(R.id.tv_commit).performClick();
        // Committing with no company name is refused first.
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.et_remarks_top)).setText("Telveno Ltd");
        EditText number = invoice.findViewById(R.id.et_remarks_middle);
        for (String bad : new String[]{"9111000012345", "91110000ABCDEF12-4"}) {  // 13 long; 18 long with a dash
            // Resetting toasts makes each assertion read the toast from its own commit.
            ShadowToast.reset();
            number.setText(bad);
            invoice.findViewById(R.id.tv_commit).performClick();
            assertEquals("请输入正确的纳税人识别号", ShadowToast.getTextOfLatestToast());
        }
        // 18 characters, letters and digits only, pass the taxpayer number check.
        number.setText("91110000ABCDEF1234");
        invoice.findViewById(R.id.tv_commit).performClick();
        assertTrue(invoice.isFinishing());
        // The form finishes with RESULT_INVOICE, and its result intent carries the client type and
        // the number.
        assertEquals(OrderInvoiceActivity.RESULT_INVOICE, shadowOf(invoice).getResultCode());
        // 1 is the client type for a company invoice; 0 is only the default read when the extra is
        // missing.
        assertEquals(1, shadowOf(invoice).getResultIntent().getIntExtra("invoice_client_type", 0));
        assertEquals("91110000ABCDEF1234", shadowOf(invoice).getResultIntent().getStringExtra("invoice_taxpayer_number"));
    }
}
