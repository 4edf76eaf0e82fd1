package com.telveno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.telveno.android.presenter.activity.app.GuideUIActivity;
import com.telveno.android.presenter.activity.app.SplashActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;

import org.junit.Test;

/**
 * J01, and the start command: splash, the guide pages of a first run, then the main screen with the home tab's
 * content from the stand-in and each of its five tabs. Each screen is written to target/screens.
 */
public class AppStartTest extends AppTest {

    @Test
    public void startReachesMainScreenWithHomeContent() throws Exception {
        Activity splash = launch(SplashActivity.class);
        screenshot(splash, "01-splash");

        Activity guide = follow();
        assertTrue(guide instanceof GuideUIActivity);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide_bg);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        settle();
        screenshot(guide, "02-guide");
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();  // only the last page enters
        }

        Activity main = follow();
        assertTrue(main instanceof MainActivity);
        settle();
        screenshot(main, "03-main-home");

        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager_content);
        int[] buttons = {R.id.iv_bottom_two, R.id.iv_bottom_three, R.id.iv_bottom_four, R.id.iv_bottom_five};
        String[] names = {"04-main-mall", "05-main-store", "06-main-community", "07-main-user"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            settle();
            assertEquals(i + 1, tabs.getCurrentItem());
            screenshot(main, names[i]);
        }
    }
}
