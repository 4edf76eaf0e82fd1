/*
 * Exercises the store tab of the main screen and the screens reached from it, against the stub
 * server's stores, brands and the signed-in user's collections. storeTab opens the tab for most
 * tests; they then tap views, wait for toasts or list text, and assert on the screen's joined
 * text. Collect marks are tested from the tab, a store's detail and a flagship's store list, each
 * time checking the count or selected state after the change. The nearby tests feed location fixes
 * either through the shadowed LocationManager or straight into the activity's locationListener
 * before it starts, to check distance order, duplicate rows and locale formatting.
 */
package com.telveno.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.data.commodity.StoreListData;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.presenter.activity.commodity.MapAddressInfoActivity;
import com.telveno.android.presenter.activity.commodity.NearbyStoreActivity;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.member.UserAllCollectActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** J07: the store tab's list and filters, a store's detail, collect and map, its brand's flagship home; nearby stores. */
public class StoresTest extends AppTest {

    /**
     * Switches to the third bottom tab; the one-second idle lets the page slide in before settle,
     * so the store list is laid out when callers read it.
     */
    private MainActivity storeTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_three).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the page slides in
        settle();
        return main;
    }

    @Test
    public void brandFilterThenStoreDetailCollectMapAndFlagship() throws Exception {
        signIn();
        MainActivity main = storeTab();
        View list = main.findViewById(R.id.pull_to_refresh_lv_store);
        assertTrue(texts(list).contains("Central Plaza Store|北京市|"));
        // The first collect mark found in the list is on the user's collected store, so this tap
        // takes it back and the toast confirms it.
        list.findViewById(R.id.iv_collect_store).performClick();  // the user's collected store: a tap takes it back
        waitUntil("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.ll_brand_store).performClick();
        // The brand filter shows a popup, read as the latest one; choosing Norden Wool must drop
        // Central Plaza Store from the list.
        PopupWindow brands = shadowOf(app).getLatestPopupWindow();
        waitUntil("brands", () -> texts(brands.getContentView()).contains("Norden Wool"));
        tap(brands.getContentView(), "Norden Wool");
        waitUntil("filtered", () -> !texts(list).contains("Central Plaza Store"));
        screenshot(main, "j07-stores");
        assertTrue(texts(list).contains("Airport Store"));

        tap(list, "Airport Store");
        Activity store = follow();
        assertTrue(store instanceof StoreDetailActivity);
        // Signing in while the detail is open reloads it; the check below that the event text
        // appears once guards against the reload listing it twice.
        signIn();  // a sign-in, as from a guest's prompt, reloads the detail: its event is listed once
        String shown = texts(store.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Airport Store") && shown.contains("|Women|Wool Coat|Norden Wool|¥3299.00") && shown.contains("|新品上架|Norden Wool|诺登|") && !shown.contains("Silk Scarf|Maison Aurel|¥899.00"));
        assertTrue(shown, shown.contains("门店活动|查看详情|· 免税精选 满2000减200|该门店暂未开通预约|"));  // its own event only
        store.findViewById(R.id.iv_collect_store_detail).performClick();
        waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // GPS is enabled before the map opens, so the map screen finds a provider for the user's
        // position.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        store.findViewById(R.id.iv_map_address_store_detail).performClick();
        Activity map = follow();
        assertTrue(map instanceof MapAddressInfoActivity);
        assertTrue(texts(map.getWindow().getDecorView()).contains("Airport Store|Terminal 2|10:00-22:00"));

        store.findViewById(R.id.tv_flagship_store_detail).performClick();
        Activity flagship = follow();
        assertTrue(flagship instanceof FlagShipActivity);
        shown = texts(flagship.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Norden Wool 旗舰店|关注|Wool Coat"));
        // The share picture passed to the flagship is its own brand's logo, brand3.png, not
        // another brand's.
        assertTrue(flagship.getIntent().getStringExtra("img_url").endsWith("img/brand3.png"));  // its share's picture: its own logo
        flagship.findViewById(R.id.tv_store_flagship).performClick();  // its stores: a store's detail is as far away as its row tells
        settle();
        assertTrue(texts(flagship.getWindow().getDecorView()).contains("|1|Airport Store|"));  // collected by her alone
        // Captures the field right after Airport Store in its row: for "...|Airport
        // Store|12.3km|..." far is "12.3km", and the store's detail must show that same text
        // inside 【 】.
        String far = texts(flagship.getWindow().getDecorView()).replaceAll(".*\\|Airport Store\\|([^|]*)\\|.*", "$1");
        tap(flagship.getWindow().getDecorView(), "门店详情");
        shown = texts(follow().getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Airport Store|【 " + far + " 】|"));
        flagship.findViewById(R.id.tv_goods_flagship).performClick();  // its goods, and their filter
        settle();
        flagship.findViewById(R.id.rl_screen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the drawer slides in as it is drawn
        screenshot(flagship, "j07-flagship-filter");
        assertTrue(texts(flagship.findViewById(R.id.right_drawer)).startsWith("配送方式|全部|门店自提|快递配送|价格|全部|0-1000|"));
        // 8 River Road is not where the coat ships from, so the list is left with only its empty
        // text, checked as the list's whole text.
        assertTrue(tap(flagship.findViewById(R.id.right_drawer), "8 River Road") && tap(flagship.findViewById(R.id.right_drawer), "确定"));  // the coat ships from 1 Main Street only
        settle();
        assertTrue(texts(flagship.findViewById(R.id.rv_recycler)).equals("暂无商品|"));
        flagship.findViewById(R.id.rl_screen).performClick();
        settle();
        shown = texts(flagship.findViewById(R.id.right_drawer));
        assertTrue(shown, shown.contains("发货地|8 River Road|") && shown.contains("品牌|Norden Wool|"));  // the panel tells the place and brand again

        // The bookable filter narrows the city popup to 上海市 under its index letter S, and the
        // brand popup after it to that city's one brand.
        main.findViewById(R.id.tv_can_book_store).performClick();  // the bookable stores' filters offer only their city, then its brands
        main.findViewById(R.id.ll_city_store).performClick();
        PopupWindow cities = shadowOf(app).getLatestPopupWindow();
        waitUntil("cities", () -> texts(cities.getContentView()).equals("所有城市|S|上海市|"));
        tap(cities.getContentView(), "上海市");
        main.findViewById(R.id.ll_brand_store).performClick();
        waitUntil("brands of the city", () -> texts(shadowOf(app).getLatestPopupWindow().getContentView()).equals("所有品牌|v|Veltra|"));
    }

    @Test
    public void aStoreTakenBackFromItsDetailBeforeTheStoreTabWasShown() throws Exception {
        signIn();
        // Launching the main screen builds the store tab without loading its list; uncollecting
        // from a detail must then still clear the detail's own mark.
        launch(MainActivity.class);  // the store tab is built beside the home page, its list not loaded yet
        Activity collect = launch(UserAllCollectActivity.class);
        collect.findViewById(R.id.tv_store_all_collect).performClick();
        settle();
        ((PullToRefreshListView) collect.findViewById(R.id.pull_swipe_collection_store)).getRefreshableView().performItemClick(null, 1, 0);
        Activity store = follow();
        store.findViewById(R.id.iv_collect_store_detail).performClick();
        waitUntil("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();  // the main screen hears of it
        // The mark's selected state shows the store is no longer collected.
        assertFalse(store.findViewById(R.id.iv_collect_store_detail).isSelected());
    }

    /** A brand's flagship, its stores: the collect mark of the user's collected store takes it back. */
    @Test
    public void aCollectedStoreTakenBackFromItsFlagshipsStores() throws Exception {
        signIn();
        Activity flagship = launch(FlagShipActivity.class, new Intent(app, FlagShipActivity.class).putExtra("pid", "1"));
        flagship.findViewById(R.id.tv_store_flagship).performClick();
        settle();
        // The number before the store's name is its collect count: 1 while the user holds it, 0
        // after the tap below.
        assertTrue(texts(flagship.getWindow().getDecorView()), texts(flagship.getWindow().getDecorView()).contains("|1|Central Plaza Store|"));
        flagship.findViewById(R.id.iv_collect_store).performClick();
        waitUntil("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(texts(flagship.getWindow().getDecorView()), texts(flagship.getWindow().getDecorView()).contains("|0|Central Plaza Store|"));
    }

    /**
     * Before any fix the rows show the stores' cities and no distance; after one they show
     * kilometres.
     */
    @Test
    public void nearbyStoresShowTheirCitiesUntilTheDeviceHasAFix() throws Exception {
        MainActivity main = storeTab();
        main.findViewById(R.id.tv_near_store).performClick();
        Activity nearby = follow();
        assertTrue(nearby instanceof NearbyStoreActivity);
        View list = nearby.findViewById(R.id.pull_to_refresh_lv_store_nearby);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Central Plaza Store|北京市|") && shown.contains("Riverside Store|上海市|"));
        assertFalse(shown.contains("km"));

        // the device's GPS fix as its receiver reports it each second (in Shanghai, from 7 satellites)
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Each pass of the wait re-sends the fix and idles a second, so the fix reaches the screen
        // whenever it begins listening, as a receiver reporting every second would.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAltitude(12);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        fix.setExtras(extras);
        waitUntil("distances", () -> {
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return texts(list).contains("km");
        });
        screenshot(nearby, "j07-nearby");
        shown = texts(list);
        // From 31.23, 121.47 Riverside Store is under 1 km and Central Plaza Store in Beijing
        // between 1000 and 1099 km; the order shows nearest comes first.
        assertTrue(shown, shown.matches(".*Riverside Store\\|0\\.\\d+km\\|.*Central Plaza Store\\|10\\d\\d(\\.\\d+)?km\\|.*"));  // nearest first
        ((PullToRefreshListView) list).getRefreshableView().setSelection(3);  // further on, the airport out of town
        settle();
        assertTrue(texts(list), texts(list).matches(".*Airport Store\\|1078(\\.\\d+)?km\\|.*"));
    }

    @Test
    public void aFixBeforeTheFirstPageListsEachStoreOnce() throws Exception {
        MainActivity main = storeTab();
        main.findViewById(R.id.tv_near_store).performClick();
        // The activity is only created here, so the fix below reaches its locationListener before
        // start and resume ask for the first page.
        ActivityController<NearbyStoreActivity> opening = Robolectric.buildActivity(NearbyStoreActivity.class, shadowOf(app).getNextStartedActivity()).create();
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        opening.get().locationListener.onLocationChanged(fix);  // the device's first fix, while the first page is still on its way
        NearbyStoreActivity nearby = opening.start().resume().visible().get();
        settle();
        ListView list = ((PullToRefreshListView) nearby.findViewById(R.id.pull_to_refresh_lv_store_nearby)).getRefreshableView();
        Set<String> stores = new HashSet<>();
        // Rows exclude header and footer views; each row's store id goes into a set, whose size
        // equals the row count only if no store was listed twice after the early fix.
        int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        for (int i = 0; i < rows; i++) stores.add(((StoreListData.StoreListBean) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).getStore_id());
        assertTrue(texts(list), rows > 0);
        assertEquals(texts(list), stores.size(), rows);  // each store once
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void nearbyStoresShowTheirDistancesOnAPhoneSetToGerman() throws Exception {  // its decimal separator is a comma
        MainActivity main = storeTab();
        main.findViewById(R.id.tv_near_store).performClick();
        ActivityController<NearbyStoreActivity> opening = Robolectric.buildActivity(NearbyStoreActivity.class, shadowOf(app).getNextStartedActivity()).create();
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        opening.get().locationListener.onLocationChanged(fix);
        NearbyStoreActivity nearby = opening.start().resume().visible().get();
        settle();
        String shown = texts(nearby.findViewById(R.id.pull_to_refresh_lv_store_nearby));
        assertTrue(shown, shown.matches(".*Riverside Store\\|0\\.\\d+km\\|.*"));
    }
}
