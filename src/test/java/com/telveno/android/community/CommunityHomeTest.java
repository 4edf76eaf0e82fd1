package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.community.CommunityHomeActivity;

import org.junit.Test;

/** J24: the community tab of the main screen: worth buying, live, video and activity pages. */
public class CommunityHomeTest extends AppTest {

    @Test
    public void communityTabShowsItsPages() throws Exception {
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_four).performClick();
        settle();
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_home_community);
        for (int i = 0; i < 4; i++) {
            pages.setCurrentItem(i);
            settle();
            screenshot(main, "j24-community-" + i);
        }
    }

    @Test
    public void communityHomeActivity() throws Exception {
        Activity home = launch(CommunityHomeActivity.class);
        screenshot(home, "j24-fashionhall");
    }
}
