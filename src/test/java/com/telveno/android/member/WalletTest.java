/*
 * Robolectric tests that drive a signed-in member through the wallet screens: gift-card
 * activation, coupon exchange, daily points sign-in, the points shop, and earnings withdrawal to
 * the balance or to a bank card. Each test types into fields and taps views by id, takes the
 * screen that was started next, and then checks toasts, dialogs and view texts. Several tests
 * start from the same figures, such as 1200 points and 356 of earnings. So each test expects the
 * account as it stood before any other test changed it.
 */
package com.telveno.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.UserBalanceActivity;
import com.telveno.android.presenter.activity.member.UserCouponActivity;
import com.telveno.android.presenter.activity.member.UserGiftCardActivity;
import com.telveno.android.presenter.activity.operation.CashBrandCardActivity;
import com.telveno.android.presenter.activity.operation.CashBrandCardListActivity;
import com.telveno.android.presenter.activity.operation.EarningsWithdrawalsActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.MyExchangeActivity;
import com.telveno.android.presenter.activity.operation.MyPointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18: a gift card into the balance, a coupon by its exchange code, points, earnings withdrawal, a bank card bound. */
public class WalletTest extends MemberTest {

    /**
     * The wrong check code 1111 must fail with the input-error toast before 8888 succeeds, so both
     * the rejection and the acceptance are covered on one screen.
     */
    @Test
    public void giftCardActivationRaisesTheBalance() throws Exception {
        signIn();
        Activity card = launch(UserGiftCardActivity.class, new Intent(app, UserGiftCardActivity.class).putExtra("username", "13800000001"));
        type(card, R.id.et_giftcard_number, "GC20240001");
        type(card, R.id.et_giftcard_checkcode, "1111");
        type(card, R.id.et_giftcard_userTelNum, "13800000001");
        // The SMS code is requested before it is typed, following the order the form expects.
        tap(card, R.id.bt_get_giftcard_checkcode);
        type(card, R.id.et_user_giftcard_Tel_checkcode, "123456");
        tap(card, R.id.bt_giftcard_activation);
        assertEquals("输入错误，请检查", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_giftcard_checkcode, "8888");
        tap(card, R.id.bt_giftcard_activation);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The success dialog's button is what leads on to the balance screen. The balance is then
        // read from that screen, not from the gift-card screen.
        done.findViewById(R.id.tv_gift_card_check).performClick();
        Activity balance = follow();
        assertTrue(balance instanceof UserBalanceActivity);
        screenshot(balance, "j18-balance");
        assertEquals("¥700.00", text(balance, R.id.tv_user_balance));
    }

    /**
     * The row count is taken before the exchange so that the final check can require exactly one
     * more coupon row.
     */
    @Test
    public void couponExchangeCodeAddsACoupon() throws Exception {
        signIn();
        Activity coupons = launch(UserCouponActivity.class);
        LinearLayout list = coupons.findViewById(R.id.ll_user_coupons_list);
        int before = list.getChildCount();
        coupons.findViewById(R.id.tv_coupons_exchange).performClick();
        Activity exchange = follow();
        type(exchange, R.id.et_exchange_coupons_number, "NOSUCHCODE");
        type(exchange, R.id.et_coupons_userTelNum, "13800000001");
        tap(exchange, R.id.bt_get_coupons_checkcode);
        type(exchange, R.id.et_user_coupons_Tel_checkcode, "123456");
        tap(exchange, R.id.bt_exchange_coupons);
        assertEquals("输入错误，请检查", ShadowToast.getTextOfLatestToast());
        type(exchange, R.id.et_exchange_coupons_number, "WELCOME100");
        tap(exchange, R.id.bt_exchange_coupons);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A successful exchange finishes the exchange screen. The coupon list is then launched
        // again, so that its rows are read afresh.
        assertTrue(exchange.isFinishing());
        coupons = launch(UserCouponActivity.class);
        screenshot(coupons, "j18-coupons");
        assertEquals(before + 1, ((LinearLayout) coupons.findViewById(R.id.ll_user_coupons_list)).getChildCount());
    }

    /**
     * Points go from 1200 to 1213 after one sign-in worth 13. A second tap on the same day shows
     * the sign-in days instead, and it leaves the total at 1213.
     */
    @Test
    public void signingInForPointsCountsOncePerDay() throws Exception {
        signIn();
        Activity points = launch(MyPointActivity.class);
        assertEquals("1200", text(points, R.id.tv_point));
        tap(points, R.id.tv_rule);  // 积分规则: the stand-in's page of its rules
        String rules = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        // The rules URL handed to the started screen is fetched directly, and its body is checked
        // for the rules text.
        assertTrue(new String(new java.net.URL(rules).openStream().readAllBytes(), "UTF-8").contains("连续签到按签到日历得积分"));
        tap(points, R.id.iv_sign);
        assertEquals("签到成功, 积分+13", ShadowToast.getTextOfLatestToast());  // her fourth day running, as the sign calendar shows
        points = launch(MyPointActivity.class);
        screenshot(points, "j18-points");
        assertTrue(texts(points.getWindow().getDecorView()).contains("|Riverside Store|Veltra|维特拉|¥4599|¥5299|Norden Wool|诺登|"));  // liked goods' own pick-up store (Airport Store has none) and prices
        assertEquals("1213", text(points, R.id.tv_point));
        tap(points, R.id.rl_layout);  // 积分明细: today's sign-in above the seeded changes, newest first
        assertTrue(texts(follow().getWindow().getDecorView()).contains("|+13|积分兑换|2024-01-03 02:00:00|-500|签到|2024-01-02 02:00:00|+10|购物获得|"));
        tap(points, R.id.iv_sign);  // signed today: it shows the sign-in days instead of signing again
        // The popup's day count is 4, meaning three earlier consecutive days plus today.
        assertEquals("4", ((android.widget.TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_day)).getText().toString());  // 3 days before, and today
        points = launch(MyPointActivity.class);
        // After the second tap the total is still 1213, which proves the sign-in counted only once
        // that day.
        assertEquals("1213", text(points, R.id.tv_point));
    }

    @Test
    public void pointRulesTappedOfflineKeepThePointsScreen() throws Exception {
        signIn();
        // Clearing the active network before the launch makes the points screen open offline. The
        // tap on the rules must then leave it open and show the no-connection layout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity points = launch(MyPointActivity.class);
        tap(points, R.id.tv_rule);  // nothing loaded offline, so no rules page to open yet
        assertFalse(points.isFinishing());
        assertEquals(View.VISIBLE, points.findViewById(R.id.layout_no_connection).getVisibility());
    }

    @Test
    public void aNewUsersFirstSignInIsHerFirstDay() throws Exception {
        // The first tap on login asks for a code for the unknown phone, and the second submits the
        // code. Together they register and sign in a new account.
        Activity fast = launch(FastLoginActivity.class);  // a phone not known yet registers as it signs in
        type(fast, R.id.et_phone_number, "13900000009");
        tap(fast, R.id.tv_login);
        type(fast, R.id.et_number_code, "123456");
        tap(fast, R.id.tv_login);
        tap(launch(MyPointActivity.class), R.id.iv_sign);
        // A brand-new account's first sign-in shows 1 day. Its exchange history is empty.
        assertEquals("1", ((android.widget.TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_day)).getText().toString());  // today alone
        assertTrue(texts(launch(MyExchangeActivity.class).getWindow().getDecorView()).contains("暂无兑换记录|"));  // nothing exchanged yet
    }

    @Test
    public void pointShopExchangeSpendsThePoints() throws Exception {
        signIn();
        Activity points = launch(MyPointActivity.class);
        ListView coupons = points.findViewById(R.id.lv_card_exchange);
        // Exchanging the first coupon costs 500 points, so 1200 becomes 700 once settle() has let
        // the pending work finish.
        coupons.getChildAt(0).findViewById(R.id.rl_consume).performClick();  // 兑换 the first coupon, 500 points
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("700", text(points, R.id.tv_point));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());  // the exchanged coupon's dialog
        assertTrue(texts(launch(UserCouponActivity.class).getWindow().getDecorView()).contains("满500减50|"));
    }

    @Test
    public void earningsWithdrawalToTheBalance() throws Exception {
        signIn();
        // Row 0 of the withdrawal styles is withdrawal to the balance.
        Activity earnings = launch(EarningsWithdrawalsActivity.class);
        ((ListView) earnings.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);  // to the balance
        Activity cash = follow();
        // An amount larger than the available earnings puts the over-limit message into the amount
        // hint, without any tap on commit.
        type(cash, R.id.et_cash_price, "99999999999");  // no more digits than the amount check reads
        assertEquals("输入金额超过可提现金额", text(cash, R.id.tv_can_cash_price));
        // Zero passes the size check but fails the multiple-of-100 rule, and that rule reports
        // through a toast on commit.
        type(cash, R.id.et_cash_price, "0");
        tap(cash, R.id.tv_commit);
        assertEquals("提现金额必须为100元整数倍", ShadowToast.getTextOfLatestToast());
        type(cash, R.id.et_cash_price, "300");
        // 300 shows 330.00 arriving, that is 300 × 1.1.
        assertEquals("实际到账330.00元", text(cash, R.id.tv_tip));  // with the 0.1 bonus of the balance
        screenshot(cash, "j18-withdraw-balance");
        tap(cash, R.id.tv_commit);
        assertEquals("恭喜您成功提现至余额，钱已到账", ShadowToast.getTextOfLatestToast());
        // The balance of 830.00 is the earlier 500.00 plus the 330.00 that arrived.
        assertEquals("¥830.00", text(launch(UserBalanceActivity.class), R.id.tv_user_balance));  // 500 and the 330 that arrived
    }

    @Test
    public void earningsWithdrawalToTheBoundCardInHundreds() throws Exception {
        signIn();
        Activity earnings = launch(EarningsWithdrawalsActivity.class);
        assertEquals("356", text(earnings, R.id.tv_price));
        ListView styles = earnings.findViewById(R.id.lv_list);
        assertTrue(texts(styles).contains("提现到银行卡|审核通过后打款到银行卡|"));  // a card pays no extra, and promises none
        // Row 1 is withdrawal to a bank card; the screen it opens shows the bound card's bank and
        // last four digits.
        styles.performItemClick(null, 1, 1);  // to a bank card
        Activity card = follow();
        assertTrue(card instanceof CashBrandCardActivity);
        assertEquals("中国工商银行(3445)", text(card, R.id.tv_real_name_state));
        // 150 is not a whole multiple of 100, so the hint shows the rule inline, and commit leaves
        // the screen open.
        type(card, R.id.et_cash_price, "150");
        assertEquals("提现金额必须为100元整数倍", text(card, R.id.tv_can_cash_price));
        tap(card, R.id.tv_commit);
        assertTrue(!card.isFinishing());
        type(card, R.id.et_cash_price, "300");
        screenshot(card, "j18-withdraw");
        tap(card, R.id.tv_commit);
        assertEquals("提交成功，审核通过后打款，请等待…", ShadowToast.getTextOfLatestToast());
        assertTrue(card.isFinishing());
        // After the withdrawal the earnings read 56, which is 356 minus 300.
        assertEquals("56", text(launch(EarningsWithdrawalsActivity.class), R.id.tv_price));
    }

    @Test
    public void aCardAddedOnTheWayBringsTheWithdrawalBack() throws Exception {
        signIn();
        ((ListView) launch(EarningsWithdrawalsActivity.class).findViewById(R.id.lv_list)).performItemClick(null, 1, 1);  // to a bank card
        // The card screen is built with a controller from the started intent, not launched. This
        // lets the test pause it and later deliver a new intent to the same instance.
        ActivityController<CashBrandCardActivity> card = Robolectric.buildActivity(CashBrandCardActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();
        tap(card.get(), R.id.rl_select_brand_card);
        // The card screen is paused because the card list and the add-card screens are opened on
        // top of it.
        card.pause();
        ListView cards = follow().findViewById(R.id.lv_list);
        // With one bound card, row 1 is the add-a-card row.
        cards.performItemClick(null, 1, 1);  // the row after the one card: add a card
        Activity add = follow();
        tap(add, R.id.rl_select_brand);
        // Both picker dialogs are confirmed with their preselected choice, so the bank and the
        // card type get filled in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        tap(add, R.id.rl_card_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        type(add, R.id.et_card_number, "6222020000001234");
        tap(add, R.id.tv_commit);
        Activity verify = follow();
        type(verify, R.id.et_number, "123456");
        tap(verify, R.id.tv_commit);
        Intent back = shadowOf(app).getNextStartedActivity();  // back to the withdrawal underneath, which shows the new card
        // CLEAR_TOP together with SINGLE_TOP returns to the existing withdrawal screen instead of
        // creating another one. The test therefore hands the intent to the paused instance through
        // newIntent and then resumes it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        card.newIntent(back).resume();
        settle();
        assertEquals("中国工商银行(1234)", text(card.get(), R.id.tv_real_name_state));
        type(card.get(), R.id.et_cash_price, "300");
        // 300 is within the 356 available, so the hint shows the available amount rather than an
        // error.
        assertEquals("可提现金额 356元", text(card.get(), R.id.tv_can_cash_price));
        screenshot(card.get(), "j18-card-added");
        Activity list = launch(CashBrandCardListActivity.class, new Intent(app, CashBrandCardListActivity.class).putExtra("id", "1"));  // the card named by its bank and type
        assertTrue(texts(list.getWindow().getDecorView()), texts(list.getWindow().getDecorView()).contains("中国工商银行 (尾号1234) 储蓄卡|"));
        ListView rows = list.findViewById(R.id.lv_list);  // the chosen card (id 1, under the new one) checked, the add-a-card row not
        // Row 1 holds card id 1, under the newly added card, and its check icon is visible. The
        // last row, the add-a-card row, has its icon gone.
        assertEquals(android.view.View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(android.view.View.GONE, rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.iv_icon).getVisibility());
    }
}
