/*
 * Runs the points screen: it loads the user's points summary, lets the user sign in daily and see
 * a 15-day sign calendar popup, and lets them redeem points for coupons or services. Each network
 * call goes through RequestManager with one of the TYPE_ request codes. Replies come back through
 * onRequestSuccess (parsed results) or onRequestSuccess2 (raw JSON text), and both dispatch on
 * that code. Parsed results are stored in pointData or signInfo and handed to the handler, which
 * updates views and builds the calendar. The shared signed flag decides whether a sign tap
 * requests a sign-in or only shows the calendar.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.MyPointData;
import com.telveno.android.data.operation.SignInfoData;
import com.telveno.android.model.operation.MyPointParser;
import com.telveno.android.model.operation.SignInfoParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.commodity.HomeActivitiesActivity;
import com.telveno.android.presenter.activity.member.UserCouponActivity;
import com.telveno.android.viewadapter.operation.CouponExchangeAdapter;
import com.telveno.android.viewadapter.operation.PointGoodsAdapter;
import com.telveno.android.viewadapter.operation.PointSignAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, request listener and callback, and coupon-action listener, so
 * every reply and every coupon-list action lands in this class and is told apart by request code
 * or view id.
 */
public class MyPointActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback, CouponExchangeAdapter.OnCouponActionListener {

    // 积分首页
    private static final int TYPE_POINT_INDEX = 0;
    // 兑换优惠券
    private static final int TYPE_EXCHANGE = 1;
    // 签到信息
    private static final int TYPE_SIGN_INFO = 2;
    // 签到
    private static final int TYPE_USER_SIGN = 3;

    private ScrollView scrollView;
    private RelativeLayout titleLayout;
    private CircleImageView avatarView;
    private RelativeLayout pointDetailLayout;
    private TextView pointText;
    private TextView userNameText;
    private ImageView signImage;
    private RelativeLayout exchangeLayout;
    private RelativeLayout luckyDrawLayout;
    private MyListView couponListView;
    private MyListView goodsListView;

    /**
     * Null until the first successful index reply, so any handler that reads it before then must
     * check for null first, as the rule-link click does.
     */
    private MyPointData pointData;
    private View shadowView;

    /**
     * Built only on the first index reply; a later index reply does not pass its new coupon list
     * to this adapter here.
     */
    private CouponExchangeAdapter couponAdapter;
    private PointGoodsAdapter goodsAdapter;
    /**
     * Made once and reused: each show call inflates a new content view and sets it on this same
     * dialog, so the listeners always belong to the current view.
     */
    private Dialog consumeConfirmDialog;
    private Dialog minusSuccessDialog;
    private Dialog serviceSuccessDialog;
    private Dialog consumeErrorDialog;

    private ImageView signPopupCloseButton;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    // 签到相关数据
    private String[] signPoints = new String[]{"10", "11", "24", "13", "10", "14", "15", "32", "17", "20", "18", "19", "40", "21", "30"};
    /**
     * Holds the date text for each of the 15 calendar cells, filled by updateSignDays and passed
     * to PointSignAdapter; its length matches signPoints so both can be read with the same index.
     */
    private String[] dayLabels = new String[15];
    private PopupWindow signPopup;
    /**
     * Set when the sign popup is built and cleared only when the slide-out animation ends; it
     * stops a second popup from opening and tells onKeyDown whether Back should close the popup.
     */
    private boolean signPopupShowing = false;
    /**
     * Filled from is_sign in both the index reply and the sign-info reply (0 gives false). Taps on
     * the sign image and the tip dialog read it to choose between signing in and only showing the
     * calendar.
     */
    private boolean signed = false;
    /**
     * Set only by the sign-info reply; updateSignDays and showSignPopup both read it, so they run
     * only after that reply has arrived.
     */
    private SignInfoData signInfo;

    // 网络状态
    private RelativeLayout noConnectionLayout;
    /**
     * Tapping this text re-runs initData, which checks the network again and repeats the index
     * request.
     */
    private TextView connectionText;
    private ImageView backButton;
    private TextView ruleText;

    /**
     * Built with the default constructor, so it is bound to the looper of the thread that creates
     * the activity; the reply callbacks send messages here so that every view change runs on that
     * thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only TYPE_POINT_INDEX and TYPE_SIGN_INFO are sent here; replies for exchange and
            // sign-in are handled directly in onRequestSuccess2.
            switch(msg.what){
                case TYPE_POINT_INDEX:
                    // An empty avatar URL skips loading, so the view keeps whatever image its
                    // layout gives it.
                    if (!TextUtils.isEmpty(pointData.getUser_info().getAvatar())) {
                        ImageLoader.getInstance().displayImage(pointData.getUser_info().getAvatar(),avatarView , DisplayOptions.BANNER_BIG_PIC_TOP_OPTIONS);
                    }
                    pointText.setText(pointData.getUser_info().getPoints());
                    userNameText.setText(pointData.getUser_info().getUsername());

                    // is_sign is compared with 0 only; any other value counts as signed in.
                    if (pointData.getIs_sign()==0){
                        signed = false;
                        signImage.setImageResource(R.mipmap.has_sign);
                    }else{
                        signed = true;
                        signImage.setImageResource(R.mipmap.no_sign);
                    }

                    // The null checks make the adapters get built once, on the first reply, and
                    // attached to their lists then.
                    if (couponAdapter==null) {
                        couponAdapter = new CouponExchangeAdapter(MyPointActivity.this, pointData.getCoupon_list());
                        couponListView.setAdapter(couponAdapter);
                    }

                    if (goodsAdapter==null){
                        goodsAdapter = new PointGoodsAdapter(MyPointActivity.this, pointData.getGoods_list());
                        goodsListView.setAdapter(goodsAdapter);
                    }

                    // Runs on every index reply, so the coupon adapter always reports exchange and
                    // item taps back to onExchange and onCouponClick.
                    couponAdapter.setActionListener(MyPointActivity.this);
                    scrollView.smoothScrollTo(0,0);

                    // The preference defaults to true and is set to false right after the tip
                    // dialog opens, so the tip shows on the first index reply only and never again
                    // while that stored flag is kept.
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(),"is_first_in_point",true)){
                        showSignTipDialog();
                        PrefUtil.putBoolean2(FifthAveApplication.getContext(),"is_first_in_point",false);
                    }
                    break;

                // signInfo has already been stored by onRequestSuccess before this message was
                // sent, so updateSignDays can read it.
                case TYPE_SIGN_INFO:
                    updateSignDays();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before listeners are attached and before initData runs, because the
        // listeners and refreshNetworkState use those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        initViews();
        initListener();
        // This must run before initData, since refreshNetworkState toggles noConnectionLayout.
        initConnectionViews();
        initData();
        // The slide animations are built here and are needed only once a sign popup opens, which
        // waits for a sign-info reply.
        initAnimations();
    }

    /**
     * Switches between the content scroll view and the offline layout and returns whether a
     * network is available; callers use false to skip the request.
     */
    private boolean refreshNetworkState(){
        boolean isNetConnected = true;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            scrollView.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            isNetConnected = false;
        } else {
            scrollView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
        }
        return isNetConnected;
    }

    private void initConnectionViews(){
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionText = (TextView) findViewById(R.id.tv_connection);
        connectionText.setOnClickListener(this);
    }

    private void initData() {
        // With no network, nothing is requested and no loading dialog is shown; the retry text
        // calls this method again.
        if (refreshNetworkState()) {
            LoadingDialog.show();
            // Sent as a post request with the shared signed parameters; the reply is parsed by
            // MyPointParser into MyPointData and comes back through onRequestSuccess under
            // TYPE_POINT_INDEX.
            RequestManager.getInstance().request(TYPE_POINT_INDEX, "post",
                    "rpcpoint/point_index",
                    RequestParameterFactory.getInstance().signedCommonParams(),
                    new MyPointParser(), this);
        }
    }

    /**
     * Unlike initData, this request does not check the network first; the loading dialog is hidden
     * again in whichever success or error callback runs.
     */
    private void requestSignInfo(){
        LoadingDialog.show();
        RequestManager.getInstance().request(TYPE_SIGN_INFO, "post",
                "rpcpoint/get_sign_info",
                RequestParameterFactory.getInstance().signedCommonParams(),
                new SignInfoParser(), this);
    }

    private void requestUserSign(){
        LoadingDialog.show();
        // requestText asks for the raw reply string, so the answer arrives in onRequestSuccess2
        // and is parsed there as JSON.
        RequestManager.getInstance().requestText(TYPE_USER_SIGN, "post",
                "rpcpoint/user_sign",
                RequestParameterFactory.getInstance().signedCommonParams(), this);
    }

    /**
     * Runs after initViews, because each of these fields is null until it has been looked up.
     */
    private void initListener() {
        backButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        pointDetailLayout.setOnClickListener(this);
        signImage.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        luckyDrawLayout.setOnClickListener(this);
    }

    /**
     * shadowView is the dim layer that the slide animations show and hide around the sign popup.
     */
    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        avatarView = (CircleImageView) findViewById(R.id.iv_user_head);
        pointDetailLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        pointText = (TextView) findViewById(R.id.tv_point);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        signImage = (ImageView) findViewById(R.id.iv_sign);
        exchangeLayout = (RelativeLayout) findViewById(R.id.rl_my_exchange);
        luckyDrawLayout = (RelativeLayout) findViewById(R.id.rl_lucky_draw);
        couponListView = (MyListView) findViewById(R.id.lv_card_exchange);
        goodsListView = (MyListView) findViewById(R.id.lv_guess_you_like);
        shadowView = findViewById(R.id.view_shadow);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_rule:
                // The rule link exists only once the index data has loaded; before that the tap
                // does nothing.
                if (pointData != null) {
                    UrlManager.getInstance().handlerUrlDataWebView(pointData.getPoints_help(),"积分");
                }
                break;

            case R.id.rl_layout:
                startActivity(new Intent(this, MyPointDetailActivity.class));
                break;

            case R.id.iv_sign:
                // When already signed in, the tap only fetches and shows the calendar; otherwise
                // it signs in first, and the sign reply then fetches the calendar itself.
                if (signed){
                    // 显示签到信息部分
                    requestSignInfo();
                }else{
                    // 签到
                    requestUserSign();
                }
                break;

            case R.id.rl_my_exchange:
                startActivity(new Intent(this, MyExchangeActivity.class));
                break;

            case R.id.rl_lucky_draw:
                startActivity(new Intent(this, HomeActivitiesActivity.class));
                break;

            // A retry from the offline screen runs the full index load again.
            case R.id.tv_connection:
                initData();
                break;
        }
    }

    /**
     * 请求开始
     */
    @Override
    public void onRequestStart(int requestCode) {

    }

    /**
     * 请求成功返回
     */
    @Override
    public void onRequestSuccess(int requestCode, int what, Result<?> result) {
        // The loading dialog is hidden before the result code is checked, so a reply that is not
        // "ok" closes it as well but changes nothing on screen.
        LoadingDialog.hide();
        switch(requestCode){
            case TYPE_POINT_INDEX:
                if ("ok".equals(result.getResult_code())){
                    // The field is set before the message is sent, so the handler reads the new
                    // data when it runs.
                    pointData = (MyPointData) result.getData();
                    Message msg = new Message();
                    msg.what = TYPE_POINT_INDEX;
                    handler.sendMessage(msg);
                }
                break;

            case TYPE_SIGN_INFO:
                if("ok".equals(result.getResult_code())){
                    signInfo = (SignInfoData) result.getData();
                    // The new value matters once the popup closes: its dismiss listener picks the
                    // sign image from this flag.
                    if (signInfo.getIs_sign()==0){
                        signed = false;
                    }else{
                        signed = true;
                    }
                    Message msg = new Message();
                    msg.what = TYPE_SIGN_INFO;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    /**
     * 请求成功返回
     */
    @Override
    public void onRequestSuccess2(int requestCode, int what, String result) {
        // Handles the replies to requestText calls, which are the exchange and sign-in requests;
        // their bodies are parsed here with org.json.
        LoadingDialog.hide();
        switch (requestCode){
            case TYPE_EXCHANGE:
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when a key is missing, so a reply without
                    // result_code, data, points or type ends in the catch block with no dialog
                    // shown.
                    String ok = object.getString("result_code");
                    if ("ok".equals(ok)){
                        JSONObject dataObject = object.getJSONObject("data");
                        String points = dataObject.getString("points");
                        String type = dataObject.getString("type");
                        // The points balance on screen is replaced with the value from the
                        // exchange reply, without reloading the index.
                        pointText.setText(points);
                        // Type "1" shows the success dialog that leads to the coupon list; any
                        // other type shows the service success dialog with a dial action.
                        if ("1".equals(type)){
                            showMinusSuccessDialog();
                        }else{
                            showServiceSuccessDialog();
                        }
                    }else{
                        // Any result_code other than "ok" shows the generic cannot-redeem dialog;
                        // the server's message is not shown.
                        showConsumeErrorDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_USER_SIGN:
                try {
                    JSONObject object = new JSONObject(result);
                    String resultCode = object.getString("result_code");
                    String resultMsg = object.getString("result_msg");
                    // On success the server's result_msg is shown in a centred toast; on failure a
                    // fixed failure text is shown instead.
                    if ("ok".equals(resultCode)){
                        Toast toast = Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }else{
                        Toast toast = Toast.makeText(this, "签到失败", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }

                    // 重新请求签到信息
                    requestSignInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast toast = Toast.makeText(this, "签到失败", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    // The calendar is requested again even when parsing fails, so the popup and
                    // the signed flag still follow the server's state.
                    requestSignInfo();
                }
                break;
        }
    }

    /**
     * 请求失败返回
     */
    @Override
    public void onRequestError(int requestCode, Throwable exception) {
        // Only the loading dialog is closed; no error is shown, and the screen keeps its previous
        // content.
        LoadingDialog.hide();
    }

    @Override
    public void onExchange(String par_value, String consumer_points, String type_id, String type) {
        // Fired by the coupon adapter; it skips the explain dialog and goes straight to
        // confirmation with the values the adapter gives.
        showConsumeConfirmDialog(par_value, consumer_points, type_id, type);
    }

    @Override
    public void onCouponClick(MyPointData.Coupon_list item) {
        // Type 1 items get the coupon explanation dialog; every other type gets the service
        // explanation dialog, which then tells type 2 apart from the rest.
        if (item.getType()==1){
            showCouponExplainDialog(item);
        }else {
            showServiceExplainDialog(item);
        }
    }

    /**
     * 显示优惠券说明Dialog
     */
    private void showCouponExplainDialog(final MyPointData.Coupon_list item) {
        View view = View.inflate(this, R.layout.my_point_minus_explain_dialog, null);
        // A new dialog is made on each call, unlike the confirm and result dialogs, which are kept
        // in fields.
        final Dialog dialog = new Dialog(MyPointActivity.this,R.style.MyDialogStyle);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        TextView condition = (TextView) view.findViewById(R.id.tv_condition);
        TextView time = (TextView) view.findViewById(R.id.tv_time);
        TextView range = (TextView) view.findViewById(R.id.tv_range);
        TextView explain = (TextView) view.findViewById(R.id.tv_explain);
        TextView commit = (TextView) view.findViewById(R.id.tv_commit);
        condition.setText(item.getUse_condition());
        time.setText(item.getExpired_time());
        range.setText(item.getRule_info());
        explain.setText(item.getDesc());
        dialog.setContentView(view);
        // The window is stretched to full width and height so the layout can draw its own dimmed
        // backdrop and centred card.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The par value loses its decimals through stripDecimals before it is used, so
                // "50.00" is shown as "50" in the confirmation text; the int type becomes a string
                // to match the type checks there.
                dialog.dismiss();
                // 显示兑换Dialog
                showConsumeConfirmDialog(stripDecimals(item.getPar_value()),item.getConsumer_points(),item.getType_id(), item.getType()+"");
            }
        });
    }

    /**
     * 显示服务金管家说明Dialog
     */
    private void showServiceExplainDialog(final MyPointData.Coupon_list item) {
        View view = View.inflate(this, R.layout.my_point_minus_service_dialog, null);
        final Dialog dialog = new Dialog(MyPointActivity.this, R.style.MyDialogStyle);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        TextView memberPrice = (TextView) view.findViewById(R.id.tv_member_price);
        TextView pointPrice = (TextView) view.findViewById(R.id.tv_point_price);
        TextView time = (TextView) view.findViewById(R.id.tv_time);
        TextView des = (TextView) view.findViewById(R.id.tv_des);
        TextView explain = (TextView) view.findViewById(R.id.tv_explain);
        TextView commit = (TextView) view.findViewById(R.id.tv_commit);
        // Type 2 and every other non-1 type share this layout and differ only in the title text.
        if (item.getType()==2){
            title.setText("时尚管家说明");
        }else{
            title.setText("保养服务说明");
        }
        memberPrice.setText("¥"+item.getPrice());
        pointPrice.setText(item.getConsumer_points() + "积分");
        time.setText(item.getExpired_time());
        // The product info is joined to an underlined, coloured link label and parsed as HTML, so
        // the whole text view works as one tappable link.
        des.setText(Html.fromHtml(item.getProduct_info() + " <u><font color ='#ffc371'>查看更多></font></u>"));
        explain.setText(item.getDesc());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the goods detail screen with the item's type_id as the "id" extra, closing
                // this dialog first.
                Intent intent  = new Intent(MyPointActivity.this,NewGoodDetailsActivity.class);
                intent.putExtra("id",item.getType_id());
                startActivity(intent);
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 显示兑换Dialog
                showConsumeConfirmDialog(stripDecimals(item.getPar_value()),item.getConsumer_points(),item.getType_id(), item.getType()+"");
            }
        });
    }

    /**
     * 显示兑换确认Dialog
     */
    private void showConsumeConfirmDialog(String price, String points, final String typeId, final String type){
        View view = View.inflate(this, R.layout.consume_commit_dailog, null);
        // Only the Dialog object is cached; the view and its listeners are made again on each
        // call, so typeId and type in the listener are always the ones passed this time.
        if (consumeConfirmDialog==null) {
            consumeConfirmDialog = new Dialog(MyPointActivity.this, R.style.MyDialogStyle);
        }
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        // Drawable alpha runs from 0 to 255, so 53 leaves the layout background at about 21%
        // opacity.
        rootLayout.getBackground().setAlpha(53);
        // Type "1" wording shows the price as a money-off coupon value, type "2" shows it bare,
        // and any other type adds a service suffix.
        if ("1".equals(type)) {
            title.setText("确定要花费" + points + "积分兑换" + price + "元满减优惠券么？");
        }else if ("2".equals(type)){
            title.setText("确定要花费" + points + "积分兑换"+ price +"么？");
        }else{
            title.setText("确定要花费" + points + "积分兑换"+ price + "服务么？");
        }
        // Setting a new content view replaces the one from any earlier call on the reused dialog.
        consumeConfirmDialog.setContentView(view);
        Window window = consumeConfirmDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        consumeConfirmDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consumeConfirmDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consumeConfirmDialog.dismiss();
                LoadingDialog.show();
                // The exchange is sent with the item's type_id and type through withTypeIdType;
                // the reply returns as text to onRequestSuccess2 under TYPE_EXCHANGE.
                RequestManager.getInstance().requestText(TYPE_EXCHANGE, "post",
                        "rpcpoint/exchange_point",
                        RequestParameterFactory.getInstance().withTypeIdType(typeId, type),
                        MyPointActivity.this);
            }
        });
    }

    /**
     * 显示无法兑换Dialog
     */
    private void showConsumeErrorDialog(){
        View view = View.inflate(this, R.layout.consume_commit_error_dailog, null);
        // Same reuse pattern as the confirm dialog: the dialog is cached and its view is rebuilt
        // on each show.
        if (consumeErrorDialog==null) {
            consumeErrorDialog = new Dialog(MyPointActivity.this, R.style.MyDialogStyle);
        }
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        rootLayout.getBackground().setAlpha(53);
        consumeErrorDialog.setContentView(view);
        Window window = consumeErrorDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        consumeErrorDialog.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consumeErrorDialog.dismiss();
            }
        });
    }

    /**
     * 显示购买满减券兑换成功Dialog
     */
    private void showMinusSuccessDialog(){
        View view = View.inflate(this, R.layout.consume_commit_success_minus_dailog, null);
        // Shown after a type "1" exchange succeeds; confirming leads to the user's coupon list.
        if (minusSuccessDialog==null) {
            minusSuccessDialog = new Dialog(MyPointActivity.this, R.style.MyDialogStyle);
        }
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        rootLayout.getBackground().setAlpha(53);
        minusSuccessDialog.setContentView(view);
        Window window = minusSuccessDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        minusSuccessDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minusSuccessDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minusSuccessDialog.dismiss();
                // Goes to UserCouponActivity after closing, so the new coupon can be seen there.
                startActivity(new Intent(MyPointActivity.this, UserCouponActivity.class));
            }
        });
    }

    /**
     * 显示服务兑换成功Dialog
     */
    private void showServiceSuccessDialog(){
        View view = View.inflate(this, R.layout.consume_commit_success_service_dailog, null);
        if (serviceSuccessDialog==null) {
            serviceSuccessDialog = new Dialog(MyPointActivity.this, R.style.MyDialogStyle);
        }
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        rootLayout.getBackground().setAlpha(53);
        serviceSuccessDialog.setContentView(view);
        Window window = serviceSuccessDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        serviceSuccessDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceSuccessDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceSuccessDialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call, and it needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000-000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示签到Popup
     */
    private void showSignPopup(){
        // The flag is set at the start, before the popup is visible, so a second sign-info reply
        // that arrives during setup will not open another popup.
        signPopupShowing = true;
        View contentView = View.inflate(this, R.layout.item_my_point_sign_pop, null);
        // The popup is made with focusable set to false, so key events still go to the activity;
        // onKeyDown relies on this to catch Back while the popup is open.
        signPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        signPopupCloseButton = (ImageView) contentView.findViewById(R.id.iv_close);
        RelativeLayout bottomLayout1 = (RelativeLayout) contentView.findViewById(R.id.rl_bottom_one);
        RelativeLayout bottomLayout2 = (RelativeLayout) contentView.findViewById(R.id.rl_bottom_two);
        TextView signDays = (TextView) contentView.findViewById(R.id.tv_day);
        TextView days = (TextView) contentView.findViewById(R.id.tv_des);
        MyGridView gridView = (MyGridView) contentView.findViewById(R.id.mgv_view);
        // The streak count is shown as-is; it also serves as the index into signPoints for the
        // next-day text below.
        signDays.setText(signInfo.getContinuity_num()+"");

        // When not yet signed today, tomorrow is streak day continuity+2, and its reward is at
        // index continuity+1. When signed today, tomorrow is day continuity+1, at index
        // continuity. Both lookups need that index to stay below 15.
        if (signInfo.getIs_sign()==0){
            // Every fifth day in the streak is shown with the coupon suffix instead of points. For
            // example, unsigned with continuity 3 gives (3+2)%5==0, so signPoints[4] is shown as a
            // coupon. With continuity 2, (2+2)%5 is 4, so signPoints[3] is shown as points.
            if ((signInfo.getContinuity_num()+2)%5==0){
                days.setText("明日签到"+"+"+ signPoints[signInfo.getContinuity_num()+1]+"元无门槛券");
            }else{
                days.setText("明日签到"+"+"+signPoints[signInfo.getContinuity_num()+1]+"积分");
            }
        }else{
            if ((signInfo.getContinuity_num()+1)%5==0){
                days.setText("明日签到"+"+"+signPoints[signInfo.getContinuity_num()]+"元无门槛券");
            }else{
                days.setText("明日签到"+"+"+signPoints[signInfo.getContinuity_num()]+"积分");
            }
        }
        // The adapter gets the same signPoints and dayLabels arrays, so dayLabels must be filled
        // by updateSignDays before this runs.
        gridView.setAdapter(new PointSignAdapter(MyPointActivity.this, signInfo, signPoints, dayLabels));
        signPopup.setBackgroundDrawable(new BitmapDrawable());
        // The slide-in animation is started on the content view before the popup is shown; its
        // listener shows the shadow when it starts and raises the close button when it ends.
        signPopup.getContentView().startAnimation(slideInAnimation);
        // The popup is anchored just below the title bar, so the title stays visible above it.
        signPopup.showAsDropDown(titleLayout);

        // Each of the three close triggers uses the same two steps: the close button drops out
        // over 300 ms, then the panel slides up. The slide-out's end listener does the real
        // dismiss.
        signPopupCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateCloseButtonOut();
                // The 300 ms delay matches the close button animation's length, so the panel
                // starts sliding only after the button has left.
                signPopup.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        signPopup.getContentView().startAnimation(slideOutAnimation);
                    }
                }, 300);
            }
        });

        bottomLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateCloseButtonOut();
                signPopup.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        signPopup.getContentView().startAnimation(slideOutAnimation);
                    }
                }, 300);
            }
        });

        bottomLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateCloseButtonOut();
                signPopup.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        signPopup.getContentView().startAnimation(slideOutAnimation);
                    }
                }, 300);
            }
        });

        // When the popup closes, the sign image is reset from the current signed flag, which a
        // later sign-info reply may have changed while the popup was open.
        signPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (signed){
                    signImage.setImageResource(R.mipmap.no_sign);
                }else{
                    signImage.setImageResource(R.mipmap.has_sign);
                }
            }
        });
    }

    /**
     * 关闭按钮显示动画
     */
    private void animateCloseButtonIn(){
        // The bottom margin is animated from the size130 dimension down to 0 over 300 ms, which
        // moves the close button up into place; the right margin stays at size20.
        ValueAnimator slideAnimator = ValueAnimator.ofInt(DimenUtils.getDimen(R.dimen.size130),0);
        slideAnimator.setDuration(300);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) signPopupCloseButton.getLayoutParams();
                int value = (Integer) animation.getAnimatedValue();
                // Setting the layout params again on each frame makes the view re-layout with the
                // new margin.
                lp.setMargins(0, 0, DimenUtils.getDimen(R.dimen.size20), value);
                signPopupCloseButton.setLayoutParams(lp);
            }
        });
        slideAnimator.start();
    }

    /**
     * 关闭按钮消失动画
     */
    private void animateCloseButtonOut(){
        // The reverse of animateCloseButtonIn: the bottom margin grows from 0 to size130 over 300
        // ms and pushes the button down out of view.
        ValueAnimator slideAnimator = ValueAnimator.ofInt(0, DimenUtils.getDimen(R.dimen.size130));
        slideAnimator.setDuration(300);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) signPopupCloseButton.getLayoutParams();
                int value = (Integer) animation.getAnimatedValue();
                lp.setMargins(0, 0, DimenUtils.getDimen(R.dimen.size20), value);
                signPopupCloseButton.setLayoutParams(lp);
            }
        });
        slideAnimator.start();
    }

    /**
     * 初始化动画
     */
    private void initAnimations(){
        // Both animations move only along Y, by the size870 dimension: slide-in goes from that far
        // above the resting place down to 0, and slide-out goes back up.
        slideInAnimation = new TranslateAnimation(0,0, - DimenUtils.getDimen(R.dimen.size870),0);
        slideInAnimation.setDuration(300);
        // fillAfter keeps the view at its end position once the animation finishes; without it,
        // the panel would jump back before being dismissed.
        slideInAnimation.setFillAfter(true);
        slideOutAnimation = new TranslateAnimation(0,0,0, - DimenUtils.getDimen(R.dimen.size870));
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setFillAfter(true);

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The dim shadow appears as soon as the panel begins to slide in, and the close
                // button is raised only after the slide ends.
                shadowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateCloseButtonIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the only place the popup is dismissed and signPopupShowing is cleared,
                // so each close path must run the slide-out animation to really close it.
                shadowView.setVisibility(View.GONE);
                signPopup.dismiss();
                signPopupShowing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 显示第一次进来签到提示
     */
    private void showSignTipDialog(){
        // A new dialog is built for each call; it is reached only from the first index reply, once
        // the preference flag is set.
        View view = View.inflate(this, R.layout.my_point_sign_tip_dialog, null);
        final Dialog dialog = new Dialog(MyPointActivity.this,R.style.MyDialogStyle);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        TextView commit = (TextView) view.findViewById(R.id.tv_commit);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reads signed as last set by the index reply: when already signed in it shows the
                // calendar, and otherwise it signs in.
                if (signed){
                    // 显示签到信息部分
                    requestSignInfo();
                }else{
                    // 签到
                    requestUserSign();
                }
            }
        });
    }

    // 按连续签到天数生成签到日历中每一格的日期文字
    private void updateSignDays(){
        // Uses the sign-info reply: the streak count picks which cell is today, and is_sign
        // decides whether today is already part of the streak.
        int isSign   = signInfo.getIs_sign();
        int cur = signInfo.getContinuity_num();
        // A streak of 0 puts today at cell 0 and tomorrow at cell 1, and cells 2 to 14 become
        // dates 2 to 14 days ahead, whatever is_sign says.
        if (cur==0){
            dayLabels[cur] = "今天";
            dayLabels[cur + 1] = "明天";
            for (int i=2;i<15;i++){
                dayLabels[i] = formatDayDate(i);
            }
        }else {
            // Not yet signed, with continuity 3: cells 0 to 2 get offsets of -3 to -1, cell 3 is
            // today, cell 4 is tomorrow, and cells 5 to 14 get offsets of 2 to 11. Cell
            // continuity+1 must fit in the array, so continuity must be below 14.
            if (isSign==0){
                dayLabels[cur] = "今天";
                dayLabels[cur + 1] = "明天";
                for (int i=0;i<cur;i++){
                    dayLabels[i] = formatDayDate(i-cur);
                }
                for (int i=cur+2;i<15;i++){
                    dayLabels[i] = formatDayDate(i-cur);
                }
            }else{
                // Already signed, so today is the last streak day. With continuity 3: cells 0 and
                // 1 get offsets of -2 and -1, cell 2 is today, cell 3 is tomorrow, and cells 4 to
                // 14 get offsets of 2 to 12.
                dayLabels[cur-1] = "今天";
                dayLabels[cur] = "明天";
                for (int i=0;i<cur-1;i++){
                    dayLabels[i] = formatDayDate(i-cur+1);
                }
                for (int i=cur+1;i<15;i++){
                    dayLabels[i] = formatDayDate(i-cur+1);
                }
            }
        }

        // When the popup is already open, only the labels change here; a popup that is not open is
        // built now with the new labels.
        if (!signPopupShowing) {
            showSignPopup();
        }
    }

    /**
     * 当前的日子加上args的天
     */
    private String formatDayDate(int args){
        // Gives the month and day as two digits each, joined by a dot, in the device's default
        // locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("MM.dd");
        Calendar c = Calendar.getInstance();
        long time = (new Date().getTime());
        c.setTimeInMillis(time);
        // Adding to DAY_OF_MONTH carries over into months and years, so an offset of -1 on the
        // first of a month gives the last day of the month before.
        c.add(Calendar.DAY_OF_MONTH, args);
        return df.format(new Date(c.getTimeInMillis())).toString();
    }

    /**
     * Cuts everything from the first dot onward, so "20.50" becomes "20" with no rounding. Text
     * without a dot is returned as-is, and a null argument throws NullPointerException.
     */
    private String stripDecimals(String info){
        if (info.contains(".")){
            return info.substring(0, info.indexOf("."));
        }else{
            return info;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sign popup is open, Back runs the same close steps as the close button and
        // consumes the event, so the activity stays open.
        if (keyCode==KeyEvent.KEYCODE_BACK && signPopupShowing){
            animateCloseButtonOut();
            // Uses the same 300 ms delay as the other close paths, so the panel slides only after
            // the close button has finished moving out.
            signPopup.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    signPopup.getContentView().startAnimation(slideOutAnimation);
                }
            }, 300);
            return true;
        }else{
            // With no popup open, Back falls through to the default handling, which finishes the
            // activity.
            return super.onKeyDown(keyCode, event);
        }
    }

}
