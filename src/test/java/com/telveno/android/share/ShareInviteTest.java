package com.telveno.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.InviteFriendsActivity;
import com.telveno.android.presenter.activity.member.MoreWonderfulActivity;
import com.telveno.android.presenter.activity.member.ShareCpsUserActivity;
import com.telveno.android.presenter.activity.member.ShareDetialInfoActivity;
import com.telveno.android.presenter.activity.operation.EarningsWithdrawalsActivity;
import com.telveno.android.presenter.activity.operation.MyShareProfitActivity;
import com.telveno.android.presenter.activity.operation.MyShareProfitListActivity;
import com.telveno.android.presenter.activity.operation.ShareNoCpsUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20: invite friends with its share dialog (the share ends at the Umeng stand-in), the share-profit screens and a sharer's page. */
public class ShareInviteTest extends AppTest {

    @Test
    public void inviteSharesAndShareProfitShowsIncome() throws Exception {
        signIn();
        Activity invite = launch(InviteFriendsActivity.class);
        screenshot(invite, "j20-invite");
        assertEquals("Lin Yue", ((TextView) invite.findViewById(R.id.tv_username_friends)).getText().toString());
        assertEquals("90.00", ((TextView) invite.findViewById(R.id.tv_price_all)).getText().toString());  // the sum of her rewards (20.00 + 20.00 + 50.00)
        invite.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_um_wechat).performClick();
        assertFalse(share.isShowing());
        // the share is done: the reward is asked for and its cash shown
        waitUntil("reward", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("¥10现金已经到账"));

        Activity profit = launch(MyShareProfitActivity.class);
        screenshot(profit, "j20-share-profit");
        assertEquals("356", ((TextView) profit.findViewById(R.id.tv_price)).getText().toString());  // earnings 356.80
        assertTrue(texts(profit.getWindow().getDecorView()).contains("Silk Scarf|¥ 899.00|分享赚|¥89.90|已抢128件|"));  // its rebate of the goods' price, its sales
        profit.findViewById(R.id.rl_price_sub).performClick();
        Activity coming = follow();
        assertTrue(coming instanceof MyShareProfitListActivity);
        assertEquals(3, ((ListView) coming.findViewById(R.id.lv_list)).getAdapter().getCount());  // her earnings still to come
        assertEquals("提现", ((TextView) profit.findViewById(R.id.tv_commit)).getText().toString());  // 100 or more
        profit.findViewById(R.id.tv_commit).performClick();
        assertTrue(follow() instanceof EarningsWithdrawalsActivity);

        Activity details = launch(ShareDetialInfoActivity.class);
        String earned = texts(details.getWindow().getDecorView());  // her past earnings: her friends' orders, confirmed and arrived
        assertTrue(earned, earned.startsWith("分享明细|Zhao Min|2024-01-01 02:00|+¥89.90|已到账|Chen Hao|") && !earned.contains("未到账"));
        assertTrue(tap(details.getWindow().getDecorView(), "Chen Hao"));  // a reward's detail (of the tote's activity, not the first), its controls in words
        Activity reward = follow();
        assertTrue(texts(reward.getWindow().getDecorView()).endsWith("到账状态：|已到账|奖励金额：|459.90|奖励比例：|10.00%|查看活动详情|分享给好友|"));
        assertTrue(tap(reward.getWindow().getDecorView(), "查看活动详情"));  // its activity's page
        assertEquals(stub.baseUrl() + "cps/activity/2", shadowOf((WebView) follow().findViewById(R.id.web_view)).getLastLoadedUrl());

        // she has share earnings: 分享赚钱 opens the sharer's page
        launch(MoreWonderfulActivity.class).findViewById(R.id.rl_share).performClick();
        settle();
        assertTrue(follow() instanceof ShareCpsUserActivity);

        Activity join = launch(ShareNoCpsUserActivity.class);  // share profits' sign-up: 立即注册 once the agreement is ticked
        join.findViewById(R.id.cb_argee).performClick();
        screenshot(join, "j20-share-join");
        join.findViewById(R.id.tv_commit).performClick();
        waitUntil("signed up", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
