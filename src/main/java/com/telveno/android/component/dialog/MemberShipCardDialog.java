/*
 * Shows a member's card as a full-width, centered dialog over a MemberShipCardActivity and links
 * its tiles to other member screens. init reads the UserInfoBean from the card data and fills in
 * the avatar, name, points, balance, card ID, QR image and rank label, then setViewByRankLevel
 * restyles the card for levels "1" to "5". Tapping the QR area, balance, points or rank label
 * starts another activity from the host. Back dismisses the dialog and also finishes the host,
 * while an outside tap only dismisses it. With null data nothing is set up; with null user info
 * the layout is shown but left unfilled.
 */
package com.telveno.android.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.MemberRoundView;
import com.telveno.android.data.member.MemberShipCardData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.MemberShipCardActivity;
import com.telveno.android.presenter.activity.member.MyQRCodeActivity;
import com.telveno.android.presenter.activity.member.UserBalanceActivity;
import com.telveno.android.presenter.activity.member.UserMemberPointsRecordActivity;
import com.telveno.android.presenter.activity.member.UserMemberRightsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MemberShipCardDialog extends Dialog {

    private MemberShipCardData mData;
    /**
     * Host screen, cast from the constructor's context, so that context must be a
     * MemberShipCardActivity; every follow-up activity is started from it and it is finished on
     * Back.
     */
    private MemberShipCardActivity mContext;

    private CircleImageView img_membership_card;
    private LinearLayout linear_qrcode_mmebership_card;
    private TextView mmebername_membership_card;
    private TextView member_rank_name;
    private TextView tv_member_points;
    private LinearLayout linear_available_points;
    private TextView tv_member_account_balance;
    private LinearLayout linear_account_balance;
    private TextView tv_member_id;
    private ImageView img_qr_code;
    private ImageView img_background_ranklevel;
    private CircleImageView img_member_portrait;
    private MemberRoundView img_member_portrait_backgroundcolor;
    private ImageView img_rank_head;

    /**
     * Convenience form; the window style is always R.style.dialogfixsize, set in the
     * three-argument constructor.
     */
    public MemberShipCardDialog(Context context, MemberShipCardData data) {
        this(context, 0, data);
    }

    public MemberShipCardDialog(Context context, int theme, MemberShipCardData data) {
        super(context, R.style.dialogfixsize);

        init(context, data);
    }

    /**
     * Does all setup only when data is non-null; a dialog built with null data has no content view
     * and no key listener.
     */
    private void init(Context context, final MemberShipCardData data) {
        if (data != null) {
            this.mData = data;
            this.mContext = (MemberShipCardActivity) context;

            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Height wraps the layout while the width below is forced to the full screen width, so
            // the card spans the screen edge to edge.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);

            Rect rect = new Rect();
            // 获取整个Activity的DecorView(根视图)
            View view = window.getDecorView();
            //  获取可视部分
            view.getWindowVisibleDisplayFrame(rect);

            lp.width = DeviceInfo.getScreenWidth();

            // The open and close animation comes from the dialogWindowAnim style.
            window.setWindowAnimations(R.style.dialogWindowAnim);
            // A transparent window background lets the layout's own shape and the screen behind
            // show around the card.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
            setContentView(R.layout.dialog_membership_card);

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

            // An outside tap only dismisses the dialog; unlike Back, it leaves the host activity
            // running.
            setCanceledOnTouchOutside(true);
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes both the dialog and the host, so the user never returns to a
                    // bare MemberShipCardActivity.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        MemberShipCardDialog.this.dismiss();
                        MemberShipCardDialog.this.mContext.finish();
                    }
                    // Every key event is reported as handled, so only Back has any effect while
                    // the card is shown.
                    return true;
                }
            });

            final MemberShipCardData.UserInfoBean user_info = mData.getUser_info();
            if (user_info != null) {
                String avatar = user_info.getAvatar();    //头像
                // A non-empty avatar URL is loaded into both the small card image and the large
                // portrait; otherwise a gender-based placeholder fills both.
                if (!"".equals(StringUtil.nullToEmpty(avatar))) {
                    ImageLoader.getInstance().displayImage(avatar, img_membership_card, DisplayOptions.DEFAULT_OPTIONS);
                    ImageLoader.getInstance().displayImage(avatar, img_member_portrait, DisplayOptions.DEFAULT_OPTIONS);
                } else {
                    String sex = user_info.getSex();
                    Drawable men_drawable = mContext.getResources().getDrawable(R.mipmap.membership_card_men);
                    Drawable female_drawable = mContext.getResources().getDrawable(R.mipmap.user_center_icon_female);
                    // Only sex "1" picks the male image; any other value, null included, falls
                    // through to the female image.
                    if ("1".equals(sex)) {  //男性头像
                        img_membership_card.setImageResource(R.mipmap.membership_card_men);
                        img_member_portrait.setImageResource(R.mipmap.membership_card_men);
                        Logger.logInfo("dev_user", "执行了男头像");
                    } else {      //女性头像
                        img_membership_card.setImageResource(R.mipmap.user_center_icon_female);
                        img_member_portrait.setImageResource(R.mipmap.user_center_icon_female);
                        Logger.logInfo("dev_user", "执行了女头像");
                    }
                }
                String user_name = user_info.getUser_name(); //用户名
                if (!"".equals(StringUtil.nullToEmpty(user_name))) {
                    mmebername_membership_card.setText(user_name);
                } else {
                    // A null or empty user name shows a fixed placeholder message instead of blank
                    // text.
                    mmebername_membership_card.setText("您还没有用户名");
                }
                String points = user_info.getPoints();  //我的积分
                // Points and balance are shown exactly as the server strings give them, with no
                // formatting.
                tv_member_points.setText(points);
                String user_money = user_info.getUser_money();//我的余额
                tv_member_account_balance.setText(user_money);
                int card_number = user_info.getCard_number();//会员卡ID
                // The card number is prefixed with "ID: ", so 1024 is shown as "ID: 1024".
                tv_member_id.setText("ID: " + card_number);
                MemberShipCardData.UserInfoBean.QrcodeBean qrcode = user_info.getQrcode(); //二维码地址
                // Without a qrcode object the QR image view keeps whatever the layout gives it.
                if (qrcode != null) { //显示二维码
                    String qr = qrcode.getQr();
                    ImageLoader.getInstance().displayImage(qr, img_qr_code, DisplayOptions.DEFAULT_OPTIONS);
                }
                //根据会员等级rank_level显示不同背景图片和字体颜色
                final String rank_level = user_info.getRank_level();
                Logger.logInfo("dev_user", "rank_level--" + rank_level);
                // Sets the rank label's color and the card images before the label text is set
                // below; unknown levels keep the layout defaults.
                setViewByRankLevel(rank_level);

                // setFlags replaces all paint flags with the underline flag alone, which clears
                // anti-aliasing, so the next line turns it back on.
                member_rank_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                member_rank_name.getPaint().setAntiAlias(true); //去除锯齿
                String rank_name = user_info.getRank_name();
                // Level and name are joined with a "V" prefix, e.g. level "3" and name "Star" give
                // "V3Star".
                member_rank_name.setText("V" + rank_level + rank_name);

                //扫描二维码
                linear_qrcode_mmebership_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // user_info is final so that the listener can pass this same bean on to
                        // the QR screen.
                        Jump2QRCodeActivity(user_info);
                    }
                });
                //账户余额
                linear_account_balance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //页面跳转
                        mContext.startActivity(new Intent(mContext, UserBalanceActivity.class));
                    }
                });

                //我的积分
                linear_available_points.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //页面跳转
                        mContext.startActivity(new Intent(mContext, UserMemberPointsRecordActivity.class));
                    }
                });

                //会员等级
                member_rank_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UserMemberRightsActivity.class);
                        // The rights screen gets the level shifted down by one, e.g. rank_level
                        // "3" gives level 2.
                        int level = Integer.parseInt(rank_level) - 1;
                        intent.putExtra("level", level);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 根据rank_level不同设置不同的背景图片和字体颜色
     *
     * @param rank_level
     */
    private void setViewByRankLevel(String rank_level) {
        // The level passes through nullToEmpty first because a switch on a null String throws; any
        // value other than "1" to "5" changes nothing.
        switch (StringUtil.nullToEmpty(rank_level)) {
            case "1":
                // Each level uses one color string for both the rank text and the portrait ring,
                // plus its own card background and rank badge images.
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
        }
    }

    /**
     * 扫一扫二维码界面
     */
    private void Jump2QRCodeActivity(MemberShipCardData.UserInfoBean userInfo) {
        Bundle bundle = new Bundle();
        // The bean is passed whole as a Serializable extra under "UserInfo", with type 1 telling
        // MyQRCodeActivity which mode it was opened in.
        bundle.putSerializable("UserInfo", userInfo);
        bundle.putInt("type", 1);
        mContext.startActivity(new Intent(mContext, MyQRCodeActivity.class).putExtras(bundle));
    }
}
