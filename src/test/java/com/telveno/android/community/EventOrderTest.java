package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.FunctionOrdersDetailActivity;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.presenter.activity.community.MyBookFunctionDetailActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J30: the orders of the publisher's events: an order awaiting review is opened and passed; it then awaits payment, also
 * when opened again. An event still ahead is open for enrolment, and its detail takes a comment, which its comments then
 * show. The user's booking of an event that is over offers its review, which ends it.
 */
public class EventOrderTest extends AppTest {

    private static String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_statuds_descrile)).getText().toString();
    }

    @Test
    public void passAnOrderAwaitingReview() throws Exception {
        signIn();
        Activity orders = launch(FunctionOrdersListActivity.class);
        screenshot(orders, "j30-event-orders");
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.plv_function_orders)).getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity detail = follow();
        assertTrue(detail instanceof FunctionOrdersDetailActivity);
        assertEquals("待审核", status(detail));

        detail.findViewById(R.id.tv_no).performClick();  // 通过
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_sure_join).performClick();
        settle();
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        screenshot(detail, "j30-order-passed");
        assertEquals("待付款", status(detail));
        assertEquals("待付款", status(launch(FunctionOrdersDetailActivity.class, detail.getIntent())));
    }

    @Test
    public void commentOnAnEvent() throws Exception {
        signIn();
        Activity detail = launch(MyFunctionDetailActivity.class, new Intent(app, MyFunctionDetailActivity.class).putExtra(MyFunctionDetailActivity.ID, "1"));
        assertEquals("申请参加", ((TextView) detail.findViewById(R.id.tv_join_functionorder_detail_hasornot)).getText().toString());
        detail.findViewById(R.id.tv_no_comments).performClick();
        settle();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("See you at the fitting");
        reply.findViewById(R.id.tv_send).performClick();
        settle();
        assertTrue(Views.listHasText(detail.findViewById(R.id.lv_myfunction_detail), "See you at the fitting"));
    }

    @Test
    public void reviewABookingOfAnEventThatIsOver() throws Exception {
        signIn();
        Intent order = new Intent(app, MyBookFunctionDetailActivity.class).putExtra(MyBookFunctionDetailActivity.ID, "2");
        Activity booking = launch(MyBookFunctionDetailActivity.class, order);
        screenshot(booking, "j30-booking-to-review");
        assertTrue(((TextView) booking.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("待评价", status(booking));
        booking.findViewById(R.id.tv_comment).performClick();
        Activity review = follow();
        ((EditText) review.findViewById(R.id.et_content_event_comment)).setText("A useful workshop");
        review.findViewById(R.id.tv_commit_event_comment).performClick();
        settle();
        assertEquals("已结束", status(launch(MyBookFunctionDetailActivity.class, order)));
    }
}
