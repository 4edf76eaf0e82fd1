package com.telveno.android.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.CommunityMyPublishActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishActivity;
import com.telveno.android.presenter.activity.member.FashionerHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J26: publishing an article: a photo from the album (the media store answers one picture), cropped and uploaded to
 * the stand-in, edited, previewed with a title and published; the user's articles then hold it.
 */
public class PublishTest extends AppTest {

    @Test
    public void publishAnArticleFromAnAlbumPhoto() throws Exception {
        Gallery.install(app);
        signIn();

        launch(CommunityPublishActivity.class).findViewById(R.id.tv_publish_article).performClick();
        Activity pick = follow();
        ((GridView) pick.findViewById(R.id.gv_photo_pick)).performItemClick(null, 1, 1);
        pick.findViewById(R.id.tv_photo_pick_next).performClick();
        Activity crop = follow();
        crop.findViewById(R.id.tv_photo_crop_next).performClick();
        waitUntil("the cropped photo's upload", crop::isFinishing);
        Activity edit = follow();
        screenshot(edit, "j26-edit-photo");
        edit.findViewById(R.id.tv_edit_photo_next).performClick();
        Activity preview = follow();
        ((EditText) preview.findViewById(R.id.et_input_title)).setText("My spring look");
        preview.findViewById(R.id.tv_pre_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.tv_title)).getText().toString().startsWith("您的内容提交已成功"));
        done.findViewById(R.id.tv_sure).performClick();
        assertTrue(follow() instanceof FashionerHomeActivity);

        Activity mine = launch(CommunityMyPublishActivity.class);
        screenshot(mine, "j26-my-articles");
        assertTrue(Views.hasText(mine.getWindow().getDecorView(), "My spring look"));
    }
}
