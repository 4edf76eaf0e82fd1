package com.telveno.android.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.MemberCenterActivity;
import com.telveno.android.presenter.activity.member.FlashPurchaseActivity;
import com.telveno.android.presenter.activity.operation.GiftListActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J12: the flash sales list: its title row takes a tap, an item opens its goods; the gift page's sections and its more row. */
public class FlashPurchaseTest extends AppTest {

    @Test
    public void titleRowAndItem() throws Exception {
        Activity flash = launch(FlashPurchaseActivity.class);
        assertTrue(tap(flash.getWindow().getDecorView(), "今日闪购 每天10:00上新"));
        assertTrue(tap(flash.getWindow().getDecorView(), "Leather Tote Bag"));
        assertTrue(follow() instanceof NewGoodDetailsActivity);
    }

    @Test
    public void leftGoodsStopsItsFlashCountdown() throws Exception {
        ActivityController<NewGoodDetailsActivity> page = Robolectric.buildActivity(NewGoodDetailsActivity.class,
                new Intent(app, NewGoodDetailsActivity.class).putExtra("id", "2")).setup();  // the Leather Tote Bag, on flash sale
        waitUntil("goods detail", () -> ((ListView) page.get().findViewById(R.id.lv_list)).getAdapter() != null);
        settle();
        TextView seconds = page.get().findViewById(R.id.tv_second);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String left = seconds.getText().toString();
        page.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(left, seconds.getText().toString());  // the countdown ends with the page
    }

    @Test
    public void giftPageShowsItsWhichPick() throws Exception {
        signIn();
        launch(MemberCenterActivity.class).findViewById(R.id.url_iv_ad1).performClick();  // 会员礼品
        ListView gifts = ((PullToRefreshListView) follow().findViewById(R.id.lv_gift_content)).getRefreshableView();
        for (int i = 0; i < gifts.getCount() && !texts(gifts).startsWith("WHICH|"); i++) {
            gifts.setSelection(i);
            settle();
        }
        gifts.findViewById(R.id.uiv_gift_which).performClick();  // the season's pick (gift_which): the wool coat
        assertEquals("3", shadowOf(app).getNextStartedActivity().getStringExtra("id"));
        android.view.View more = null;  // WHO's more row (the one row that takes taps itself): seen, it opens the gifts of its section
        for (int i = 0; more == null; i++) {
            gifts.setSelection(i);
            settle();
            for (int k = 0; k < gifts.getChildCount(); k++) if (gifts.getChildAt(k).hasOnClickListeners()) more = gifts.getChildAt(k);
        }
        assertTrue(more.getHeight() > 0);
        more.performClick();
        assertTrue(follow() instanceof GiftListActivity);
    }
}
