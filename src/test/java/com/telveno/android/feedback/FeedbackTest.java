/*
 * Walks the feedback screen through its checks in one session: a commit with no type leaves it
 * open, a bad phone number and overlong content each get a toast, and valid input ends in thanks
 * with the screen finishing.
 */
package com.telveno.android.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.operation.FeedBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J23: feedback needs a type and content, checks an optional phone number, and is sent to the shop. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackIsSentOnceTypeAndContentAreGiven() throws Exception {
        signIn();
        Activity feedback = launch(FeedBackActivity.class);
        ListView types = feedback.findViewById(R.id.lv_list);
        assertEquals(3, types.getAdapter().getCount());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("包装很好, 发货快");
        feedback.findViewById(R.id.tv_commit).performClick();  // no type yet: nothing is sent
        settle();
        // With no toast checked, the open screen is the only sign the commit was refused.
        assertFalse(feedback.isFinishing());

        types.getChildAt(1).performClick();
        ((TextView) feedback.findViewById(R.id.et_number)).setText("12800000001");
        feedback.findViewById(R.id.tv_commit).performClick();
        // Read before any settle, so this toast comes straight from the click.
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_number)).setText("13800000001");
        ((TextView) feedback.findViewById(R.id.et_content)).setText(new String(new char[501]).replace('\0', '好'));  // over the 500 counted
        feedback.findViewById(R.id.tv_commit).performClick();
        settle();
        // 501 characters, one over the limit of 500.
        assertEquals("反馈内容不能超过500字", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("包装很好, 发货快");
        screenshot(feedback, "j23-feedback");
        feedback.findViewById(R.id.tv_commit).performClick();
        settle();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Finishing shows the screen closes itself once feedback is accepted.
        assertTrue(feedback.isFinishing());
    }
}
