/*
 * Publishes articles, videos and events through their screens and checks where the results show
 * up. Pictures come from Gallery, which must be installed before the picker queries it. Picked
 * files and crop outputs are returned with receiveResult, because no system screen runs. Uploads
 * and posts finish later, so tests wait on a label or on the screen finishing before following on.
 * Screens started for a result are launched by hand with the intent they were asked with, and
 * their result is passed back the same way. Most tests end by relaunching a list or a home,
 * sometimes as another user, to read the stored result.
 */
package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityMyArticleActivity;
import com.telveno.android.presenter.activity.community.CommunityMyPublishActivity;
import com.telveno.android.presenter.activity.community.CommunityMyVideoActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishEventActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishEventSelectAdressActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishVideoActivity;
import com.telveno.android.presenter.activity.community.FashionerApplyActivity;
import com.telveno.android.presenter.activity.member.FashionerHomeActivity;
import com.telveno.android.presenter.activity.member.UserAllCollectActivity;
import com.telveno.android.presenter.activity.search.IndexSearchActivity2;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * J26: publishing an article: a photo from the album (the media store answers one picture), cropped and uploaded to
 * the stand-in, edited, previewed with a title and published; the user's articles then hold it. Publishing a video: a
 * file picked is uploaded to the stand-in's upload service, and the post published with it is among the user's videos.
 * Another user finds each on her home, opens, collects or likes it.
 */
public class PublishTest extends AppTest {

    @Test
    public void publishAnArticleFromAnAlbumPhoto() throws Exception {
        // The media store must hold its picture before the picker opens, since the picker reads it
        // on start.
        Gallery.install(app);
        signIn();

        launch(CommunityPublishActivity.class).findViewById(R.id.tv_publish_article).performClick();
        Activity pick = follow();
        pick.findViewById(R.id.tv_all_photo).performClick();  // its albums: the Camera album and its one picture
        settle();
        // The album name and count come from Gallery's query, where every non-path column reads
        // "Camera" and one picture is stored.
        assertTrue(texts(shadowOf(app).getLatestPopupWindow().getContentView()).contains("Camera|1张|"));
        ((GridView) pick.findViewById(R.id.gv_photo_pick)).performItemClick(null, 1, 1);
        pick.findViewById(R.id.tv_photo_pick_next).performClick();
        Activity crop = follow();
        crop.findViewById(R.id.tv_photo_crop_next).performClick();
        // The crop screen finishes only once its upload is done, so finishing marks the upload's
        // end.
        waitUntil("the cropped photo's upload", crop::isFinishing);
        Activity edit = follow();
        screenshot(edit, "j26-edit-photo");
        Activity found = launch(IndexSearchActivity2.class, new Intent(app, IndexSearchActivity2.class).putExtra("keyword", "o").putExtra("type", "article"));  // a tag's goods: the third found
        // performClick returns true only when a click listener ran, so the && fails the assertion
        // if the result or the confirm button did nothing.
        assertTrue(tap(found.findViewById(R.id.gv_indexsearch_content), "Wool Coat") && found.findViewById(R.id.tv_ok).performClick());
        // Confirming in the search screen must reach the edit screen opened before it, which shows
        // the chosen goods' name.
        assertEquals("Wool Coat", ((TextView) edit.findViewById(R.id.tv_select_goods)).getText().toString());
        edit.findViewById(R.id.iv_back).performClick();  // kept as a draft first, then edited on from my drafts
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_draft).performClick();
        // The draft's title is asked for in a popup window, not a dialog, so it is reached through
        // the application's latest popup.
        android.view.View draftTitle = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) draftTitle.findViewById(R.id.et_title)).setText("My draft");
        draftTitle.findViewById(R.id.iv_title_ok).performClick();
        settle();
        // Opening the draft asks whether to continue editing; answering it leads back to an edit
        // screen holding the draft.
        tap(launch(CommunityMyArticleActivity.class).getWindow().getDecorView(), "My draft");
        follow();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续编辑");
        edit = follow();
        edit.findViewById(R.id.tv_edit_photo_next).performClick();
        Activity preview = follow();
        ((EditText) preview.findViewById(R.id.et_input_title)).setText("My spring look");
        preview.findViewById(R.id.tv_pre_next).performClick();
        // Publishing asks for confirmation first; the success dialog that follows is then the
        // latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.tv_title)).getText().toString().startsWith("您的内容提交已成功"));
        done.findViewById(R.id.tv_sure).performClick();
        // Dismissing the success dialog leads to the user's own home.
        assertTrue(follow() instanceof FashionerHomeActivity);

        assertFalse(Views.hasText(launch(CommunityMyArticleActivity.class).getWindow().getDecorView(), "My draft"));  // published, no longer a draft
        Activity mine = launch(CommunityMyPublishActivity.class);
        screenshot(mine, "j26-my-articles");
        assertTrue(Views.hasText(mine.getWindow().getDecorView(), "My spring look"));
        tap(mine.getWindow().getDecorView(), "My spring look");
        // The article detail is a pull-to-refresh list, read through its inner list for the checks
        // that follow.
        PullToRefreshListView article = follow().findViewById(R.id.plv_publisher_detail);
        assertFalse(Views.listHasText(article.getRefreshableView(), "羊毛大衣"));  // its own picture, with no tags
        assertFalse(Views.listHasText(article.getRefreshableView(), "null"));  // nor a description

        signIn("13800000002", "abc12345");  // Chen Hao finds it on her home, opens it and collects it
        View thumb = launch(CommunityArticlePublicerActivity.class, new Intent(app, CommunityArticlePublicerActivity.class).putExtra("user_id", "1")).findViewById(R.id.fl_thumb_community_publicer);
        // A down then up inside the thumbnail, at a fifth of its width and height, goes through
        // its touch handling the way a finger tap would.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, thumb.getWidth() / 5f, thumb.getHeight() / 5f, 0));
        settle();
        Activity seen = follow();
        assertTrue(Views.hasText(seen.getWindow().getDecorView(), "My spring look"));
        seen.findViewById(R.id.iv_articledetail_collect).performClick();
        settle();
        Activity kept = launch(UserAllCollectActivity.class);
        tap(kept.getWindow().getDecorView(), "内容(1)");
        settle();
        assertTrue(Views.hasText(kept.getWindow().getDecorView(), "My spring look"));
    }

    /** A photo dragged wholly off the crop frame is still cropped, on a canvas, and uploaded. */
    @Test
    public void aPhotoDraggedOffTheFrameIsStillCropped() throws Exception {
        Gallery.install(app);
        signIn();
        launch(CommunityPublishActivity.class).findViewById(R.id.tv_publish_article).performClick();
        Activity pick = follow();
        ((GridView) pick.findViewById(R.id.gv_photo_pick)).performItemClick(null, 1, 1);
        pick.findViewById(R.id.tv_photo_pick_next).performClick();
        Activity crop = follow();
        View photo = crop.findViewById(R.id.crop_image);
        // Twice the photo's width, so the drag moves it wholly off the frame whatever its size.
        float far = 2 * photo.getWidth();
        // The steps give down at x 10 at time 0, then move and up at x 10 plus twice the width at
        // time 1. For a 200-wide view that is x 410.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) photo.dispatchTouchEvent(MotionEvent.obtain(0, step[1], step[0], 10 + step[1] * far, 10, 0));
        crop.findViewById(R.id.tv_photo_crop_next).performClick();
        waitUntil("the cropped photo's upload", crop::isFinishing);
    }

    /** A title and a caption with quotes and a backslash are published as typed. */
    @Test
    public void aTitleAndCaptionWithQuotesPublishAsTyped() throws Exception {
        signIn();
        // The photo is built directly with URLs on the test server, so preview and publish run
        // without the picker and crop screens.
        com.telveno.android.data.community.PhotoModel photo = new com.telveno.android.data.community.PhotoModel();
        photo.setOriginalPath(stub.baseUrl() + "photo.jpg");
        photo.setUrlImg(stub.baseUrl() + "photo.jpg");
        // Quotes and a backslash in the caption must reach the server and come back unaltered,
        // like the title below.
        photo.setArticle("Silk \"scarf\" \\ blue");
        Activity preview = launch(com.telveno.android.presenter.activity.community.PreViewArticleActivity.class, new Intent(app, com.telveno.android.presenter.activity.community.PreViewArticleActivity.class)
                .putExtra("data", new java.util.ArrayList<>(java.util.Collections.singletonList(photo))));
        ((EditText) preview.findViewById(R.id.et_input_title)).setText("My \"spring\" look \\ 2");
        preview.findViewById(R.id.tv_pre_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString().startsWith("您的内容提交已成功"));
        // The title must come back exactly as typed, with no doubled backslash or escaped quotes.
        assertTrue(Views.hasText(launch(CommunityMyPublishActivity.class).getWindow().getDecorView(), "My \"spring\" look \\ 2"));
    }

    @Test
    public void publishAVideo() throws Exception {
        signIn();
        CommunityPublishVideoActivity publish = launch(CommunityPublishVideoActivity.class);
        ((EditText) publish.findViewById(R.id.et_title_publish_video)).setText("Fitting room diary");
        publish.findViewById(R.id.ll_upload_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local_video).performClick();
        File clip = new File(app.getCacheDir(), "fitting.mp4");
        byte[] bytes = new byte[6000];
        // i times 7 wraps when cast to byte; for example i 40 gives 280, which becomes 24. This
        // gives the clip varied content rather than zeros.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        Files.write(clip.toPath(), bytes);
        ShadowActivity shadow = shadowOf(publish);
        // The picked video is answered with a file URI, as a file chooser would return it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        TextView result = publish.findViewById(R.id.tv_result_add_video);
        // The wait ends on any label other than the uploading one, so a failed upload ends the
        // wait and fails the next assertion instead of hanging.
        waitUntil("the video's upload", () -> !"上传视频中……".equals(result.getText().toString()));
        assertEquals("视频上传成功", result.getText().toString());
        publish.findViewById(R.id.ll_bottom_publish_video_to_five).performClick();
        // Publishing finishes the screen only when the post has been sent.
        waitUntil("the video's post", publish::isFinishing);

        Activity mine = launch(CommunityMyVideoActivity.class);
        assertTrue(Views.hasText(mine.getWindow().getDecorView(), "Fitting room diary"));
        tap(mine.getWindow().getDecorView(), "Fitting room diary");
        Activity video = follow();  // it plays its own file; with no goods chosen, its related videos are titled as such
        ListView rows = ((PullToRefreshListView) video.findViewById(R.id.plv_video_detail)).getRefreshableView();
        assertTrue(Views.listHasText(rows, "相关视频") && !Views.listHasText(rows, "相关商品"));
        video.findViewById(R.id.toggle_fullscreen).performClick();
        // Full screen starts a player with the video's URL, which must end in the uploaded file's
        // own name.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("videourl").endsWith("/fitting.mp4"));
        Activity apply = launch(FashionerApplyActivity.class);  // her application's introduction describes her on her home
        int[] form = {R.id.et_nickname_fashioner_apply, R.id.et_realname_fashioner_apply, R.id.et_phone_fashioner_apply, R.id.et_idcard_fashioner_apply, R.id.et_honor_fashioner_apply, R.id.et_introduce_fashioner_apply};
        String[] entered = {"Lin", "Lin Yue", "13800000001", "110101199001011234", "Stylist", "Coats all year"};
        // The two arrays pair by index, so each field gets the value at the same position.
        for (int i = 0; i < form.length; i++) ((EditText) apply.findViewById(form[i])).setText(entered[i]);
        apply.findViewById(R.id.tv_commit_fashioner_apply).performClick();
        settle();
        assertEquals("Lin", ((TextView) launch(FashionerHomeActivity.class).findViewById(R.id.tv_nickname_fshion_home)).getText().toString());  // her 达人 home: the nickname applied with
        signIn("13800000002", "abc12345");  // Chen Hao sees it on her home's 视频 tab and likes it
        Activity home = launch(CommunityArticlePublicerActivity.class, new Intent(app, CommunityArticlePublicerActivity.class).putExtra("user_id", "1"));
        // Her introduction from the application now describes her, and her like count stands at 6
        // before the like below.
        assertEquals("Coats all year|6", ((TextView) home.findViewById(R.id.tv_publicer_des_publicer_head)).getText() + "|" + ((TextView) home.findViewById(R.id.tv_liked_count_publicer_head)).getText());
        tap(home.getWindow().getDecorView(), "视频");
        settle();
        assertTrue(Views.hasText(home.getWindow().getDecorView(), "Fitting room diary"));
        assertEquals("Lin Yue", ((TextView) home.findViewById(R.id.tv_item_community_publiser)).getText().toString());  // its publisher
        home.findViewById(R.id.uiv_item_community_hot_video).performClick();
        follow().findViewById(R.id.iv_videodetail_zan).performClick();
        settle();
        // The video's like raises her likes got from 6 to 7, read after a fresh launch of the same
        // home.
        assertEquals("7", ((TextView) launch(CommunityArticlePublicerActivity.class, home.getIntent()).findViewById(R.id.tv_liked_count_publicer_head)).getText().toString());  // her likes got
    }

    @Test
    public void deletingTheLastVideoLeavesMyVideosEmpty() throws Exception {
        signIn();
        Activity mine = launch(CommunityMyVideoActivity.class);
        assertTrue(texts(mine.getWindow().getDecorView()).contains("Runway Highlights"));
        // The delete button puts the list into selection mode; the checkbox of the only video is
        // ticked before deleting.
        mine.findViewById(R.id.ib_delete_community_myvideo).performClick();
        mine.findViewById(R.id.fashion_checkbox).performClick();
        mine.findViewById(R.id.tv_delete_community_myvideo).performClick();
        // The confirming button of the delete dialog has this id; settle() lets the list reload
        // afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_video).performClick();
        settle();
        screenshot(mine, "j26-my-videos-emptied");
        String shown = texts(mine.getWindow().getDecorView());
        // With the last video gone, the empty-list message must show and the deleted title must
        // not.
        assertTrue(shown.contains("暂无相关的视频"));
        assertFalse(shown.contains("Runway Highlights"));
    }

    @Test
    public void anOnlineEventsAddressIsConfirmedAgainAsItIs() throws Exception {
        // No sign-in is needed, since only the address form and its returned result are exercised.
        Activity publish = launch(CommunityPublishEventActivity.class);
        for (int round = 0; round < 2; round++) {  // 线上活动 chosen, then the address opened again and confirmed unchanged
            publish.findViewById(R.id.ll_address_publish_event).performClick();
            // The address screen is asked for with an intent carrying the current address, which
            // round 1 must accept unchanged.
            Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
            // Robolectric does not start the requested screen, so it is launched by hand with the
            // asking intent.
            Activity address = launch(CommunityPublishEventSelectAdressActivity.class, asked);
            if (round == 0) address.findViewById(R.id.rb_online_address).performClick();
            address.findViewById(R.id.tv_commit_event_address).performClick();
            assertTrue("round " + round + " is confirmed", address.isFinishing());
            // The address screen's result code and data are passed back to the event form, as the
            // system would on return.
            shadowOf(publish).receiveResult(asked, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        }
    }

    @Test
    public void anEventsPostalCodeIsKeptWhenItsAddressIsOpenedAgain() throws Exception {
        Activity publish = launch(CommunityPublishEventActivity.class);
        publish.findViewById(R.id.ll_address_publish_event).performClick();
        Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity address = launch(CommunityPublishEventSelectAdressActivity.class, asked);
        address.findViewById(R.id.ll_address_event).performClick();  // the area: the wheels' first province, city and district
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_selectAddressDialog_commit).performClick();
        ((EditText) address.findViewById(R.id.et_detail_event_address)).setText("88 Nanjing Road");
        ((EditText) address.findViewById(R.id.et_code_event_address)).setText("200001");
        address.findViewById(R.id.tv_commit_event_address).performClick();
        // Passing the result back is what stores the address, postal code included, in the event
        // form for the next opening.
        shadowOf(publish).receiveResult(asked, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        publish.findViewById(R.id.ll_address_publish_event).performClick();
        // The second opening is launched with the intent the form now sends, which must carry the
        // saved postal code.
        Activity again = launch(CommunityPublishEventSelectAdressActivity.class, shadowOf(publish).getNextStartedActivityForResult().intent);
        screenshot(again, "j26-event-address-again");
        assertEquals("200001", ((EditText) again.findViewById(R.id.et_code_event_address)).getText().toString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aVideoUploadsOnAPhoneSetToGerman() throws Exception {  // its decimal separator is a comma
        signIn();
        CommunityPublishVideoActivity publish = launch(CommunityPublishVideoActivity.class);
        publish.findViewById(R.id.ll_upload_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local_video).performClick();
        File clip = new File(app.getCacheDir(), "fitting.mp4");
        // The clip is 6000 zero bytes; only its size and upload matter here, not its content.
        Files.write(clip.toPath(), new byte[6000]);
        ShadowActivity shadow = shadowOf(publish);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        TextView result = publish.findViewById(R.id.tv_result_add_video);
        // As in the English test, the wait ends on any label other than uploading, and the
        // assertion below names the outcome.
        waitUntil("the video's upload", () -> !"上传视频中……".equals(result.getText().toString()));
        assertEquals("视频上传成功", result.getText().toString());
    }
}
