/*
 * Drives the event screens through taps and checks what they show afterwards. Each test signs in,
 * opens or follows into an activity, and acts on its views or its latest dialog. It calls settle()
 * before reading anything that arrives later. Many tests then relaunch a screen with the same
 * intent, to show that the change outlasted the screen that made it. Several tests switch the
 * signed-in user partway, so the publisher's and the booker's views of one order can be read
 * against each other. Status labels and other texts are read through the two helpers, status and
 * text.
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
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.data.community.EventBean;
import com.telveno.android.presenter.activity.community.FunctionOrdersDetailActivity;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.presenter.activity.community.MyBookFunctionDetailActivity;
import com.telveno.android.presenter.activity.community.MyBookFunctionsListActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.community.PreViewEventActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J30: the orders of the publisher's events: another user's order awaiting review is opened and passed; it then awaits
 * payment, also when opened again and in its booker's view, and ends when its booker cancels it; one refused frees its
 * places and reads refused to its booker. An event still ahead is open for enrolment, and its
 * detail takes a comment, which its comments then show. The user's booking of an event that is over offers its review,
 * whose picture the event's comments show, which ends it and leaves its tab, and calls its publisher. A booking cancelled
 * for a reason of one's own ends with it and frees its places. A published event shows its own time and details.
 */
public class EventOrderTest extends AppTest {

    /**
     * The order detail and the booking detail both keep their status in a view with this id, so
     * one helper reads either screen.
     */
    private static String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_statuds_descrile)).getText().toString();
    }

    @Test
    public void passAnOrderAwaitingReview() throws Exception {
        // The default sign-in is the events' publisher, who reviews the orders placed by others.
        signIn();
        Activity orders = launch(FunctionOrdersListActivity.class);
        screenshot(orders, "j30-event-orders");
        // The pull-to-refresh widget wraps a plain ListView, so rows are read from and clicked on
        // the wrapped list rather than the widget itself.
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.plv_function_orders)).getRefreshableView();
        // The expected string lists the row's texts in order, each ended by a bar: booker, status,
        // event, places booked and places left out of the quota.
        assertTrue(texts(list).contains("Chen Hao|待审核|Spring Styling Salon|预约:  2人|剩余名额:  2/15|"));
        // The first order row sits after any header rows, so its position is the header count
        // rather than 0.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity detail = follow();
        assertTrue(detail instanceof FunctionOrdersDetailActivity);
        assertEquals("待审核", status(detail));

        // The button with this id is the one that passes the order; the dialog that follows must
        // be confirmed before the request is sent.
        detail.findViewById(R.id.tv_no).performClick();  // 通过
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_sure_join).performClick();
        settle();
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        screenshot(detail, "j30-order-passed");
        assertEquals("待付款", status(detail));
        // Relaunching with the same intent reloads the order, so this shows the new status was
        // stored and not just painted on the open screen.
        assertEquals("待付款", status(launch(FunctionOrdersDetailActivity.class, detail.getIntent())));
        signIn("13800000002", "abc12345");
        // The booking id is the booker's own record of the order just passed; it is opened
        // directly because the booker's list is not walked here.
        Activity booking = launch(MyBookFunctionDetailActivity.class, new Intent(app, MyBookFunctionDetailActivity.class).putExtra(MyBookFunctionDetailActivity.ID, "4"));
        assertEquals("待付款", status(booking));  // Chen Hao's own
        assertEquals(text(detail, R.id.tv_order_sn), text(booking, R.id.tv_order_sn));  // one order, one number to its publisher and its booker
        booking.findViewById(R.id.tv_cancel_book).performClick();  // which he then cancels
        Activity cancel = follow();
        // A listed reason is tapped instead of typing one, so no free text is needed before
        // committing.
        tap(cancel.getWindow().getDecorView(), "行程有变");
        cancel.findViewById(R.id.tv_commit_event_cancel).performClick();
        settle();
        // The publisher signs back in, so the last check sees the cancellation from the other side
        // of the order.
        signIn();
        assertEquals("已结束", status(launch(FunctionOrdersDetailActivity.class, detail.getIntent())));
    }

    @Test
    public void refusedOrderFreesItsPlaces() throws Exception {
        signIn();
        ListView list = ((PullToRefreshListView) launch(FunctionOrdersListActivity.class).findViewById(R.id.plv_function_orders)).getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity detail = follow();
        // tap reports whether it found the text, so the assertion also fails if the refuse button
        // is missing.
        assertTrue(tap(detail.getWindow().getDecorView(), "拒绝"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        // Event 1 is the event this order booked, so its enrolment count shows whether the refused
        // places were given back.
        Activity event = launch(MyFunctionDetailActivity.class, new Intent(app, MyFunctionDetailActivity.class).putExtra(MyFunctionDetailActivity.ID, "1"));
        assertEquals("3人报名", ((TextView) event.findViewById(R.id.tv_enrol_num_event_detail)).getText().toString());  // Lin Yue's three, not Chen Hao's two
        signIn("13800000002", "abc12345");
        // Same booking id as in the passing test, now read by its booker after the refusal.
        assertEquals("已拒绝", status(launch(MyBookFunctionDetailActivity.class, new Intent(app, MyBookFunctionDetailActivity.class).putExtra(MyBookFunctionDetailActivity.ID, "4"))));  // Chen Hao's own
    }

    @Test
    public void commentOnAnEvent() throws Exception {
        signIn();
        Activity detail = launch(MyFunctionDetailActivity.class, new Intent(app, MyFunctionDetailActivity.class).putExtra(MyFunctionDetailActivity.ID, "1"));
        // The join button's label marks an event still open for enrolment, which is the state
        // commenting needs.
        assertEquals("申请参加", ((TextView) detail.findViewById(R.id.tv_join_functionorder_detail_hasornot)).getText().toString());
        detail.findViewById(R.id.tv_no_comments).performClick();
        settle();
        // The reply box is the latest dialog opened by the comments link, so it is read after
        // settle() lets it appear.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("See you at the fitting");
        reply.findViewById(R.id.tv_send).performClick();
        settle();
        // The new comment must show in the open detail's list without a relaunch.
        assertTrue(Views.listHasText(detail.findViewById(R.id.lv_myfunction_detail), "See you at the fitting"));
        ListView comments = detail.findViewById(R.id.lv_myfunction_detail);
        // The seeded comment is the last adapter row. Building its row with no recycled view gives
        // a fresh row whose like control can be clicked even though it is not on screen.
        comments.getAdapter().getView(comments.getAdapter().getCount() - 1, null, comments).findViewById(R.id.linear_zan).performClick();  // like the first one
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // A fresh launch reloads the comments from the server, so the like count seen next is the
        // stored one.
        Activity again = launch(MyFunctionDetailActivity.class, detail.getIntent());
        assertTrue(texts(again.findViewById(R.id.lv_myfunction_detail)).contains("|1|回复|2024-01-01|期待这次活动!|"));  // liked once, by her
    }

    @Test
    public void reviewABookingOfAnEventThatIsOver() throws Exception {
        signIn();
        // The controller is kept so the list can later be put through stop and restart, which
        // makes it reload its tabs.
        ActivityController<MyBookFunctionsListActivity> list = Robolectric.buildActivity(MyBookFunctionsListActivity.class).setup();
        settle();
        // The decor view is taken once and read again after the restart; the activity object, and
        // so its window, stays the same across the lifecycle calls.
        View bookings = list.get().getWindow().getDecorView();
        tap(bookings, "待评价");
        String row = "Cashmere Care Workshop|1 Main Street|2024/01/02 02:00:00|待评价|";
        // The tab's rows load after the tap, so the test waits for the booking's row instead of
        // reading at once.
        waitUntil("the booking to review", () -> texts(bookings).contains(row));
        tap(bookings, "Cashmere Care Workshop");
        Activity booking = follow();
        // The intent is kept to reopen this very booking once the review has been sent.
        Intent order = booking.getIntent();
        screenshot(booking, "j30-booking-to-review");
        // The list shows the time with slashes and seconds, but the detail must show it as
        // year-month-day hours:minutes with dashes and no seconds.
        assertTrue(((TextView) booking.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("待评价", status(booking));
        booking.findViewById(R.id.tv_comment).performClick();
        Activity review = follow();
        // with a picture from the album, cropped and uploaded
        review.findViewById(R.id.iv_add_photo_comment).performClick();
        // Picking from the album starts the picker for a result. The test answers it with the one
        // picture in the media store, then answers the crop request that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choicePhotoBook).performClick();
        ShadowActivity shadow = shadowOf(review);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Gallery.install(app)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // No crop screen runs, so the test writes a picture to the crop's output file itself. That
        // file is found through the URI's id, which must therefore be one the media store
        // inserted.
        Gallery.draw(Gallery.path((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        ((EditText) review.findViewById(R.id.et_content_event_comment)).setText("A useful workshop");
        review.findViewById(R.id.tv_commit_event_comment).performClick();
        settle();
        // Once reviewed, the booking reads ended when reopened from the intent kept earlier.
        assertEquals("已结束", status(launch(MyBookFunctionDetailActivity.class, order)));
        ListView comments = launch(MyFunctionDetailActivity.class, new Intent(app, MyFunctionDetailActivity.class).putExtra(MyFunctionDetailActivity.ID, "2")).findViewById(R.id.lv_myfunction_detail);
        // The first row of event 2's comments is the review; its picture grid holds exactly the
        // one uploaded picture.
        assertEquals(1, ((GridView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.gridview_commentslist)).getAdapter().getCount());  // the event's comments show the review with its picture
        tap(booking.getWindow().getDecorView(), "联系发布者");
        // The contact dialog shows the publisher's number in this view, proving the call goes to
        // the event's publisher and not to the user.
        assertEquals("13800000002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_video)).getText().toString());  // Chen Hao's event
        // Pausing through resuming the kept controller triggers the list's reload, after which the
        // reviewed booking must be gone from its tab.
        list.pause().stop().restart().start().resume();  // back on the list, which reloads its tabs
        settle();
        assertFalse(texts(bookings).contains(row));
    }

    @Test
    public void cancelABookingForAReasonOfOnesOwn() throws Exception {
        signIn();
        // Booking 1 is one of the user's own bookings of event 1; the intent is kept to reopen it
        // after the cancel.
        Intent order = new Intent(app, MyBookFunctionDetailActivity.class).putExtra(MyBookFunctionDetailActivity.ID, "1");
        launch(MyBookFunctionDetailActivity.class, order).findViewById(R.id.tv_cancel_book).performClick();
        Activity cancel = follow();
        screenshot(cancel, "j30-cancel-booking");
        // Choosing the other reason is what lets the typed text below be sent as the reason.
        assertTrue(tap(cancel.getWindow().getDecorView(), "其他"));
        ((EditText) cancel.findViewById(R.id.et_content_cancel_reason)).setText("Plans changed at work");
        cancel.findViewById(R.id.tv_commit_event_cancel).performClick();
        settle();
        Activity booking = launch(MyBookFunctionDetailActivity.class, order);
        // Status and reason are joined into one string, so a failure shows both values together.
        assertEquals("已取消|Plans changed at work", status(booking) + "|" + ((TextView) booking.findViewById(R.id.tv_status_detail)).getText());
        Activity event = launch(MyFunctionDetailActivity.class, new Intent(app, MyFunctionDetailActivity.class).putExtra(MyFunctionDetailActivity.ID, "1"));
        assertEquals("2人报名", ((TextView) event.findViewById(R.id.tv_enrol_num_event_detail)).getText().toString());  // Chen Hao's two places
    }

    @Test
    public void publishedEventShowsItsOwnTimeAndDetails() throws Exception {
        signIn();
        // The bean is what the preview screen receives under the extra "info"; it stands for the
        // form the user filled in before previewing.
        EventBean info = new EventBean();
        info.setTitle("Linen Fitting Day");
        info.setNumber("12");
        // Two spaces separate date and time here, while the detail is expected to show one, so the
        // detail must not echo this string as given.
        info.setStart_time("2031-05-20  14:30");
        info.setActivity_address("北京市朝阳区");
        info.setActiviy_address_detail("8 Park Road");
        // Offline is set, so the row in the user's events is expected to read as an offline event
        // with province and street joined.
        info.setIs_offline("1");
        info.setActivity_detail("Try linen suits with our tailor.");
        info.setActivity_price("50.00");
        info.setImages_url(stub.baseUrl() + "img/event1.png");
        launch(PreViewEventActivity.class, new Intent(app, PreViewEventActivity.class).putExtra("info", info)).findViewById(R.id.tv_commit_event_preview).performClick();
        // Publishing asks for a confirmation, which is answered by tapping the dialog's button
        // text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "坚定不移");
        settle();
        Activity mine = launch(FunctionOrdersListActivity.class);
        // This switches the orders list to the user's own published events, where the new event
        // waits for approval with none enrolled.
        mine.findViewById(R.id.tv_my_function).performClick();
        settle();
        assertTrue(texts(mine.getWindow().getDecorView()).contains("Linen Fitting Day|线下活动|北京市朝阳区8 Park Road|待审核|已报名:  0|"));
        tap(mine.getWindow().getDecorView(), "Linen Fitting Day");
        Activity event = follow();
        screenshot(event, "j30-published-event");
        assertEquals("2031-05-20 14:30|0人报名|Try linen suits with our tailor.|申请参加", text(event, R.id.tv_time_myfunciton_detail) + "|"
                + text(event, R.id.tv_enrol_num_event_detail) + "|" + text(event, R.id.tv_content_detail) + "|" + text(event, R.id.tv_join_functionorder_detail_hasornot));
        // The seeded comment belongs to another event, so its absence shows the new event's
        // comments start empty.
        assertFalse(Views.listHasText(event.findViewById(R.id.lv_myfunction_detail), "期待这次活动"));  // no comments yet
        // Quota label and number are separate views, so they appear as separate entries in the
        // joined texts.
        assertTrue(texts(event.getWindow().getDecorView()).contains("0人报名|名额：|12|"));  // its quota, named
    }

    /**
     * Reads a view's text by id; callers join several of these into one string and compare it
     * once.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
