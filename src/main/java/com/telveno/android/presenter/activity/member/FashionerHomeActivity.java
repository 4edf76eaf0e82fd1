/*
 * Home screen for a user's fashion-creator profile, driven by one signed
 * "rpcucenter/fashionista_info" POST with request code 0. The activity is its own RequestListener,
 * so the start, success and error callbacks all arrive here. Click listeners on the back and entry
 * rows are bound only when the reply has is_apply 1 and socialer status "1". That same path also
 * fills in the avatar, nickname and title. Other states show an inline tip panel from the layout,
 * whose buttons either close this screen or open the apply form and then close it. Each entry row
 * starts another activity, and the introduce row passes along the fetched profile data.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityFashionPublicerData;
import com.telveno.android.model.community.CommunityFashionPublicerParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityArticlePublicerActivity;
import com.telveno.android.presenter.activity.community.CommunityMyArticleActivity;
import com.telveno.android.presenter.activity.community.CommunityMyPublishActivity;
import com.telveno.android.presenter.activity.community.CommunityMyVideoActivity;
import com.telveno.android.presenter.activity.community.CommunityPublishActivity;
import com.telveno.android.presenter.activity.community.FashionerApplyActivity;
import com.telveno.android.presenter.activity.community.FashionerIntroduceActivity;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.presenter.activity.community.MyLiveListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.qiujuer.genius.blur.StackBlur;

/**
 * 时尚家主页面  点击了 我的视频    我的直播  我的活动
 */
public class FashionerHomeActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    private RelativeLayout backLayout;// 回退键
    private CircleImageView avatarView;// 头像
    private TextView descText, nicknameText;// 职称简介 昵称
    private LinearLayout tipLayout;// 提示框布局
    private LinearLayout homeLayout, articleLayout, draftLayout, liveLayout, videoLayout, activityLayout, introduceLayout, publishLayout;// 功能各项入口

    /**
     * Taken from the intent and only forwarded to the home entry's activity; the info request does
     * not send it.
     */
    private String user_id;
    // 社区相关信息数据
    private CommunityFashionPublicerData publicerData;
    private Dialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_fashioner_home);
        user_id = getIntent().getStringExtra("user_id");
        initUI();
        initData();
    }

    private void initData() {
        requestInfo();
    }

    private void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        ImageView bgImg = (ImageView) findViewById(R.id.iv_bg_fashion_home);

        // 背景图做模糊处理
        bgImg.setImageBitmap(StackBlur.blur(ImageLoader.getInstance().loadImageSync("assets://img/fashioner_bg.png"), 50, true));

        avatarView = (CircleImageView) findViewById(R.id.civ_head_fashion);
        descText = (TextView) findViewById(R.id.tv_user_des_fshion_home);
        nicknameText = (TextView) findViewById(R.id.tv_nickname_fshion_home);
        tipLayout = (LinearLayout) findViewById(R.id.ll_content_dialog);
        homeLayout = (LinearLayout) findViewById(R.id.ll_fashion_home);
        articleLayout = (LinearLayout) findViewById(R.id.ll_fashion_article);
        draftLayout = (LinearLayout) findViewById(R.id.ll_fashion_draft);
        liveLayout = (LinearLayout) findViewById(R.id.ll_fashion_live);
        videoLayout = (LinearLayout) findViewById(R.id.ll_fashion_video);
        activityLayout = (LinearLayout) findViewById(R.id.ll_fashion_activity);
        introduceLayout = (LinearLayout) findViewById(R.id.ll_fashion_introduce);
        publishLayout = (LinearLayout) findViewById(R.id.ll_fashion_publish);

    }

    /**
     * 绑定各个布局的点击监听
     */
    private void bindClickListeners() {
        // Called only from the approved branch of onRequestSuccess. Until then, even the back row
        // ignores taps, and after a failed or unapproved reply only system back leaves the screen.
        backLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        articleLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
    }

    /**
     * 请求时尚家信息
     */
    private void requestInfo() {
        // Request code 0 matches the only case handled in onRequestSuccess; the parser turns the
        // reply into CommunityFashionPublicerData.
        RequestManager.getInstance().request(0, "post", "rpcucenter/fashionista_info", RequestParameterFactory.getInstance().signedCommonParams(), new CommunityFashionPublicerParser(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.rl_back:
                this.finish();
                break;
            // 首页
            case R.id.ll_fashion_home:
                Intent homeIntent = new Intent(this, CommunityArticlePublicerActivity.class);
                homeIntent.putExtra("user_id", user_id);
                startActivity(homeIntent);
                break;
            // 我的专辑
            case R.id.ll_fashion_article:
                // 跳转到我发布的界面
                Intent articleIntent = new Intent(this, CommunityMyPublishActivity.class);
                Logger.logInfo("liuxm", "点击了我的专辑");
                startActivity(articleIntent);
                break;
            // 我的草稿
            case R.id.ll_fashion_draft:
                Logger.logInfo("liuxm", "点击了我的草稿");
                // 跳转到文章页面
                Intent draftIntent = new Intent(this, CommunityMyArticleActivity.class);
                startActivity(draftIntent);
                break;
            // 我的直播
            case R.id.ll_fashion_live:
                // 跳转到直播列表页面
                Intent liveIntent = new Intent(this, MyLiveListActivity.class);
                startActivity(liveIntent);
                break;
            // 视频列表
            case R.id.ll_fashion_video:
                Logger.logInfo("liuxm", "点击了我的视频");
                // 跳转到视频列表页面
                Intent videoIntent = new Intent(this, CommunityMyVideoActivity.class);
                startActivity(videoIntent);
                break;
            // 我的活动 跳转到活动列表
            case R.id.ll_fashion_activity:
                Intent activityIntent = new Intent(this, FunctionOrdersListActivity.class);
                startActivity(activityIntent);
                break;
            // 达人介绍
            case R.id.ll_fashion_introduce:
                // A tap here does nothing while no profile data has arrived.
                if (publicerData != null) {
                    Intent introduceIntent = new Intent(this, FashionerIntroduceActivity.class);
                    Bundle bundle = new Bundle();
                    // The data is wrapped in a nested Bundle stored under "bundle", so the
                    // receiver must first read that bundle and then the
                    // "communityFashionPublicerData" key inside it.
                    bundle.putSerializable("communityFashionPublicerData", publicerData);
                    introduceIntent.putExtra("bundle", bundle);
                    startActivity(introduceIntent);
                }
                break;
            // 发布文章等
            case R.id.ll_fashion_publish:
                startActivity(new Intent(this, CommunityPublishActivity.class));
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.hide();
    }

    /**
     * 用户审核状态 0 未申请	10 待审核	12 申请不通过 	1 审核通过
     */
    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        // Only request code 0 is handled; any other code is ignored and leaves the loading dialog
        // as it was.
        switch (requestCode) {
            case 0:
                Logger.logInfo("liuxm", "请求数据陈宫或失败" + result.getResult_code());
                publicerData = (CommunityFashionPublicerData) result.getData();
                if (publicerData != null) {
                    CommunityFashionPublicerData.UserInfoBean userInfo = publicerData.getUser_info();
                    if (userInfo != null) {
                        // is_apply 0 shows the "not applied" tip. is_apply 1 defers to
                        // socialer.status. Any other value, a null user_info or a null socialer
                        // shows nothing, and no listeners get bound.
                        int is_apply = userInfo.getIs_apply();
                        // 0 ---  未申请过
                        if (is_apply == 0) {
                            showTipDialog("0", "");
                        } else if (is_apply == 1) {
                            CommunityFashionPublicerData.UserInfoBean.SocialerBean publicer = userInfo.getSocialer();
                            if (publicer != null) {
                                String status = publicer.getStatus();
                                // 0是待审核
                                if ("0".equals(status)) {
                                    showTipDialog("10", "");
                                }
                                if ("1".equals(status)) {
                                    // 过了审核之后加载各个监听
                                    bindClickListeners();
                                    // 先判断是否有用户是否有头像
                                    if (!"".equals(StringUtil.nullToEmpty(userInfo.getAvatar()))) {
                                        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), avatarView, DisplayOptions.displayOptionsBasic);
                                    } else {
                                        // 先判断用户性别---性别只分为 1,男 2 女  1,显示男小人头像    2,显示女小人头像
                                        if ("1".equals(userInfo.getSex())) {
                                            avatarView.setImageResource(R.mipmap.membership_card_men);
                                        } else {
                                            avatarView.setImageResource(R.mipmap.user_center_icon_female);
                                        }
                                    }
                                    nicknameText.setText(userInfo.getNickname());
                                    // The description line shows the socialer's title_rank, not
                                    // the user's own fields.
                                    descText.setText(publicer.getTitle_rank());
                                }
                                if ("2".equals(status)) {
                                    showTipDialog("12", publicer.getRemark());
                                    Logger.logError("FashionerHomeActivity", "---------------" + publicer.getRemark());

                                }
                            }
                        }
                    }

                }
                // Runs after every branch of case 0, whether or not any data was shown.
                LoadingDialog.hide();
                break;

        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
    }

    /**
     * type: 0 未申请  10 待审核  12 申请未通过
     * info: 提示信息，为空时隐藏
     */
    private void showTipDialog(String type, String info) {
        // The panel is a view already in the layout, not a Dialog; it is made visible and its
        // child views are looked up again on each call.
        tipLayout.setVisibility(View.VISIBLE);
        TextView titleText = (TextView) findViewById(R.id.tv_tip_title);// 提示框标题
        LinearLayout ll_info = (LinearLayout) findViewById(R.id.ll_info);
        TextView infoText = (TextView) findViewById(R.id.tv_tip_info);// 提示信息
        TextView cancelButton = (TextView) findViewById(R.id.tv_common_cancel);// 取消按钮
        TextView sureButton = (TextView) findViewById(R.id.tv_common_sure);// 确定按钮

        // An empty or null info hides the info row. Types "0" and "10" are always passed "", so
        // only a rejection with a non-empty remark shows the row.
        if (TextUtils.isEmpty(info)) {
            ll_info.setVisibility(View.GONE);
        } else {
            ll_info.setVisibility(View.VISIBLE);
        }

        // The three type checks are independent ifs. An unknown type still makes the panel
        // visible, but with the layout's default texts and no button listeners.
        if ("0".equals(type)) {
            titleText.setText("您还未成为时尚达人~");
            infoText.setText(info);
            cancelButton.setText("取消");
            sureButton.setText("申请");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FashionerHomeActivity.this.finish();
                }
            });
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到申请页面
                    startActivity(new Intent(FashionerHomeActivity.this, FashionerApplyActivity.class));
                    // Finishing right after the launch means that backing out of the apply form
                    // does not return to this screen.
                    FashionerHomeActivity.this.finish();
                }
            });

        }
        if ("10".equals(type)) {
            titleText.setText("您提交的申请正在审核中~");
            infoText.setText(info);
            // For a pending review the cancel button is hidden, so 确定, which only closes the
            // screen, is the one visible action; the cancel listener is still set.
            cancelButton.setVisibility(View.GONE);
            cancelButton.setText("取消");
            sureButton.setText("确定");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FashionerHomeActivity.this.finish();
                }
            });
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FashionerHomeActivity.this.finish();
                }
            });
        }
        if ("12".equals(type)) {
            titleText.setText("很遗憾~您的申请未通过");
            infoText.setText(info);
            cancelButton.setText("取消");
            sureButton.setText("重新申请");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FashionerHomeActivity.this.finish();
                }
            });
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到申请页面
                    startActivity(new Intent(FashionerHomeActivity.this, FashionerApplyActivity.class));
                    // Same flow as the "0" case: open the apply form again, then close this
                    // screen.
                    FashionerHomeActivity.this.finish();
                }
            });
        }
    }

}
