/*
 * Shows the logged-in member's card screen. On create it shows the loading dialog, hides the card
 * layout and loads the background image. It then asks RequestApi.memberShipCard for card data with
 * this activity as listener, or opens LoginActivity when the user is not logged in. On a reply
 * with code "ok" and non-null data, bindCardData looks up the card views, fills avatar, name,
 * points, balance, ID, QR code and rank styling, and wires the tap targets; the card is then made
 * visible and animated in. Replies, errors, onStop and onDestroy all hide the loading dialog.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.MemberRoundView;
import com.telveno.android.component.dialog.MemberShipCardDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberShipCardData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Description:会员卡界面
 */
public class MemberShipCardActivity extends BaseActivity implements RequestListener {

    /**
     * Card container; it is hidden in initUI and only shown after card data is bound, so a failed
     * or non-"ok" reply leaves it hidden.
     */
    private LinearLayout membershipCardLayout;
    /**
     * Read once in initData and used only by jumpToMemberOrLogin.
     */
    private boolean isQDL;// 判断是否已经登录 true 表示登录

    /**
     * This view and the card views below are assigned only in bindCardData, not in initUI, so they
     * stay null until a successful reply arrives.
     */
    private CircleImageView img_membership_card;
    private LinearLayout linear_qrcode_mmebership_card;
    private TextView mmebername_membership_card;
    private TextView member_rank_name;
    private TextView tv_member_points;
    private TextView tv_member_account_balance;
    private ImageView bgImage,img_qr_code,img_background_ranklevel;
    private LinearLayout linear_available_points, linear_account_balance;

    private RelativeLayout backButton;
    private ImageView img_rank_head;
    private TextView tv_member_id;
    private MemberShipCardDialog cardDialog;
    private MemberRoundView img_member_portrait_backgroundcolor;
    private CircleImageView img_member_portrait;
    private RelativeLayout headerLayout;
    private View placeholderView;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ship_card);
        init();

    }

    /**
     * Order matters: initUI assigns backButton before initBackListener attaches to it, and it
     * assigns bgImage before initData loads an image into it.
     */
    private void init() {
        initUI();
        initBackListener();
        initData();
    }


    private void initUI() {
        // Shown before any request is made; it is hidden again by the request callbacks or by
        // onStop and onDestroy.
        LoadingDialog.show();
        bgImage = (ImageView) findViewById(R.id.img_bg_membership_card);
        backButton = (RelativeLayout) findViewById(R.id.rl_back);
        membershipCardLayout = (LinearLayout) findViewById(R.id.linear_membership_card);

        // Kept hidden until bindCardData has filled it, so an empty card is never shown;
        // onRequestSuccess reveals it with the entry animation.
        membershipCardLayout.setVisibility(View.GONE);

    }

    private void initBackListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // 1.获取登录标识
        isQDL = FifthAveApplication.isLogin();
        ImageLoader.getInstance().displayImage("assets://img/user_setting_background.png", bgImage, DisplayOptions.displayOptionsTransparent);
        // 3.Json跟根据登录标识符改变UI
        jumpToMemberOrLogin();

    }


    /**
     * When logged in, this activity is passed as the RequestListener, so the reply comes back to
     * onRequestStart, onRequestSuccess or onRequestError. Otherwise LoginActivity opens and no
     * request is made from this screen.
     */
    private void jumpToMemberOrLogin() {
        if (isQDL) {
            RequestApi.memberShipCard(this);
        } else {
            // 跳转到登录界面
            startActivity(new Intent(this, LoginActivity.class));
        }
    }



    @Override
    public void onRequestStart(int requestCode) {
        // Shows the same dialog as initUI, so it stays up while the request runs.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        LoadingDialog.hide();
        Logger.logInfo("tester", "++++++++++++");
        // Only a result code of exactly "ok" leads to binding. Any other code just leaves the
        // dialog hidden and the card layout invisible.
        if ("ok".equals(result.getResult_code())) {
            Logger.logInfo("tester", "****************");
            final MemberShipCardData memberShipCardData = (MemberShipCardData) result.getData();
            if (memberShipCardData != null) {
                Logger.logInfo("tester", "--------------" + Thread.currentThread().toString());
                // Data is bound before the layout is made visible, so the first visible frame
                // already shows the member's values.
                bindCardData(memberShipCardData);
                //添加动画
                membershipCardLayout.setVisibility(View.VISIBLE);
                AnimationSet      animationSet;
                // AnimationSet(true) makes the children share the set's interpolator. No child
                // sets a start offset, so the fade and both scales all begin together rather than
                // one after another. The set runs as long as its longest child, 420 ms.
                animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(190);
                // With fillAfter false the view goes back to its untransformed state once the
                // animation ends.
                alphaAnimation.setFillAfter(false);
                // Both scales pivot on the centre of the parent (RELATIVE_TO_PARENT with 0.5f on
                // each axis).
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
                scaleAnimation.setDuration(200);
                scaleAnimation.setFillAfter(false);
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
                scaleAnimation1.setDuration(420);
                scaleAnimation1.setFillAfter(false);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(scaleAnimation1);
                membershipCardLayout.startAnimation(animationSet);
            }

        }

    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
    }


    /**
     * 根据服务器返回结果绑定数据
     *
     * @param memberShipCardData
     */
    private void bindCardData(MemberShipCardData memberShipCardData) {
        // The views are looked up again on every call, because initUI only looks up the
        // background, the back button and the card container.
        img_membership_card = (CircleImageView) findViewById(R.id.img_membership_card);
        linear_qrcode_mmebership_card = (LinearLayout) findViewById(R.id.linear_qrcode_mmebership_card);
        mmebername_membership_card = (TextView) findViewById(R.id.mmebername_membership_card);
        member_rank_name = (TextView) findViewById(R.id.member_rank_name);
        tv_member_points = (TextView) findViewById(R.id.tv_member_points);
        linear_available_points = (LinearLayout) findViewById(R.id.linear_available_points);
        tv_member_account_balance = (TextView) findViewById(R.id.tv_member_account_balance);
        linear_account_balance = (LinearLayout) findViewById(R.id.linear_account_balance);
        img_qr_code = (ImageView) findViewById(R.id.img_qr_code);
        img_background_ranklevel = (ImageView) findViewById(R.id.img_background_ranklevel);
        img_member_portrait_backgroundcolor = (MemberRoundView) findViewById(R.id.img_member_portrait_backgroundcolor);
        img_member_portrait = (CircleImageView) findViewById(R.id.img_member_portrait);
        img_rank_head = (ImageView) findViewById(R.id.img_rank_head);
        tv_member_id = (TextView) findViewById(R.id.tv_member_id);
        //绑定数据
        final MemberShipCardData.UserInfoBean user_info = memberShipCardData.getUser_info();
        // A null user_info leaves every card field at its layout default and wires no taps, but
        // the caller still reveals and animates the card.
        if (user_info != null) {
            //设置头像图片
            String avatar = user_info.getAvatar();
            // The same avatar URL fills both the card image and the portrait. Otherwise both get a
            // default image chosen by sex.
            if (!"".equals(StringUtil.nullToEmpty(avatar))) {
                ImageLoader.getInstance().displayImage(avatar, img_membership_card, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(avatar, img_member_portrait, DisplayOptions.displayOptionsBasic);
            }else{
                //没有头像时按性别设置默认头像，"1" 为男
                String sex = user_info.getSex();
                // Any value other than "1", including null, gets the female default.
                if ("1".equals(sex)){
                    img_membership_card.setImageResource(R.mipmap.membership_card_men);
                    img_member_portrait.setImageResource(R.mipmap.membership_card_men);
                    Logger.logInfo("tester","执行了男头像");
                }else{
                    img_membership_card.setImageResource(R.mipmap.user_center_icon_female);
                    img_member_portrait.setImageResource(R.mipmap.user_center_icon_female);
                    Logger.logInfo("tester","执行了女头像");
                }
            }

            //设置用户名
            String userName = user_info.getUser_name();
            if (!"" .equals(StringUtil.nullToEmpty(userName))) {
                mmebername_membership_card.setText(userName);
            } else {
                mmebername_membership_card.setText("您还没有用户名");
            }
            //设置积分
            String userPoints = user_info.getPoints();

            // Points and balance are shown as the server sends them, with no formatting.
            tv_member_points.setText(userPoints);
            //设置账户余额
            String userMoney = user_info.getUser_money();
            tv_member_account_balance.setText(userMoney);
            //设置id
            int member_card_number = user_info.getCard_number();
            // For example, card number 1024 is shown as "ID: 1024".
            tv_member_id.setText("ID: " + member_card_number);
            //设置二维码图片
            MemberShipCardData.UserInfoBean.QrcodeBean qrcode = user_info.getQrcode();
            // Without a QR bean the QR image keeps its layout default, but the QR tap target below
            // is still wired.
            if (qrcode != null) {
                String qr = qrcode.getQr();

                ImageLoader.getInstance().displayImage(qr, img_qr_code, DisplayOptions.displayOptionsBasic);
            }
            //设置卡片：背景，头部背景，以及字体颜色，头像背景 等等
            String rank_level = user_info.getRank_level();
            Logger.logInfo("tester","rank_level--"+rank_level);

            // Sets colours and images only for levels "1" to "5"; any other value leaves the
            // layout defaults.
            setViewByRankLevel(rank_level);
            //设置会员等级

            member_rank_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            member_rank_name.getPaint().setAntiAlias(true);
            final String rank_name = user_info.getRank_name();
            // For example, rank_level "3" with rank_name "Gold" gives "V3Gold".
            member_rank_name.setText("V" + rank_level + rank_name);

            //点击二维码的操作
            linear_qrcode_mmebership_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the final user_info, so the QR screen gets the same
                    // bean that was bound here.
                    Jump2QRCodeActivity(user_info);
                }
            });
            //点击余额跳转到余额界面
            linear_account_balance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MemberShipCardActivity.this, UserBalanceActivity.class));
                }
            });
            //点击积分跳转到积分界面
            linear_available_points.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MemberShipCardActivity.this, UserMemberPointsRecordActivity.class));
                }
            });
            //点击等级跳转到特权界面
            member_rank_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MemberShipCardActivity.this, UserMemberRightsActivity.class);
                    // The rights screen receives the level minus one, for example rank_level "3"
                    // gives extra "level" = 2. rank_level is parsed when tapped, not when bound.
                    intent.putExtra("level", Integer.parseInt(rank_level)-1);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * 设置卡片：背景，头部背景，以及字体颜色，头像背景 等等
     */
    private void setViewByRankLevel(String rank_level) {
        // A switch on a null String throws NullPointerException, so the level goes through
        // StringUtil.nullToEmpty before the switch.
        switch (StringUtil.nullToEmpty(rank_level)) {
            case "1":
                // Each level uses one colour for both the rank text and the portrait background
                // view (passed to MemberRoundView.setValue as a string), plus a matching card
                // background and rank header image.
                member_rank_name.setTextColor(Color.parseColor("#f44d5d"));
                img_background_ranklevel.setImageResource(R.mipmap.membership_card01);
                img_member_portrait_backgroundcolor.setValue("#f44d5d");
                img_rank_head.setImageResource(R.mipmap.rank01_membership_card);
                break;
            case "2":
                member_rank_name.setTextColor(Color.parseColor("#f2dc5c"));
                img_background_ranklevel.setImageResource(R.mipmap.membership_card02);
                img_member_portrait_backgroundcolor.setValue("#f2dc5c");
                img_rank_head.setImageResource(R.mipmap.rank02_membership_card);
                break;
            case "3":
                member_rank_name.setTextColor(Color.parseColor("#ffaa00"));
                img_background_ranklevel.setImageResource(R.mipmap.membership_card03);
                img_member_portrait_backgroundcolor.setValue("#ffaa00");
                img_rank_head.setImageResource(R.mipmap.rank03_membership_card);
                break;
            case "4":
                member_rank_name.setTextColor(Color.parseColor("#2cb9ff"));
                img_background_ranklevel.setImageResource(R.mipmap.membership_card04);
                img_member_portrait_backgroundcolor.setValue("#2cb9ff");
                img_rank_head.setImageResource(R.mipmap.rank04_membership_card);
                break;
            case "5":
                member_rank_name.setTextColor(Color.parseColor("#905aff"));
                img_background_ranklevel.setImageResource(R.mipmap.membership_card05);
                img_member_portrait_backgroundcolor.setValue("#905aff");
                img_rank_head.setImageResource(R.mipmap.rank05_membership_card);
                break;
            default:
                break;
        }
    }

    /**
     * 二维码交互
     */
    private void Jump2QRCodeActivity(MemberShipCardData.UserInfoBean user_info) {
        // The QR screen gets the whole user bean as a Serializable under "UserInfo" and "type" 1;
        // putSerializable only compiles because UserInfoBean is Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfo", user_info);
        bundle.putInt("type", 1);
        startActivity(new Intent(this, MyQRCodeActivity.class).putExtras(bundle));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog when the screen is left while it is still showing, for example when
        // LoginActivity opens.
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialog.hide();
    }
}
