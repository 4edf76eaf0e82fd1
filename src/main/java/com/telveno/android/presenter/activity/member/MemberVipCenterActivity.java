/*
 * Shows the member VIP centre. onCreate looks up the list and toolbar views, initUI sets up the
 * rest, and initListener makes this activity the click listener. initData then asks
 * RequestApi.memberInfo for member data. The reply is stored in memberData and, when non-null,
 * bindVipData fills the privilege adapter, the rank view, the name, the next-level tip and the
 * point texts. openPointsHelp also reads memberData later, so the help link does nothing until
 * data has arrived.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.component.customview.RankView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.RpccenterMemeber;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.PrivilegeAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MemberVipCenterActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView vipListView;
    private RankView rankView;

    private View backView;
    private TextView rightView;

    private PrivilegeAdapter adapter;

    private TextView vipNameView;
    private TextView nextTipView;
    private TextView scanView;
    private View scanLayout;
    private TextView shopScoreView;
    private TextView useScoreView;
    private View shopScoreLayout;
    private TextView moreView;

    private RpccenterMemeber memberData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_vip_center);

        // These three views are looked up here and the rest in initUI; both must run before
        // initListener dereferences them.
        vipListView = (PullToRefreshListView) findViewById(R.id.vip_home_listview);
        backView = findViewById(R.id.vip_home_back);
        rightView = (TextView) findViewById(R.id.vip_home_right);


        initUI();
        initListener();
        initData();
    }

    private void initUI() {
        PullToRefreshUtil.initPullToRefresh(vipListView);
        // Pull-to-refresh is set up and then disabled, so the list acts as a plain list and data
        // loads only through loadVipCenter.
        vipListView.setMode(PullToRefreshBase.Mode.DISABLED);

        shopScoreLayout = findViewById(R.id.ll_shoping_score);
        rankView = (RankView) findViewById(R.id.rankview);
        vipNameView= (TextView) findViewById(R.id.tv_vip_name);
        nextTipView= (TextView) findViewById(R.id.tv_vip_next_tip);
        scanView= (TextView) findViewById(R.id.tv_vip_scan);
        scanLayout = findViewById(R.id.ll_vip_scan);
        // The HTML gives the "view records" label an underline so it reads as a link.
        scanView.setText(Html.fromHtml("<u>查看记录></u>"));

        shopScoreView= (TextView) findViewById(R.id.tv_vip_shop_score);
        useScoreView= (TextView) findViewById(R.id.tv_vip_use_score);
        moreView=(TextView)findViewById(R.id.tv_vip_more);

        // The adapter is attached empty and is filled once in bindVipData.
        adapter = new PrivilegeAdapter();
        vipListView.setAdapter(adapter);

    }

    private void initListener() {
        backView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        shopScoreLayout.setOnClickListener(this);

    }

    private void initData() {
        loadVipCenter();
    }

    public void loadVipCenter() {
        // Request start and error are both ignored, so a failed load leaves the screen unfilled
        // and shows no message.
        RequestApi.memberInfo(new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // The result code is not checked here; only null data is skipped. The field is
                // assigned even when the data is null.
                memberData = (RpccenterMemeber) result.getData();

                if (memberData != null) {
                    bindVipData();
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

            }
        });
    }

    private void bindVipData() {

        adapter.addPrivileges(memberData);

        List<RpccenterMemeber.RankAllEntity> rank_all = memberData.getRank_all();
        if (rank_all != null) {
            // The rank view gets the full rank list together with the user's rank. Only rank_all
            // is null-checked before this call.
            rankView.setRank(rank_all, memberData.getUser_rank());
        }

        RpccenterMemeber.UserRankEntity user_rank = memberData.getUser_rank();
        if (user_rank != null) {
            vipNameView.setText(user_rank.getUser_name());
            // Zero points to the next rank means the top level. For example, 150 points to "V4"
            // builds "再获得150积分即可升级为V4", with the amount orange and underlined.
            if (user_rank.getNext_rank_points() == 0) {
                nextTipView.setText("恭喜您，您已经达到了会员等级的巅峰");
            } else {
                nextTipView.setText(Html.fromHtml("<font color='#ffffff'><b>再获得</b></font>"
                        + "<font color='#ffaa00'><u>" + user_rank.getNext_rank_points() + "积分</u></font>"
                        + "<font color='#ffffff'><b>即可升级为" + user_rank.getNext_rank_name() + "</b></font>"));
            }

            // Rank points and spendable points are shown as the strings the server sends.
            shopScoreView.setText(user_rank.getRank_points());
            useScoreView.setText(user_rank.getPoints());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the scan link and the shopping-score block open the same points record screen.
            case R.id.ll_vip_scan:
            case R.id.ll_shoping_score:
                openPointsRecord();
                break;
            case R.id.vip_home_back:
                finish();
                break;
            case R.id.vip_home_right:
                openPointsHelp();
                break;
        }
    }

    private void openPointsRecord() {
        startActivity(new Intent(this,UserMemberPointsRecordActivity.class));
    }

    private void openPointsHelp() {
        // Guarded because memberData stays null until a reply with data has arrived.
        if (memberData != null) {
            UrlManager.getInstance().handlerUrlDataWebView(memberData.getPoints_help(), "积分说明");
        }
    }
}
