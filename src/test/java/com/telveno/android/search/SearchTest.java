package com.telveno.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.search.IndexSearchActivity2;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;

import org.junit.Test;

import java.time.Duration;

/** J05: the search screen's hot words and tips, then the results screen for a keyword. */
public class SearchTest extends AppTest {

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void keywordShowsTipsThenResults() throws Exception {
        Activity search = launch(SearchActivity2Fragmnet.class);
        assertTrue(texts(search.findViewById(R.id.fl_searcl_type)).contains("Wool Coat"));
        ((EditText) search.findViewById(R.id.et_search_input)).setText("Silk");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));  // the tips wait 200 ms for more typing
        ListView tips = (ListView) search.findViewById(R.id.Nlv_serarch_tip2);
        waitUntil("tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        settle();
        screenshot(search, "j05-tips");
        search.findViewById(R.id.btn_search_cancel).performClick();

        Activity results = follow();
        assertTrue(results instanceof IndexSearchActivity2);
        RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_recycler);
        waitUntil("results", () -> list.getAdapter() != null);
        settle();
        screenshot(results, "j05-results");
        assertTrue(texts(list), texts(list).contains("Silk Scarf"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_left).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }
}
