/*
 * Shows one event-booking order, identified by the id passed in the starting Intent. It fetches
 * the order from the server, colours a five-step progress strip by the returned step number (nav),
 * then picks a countdown and one of four bottom action bars from that step and several status
 * strings, and fills in the price, order and contact text. Clicks open a call dialog, a confirm
 * dialog that posts joined or not joined and then reloads, or the payment, cancellation or comment
 * screens; a RESULT_OK from the last two also reloads. The status and id fields are filled on each
 * successful load and read later by the click handlers, so those handlers assume a detail has
 * already arrived.
 */
package com.telveno.android.presenter.activity.community;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.Base64Codec;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.component.customview.CountDownTimerView_FunctionOrderDetail;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyBookFunctionDetailData;
import com.telveno.android.data.trade.GenerateOrder;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 活动的订单详情
 */
public class MyBookFunctionDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the booking id; initData reads it back with
     * the same constant.
     */
    public static String ID     = "id";
    public static boolean needRefresh = false;

    @Bind(R.id.ib_back_function_orders_detail)     ImageButton       ibBackFunctionOrdersDetail;     //返回按钮
    /**
     * Labels of the five steps in the progress strip, in order book, check, pay, join, assess;
     * each has a matching circle image bound below, and both are recoloured together in
     * loadDetail.
     */
    @Bind(R.id.tv_book_functionorder_detail)       TextView          tvBook;
    @Bind(R.id.tv_check_functionorder_detail)      TextView          tvCheck;
    @Bind(R.id.tv_pay_functionorder_detail)        TextView          tvPay;
    @Bind(R.id.tv_join_functionorder_detail)       TextView          tvJoin;
    @Bind(R.id.tv_assess_functionorder_detail)     TextView          tvAssess;
    /**
     * Its progress is set to 0, 11, 31, 50, 70 or 100 for nav 0 to 5.
     */
    @Bind(R.id.progress_function_orders_detail)    ProgressBar       progressBar;
    @Bind(R.id.img_book_function_orders_detail)    ImageView         imgBook;
    @Bind(R.id.img_check_function_orders_detail)   ImageView         imgCheck;
    @Bind(R.id.img_pay_function_orders_detail)     ImageView         imgPay;
    @Bind(R.id.img_join_function_orders_detail)    ImageView         imgJoin;
    @Bind(R.id.img_assess_function_orders_detail)  ImageView         imgAssess;
    @Bind(R.id.tv_statuds_descrile)                TextView          tvStatudsDescrile;//描述
    @Bind(R.id.cdt_function_order_detail)          CountDownTimerView_FunctionOrderDetail mCdt;//计时器

    @Bind(R.id.tv_status_detail)               TextView    tvStatusDetail;//小标题

    @Bind(R.id.img_functionorder_detail)         RoundImageView    imgGoods;
    @Bind(R.id.tv_title_functionorder_detail)    TextView          tvTitle;
    @Bind(R.id.tv_descrip_functionorder_detail)  TextView          tvDescrip;
    @Bind(R.id.tv_price_functionorder_detail)    TextView          tvPrice;
    @Bind(R.id.tv_time)                          TextView          tvTime;    //时间

    @Bind(R.id.tv_price2join)                    TextView          tvPrice2join;    //活动费
    @Bind(R.id.tv_price2shipment)                TextView          tvPrice2shipment;    //快递费
    @Bind(R.id.tv_price2pay)                     TextView          tvPrice2pay;    //支付金额
    @Bind(R.id.tv_order_sn)                      TextView          tvOrderSn;// 订单号
    @Bind(R.id.tv_username)                      TextView          tvUsername;
    @Bind(R.id.tv_mobilephone_funcitonorder_detail)    TextView    tvMobilephone;
    @Bind(R.id.tv_addrdss_funcitonorder_detail)  TextView          tvAddrdss;
    @Bind(R.id.tv_remark_funcitonorder_detail)   TextView          tvRemark;

    @Bind(R.id.tv_call_funshion_pepole)              TextView          tvCallFunshionPepole;//打电话
    @Bind(R.id.tv_call_customer_book)             TextView          tvCallCustomer;//打电话

    /**
     * Controls of the join-or-not bar, shown at step 4 when join_status is "2".
     */
    @Bind(R.id.tv_join_functionorder_detail_hasornot)   TextView         tvJoinHasOrnot;
    @Bind(R.id.tv_sure_join)                     TextView          tvSureJoin;
    @Bind(R.id.linear_bottem_functionorder_detail)      LinearLayout      linearBottemJoinOrNot;
    @Bind(R.id.tv_yes)                           TextView          tvYes;
    @Bind(R.id.tv_no)                            TextView          tvNo;

    /**
     * Bottom bars: pay (step 3 unpaid), comment (step 5 not yet commented) and has-joined (step 4
     * with join_status "0"). updateBottomBar shows at most one of the four bars at a time.
     */
    @Bind(R.id.linear_bottem_checkandcomment)        LinearLayout      linearBottemPay;
    @Bind(R.id.tv_comment)                          TextView          tvComment;//评价
    @Bind(R.id.linear_bottem_comment)             LinearLayout      linearBottemComment;

    @Bind(R.id.tv_sure_hasjoin)       TextView     tvSureHasjoin;

    @Bind(R.id.linear_bottem_hasjoin)   LinearLayout       linearBottemHasjoin;

    @Bind(R.id.scroll_mybook_functiondetail) ScrollView      scroll;
    @Bind(R.id.tv_cancel_book)      TextView      tv_cancel_book;

    /**
     * Created once by showConfirmDialog and reused; the text and click listeners are set again on
     * every show.
     */
    private Dialog joinDialog;
    private View joinDialogView;
    private MyBookFunctionDetailData detailData;
    private GenerateOrder generateOrder;
    /**
     * Server statuses kept as strings and compared with literals such as "0", "1" and "2"; they
     * are refreshed by updateStatusView on each load.
     */
    private String join_status;
    private String comment_status; //1 为已经评论
    private String checked_status; // 审核状态
    /**
     * Kept so that confirmJoin and onActivityResult can reload the same booking.
     */
    private String bookId;//报名的id
    private String activity_sn;
    /**
     * activity_id, publisher_id and activity_sn come from bindInfo and go into the extras for the
     * comment and cancel screens and into the join request.
     */
    private String activity_id;
    private String publisher_id;
    private String user_id;
    private String customer_phone;  //下单用户的手机号码
    private String mobile_phone;
    private String order_sn;  //订单号
    private String order_amount;
    private String end_status;
    private String pay_status;//是否付款

    private CommonDialog callDialog;
    /**
     * Reference time from the server in the same unit as now_time; the windows below add 24*60*60
     * to it, so it is treated as seconds. It is 0 when the server sends no value.
     */
    private long beforeTime;
    /**
     * Remaining time as days, hours, minutes and seconds (indices 0 to 3); days are folded into
     * hours before being passed to mCdt.setTime.
     */
    private int[] countdownTimes;
    /**
     * Copy of spend_info.nav; it selects both the countdown case and the bottom bar.
     */
    private int final_status;
    /**
     * Both colours are resolved once here, before any load callback uses them to recolour the step
     * labels.
     */
    private int orangeColor;
    private int grayColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks the ids up in the inflated
        // layout; every view access below depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_function_detail);
        ButterKnife.bind(this);
        orangeColor = getResources().getColor(R.color.textview_orange);
        grayColor = getResources().getColor(R.color.textview_nine);
        // The countdown and the cancel button stay hidden until a loaded status decides whether to
        // show them.
        mCdt.setVisibility(View.GONE);
        scroll.scrollTo(0, 0);
        tv_cancel_book.setVisibility(View.GONE);
        initData();

    }

    /**
     * If the extra is missing, bookId is null and that null is passed on to the request unchanged.
     */
    private void initData() {
        bookId = getIntent().getStringExtra(ID);
        Logger.i("wangyb","收到的mID---"+bookId);
        loadDetail(bookId);
    }

    /**
     * 订单详情
     *
     * @param activityId 报名的id
     */
    private void loadDetail(String activityId) {
        // The request is asynchronous: the loading dialog opens on start and closes on both
        // success and error. The screen is updated only when result_code is "ok" and both data and
        // info are non-null; any other result leaves the previous contents without a message.
        RequestApi.activityOrderDetail(activityId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int index, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    detailData = (MyBookFunctionDetailData) result.getData();
                    if (detailData != null) {
                        MyBookFunctionDetailData.InfoBean info = detailData.getInfo();

                        if (info != null) {
                            MyBookFunctionDetailData.InfoBean.SpendInfoBean spend_info = info
                                .getSpend_info();
                            if (spend_info != null) {
                                // Steps light up cumulatively: nav n turns the first n labels and
                                // circles orange. For example, nav 3 colours book, check and pay
                                // and sets progress to 50. Only case 0 sets anything grey.
                                int nav = spend_info.getNav();
                                switch (nav) {
                                    case 0:
                                        tvBook.setTextColor(grayColor);
                                        imgBook.setImageResource(R.drawable.shape_circle_bold_gray_10);
                                        tvCheck.setTextColor(grayColor);
                                        imgCheck.setImageResource(R.drawable.shape_circle_bold_gray_10);
                                        tvPay.setTextColor(grayColor);
                                        imgPay.setImageResource(R.drawable.shape_circle_bold_gray_10);

                                        tvJoin.setTextColor(grayColor);
                                        imgJoin.setImageResource(R.drawable.shape_circle_bold_gray_10);

                                        tvAssess.setTextColor(grayColor);
                                        imgAssess.setImageResource(R.drawable.shape_circle_bold_gray_10);

                                        progressBar.setProgress(0);
                                        break;
                                    case 1:
                                        tvBook.setTextColor(orangeColor);
                                        imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);
                                        progressBar.setProgress(11);
                                        break;
                                    case 2:
                                        tvBook.setTextColor(orangeColor);
                                        imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvCheck.setTextColor(orangeColor);
                                        imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);
                                        progressBar.setProgress(31);
                                        break;
                                    case 3:
                                        tvBook.setTextColor(orangeColor);
                                        imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvCheck.setTextColor(orangeColor);
                                        imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvPay.setTextColor(orangeColor);
                                        imgPay.setImageResource(R.drawable.shape_circle_bold_orange_10);
                                        progressBar.setProgress(50);
                                        break;
                                    case 4:
                                        tvBook.setTextColor(orangeColor);
                                        imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvCheck.setTextColor(orangeColor);
                                        imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvPay.setTextColor(orangeColor);
                                        imgPay.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvJoin.setTextColor(orangeColor);
                                        imgJoin.setImageResource(R.drawable.shape_circle_bold_orange_10);
                                        progressBar.setProgress(70);
                                        break;
                                    case 5:
                                        tvBook.setTextColor(orangeColor);
                                        imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvCheck.setTextColor(orangeColor);
                                        imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvPay.setTextColor(orangeColor);
                                        imgPay.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvJoin.setTextColor(orangeColor);
                                        imgJoin.setImageResource(R.drawable.shape_circle_bold_orange_10);

                                        tvAssess.setTextColor(orangeColor);
                                        imgAssess.setImageResource(R.drawable.shape_circle_bold_orange_10);
                                        progressBar.setProgress(100);
                                        break;
                                    // A nav outside 0 to 5 leaves the strip as it was.
                                    default:
                                        break;
                                }
                            }

                            //根据不同的状态,更新对应的视图
                            updateStatusView(info);

                            //绑定数据
                            bindInfo(info);

                        }
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 根据不同的状态, 更新对应的视图
     *
     * @param info info
     */
    private void updateStatusView(MyBookFunctionDetailData.InfoBean info) {
        MyBookFunctionDetailData.InfoBean.SpendInfoBean spend_info = info.getSpend_info();

        if (spend_info != null) {
            // A null or empty before_time becomes 0. A non-numeric string would make Long.valueOf
            // throw NumberFormatException inside the callback.
            if (!"".equals(StringUtil.emptyIfNull(spend_info.getBefore_time()))) {
                beforeTime = Long.valueOf(spend_info.getBefore_time());
            } else {
                beforeTime = 0;
            }
            join_status = info.getJoin_status();
            final_status = spend_info.getNav();
            comment_status = info.getComment_status();
            checked_status = info.getChecked_status();
            end_status = info.getEnd_status();
            long nowTime = spend_info.getNow_time();
            String detail_status = spend_info.getDetail_status();
            String status_remark = spend_info.getStatus_remark();
            tvStatudsDescrile.setText(detail_status);
            tvStatusDetail.setText(status_remark);

            // Only indices 0 and 1 (days and hours) feed the window checks below, so minutes are
            // ignored. For example, 23 h 59 min still counts as 23 hours and keeps the countdown.
            int[] times = DateUtils2.splitDurationSeconds(nowTime, beforeTime);
            int days = times[0];
            int hourTime = times[1];
            pay_status = info.getPay_status();
            Logger.i("wangyb","days---"+times[0]+"hourtime----"+times[1]+"min---"+times[2]+"second--"+times[3]);
            Logger.i("wangyb","now_time--"+nowTime+"--before_time--"+beforeTime);
            switch (final_status) {
                // At step 0 every bottom bar is hidden; the cancel button is shown only while
                // end_status is "0".
                case 0:
                    mCdt.setVisibility(View.GONE);
                    updateBottomBar(false, final_status);
                    if("0".equals(end_status)){
                        tv_cancel_book.setVisibility(View.VISIBLE);
                    }else{
                        tv_cancel_book.setVisibility(View.GONE);
                    }
                    break;
                // Steps 1 and 2 do not call updateBottomBar, so the bars keep whatever visibility
                // they had before.
                case 1:
                    mCdt.setVisibility(View.GONE);
                    if("0".equals(end_status)){
                        tv_cancel_book.setVisibility(View.VISIBLE);
                    }else{
                        tv_cancel_book.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    mCdt.setVisibility(View.GONE);
                    if("0".equals(end_status)){
                        tv_cancel_book.setVisibility(View.VISIBLE);
                    }else{
                        tv_cancel_book.setVisibility(View.GONE);
                    }
                    break;
                // Step 3 has a 24-hour window counted from beforeTime. Elapsed hours are days*24 +
                // hours; for example, 1 day 2 hours gives 24 - 26 = -2, so the timer is zeroed and
                // hidden.
                case 3:
                    mCdt.setVisibility(View.GONE);
                    // This may also change tv_cancel_book, because case 3 of updateBottomBar sets
                    // it from pay_status and overrides nothing set earlier in this switch.
                    updateBottomBar(true, final_status);
                    Logger.i("wangyb","24 - hourTime的差值****"+(24-hourTime-days*24));

                    if((24-(hourTime+days*24))<=0){
                        mCdt.setVisibility(View.GONE);
                        mCdt.setTime(0,0,0);
                        tvStatudsDescrile.setText(detail_status);
                    }else{
                        mCdt.setVisibility(View.VISIBLE);
                        Logger.i("wangyb","审核中---");
                        tvStatudsDescrile.setText(detail_status);
                        // Remaining time is beforeTime + 86400 measured against now. For example,
                        // 5 hours elapsed leaves 0 days and 19 hours, so the timer shows 19 hours
                        // plus the leftover minutes and seconds.
                        countdownTimes = DateUtils2.splitDurationSeconds(24*60*60+beforeTime, nowTime);
                        Logger.i("wangyb","转换的时间-----"+countdownTimes[0]+countdownTimes[1]+"--"+countdownTimes[2]+"--"+countdownTimes[3]);
                        mCdt.setTime(countdownTimes[1]+countdownTimes[0]*24,countdownTimes[2],countdownTimes[3]);
                        mCdt.start();
                    }

                    break;
                // At step 4 only join_status "2" gets a countdown, over a 96-hour window. For
                // example, 2 days 3 hours elapsed gives 96 - 51 = 45 > 0, so it counts down the
                // remaining time from beforeTime + 4*86400.
                case 4:

                    Logger.i("wangyb","join_status---"+join_status);
                    updateBottomBar(true, final_status);
                    if ("2".equals(join_status)) {
                        mCdt.setVisibility(View.VISIBLE);
                        Logger.i("wangyb","96 - hourTime的差值****"+(96-hourTime-days*24));
                        // Once the window has passed the timer stays visible but is set to zero.
                        if((96-(hourTime+days*24))<=0){
                            mCdt.setTime(0,0,0);
                            tvStatudsDescrile.setText(detail_status);
                        }else {
                            Logger.i("wangyb","待用户参加---");
                            tvStatudsDescrile.setText(detail_status);
                            countdownTimes = DateUtils2.splitDurationSeconds(24*60*60*4+beforeTime, nowTime);
                            Logger.i("wangyb","转换的时间-----"+countdownTimes[0]+"--"+countdownTimes[1]+"--"+countdownTimes[2]+"--"+countdownTimes[3]);
                            mCdt.setTime(countdownTimes[0]*24+countdownTimes[1],countdownTimes[2],countdownTimes[3]);
                            mCdt.start();
                        }
                    } else {
                        mCdt.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    mCdt.setVisibility(View.GONE);
                    Logger.i("wangyb","final_status---"+final_status+"comment_status---"+comment_status);
                    updateBottomBar(true, final_status);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 绑定数据
     *
     * @param info info
     */
    private void bindInfo(MyBookFunctionDetailData.InfoBean info) {
        mobile_phone= info.getMobile_phone();
        customer_phone = info.getCustomer_phone();
        activity_sn = info.getActivity_sn();
        activity_id = info.getActivity_id();
        publisher_id = info.getPublisher_id();
        user_id = info.getUser_id();
        String thumb = info.getThumb();
        // ImageLoader loads the thumbnail asynchronously into imgGoods with the shared basic
        // display options.
        ImageLoader.getInstance().displayImage(thumb, imgGoods, DisplayOptions.displayOptionsBasic);
        String activity_name = info.getActivity_name();
        tvTitle.setText(activity_name);
        tvDescrip.setText(info.getActivity_address());
        String join_number = info.getJoin_number();
        String activity_price = info.getActivity_price();

        // Example: price "88" and join_number "2" give "¥ 88/人  ×2".
        tvPrice.setText("¥ " + activity_price + "/人" + "  ×" + join_number);
        String activity_time = info.getActivity_time();
        tvTime.setText(activity_time);

        tvPrice2join.setText("¥ " + activity_price);
        String shipping_fee = info.getShipping_fee();
        tvPrice2shipment.setText("¥ " + shipping_fee);
        order_amount = info.getOrder_amount();
        tvPrice2pay.setText("¥ " + order_amount);
        tvOrderSn.setText(info.getOrder_sn());
        tvUsername.setText(info.getCustomer_name());
        tvMobilephone.setText(info.getCustomer_phone());
        tvAddrdss.setText(info.getCustomer_address());
        tvRemark.setText(info.getCustomer_message());
        tvYes.setText("总计:  " + info.getOrder_amount());
        // order_sn is needed later by the tv_no payment click, which encodes it.
        order_sn = info.getOrder_sn();

    }

    /**
     * 设置底部栏
     */
    private void updateBottomBar(boolean visible,int status) {
        if (visible) {
            switch (status) {
                case 0:
                    linearBottemPay.setVisibility(View.GONE);
                    linearBottemJoinOrNot.setVisibility(View.GONE);
                    linearBottemHasjoin.setVisibility(View.GONE);
                    linearBottemComment.setVisibility(View.GONE);
                    break;
                case 3:
                    if("0".equals(pay_status)){
                        linearBottemPay.setVisibility(View.VISIBLE);
                        linearBottemJoinOrNot.setVisibility(View.GONE);
                        linearBottemHasjoin.setVisibility(View.GONE);
                        linearBottemComment.setVisibility(View.GONE);
                        tv_cancel_book.setVisibility(View.VISIBLE);
                    }else{
                        linearBottemPay.setVisibility(View.GONE);
                        linearBottemJoinOrNot.setVisibility(View.GONE);
                        linearBottemHasjoin.setVisibility(View.GONE);
                        linearBottemComment.setVisibility(View.GONE);
                        tv_cancel_book.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if ("0".equals(join_status)) {
                        linearBottemHasjoin.setVisibility(View.VISIBLE);
                        linearBottemJoinOrNot.setVisibility(View.GONE);
                        linearBottemPay.setVisibility(View.GONE);
                        linearBottemComment.setVisibility(View.GONE);
                    } else if ("2".equals(join_status)) {
                        linearBottemHasjoin.setVisibility(View.GONE);
                        linearBottemJoinOrNot.setVisibility(View.VISIBLE);
                        linearBottemPay.setVisibility(View.GONE);
                        linearBottemComment.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    if ("0".equals(comment_status)) {
                        linearBottemHasjoin.setVisibility(View.GONE);
                        linearBottemJoinOrNot.setVisibility(View.GONE);
                        linearBottemPay.setVisibility(View.GONE);
                        linearBottemComment.setVisibility(View.VISIBLE);
                        Logger.i("wangyb","执行显示了去评论布局");
                    } else if("1".equals(comment_status)){
                        linearBottemHasjoin.setVisibility(View.GONE);
                        linearBottemJoinOrNot.setVisibility(View.GONE);
                        linearBottemPay.setVisibility(View.GONE);
                        linearBottemComment.setVisibility(View.GONE);
                        Logger.i("wangyb","执行不显示");
                    }
                    break;
                default:
                    break;
            }
        } else {
            linearBottemHasjoin.setVisibility(View.GONE);
            linearBottemJoinOrNot.setVisibility(View.GONE);
            linearBottemPay.setVisibility(View.GONE);
            linearBottemComment.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ib_back_function_orders_detail, R.id.tv_book_functionorder_detail, R.id.tv_call_customer_book,
        R.id.tv_sure_hasjoin, R.id.tv_sure_join, R.id.tv_call_funshion_pepole, R.id.tv_cancel_book,
        R.id.tv_join_functionorder_detail_hasornot, R.id.tv_no, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back_function_orders_detail:
                finish();
                break;
            case R.id.tv_call_funshion_pepole:
                //打电话
                showCallDialog(mobile_phone);

                break;
            case R.id.tv_join_functionorder_detail_hasornot:
                // Status "0" is sent as not joined, and "1" (below) as joined; the request runs
                // only after the user confirms.
                showConfirmDialog("确认未参加活动","0");
                break;
            case R.id.tv_no:
                Bundle bundle = new Bundle();
                // order_sn is Base64-encoded from its bytes in the platform default charset; this
                // needs a loaded detail, since order_sn is null before one arrives.
                bundle.putString("order_sn", Base64Codec.encode(order_sn.getBytes()));
                bundle.putString("order_amount", order_amount);
                bundle.putBoolean("user_center", true);
                bundle.putBoolean("orderCleaning", true);
                Intent intent = new Intent(this, SelectPaymentMethodActivity2.class).putExtras(bundle);//准备跳转到下一个页面的意图
                startActivity(intent);//执行Activity的跳转
                break;
            case R.id.tv_cancel_book:
                Intent intent1 = new Intent(this, CancelEventBookingActivity.class);
                intent1.putExtra("activity_sn",activity_sn);
                // Request code 101; onActivityResult does not tell it apart from 100, so any
                // RESULT_OK reloads the detail.
                startActivityForResult(intent1, 101);

                break;
            case R.id.tv_call_customer_book:
                //打电话
                showCallDialog(mobile_phone);


                break;
            case R.id.tv_sure_hasjoin:
                showConfirmDialog("付款已成功! 准备参加活动","1");
                break;
            case R.id.tv_sure_join:
                showConfirmDialog("确认已经参加活动","1");
                break;
            case R.id.tv_comment:
                Intent intent2 = new Intent(this, CommentEventActivity.class);
                intent2.putExtra("activity_id", activity_id);
                intent2.putExtra("p_id", publisher_id);
                // putExtra accepts detailData only because its type is Serializable or Parcelable;
                // the comment screen receives a copy.
                intent2.putExtra("MyBookFunctionDetailData", detailData);
                startActivityForResult(intent2, 100);
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话的dailog
     *
     * @param customer_phone 电话
     */
    private void showCallDialog(final String customer_phone) {
        if (callDialog == null) {
            callDialog = new CommonDialog(this);
        }
        View view = View.inflate(this, R.layout.dialog_get_video, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_local_video);
        tvCancel.setText("取消");
        TextView tvCallPhone = (TextView) view.findViewById(R.id.tv_camera_video);
        tvCallPhone.setText(customer_phone);
        TextView tvCance = (TextView) view.findViewById(R.id.tv_cancel_get_video);
        tvCance.setVisibility(View.GONE);
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用电话
                callPhone(customer_phone);
                callDialog.dismiss();
            }
        }); //打电话
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.setContentView(view);
        callDialog.show();
    }

    /**
     * Asks for CALL_PHONE at runtime through the helper; only on grant is an ACTION_CALL intent
     * started. The permission is checked again before startActivity, and the method returns
     * silently if it is not held.
     */
    private void callPhone(final String customer_phone) {
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Logger.d("wangyb", "授权");
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customer_phone));

                if (ActivityCompat.checkSelfPermission(MyBookFunctionDetailActivity.this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                startActivity(intent);

            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // On denial the user is told to enable the phone permission in the system
                // settings; no call is made.
                ToastUtil2.showShortToast(MyBookFunctionDetailActivity.this,
                    "请你设置打电话权限：路径：设置-->应用-->第五大道-->权限-->打电话");

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Logger.d("wangyb", "ok");
                // No rationale is shown; the request simply continues.
                token.continuePermissionRequest();

            }
        }, Manifest.permission.CALL_PHONE);
    }

    /**
     * Reuses one dialog and one inflated view. The click listeners are replaced on every call, so
     * the confirm button always sends the status from the latest call. The window is sized to wrap
     * its content and centred.
     */
    private void showConfirmDialog(String s,final String status) {
        if (joinDialog == null) {
            joinDialog = new Dialog(this, R.style.StyleCustomDialog1);
        }
        if (joinDialogView == null) {
            joinDialogView = View.inflate(this, R.layout.dailog_sure_join_activity, null);
        }
        TextView tvDailogSureJoin = (TextView) joinDialogView
            .findViewById(R.id.tv_dailog_sure_jion);
        tvDailogSureJoin.setText(s);
        TextView tvSureSureJoin = (TextView) joinDialogView.findViewById(R.id.tv_sure_sure_join);
        TextView tvCancleSureJoin = (TextView) joinDialogView
            .findViewById(R.id.tv_cancle_sure_join);
        Window window = joinDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        tvSureSureJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确认,调用接口,成功后刷新当前页面
                confirmJoin(activity_sn,status);
                // The dialog closes right after the request is sent, without waiting for the
                // result.
                if (joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
            }
        });

        tvCancleSureJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
            }
        });
        joinDialog.setContentView(joinDialogView);
        joinDialog.show();
    }

    /**
     * 活动报名确认加入活动
     *
     * @param activitySn 活动的订单号
     * @param status 确认加入还是不加入 0为不加入,1是加入
     */
    private void confirmJoin(String activitySn,String status) {
        // On "ok" the detail is reloaded by bookId, not by activitySn. The server message is
        // toasted for every result that reaches onRequestSuccess, whether or not it is "ok"; a
        // transport error only hides the loader.
        RequestApi.joinedActivity(activitySn,status, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int index, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    loadDetail(bookId);
                }
                ToastUtil2.showCenterToast(MyBookFunctionDetailActivity.this,result.getResult_msg());
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, from either the comment screen (100) or the cancel screen (101), reloads
        // the detail so the status and bars update.
        if (resultCode == RESULT_OK) {
            //更新UI
            loadDetail(bookId);
            Logger.i("wangyb","重新刷新了数据7777");

        }
    }
}
