package com.telveno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.presenter.activity.app.GuideUIActivity;
import com.telveno.android.presenter.activity.app.SplashActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * J01, and the start command: splash, the guide pages of a first run, then the main screen with the home tab's
 * content from the stand-in and each of its five tabs. Each screen is written to target/screens.
 */
public class AppStartTest extends AppTest {

    @Test
    public void startReachesMainScreenWithHomeContent() throws Exception {
        signIn();  // so that the user tab shows the user's center rather than the login screen
        shadowOf(app).clearNextStartedActivities();
        Activity splash = launch(SplashActivity.class);
        screenshot(splash, "01-splash");

        Activity guide = follow();
        assertTrue(guide instanceof GuideUIActivity);
        ViewPager pages = guide.findViewById(R.id.vp_guide_bg);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        settle();
        screenshot(guide, "02-guide");
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();  // only the last page enters
        }

        Activity main = follow();
        assertTrue(main instanceof MainActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the home page's buttons slide into place
        screenshot(main, "03-main-home");
        ListView home = main.findViewById(R.id.lv_list);
        waitUntil("the flash sales at the end of the home page", () -> {  // the list grows as its parts answer
            home.setSelection(home.getAdapter().getCount() - 1);
            return shows(home, "Wool Coat");
        });

        ViewPager tabs = main.findViewById(R.id.viewpager_content);
        int[] buttons = {R.id.iv_bottom_two, R.id.iv_bottom_three, R.id.iv_bottom_four, R.id.iv_bottom_five};
        String[] names = {"04-main-mall", "05-main-store", "06-main-community", "07-main-user"};
        String[] content = {"Women", "Central Plaza Store", "Autumn Layering Guide", "Lin Yue"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the page slides in
            assertEquals(i + 1, tabs.getCurrentItem());
            assertTrue(content[i], shows(tabs.getChildAt(i + 1), content[i]));
            screenshot(main, names[i]);
        }
    }

    /** Signed out, the user tab sends to the login screen; back on the tab, its rows that need the user's center do nothing. */
    @Test
    public void userTabRowsBeforeSignInDoNothing() throws Exception {
        Activity main = launch(MainActivity.class);
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.iv_bottom_five).performClick();
        settle();
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        for (int row : new int[]{R.id.rl_more_wonderful, R.id.rl_service_wechat, R.id.rl_service_vip}) {
            main.findViewById(row).performClick();
            settle();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Whether a shown text view under the view holds the text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
