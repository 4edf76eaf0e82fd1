/*
 * Robolectric tests of the user tab's message entry and of push handling. The message icon must
 * start the detail screen on the message-list URL. Received-push broadcasts raise the unread badge
 * by one each, and an opened-push broadcast starts the screen its url names. A second test fetches
 * the message page with the web view's cookie, follows its shipped-order link through the web view
 * client, and checks that order's detail.
 */
package com.telveno.android.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.operation.DetailActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;

import org.junit.Test;

import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

/** J22: the user tab's message icon opens the news center page; a received push adds to the unread count; a tapped push notification opens the screen its url names. */
public class MessagesTest extends AppTest {

    @Test
    public void newsCenterAndOpenedPush() throws Exception {
        signIn();
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_five).performClick();
        settle();
        screenshot(main, "j22-user-tab");
        // Draining every queued started intent ensures that the next one read comes from the
        // message icon's click.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        main.findViewById(R.id.iv_message).performClick();
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("我的消息", news.getStringExtra("title"));
        // The list URL is built from stub.baseUrl(), so the check holds whatever port the server
        // runs on.
        assertEquals(stub.baseUrl() + "message/list", news.getStringExtra("url"));

        // a push received while the app runs counts one more unread message
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}"));
        settle();
        View icon = main.findViewById(R.id.iv_message);
        // The unread badge is the second child of the icon's parent; it reads 4 after the first
        // push and 5 after the second.
        assertEquals("4", ((TextView) ((ViewGroup) icon.getParent()).getChildAt(1)).getText().toString());
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}"));
        settle();
        assertEquals("5", ((TextView) ((ViewGroup) icon.getParent()).getChildAt(1)).getText().toString());  // and one more

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"title\":\"会员活动\",\"url\":\"" + stub.baseUrl() + "member/activity_detail/1\"}"));
        settle();
        Activity event = follow();
        assertTrue(event instanceof MemberEventDetailActivity);
        // The id extra is 1, taken from the last segment of the pushed url.
        assertEquals("1", event.getIntent().getStringExtra("id"));
        screenshot(event, "j22-push-opened");
    }

    @Test
    public void shippedMessageOpensItsOrder() throws Exception {
        signIn();
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_five).performClick();
        settle();
        main.findViewById(R.id.iv_message).performClick();
        Activity news = follow();
        WebView web = ((PullToRefreshWebView) news.findViewById(R.id.wv_detail)).getRefreshableView();
        // The page is requested with the cookie held for its URL, so the request carries the same
        // session cookie the web view would send.
        URLConnection page = new URL(shadowOf(web).getLastLoadedUrl()).openConnection();  // the page as the web view asks for it, with its cookie
        page.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(shadowOf(web).getLastLoadedUrl()));
        // Group 1 captures the link to the shipped order, and group 2 captures the timestamp
        // printed after that link.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">订单已发货</a>[^<]*<br>([-0-9 :]+) ").matcher(new String(page.getInputStream().readAllBytes(), "UTF-8"));
        assertTrue(link.find());
        // A true result means the client handled the link by starting a screen instead of loading
        // it in the web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));  // the tap on 订单已发货
        Activity detail = follow();
        assertTrue(detail instanceof UserOrderDetailsActivity);
        assertEquals("已发货", ((TextView) detail.findViewById(R.id.tv_detail_order_state)).getText().toString());
        // The sixteen characters after the order-time label are taken from the joined view texts.
        String ordered = texts(detail.getWindow().getDecorView()).replaceAll("(?s).*\\|下单时间：\\|([-0-9 :]{16}).*", "$1");
        // The timestamps compare as text, which orders same-layout digit strings chronologically.
        // A longer shipped time that shares the ordered prefix still compares as greater or equal.
        assertTrue(link.group(2) + " before " + ordered, link.group(2).compareTo(ordered) >= 0);  // shipped after it was ordered
        assertTrue(texts(detail.getWindow().getDecorView()).contains("|Wool Coat|"));
        screenshot(detail, "j22-shipped-message-order");
    }
}
