package com.telveno.android.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.commodity.BrandClassifyActivity;
import com.telveno.android.presenter.activity.commodity.ClassifyDefaultActivity;
import com.telveno.android.presenter.activity.operation.BrandActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewClassifyDefaultActivity;
import com.telveno.android.presenter.activity.search.SearchFlagshipStoreActivity;

import org.junit.Test;

import java.time.Duration;

/** J04: from the mall home's 全部品牌 to the brand page (its 全部旗舰店 by letter), then to a category's goods, sorted by price, then narrowed to a brand in the filter drawer. */
public class ClassifyTest extends AppTest {

    @Test
    public void categoryGoodsSortAndBrandFilter() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_two).performClick();  // the mall tab
        settle();
        main.findViewById(R.id.uiv_store).performClick();  // the flagships' carousel: the flagship's page
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("pid"));
        RecyclerView home = main.findViewById(R.id.rv_recycler);
        home.scrollBy(0, 1200);
        assertTrue(texts(home), texts(home).contains("海外推荐|OVERSEAS|Aviator Sunglasses|飞行员墨镜配托特包的度假造型|||"));  // the overseas goods only
        home.scrollBy(0, 1200);  // on to 品牌旗舰's title: its more button shows, in the title row that 明星同款 hid its own in
        View more = home.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.iv_right);
        assertTrue(more.isShown());
        more.performClick();
        assertEquals(SearchFlagshipStoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.scrollBy(0, -2400);
        assertTrue(tap(main.findViewById(R.id.rv_recycler), "全部品牌"));
        Activity brands = follow();
        assertTrue(brands instanceof BrandActivity);
        assertTrue(tap(brands.getWindow().getDecorView(), "旗舰店"));
        settle();
        ViewPager cards = (ViewPager) ((View) brands.findViewById(R.id.iv_icon).getParent()).findViewById(R.id.vp_pager);
        cards.setCurrentItem(2, false);  // the last card asks for the next page: past the end, none
        settle();
        assertEquals(3, cards.getAdapter().getCount());
        brands.findViewById(R.id.iv_icon).performClick();  // 全部旗舰店: each flagship once, under its letter
        settle();
        PopupWindow flagships = shadowOf(app).getLatestPopupWindow();
        assertTrue(texts(flagships.getContentView()), texts(flagships.getContentView()).contains("M|Maison Aurel|N|Norden Wool|V|Veltra|"));
        flagships.dismiss();
        assertTrue(tap(brands.getWindow().getDecorView(), "品牌"));
        settle();
        assertTrue(texts(brands.findViewById(R.id.lv_list)), tap(brands.findViewById(R.id.lv_list), "Veltra"));  // the last brand
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("brand_id"));
        assertTrue(tap(brands.getWindow().getDecorView(), "分类"));
        settle();
        assertTrue(tap(brands.findViewById(R.id.lv_left), "Accessories"));
        settle();
        ListView left = brands.findViewById(R.id.lv_left);
        View chosen = left.getChildAt(3).findViewById(R.id.tv_title);
        assertEquals(left.getWidth(), chosen.getWidth());  // the chosen category's white fills its row
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) chosen.getBackground()).getColor());  // and is the one lit
        screenshot(brands, "j04-categories");
        assertTrue(tap(brands.findViewById(R.id.lv_right), "Scarves & Eyewear"));

        Activity goods = follow();
        assertTrue(goods instanceof NewClassifyDefaultActivity);
        RecyclerView list = goods.findViewById(R.id.rv_recycler);
        waitUntil("goods", () -> list.getAdapter() != null);
        settle();
        assertEquals("Scarves & Eyewear", ((android.widget.TextView) goods.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(list), texts(list).matches(".*Maison Aurel\\|奥蕾尔\\|¥899.00.*Veltra\\|维特拉\\|¥1299.00.*"));  // each card's brand, in both its names

        goods.findViewById(R.id.rl_comprehensive).performClick();
        settle();
        PopupWindow sort = shadowOf(app).getLatestPopupWindow();
        assertTrue(tap(sort.getContentView(), "价格从高到低"));
        settle();
        screenshot(goods, "j04-sorted");
        assertTrue(texts(list), texts(list).matches(".*Veltra.*¥1299.00.*Maison Aurel.*¥899.00.*"));
        goods.findViewById(R.id.rl_comprehensive).performClick();
        settle();
        assertTrue(tap(shadowOf(app).getLatestPopupWindow().getContentView(), "新品优先"));  // the newest first
        settle();
        assertTrue(texts(list), texts(list).matches(".*Veltra.*Maison Aurel.*"));

        goods.findViewById(R.id.rl_brand).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(goods, "j04-drawer");  // drawing the screen lets the drawer finish sliding in

        // the all-brands tab: its list beside the letter bar (here as short as on a small screen), a letter
        // jumps to its first brand, the title row takes no tap
        ((ViewPager) goods.findViewById(R.id.right_drawer).findViewById(R.id.vp_viewpager)).setCurrentItem(1, false);
        settle();
        ListView all = goods.findViewById(R.id.lv_contacts);
        assertTrue(texts(all), texts(all).contains("所有品牌|M|Maison Aurel|N|Norden Wool|V|Veltra|"));
        all.getLayoutParams().height = 100;
        all.requestLayout();
        settle();
        View letters = goods.findViewById(R.id.sb_sidrbar);
        touch(letters, letters.getWidth() / 2f, letters.getHeight() * 13.5f / 27);  // N
        settle();
        assertTrue(texts(all.getChildAt(0)), texts(all.getChildAt(0)).contains("Norden Wool"));
        all.setSelection(0);
        settle();
        touch(all, all.getWidth() / 2f, all.getChildAt(0).getHeight() / 2f);  // 所有品牌
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(goods, "j04-drawer-all");
        assertTrue(tap(goods.findViewById(R.id.right_drawer), "Veltra"));
        settle();
        screenshot(goods, "j04-brand");
        assertTrue(texts(list), texts(list).contains("¥1299.00") && !texts(list).contains("Maison Aurel"));
    }

    /** The mall tab: 时尚视频's more opens the community's videos; the Bags page's 筛选 重置 keeps the page's own category. */
    @Test
    public void mallVideoMoreAndCategoryReset() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_two).performClick();
        settle();
        RecyclerView home = main.findViewById(R.id.rv_recycler);
        home.scrollBy(0, 400);
        for (int i = 0; i < home.getChildCount(); i++) if (texts(home.getChildAt(i)).startsWith("时尚视频")) home.getChildAt(i).findViewById(R.id.iv_right).performClick();
        settle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_community)).getCurrentItem());  // 视频
        main.findViewById(R.id.iv_bottom_two).performClick();
        settle();
        assertTrue(tap(main.findViewById(R.id.magic_indicator), "Bags"));
        settle();
        main.findViewById(R.id.rl_screen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(main, "j04-mall-screen");  // drawing the screen lets the drawer finish sliding in
        assertTrue(tap(main.findViewById(R.id.right_drawer), "重置") && tap(main.findViewById(R.id.right_drawer), "确定"));
        settle();
        ViewPager pages = main.findViewById(R.id.vp_shopping_mall);
        String bags = texts(((com.telveno.android.viewadapter.operation.ShoppingMallTestAdapter) pages.getAdapter()).getCurrentFragment().getView());
        assertTrue(bags, bags.contains("Veltra") && !bags.contains("Norden Wool"));
    }

    /** A brand's goods page: the delivery place picked in its 筛选 panel, then the phone turned; the panel shows again. */
    @Test
    public void brandFilterPlaceThenTurn() throws Exception {
        org.robolectric.android.controller.ActivityController<BrandClassifyActivity> screen = org.robolectric.Robolectric.buildActivity(BrandClassifyActivity.class,
                new android.content.Intent(app, BrandClassifyActivity.class).putExtra("brand_id", "2").putExtra("brand_name", "Veltra")).setup();
        settle();
        screen.get().findViewById(R.id.tv_brand_classify_filter_brand).performClick();
        settle();
        assertTrue(tap(screen.get().findViewById(R.id.gridview_send_place_filter_brand), "8 River Road"));
        screen.recreate();  // turning the phone builds the screen and its panel again
        settle();
        assertTrue(texts(screen.get().findViewById(R.id.fl_classify_content_brand)).contains("重置"));
    }

    /** A category's 筛选: a colour picked and taken back, a size kept; opened again, the panel shows the size under 尺码. */
    @Test
    public void attrTakenBackBeforeAKeptOne() throws Exception {
        Activity goods = launch(NewClassifyDefaultActivity.class, new android.content.Intent(app, NewClassifyDefaultActivity.class).putExtra("id", "4"));
        goods.findViewById(R.id.rl_screen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(goods, "j04-attr");  // drawing the screen lets the drawer finish sliding in
        RecyclerView panel = goods.findViewById(R.id.right_drawer).findViewById(R.id.rv_recycler);
        panel.scrollToPosition(panel.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(texts(panel), tap(panel, "红色") && tap(panel, "红色") && tap(panel, "M"));
        assertTrue(tap(goods.findViewById(R.id.right_drawer), "确定"));
        settle();
        goods.findViewById(R.id.rl_screen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(goods, "j04-attr-again");
        panel = goods.findViewById(R.id.right_drawer).findViewById(R.id.rv_recycler);
        panel.scrollToPosition(panel.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(texts(panel), texts(panel).contains("尺码|M|"));
    }

    /** The mall tab's page built again (its view dropped and made anew): still one page a category tab. */
    @Test
    public void mallPageBuiltAgainKeepsOnePageATab() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_two).performClick();
        settle();
        int tabs = ((ViewPager) main.findViewById(R.id.vp_shopping_mall)).getAdapter().getCount();
        android.support.v4.app.FragmentManager screens = main.getSupportFragmentManager();
        android.support.v4.app.Fragment mall = screens.findFragmentByTag("android:switcher:" + R.id.viewpager_content + ":1");
        screens.beginTransaction().detach(mall).commitNow();
        screens.beginTransaction().attach(mall).commitNow();
        settle();
        assertEquals(tabs, ((ViewPager) main.findViewById(R.id.vp_shopping_mall)).getAdapter().getCount());
    }

    /** A brand's goods page: a reply that is not ok, after the first page, adds no goods again. */
    @Test
    public void brandGoodsStayOnceAfterAFailedReply() throws Exception {
        BrandClassifyActivity brand = launch(BrandClassifyActivity.class,
                new android.content.Intent(app, BrandClassifyActivity.class).putExtra("brand_id", "2").putExtra("brand_name", "Veltra"));
        android.widget.GridView grid = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) brand.findViewById(R.id.gridview_classify_default)).getRefreshableView();
        int shown = grid.getAdapter().getCount();
        assertTrue(shown > 0);
        ((com.telveno.android.net.callback.RequestCallback) brand.getSupportFragmentManager().findFragmentByTag("brandClassifyDefaultFragment"))
                .onRequestSuccess2(0, 200, "{\"result_code\":\"fail\",\"error_code\":\"1\",\"result_msg\":\"系统繁忙\"}");
        settle();
        assertEquals(shown, grid.getAdapter().getCount());
    }

    /** A brand's goods filtered by a price that none has: the spinner stops and the no-goods view shows, once; opened with no main screen, its button opens the brands. */
    @Test
    public void brandGoodsFilteredToNone() throws Exception {
        BrandClassifyActivity brand = launch(BrandClassifyActivity.class, new android.content.Intent(app, BrandClassifyActivity.class)
                .putExtra("brand_id", "2").putExtra("brand_name", "Veltra").putExtra("price", "1-2"));
        com.handmark.pulltorefresh.library.PullToRefreshGridView grid = brand.findViewById(R.id.gridview_classify_default);
        assertFalse(grid.isRefreshing());
        assertTrue(texts(grid), texts(grid).equals("暂无相关商品|去看看其他分类|"));
        assertTrue(tap(grid, "去看看其他分类"));
        assertTrue(follow() instanceof BrandActivity);
    }

    /** The goods screens when their first load fails: the loading dialog and the spinner close. */
    @Test
    public void goodsLoadFailedClosesDialog() throws Exception {
        com.telveno.android.net.ApiEndpoints.MobileBaseUrl = stub.baseUrl() + "rpcgone";  // answered 404
        launch(ClassifyDefaultActivity.class, new android.content.Intent(app, ClassifyDefaultActivity.class).putExtra("id", "1"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        BrandClassifyActivity brand = launch(BrandClassifyActivity.class,
                new android.content.Intent(app, BrandClassifyActivity.class).putExtra("brand_id", "2").putExtra("brand_name", "Veltra"));
        assertFalse(((com.handmark.pulltorefresh.library.PullToRefreshGridView) brand.findViewById(R.id.gridview_classify_default)).isRefreshing());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger put down on the view at (x, y) and lifted. */
    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
