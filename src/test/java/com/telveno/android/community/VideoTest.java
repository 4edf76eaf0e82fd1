package com.telveno.android.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.CommunityHotVideoActivity;
import com.telveno.android.presenter.activity.community.FullscreenVideoActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.community.VideoSubscribeListActivity;

import org.junit.Test;

/** J27: a hot video of the first type opened, liked, collected and commented on, then played full screen; likes and collects stay in the stand-in. */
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
        assertTrue(again.findViewById(R.id.iv_videodetail_zan).isSelected());
        assertTrue(again.findViewById(R.id.iv_video_detail_collect).isSelected());

        View subscribed = launch(VideoSubscribeListActivity.class).getWindow().getDecorView();  // the shows she subscribed to (users.json)
        assertTrue(Views.hasText(subscribed, "Styling the Wool Coat") && Views.hasText(subscribed, "已订阅"));
    }
}
