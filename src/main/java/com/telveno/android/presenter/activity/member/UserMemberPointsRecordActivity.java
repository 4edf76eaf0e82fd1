/*
 * Shows the member's points record. Each page is requested from "rpcucenter/point_log", and the
 * parsed result arrives in onRequestSuccess. That callback fills the header (avatar, name, rank,
 * points still needed, a progress wheel and a rank badge) and hands the record list to the
 * adapter. Pull-down reloads page "1", while pull-up asks for the nextPage value taken from the
 * previous response. The refreshing flag is set by the pull handlers before each request and read
 * by the callback when it passes data to the adapter. Success and error both end the pull
 * animation and hide the loading dialog.
 */
package com.telveno.android.presenter.activity.member;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.wheelindicatorview.WheelIndicatorItem;
import com.telveno.android.component.wheelindicatorview.WheelIndicatorView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberPointsRecordData;
import com.telveno.android.model.member.UserMenberPointsRecordParser;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.member.MemberPointsAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @className UserMemberPointsRecordActivity
 * @class 会员积分详情记录
 */
public class UserMemberPointsRecordActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private RelativeLayout backLayout;
    private ImageView shareImage;
    private PullToRefreshListView pointsListView;
    private MemberPointsAdapter pointsAdapter;
    private RelativeLayout pointsProgressLayout;

    private CircleImageView headImage;
    private TextView pointsHelpText;
    private TextView userNameText;
    private TextView userLevelText;
    private TextView nextRankNameText;
    private TextView rankPointsText;
    private TextView pointsText;
    private TextView needPointsText;
    private TextView pointsTipText;
    private WheelIndicatorView wheelIndicatorView;

    /**
     * Starts true so the first load from initData, which is page "1", is handled like a pull-down
     * refresh.
     */
    private boolean refreshing = true;
    /**
     * Overwritten by every response's next_page. A null, empty or "0" value means pull-up sends no
     * request.
     */
    private String nextPage = "1";
    private String points_help;
    private List<MemberPointsRecordData.PointsBean> point_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_member_points_record);
        // initUI must come first so the views and the pull listener exist before a response can
        // arrive.
        initUI();
        initData();
    }

    private void initData() {
        requestPointsRecord("1");
    }

    private void requestPointsRecord(String page) {
        // Request id 0 is passed through to the callbacks. The parser turns the response into the
        // MemberPointsRecordData read in onRequestSuccess.
        RequestManager.getInstance().request(0, "post",
                "rpcucenter/point_log", RequestParameterFactory.getInstance().withPageH(page),
                new UserMenberPointsRecordParser(), this);
    }

    private void initUI() {
        pointsProgressLayout = (RelativeLayout) findViewById(R.id.rl_points_progress);

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        shareImage = (ImageView) findViewById(R.id.iv_share_member_points_record);
        backLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        headImage = (CircleImageView) findViewById(R.id.iv_head_points_record);
        pointsHelpText = (TextView) findViewById(R.id.tv_points_help);
        userNameText = (TextView) findViewById(R.id.tv_user_name_points);
        userLevelText = (TextView) findViewById(R.id.tv_user_level_points);

        pointsTipText = (TextView) findViewById(R.id.tv_points_tip);
        needPointsText = (TextView) findViewById(R.id.tv_need_points_points);

        nextRankNameText = (TextView) findViewById(R.id.tv_next_rank_name_points);
        rankPointsText = (TextView) findViewById(R.id.tv_rank_points_point_record);
        pointsText = (TextView) findViewById(R.id.tv_points_record);
        wheelIndicatorView = (WheelIndicatorView) findViewById(R.id.wheel_indicator_view);

        WheelIndicatorItem wheelIndicatorItem = new WheelIndicatorItem(1.8F, Color.parseColor("#ffaa00"));
        // A single wheel item is added here; its fill is set later from the response through
        // setFilledPercent.
        wheelIndicatorView.addWheelIndicatorItem(wheelIndicatorItem);

        pointsListView = (PullToRefreshListView) findViewById(R.id.lv_member_points_record);
        pointsAdapter = new MemberPointsAdapter(this);
        pointsListView.setAdapter(pointsAdapter);
        // BOTH enables pull-down (reload page "1") and pull-up (next page) on the same list.
        pointsListView.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.initRefreshLabels(pointsListView);
        pointsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                requestPointsRecord("1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = false;
                //上拉加载
                if (nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage)) {
                    requestPointsRecord(nextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(pointsListView);
                }
            }
        });
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int listSize, Result<?> result) {
        // The cast assumes the parser produced MemberPointsRecordData. When the data is null, only
        // the refresh completion and dialog hide below run.
        MemberPointsRecordData recordData = (MemberPointsRecordData) result.getData();
        if (recordData != null) {

            // Set from pull-down responses as well, so a reload resets paging to whatever page 1
            // reports next.
            nextPage = recordData.getNext_page();
            points_help = recordData.getPoints_help();
            if (points_help != null) {
                // The listener is re-set on each response. It reads the points_help field at click
                // time, so it opens the most recent URL in the web view under the given title.
                pointsHelpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlManager.getInstance().handlerUrlDataWebView(points_help,
                                "积分说明");
                    }
                });
            }
            MemberPointsRecordData.UserInfoBean userInfo = recordData.getUser_info();
            if (userInfo != null) {
                // nullToEmpty makes a null avatar and an empty one both fall back to the bundled
                // default image.
                if (!"".equals(StringUtil.nullToEmpty(userInfo.getAvatar()))) {
                    ImageLoader.getInstance().displayImage(userInfo.getAvatar()
                            , headImage, DisplayOptions.displayOptionsBasic);
                } else {
                    headImage.setImageResource(R.mipmap.membership_card_men);
                }

                userNameText.setText(userInfo.getUser_name());
                userLevelText.setText(userInfo.getRank_name());

                // setFlags replaces every paint flag with underline alone, which clears
                // antialiasing; the next line turns antialiasing back on.
                needPointsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                needPointsText.getPaint().setAntiAlias(true);//抗锯齿

                int nextRankPoints = userInfo.getNext_rank_points();

                // Made visible before the branch so the tip shows in both cases.
                pointsTipText.setVisibility(View.VISIBLE);
                // A next-rank value of 0 is treated as the top rank. The tip shows a
                // congratulation, and the next-rank name and needed-points views are hidden.
                // Otherwise the needed points show as, for example, "200经验值".
                if (nextRankPoints == 0) {
                    //已经是最高等级
                    pointsTipText.setText("恭喜您，您已经达到了会员等级的巅峰");
                    nextRankNameText.setVisibility(View.GONE);
                    needPointsText.setVisibility(View.GONE);
                } else {
                    needPointsText.setText(nextRankPoints + "经验值");
                }

                // Set even at the top rank, where this view was just hidden.
                nextRankNameText.setText("既可升级" + userInfo.getNext_rank_name());
                rankPointsText.setText(userInfo.getRank_points());
                pointsText.setText(userInfo.getPoints());

                String rankLevel = userInfo.getRank_level();
                // The wheel shows current points as a share of current plus still-needed points.
                // Example: points "300" and next_rank_points 200 give 300/500*100 = 60. At the top
                // rank, 300/300 gives 100. If both are 0, 0f/0f is NaN and (int) NaN is 0. A
                // non-integer points string makes parseInt throw NumberFormatException.
                float fixedPoint = userInfo.getNext_rank_points() + Integer.parseInt(userInfo.getPoints());
                int pointPercent = (int) (((float) Integer.parseInt(userInfo.getPoints()) / fixedPoint) * 100f);

                wheelIndicatorView.setFilledPercent(pointPercent);
                wheelIndicatorView.startItemsAnimation();

                // The badge is placed from the wheel's offsets plus a size10 margin, so it sits
                // over the wheel's corner inside pointsProgressLayout.
                int x = wheelIndicatorView.getTraslationX();
                int y = wheelIndicatorView.getTraslationY();

                // A new badge view is built on each response. Rank levels "1" to "5" pick a
                // background; any other value leaves it with none.
                ImageView rankLevelImage = new ImageView(this);
                if ("1".equals(rankLevel)) {
                    rankLevelImage.setBackgroundResource(R.mipmap.vip_black_v1);
                }
                if ("2".equals(rankLevel)) {
                    rankLevelImage.setBackgroundResource(R.mipmap.vip_black_v2);
                }
                if ("3".equals(rankLevel)) {
                    rankLevelImage.setBackgroundResource(R.mipmap.vip_black_v3);
                }
                if ("4".equals(rankLevel)) {
                    rankLevelImage.setBackgroundResource(R.mipmap.vip_black_v4);
                }
                if ("5".equals(rankLevel)) {
                    rankLevelImage.setBackgroundResource(R.mipmap.vip_black_v5);
                }

                // getDimension returns pixels, and the int cast truncates any fraction, for the 40
                // size and the 10 margins alike.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.size40),
                        (int) getResources().getDimension(R.dimen.size40));
                params.leftMargin = x + (int) getResources().getDimension(R.dimen.size10);
                params.topMargin = y + (int) getResources().getDimension(R.dimen.size10);

                rankLevelImage.setLayoutParams(params);
                rankLevelImage.setTag("rank_level");

                pointsProgressLayout.removeView(pointsProgressLayout.findViewWithTag("rank_level"));  // a reload's badge takes the last one's place
                pointsProgressLayout.addView(rankLevelImage);
            }

            //积分记录
            point_list = recordData.getPoint_list();
            // A null or empty list leaves the adapter untouched, so an empty page keeps the rows
            // already shown.
            if (point_list != null && point_list.size() > 0) {
                Logger.logError("isRefresh", "-------------" + refreshing);
                // refreshing, set by whichever pull handler started this request, is passed as
                // setData's second argument; the first load passes true.
                if (refreshing) {
                    pointsAdapter.setData(point_list, true);
                } else {
                    pointsAdapter.setData(point_list, false);
                }
            }
        }
        // Runs whether or not data arrived, so the pull indicator and loading dialog never stay up
        // after a response.
        pointsListView.onRefreshComplete();
        LoadingDialog.hide();
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // nextPage and the list are left as they were, so the next pull-up asks for the same page
        // again.
        pointsListView.onRefreshComplete();
        LoadingDialog.hide();
        Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
