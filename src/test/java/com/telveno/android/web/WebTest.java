package com.telveno.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.presenter.activity.MainActivity;
import com.telveno.android.presenter.activity.commodity.HomeActivitiesActivity;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.telveno.android.presenter.activity.member.MyAppointmentActivity;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.operation.DetailActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.NewBrandClassifyDefaultActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.webnative.app.UrlManager;
import com.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J32: an in-app web page loads with the signed-in session's cookies and its links to shop pages open native screens
 * (by UrlManager's path rules; other pages open as web pages); the web shell's page calls the app through js2android://
 * links and gets its answer through its callback.
 */
public class WebTest extends AppTest {

    @Test
    public void pageCarriesSessionAndRoutesLinks() throws Exception {
        // Sign-in stores the mtoken preference that the cookie assertion compares against, so it
        // must run before the cookies for ApiEndpoints.HOST are read.
        signIn();
        String cookies = CookieManager.getInstance().getCookie(ApiEndpoints.HOST);
        assertTrue(cookies, cookies.contains("mtoken=" + PrefUtil.getString(app, "mtoken", "")));
        assertTrue(cookies, cookies.contains("appType=native"));

        String found = stub.baseUrl() + "rpchome/found";
        Activity page = launch(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("title", "发现").putExtra("url", found));
        // The page's WebView sits inside the PullToRefreshWebView at wv_detail, so the shadow is
        // taken from getRefreshableView, not from the wrapper.
        WebView web = ((PullToRefreshWebView) page.findViewById(R.id.wv_detail)).getRefreshableView();
        assertEquals(found, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.iv_share).getVisibility());  // a page opened without isshowshare offers no share
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false lets the web view load the page itself; true means the app took the link
        // and no page load follows.
        assertFalse(client.shouldOverrideUrlLoading(web, stub.baseUrl() + "page/about"));  // a plain page stays in the web view
        assertTrue(client.shouldOverrideUrlLoading(web, stub.baseUrl() + "good/detail/2"));
        // getNextStartedActivity removes the intent from the queue, so later checks see only
        // activities started after this one.
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The id extra is the last path segment of good/detail/2, passed as a string.
        assertEquals("2", goods.getStringExtra("id"));
    }

    @Test
    public void webShellCallsReachHandlersAndAreAnswered() throws Exception {
        MainActivity shell = launch(MainActivity.class);
        WebView web = shell.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String tool = "js2android://com.telveno.android/tool/";

        String page = stub.baseUrl() + "page/about";  // the calling page, loaded again before each call: Robolectric's web view takes a javascript: answer for the page

        // getVersionNo answers with code 0 and the version name from DeviceInfo; a method the
        // handler does not know answers code 1 with nothing else.
        assertTrue(client.shouldOverrideUrlLoading(web, tool + "AppManager?method=getVersionNo&callback=onVersion"));
        assertEquals("javascript:onVersion({\"code\":0,\"versionNo\":\"" + DeviceInfo.getVersionName() + "\"})", shadowOf(web).getLastLoadedUrl());
        web.loadUrl(page);
        assertTrue(client.shouldOverrideUrlLoading(web, tool + "AppManager?method=nothing&callback=onError"));
        assertEquals("javascript:onError({\"code\":1})", shadowOf(web).getLastLoadedUrl());

        web.loadUrl(page);
        // Share both shows a dialog and answers onShare with code 0, so the answer does not wait
        // for the dialog to close.
        client.shouldOverrideUrlLoading(web, tool + "Social?method=share&title=Silk%20Scarf&url=" + stub.baseUrl() + "good/detail/1&callback=onShare");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("javascript:onShare({\"code\":0})", shadowOf(web).getLastLoadedUrl());

        web.loadUrl(page);
        // Only the start of the scanner screen is checked; no javascript: answer is asserted for
        // scan.
        client.shouldOverrideUrlLoading(web, tool + "CodeScanner?method=scan&callback=onScan");
        assertEquals(CaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The web shell answers calls from the app's own pages, and not from a page of another site it was led to. */
    @Test
    public void webShellAnswersItsOwnPagesOnly() throws Exception {
        MainActivity shell = launch(MainActivity.class);
        WebView web = shell.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String call = "js2android://com.telveno.android/tool/AppManager?method=getVersionNo&callback=onVersion";
        web.loadUrl("http://news.example/today");
        // A call from a page on another host is still taken by the client (true), yet no answer is
        // loaded, so the last URL stays the foreign page.
        assertTrue(client.shouldOverrideUrlLoading(web, call));
        assertEquals("http://news.example/today", shadowOf(web).getLastLoadedUrl());
        web.loadUrl(stub.baseUrl() + "page/about");
        // The same call made after loading one of the app's own pages is answered, which shows the
        // page's host decides it.
        client.shouldOverrideUrlLoading(web, call);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onVersion("));
    }

    @Test
    public void shopPathsOpenTheirScreens() throws Exception {
        launch(MyAppointmentActivity.class);  // any screen of the app: links open from the current one
        // open asserts the started screen class; each call below then checks the extras UrlManager
        // took from the path.
        Intent i = open("member/activity_detail/5", MemberEventDetailActivity.class);
        assertEquals("5", i.getStringExtra("id"));
        i = open("member/activity_detail_share_new/6", MyFunctionDetailActivity.class);
        assertEquals("6", i.getStringExtra(MyFunctionDetailActivity.ID));
        // Here the id comes from the query string, not a path segment, and arrives as an int extra
        // under order_id.
        i = open("uuser/order_detail?id=12", UserOrderDetailsActivity.class);
        assertEquals(12, i.getIntExtra("order_id", 0));
        i = open("brand/detail/12/34", NewBrandClassifyDefaultActivity.class);
        assertEquals("12", i.getStringExtra("brand_id"));
        assertEquals("34", i.getStringExtra("cata_id"));
        i = open("store/detail/3", StoreDetailActivity.class);
        assertEquals("3", i.getStringExtra("store_id"));
        open("user/login", FastLoginActivity.class);
        // A path with no rule opens DetailActivity as a web page, with the title passed to
        // handlerUrlDataWebView and the full URL.
        i = open("notice/7", DetailActivity.class);
        assertEquals("标题", i.getStringExtra("title"));
        assertEquals(stub.baseUrl() + "notice/7", i.getStringExtra("url"));
        // The routed intent is also used to launch the screen, so the page is built from exactly
        // the extras UrlManager set.
        Activity lucky = launch(HomeActivitiesActivity.class, open("home/promotepage", HomeActivitiesActivity.class));
        screenshot(lucky, "j32-lucky-draw");
        lucky.findViewById(R.id.ib_back_homeactivities).performClick();  // the page's back button
        assertTrue(lucky.isFinishing());
    }

    /**
     * Routes the path through UrlManager with the title 标题 and returns the intent it started; the
     * path is the failure message, so a failing assertion names the route that went wrong.
     */
    private Intent open(String path, Class<?> screen) {
        UrlManager.getInstance().handlerUrlDataWebView(stub.baseUrl() + path, "标题");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(path, screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
