package com.telveno.android.sales;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telveno.android.AppTest;
import com.telveno.android.presenter.activity.member.FlashPurchaseActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;

import org.junit.Test;

/** J12: the flash sales list: its title row takes a tap, an item opens its goods. */
public class FlashPurchaseTest extends AppTest {

    @Test
    public void titleRowAndItem() throws Exception {
        Activity flash = launch(FlashPurchaseActivity.class);
        assertTrue(tap(flash.getWindow().getDecorView(), "今日闪购 每天10:00上新"));
        assertTrue(tap(flash.getWindow().getDecorView(), "Leather Tote Bag"));
        assertTrue(follow() instanceof NewGoodDetailsActivity);
    }
}
