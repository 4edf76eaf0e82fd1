/*
 * Checks the collection screen's tabs, whose labels carry counts. It opens a collected goods,
 * removes a chosen one in edit mode, clears the stores tab and then relaunches to see both changes
 * kept. It also collects a goods and checks the time shown, and unfollows the only followed user.
 * list unwraps the pull-to-refresh widget, and rows discounts the header and footer views it adds,
 * so counts and positions refer to data rows.
 */
package com.telveno.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.UserAllCollectActivity;
import com.telveno.android.presenter.activity.member.UserCollectFragshipActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** J17: the collected goods, stores and articles; removing the chosen ones, clearing a tab. */
public class CollectTest extends MemberTest {

    private ListView list(Activity a, int id) {
        // getRefreshableView returns the inner ListView, which is the view whose adapter and item
        // clicks the tests use.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private int rows(ListView list) {
        // For an adapter count of 4 with one header and one footer, this gives 2 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void removeAChosenGoodsAndClearTheStores() throws Exception {
        signIn();
        Activity collect = launch(UserAllCollectActivity.class);
        ListView goods = list(collect, R.id.pull_swipe_collection_goods);
        assertEquals("商品(2)", text(collect, R.id.tv_goods_all_collect));
        assertEquals(2, rows(goods));
        // Position 1 is the first data row, since the pull-to-refresh header takes position 0.
        goods.performItemClick(null, 1, 0);  // the first row opens its goods
        assertEquals(NewGoodDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screenshot(collect, "j17-collections");

        tap(collect, R.id.iv_delete_all_collect);
        // The delete icon turns on edit mode first; the row's checkbox at adapter position 1, the
        // first goods, is then ticked before the partial delete.
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.checkbox_collection_goods).performClick();
        tap(collect, R.id.tv_delete_some_all_collect);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect_delete_sure).performClick();
        settle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("商品(1)", text(collect, R.id.tv_goods_all_collect));
        // The second delete with nothing chosen draws the choose-something toast, showing the
        // removed goods was dropped from the selection.
        tap(collect, R.id.tv_delete_some_all_collect);  // again with none chosen: the removed goods is not sent again
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect_delete_sure).performClick();
        assertEquals("请选择要移除收藏的文章", ShadowToast.getTextOfLatestToast());

        tap(collect, R.id.tv_store_all_collect);
        assertEquals("门店(2)", text(collect, R.id.tv_store_all_collect));
        tap(collect, R.id.tv_delete_empty_all_collect);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect_delete_sure).performClick();
        settle();
        assertEquals("门店(0)", text(collect, R.id.tv_store_all_collect));

        // A fresh launch shows the goods removal and the cleared stores kept; the goods left is
        // the one that was second.
        collect = launch(UserAllCollectActivity.class);  // the stand-in kept both changes
        assertEquals("商品(1)", text(collect, R.id.tv_goods_all_collect));
        assertEquals("Silk Scarf", text(collect, R.id.iv_collection_goods_desc));  // the newest, Leather Tote Bag, was first and is gone
        assertEquals("¥1099.00", text(collect, R.id.tv_collection_oldprice));  // its own struck price (the data file gives its price)
        assertEquals("门店(0)", text(collect, R.id.tv_store_all_collect));
        assertEquals("内容(2)", text(collect, R.id.tv_content_all_collect));

        // goodsDetail opens goods "3" and taps its collect icon, so a new collection is made now.
        goodsDetail("3").findViewById(R.id.iv_collection_normal).performClick();  // collected today (the data file dates the wool coat 2024-01-03)
        settle();
        // findViewById returns the first match, so the new collection must be listed first and
        // stamped with today's date in yyyy-MM-dd, not the time its data holds.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(launch(UserAllCollectActivity.class), R.id.tv_collection_time));
    }

    @Test
    public void unfollowingTheOnlyFollowedUserLeavesAnEmptyList() throws Exception {
        signIn();
        // tap finds a view by its text and reports whether it found one, so the assertion fails if
        // the follow button is missing.
        assertTrue(tap(launch(UserCollectFragshipActivity.class).getWindow().getDecorView(), "已关注"));  // Chen Hao, on the 用户 tab
        settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        Activity follow = launch(UserCollectFragshipActivity.class);  // reopened with no one followed
        assertTrue(texts(follow.getWindow().getDecorView()).contains("暂无关注用户|"));
    }
}
