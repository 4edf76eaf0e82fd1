package com.telveno.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.search.IndexSearchActivity2;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.presenter.activity.search.SearchFlagshipStoreActivity;
import com.telveno.android.presenter.activity.search.SearchShoppeActivity;

import org.junit.Test;

import java.time.Duration;

/** J05: the search screen's hot words and tips, a flagship tip, then the goods found for the keyword. */
public class SearchTest extends AppTest {

    /** Types into the search box and waits for the tips (they wait 200 ms for more typing). */
    private ListView type(Activity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.et_search_input)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        ListView tips = search.findViewById(R.id.Nlv_serarch_tip2);
        waitUntil("tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        settle();
        return tips;
    }

    @Test
    public void keywordShowsTipsFlagshipsAndGoods() throws Exception {
        signIn();  // the user follows the Maison Aurel flagship
        Activity search = launch(SearchActivity2Fragmnet.class);
        assertTrue(tap(search.findViewById(R.id.fl_searcl_type), "Wool Coat"));  // a hot word: its results
        assertEquals("Wool Coat", shadowOf(app).getNextStartedActivity().getStringExtra("keyword"));
        search.findViewById(R.id.et_search_input).performClick();  // the box is tapped before typing
        type(search, "Silk");
        screenshot(search, "j05-tips");
        assertTrue(tap(search.findViewById(R.id.Nlv_serarch_tip1), "Maison Aurel 相关旗舰店"));
        Activity flagships = follow();
        assertTrue(flagships instanceof SearchFlagshipStoreActivity);
        String found = texts(flagships.findViewById(R.id.lv_search_flagship));
        assertTrue(found, found.contains("Maison Aurel|已关注") && !found.contains("Veltra"));  // the brand's flagship alone, followed

        search.findViewById(R.id.btn_search_cancel).performClick();
        Activity results = follow();
        assertTrue(results instanceof IndexSearchActivity2);
        RecyclerView list = results.findViewById(R.id.rv_recycler);
        waitUntil("results", () -> list.getAdapter() != null);
        settle();
        screenshot(results, "j05-results");
        assertTrue(texts(list), texts(list).contains("Maison Aurel Silk Scarf") && !texts(list).contains("Wool Coat"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_left).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A space typed after the keyword: the button still reads 搜索 and searches, the screen stays. */
    @Test
    public void spaceAfterKeywordStillSearches() throws Exception {
        Activity search = launch(SearchActivity2Fragmnet.class);
        type(search, "Silk");
        ((EditText) search.findViewById(R.id.et_search_input)).setText("Silk ");
        search.findViewById(R.id.btn_search_cancel).performClick();
        assertFalse(search.isFinishing());
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(IndexSearchActivity2.class.getName(), results.getComponent().getClassName());
        assertEquals("Silk", results.getStringExtra("keyword").trim());
    }

    /** A product search for an article (the intent EditPhotoActivity builds): its tips are product keywords and open the results for the article. */
    @Test
    public void articleSearchTipsOpenProductResults() throws Exception {
        Activity search = launch(SearchActivity2Fragmnet.class, new Intent(app, SearchActivity2Fragmnet.class).putExtra("type", "article"));
        assertTrue(tap(type(search, "Wool"), "Wool Coat"));
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(IndexSearchActivity2.class.getName(), results.getComponent().getClassName());
        assertEquals("Wool Coat", results.getStringExtra("keyword"));
        assertEquals("article", results.getStringExtra("type"));
    }

    /** No goods for the keyword: the results screen offers the recommended goods instead. */
    @Test
    public void noHitsShowRecommendedGoods() throws Exception {
        Activity results = launch(IndexSearchActivity2.class, new Intent(app, IndexSearchActivity2.class).putExtra("keyword", "Umbrella"));
        assertEquals(View.VISIBLE, results.findViewById(R.id.ll_search_isgoodsnull).getVisibility());
        assertTrue(texts(results.findViewById(R.id.gv_search_isnull)).contains("Leather Tote Bag"));
    }

    /** The filter panel: a price range, a colour, a place and pickup narrow the results to the goods of them. */
    @Test
    public void priceFilterNarrowsResults() throws Exception {
        Activity results = launch(IndexSearchActivity2.class, new Intent(app, IndexSearchActivity2.class).putExtra("keyword", "o"));
        View list = results.findViewById(R.id.rv_recycler);
        assertTrue(texts(list), texts(list).contains("Riverside Store|Veltra Leather Tote Bag|¥4599.00"));  // its own store's pickup
        results.findViewById(R.id.rl_screen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(results, "j05-filter");  // drawing the screen lets the drawer finish sliding in
        View panel = results.findViewById(R.id.right_drawer);
        assertTrue(tap(panel, "1000-3000") && tap(panel, "确定"));
        settle();
        assertTrue(texts(list), texts(list).matches(".*¥1899.00.*¥1299.00.*") && !texts(list).contains("¥4599.00") && !texts(list).contains("¥899.00"));
        results.findViewById(R.id.rl_screen).performClick();
        settle();
        assertTrue(tap(panel, "重置") && tap(panel, "黑色") && tap(panel, "确定"));  // a colour: the goods with a sku of it
        settle();
        assertTrue(texts(list), texts(list).contains("¥4599.00") && !texts(list).contains("¥1899.00"));
        results.findViewById(R.id.rl_screen).performClick();
        settle();
        assertTrue(tap(panel, "重置") && tap(panel, "北京") && tap(panel, "门店自提") && tap(panel, "确定"));  // shipped from Beijing, picked up at a store
        settle();
        assertTrue(texts(list), texts(list).contains("¥1899.00") && !texts(list).contains("¥4599.00") && !texts(list).contains("¥1299.00"));
        results.findViewById(R.id.rl_screen).performClick();
        settle();
        assertTrue(texts(panel), texts(panel).startsWith("配送方式|门店自提|") && texts(panel).contains("发货地|北京|"));  // the panel tells the choices again
    }

    /** The shoppe search: a keyword searched, back from its results, then another searched on the same screen. */
    @Test
    public void shoppeSearchesAgainAfterResults() throws Exception {
        Activity shoppe = launch(SearchShoppeActivity.class, new Intent(app, SearchShoppeActivity.class).putExtra("keywords", "Silk"));
        shoppe.findViewById(R.id.et_search_input).performClick();  // the box is tapped: the button reads 搜索
        for (String keyword : new String[]{"Silk", "Wool"}) {
            ((EditText) shoppe.findViewById(R.id.et_search_input)).setText(keyword);
            shoppe.findViewById(R.id.btn_search_cancel).performClick();
            Activity results = follow();
            assertEquals(keyword, results.getIntent().getStringExtra("keyword"));
            results.finish();
        }
    }
}
