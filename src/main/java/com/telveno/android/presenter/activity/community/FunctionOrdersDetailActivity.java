/*
 * Shows one order's detail screen. It reads an order id from the launching Intent, fetches the
 * order, and fills the page, a five-step progress bar, a countdown and two alternative bottom bars
 * from the response. The stage number final_status, 1 to 5, drives most of the layout. bindDetail
 * also copies the phone, activity number, activity id and user id into fields that the click
 * handlers and dialogs read later. Confirming join, pass or reject sends a request and, on an "ok"
 * result, reloads the whole detail so every stage-dependent view is rebuilt.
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
import android.widget.RelativeLayout;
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
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.component.customview.CountDownTimerView_FunctionOrderDetail;
import com.telveno.android.component.customview.FunctionDialog;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.FunctionOrdersDetailData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 功能订单详情的界面，启动时需要通过 order_id 传入订单ID
 */
public class FunctionOrdersDetailActivity extends BaseActivity {
    /**
     * 订单ID
     */
    private String orderId;

    /**
     * Intent extra key under which the caller passes the order id as a String. getStringExtra
     * yields null when the extra is missing.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    /**
     * 联系用户
     */
    private String customer_phone;
    /**
     * 活动编号
     */
    private String activity_sn;
    /**
     * 活动id
     */
    private String activity_id;
    /**
     * 用户id
     */
    private String user_id;
    /**
     * 活动开始时间
     */
    private long activityStartTime;
    /**
     * 用来判断是审核状态计算差值
     */
    private long beforeTime;
    /**
     * 格式化的时间
     */
    private int[] countdownTime;
    private long activityEndTime;

    @Bind(R.id.ib_back_function_orders_detail)
            ImageButton imgBack;//返回键
    @Bind(R.id.progress_function_orders_detail)
    ProgressBar progressBar;//进度条
    @Bind(R.id.img_book_function_orders_detail)
    ImageView imgBook;//预约图片
    @Bind(R.id.tv_book_functionorder_detail)
    TextView tvBook;//进度预约
    @Bind(R.id.img_check_function_orders_detail)
    ImageView imgCheck;//审核图片
    @Bind(R.id.tv_check_functionorder_detail)
    TextView tvCheck;//审核
    @Bind(R.id.img_pay_function_orders_detail)
    ImageView imgPay;//支付 图片
    @Bind(R.id.tv_pay_functionorder_detail)//支付
            TextView tvPay;
    @Bind(R.id.img_join_function_orders_detail)//参加图片
            ImageView imgJoin;
    @Bind(R.id.tv_join_functionorder_detail)
    TextView tvJoin;//参加
    @Bind(R.id.img_assess_function_orders_detail)
    ImageView imgAssess;//评价图片
    @Bind(R.id.tv_assess_functionorder_detail)
    TextView tvAssess;//评价
    @Bind(R.id.cdt_function_order_detail)
    CountDownTimerView_FunctionOrderDetail mCdt;//cdt模块
    @Bind(R.id.tv_statuds_descrile)
    TextView tvStatudsDescrile;//说明信息
    @Bind(R.id.tv_call_funshion_pepole)
    TextView tvCall;//打电话
    @Bind(R.id.linear_bottem_functionorder_detail)
    LinearLayout linearBottem;//底部类别
    @Bind(R.id.tv_join_functionorder_detail_hasornot)
    TextView tvJoinHasOrnot;//底部类别里的
    @Bind(R.id.tv_all_num)
    TextView tvAllNum;//全部数目
    @Bind(R.id.liner_allnum)
    LinearLayout linerAllnum;//显示全部数目，看到的事这个——显示底部类别线性布局
    @Bind(R.id.tv_hasjoinnum)
    TextView tvHasjoinnum;//已经参加的数据
    @Bind(R.id.liner_hasjoinnum)//已经参加的数据,看得到的是这个
            LinearLayout linerHasjoinnum;
    @Bind(R.id.tv_waitjoinnum)
    TextView tvWaitjoinnum;//等待加入数字
    @Bind(R.id.liner_waitjoinnum)//等待加入数字,看得到的是这个
            LinearLayout linerWaitjoinnum;
    @Bind(R.id.tv_waitpaynum)
    TextView tvWaitpaynum;//等待支付数字
    @Bind(R.id.liner_waitpaynum)//等待支付数字，看得到的是这个
            LinearLayout linerWaitpaynum;
    @Bind(R.id.img_functionorder_detail)
    RoundImageView imgGoods;//功能详情图片
    @Bind(R.id.tv_title_functionorder_detail)
    TextView tvTitle;//功能详情标题
    @Bind(R.id.tv_descrip_functionorder_detail)
    TextView tvDescrip;//活动地址
    @Bind(R.id.tv_price_functionorder_detail)
    TextView tvPrice;//活动详情价格
    @Bind(R.id.tv_time)
    TextView tvTime;//活动时间
    @Bind(R.id.tv_price2join)
    TextView tvPrice2join;//参加费用
    @Bind(R.id.tv_price2shipment)
    TextView tvPrice2shipment;//运费
    @Bind(R.id.tv_price2pay)
    TextView tvPrice2pay;//实付金额
    @Bind(R.id.tv_order_sn)
    TextView tvOrderSn;//订单
    @Bind(R.id.tv_username)
    TextView tvUsername;//用户名字
    @Bind(R.id.tv_mobilephone_funcitonorder_detail)
    TextView tvMobilephone;//用户手机号
    @Bind(R.id.tv_addrdss_funcitonorder_detail)
    TextView tvAddrdss;//用户地址
    @Bind(R.id.tv_remark_funcitonorder_detail)
    TextView tvRemark;//用户留言
    @Bind(R.id.linear01_function_order_detail)
    LinearLayout linear01FunctionOrderDetail;//订单相关布局
    /**
     * tvYes and tvNo change meaning with the stage. updateBottomBar labels them reject/pass at
     * stage 2 and contact user/view comments at stage 5, and onClick picks the action from
     * final_status.
     */
    @Bind(R.id.tv_yes)
    TextView tvYes;//拒绝和联系用户
    @Bind(R.id.tv_no)
    TextView tvNo;//通过和查看评论
    /**
     * Bar holding tvYes and tvNo. updateBottomBar switches it and linearBottem, the join bar, so
     * that at most one of the two is visible in every branch.
     */
    @Bind(R.id.linear_bottem_checkandcomment)
    LinearLayout linearBottemCheckandcomment;
    @Bind(R.id.linear_botterm)
    RelativeLayout linearBotterm;
    //定义判断按钮状态的变量
    private int final_status;
    /**
     * Call dialog, created on first use and kept; showCallDialog gives it a freshly inflated
     * content view on each open.
     */
    private CommonDialog commonDialog;
    private String pendingText;
    /**
     * The join dialog and its view are created once and reused. showJoinConfirmDialog re-sets the
     * click listeners on each open, replacing the previous ones.
     */
    private Dialog joinDialog;//参加确认弹窗
    private View joinDialogView;//参加确认视图
    /**
     * Latest parsed response, replaced on every successful load, including the reloads that follow
     * join and audit requests.
     */
    private FunctionOrdersDetailData detailData;
    /**
     * Read at stage 5: "0" hides both bottom bars, "1" shows the contact/view-comments bar.
     */
    private String comment_status;//查看评价状态
    /**
     * The reject and pass dialogs follow the same lazy create-and-reuse pattern. Both inflate the
     * join confirmation layout and change only its tip text.
     */
    private FunctionDialog rejectDialog;
    private View rejectDialogView;
    private FunctionDialog passDialog;
    private View passDialogView;
    /**
     * Resolved once in onCreate before initData, because updateProgressSteps and the join button
     * styling read them.
     */
    private int colorOrange;//橙色
    private int colorNine;//灰色

    /**
     * Order matters here. The layout must be set before ButterKnife.bind, and binding must come
     * before the countdown and bars are hidden and before data loading starts, since all of those
     * touch bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_orders_detail);
        // Right after binding, the countdown and both bottom bars are hidden, so nothing
        // stage-specific shows until the detail arrives.
        ButterKnife.bind(this);
        //隐藏倒计时
        mCdt.setVisibility(View.GONE);
        //隐藏是否查看评论按钮
        updateBottomBar(false, 0);
        colorOrange = getResources().getColor(R.color.textview_orange);
        colorNine = getResources().getColor(R.color.textview_nine);
        initData();
    }

    /**
     * 功能:接收订单ID进入详情页面并请求网络做页面数据填充
     */
    private void initData() {
        // A missing extra leaves orderId null, and that null is passed to the request unchanged.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        Logger.logInfo("zhangsan", "收到的mOrderId---" + orderId);
        loadDetail(orderId);
    }

    /**
     * 功能:根据订单ID请求网络加载数据
     *
     * @param orderId
     */
    private void loadDetail(String orderId) {
        // The listener works in three phases: onRequestStart shows the shared loading dialog, and
        // success or error hides it. Only a success with result code "ok" and a non-null payload
        // changes the page. Any other code leaves the current content as it was, without a
        // message.
        RequestApi.orderDetail(orderId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int responseCode, int requestCode, Result<?> result) {
                LoadingDialog.hide();
                //判断接口的状态
                if ("ok".equals(result.getResult_code())) {
                    // The payload is cast to FunctionOrdersDetailData, so this request's result is
                    // expected to carry that type.
                    detailData = (FunctionOrdersDetailData) result.getData();
                    if (detailData != null) {
                        //进度条
                        FunctionOrdersDetailData.SpendInfoBean spend_info = detailData.getSpend_info();
                        //判断进度
                        if (null != spend_info) {
                            // This local shadows the field of the same name; the field itself is
                            // set later inside bindDetail. The progress steps are painted first,
                            // then bindDetail fills the rest.
                            int final_status = spend_info.getFinal_status();
                            updateProgressSteps(final_status);
                            Logger.logInfo("zhangsan", "final_status----" + final_status);
                        }
                        bindDetail(detailData);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                // Errors hide the loading dialog and show a short message. The page keeps its
                // current content.
                LoadingDialog.hide();
                ToastUtil2.showShortToast(FunctionOrdersDetailActivity.this, "加载失败，请检查网络后重试");
            }
        });
    }

    /**
     * 功能:根据加载的数据结果刷新进度条显示
     *
     * @param final_status
     */
    private void updateProgressSteps(int final_status) {

        // Stage N colours steps 1 to N orange and moves the bar to a fixed value: 1→11, 2→31,
        // 3→50, 4→70, 5→100. For example, stage 3 turns book, check and pay orange and sets
        // progress to 50. Any other value, including 0, changes nothing. The method only ever sets
        // orange and never returns a step to another colour.
        switch (final_status) {

            case 1:
                tvBook.setTextColor(colorOrange);
                imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);
                progressBar.setProgress(11);//预约11
                Logger.logInfo("zhangsan", "left----" + imgBook.getLeft());
                break;
            case 2:
                tvBook.setTextColor(colorOrange);
                imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvCheck.setTextColor(colorOrange);
                imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);
                progressBar.setProgress(31);//审核已达到
                Logger.logInfo("zhangsan", "left----" + imgCheck.getLeft());
                break;
            case 3:
                tvBook.setTextColor(colorOrange);
                imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvCheck.setTextColor(colorOrange);
                imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvPay.setTextColor(colorOrange);
                imgPay.setImageResource(R.drawable.shape_circle_bold_orange_10);
                progressBar.setProgress(50);//支付已经达到
                Logger.logInfo("zhangsan", "left----" + imgPay);
                break;
            case 4:
                tvBook.setTextColor(colorOrange);
                imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvCheck.setTextColor(colorOrange);
                imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvPay.setTextColor(colorOrange);
                imgPay.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvJoin.setTextColor(colorOrange);
                imgJoin.setImageResource(R.drawable.shape_circle_bold_orange_10);
                progressBar.setProgress(70);//参加已经到达
                Logger.logInfo("zhangsan", "left----" + imgJoin);
                break;
            case 5:
                tvBook.setTextColor(colorOrange);
                imgBook.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvCheck.setTextColor(colorOrange);
                imgCheck.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvPay.setTextColor(colorOrange);
                imgPay.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvJoin.setTextColor(colorOrange);
                imgJoin.setImageResource(R.drawable.shape_circle_bold_orange_10);
                tvAssess.setTextColor(colorOrange);
                imgAssess.setImageResource(R.drawable.shape_circle_bold_orange_10);
                progressBar.setProgress(100);//评价已经到达
                Logger.logInfo("zhangsan", "left----" + imgAssess);
                break;
        }
    }

    /**
     * 功能:根据订单ID请求网络加载订单数据完成页面初始化数据显示
     *
     * @param detailData
     */
    private void bindDetail(FunctionOrdersDetailData detailData) {
        // Everything in this method sits inside the spend_info check. A response without
        // spend_info leaves all text, counts, bars and the countdown as they were.
        FunctionOrdersDetailData.SpendInfoBean spend_info = detailData.getSpend_info();
        if (null != spend_info) {
            // before_time arrives as text: null or empty becomes 0, anything else is parsed as a
            // long. Non-numeric text throws NumberFormatException.
            if (!"".equals(StringUtil.nullToEmpty(spend_info.getBefore_time()))) {
                beforeTime = Long.valueOf(spend_info.getBefore_time());
            } else {
                beforeTime = 0;
            }

            //判断用户是否加入，主要用来判断是否显示倒计时
            String join_status = detailData.getJoin_status();
            //当前阶段
            this.final_status = spend_info.getFinal_status();
            //查看评论状态
            this.comment_status = detailData.getComment_status();

            // now_time and before_time share the unit of the 172800 and 345600 offsets below,
            // which the code's own comments equate with 48 and 96 hours, so seconds.
            long nowTime = spend_info.getNow_time();//当前时间

            String status_describe = spend_info.getStatus_describe();
            //状态说明
            tvStatudsDescrile.setText(status_describe);

            //获取时间
            int[] getdaymi;
            // The result is read here as days, hours, minutes and seconds (indexes 0 to 3) of the
            // span since before_time, matching the log labels.
            getdaymi = DateUtils2.splitDurationSeconds(nowTime, beforeTime);

            // Only days and hours feed the deadline checks below; minutes and seconds are logged
            // but not compared.
            int days = getdaymi[0];
            int hourTime = getdaymi[1];
            Logger.logInfo("zhangsan", "days---" + getdaymi[0] + "hourtime----" + getdaymi[1] + "min---" + getdaymi[2] + "second--" + getdaymi[3]);
            Logger.logInfo("zhangsan", "now_time--" + nowTime + "--before_time--" + beforeTime);

            // Stage 1 only hides the countdown and does not call updateBottomBar. The bars keep
            // their earlier state, which on first load is hidden from onCreate.
            switch (this.final_status) {
                case 1:
                    mCdt.setVisibility(View.GONE);
                    break;
                case 2:
                    // Stage 2 shows the reject/pass bar and the countdown view. Whether the timer
                    // actually runs depends on the elapsed hours checked next.
                    updateBottomBar(true, final_status);
                    mCdt.setVisibility(View.VISIBLE);

                    Logger.logInfo("zhangsan", "48 - hourTime的差值****" + (48 - hourTime - days * 24));
                    // Elapsed whole hours are days*24 + hours; minutes are ignored. For example, 1
                    // day 20 h gives 44, and 48 - 44 = 4 > 0, so the countdown runs. 2 days 0 h
                    // gives 48, so the timer is shown at 0:00:00 and never started.
                    if ((48 - (hourTime + days * 24)) <= 0) {
                        mCdt.setTime(0, 0, 0);
                        tvStatudsDescrile.setText(status_describe);
                    } else {
                        Logger.logInfo("zhangsan", "审核中---");
                        tvStatudsDescrile.setText(status_describe);
                        //审核截止时间（48小时后）
                        long sToSencond = 172800 + beforeTime;
                        // The review deadline is before_time + 172800 s (48 h), and the span from
                        // nowTime to it is split the same way. The timer gets total hours (days*24
                        // + hours), minutes and seconds. For example, with exactly 44 h elapsed it
                        // gets setTime(4, 0, 0).
                        countdownTime = DateUtils2.splitDurationSeconds(sToSencond, nowTime);
                        Logger.logInfo("zhangsan", "转换的时间-----" + countdownTime[0] + countdownTime[1] + "--" + countdownTime[2] + "--" + countdownTime[3]);
                        mCdt.setTime(countdownTime[1] + countdownTime[0] * 24, countdownTime[2], countdownTime[3]);
                        mCdt.start();
                        mCdt.setOnFinishListener(new CountDownTimerView_FunctionOrderDetail.OnFinishListener() {
                            @Override
                            public void onFinish() {
                            }
                        });
                    }
                    break;
                // Stage 3 hides the countdown, and updateBottomBar(true, 3) hides both bottom
                // bars.
                case 3:
                    mCdt.setVisibility(View.GONE);
                    updateBottomBar(true, final_status);
                    break;
                case 4:
                    Logger.logInfo("zhangsan", "join_status---" + join_status);
                    updateBottomBar(true, final_status);
                    // join_status "2" shows the countdown and greys out the join button;
                    // setClickable(false) stops its bound listener from firing on taps. Any other
                    // value, including null, hides the countdown and makes the yellow join button
                    // clickable.
                    if ("2".equals(join_status)) {
                        mCdt.setVisibility(View.VISIBLE);
                        tvJoinHasOrnot.setBackgroundResource(R.drawable.textview_gray_cc_function_detail_66px);
                        tvJoinHasOrnot.setTextColor(colorNine);//灰色字，不能点击
                        tvJoinHasOrnot.setClickable(false);

                        Logger.logInfo("zhangsan", "96 - hourTime的差值****" + (96 - hourTime - days * 24));
                        // Same rule as stage 2 but with a 96-hour window: if 96 - elapsed hours <=
                        // 0, a stopped 0:00:00 timer is shown.
                        if ((96 - (hourTime + days * 24)) <= 0) {
                            mCdt.setTime(0, 0, 0);
                            tvStatudsDescrile.setText(status_describe);
                        } else {
                            Logger.logInfo("zhangsan", "待用户参加---");
                            tvStatudsDescrile.setText(status_describe);
                            //截止时间（96小时后）
                            long sSecond = 345600 + beforeTime;
                            countdownTime = DateUtils2.splitDurationSeconds(sSecond, nowTime);
                            Logger.logInfo("zhangsan", "转换的时间-----"
                                    + countdownTime[0] + "--" + countdownTime[1] + "--" + countdownTime[2] + "--" + countdownTime[3]);
                            Logger.logInfo("zhangsan", "等待打发 ");

                            mCdt.setTime(countdownTime[0] * 24 + countdownTime[1], countdownTime[2], countdownTime[3]);
                            mCdt.start();
                            mCdt.setOnFinishListener(new CountDownTimerView_FunctionOrderDetail.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                }
                            });
                        }

                    } else {
                        mCdt.setVisibility(View.GONE);
                        //可点击has join
                        tvJoinHasOrnot.setBackgroundResource(R.drawable.textview_yelllow_function_detail_66px);
                        // 0xffffffff is fully opaque white in ARGB.
                        tvJoinHasOrnot.setTextColor(0xffffffff);//白色字
                        tvJoinHasOrnot.setClickable(true);
                    }
                    break;
                // Stage 5 hides the countdown. comment_status "0" hides both bars, "1" shows the
                // contact/view-comments bar, and any other value leaves the bars unchanged.
                case 5:
                    mCdt.setVisibility(View.GONE);

                    Logger.logInfo("zhangsan", "finall_status*-**" + final_status + "    comment_status--" + comment_status);
                    //查看评论状态
                    if ("0".equals(comment_status)) {
                        updateBottomBar(false, final_status);
                    } else if ("1".equals(comment_status)) {
                        updateBottomBar(true, final_status);
                    }
                    break;
            }

            // The click handlers and dialogs read these fields later. The phone goes to the call
            // dialog, the activity number, activity id and user id go to the join and audit
            // requests, and the activity id goes to the comments page.
            customer_phone = detailData.getCustomer_phone();//用户手机号
            activity_sn = detailData.getActivity_sn();//活动编号
            activity_id = detailData.getActivity_id();//活动id
            user_id = detailData.getUser_id();//用户id

            String total_number = detailData.getTotal_number();
            tvAllNum.setText(total_number);

            String already_join = detailData.getAlready_join();
            tvHasjoinnum.setText(already_join);

            String await_join = detailData.getAwait_join();
            tvWaitjoinnum.setText(await_join);

            String await_pay = detailData.getAwait_pay();
            tvWaitpaynum.setText(await_pay);

            String thumb = detailData.getThumb();
            imgGoods.setBorderRadiusByPx(R.dimen.size5);
            // ImageLoader loads the thumbnail URL into the view asynchronously with the shared
            // basic display options.
            ImageLoader.getInstance().displayImage(thumb, imgGoods, DisplayOptions.displayOptionsBasic);

            String activity_name = detailData.getActivity_name();
            tvTitle.setText(activity_name);

            String activity_address = detailData.getActivity_address();
            tvDescrip.setText(activity_address);

            String join_number = detailData.getJoin_number();
            String activity_price = detailData.getActivity_price();
            // Example: activity_price "30" and join_number "2" give "¥ 30/人  ×2". A null value is
            // concatenated as the text "null".
            tvPrice.setText("¥ " + activity_price + "/人  " + "×" + join_number);

            //活动时间
            String startTime = detailData.getActivity_start_time();
            // Long.parseLong throws NumberFormatException on null or non-numeric text. That would
            // abort this method here, so every view filled below would keep its old text.
            activityStartTime = Long.parseLong(startTime);

            String activity_time = detailData.getActivity_time();//活动时间
            tvTime.setText(activity_time);

            tvPrice2join.setText("¥ " + activity_price);

            String shipping_fee = detailData.getShipping_fee();
            tvPrice2shipment.setText("¥ " + shipping_fee);

            String order_amount = detailData.getOrder_amount();
            tvPrice2pay.setText("¥ " + order_amount);

            // These locals repeat values already stored in the fields above and are used only to
            // fill the text views.
            String activity_sn = detailData.getActivity_sn();
            tvOrderSn.setText(activity_sn);

            String customer_name = detailData.getCustomer_name();
            tvUsername.setText(customer_name);

            String customer_phone = detailData.getCustomer_phone();
            tvMobilephone.setText(customer_phone);

            String customer_address = detailData.getCustomer_address();
            tvAddrdss.setText(customer_address);

            String customer_message = detailData.getCustomer_message();
            tvRemark.setText(customer_message);
        }
    }

    /**
     * 根据订单状态    控制底部按钮的显示和切换
     *
     * @param show        true显示  false隐藏
     * @param final_status
     */
    private void updateBottomBar(boolean show, int final_status) {
        // With show false, both bars are hidden whatever the stage. With show true: stage 2 shows
        // the yes/no bar as reject/pass, stage 4 shows the join bar, stage 5 shows the yes/no bar
        // as contact user/view comments, and stage 3 or any other value hides both.
        if (show) {

            if (final_status == 2) {
                linearBottem.setVisibility(View.GONE);
                linearBottemCheckandcomment.setVisibility(View.VISIBLE);
                tvYes.setText("拒绝");
                tvNo.setText("通过");
            } else if (final_status == 3) {
                linearBottem.setVisibility(View.GONE);
                linearBottemCheckandcomment.setVisibility(View.GONE);

            } else if (final_status == 4) {
                linearBottem.setVisibility(View.VISIBLE);
                linearBottemCheckandcomment.setVisibility(View.GONE);
            } else if (final_status == 5) {
                linearBottem.setVisibility(View.GONE);
                linearBottemCheckandcomment.setVisibility(View.VISIBLE);
                tvYes.setText("联系用户");
                tvNo.setText("查看评论");
            } else {
                linearBottem.setVisibility(View.GONE);
                linearBottemCheckandcomment.setVisibility(View.GONE);
            }

        } else {
            linearBottem.setVisibility(View.GONE);
            linearBottemCheckandcomment.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the six clickable views, switching on the view id. The book step's id is
     * registered but has no case, so tapping it does nothing. The yes/no buttons act only at
     * stages 2 and 5, reading final_status as stored by the last bindDetail; before any load it is
     * 0.
     */
    @OnClick({R.id.ib_back_function_orders_detail, R.id.tv_no, R.id.tv_yes,
            R.id.tv_book_functionorder_detail, R.id.tv_call_funshion_pepole,
            R.id.tv_join_functionorder_detail_hasornot
    })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_back_function_orders_detail://返回键
                finish();
                break;
            case R.id.tv_call_funshion_pepole://打电话、取消
                showCallDialog(customer_phone);
                break;
            case R.id.tv_join_functionorder_detail_hasornot://参加
                showJoinConfirmDialog();
                break;
            case R.id.tv_yes:

                if (final_status == 2) {    //拒绝
                    showRejectDialog();
                } else if (final_status == 5) { //联系用户
                    showCallDialog(customer_phone);
                }

                break;
            case R.id.tv_no:
                if (final_status == 2) {    //通过
                    showPassDialog();
                } else if (final_status == 5) { //查看评价
                    // Opens the comments page for this activity, passing activity_id under
                    // MyFunctionDetailActivity.ID.
                    intent = new Intent(this, MyFunctionDetailActivity.class);
                    intent.putExtra(MyFunctionDetailActivity.ID, activity_id);
                    startActivity(intent);
                }

                break;

        }
    }

    /**
     * Reuses one CommonDialog but inflates the two-button layout anew on every call. The first
     * button becomes "cancel", the second shows the phone number and places the call, and the
     * layout's third button is hidden.
     */
    private void showCallDialog(final String customer_phone) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        View view = View.inflate(this, R.layout.dialog_get_video, null);
        TextView tvLocal = (TextView) view.findViewById(R.id.tv_local_video);//取消
        tvLocal.setText("取消");
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera_video);//打给
        tvCamera.setText(customer_phone);
        TextView textView = (TextView) view.findViewById(R.id.tv_cancel_get_video);
        textView.setVisibility(View.GONE);

        //打电话
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callPhone only starts an asynchronous permission request, so the dialog is
                // dismissed immediately, not after the call begins.
                callPhone(customer_phone);
                commonDialog.dismiss();
            }
        });

        //取消按钮
        tvLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });

        commonDialog.setContentView(view);
        commonDialog.show();
    }

    /**
     * Requests CALL_PHONE through PermissionHelper with a Dexter listener. On grant it builds an
     * ACTION_CALL intent for "tel:" + number, which dials directly. On denial it shows a toast
     * telling the user where to enable the permission.
     */
    private void callPhone(final String customer_phone) {
        //打电话
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Logger.logDebug("zhangsan", "授权");
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customer_phone));
                // Re-checks the permission just before starting the call, because starting
                // ACTION_CALL without CALL_PHONE throws SecurityException. If the check fails, the
                // method returns with no message.
                if (ActivityCompat.checkSelfPermission(FunctionOrdersDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                ToastUtil2.showShortToast(FunctionOrdersDetailActivity.this, "请你设置打电话权限：路径：设置-->应用-->示例商城-->权限-->打电话");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Logger.logDebug("zhangsan", "ok");
                // Lets the system permission prompt proceed without showing any rationale of its
                // own.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CALL_PHONE);
    }


    /**
     * Shows the join confirmation in a wrap-content, centred window. Confirm sends confirmJoin
     * with the current activity_sn, activity_id and user_id fields and closes the dialog; cancel
     * only closes it.
     */
    private void showJoinConfirmDialog() {
        if (joinDialog == null) {
            joinDialog = new Dialog(this, R.style.StyleCustomDialog1);
        }
        if (joinDialogView == null) {
            joinDialogView = View.inflate(this, R.layout.dailog_sure_join_activity, null);
        }
        TextView tvSureJoin = (TextView) joinDialogView.findViewById(R.id.tv_sure_sure_join);
        TextView tvCancelJoin = (TextView) joinDialogView.findViewById(R.id.tv_cancle_sure_join);

        joinDialog.setContentView(joinDialogView);

        Window dialogWindow = joinDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The dialog sizes to its content and is centred by the gravity
        // below.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        //确认参加
        tvSureJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started before the dialog closes; its result arrives later and,
                // on "ok", reloads the detail.
                confirmJoin(activity_sn, activity_id, user_id);
                if (joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
            }
        });
        //取消
        tvCancelJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
            }
        });

        joinDialog.show();//显示对话框

    }

    /**
     * 确认参加
     *
     * @param activity_sn
     * @param activity_id
     * @param user_id
     */
    private void confirmJoin(String activity_sn, String activity_id, String user_id) {
        // On an "ok" result the whole detail is reloaded, so stage, bars and countdown reflect the
        // join. Another result code or an error only hides the loading dialog, without a message.
        RequestApi.joinedUsers(activity_sn, activity_id, user_id, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int responseCode, int requestCode, Result<?> result) {
                LoadingDialog.hide();

                if ("ok".equals(result.getResult_code())) {
                    loadDetail(orderId);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 显示拒绝申请
     */
    private void showRejectDialog() {
        // Reuses the join layout with the reject question as its tip. Confirming sends auditApply
        // with status "2". Listeners are re-set on every open, replacing earlier ones.
        if (rejectDialog == null) {
            rejectDialog = new FunctionDialog(this);
        }
        if (rejectDialogView == null) {
            rejectDialogView = View.inflate(this, R.layout.dailog_sure_join_activity, null);
        }

        TextView tvTips = (TextView) rejectDialogView.findViewById(R.id.tv_dailog_sure_jion);
        tvTips.setText("您确定要拒绝该用户的申请么?");

        TextView tvRejectConfirm = (TextView) rejectDialogView.findViewById(R.id.tv_sure_sure_join);

        TextView tvRejectCancle = (TextView) rejectDialogView.findViewById(R.id.tv_cancle_sure_join);

        //确定拒绝
        tvRejectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logInfo("zhangsan", "activity_id--" + activity_id
                        + "   activity_sn--" + activity_sn + "   user_id----" + user_id);

                auditApply(activity_sn, activity_id, user_id, "2");

                if (rejectDialog.isShowing()) {
                    rejectDialog.dismiss();
                }
            }
        });

        //取消拒绝
        tvRejectCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rejectDialog.isShowing()) {
                    rejectDialog.dismiss();
                }
            }
        });

        rejectDialog.setContentView(rejectDialogView);//设置视图

        rejectDialog.show();//显示拒绝提示对话框
    }

    /**
     * 显示通过申请
     */
    private void showPassDialog() {
        // Built like the reject dialog, with its own cached instance and view. Confirming sends
        // auditApply with status "1".
        if (passDialog == null) {
            passDialog = new FunctionDialog(this);
        }
        if (passDialogView == null) {
            passDialogView = View.inflate(this, R.layout.dailog_sure_join_activity, null);
        }

        TextView tvTips1 = (TextView) passDialogView.findViewById(R.id.tv_dailog_sure_jion);
        tvTips1.setText("现在审核通过人数已超过活动上限!\n\r确认让该用户继续通过?");

        TextView tvConfirm1 = (TextView) passDialogView.findViewById(R.id.tv_sure_sure_join);

        TextView tvCancel1 = (TextView) passDialogView.findViewById(R.id.tv_cancle_sure_join);

        //确定继续通过
        tvConfirm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logInfo("zhangsan", "activity_id--" + activity_id
                        + "   activity_sn--" + activity_sn + "   user_id----" + user_id);

                auditApply(activity_sn, activity_id, user_id, "1");

                if (passDialog.isShowing()) {
                    passDialog.dismiss();
                }
            }
        });

        //取消通过
        tvCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passDialog.isShowing()) {
                    passDialog.dismiss();
                }
            }
        });

        passDialog.setContentView(passDialogView);//设置视图

        passDialog.show();//显示通过提示对话框
    }

    /**
     * 网络请求，审核通过或拒绝
     *
     * @param activity_sn
     * @param activity_id
     * @param user_id
     * @param status      1 通过   2 拒绝
     */
    private void auditApply(String activity_sn, String activity_id, String user_id, String status) {
        // Sends the pass ("1") or reject ("2") decision for this user. On "ok" the detail is
        // reloaded. Errors only hide the loading dialog.
        RequestApi.checkedUsersOrder(activity_sn, activity_id, user_id, status, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int responseCode, int requestCode, Result<?> result) {
                LoadingDialog.hide();
                if ("ok".equals(result.getResult_code())) {
                    loadDetail(orderId);
                    Logger.logInfo("zhangsan", "执行了审核预约~~~~~,重新刷新数据");
                }
                // Runs for every success callback, so the server's result_msg is shown as a
                // centred toast whether or not the code was "ok".
                ToastUtil2.showCenterToast(FunctionOrdersDetailActivity.this, result.getResult_msg());
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the binder's unbind after the superclass teardown.
        ButterKnife.unbind(this);
    }
}
