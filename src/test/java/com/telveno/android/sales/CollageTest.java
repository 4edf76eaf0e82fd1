package com.telveno.android.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.UserOrderActivity;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.operation.CollageActivity;
import com.telveno.android.presenter.activity.operation.CollageCollageDetailActivity;
import com.telveno.android.presenter.activity.operation.CollageGoodDetailActivity;
import com.telveno.android.presenter.activity.operation.CollageOrderConfirmActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J12: a group buy from the collage home to its order, which then waits in "my collage". */
public class CollageTest extends AppTest {

    @Test
    public void joinGroupBuy() throws Exception {
        signIn();
        Activity collage = launch(CollageActivity.class);
        RecyclerView goods = collage.findViewById(R.id.rv_recycler);
        assertEquals("Silk Scarf", ((TextView) goods.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        screenshot(collage, "j12-collage");
        goods.getChildAt(2).performClick();  // Leather Tote Bag: 4599.00 alone, 3999.00 in a group

        Activity detail = follow();
        assertTrue(detail instanceof CollageGoodDetailActivity);
        screenshot(detail, "j12-collage-goods");
        detail.findViewById(R.id.tv_bottom_right).performClick();
        settle();
        android.widget.ListView attrs = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        ((android.widget.GridView) attrs.getAdapter().getView(1, null, attrs).findViewById(R.id.mgv_view)).performItemClick(null, 1, 0);  // 中号, in the same group buy
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        settle();
        Activity confirm = follow();
        assertTrue(confirm instanceof CollageOrderConfirmActivity);
        screenshot(confirm, "j12-collage-confirm");
        confirm.findViewById(R.id.tv_commit).performClick();
        settle();
        Activity pay = follow();
        assertTrue(pay instanceof SelectPaymentMethodActivity2);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("|\u00A53999.00|"));
        // my orders: the order's line at its group price
        Activity orders = launch(UserOrderActivity.class, new Intent(app, UserOrderActivity.class).putExtra("argument", 0));
        assertTrue(texts(orders.getWindow().getDecorView()).contains("|Leather Tote Bag|颜色:黑色  尺码:中号|¥3999.00|X1|"));

        // payment is not taken: "my collage" holds the order, waiting for payment
        collage.findViewById(R.id.rl_my_collage).performClick();
        settle();
        String mine = texts(collage.getWindow().getDecorView());
        assertTrue(mine, mine.contains("待付款|") && mine.contains("Leather Tote Bag|"));
        screenshot(collage, "j12-my-collage");
        assertTrue(tap(collage.getWindow().getDecorView(), "待收货"));  // unpaid, nothing to receive
        settle();
        assertTrue(texts(collage.getWindow().getDecorView()).contains("|暂无拼团订单|"));

        // joined once (whichever SKU), the goods' group button says so in its dialog; another's open group's row leads to that group, to join
        detail = launch(CollageGoodDetailActivity.class, detail.getIntent());
        assertOpensNoGroup(detail);
        assertOpensNoGroup(launch(CollageGoodDetailActivity.class, new Intent(app, CollageGoodDetailActivity.class).putExtra("id", "1")));  // Silk Scarf: she heads its open group
        android.widget.ListView rows = detail.findViewById(R.id.lv_list);
        rows.setSelection(rows.getAdapter().getCount() - 1);
        settle();
        assertTrue(texts(rows), texts(rows).contains("|拼团说明|已选: 颜色:黑色 尺码:大号  数量:1|"));  // the SKU chosen, labelled once
        assertTrue(tap(rows, "拼团说明"));  // the goods' button names the explanation it opens
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("拼团说明|"));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(tap(rows, "去参团"));  // the first row: Chen Hao's group, opened as the run began, open a day
        Activity group = follow();
        assertTrue(group instanceof CollageCollageDetailActivity);
        screenshot(group, "j12-collage-group");
        String shown = texts(group.getWindow().getDecorView());
        assertTrue(shown, shown.contains("还差2人成团|") && shown.contains("|剩余|23|"));
        assertTrue(shown.contains("开团时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        assertEquals("立即参团", ((TextView) group.findViewById(R.id.tv_join_collage)).getText().toString());
    }

    @Test
    public void cancelledGroupOrderLeavesItsGroup() throws Exception {
        signIn();
        Activity collage = launch(CollageActivity.class);
        collage.findViewById(R.id.rl_my_collage).performClick();
        settle();
        assertTrue(texts(collage.getWindow().getDecorView()).contains("|待付款|Silk Scarf|"));  // the Silk Scarf group she heads, its order waiting for payment
        assertTrue(tap(collage.getWindow().getDecorView(), "待付款"));  // its detail names the order's pay method, as my orders do
        assertTrue(texts(follow().getWindow().getDecorView()).contains("|支付方式|支付宝|"));
        Activity order = launch(UserOrderDetailsActivity.class, new Intent(app, UserOrderDetailsActivity.class).putExtra("order_id", 101));  // that order, cancelled in my orders
        order.findViewById(R.id.btn_order_cancel).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_cancel_sure).performClick();
        settle();

        // my collage lists it no more, the goods' detail shows her group no more, and its group button opens a group again
        collage = launch(CollageActivity.class);
        collage.findViewById(R.id.rl_my_collage).performClick();
        settle();
        assertTrue(texts(collage.getWindow().getDecorView()).contains("|暂无拼团订单|"));
        Activity detail = launch(CollageGoodDetailActivity.class, new Intent(app, CollageGoodDetailActivity.class).putExtra("id", "1"));
        android.widget.ListView rows = detail.findViewById(R.id.lv_list);
        rows.setSelection(rows.getAdapter().getCount() - 1);
        settle();
        assertFalse(texts(rows), texts(rows).contains("|Lin Yue|"));
        detail.findViewById(R.id.tv_bottom_right).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        settle();
        assertTrue(follow() instanceof CollageOrderConfirmActivity);
    }

    @Test
    public void myCollageLoginCanBeLeft() throws Exception {
        Activity collage = launch(CollageActivity.class);
        collage.findViewById(R.id.rl_my_collage).performClick();  // signed out: my collage asks for a login
        settle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(FastLoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(collage).receiveResult(login, Activity.RESULT_CANCELED, null);  // the user backs out of it
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());  // and is not sent back to it
    }

    /** The goods' group button, confirmed: its dialog says the user is in a group of it already. */
    private void assertOpensNoGroup(Activity detail) {
        detail.findViewById(R.id.tv_bottom_right).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        settle();
        assertEquals("您已参加该团", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
    }
}
