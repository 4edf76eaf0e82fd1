package com.telveno.android.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.BrandActivity;
import com.telveno.android.presenter.activity.operation.NewClassifyDefaultActivity;

import org.junit.Test;

import java.time.Duration;

/** J04: from the mall's brand page to a category's goods, sorted by price, then narrowed to a brand in the filter drawer. */
public class ClassifyTest extends AppTest {

    @Test
    public void categoryGoodsSortAndBrandFilter() throws Exception {
        Activity brands = launch(BrandActivity.class, new Intent(app, BrandActivity.class).putExtra("type", "1"));
        assertTrue(tap(brands.getWindow().getDecorView(), "品牌"));
        settle();
        assertTrue(texts(brands.findViewById(R.id.lv_list)), tap(brands.findViewById(R.id.lv_list), "Veltra"));  // the last brand
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("brand_id"));
        assertTrue(tap(brands.getWindow().getDecorView(), "分类"));
        settle();
        assertTrue(tap(brands.findViewById(R.id.lv_left), "Accessories"));
        settle();
        screenshot(brands, "j04-categories");
        assertTrue(tap(brands.findViewById(R.id.lv_right), "Scarves & Eyewear"));

        Activity goods = follow();
        assertTrue(goods instanceof NewClassifyDefaultActivity);
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.rv_recycler);
        waitUntil("goods", () -> list.getAdapter() != null);
        settle();
        assertEquals("Scarves & Eyewear", ((android.widget.TextView) goods.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(list), texts(list).matches(".*Maison Aurel.*¥899.00.*Veltra.*¥1299.00.*"));

        goods.findViewById(R.id.rl_comprehensive).performClick();
        settle();
        PopupWindow sort = shadowOf(app).getLatestPopupWindow();
        assertTrue(tap(sort.getContentView(), "价格从高到低"));
        settle();
        screenshot(goods, "j04-sorted");
        assertTrue(texts(list), texts(list).matches(".*Veltra.*¥1299.00.*Maison Aurel.*¥899.00.*"));

        goods.findViewById(R.id.rl_brand).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(goods, "j04-drawer");  // drawing the screen lets the drawer finish sliding in
        assertTrue(tap(goods.findViewById(R.id.right_drawer), "Veltra"));
        settle();
        screenshot(goods, "j04-brand");
        assertTrue(texts(list), texts(list).contains("¥1299.00") && !texts(list).contains("Maison Aurel"));
    }
}
