/*
 * Covers the membership screens for the signed-in member: the card with its rights and QR code,
 * the VIP center with its rank bar and points record, and a secret code. It also checks the member
 * center's banner, events, slots and report likes. Intents started by taps are read with
 * getNextStartedActivity, and screens that a tap opens are reached with follow. The rank-bar fling
 * test needs real drawing and time, which frames supplies by drawing the window and advancing the
 * main looper in 16 ms steps.
 */
package com.telveno.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.MemberCenterActivity;
import com.telveno.android.presenter.activity.member.MemberExperienceReportActivity;
import com.telveno.android.presenter.activity.member.MemberShipCardActivity;
import com.telveno.android.presenter.activity.member.MemberVipCenterActivity;
import com.telveno.android.presenter.activity.member.MyQRCodeActivity;
import com.telveno.android.presenter.activity.member.UserMemberPointsRecordActivity;
import com.telveno.android.presenter.activity.member.UserMemberRightsActivity;
import com.telveno.android.presenter.activity.member.UserSecretCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** J19: the membership card and its QR code and rights, the VIP center and points record, a secret code, the member center. */
public class MembershipTest extends MemberTest {

    @Test
    public void membershipCardShowsTheSignedInMember() throws Exception {
        signIn();
        Activity card = launch(MemberShipCardActivity.class);
        screenshot(card, "j19-card");
        assertEquals("Lin Yue", text(card, R.id.mmebername_membership_card));
        assertEquals("V3金卡会员", text(card, R.id.member_rank_name));
        assertEquals("1200", text(card, R.id.tv_member_points));
        assertEquals("500.00", text(card, R.id.tv_member_account_balance));
        card.findViewById(R.id.member_rank_name).performClick();
        Intent rights = shadowOf(app).getNextStartedActivity();
        assertEquals(UserMemberRightsActivity.class.getName(), rights.getComponent().getClassName());
        // The level extra counts ranks from 0, so 2 is the third; relaunching with level 3 checks
        // the rights title follows the extra, not the member.
        assertEquals(2, rights.getIntExtra("level", 0));  // the third rank, counted from 0
        assertEquals("钻石卡会员权益", text(launch(UserMemberRightsActivity.class, rights.putExtra("level", 3)), R.id.tv_member_rights_level));  // the rank of its card
        card.findViewById(R.id.linear_qrcode_mmebership_card).performClick();
        Activity qr = follow();
        assertTrue(qr instanceof MyQRCodeActivity);
        assertEquals("Lin Yue", text(qr, R.id.tv_myQRcode_username));
    }

    @Test
    public void vipCenterCountsThePointsToTheNextRank() throws Exception {
        signIn();
        Activity vip = launch(MemberVipCenterActivity.class);
        // The points still needed for the next rank appear here and again on the points record
        // below.
        assertEquals("再获得7200积分即可升级为钻石卡会员", text(vip, R.id.tv_vip_next_tip));
        assertEquals("12800", text(vip, R.id.tv_vip_shop_score));
        // Equal widths mean the progress bar is as wide as the whole rank row.
        assertEquals(vip.findViewById(R.id.rankview).getWidth(), vip.findViewById(R.id.progress_rank).getWidth());  // the rank bar spans every rank
        vip.findViewById(R.id.ll_vip_scan).performClick();
        Activity record = follow();
        assertTrue(record instanceof UserMemberPointsRecordActivity);
        screenshot(record, "j19-points-record");
        assertEquals("7200经验值", text(record, R.id.tv_need_points_points));
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.lv_member_points_record)).getRefreshableView();
        // Data rows are counted by removing the header views from the adapter count.
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() > 0);
        android.view.ViewGroup wheel = record.findViewById(R.id.rl_points_progress);
        int shown = wheel.getChildCount();
        // The touches drag down 390 px at x = 100: DOWN at y 10, MOVE to 60 and 400, UP at 400,
        // which pulls the list to refresh.
        for (int[] touch : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 60}, {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}})
            record.findViewById(R.id.lv_member_points_record).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        settle();  // pulled down to refresh: one rank badge on the wheel still
        // The child count matches the count before the refresh, so reloading does not add a second
        // rank badge.
        assertEquals(shown, wheel.getChildCount());
        android.view.View badge = wheel.findViewWithTag("rank_level");
        // Comparing the laid-out size with the layout params as one string reports both dimensions
        // when they differ.
        assertEquals(badge.getLayoutParams().width + "x" + badge.getLayoutParams().height, badge.getWidth() + "x" + badge.getHeight());  // the rank badge beside the ring shows whole, not squeezed
    }

    @Test
    public void rankRowFlingsOnAfterTheFingerLifts() throws Exception {
        signIn();
        Activity vip = launch(MemberVipCenterActivity.class);
        android.view.View rank = vip.findViewById(R.id.rankview);
        // 400 frames of 16 ms give about 6.4 s for the opening scroll to settle.
        frames(vip, 400);  // the intro scroll to her rank ends
        int shown = rank.getScrollX();
        // Event times start at the current uptime and advance 20 ms per event, so a fling speed
        // can be worked out from the moves.
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes from x 300 to 250 to 200, 50 px each 20 ms, moving left, which scrolls
        // the row on.
        for (int[] touch : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 300}, {android.view.MotionEvent.ACTION_MOVE, 250}, {android.view.MotionEvent.ACTION_MOVE, 200}}) {
            rank.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 20, touch[0], touch[1], 5, 0));
        }
        frames(vip, 5);
        // The scroll is taken before the lift, so any further change comes from the fling alone.
        int lifted = rank.getScrollX();
        rank.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 20, android.view.MotionEvent.ACTION_UP, 200, 5, 0));
        frames(vip, 100);
        // shown > 0 proves the opening scroll happened, and a larger scroll after the lift proves
        // the fling continued.
        assertTrue(shown + " " + lifted + " -> " + rank.getScrollX(), shown > 0 && rank.getScrollX() > lifted);  // the swipe carries on
    }

    /** Runs that many display frames: the screen is drawn only when a view in it has asked for a redraw. */
    private void frames(Activity activity, int count) {
        android.view.View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the whole window can be drawn into it.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            // Drawing runs each view's computeScroll, so a running scroll moves on only in frames
            // where something has asked for a redraw.
            if (root.isDirty()) root.draw(canvas);
            // idleFor moves the main looper clock on by one frame and runs whatever became due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    @Test
    public void secretCodeOpensItsPageOrSaysItIsUnknown() throws Exception {
        signIn();
        Activity secret = launch(UserSecretCodeActivity.class);
        type(secret, R.id.et_5lux_secret, "WRONG1");
        tap(secret, R.id.tv_secrect_commit);
        // An unknown code is answered by a result dialog's message, not a toast.
        assertEquals("口令码无效或已过期", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_scan_resultMessage)).getText().toString());
        type(secret, R.id.et_5lux_secret, "SCARF2024");
        tap(secret, R.id.tv_secrect_commit);
        assertTrue(secret.isFinishing());
        Intent page = shadowOf(app).getNextStartedActivity();
        // A valid code finishes this screen and starts a goods page, matched by the class name's
        // ending.
        assertTrue(page.getComponent().getClassName().endsWith("GoodDetailsActivity"));
    }

    @Test
    public void memberCenterFillsItsSlotsAndOpensTheReports() throws Exception {
        signIn();
        Activity center = launch(MemberCenterActivity.class);
        screenshot(center, "j19-member-center");
        android.support.v4.view.ViewPager banner = center.findViewById(R.id.vp_banner_member_center);
        android.graphics.Rect dots = new android.graphics.Rect(), words = new android.graphics.Rect();
        center.findViewById(R.id.indicator_member_center).getGlobalVisibleRect(dots);
        // Across three slides, changed without animation and settled, each child's title area, if
        // visible, must not overlap the indicator dots' rectangle.
        for (int slide = 0; slide < 3; slide++, banner.setCurrentItem(banner.getCurrentItem() + 1, false), settle())
            for (int i = 0; i < banner.getChildCount(); i++)  // the banner's dots clear every shown slide's words
                if (((android.view.View) banner.getChildAt(i).findViewById(R.id.tv_title2).getParent()).getGlobalVisibleRect(words)) assertFalse(words + " " + dots, android.graphics.Rect.intersects(words, dots));
        // The events grid starts with the apply label, the event's title and the ended label, in
        // that order.
        assertTrue(texts(center.findViewById(R.id.gridview_member_event)).startsWith("申请参加|Spring Styling Salon|活动结束|"));  // open while ahead
        assertEquals("会员礼品|会员资讯|积分兑换|体验报告", text(center, R.id.tv_team1) + "|" + text(center, R.id.tv_team2) + "|"
                + text(center, R.id.tv_team3) + "|" + text(center, R.id.tv_expererce_report));
        // The counts show how many users like each of the two reports.
        assertEquals("2|1", text(center, R.id.tv_zan_num_left) + "|" + text(center, R.id.tv_zan_num_right));  // the users who like each report
        for (int i = 0; i < 2; i++) { center.findViewById(R.id.tv_zan_num_left).performClick(); settle(); }
        // Two taps add only one like, 2 to 3, and the second tap draws the already-liked toast.
        assertEquals("3|您已经点赞了", text(center, R.id.tv_zan_num_left) + "|" + ShadowToast.getTextOfLatestToast());  // liked once
        center.findViewById(R.id.riv_report_list).performClick();
        Activity reports = follow();
        assertTrue(reports instanceof MemberExperienceReportActivity);
        assertTrue(tap(reports.getWindow().getDecorView(), "最新"));  // the newest reports show on their tab
        GridView newest = ((PullToRefreshGridView) reports.findViewById(R.id.pull_to_gridView_new)).getRefreshableView();
        // waitUntil polls until the newest tab lists the author's name cut to six characters and
        // an ellipsis.
        waitUntil("the newest reports", () -> texts(newest).contains("Zhao M|…"));  // her name cut to six letters
    }
}
