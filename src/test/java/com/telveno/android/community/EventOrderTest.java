package com.telveno.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.community.FunctionOrdersDetailActivity;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30: the orders of the publisher's events: an order awaiting review is opened and passed; it then awaits payment, also when opened again. */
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
}
