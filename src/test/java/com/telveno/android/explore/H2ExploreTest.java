package com.telveno.android.explore;

import android.app.Activity;
import android.content.Intent;

import com.telveno.android.AppTest;
import com.telveno.android.presenter.activity.operation.*;
import com.telveno.android.presenter.activity.commodity.*;
import com.telveno.android.presenter.activity.search.*;

import org.junit.Test;

public class H2ExploreTest extends AppTest {
    private Activity go(String name, Class<? extends Activity> c, Intent i) {
        try {
            Activity a = launch(c, i);
            settle();
            screenshot(a, name);
            System.out.println("OK " + name);
            return a;
        } catch (Throwable t) {
            System.out.println("FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
            return null;
        }
    }
    @Test
    public void explore() throws Exception {
        go("detail", NewGoodDetailsActivity.class, new Intent(app, NewGoodDetailsActivity.class).putExtra("id", "1"));
        go("olddetail", GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class).putExtra("id", "1"));
        go("brand", BrandActivity.class, new Intent(app, BrandActivity.class).putExtra("type", "1"));
        go("flagship", SearchFlagshipStoreActivity.class, new Intent(app, SearchFlagshipStoreActivity.class).putExtra("keyword", "Maison"));
        go("shoppe", SearchShoppeActivity.class, new Intent(app, SearchShoppeActivity.class).putExtra("keywords", "Silk"));
    }
}
