package com.telveno.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.community.Gallery;
import com.telveno.android.presenter.activity.commodity.GoodsAllCommentActitity;
import com.telveno.android.presenter.activity.member.AfterSalesActivity;
import com.telveno.android.presenter.activity.member.GoodsCommentActivity;
import com.telveno.android.presenter.activity.member.PhotoViewActivity;
import com.telveno.android.presenter.activity.member.RefundDetailActivity;
import com.telveno.android.presenter.activity.member.StoreOrderActivity;
import com.telveno.android.presenter.activity.member.UserMyCommentActivity;
import com.telveno.android.presenter.activity.member.UserOrderActivity;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.webnative.member.UserOrderTrackWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** J11: orders by state (cancel, confirm receipt, detail, tracking), a comment on bought goods, an after-sales application, and store orders. */
public class OrderTest extends AppTest {

    /** The order list page of the given tab (0 to pay, 1 to ship, 2 to receive, 3 all). */
    private static ViewGroup page(FragmentActivity orders, int tab) {
        Fragment center = orders.getSupportFragmentManager().findFragmentById(R.id.fl_order_myorder);
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == tab) return (ViewGroup) f.getView().findViewById(R.id.ll_user_center_order_all);
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The states of the orders on the page, top to bottom. */
    private static List<String> states(ViewGroup page) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            TextView state = page.getChildAt(i).findViewById(R.id.tv_order_pay_state);
            if (state != null) out.add(state.getText().toString());
        }
        return out;
    }

    /** The first row of the page that shows the view with the id. */
    private static View row(ViewGroup page, int id) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return page.getChildAt(i);
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    @Test
    public void listCancelConfirmAndDetail() throws Exception {
        signIn();
        // the user tab's "my orders" opens the list on its "all" tab
        FragmentActivity orders = launch(UserOrderActivity.class,
                new Intent(app, UserOrderActivity.class).putExtra("argument", 3));
        ViewGroup all = page(orders, 3);
        assertEquals("[交易完成, 已发货, 待发货, 待付款, 待付款]", states(all).toString());
        screenshot(orders, "j11-orders");

        // the to-pay tab: cancel, and say yes in the dialog
        ViewGroup toPay = page(orders, 0);
        row(toPay, R.id.btn_user_center_cancelpay).findViewById(R.id.btn_user_center_cancelpay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_cancel_sure).performClick();
        settle();
        assertEquals("[待付款]", states(toPay).toString());  // the group order she heads stays

        // the to-receive tab: confirm receipt
        ViewGroup toReceive = page(orders, 2);
        row(toReceive, R.id.btn_user_comfirm_receiver_goods).findViewById(R.id.btn_user_comfirm_receiver_goods).performClick();
        settle();
        assertEquals("[]", states(toReceive).toString());

        // opened again: the stand-in holds the new states; a row opens the order's detail, which tracks it
        orders = launch(UserOrderActivity.class, new Intent(app, UserOrderActivity.class).putExtra("argument", 3));
        all = page(orders, 3);
        assertEquals("[交易完成, 交易完成, 待发货, 已取消, 待付款]", states(all).toString());
        row(all, R.id.tv_order_goods_sku_title).performClick();
        Activity detail = follow();
        assertTrue(detail instanceof UserOrderDetailsActivity);
        assertEquals("交易完成", ((TextView) detail.findViewById(R.id.tv_detail_order_state)).getText().toString());
        assertEquals("Leather Tote Bag", ((TextView) detail.findViewById(R.id.tv_order_goods_sku_title)).getText().toString());
        screenshot(detail, "j11-order-detail");
        detail.findViewById(R.id.rl_user_order_track).performClick();  // 物流跟踪: the order's track, its shipment signed for
        Activity track = follow();
        assertTrue(track instanceof UserOrderTrackWebActivity);
        try (InputStream in = new URL(shadowOf((WebView) track.findViewById(R.id.wb_order_track_logistics)).getLastLoadedUrl().replace(" ", "%20")).openStream()) {  // as the web view sends it
            String shown = new String(in.readAllBytes(), "UTF-8");
            assertTrue(shown, shown.contains("订单 " + ((TextView) detail.findViewById(R.id.tv_detail_order_num)).getText() + ": 交易完成") && shown.contains("已签收"));
        }
    }

    @Test
    public void payFromOrderDetail() throws Exception {
        signIn();
        // the to-pay order's detail: 立即付款 leads to the payment methods of that order, and 确定 goes on to pay
        Activity detail = launch(UserOrderDetailsActivity.class, new Intent(app, UserOrderDetailsActivity.class).putExtra("order_id", 101));
        assertEquals("支付宝", ((TextView) detail.findViewById(R.id.tv_order_detail_payType)).getText().toString());
        detail.findViewById(R.id.btn_user_center_paynow).performClick();
        settle();
        Activity pay = follow();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("|支付宝|"));
        pay.findViewById(R.id.btn_select_sure).performClick();
        waitUntil("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));  // paid by the method the order shows
    }

    @Test
    public void orderOfAUserWithNoAddressNamesNoReceiver() throws Exception {
        signIn("13800000002", "abc12345");  // Chen Hao: no address, his group order to pay
        FragmentActivity orders = launch(UserOrderActivity.class, new Intent(app, UserOrderActivity.class).putExtra("argument", 0));
        row(page(orders, 0), R.id.tv_order_goods_sku_title).performClick();
        assertEquals("", ((TextView) follow().findViewById(R.id.tv_detail_order_reciver)).getText().toString());  // not another user's
    }

    @Test
    public void commentGoodsOfFinishedOrder() throws Exception {
        signIn();
        // the user tab's "my comments": the goods of the finished order wait for a comment
        Activity mine = launch(UserMyCommentActivity.class);
        TextView waiting = mine.findViewById(R.id.tv_wait_comment_my_evaluate);
        assertEquals("待评价( 1 )", waiting.getText().toString());
        assertEquals(app.getResources().getColor(R.color.textview_select), waiting.getCurrentTextColor());  // the tab shown marked as chosen
        GridView grid = ((PullToRefreshGridView) mine.findViewById(R.id.pull_to_gridView_wait_evaluate)).getRefreshableView();
        screenshot(mine, "j11-to-comment");
        grid.getChildAt(0).findViewById(R.id.ll_comment_already).performClick();

        Activity comment = follow();
        assertTrue(comment instanceof GoodsCommentActivity);
        TextView service = (TextView) ((ViewGroup) comment.findViewById(R.id.rb_star_service_comment).getParent()).getChildAt(0);
        assertTrue(service.getHeight() >= service.getLineHeight());  // 服务评分, the last rating, a whole line high (the form scrolls)
        comment.findViewById(R.id.tv_commit_comment).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_title_comment)).setText("Good bag");
        ((EditText) comment.findViewById(R.id.et_content_comment)).setText("Soft leather, roomy.");
        ((RatingBar) comment.findViewById(R.id.rb_star_goods_comment)).setRating(3);
        comment.findViewById(R.id.tv_commit_comment).performClick();
        settle();
        assertTrue(comment.isFinishing());
        // the goods' grades: the average of its comments' stars, the data's 5 and these 3
        Activity all = launch(GoodsAllCommentActitity.class, new Intent(app, GoodsAllCommentActitity.class).putExtra("id", "2"));
        assertTrue(texts(all.getWindow().getDecorView()).contains("|商品评分|4|服务评分|5|物流评分|5|"));

        mine = launch(UserMyCommentActivity.class);
        assertEquals("待评价( 0 )", ((TextView) mine.findViewById(R.id.tv_wait_comment_my_evaluate)).getText().toString());
        mine.findViewById(R.id.tv_already_my_evaluate).performClick();
        settle();
        grid = ((PullToRefreshGridView) mine.findViewById(R.id.pull_to_gridView_already_evaluate)).getRefreshableView();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Leather Tote Bag", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_sku_title_already)).getText().toString());
        screenshot(mine, "j11-commented");
    }

    @Test
    public void commentWithPicture() throws Exception {
        Uri picture = Gallery.install(app);
        signIn();
        Activity mine = launch(UserMyCommentActivity.class);
        ((PullToRefreshGridView) mine.findViewById(R.id.pull_to_gridView_wait_evaluate)).getRefreshableView().getChildAt(0)
                .findViewById(R.id.ll_comment_already).performClick();
        Activity comment = follow();
        // a picture from the album, cropped and uploaded
        comment.findViewById(R.id.iv_add_photo_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choicePhotoBook).performClick();
        ShadowActivity shadow = shadowOf(comment);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Gallery.draw(Gallery.path((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        // it opens in the viewer, and going back (the back key) keeps it
        ViewGroup photos = comment.findViewById(R.id.ll_content_photo_comment);
        photos.getChildAt(0).findViewById(R.id.iv_photo_item).performClick();
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        Activity viewer = launch(PhotoViewActivity.class, asked);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv)).getText().toString());
        viewer.onBackPressed();
        shadow.receiveResult(asked, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(1, photos.getChildCount());
        ((EditText) comment.findViewById(R.id.et_title_comment)).setText("Good bag");
        ((EditText) comment.findViewById(R.id.et_content_comment)).setText("Soft leather, roomy.");
        comment.findViewById(R.id.tv_commit_comment).performClick();
        settle();
        assertTrue(comment.isFinishing());
        // the goods' comments show it with its picture
        Activity all = launch(GoodsAllCommentActitity.class, new Intent(app, GoodsAllCommentActitity.class).putExtra("id", "2"));
        assertTrue(all.findViewById(R.id.iv_goods_comment_pic1).isShown());
        screenshot(all, "j11-comment-picture");
        all.findViewById(R.id.iv_goods_comment_pic1).performClick();  // its own picture, though the row drawn last has none
        assertEquals("1/1", ((TextView) follow().findViewById(R.id.tv_index_photo_scan)).getText().toString());
    }

    @Test
    public void afterSalesApplyAndCancel() throws Exception {
        signIn();
        // the user tab's after-sales: the goods of received and shipped orders take an application
        Activity sales = launch(AfterSalesActivity.class);
        ListView goods = ((PullToRefreshListView) sales.findViewById(R.id.plv_after_sales)).getRefreshableView();
        View first = row(goods, R.id.tv_after_sales);
        assertEquals("Leather Tote Bag", ((TextView) first.findViewById(R.id.tv_order_goods_sku_title)).getText().toString());
        first.findViewById(R.id.tv_after_sales).performClick();
        Activity apply = follow();
        screenshot(apply, "j11-refund-apply");
        apply.findViewById(R.id.tv_after_sales_apply).performClick();
        settle();
        assertTrue(apply.isFinishing());
        row(goods, R.id.tv_after_sales).findViewById(R.id.tv_after_sales).performClick();  // the list opened before: a second application is refused
        follow().findViewById(R.id.tv_after_sales_apply).performClick();
        waitUntil("refused", () -> "该商品已申请售后, 请等待处理".equals(ShadowToast.getTextOfLatestToast()));
        Activity again = launch(AfterSalesActivity.class);  // its goods' button now greyed: it takes no second application
        screenshot(again, "j11-after-sales-applied");
        View taken = row(((PullToRefreshListView) again.findViewById(R.id.plv_after_sales)).getRefreshableView(), R.id.tv_after_sales);
        assertEquals(0xFF666666, ((TextView) taken.findViewById(R.id.tv_after_sales)).getCurrentTextColor());

        // the applied list shows it under review; its detail cancels it
        sales.findViewById(R.id.tv_after_sales_apply).performClick();
        Activity applied = follow();
        ListView refunds = ((PullToRefreshListView) applied.findViewById(R.id.plv_list_base)).getRefreshableView();
        assertEquals("审核中", ((TextView) row(refunds, R.id.tv_order_pay_state).findViewById(R.id.tv_order_pay_state)).getText().toString());
        row(refunds, R.id.tv_order_goods_sku_title).performClick();
        Activity detail = follow();
        assertTrue(detail instanceof RefundDetailActivity);
        TextView state = detail.findViewById(R.id.tv_refund_state);
        assertEquals("审核中", state.getText().toString());
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.plv_list_base)).getRefreshableView();
        rows.setSelection(rows.getCount() - 1);  // under review, the return's logistics wait to be filled in
        settle();
        assertTrue(detail.findViewById(R.id.tv_input_refund_info).isShown());
        rows.setSelection(0);
        settle();
        detail.findViewById(R.id.tv_cancle_refund).performClick();
        settle();
        assertEquals("已取消", state.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancle_refund).getVisibility());
        screenshot(detail, "j11-refund-detail");
    }

    @Test
    public void storeOrderReceiptAndCancel() throws Exception {
        signIn();
        // the user tab's store orders: each action says what it did, and the row then shows the state it leads to
        Activity store = launch(StoreOrderActivity.class);
        assertTrue(tap(store.getWindow().getDecorView(), "确认收货"));
        settle();
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertTrue(tap(store.getWindow().getDecorView(), "取消订单"));
        settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(store.getWindow().getDecorView()).contains("|20240101001|交易完成|Central Plaza Store  >|"));
        screenshot(store, "j11-store-orders");
        String again = texts(launch(StoreOrderActivity.class).getWindow().getDecorView());
        assertTrue(again, again.contains("|20240101001|交易完成|") && again.contains("|20240101002|已取消|"));
    }
}
