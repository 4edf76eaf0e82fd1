/*
 * Runs booking journeys end to end against the stub server under Robolectric. A signed-in user
 * books a store visit or an event through the real screens, and the tests read the resulting
 * dialogs, toasts, lists and started activities. Most tests keep the same order: signIn, open a
 * detail screen, tap its booking control, follow the next activity, fill the form with
 * fillInBooking or fillInEnrolment, commit, then settle before asserting. Several tests close the
 * form between commit and settle, so the reply comes after the screen is gone and must open no
 * dialog.
 */
package com.telveno.android.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.book.GoodsBookActivity;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.community.MyBookFunctionsListActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.telveno.android.presenter.activity.member.MemberExperienceReportActivity;
import com.telveno.android.presenter.activity.member.MemberExperienceReportDetailActivity;
import com.telveno.android.presenter.activity.member.MyAppointmentActivity;
import com.telveno.android.presenter.activity.member.UserComplaintActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J21: book a store visit from goods detail, then find it under my appointments, and cancel it there; book an event and go on
 * to my booked events (more places than are left are refused); comment on an experience report.
 */
public class BookingTest extends AppTest {

    @Test
    public void bookedVisitShowsInMyBookingsAndCancels() throws Exception {
        signIn();
        // The appointment icon on goods 2 must lead to GoodsBookActivity, which the check below
        // confirms.
        goodsDetail("2").findViewById(R.id.iv_appointment).performClick();
        Activity book = follow();
        assertTrue(book instanceof GoodsBookActivity);
        fillInBooking(book);
        book.findViewById(R.id.tv_commit_storebook).performClick();
        settle();
        // After the reply is handled, the latest dialog is the success dialog.
        Dialog done = ShadowDialog.getLatestDialog();
        screenshot(book, "j21-book");
        // The success dialog's first line shows the brand and the store name joined by a slash.
        assertEquals("Veltra/Riverside Store", text(done, R.id.tv_brand_store_book_sucess));
        // A text layout taller than its view means the text is clipped, so both lines must fit
        // their views.
        for (int id : new int[]{R.id.tv_brand_store_book_sucess, R.id.tv_info_book_sucess}) {  // each line shows whole
            TextView line = done.findViewById(id);
            assertTrue(line.getLayout().getHeight() <= line.getHeight());
        }

        // My appointments is launched fresh, so the bookings list is loaded from the server rather
        // than reused.
        Activity menu = launch(MyAppointmentActivity.class);
        menu.findViewById(R.id.rl_appointment_store).performClick();
        Activity bookings = follow();
        ListView list = ((PullToRefreshListView) bookings.findViewById(R.id.pulltorefresh_booking_listview)).getRefreshableView();
        screenshot(bookings, "j21-bookings");
        // The adapter count includes the pull-to-refresh header and footer views, so they are
        // subtracted to count real bookings: two here, one after cancelling.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first booking row sits just after the header views.
        android.view.View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("Riverside Store", ((TextView) row.findViewById(R.id.iv_booking_store_desc)).getText().toString());
        // The expected clerk name is compared exactly, so any change in the stub data breaks this
        // line.
        assertEquals("李经理", ((TextView) row.findViewById(R.id.tv_booking_clerk_name)).getText().toString());  // the store's manager
        row.findViewById(R.id.tv_booking_cancel).performClick();
        // The cancel is acknowledged by a toast, and the list drops to one row without reopening
        // the screen.
        settle();
        assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The complaint entry, found by its label on the bookings screen, must start
        // UserComplaintActivity.
        tap(bookings.getWindow().getDecorView(), "投诉");
        assertEquals(UserComplaintActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCancelledArriveTimeIsNotBooked() throws Exception {
        signIn();
        // Here booking starts from the store detail screen for store 2, and settle lets its load
        // finish before the booking screen is followed.
        launch(StoreDetailActivity.class, new Intent(app, StoreDetailActivity.class).putExtra("store_id", "2"))
                .findViewById(R.id.tv_book_store_detail).performClick();
        settle();
        Activity book = follow();
        fillInBooking(book);
        // Captured before the picker opens; the part before the first space is taken as the day
        // for the final check.
        String shown = ((TextView) book.findViewById(R.id.tv_arrive_time_storebook)).getText().toString().trim();
        book.findViewById(R.id.ll_arrive_time_storebook).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        settle();
        android.view.View dates = picker.findViewById(R.id.arrive_date);
        // A down and an up at x 10 and y at the wheel's last pixel row act as a tap near its
        // bottom edge.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {  // a tap low on the wheel turns it to a later day
            dates.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, dates.getHeight() - 1, 0));
        }
        // Cancelling must drop the day turned to and keep the one captured in shown.
        picker.findViewById(R.id.tv_arriveDialog_cancle).performClick();
        book.findViewById(R.id.tv_commit_storebook).performClick();
        settle();
        String info = text(ShadowDialog.getLatestDialog(), R.id.tv_info_book_sucess);
        // The dialog text is passed as the failure message, so a mismatch prints what was shown.
        assertTrue(info, info.contains("你预约的" + shown.split(" ")[0] + "到达"));  // the day shown, not the one turned to and cancelled
    }

    @Test
    public void aVisitBookedAsTheScreenClosesShowsNoDialog() throws Exception {
        signIn();
        launch(StoreDetailActivity.class, new Intent(app, StoreDetailActivity.class).putExtra("store_id", "2"))
                .findViewById(R.id.tv_book_store_detail).performClick();
        settle();
        Activity book = follow();
        fillInBooking(book);
        book.findViewById(R.id.tv_commit_storebook).performClick();
        book.findViewById(R.id.iv_close_storebook).performClick();  // closed before the booking's reply
        settle();
        // The latest dialog here is still the sex picker opened by fillInBooking. What matters is
        // that it is not a success dialog with the commit button.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit_book_sucess));
    }

    @Test
    public void goodsBookedAsTheScreenClosesShowsNoDialog() throws Exception {
        signIn();
        goodsDetail("2").findViewById(R.id.iv_appointment).performClick();
        Activity book = follow();
        fillInBooking(book);
        // Asks for the store list, whose reply also arrives only after the screen closes.
        book.findViewById(R.id.ll_choose_store_storebook).performClick();
        book.findViewById(R.id.tv_commit_storebook).performClick();
        book.findViewById(R.id.iv_close_storebook).performClick();  // closed before the store list's and the booking's replies
        settle();
        // Checks every dialog ever shown, not only the latest, since either late reply could have
        // opened one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {  // neither the store list nor the booked one opens
            assertNull(shown.findViewById(R.id.tv_commit_goods_detail_store));
            assertNull(shown.findViewById(R.id.tv_commit_book_sucess));
        }
    }

    @Test
    public void bookedEventLeadsToMyBookedEvents() throws Exception {
        signIn();
        // Event 1's join control opens the enrolment form.
        launch(MyFunctionDetailActivity.class, new Intent(app, MyFunctionDetailActivity.class).putExtra(MyFunctionDetailActivity.ID, "1"))
                .findViewById(R.id.tv_join_functionorder_detail_hasornot).performClick();  // 申请参加
        Activity form = follow();
        fillInEnrolment(form);
        form.findViewById(R.id.ll_address_eventbook).performClick();
        Activity addresses = follow();
        ((ListView) addresses.findViewById(R.id.lv_add_address)).getChildAt(0).performClick();
        // Robolectric does not pass results between activities by itself. The address screen's
        // result code and intent are handed to the form as if it had returned.
        shadowOf(form).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        ((TextView) form.findViewById(R.id.tv_select_num_sku)).setText("16");  // more places than the 15 left of 20
        // Asks for 16 places when 15 of 20 are left, so the server refuses with the toast checked
        // next.
        form.findViewById(R.id.tv_commit_eventbook).performClick();
        settle();
        assertEquals("名额不足, 仅剩15个名额", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_select_num_sku)).setText("1");
        form.findViewById(R.id.tv_commit_eventbook).performClick();
        settle();
        // With one place the enrolment succeeds and a success screen starts.
        Activity done = follow();
        // tap must report success on the link to my booked events.
        assertTrue(tap(done.getWindow().getDecorView(), "查看我的活动"));
        assertTrue(follow() instanceof MyBookFunctionsListActivity);
        // Following that link also finishes the success screen.
        assertTrue(done.isFinishing());  // the success screen is done with
    }

    @Test
    public void aCommentOnAReportIsNoReply() throws Exception {
        signIn();
        Activity report = launch(MemberExperienceReportDetailActivity.class, new Intent(app, MemberExperienceReportDetailActivity.class).putExtra("id", "3"));
        // Tapping the comment count opens the reply dialog used below.
        report.findViewById(R.id.tv_comment_count).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((TextView) comment.findViewById(R.id.et_reply)).setText("Nice coat");
        comment.findViewById(R.id.tv_send).performClick();
        settle();
        ListView comments = ((PullToRefreshListView) report.findViewById(R.id.lv_report_detail)).getRefreshableView();
        // Scrolling to the last row brings the new comment into the rows on screen before texts
        // reads them.
        comments.setSelection(comments.getCount() - 1);
        settle();
        // The comment text is followed directly by the commenter's name, with no reply prefix in
        // front.
        assertTrue(texts(comments).contains("|Nice coat|Chen H...|"));  // not 回复Chen H...: Nice coat
        String reports = texts(launch(MemberExperienceReportActivity.class).getWindow().getDecorView());
        // The report list is launched fresh and its text read whole, so the failure message shows
        // all of it.
        assertTrue(reports, reports.contains("|Zhao M|…|1|"));  // a long name is cut and marked, the report's words carry no extra …
    }

    /** Fills in a goods or store booking form's name, phone and sex. */
    private static void fillInBooking(Activity book) {
        ((TextView) book.findViewById(R.id.et_name_storebook)).setText("Lin Yue");
        ((TextView) book.findViewById(R.id.et_phone_storebook)).setText("13800000001");
        // Confirming the sex dialog right after opening it keeps whatever choice it shows first.
        // The click has just opened it, so it is the latest dialog.
        book.findViewById(R.id.ll_sex_storebook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sexDialog_commit).performClick();
    }

    /** Fills in an event enrolment form's name, phone and sex. */
    private static void fillInEnrolment(Activity form) {
        ((TextView) form.findViewById(R.id.et_name_eventbook)).setText("Lin Yue");
        ((TextView) form.findViewById(R.id.et_phone_eventbook)).setText("13800000001");
        // Same confirm-at-once step as in fillInBooking, on the event form's own sex control.
        form.findViewById(R.id.ll_sex_eventbook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sexDialog_commit).performClick();
    }

    /**
     * Casts without checking, so an id absent from the dialog fails with a NullPointerException.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void enrolledMemberEventShowsItsSuccess() throws Exception {
        signIn();
        Activity event = launch(MemberEventDetailActivity.class, new Intent(app, MemberEventDetailActivity.class).putExtra("id", "1"));
        // The member event's enrol control opens the same event enrolment form as in the event
        // test above.
        event.findViewById(R.id.tv_enrol_event_detail).performClick();
        settle();
        Activity form = follow();
        fillInEnrolment(form);
        form.findViewById(R.id.tv_commit_eventbook).performClick();
        settle();
        // The enrolment is acknowledged first by a toast, then by the success dialog.
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Spring Styling Salon", text(done, R.id.tv_brand_store_book_sucess));
        // Confirming the success dialog finishes the enrolment form.
        done.findViewById(R.id.tv_commit_book_sucess).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void enrolmentAsTheScreenClosesShowsNoDialog() throws Exception {
        signIn();
        Activity event = launch(MemberEventDetailActivity.class, new Intent(app, MemberEventDetailActivity.class).putExtra("id", "1"));
        event.findViewById(R.id.tv_enrol_event_detail).performClick();
        settle();
        Activity form = follow();
        fillInEnrolment(form);
        form.findViewById(R.id.tv_commit_eventbook).performClick();
        form.findViewById(R.id.iv_close_eventbook).performClick();  // closed before the enrolment's reply
        settle();
        // As in the store case, the latest dialog is the sex picker, not a success dialog.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit_book_sucess));
    }
}
