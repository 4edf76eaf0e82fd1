/*
 * Shows the details of one appointment, fetched by the integer id in the launching intent's "id"
 * extra. onCreate binds the views, then initData checks connectivity and either shows a
 * no-connection panel or posts a request with request code 0. The success callback keeps the
 * parsed data in detailData and posts MSG_INIT_VIEW, so initView fills the widgets from the
 * handler. Tapping the retry text reruns initData, and the back icon finishes the activity.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleAppointmentDetailData;
import com.telveno.android.model.operation.OverseaModuleAppointmentDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 海外模块预约信息详情
 */
public class OverseaModuleAppointmentDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    /**
     * Message code that tells the handler to copy detailData into the views.
     */
    private static final int MSG_INIT_VIEW = 0;
    private ImageView mIvBack;
    private TextView tvFlag;
    private ScrollView scrollView;
    private TextView tvStatus;
    private TextView mTvDes;
    private TextView mTvTitle;
    private TextView tvPhone;
    private TextView tvTime;
    private TextView tvDiscountPrice;
    private TextView tvServicePrice;
    private TextView tvAppointmentNumber;
    private TextView tvAppointmentTime;
    private TextView tvName;
    private RelativeLayout layoutNoConnection;
    private TextView tvConnection;
    private ImageView ivStatusImage;
    private ImageView ivProjectImage;

    private int mId;
    /**
     * Filled only by a successful reply whose result code is "ok"; it stays null otherwise, and
     * initView does nothing while it is null.
     */
    private OverseaModuleAppointmentDetailData detailData;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's looper and initView runs there whichever thread delivers the request
     * callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_VIEW:
                    initView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_appointment_detail);
        // A missing extra yields id 0, which is still sent to the server.
        mId = getIntent().getIntExtra("id",0);
        // Both view groups must be bound before initData, because updateNetworkState toggles
        // scrollView and layoutNoConnection.
        bindViews();
        initListener();
        bindNoConnectionViews();
        initData();
    }

    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        ivStatusImage = (ImageView) findViewById(R.id.iv_image);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        ivProjectImage = (ImageView) findViewById(R.id.iv_project_image);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        tvFlag = (TextView) findViewById(R.id.tv_flag);
        tvDiscountPrice = (TextView) findViewById(R.id.tv_discount_price);
        tvServicePrice = (TextView) findViewById(R.id.tv_service_price);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvAppointmentTime = (TextView) findViewById(R.id.tv_appointment_time);
        tvAppointmentNumber = (TextView) findViewById(R.id.tv_appointment_number);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    private void bindNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    /**
     * 更新网络状态
     */
    private boolean updateNetworkState() {
        // Returns true only when connected; each call shows exactly one of the content and the
        // no-connection panel.
        boolean state = false;
        if (!NetworkUtils.isNetworkConnected(this)) {
            scrollView.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            state = true;
        }
        return state;
    }

    private void initData() {
        if (updateNetworkState()) {
            LoadingDialog.show();
            // Request code 0 is the value onRequestSuccess switches on, and the parser's result is
            // cast to the detail data type there.
            RequestManager.getInstance().sendRequest(0,
                    "post",
                    "http://api.restful.example",
                    "overseas/appoint_detail",
                    RequestParameterFactory.getInstance().withIdInt(mId),
                    new OverseaModuleAppointmentDetailParser(),
                    this);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        // The dialog is hidden before the result code is checked, so a reply that is not "ok"
        // leaves the page unfilled and shows no message.
        LoadingDialog.hide();
        switch (requestCode) {
            case 0:
                if ("ok".equals(result.getResult_code())) {
                    detailData = (OverseaModuleAppointmentDetailData) result.getData();
                    Message msg = new Message();
                    msg.what = MSG_INIT_VIEW;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // On error only the dialog closes; the views keep whatever they showed before.
        LoadingDialog.hide();
    }

    private void initView() {
        if (detailData != null) {
            // Status 1 shows the handled text and icon; any other value is shown as pending.
            if (detailData.getStatus()==1) {
                tvStatus.setText("已处理");
                ivStatusImage.setImageResource(R.mipmap.oversea_module_normal_detail_true);
            } else {
                tvStatus.setText("待处理");
                ivStatusImage.setImageResource(R.mipmap.oversea_module_normal_detail_false);
            }
            ImageLoader.getInstance().displayImage(detailData.getProject_img(), ivProjectImage,
                    DisplayOptions.defaultImageOptions);
            mTvTitle.setText(detailData.getProject_title());
            // The flag text is cut at its first dot and a full-width colon is appended.
            tvFlag.setText(stripDecimal(detailData.getFlag()) + "：");
            tvDiscountPrice.setText("" + stripDecimal(detailData.getDiscount_price()));
            // The service price is written only when the string is not exactly "0"; the
            // strike-through flag is ORed into the paint flags so the flags already set stay on.
            if (!detailData.getService_price().equals("0")) {
                tvServicePrice.setText("" + stripDecimal(detailData.getService_price()));
                tvServicePrice.getPaint().setFlags(tvServicePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tvName.setText(detailData.getUsername());
            // Masks the phone number by keeping indexes 0 to 2, replacing indexes 3 to 6 with four
            // asterisks and keeping everything from index 7 on, so an 11-character number shows
            // its first three and last four characters.
            tvPhone.setText(detailData.getMobile_phone().substring(0, 3) + "****" + detailData.getMobile_phone().substring(7));
            mTvDes.setText(detailData.getDetail());
            tvTime.setText(detailData.getReply_time());
            tvAppointmentTime.setText(detailData.getAdd_time());
            tvAppointmentNumber.setText(detailData.getAppoint_sn());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_connection:
                // Retry goes through initData, which rechecks connectivity before sending again.
                initData();
                break;
        }
    }

    /**
     * 显示整数
     */
    private String stripDecimal(String val) {
        // Truncates rather than rounds: "12.50" becomes "12", "0.99" becomes "0", and a string
        // without a dot is returned unchanged.
        if (val.contains(".")) {
            val = val.substring(0, val.indexOf("."));
        }
        return val;
    }
}
