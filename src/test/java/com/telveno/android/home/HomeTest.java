package com.telveno.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.SplashActivity;
import com.telveno.android.presenter.activity.operation.AdActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.PrefUtil;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

/** J03: the home tab's banners and sections from the stand-in, pull to refresh and load more; the start-up ad page. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannersRefreshesAndLoadsMore() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ListView list = main.findViewById(R.id.lv_list);
        View refresh = main.findViewById(R.id.refreshLayout);
        waitUntil("the home's rows", () -> list.getAdapter().getCount() == 14);  // banner, nav, a column pair, four ads, topic, flash sale, 3 articles, 2 more sales
        int rows = list.getAdapter().getCount();

        ViewPager banner = main.findViewById(R.id.vp_pager);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();  // the first slide: the stand-in's goods 1
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        main.findViewById(R.id.iv_five).performClick();  // the nav's 热门推荐 (J12): the goods most sold first
        assertTrue(texts(follow().getWindow().getDecorView()).startsWith("热门推荐|Cashmere Sweater|Maison Aurel|¥1899.00||Silk Scarf|"));
        main.findViewById(R.id.iv_one).performClick();  // the nav's 新品: the new goods page under its name
        assertTrue(texts(follow().getWindow().getDecorView()).startsWith("新品|"));
        main.findViewById(R.id.iv_two).performClick();  // the nav's 品牌: the brand page
        assertTrue(texts(follow().getWindow().getDecorView()).startsWith("品牌|旗舰店|分类|所有品牌|M|Maison Aurel|"));

        list.setSelection(rows - 1);
        settle();
        assertTrue(texts(list), texts(list).contains("How to Care for Cashmere|About How to Care for Cashmere.|Cashmere Sweater|¥ 1899|Leather Tote Bag|8.7折|"));
        assertEquals("新品|品牌|门店|海外|热门推荐|", texts(main.findViewById(R.id.ll_title_bottom)));  // the nav named by what it opens
        main.findViewById(R.id.tv_title_one).performClick();  // the band's 新品 too
        assertTrue(texts(follow().getWindow().getDecorView()).startsWith("新品|"));
        list.getChildAt(0).findViewById(R.id.iv_image).performClick();  // the article's special
        settle();
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("rpchome/promote/3"));
        drag(refresh, 400, 150);  // pull up at the end: the next page of articles
        settle();
        assertEquals(rows + 3, list.getAdapter().getCount());
        screenshot(main, "j03-home-more");

        list.setSelection(0);
        settle();
        drag(refresh, 100, 350);  // pull down at the top: reload from the first page
        settle();
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_title_layout).getVisibility());
    }

    @Test
    public void startUpAdIsShownOnTheNextStartAndSkipped() throws Exception {
        launch(MainActivity.class);  // keeps the stand-in's start-up ad for the next start
        File saved = new File(Environment.getExternalStorageDirectory(), "AdImage/storeBigAd.png");
        waitUntil("the ad image is saved", saved::exists);
        PrefUtil.putBoolean2(app, "firstlaunch", false);  // the guide was seen on the first start
        shadowOf(app).clearNextStartedActivities();

        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the logo's two seconds
        final Activity ad = follow();
        assertTrue(ad instanceof AdActivity);
        final ImageView image = ad.findViewById(R.id.iv_ad_background);
        waitUntil("the ad image is shown", () -> image.getDrawable() != null);
        screenshot(ad, "j03-ad");
        ad.findViewById(R.id.rl_ad_jump).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, fromY + (toY - fromY) / 5, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 160, ys[i], 0));
        }
    }
}
