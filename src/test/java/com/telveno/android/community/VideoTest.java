package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.CommunityHotVideoActivity;
import com.telveno.android.presenter.activity.community.FullscreenVideoActivity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.community.VideoSubscribeListActivity;
import com.telveno.android.presenter.activity.operation.HomeCommunityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J27: a hot video of the first type opened, liked, collected and commented on, then played full screen; likes and collects stay in the stand-in; a show subscribed to with an SMS code. */
public class VideoTest extends AppTest {

    @Test
    public void openLikeCollectCommentAndPlayFullScreen() throws Exception {
        signIn();
        Activity hot = launch(CommunityHotVideoActivity.class);
        screenshot(hot, "j27-hot-videos");
        ListView videos = ((PullToRefreshListView) hot.findViewById(R.id.plv_community_hot_video)).getRefreshableView();
        videos.performItemClick(null, videos.getHeaderViewsCount(), 0);
        Activity video = follow();
        assertTrue(video instanceof VideoDetailActivity);
        video.findViewById(R.id.iv_videodetail_zan).performClick();
        video.findViewById(R.id.iv_video_detail_collect).performClick();
        EditText comment = video.findViewById(R.id.tv_video_detail_content);
        comment.requestFocus();
        shadowOf(video).setCurrentFocus(comment);  // the user taps into the field (Robolectric does not track focus for Activity)
        comment.setText("Great show");
        video.findViewById(R.id.tv_send_msg).performClick();
        settle();
        screenshot(video, "j27-video-detail");
        assertTrue(Views.listHasText(((PullToRefreshListView) video.findViewById(R.id.plv_video_detail)).getRefreshableView(), "Great show"));

        video.findViewById(R.id.toggle_fullscreen).performClick();
        assertTrue(follow() instanceof FullscreenVideoActivity);

        Activity again = launch(VideoDetailActivity.class, new Intent(app, VideoDetailActivity.class).putExtra(VideoDetailActivity.ID, "1"));
        waitUntil("liked and collected", () -> again.findViewById(R.id.iv_videodetail_zan).isSelected()
                && again.findViewById(R.id.iv_video_detail_collect).isSelected());

        // a show yet to begin, from its preview (J28: its streamer's followers, users.json): she is subscribed (users.json) and cancels;
        // then a wrong SMS code is refused and the right one subscribes
        launch(LiveVideoActivity.class, new Intent(app, LiveVideoActivity.class).putExtra("id", "2"));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("2人已关注", ((TextView) preview.findViewById(R.id.fashionhall_start_or_no)).getText().toString());
        preview.findViewById(R.id.tv_preview_subscribe).performClick();
        settle();
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        for (String code : new String[]{"654321", "123456"}) {
            preview.findViewById(R.id.tv_preview_subscribe).performClick();
            settle();
            Dialog subscribe = ShadowDialog.getLatestDialog();
            ((EditText) subscribe.findViewById(R.id.community_subscribe_phone_number)).setText("13800000001");
            subscribe.findViewById(R.id.community_subscribe_get_code).performClick();
            settle();
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            ((EditText) subscribe.findViewById(R.id.community_subscribe_security_code)).setText(code);
            subscribe.findViewById(R.id.community_subscribe_sure).performClick();
            settle();
            assertEquals(code.equals("123456") ? "订阅成功" : "短信验证码错误", ShadowToast.getTextOfLatestToast());
        }

        View subscribed = launch(VideoSubscribeListActivity.class).getWindow().getDecorView();  // the shows she subscribed to (users.json), each by her alone
        assertTrue(Views.hasText(subscribed, "Styling the Wool Coat") && Views.hasText(subscribed, "已订阅") && Views.hasText(subscribed, "1 人已订阅"));
        assertTrue(Views.hasText(subscribed, "近期预告") && Views.hasText(subscribed, "正在直播"));  // the show to begin, then Runway Highlights, live
    }

    @Test
    public void subscribeWithoutCodeKeepsTheDialogAndPhone() throws Exception {
        signIn();
        launch(LiveVideoActivity.class, new Intent(app, LiveVideoActivity.class).putExtra("id", "2"));
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.tv_preview_subscribe).performClick();  // she is subscribed (users.json): cancel first
        settle();
        preview.findViewById(R.id.tv_preview_subscribe).performClick();
        settle();
        Dialog subscribe = ShadowDialog.getLatestDialog();
        EditText phone = subscribe.findViewById(R.id.community_subscribe_phone_number);
        phone.setText("13800000001");
        subscribe.findViewById(R.id.community_subscribe_get_code).performClick();
        settle();
        subscribe.findViewById(R.id.community_subscribe_sure).performClick();  // the code not typed yet
        settle();
        assertEquals("请输入验证码 ", ShadowToast.getTextOfLatestToast());
        assertTrue(subscribe.isShowing());
        assertEquals("13800000001", phone.getText().toString());
    }

    /** A video's likers: pulled up after the first page, which names no next page: nothing more is asked for. */
    @Test
    public void likersPulledUpPastTheLastPageSayNoMore() throws Exception {
        Activity likers = launch(com.telveno.android.presenter.activity.community.CommunityVedioLikeListActivity.class,
                new Intent(app, com.telveno.android.presenter.activity.community.CommunityVedioLikeListActivity.class).putExtra("id", "1"));
        View list = likers.findViewById(R.id.plv_like_list);
        int[][] touches = {{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 350}, {android.view.MotionEvent.ACTION_MOVE, 10}, {android.view.MotionEvent.ACTION_UP, 10}};
        for (int[] touch : touches) list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        settle();
        assertEquals(likers.getString(R.string.noMorecontent), ShadowToast.getTextOfLatestToast());
    }

    /** 投稿 on a video opened with no main screen beneath it (as from a link): the community home opens on its first page. */
    @Test
    public void publishWithNoMainScreenOpensTheCommunityHome() throws Exception {
        Activity video = launch(VideoDetailActivity.class, new Intent(app, VideoDetailActivity.class).putExtra(VideoDetailActivity.ID, "1"));
        assertTrue(tap(video.getWindow().getDecorView(), "投稿"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeCommunityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
    }

    @Test
    public void aVideoLeftBeforeItsDetailArrivesDoesNotCrash() throws Exception {
        org.robolectric.android.controller.ActivityController<VideoDetailActivity> video = org.robolectric.Robolectric.buildActivity(
                VideoDetailActivity.class, new Intent(app, VideoDetailActivity.class).putExtra(VideoDetailActivity.ID, "1")).create().start().resume();
        video.get().finish();  // back at once, before the stand-in answers
        video.pause().stop().destroy();
        settle();  // the detail arrives at the closed screen
        assertTrue(video.get().isDestroyed());
    }
}
