package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.presenter.activity.community.CommunityHomeActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishVideoActivity;
import com.telveno.android.presenter.activity.community.LiveRecordeActivity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.community.LiveVideoListActivity;
import com.telveno.android.presenter.activity.community.MyLiveListActivity;
import com.telveno.android.presenter.activity.community.PublishLiveActivity;
import com.telveno.android.presenter.activity.community.RegistZhiBoActivity;
import com.telveno.android.presenter.activity.community.SelectPlayBackActivity;
import com.telveno.android.presenter.activity.member.FashionerHomeActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J28: a new user, no streamer yet, is sent to register with the live SDK's stand-in (a wrong SMS code is refused)
 * and the shop; then live opens publishing: a live show is published with a time next year, a type, and a cover picked
 * from the album, cropped and uploaded; my lives list it, and its 直播 opens the recording screen. Another's recorded show
 * shows its own goods. A seeded streamer's show already begun goes live from my lives too.
 */
public class LiveTest extends AppTest {

    @Test
    public void registerEndsAtTheLiveServiceAndALiveShowIsPublished() throws Exception {
        Uri picture = Gallery.install(app);
        Activity fast = launch(FastLoginActivity.class);  // a new user signs in by phone code
        ((EditText) fast.findViewById(R.id.et_phone_number)).setText("13800000009");
        fast.findViewById(R.id.tv_login).performClick();
        settle();
        ((EditText) fast.findViewById(R.id.et_number_code)).setText("123456");
        fast.findViewById(R.id.tv_login).performClick();
        waitUntil("sign-in", fast::isFinishing);
        launch(CommunityPublishActivity.class).findViewById(R.id.tv_publish_live).performClick();
        Activity register = follow();
        assertTrue(register instanceof RegistZhiBoActivity);
        ((EditText) register.findViewById(R.id.et_phone_zhibo)).setText("13800000009");
        register.findViewById(R.id.tv_getcheckcode_zhibo).performClick();
        settle();
        EditText code = register.findViewById(R.id.et_check_zhibo);
        code.setText("654321");  // a wrong code is refused
        settle();
        register.findViewById(R.id.tv_register_commit_zhibo).performClick();
        settle();
        assertEquals("请先通过短信验证", ShadowToast.getTextOfLatestToast());
        code.setText("123456");  // the code the live SDK's stand-in sends
        settle();
        register.findViewById(R.id.tv_register_commit_zhibo).performClick();
        settle();
        assertTrue(follow() instanceof CommunityPublishVideoActivity);

        launch(CommunityPublishActivity.class).findViewById(R.id.tv_publish_live).performClick();
        PublishLiveActivity publish = (PublishLiveActivity) follow();
        ((EditText) publish.findViewById(R.id.et_title_publish_video)).setText("Spring runway live");
        publish.findViewById(R.id.view_play_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.year)).setCurrentItem(1);
        time.findViewById(R.id.tv_birthDialog_commit).performClick();
        publish.findViewById(R.id.ll_attrs_publish_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sexDialog_commit).performClick();

        publish.findViewById(R.id.iv_add_face_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local_picture).performClick();
        ShadowActivity shadow = shadowOf(publish);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadow.getNextStartedActivityForResult().intent;  // the system's crop screen writes its output
        Gallery.draw(Gallery.path((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitUntil("the cover's upload", publish.findViewById(R.id.iv_face_photo_publish_video)::isEnabled);

        publish.findViewById(R.id.ll_bottom_publish_video_to_five).performClick();
        settle();
        assertEquals("您已经发布直播成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        Activity mine = launch(MyLiveListActivity.class);
        screenshot(mine, "j28-my-lives");
        assertTrue(Views.hasText(mine.getWindow().getDecorView(), "Spring runway live"));
        TextView live = mine.findViewById(R.id.tv_my_livebtn);
        assertEquals("直播", live.getText().toString());
        live.performClick();
        settle();
        assertTrue(follow() instanceof LiveRecordeActivity);

        signIn();
        mine = launch(MyLiveListActivity.class);
        assertTrue(texts(mine.getWindow().getDecorView()).contains("Runway Highlights|Lin Yue|Lin Yue|已开始|"));
        mine.findViewById(R.id.tv_my_livebtn).performClick();
        settle();
        assertTrue(follow() instanceof LiveRecordeActivity);

        Activity show = launch(LiveVideoActivity.class, new Intent(app, LiveVideoActivity.class).putExtra("id", "3").putExtra("isplayback", true));
        assertTrue(texts(show.getWindow().getDecorView()), texts(show.getWindow().getDecorView()).startsWith("Zhao Min|3 人已观看|关注|第五大道价： ¥1899.00|Maison Aurel|Cashmere Sweater|"));
        assertTrue(launch(LiveVideoActivity.class, new Intent(app, LiveVideoActivity.class).putExtra("id", "1")).findViewById(R.id.iv_item_livevideo_like).isSelected());  // show 1's Silk Scarf, which she collects, marked so
    }

    @Test
    public void aShowYetToBeginIsCancelledFromMyLives() throws Exception {
        signIn("13800000002", "abc12345");  // Chen Hao, whose show begins a day after the stand-in started
        launch(FashionerHomeActivity.class).findViewById(R.id.ll_fashion_live).performClick();  // 我的直播 of his 时尚家, a talent listed as such
        Activity mine = follow();
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_my_live)).setCurrentItem(1);  // 预告
        settle();
        assertTrue(tap(mine.getWindow().getDecorView(), "取消"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "坚持取消");
        settle();
        assertFalse(texts(launch(MyLiveListActivity.class).getWindow().getDecorView()).contains("Styling the Wool Coat"));
        assertFalse(texts(launch(LiveVideoListActivity.class).getWindow().getDecorView()).contains("Styling the Wool Coat"));  // nor in the community's 直播预告
        assertFalse(texts(launch(CommunityHomeActivity.class).getWindow().getDecorView()).contains("明日预告"));  // nor as the community hall's 明日预告
    }

    @Test
    public void aShowOverIsPlayedBackFromItsRecording() throws Exception {
        signIn("13800000003", "zm123456");  // Zhao Min, whose show is over
        Activity mine = launch(MyLiveListActivity.class);
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_my_live)).setCurrentItem(2);  // 播过
        settle();
        assertTrue(tap(mine.getWindow().getDecorView(), "选择分段"));
        Activity select = follow();
        assertTrue(tap(select.getWindow().getDecorView(), "00:09"));  // its recording
        assertTrue(follow() instanceof LiveVideoActivity);
        select.findViewById(R.id.view_is_public).performClick();  // made public and its recording chosen: back to her lives, public when opened again
        settle();
        select.findViewById(R.id.tv_commit_select_video).performClick();
        settle();
        assertTrue(select.isFinishing());
        assertEquals("公开直播", ((TextView) launch(SelectPlayBackActivity.class, select.getIntent()).findViewById(R.id.tv_is_public)).getText().toString());
    }
}
