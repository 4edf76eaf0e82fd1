/*
 * A member-center screen that redirects to a login activity when no stored token exists and
 * otherwise fetches the user's profile and fills in its counters, badges and links. Visibility and
 * resume callbacks drive the check. A successful profile request stores userBean and then triggers
 * a second request for the latest message, whose result sets the message badge and the host
 * MainActivity's unread flag. Both requests report to this fragment as RequestListener and are
 * told apart by request id. userBean and latestMessage stay null until their requests succeed, and
 * click actions that read them do nothing before then.
 */
package com.telveno.android.presenter.fragment.member;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.CouponDialog;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.RpcmsgLates;
import com.telveno.android.data.member.UserBean;
import com.telveno.android.model.member.GetUserInfoParser;
import com.telveno.android.model.member.RpcmsgLatesParser;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.AccountSettingActivity;
import com.telveno.android.presenter.activity.member.AfterSalesActivity;
import com.telveno.android.presenter.activity.member.InviteFriendsActivity;
import com.telveno.android.presenter.activity.member.MemberShipCardActivity;
import com.telveno.android.presenter.activity.member.MemberVipCenterActivity;
import com.telveno.android.presenter.activity.member.MoreWonderfulActivity;
import com.telveno.android.presenter.activity.member.MyAppointmentActivity;
import com.telveno.android.presenter.activity.member.NewSettingActivity;
import com.telveno.android.presenter.activity.member.StoreOrderActivity;
import com.telveno.android.presenter.activity.member.UserAllCollectActivity;
import com.telveno.android.presenter.activity.member.UserBalanceActivity;
import com.telveno.android.presenter.activity.member.UserCollectFragshipActivity;
import com.telveno.android.presenter.activity.member.UserCouponActivity;
import com.telveno.android.presenter.activity.member.UserGiftCardActivity;
import com.telveno.android.presenter.activity.member.UserMyCommentActivity;
import com.telveno.android.presenter.activity.member.UserOrderActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.MyPointActivity;
import com.telveno.android.presenter.activity.operation.MyShareProfitActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @desc 用户中心
 */
public class UserFragment extends Fragment implements View.OnClickListener,
        RequestListener {

    /**
     * Request ids passed to RequestManager and matched in onRequestSuccess to tell the profile
     * response from the message response.
     */
    public static final int REQUEST_USER_CENTER = 0;
    public static final int REQUEST_LATEST_MESSAGES = 1;
    /**
     * Package and launcher activity used to build an explicit launch intent for the messaging app
     * when the copy dialog is confirmed.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_LAUNCHER_ACTIVITY = "com.tencent.mm.ui.LauncherUI";
    /**
     * Values sent as the "argument" extra to UserOrderActivity to pick which order list opens; the
     * all-orders entry uses 3 and to-receive uses 2.
     */
    public static final int ORDER_TYPE_PAY = 0;
    public static final int ORDER_TYPE_ALL = 3;
    public static final int ORDER_TYPE_RECEIPT = 2;
    /**
     * Set only by a successful message request; openMessageUrl and refreshMessageBadge skip their
     * main work while it is null.
     */
    private RpcmsgLates latestMessage;
    /**
     * Created on the first showWechatCopyDialog call and reused afterwards; its cancel and confirm
     * buttons route back to onClick.
     */
    private Dialog dialog;
    private CircleImageView headImage;
    /**
     * Created the first time a message response with non-null data arrives, in the same branch
     * that sets latestMessage, so a non-null latestMessage means this badge exists.
     */
    private BadgeView messageBadge;
    private RelativeLayout userCardLayout;
    private TextView userNameText;
    private TextView collectionNum;
    private LinearLayout collectionLayout;
    private TextView followNum;
    private LinearLayout followLayout;
    private TextView myOrderText;
    private LinearLayout payLayout;
    private BadgeView payBadge;
    private LinearLayout receiptLayout;
    private BadgeView receiptBadge;
    private LinearLayout evaluateLayout;
    private BadgeView evaluateBadge;
    private LinearLayout afterSalesLayout;
    private BadgeView afterSalesBadge;
    private BadgeView shopOrderBadge;
    private LinearLayout shopOrderLayout;
    private LinearLayout pointLayout;
    private BadgeView pointBadge;
    private LinearLayout couponLayout;
    private BadgeView couponBadge;
    private LinearLayout shareLayout;
    private BadgeView shareBadge;
    private LinearLayout balanceLayout;
    private BadgeView balanceBadge;
    private LinearLayout giftCardLayout;
    private BadgeView giftCardBadge;
    private RelativeLayout inviteFriendsLayout;
    private TextView inviteHint;
    private RelativeLayout myAppointmentLayout;
    private TextView appointmentHint;
    private RelativeLayout moreWonderfulLayout;
    private TextView moreWonderfulHint;
    private RelativeLayout servicePhoneLayout;
    private RelativeLayout serviceWechatLayout;
    private RelativeLayout serviceVipLayout;
    /**
     * Shown or hidden together with serviceVipLayout according to the member rank in initData.
     */
    private View bottomView;
    private ImageView settingIcon;
    private ImageView messageIcon;
    private ImageView customerServiceIcon;
    private ImageView userCardImage;
    /**
     * Set true by every checkLoginState run, in both branches, so the next onResume repeats the
     * check: after login it loads the profile, and otherwise it refreshes the data.
     */
    private boolean isLogin = false;
    /**
     * Profile from the last successful user-center response; gift card, more-wonderful,
     * service-WeChat and VIP-phone clicks are ignored while it is null.
     */
    private UserBean userBean;
    /**
     * First-time hint shown once after login, gated by the "is_first_user_center_point"
     * preference, and hidden when tapped.
     */
    private RelativeLayout tipLayout;
    /**
     * Kept across onCreateView calls so the layout is inflated once, while bindViews and
     * initListener still rerun each time.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Reuses the existing view tree when the fragment's view is recreated, so fields and
        // badges stay attached to the same views.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.member_fragment_user, null);
        }
        // bindViews must run before initListener, because initListener dereferences every bound
        // field.
        bindViews();
        initListener();
        return mView;
    }

    /**
     * Called when a pager changes this page's visibility, possibly before the fragment is
     * attached; the activity check keeps the login check from running without a host.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cleared before the check so checkLoginState decides the flag afresh.
        isLogin = false;
        // 如果fragment是可见的，则加载数据
        if (getUserVisibleHint() && getActivity() != null) {
            checkLoginState();
        }
    }

    /**
     * Repeats the login check only after a previous visible check set isLogin, so returning from a
     * login activity leads to the profile load.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before checking because checkLoginState sets it again.
        if (isLogin) {
            isLogin = false;
            checkLoginState();
        }
    }

    /**
     * 检查用户登录的状态
     */
    private void checkLoginState() {
        // An empty or missing "mtoken" preference counts as logged out.
        String token = PrefUtil.getString(
                FifthAveApplication.getContext(), "mtoken", "");
        if (TextUtils.isEmpty(token)) { // not login
            isLogin = true; // 标记：用户从用户中心进入登录
            // Global flag read elsewhere to know the login flow began from the user center; it is
            // cleared again once a token is found.
            GlobleContants.IS_USER_CENTER_TO_LOGIN = true;
            // The "is_fast_login" preference picks the login screen and defaults to true, so the
            // code login opens unless the preference was set to false.
            if (PrefUtil.getBoolean(FifthAveApplication
                .getContext(), "is_fast_login", true)) {
                // go to login with code activity
                startActivity(new Intent(getActivity(), FastLoginActivity.class));
            } else {
                    // go to account_password activity
                startActivity(new Intent(getActivity(), AccountPasswordLoginActivity.class));
            }
        } else {
            // Starts the asynchronous profile request; the views are filled later in
            // onRequestSuccess, not here.
            loadUserInfo();
            isLogin = true;
            GlobleContants.IS_USER_CENTER_TO_LOGIN = false;
            // Shows the tip layout only the first time a logged-in user reaches this screen, then
            // stores false so it stays hidden on later checks.
            if(PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_first_user_center_point", true)){
                tipLayout.setVisibility(View.VISIBLE);
                PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_first_user_center_point", false);
            }
            // One-time coupon dialog after a new registration; the flag is cleared right after
            // showing so it appears once.
            if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_new_register", false)) {
                CouponDialog.showCouponDialog(getActivity());
                PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_new_register", false);
            }
        }
    }


    /**
     * Registers this fragment as the single click handler for every tappable view, and onClick
     * dispatches on the view id.
     */
    private void initListener() {
        settingIcon.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        customerServiceIcon.setOnClickListener(this);
        headImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        userCardLayout.setOnClickListener(this);
        userCardImage.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        myOrderText.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        receiptLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
        afterSalesLayout.setOnClickListener(this);
        shopOrderLayout.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        giftCardLayout.setOnClickListener(this);
        inviteFriendsLayout.setOnClickListener(this);
        myAppointmentLayout.setOnClickListener(this);
        moreWonderfulLayout.setOnClickListener(this);
        servicePhoneLayout.setOnClickListener(this);
        serviceWechatLayout.setOnClickListener(this);
        serviceVipLayout.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
    }

    /**
     * Looks up every view in mView by id; these fields are non-null only if the inflated layout
     * contains each id, which initListener relies on.
     */
    private void bindViews() {

        settingIcon = (ImageView) mView.findViewById(R.id.iv_setting);
        messageIcon = (ImageView) mView.findViewById(R.id.iv_message);
        customerServiceIcon = (ImageView) mView
                .findViewById(R.id.iv_customer_service);
        headImage = (CircleImageView) mView.findViewById(R.id.iv_user_head);
        userNameText = (TextView) mView.findViewById(R.id.tv_user_name);
        userCardLayout = (RelativeLayout) mView.findViewById(R.id.rl_user_card);
        userCardImage = (ImageView) mView.findViewById(R.id.iv_user_card);
        collectionLayout = (LinearLayout) mView.findViewById(R.id.ll_user_collection);
        collectionNum = (TextView) mView.findViewById(R.id.tv_user_collection_num);
        followLayout = (LinearLayout) mView.findViewById(R.id.ll_user_follow);
        followNum = (TextView) mView.findViewById(R.id.tv_user_follow_num);
        myOrderText = (TextView) mView.findViewById(R.id.tv_my_order);
        payLayout = (LinearLayout) mView.findViewById(R.id.ll_todo_pay);
        receiptLayout = (LinearLayout) mView
                .findViewById(R.id.ll_todo_good_receipt);
        evaluateLayout = (LinearLayout) mView
                .findViewById(R.id.ll_todo_evaluate);
        afterSalesLayout = (LinearLayout) mView
                .findViewById(R.id.ll_my_customer_service);
        shopOrderLayout = (LinearLayout) mView
                .findViewById(R.id.ll_shop_order);
        pointLayout = (LinearLayout) mView.findViewById(R.id.ll_point);
        couponLayout = (LinearLayout) mView.findViewById(R.id.ll_coupon);
        shareLayout = (LinearLayout) mView.findViewById(R.id.ll_share);
        balanceLayout = (LinearLayout) mView.findViewById(R.id.ll_my_balance);
        giftCardLayout = (LinearLayout) mView.findViewById(R.id.ll_gift_card);
        inviteFriendsLayout = (RelativeLayout) mView
                .findViewById(R.id.rl_invite_friends);
        inviteHint = (TextView) mView
                .findViewById(R.id.tv_invite_friends_hint);
        myAppointmentLayout = (RelativeLayout) mView
                .findViewById(R.id.rl_my_appointment);
        appointmentHint = (TextView) mView
                .findViewById(R.id.tv_my_appointment_hint);
        moreWonderfulLayout = (RelativeLayout) mView
                .findViewById(R.id.rl_more_wonderful);
        moreWonderfulHint = (TextView) mView
                .findViewById(R.id.tv_more_wonderful_hint);
        servicePhoneLayout = (RelativeLayout) mView
                .findViewById(R.id.rl_service_phone);
        serviceWechatLayout = (RelativeLayout) mView
                .findViewById(R.id.rl_service_wechat);
        serviceVipLayout = (RelativeLayout) mView
                .findViewById(R.id.rl_service_vip);
        bottomView = mView.findViewById(R.id.view_bottom);
        tipLayout = (RelativeLayout) mView.findViewById(R.id.rl_tip);
    }

    /**
     * Dispatches clicks from the main layout and from the copy dialog, since both register this
     * fragment as listener.
     */
    @Override
    public void onClick(View v) {

        // Most branches start an activity, and some pass an extra: an order type, the username or
        // the user id.
        switch (v.getId()) {
            case R.id.iv_customer_service:// 客服系统
                startCustomerChat();
                break;
            case R.id.iv_user_head:// 个人设置
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;
            case R.id.tv_user_name:
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;

            // Cancel and confirm ids belong to the dialog layout from showWechatCopyDialog, so
            // dialog is non-null whenever they arrive here.
            case R.id.tv_cancel:// 取消
                dialog.dismiss();
                break;
            // Opens the messaging app's launcher screen after its service id was copied, letting
            // the user paste it there.
            case R.id.tv_sure:// 确认
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName(WECHAT_PACKAGE, WECHAT_LAUNCHER_ACTIVITY);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                // If the app is not installed the exception is swallowed, and the dialog is still
                // dismissed below.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // the messaging app is not installed on this device
                }
                // Dismissal happens whether or not the launch succeeded.
                dialog.dismiss();
                break;
            case R.id.iv_setting:// 设置
                startActivity(new Intent(getActivity(), NewSettingActivity.class));
                break;
            case R.id.iv_message:// 消息中心
                openMessageUrl();
                break;
            // Tapping the card area opens the membership-card screen, while tapping the card image
            // opens the VIP center.
            case R.id.rl_user_card:
                startActivity(new Intent(getActivity(), MemberShipCardActivity.class));
                break;
            // The image shown here depends on the member rank, as set by updateUserCardImage.
            case R.id.iv_user_card:// 会员卡
                startActivity(new Intent(getActivity(), MemberVipCenterActivity.class));
                break;
            case R.id.ll_user_collection:
                startActivity(new Intent(getActivity(), UserAllCollectActivity.class));
                break;
            case R.id.ll_user_follow:
                startActivity(new Intent(getActivity(), UserCollectFragshipActivity.class));
                break;
            case R.id.tv_my_order:// 订单
                startActivity(new Intent(getActivity(), UserOrderActivity.class)
                        .putExtra("argument", ORDER_TYPE_ALL));
                break;
            case R.id.ll_todo_pay:
                startActivity(new Intent(getActivity(), UserOrderActivity.class)
                        .putExtra("argument", ORDER_TYPE_PAY));
                break;
            case R.id.ll_todo_good_receipt:
                startActivity(new Intent(getActivity(), UserOrderActivity.class)
                        .putExtra("argument", ORDER_TYPE_RECEIPT));
                break;
            case R.id.ll_todo_evaluate: // 我的评论
                startActivity(new Intent(getActivity(), UserMyCommentActivity.class));
                break;
            case R.id.ll_my_customer_service: // 售后管理
                startActivity(new Intent(getActivity(), AfterSalesActivity.class));
                break;
            case R.id.ll_shop_order:
                startActivity(new Intent(getActivity(), StoreOrderActivity.class));
                break;
            case R.id.ll_share:// 分享赚
                startActivity(new Intent(getActivity(), MyShareProfitActivity.class));
                break;
            case R.id.ll_point:// 我的积分
                startActivity(new Intent(getActivity(), MyPointActivity.class));
                break;
            case R.id.ll_coupon:// 我的优惠卷
                startActivity(new Intent(getActivity(), UserCouponActivity.class));
                break;
            case R.id.ll_my_balance:// 我的余额
                startActivity(new Intent(getActivity(), UserBalanceActivity.class));
                break;
            case R.id.ll_gift_card:// 礼品卡
                // Requires a loaded profile because the gift card screen gets the username as an
                // extra.
                if (userBean != null) {
                    Intent giftCardIntent = new Intent(getActivity(),
                            UserGiftCardActivity.class);
                    giftCardIntent.putExtra("username", userBean.getUsername());
                    startActivity(giftCardIntent);
                }
                break;
            case R.id.rl_invite_friends:// 邀请好友
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.rl_my_appointment:// 我的预约
                startActivity(new Intent(getActivity(), MyAppointmentActivity.class));
                break;
            case R.id.rl_more_wonderful:// 更多精彩
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), MoreWonderfulActivity.class)
                            .putExtra("user_id", userBean.getId()));
                }
                break;
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            case R.id.rl_service_phone:
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:4000-0000-00"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(phoneIntent);
                break;
            case R.id.rl_service_wechat:
                if (userBean != null) {
                    // Uses the text-only clipboard API, so setText replaces the clipboard with the
                    // VIP service id from the profile.
                    final ClipboardManager clipboard = (ClipboardManager) getActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(userBean.getVip_service_wx());
                    // The dialog offers a confirm button that opens the messaging app and a cancel
                    // button.
                    showWechatCopyDialog("客服微信号复制成功");
                }
                break;
            case R.id.rl_service_vip:
                // Dials the VIP service number from the profile; the dialer opens with that number
                // prefixed by "tel:".
                if (userBean != null) {
                    Intent vipPhoneIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + userBean.getVip_service_phone()));
                    vipPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(vipPhoneIntent);
                }
                break;
            // Hides the first-time tip permanently for this view instance, since the preference
            // already prevents it from reappearing.
            case R.id.rl_tip:
                tipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示微信复制的弹框
     *
     * @param title 弹框的标题
     */
    private void showWechatCopyDialog(String title) {
        // A new content view is inflated on every call while the Dialog instance is reused, so
        // setContentView below replaces the previous content.
        View view = View.inflate(getActivity(), R.layout.to_weixin_dailog,
                null);
        // Lazy creation keeps one dialog for the fragment's lifetime.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        }
        RelativeLayout rl_layout = (RelativeLayout) view
                .findViewById(R.id.rl_layout);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        // Drawable alpha ranges from 0 to 255, so 53 makes the overlay background mostly
        // transparent.
        rl_layout.getBackground().setAlpha(53);
        tv_title.setText(title);
        // Content must be set before the window attributes are adjusted and the dialog shown.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full-width and full-height window with centered gravity, so the translucent layout
        // covers the screen behind the dialog box.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
        // The buttons share the fragment's onClick, which handles the tv_cancel and tv_sure ids.
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    /**
     * 打开消息列表页面
     */
    private void openMessageUrl() {
        // Does nothing until a message response has arrived; the message URL is opened in the
        // app's web view with the title "我的消息".
        if (latestMessage != null) {
            UrlManager.getInstance().handlerUrlDataWebView(latestMessage.getMessurl(), "我的消息");
        }
    }

    /**
     * 点击小能客服打开聊天页面，返回0表示聊天界面打开成功
     */
    private void startCustomerChat(){

        // startChat returns 0 on success, and any other value is treated as failure and reported
        // with a long toast.
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        int count = Ntalker.getInstance().startChat(getActivity(),
                "YOUR_XIAONENG_SETTING_ID", null,
                null, null, chatParamsBody, false);
        // A failed chat open leaves the user on this screen with a retry hint.
        if (count != 0) {
            ToastUtil2.showLongToast(getActivity(), "打开聊窗失败,请重新打开");
        }
    }

    /**
     * load the latest message
     */
    public void loadLatestMessages() {
        // Shows the loading dialog, which onRequestSuccess or onRequestError hides when the
        // request finishes.
        LoadingDialog.show();
        // Posts signed common parameters; RpcmsgLatesParser turns the reply into a Result,
        // delivered to onRequestSuccess with REQUEST_LATEST_MESSAGES.
        RequestManager.getInstance().request(REQUEST_LATEST_MESSAGES,
                "post", "rpcmessage/getlatestmess",
                RequestParameterFactory.getInstance().signedCommonParams(),
                new RpcmsgLatesParser(), this);
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Same request pattern as loadLatestMessages, but the reply is parsed into a UserBean and
        // routed by REQUEST_USER_CENTER.
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_USER_CENTER,
                "post", "rpcucenter/user_center",
                RequestParameterFactory.getInstance().signedCommonParams(),
                new GetUserInfoParser(), this);
    }

    /**
     * refresh the message badge
     */
    public void refreshMessageBadge(String token) {
        // Any non-null token marks MainActivity's unread indicator; the cast requires that the
        // host activity be a MainActivity.
        if (token != null) {
            ((MainActivity) getActivity()).setUnreadBadge(true);
            // Without an earlier message response there is no count to increment, so only the host
            // indicator is updated.
            if (latestMessage == null) {
                return;
            }
            // Increments the stored count as a string, for example "3" becomes "4"; a non-numeric
            // count makes Integer.parseInt throw NumberFormatException.
            latestMessage.setNum(String.valueOf(Integer.parseInt(latestMessage.getNum()) + 1));
            messageBadge.setText(latestMessage.getNum());
            messageBadge.show();
            ((MainActivity) getActivity()).setUnreadBadge(true);
        }
    }

    /**
     * No action is taken at request start, since each load method shows the loading dialog itself.
     */
    @Override
    public void onRequestStart(int requestId) {
    }

    /**
     * Casts the generic result by request id; a result whose code is not "ok" is ignored, and the
     * views keep their previous state.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
        // Hidden first, so the nested loadLatestMessages call below can show it again for the
        // second request.
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_USER_CENTER:
                if ("ok".equals(result.getResult_code())) {
                    // Unchecked cast matching the GetUserInfoParser used for this request id.
                    userBean = ((Result<UserBean>)result).getData();
                    // A null profile returns early, so no message request is made and the views
                    // are not refreshed.
                    if (userBean == null) {
                        return;
                    }
                    // The message request starts before initData, so it is already sent even if
                    // filling the views throws on bad counts.
                    loadLatestMessages();
                    initData();
                }
                break;
            case REQUEST_LATEST_MESSAGES:
                if ("ok".equals(result.getResult_code())) {
                    latestMessage = ((Result<RpcmsgLates>)result).getData();
                    if (latestMessage == null) {
                        return;
                    }
                    // The badge is built once on the message icon with position 2 and 10-unit
                    // text, then reused by later responses and refreshMessageBadge.
                    if (messageBadge == null) {
                        messageBadge = new BadgeView(getActivity(), messageIcon);
                        messageBadge.setBadgePosition(2);
                        messageBadge.setTextSize(Float.parseFloat("10"));
                    }
                    // Any count other than "0" is shown unchanged, without the "9+" cap used by
                    // setBadgeValue; "0" hides the badge and clears the host's unread flag.
                    if (!"0".equals(latestMessage.getNum())) {
                        messageBadge.setText(latestMessage.getNum());
                        messageBadge.show();
                        ((MainActivity) getActivity()).setUnreadBadge(true);
                    } else {
                        messageBadge.hide();
                        ((MainActivity) getActivity()).setUnreadBadge(false);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * On failure only the loading dialog is hidden; earlier userBean and latestMessage values and
     * the views stay as they were.
     */
    @Override
    public void onRequestError(int requestId, Throwable e) {
        LoadingDialog.hide();
    }

    /**
     * init view by data resource
     *
     */
    private void initData() {
        // Fills the screen from userBean, which onRequestSuccess has already checked for null.
        updateUserCardImage();

        updateOrderBadges();
        ImageLoader.getInstance().displayImage(userBean.getAvatar(), headImage,
                DisplayOptions.displayOptionsBasic);
        // Falls back to the username when the nickname is null or empty.
        userNameText.setText(TextUtils.isEmpty(userBean.getNickname()) ? userBean.getUsername() : userBean.getNickname());
        // Sums three string totals; for example "2", "3" and "5" give 10. A null or non-numeric
        // total throws NumberFormatException.
        int collectionNumValue = Integer.parseInt(userBean.getCollect_brand_total()) +
                Integer.parseInt(userBean.getCollect_store_total()) +
                Integer.parseInt(userBean.getCollect_total());
        collectionNum.setText(collectionNumValue + "");
        // Follow count is followed users plus followed flagship stores, parsed the same way as the
        // collection totals.
        int followNumValue = Integer.parseInt(userBean.getFollow_users_total()) + Integer.parseInt(userBean.getCollect_flagship_total());
        followNum.setText(followNumValue + "");
        inviteHint.setText(userBean.getInvite_frient());
        appointmentHint.setText(userBean.getMy_booking());
        moreWonderfulHint.setText(userBean.getMore());
        // Rank "1" hides the VIP service row and the view below it, and every other rank value
        // shows both.
        if ("1".equals(userBean.getRank_level())) {
            serviceVipLayout.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            serviceVipLayout.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
        // Persists username, rank level and avatar URL in preferences under fixed keys each time
        // the profile loads.
        PrefUtil.putString(FifthAveApplication.getContext(),
                "userName", userBean.getUsername());
        PrefUtil.putString(FifthAveApplication.getContext(),
                "userLevel", userBean.getRank_level());
        PrefUtil.putString(FifthAveApplication.getContext(),
                "userHeadUrl", userBean.getAvatar());
    }

    /**
     * update the badges of the order section
     */
    private void updateOrderBadges(){
        // order section
        for (int i = 0; i < userBean.getMy_order().size(); i++) {
            // Positions in my_order map to pay, receipt, evaluate, after-sales and shop-order
            // badges; entries past index 4 are ignored, and a shorter list leaves the later badges
            // as they were.
            String orderCount = userBean.getMy_order().get(i);
            if (i == 0) {
                if (payBadge == null) {
                    payBadge = createBadge(payLayout);
                }
                setBadgeValue(payBadge,orderCount);
            } else if (1 == i) {
                if (receiptBadge == null) {
                    receiptBadge = createBadge(receiptLayout);
                }
                setBadgeValue(receiptBadge,orderCount);
            } else if (2 == i) {
                if (evaluateBadge == null) {
                    evaluateBadge = createBadge(evaluateLayout);
                }
                setBadgeValue(evaluateBadge,orderCount);
            } else if (3 == i) {
                if (afterSalesBadge == null) {
                    afterSalesBadge = createBadge(afterSalesLayout);
                }
                setBadgeValue(afterSalesBadge,orderCount);
            }else if(4 == i){
                if(shopOrderBadge == null){
                    shopOrderBadge = createBadge(shopOrderLayout);
                }
                setBadgeValue(shopOrderBadge,orderCount);
            }
        }
        // asset section
        for (int i = 0; i < userBean.getMy_asset().size(); i++) {
            // Positions in my_asset map to point, coupon, share, balance and gift card; each badge
            // is created on first use and reused on later refreshes.
            String attr = userBean.getMy_asset().get(i);
            if (i == 0) {
                if (pointBadge == null) {
                    pointBadge = createBadge(pointLayout);
                }
                setBadgeValue(pointBadge,attr);
            } else if (1 == i) {
                if (couponBadge == null) {
                    couponBadge = new BadgeView(getActivity(), couponLayout);
                }
                // The coupon badge ignores attr and shows entry 2 of my_asset_str, which therefore
                // needs at least three entries; an empty string leaves the badge unchanged rather
                // than hidden.
                if (!TextUtils.isEmpty((userBean.getMy_asset_str().get(2)))) {
                    couponBadge.setTextSize(Float.parseFloat("10"));
                    couponBadge.setText(userBean.getMy_asset_str().get(2));
                    couponBadge.show();
                }
            } else if(2 == i){
                if (shareBadge == null) {
                    shareBadge = new BadgeView(getActivity(), shareLayout);
                }
                // The share badge always shows the fixed text "赚翻啦" whenever my_asset has a third
                // entry, whatever that entry's value.
                shareBadge.setTextSize(Float.parseFloat("10"));
                shareBadge.setText("赚翻啦");
                shareBadge.show();
            } else if (3 == i) {
                if (balanceBadge == null) {
                    balanceBadge = createBadge(balanceLayout);
                }
                setBadgeValue(balanceBadge,attr);
            } else if(4 == i){
                if(giftCardBadge == null){
                    giftCardBadge = createBadge(giftCardLayout);
                }
                setBadgeValue(giftCardBadge,attr);
            }
        }
    }

    /**
     * set the value of badge
     */
    private void setBadgeValue(BadgeView badge,String value){
        // "0", "-1" and "false" hide the badge; any other value must parse as an int, so a null or
        // non-numeric value throws NumberFormatException.
        if ("0".equals(value) || "-1".equals(value) || "false".equals(value)) {
            badge.hide();
        } else {
            // Counts above 9 are capped, for example "15" shows "9+" while "7" shows "7".
            if(Integer.parseInt(value) > 9){
                badge.setText("9+");
            }else {
                badge.setText(value);
            }
            badge.show();
        }
    }

    /**
     * create BadgeView
     */
    private BadgeView createBadge(View target){
        // Standard order and asset badge: text size 10 and a margin taken from the size20
        // dimension resource.
        BadgeView badgeView = new BadgeView(getActivity(), target);
        badgeView.setTextSize(Float.parseFloat("10"));
        badgeView.setBadgeMargin(DimenUtils.getDimen(R.dimen.size20));
        return  badgeView;
    }

    /**
     * update the image of user card
     */
    private void updateUserCardImage(){
        // Ranks "1" to "5" select the matching card image; any other value leaves the current
        // image unchanged.
        if ("1".equals(userBean.getRank_level())) {
            userCardImage.setImageResource(R.mipmap.user_card_v1);
        } else if ("2".equals(userBean.getRank_level())) {
            userCardImage.setImageResource(R.mipmap.user_card_v2);
        } else if ("3".equals(userBean.getRank_level())) {
            userCardImage.setImageResource(R.mipmap.user_card_v3);
        } else if ("4".equals(userBean.getRank_level())) {
            userCardImage.setImageResource(R.mipmap.user_card_v4);
        } else if ("5".equals(userBean.getRank_level())) {
            userCardImage.setImageResource(R.mipmap.user_card_v5);
        }
    }

    /**
     * Hides any loading dialog a pending request left showing once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.hide();
    }
}
