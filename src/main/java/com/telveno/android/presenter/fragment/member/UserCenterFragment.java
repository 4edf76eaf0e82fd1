/*
 * Drives the member home screen: it inflates its layout once, sends every row and icon to one
 * click handler, and fills the header with user data from the server. Loading goes through
 * checkLoginAndLoad, which setUserVisibleHint, refresh and onResume call; onResume calls it only
 * when the static needReloadOnResume flag is set. A logged-in user gets a user-info request and a
 * latest-message request; otherwise the login screen opens. RequestManager replies come back to
 * this class's RequestListener methods and are split by request id: 0 for the more-wonderful entry
 * and 1 for user info. Pushed messages and the latest-message reply both write latestMessage,
 * which the message icon and the bubble open.
 */
package com.telveno.android.presenter.fragment.member;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberMoreWonderfulData;
import com.telveno.android.data.member.RpcmsgLates;
import com.telveno.android.data.member.UserBean;
import com.telveno.android.model.member.GetUserInfoParser;
import com.telveno.android.model.member.MemberMoreWonderful;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.MyBookFunctionsListActivity;
import com.telveno.android.presenter.activity.community.VideoSubscribeListActivity;
import com.telveno.android.presenter.activity.member.AccountSettingActivity;
import com.telveno.android.presenter.activity.member.AfterSalesActivity;
import com.telveno.android.presenter.activity.member.FashionerHomeActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.activity.member.MemberShipCardActivity;
import com.telveno.android.presenter.activity.member.MemberVipCenterActivity;
import com.telveno.android.presenter.activity.member.MyQRCodeActivity;
import com.telveno.android.presenter.activity.member.StoreOrderActivity;
import com.telveno.android.presenter.activity.member.UserAllCollectActivity;
import com.telveno.android.presenter.activity.member.UserBalanceActivity;
import com.telveno.android.presenter.activity.member.UserCollectFragshipActivity;
import com.telveno.android.presenter.activity.member.UserCouponActivity;
import com.telveno.android.presenter.activity.member.UserGiftCardActivity;
import com.telveno.android.presenter.activity.member.UserIntegralActivity;
import com.telveno.android.presenter.activity.member.UserMemberRightsActivity;
import com.telveno.android.presenter.activity.member.UserMyCommentActivity;
import com.telveno.android.presenter.activity.member.UserOrderActivity;
import com.telveno.android.presenter.activity.member.UserSecretCodeActivity;
import com.telveno.android.presenter.activity.member.UsersBookingActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心主页面
 */
public class UserCenterFragment extends Fragment implements View.OnClickListener, RequestListener {

    /**
     * 登陆注册
     */
    private TextView loginRegisterText;
    /**
     * 显示我的二维码
     */
    private RelativeLayout qrCodeLayout;
    /**
     * 会员
     */
    private RelativeLayout memberLayout;
    /**
     * 会员卡
     */
    private RelativeLayout membershipCardLayout;
    /**
     * 关注
     */
    private LinearLayout followLayout;
    /**
     * 收藏
     */
    private LinearLayout collectionLayout;
    /**
     * 订单全部
     */
    private RelativeLayout orderLayout;
    /**
     * 门店订单
     */
    private RelativeLayout storeOrderLayout;
    /**
     * 预约服务
     */
    private RelativeLayout bookingLayout;
    /**
     * 预约活动
     */
    private RelativeLayout bookActivityLayout;
    /**
     * 预约视频
     */
    private RelativeLayout bookVideoLayout;
    /**
     * 礼品卡
     */
    private RelativeLayout giftCardLayout;
    /**
     * 福利优惠券
     */
    private RelativeLayout couponLayout;
    /**
     * 我的评论
     */
    private RelativeLayout evaluateLayout;
    /**
     * 零钱包
     */
    private RelativeLayout balanceLayout;
    /**
     * 售后维修
     */
    private RelativeLayout afterSalesLayout;
    /**
     * 我的积分
     */
    private RelativeLayout scoreLayout;
    /**
     * 秘密箱
     */
    private RelativeLayout secretCodeLayout;
    /**
     * 时尚家
     */
    private RelativeLayout fashionLayout;
    /**
     * 客服
     */
    private ImageView serviceIcon;
    /**
     * 设置
     */
    private ImageView settingIcon;
    /**
     *更多精彩
     */
    private RelativeLayout moreWonderfulLayout;
    /**
     * 更多精彩
     */
    private UrlImageView moreWonderfulImage;
    /**
     * 消息
     */
    private ImageView messageIcon;

    /**
     * 消息泡泡
     */
    private View bubbleMsgView;

    /**
     * 客服热线
     */
    private RelativeLayout customerServiceLayout;

    /**
     * 用户会员等级
     */
    private TextView memberLevelText;
    /**
     * 收藏喜欢
     */
    private TextView collectTotalText;
    /**
     * 收藏门店
     */
    private TextView collectStoreText;
    /**
     * 收藏旗舰
     */
    private TextView collectFlagshipText;
    /**
     * 关注数
     */
    private TextView followNumText;
    /**
     * 收藏数
     */
    private TextView collectionNumText;
    /**
     * 背景图
     */
    private ImageView backgroundImage;
    /**
     * 头像
     */
    private ImageView headImage;
    /**
     * 等级图标
     */
    private ImageView levelIcon;
    /**
     * 用户中心布局
     */
    private FrameLayout userCenterContainer;
    /**
     * 用户中心的根View
     */
    private View mView;
    /**
     * Context
     */
    private Activity mActivity;
    private boolean hasLoaded = false;
    // 用户信息
    private UserBean userBean;

    /**
     * Username from the last user-info reply; set in initData, passed to the gift card screen and
     * stored in preferences.
     */
    private String userName;

    private TextView bubbleMsgText;

    /**
     * Avatar URL from the last user-info reply; initData loads it into headImage and stores it
     * under userHeadUrl.
     */
    private String avatarUrl;


     /**
      * Static, so it is shared by every instance of this class and keeps its value between them.
      * checkLoginAndLoad sets it true in both of its branches, and onResume clears it before
      * reloading, so each later resume repeats the login check and load.
      */
     public static boolean needReloadOnResume; //是否需要在onResume中请求数据

    /**
     * Inflates only once and keeps the root in mView. If the fragment's view is created again, the
     * same tree comes back with its listeners and loaded text, and no new layout is built.
     * mActivity is captured only on that first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mActivity = getActivity();
            mView = View.inflate(mActivity, R.layout.member_fragment_user_center, null);
            // Cleared on first inflation so that a value left by another instance does not start a
            // reload on this fragment's first resume.
            needReloadOnResume = false;
            initViews(mView);
        }

        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo("lyy"," onResume   tag   "+needReloadOnResume);
        // The flag is cleared before the check so that one resume starts one load; the check's
        // callback sets it again for the next resume.
        if (needReloadOnResume) {
            needReloadOnResume = false;
            Logger.logInfo("lyy"," onResume  2  tag   "+needReloadOnResume);
            checkLoginAndLoad();
        }
    }


    /**
     * Visibility hints can arrive before the fragment is attached, so the load starts only when an
     * Activity is present. A hint that comes before attachment loads nothing; the load then waits
     * for a later hint or for the resume flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Drops any pending reload request from an earlier check; the load below, when it runs,
        // sets the flag again through its callback.
        needReloadOnResume = false;

        Logger.logInfo("lyy","isVisibleToUser----" + getUserVisibleHint() + " mActivity   "+getActivity());
        if (getUserVisibleHint() && getActivity() != null) {
            Logger.logInfo("lyy"," 2 isVisibleToUser----"+getUserVisibleHint() + " 2mActivity "+getActivity());
            needReloadOnResume = false;
            checkLoginAndLoad();
        }
    }


    /**
     * Public way to repeat the login check and reload, with the same callback handling as the
     * lifecycle paths.
     */
    public void refresh() {
        checkLoginAndLoad();
    }

    private void initViews(View view) {
        loginRegisterText = (TextView) view.findViewById(R.id.tv_login_rigist_user_center);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_fragment_user_center);
        memberLevelText = (TextView) view.findViewById(R.id.tv_member_level);
        userCenterContainer = (FrameLayout) view.findViewById(R.id.ll_user_center);
        settingIcon = (ImageView) view.findViewById(R.id.iv_user_setting);
        serviceIcon = (ImageView) view.findViewById(R.id.iv_user_service);
        //头像
        headImage = (ImageView) view.findViewById(R.id.iv_head_user_center);
        //等级图标
        levelIcon = (ImageView) view.findViewById(R.id.iv_user_level_user_center);

        //右上角消息
        messageIcon = (ImageView) view.findViewById(R.id.iv_user_center_msg);
        //消息提示框
        bubbleMsgView = view.findViewById(R.id.item_bubble_msg);
        bubbleMsgText = (TextView) view.findViewById(R.id.tv_bubble_msg);
        // Hidden until showBubbleMessage makes it visible for a pushed message.
        bubbleMsgView.setVisibility(View.GONE);

        //显示我的二维码
        qrCodeLayout = (RelativeLayout) view.findViewById(R.id.rl_show_myQRcode);
        //会员中心
        memberLayout = (RelativeLayout) view.findViewById(R.id.rl_member);
        //会员卡
        membershipCardLayout = (RelativeLayout) view.findViewById(R.id.rl_membership_card);
        //关注
        followLayout = (LinearLayout) view.findViewById(R.id.ll_user_follow);
        //收藏
        collectionLayout = (LinearLayout) view.findViewById(R.id.ll_user_collection);
        //收藏数
        collectionNumText = (TextView) view.findViewById(R.id.tv_user_collection_num);
        // Same view id as collectionNumText, so both fields point to one TextView and initData
        // writes the collect total into the collection column.
        collectTotalText = (TextView) view.findViewById(R.id.tv_user_collection_num);
        collectStoreText = (TextView) view.findViewById(R.id.tv_user_collection_store_num);
        // The follow column opens the collected flagships; initData then shows there the follow
        // and flagship counts added up.
        collectFlagshipText = (TextView) view.findViewById(R.id.tv_user_follow_num);
        //关注数
        followNumText = (TextView) view.findViewById(R.id.tv_user_follow_num);
        //订单全部
        orderLayout = (RelativeLayout) view.findViewById(R.id.rl_user_order);
        storeOrderLayout = (RelativeLayout) view.findViewById(R.id.rl_store_order);
        //售后维修
        afterSalesLayout = (RelativeLayout) view.findViewById(R.id.rl_user_after_sales);
        //我的评论
        evaluateLayout = (RelativeLayout) view.findViewById(R.id.rl_user_center_evaluate);
        //预约活动
        bookActivityLayout = (RelativeLayout) view.findViewById(R.id.rl_user_book_activity);
        //预约视频
        bookVideoLayout = (RelativeLayout) view.findViewById(R.id.rl_user_bookvedio_activity);
        //预约服务
        bookingLayout = (RelativeLayout) view.findViewById(R.id.rl_user_booking);
        //零钱包
        balanceLayout = (RelativeLayout) view.findViewById(R.id.rl_user_balance);
        //礼品卡
        giftCardLayout = (RelativeLayout) view.findViewById(R.id.rl_user_giftcard);
        //福利优惠券
        couponLayout = (RelativeLayout) view.findViewById(R.id.rl_user_coupons);
        //我的积分
        scoreLayout = (RelativeLayout) view.findViewById(R.id.rl_user_score);
        //秘密箱
        secretCodeLayout = (RelativeLayout) view.findViewById(R.id.rl_user_secret_code);
        //时尚家
        fashionLayout = (RelativeLayout) view.findViewById(R.id.rl_user_fashion);
        //更多精彩
        moreWonderfulLayout = (RelativeLayout) view.findViewById(R.id.rl_show_more_wonderful);
        //更多精彩图片
        moreWonderfulImage = (UrlImageView) view.findViewById(R.id.rl_show_more_wonderful_img);
        // 客服热线
        customerServiceLayout = (RelativeLayout) view.findViewById(R.id.rl_customer_service_phone);

        //设置监听
        bookVideoLayout.setOnClickListener(this);
        // Every view registered here has a matching case in onClick, which switches on the view
        // id; a newly registered view needs its own case there, or it falls to default and the tap
        // does nothing.
        collectionLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        membershipCardLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        serviceIcon.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        storeOrderLayout.setOnClickListener(this);
        afterSalesLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
        bookingLayout.setOnClickListener(this);
        bookActivityLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        giftCardLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        secretCodeLayout.setOnClickListener(this);
        fashionLayout.setOnClickListener(this);
        moreWonderfulLayout.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        bubbleMsgView.setOnClickListener(this);
        memberLevelText.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        loginRegisterText.setOnClickListener(this);

        ImageLoader.getInstance().displayImage("assets://img/usercenter_background.png", backgroundImage, DisplayOptions.displayOptionsTransparent);
    }

    /**
     * Most cases only start a screen. Cases that need user data read userBean, which stays null
     * until the first user-info reply. Before that reply the service chat, member-level and
     * fashion cases do nothing, and the score and QR code screens receive a null UserInfo extra.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The braces limit this bundle to the case, so the QR code case below can declare its
            // own bundle in the switch block; the gift card case then reuses that one.
            case R.id.rl_user_score: { // 我的积分

                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putSerializable("UserInfo", userBean);
                startActivity(new Intent(mActivity, UserIntegralActivity.class).putExtras(bundle));
            }
            break;
            case R.id.rl_user_order:
                startActivity(new Intent(getActivity(), UserOrderActivity.class));
                break;
            case R.id.rl_user_booking://预约服务
                startActivity(new Intent(mActivity, UsersBookingActivity.class));
                break;
            case R.id.ll_user_collection:
                startActivity(new Intent(mActivity, UserAllCollectActivity.class));
                break;
            case R.id.ll_user_follow:
                startActivity(new Intent(mActivity, UserCollectFragshipActivity.class));
                break;

            case R.id.iv_user_center_msg:  //右上角消息
                openMessageCenter();
                break;

            case R.id.iv_user_setting:      //右上角设置
                // Request code 1 is also used by the avatar tap and the login-text tap below.
                startActivityForResult(new Intent(mActivity, AccountSettingActivity.class), 1);
                break;
            case R.id.iv_user_service://客服头
            {

                // The chat parameters are built from user details, so the tap is ignored until
                // user info has loaded.
                if (userBean == null) {
                    break;
                }
                // A new parameter object is built on each tap and kept in a field. The goods
                // fields carry the user's id and a label rather than product data.
                chatParams = new ChatParamsBody();
                // 来源页标题
                chatParams.startPageTitle = "";
                // 来源页url
                chatParams.startPageUrl = "";
                // 信息匹配字串
                chatParams.matchstr = "";
                // 关联erp参数
                chatParams.erpParam = "";

                chatParams.clickurltoshow_type = 0;

                // 商品参数
                chatParams.itemparams.clicktoshow_type = 1;
                chatParams.itemparams.appgoodsinfo_type = 0;
                chatParams.itemparams.clientgoodsinfo_type = 1;
                chatParams.itemparams.itemparam = "";
                // 商品id
                chatParams.itemparams.goods_id = userBean.getId();
                // 商品名称
                chatParams.itemparams.goods_name = userBean.getNickname()+"用户等级:"+userBean.getRank_id();

                // 商品价格
                chatParams.itemparams.goods_price = "";
                // 商品图片
                chatParams.itemparams.goods_image = "";
                // 商品url
                chatParams.itemparams.goods_url = "";
                // 展示url
                chatParams.itemparams.goods_showurl = "";

                // startChat returns 0 on success; any other code is logged together with its
                // value, and a long toast asks the user to open the chat again.
                chatStartCode = Ntalker.getInstance().startChat(
                        mActivity,
                        "YOUR_NTALKER_SETTING_ID",
                        null,
                        null,
                        null,
                        chatParams, false);

                if (chatStartCode == 0) {
                    Log.e("startChat", "打开聊窗成功");
                } else {
                    Log.e("startChat", "打开聊窗失败，错误码:" + chatStartCode);
                    ToastUtil2.showLongToast(mActivity, "打开聊窗失败,请重新打开");
                }
            }
            break;
            case R.id.iv_head_user_center: // 设置
                startActivityForResult(new Intent(mActivity, AccountSettingActivity.class), 1);
                break;
            case R.id.tv_login_rigist_user_center: // 登录或注册
                startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
                break;
            case R.id.tv_member_level:
                // The rights screen gets rank_level minus one, so a rank_level of "3" sends level
                // 2.
                if(userBean!=null&&userBean.getRank_level()!=null){
                    Intent memberRightsIntent=new Intent(getContext(), UserMemberRightsActivity.class);
                    memberRightsIntent.putExtra("level",Integer.parseInt(userBean.getRank_level())-1);
                    getContext().startActivity(memberRightsIntent);
                }

               break;
            case R.id.rl_membership_card: // 会员卡
                startActivity(new Intent(mActivity, MemberShipCardActivity.class));
                break;
            case R.id.rl_member: // 会员中心
                startActivity(new Intent(getContext(), MemberVipCenterActivity.class));
                break;
            case R.id.rl_show_myQRcode: // 我的二维码
                // Declared directly in the switch block, so the gift card case below can assign
                // and reuse it without declaring it again.
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfo", userBean);
                startActivity(new Intent(mActivity, MyQRCodeActivity.class).putExtras(bundle));
                break;
            case R.id.rl_store_order:   //门店订单
                startActivity(new Intent(getActivity(), StoreOrderActivity.class));
                break;
            case R.id.rl_user_center_evaluate: // 我的评论
                startActivity(new Intent(mActivity, UserMyCommentActivity.class));
                break;
            case R.id.rl_user_book_activity: // 预约活动
                startActivity(new Intent(mActivity, MyBookFunctionsListActivity.class));
                break;
            case R.id.rl_user_bookvedio_activity: // 预约视频
                startActivity(new Intent(getContext(), VideoSubscribeListActivity.class));
                break;
            case R.id.rl_user_after_sales:  //售后维修
                startActivity(new Intent(getActivity(), AfterSalesActivity.class));
                break;
            case R.id.rl_user_balance:      // 零钱包
                startActivity(new Intent(mActivity, UserBalanceActivity.class));
                break;
            case R.id.rl_user_giftcard: // 礼品卡
                bundle = new Bundle();
                bundle.putString("username", userName);
                startActivity(new Intent(mActivity, UserGiftCardActivity.class).putExtras(bundle));
                break;
            case R.id.rl_user_coupons: // 福利优惠券
                startActivity(new Intent(mActivity, UserCouponActivity.class));
                break;
            case R.id.rl_user_secret_code: // 秘密箱
                startActivity(new Intent(mActivity, UserSecretCodeActivity.class));
                break;
            case R.id.rl_user_fashion: // 时尚家
                // Opens only when the id is known, since the id is the extra the screen needs.
                if (userBean != null && userBean.getId() != null) {
                    startActivity(new Intent(mActivity, FashionerHomeActivity.class).putExtra("user_id", userBean.getId()));
                }
                break;

            case R.id.rl_show_more_wonderful://更多精彩
                // Opens no screen here; the target arrives in the reply, which onRequestSuccess
                // handles as request 0.
                requestMoreWonderful();
                break;
            case R.id.rl_customer_service_phone://客服热线
                // ACTION_DIAL only puts the number into the dialer, and the user still places the
                // call, so no call permission is involved.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:400-000-0000"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;

            case R.id.item_bubble_msg:      // 消息泡泡
                openBubbleMessage();
                break;
            default:
                break;
        }
    }

    /**
     * 消息泡泡的点击事件
     */
    private void openBubbleMessage() {
        // Hides the bubble first, then opens the URL and title that handleMessagePush or the
        // latest-message reply stored last in latestMessage.
        bubbleMsgView.setVisibility(View.GONE);
        UrlManager.getInstance().handlerUrlDataWebView(latestMessage.getUrl(), latestMessage.getTitle());
    }

    /**
     * The latest-message reply replaces the whole object, while handleMessagePush writes only
     * title and url, creating the object if none exists. Both the message icon and the bubble read
     * it.
     */
    private RpcmsgLates latestMessage;   // 消息中心最新消息

    /**
     * 获取最新消息
     */
    private void requestMessageCount() {

        // Uses its own listener rather than this fragment, so no loading dialog appears and the
        // reply skips the id switch in onRequestSuccess. Errors are ignored, and the badge keeps
        // its last state.
        RequestApi.latestMessages(new RequestListener() {
            @Override
            public void onRequestStart(int id) {

            }

            @Override
            public void onRequestSuccess(int id, int responseCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    latestMessage = (RpcmsgLates) result.getData();
                    // An ok reply with no data sets latestMessage to null and leaves the badge as
                    // it was.
                    if (latestMessage == null) {
                        return;
                    }

                    if (messageBadge == null) {
                        // Created lazily on the first reply and reused after that. The cast
                        // requires the host to be MainActivity, whose setUnreadBadge follows the
                        // count below.
                        messageBadge = new BadgeView((MainActivity) getActivity(), messageIcon);
                        messageBadge.setTextSize(Float.parseFloat("10"));
                    }

                    // The count is compared as a string. "0" hides the badge and clears the host's
                    // unread mark; any other value, such as "5", is shown as it is and sets the
                    // mark.
                    if (!"0".equals(latestMessage.getNum())) {
                        messageBadge.setText(latestMessage.getNum());
                        messageBadge.show();
                        (((MainActivity) getActivity())).setUnreadBadge(true);
                    } else {
                        messageBadge.hide();

                        ((MainActivity) getActivity()).setUnreadBadge(false);

                    }


                }
            }

            @Override
            public void onRequestError(int id, Throwable error) {

            }
        });
    }

    /**
     * Attached to messageIcon; stays null until the first ok latest-message reply that carries
     * data.
     */
    private BadgeView messageBadge;
    /**
     * Replaced on each service tap; only the latest tap's parameters and result code are kept.
     */
    private ChatParamsBody chatParams;       //小能商品参数
    private int chatStartCode;               //小能错误码

    /**
     * 打开消息中心
     */
    private void openMessageCenter() {
        // Clears the unread state on the icon and on the host before opening, even when no message
        // is stored and nothing opens.
        messageIcon.setSelected(false);
        (((MainActivity) getActivity())).setUnreadBadge(false);
            // A latestMessage built only from a push has no messurl set by this class, because
            // handleMessagePush writes title and url only.
            if (latestMessage != null) {

                UrlManager.getInstance().handlerUrlDataWebView(latestMessage.getMessurl(), "我的消息");
            }

    }

    /**
     * Expects a JSON string with "title" and "url" strings; for example {"title":"Sale","url":"u"}
     * stores both and shows "Sale" in the bubble. The unread marks are set before parsing, so they
     * stay set even if parsing fails. A missing key or text that is not JSON throws JSONException,
     * which is printed, and latestMessage and the bubble are left as they were.
     */
    public void handleMessagePush(String message){
        if(message!=null){
            messageIcon.setSelected(true);
            (((MainActivity) getActivity())).setUnreadBadge(true);
            try {
                JSONObject object = new JSONObject(message);
                String title = (String) object.get("title");
                String url = (String) object.get("url");
                if (latestMessage == null) {
                    latestMessage = new RpcmsgLates();
                }
                latestMessage.setTitle(title);
                latestMessage.setUrl(url);
                showBubbleMessage(title);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示消息泡泡
     *
     * @param newMessage 消息文字
     */
    public void showBubbleMessage(String newMessage) {
        if (newMessage != null) {
            bubbleMsgView.setVisibility(View.VISIBLE);
            bubbleMsgText.setText(newMessage);
            // Slides the bubble down from its laid-out position by the size20 dimension over 500
            // ms. The overshoot interpolator carries it past that point and settles it back. Each
            // call starts again from 0, so every push replays the drop.
            ObjectAnimator animator = ObjectAnimator.ofFloat(bubbleMsgView, "translationY", 0, DimenUtils.getDimen(R.dimen.size20));
            animator.setDuration(500);
            animator.setInterpolator(new OvershootInterpolator());
            animator.start();
        }
    }


    // 更多精彩
    private void requestMoreWonderful() {
        // Request id 0 selects the more-wonderful branch in onRequestSuccess. This fragment is the
        // listener, so the loading dialog shows while the request runs.
        RequestManager.getInstance().request(0, "post", "rpcucenter/ucenter_more", RequestParameterFactory.getInstance().commonOnlyI(), new MemberMoreWonderful(), this);
    }

    /**
     * The saved token is read before the check, and the callback uses that same value for the
     * user-info request. Only the exact string "true" counts as logged in; null or any other value
     * takes the login branch. Both branches set needReloadOnResume, so the next resume repeats
     * this check, for example when the login screen returns.
     */
    public void checkLoginAndLoad() {
        final String token = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "");
        AppUtil.checkLoginState(mActivity, new AppUtil.LoginStateCallback() {
            @Override
            public void callBackString(String data) {
                Logger.logInfo("lyy","data" + data);
                if (data != null && data.equals("true")) {
                    requestUserInfo(token);
                    needReloadOnResume = true;
                    requestMessageCount();
                } else {
                    needReloadOnResume = true;
                    GlobleContants.IS_USER_CENTER_TO_LOGIN = true;
                    // Request code 101 sets this login apart from the code 1 used by the taps. The
                    // global flag is set first, so it is already true when the login screen
                    // starts.
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 101);
                }
            }
        });
    }


    /**
     * 显示用户信息并保存到本地
     */
    private void initData() {
        // Requires a non-null userBean. It runs after a successful request 1 and from the
        // logged-out branch of the login-state receiver.
        loginRegisterText.setText(userBean.getNickname());
        memberLevelText.setText(userBean.getRank_name());
        collectTotalText.setText(userBean.getCollect_total());
        collectStoreText.setText(userBean.getCollect_store_total());
        // This writes to the follow column, and the sum written below replaces it at once.
        collectFlagshipText.setText(userBean.getCollect_flagship_total());
        userName = userBean.getUsername();
        avatarUrl = userBean.getAvatar();
        ImageLoader.getInstance().displayImage(avatarUrl, headImage, DisplayOptions.displayOptionsBasic);
        setLevelIcon(userBean.getNew_rankid());

        // The counts arrive as strings and are added as integers, so follow "3" and flagship "5"
        // show "8". Integer.parseInt throws NumberFormatException for a null or non-numeric count,
        // which stops initData before the preferences below are saved.
        String sum = (Integer.parseInt(userBean.getFollow_users_total())
                + Integer.parseInt(userBean.getCollect_flagship_total())) + "";
        followNumText.setText(sum);

        // Saved under userName, userLevel and userHeadUrl, replacing the earlier values each time
        // user info loads.
        PrefUtil.putString(FifthAveApplication.getContext(),"userName",userName);
        PrefUtil.putString(FifthAveApplication.getContext(),"userLevel",userBean.getRank_name());
        PrefUtil.putString(FifthAveApplication.getContext(),"userHeadUrl",avatarUrl);


    }

    private void resetUserState() {

    }

    /**
     * 设置会员图标
     */
    private void setLevelIcon(String levelCode) {
        // Only the two-digit codes "01" to "12" match, and at most one test can be true. Any other
        // code, including null or "1", leaves the icon's current background in place.
        if ("01".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_01);
        }
        if ("02".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_02);
        }
        if ("03".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_03);
        }
        if ("04".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_04);
        }
        if ("05".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_05);
        }
        if ("06".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_06);
        }
        if ("07".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_07);
        }
        if ("08".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_08);
        }
        if ("09".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_09);
        }
        if ("10".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_10);
        }
        if ("11".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_11);
        }
        if ("12".equals(levelCode)) {
            levelIcon.setBackgroundResource(R.mipmap.user_level_12);
        }
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo(String token) {
        // Request id 1 sends the reply to initData through onRequestSuccess; the token goes into
        // the parameters built by withTokenOnlyB.
        RequestManager.getInstance().request(1, "post", "rpcucenter/userinfo", RequestParameterFactory.getInstance().withTokenOnlyB(token), new GetUserInfoParser(), this);
    }

    public static boolean sLoginRequired = false;


    @Override
    public void onRequestStart(int requestActionId) {
        // Runs for every request sent with this fragment as listener, so for ids 0 and 1. Success,
        // error and onStop hide the dialog again.
        LoadingDialog.show();
    }


    @Override
    public void onRequestSuccess(int requestActionId, int httpCode, Result<?> result) {
        LoadingDialog.hide();
        // A reply that is not ok only closes the dialog and changes nothing on screen.
        if (result.getResult_code().equals("ok")) {
            switch (requestActionId) {
                //更多精彩
                case 0:
                    MemberMoreWonderfulData data = (MemberMoreWonderfulData)result.getData();
                    String title = data.getTitle();
                    String uri = data.getUri();
                    Logger.logError("aaaaaaaa",title+"-------"+uri);
                    moreWonderfulImage.setUrl(uri);
                    moreWonderfulImage.setData(title);
                    // Runs whatever click handling the image view has, using the URL and title
                    // just set on it, so tapping the row leads to wherever that handling goes.
                    moreWonderfulImage.performClick();

                    break;
                //获取用户信息
                case 1:
                    // Replaces userBean, so taps that read it see the new user from this point on.
                    userBean = (UserBean) result.getData();
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestError(int requestActionId, Throwable error) {
        // Errors only close the dialog; the screen keeps its last data.
        LoadingDialog.hide();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog when the screen stops, so a request that is still running does not
        // leave the dialog over another screen.
        LoadingDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads a boolean "userState" extra. If it is true, the receiver reads the token again,
     * defaulting to "0" here instead of the empty string used in checkLoginAndLoad, and requests
     * user info. If it is false, resetUserState runs and then initData runs with the current
     * userBean.
     */
    private BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isLogin = intent.getBooleanExtra("userState", false);
            if (isLogin) {
                String token = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "0");
                requestUserInfo(token);
            } else {
                resetUserState();
                initData();
            }
        }
    };


}
