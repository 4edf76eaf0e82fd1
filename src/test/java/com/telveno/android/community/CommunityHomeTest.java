package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.ArticleDetailActivity;
import com.telveno.android.presenter.activity.community.CommunityHomeActivity;
import com.telveno.android.presenter.activity.community.LiveVideoListActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.fragment.community.ActivityFragment;
import com.telveno.android.presenter.fragment.community.HomeCommunityLiveFragment;
import com.telveno.android.presenter.fragment.community.WorthBuyingFragment;
import com.telveno.android.presenter.fragment.operation.HomeCommunityFragment;
import com.telveno.android.presenter.fragment.operation.HomeCommunityVideoFargment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J24: the community tab of the main screen: worth buying, live shows, videos and activities from the stand-in. */
public class CommunityHomeTest extends AppTest {

    private static Fragment page(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void communityTabShowsItsPages() throws Exception {
        FragmentActivity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_four).performClick();
        settle();
        FragmentManager pages = page(main.getSupportFragmentManager(), HomeCommunityFragment.class).getChildFragmentManager();
        ViewPager pager = main.findViewById(R.id.vp_home_community);
        String[] shown = {"Autumn Layering Guide", "Runway Highlights", "幕后", "Spring Styling Salon"};
        @SuppressWarnings("unchecked")
        Class<? extends Fragment>[] types = new Class[]{WorthBuyingFragment.class, HomeCommunityLiveFragment.class, HomeCommunityVideoFargment.class, ActivityFragment.class};
        for (int i = 0; i < shown.length; i++) {
            pager.setCurrentItem(i);
            settle();
            screenshot(main, "j24-community-" + i);
            assertTrue(shown[i], Views.hasText(page(pages, types[i]).getView(), shown[i]));
            if (i == 1) assertEquals("2", ((TextView) page(pages, types[i]).getView().findViewById(R.id.tv_zan)).getText().toString());  // its likes (users.json)
        }

        pager.setCurrentItem(0);
        settle();
        View worth = page(pages, WorthBuyingFragment.class).getView();
        assertTrue(Views.hasText(worth, "羊毛大衣"));  // the goods its picture tags
        assertEquals("1", ((TextView) worth.findViewById(R.id.tv_article_icon)).getText().toString());  // its one comment
        ImageView avatar = worth.findViewById(R.id.circleimg_item_articlelist);  // its publisher's avatar, not the icon shown when it fails to load
        waitUntil("the publisher's avatar", () -> !((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(), R.mipmap.common_launcher_icon)));
        View thumb = worth.findViewById(R.id.fl_thumb_article);  // a tap on the article's picture, as a user taps it
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, thumb.getWidth() / 2f, thumb.getHeight() / 2f, 0));
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra(ArticleDetailActivity.ARTICLE_ID));

        // 直播 lists every show, 直播预告 (typeid 1) those of type 预告: the one that begins a day after the stand-in started
        for (Fragment f : launch(LiveVideoListActivity.class).getSupportFragmentManager().getFragments()) {
            assertEquals(f.getArguments().getString("typeid") == null, Views.hasText(f.getView(), "Runway Highlights"));
            assertTrue(Views.hasText(f.getView(), "后开始"));
            assertEquals(0, ((TextView) f.getView().findViewById(R.id.tv_live_people_number)).getLayout().getEllipsisCount(0));  // its first row's count reads whole (直播预告: beside the streamer's face, name, 订阅 and 分享)
            if (f.getArguments().getString("typeid") == null) assertFalse(f.getView().findViewById(R.id.fashionhall_home_point).isShown());  // Runway Highlights, live: no face in a subscribe box
        }

        View home = launch(CommunityHomeActivity.class).getWindow().getDecorView();  // the home page's 社区: tomorrow's show yet to begin, the videos as often watched as viewed
        tap(home, "明日预告");
        assertTrue(Views.hasText(home, "Styling the Wool Coat") && Views.hasText(home, "后开始") && Views.hasText(home, "9人已观看"));
    }

    @Test
    public void aLiveShowIsLikedAndTheLikeTakenBack() throws Exception {
        signIn();
        for (String count : new String[]{"3", "2"}) {  // liked by two other users, then by the reader too; opened again, the list marks it liked
            FragmentActivity main = launch(MainActivity.class);
            main.findViewById(R.id.iv_bottom_four).performClick();
            settle();
            ((ViewPager) main.findViewById(R.id.vp_home_community)).setCurrentItem(1);
            settle();
            View live = page(page(main.getSupportFragmentManager(), HomeCommunityFragment.class).getChildFragmentManager(), HomeCommunityLiveFragment.class).getView();
            live.findViewById(R.id.tv_zan).performClick();
            settle();
            screenshot(main, "j24-live-like-" + count);
            assertEquals(count, ((TextView) live.findViewById(R.id.tv_zan)).getText().toString());
        }
    }

    /** The community tab opened offline: back online, its retry text loads the worth buying page, and no loading dialog is left over it. */
    @Test
    public void worthBuyingOpenedOfflineLoadsOnRetry() throws Exception {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        FragmentActivity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_bottom_four).performClick();
        settle();
        View worth = page(page(main.getSupportFragmentManager(), HomeCommunityFragment.class).getChildFragmentManager(), WorthBuyingFragment.class).getView();
        shadowOf(network).setActiveNetworkInfo(online);
        worth.findViewById(R.id.tv_connection).performClick();
        waitUntil("the worth buying page", () -> Views.hasText(worth, "Autumn Layering Guide"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog left shown", d.isShowing() && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        }
    }
}
