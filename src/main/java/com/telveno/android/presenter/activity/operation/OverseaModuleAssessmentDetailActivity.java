/*
 * Shows the details of one assessment for the id in the launching intent's "id" extra. After the
 * views are bound, initData checks connectivity, swapping the scroll view for a no-connection
 * panel when offline, and otherwise posts request code 0. An "ok" reply stores the parsed data in
 * evaluateData and posts MSG_INIT_VIEW, and the handler's initView shows the status, content,
 * optional reply time and the list of evaluation entries. The retry text reruns initData; the back
 * icon finishes the activity.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleAssessmentDetailData;
import com.telveno.android.model.operation.OverseaModuleAssessmentDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.EvaluateAdapter;

/**
 * 海外模块评估信息详情
 */
public class OverseaModuleAssessmentDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    /**
     * Message code that tells the handler to copy evaluateData into the views.
     */
    private static final int MSG_INIT_VIEW = 0;
    private ImageView mIvBack;
    private ScrollView scrollView;
    private TextView tvStatus;
    private TextView tvContent;
    private TextView tvTime;
    private RelativeLayout layoutNoConnection;
    private TextView tvConnection;
    private ImageView ivStatusImage;
    private MyListView listEvaluate;
    private LinearLayout layoutTime;

    private int mId;
    /**
     * Null until an "ok" reply arrives; initView skips all work while it is null.
     */
    private OverseaModuleAssessmentDetailData evaluateData;
    /**
     * Bound to the main thread's looper because it is created during activity construction, so
     * initView touches the views on that thread.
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
        setContentView(R.layout.activity_oversea_module_assessment_detail);
        // Defaults to 0 when the extra is absent.
        mId = getIntent().getIntExtra("id",0);
        bindViews();
        initListener();
        // The no-connection views must be bound before initData, since updateNetworkState toggles
        // them.
        bindNoConnectionViews();
        initData();
    }

    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        ivStatusImage = (ImageView) findViewById(R.id.iv_image);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvContent = (TextView) findViewById(R.id.tv_content);
        listEvaluate = (MyListView) findViewById(R.id.mlv_list);
        tvTime = (TextView) findViewById(R.id.tv_time);
        layoutTime = (LinearLayout) findViewById(R.id.ll_time);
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
        // True only when connected; each call sets the scroll view and the no-connection panel to
        // opposite visibility.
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
            // Request code 0 matches the single case handled in onRequestSuccess.
            RequestManager.getInstance().sendRequest(0,
                    "post",
                    "http://api.restful.example",
                    "overseas/evaluate_detail",
                    RequestParameterFactory.getInstance().withIdInt(mId),
                    new OverseaModuleAssessmentDetailParser(),
                    this);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        // Hidden first so the dialog closes even when the result code is not "ok" and nothing is
        // shown.
        LoadingDialog.hide();
        switch (requestCode) {
            case 0:
                if ("ok".equals(result.getResult_code())) {
                    evaluateData = (OverseaModuleAssessmentDetailData) result.getData();
                    Message msg = new Message();
                    msg.what = MSG_INIT_VIEW;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // On error only the dialog closes; no retry is scheduled.
        LoadingDialog.hide();
    }

    private void initView() {
        if (evaluateData != null) {
            // Status 2 counts as assessed; every other value, including 1, shows the pending text
            // and icon.
            if (evaluateData.getEvaluate_info().getEvaluate_status() == 2) {
                tvStatus.setText("已评估");
                ivStatusImage.setImageResource(R.mipmap.oversea_module_normal_detail_true);
            } else {
                tvStatus.setText("待评估");
                ivStatusImage.setImageResource(R.mipmap.oversea_module_normal_detail_false);
            }
            tvContent.setText(evaluateData.getEvaluate_info().getEvaluate_cont());
            // The reply time row is hidden only when the value is null; an empty string still
            // shows the row.
            if (evaluateData.getEvaluate_info().getReply_time() != null) {
                layoutTime.setVisibility(View.VISIBLE);
                tvTime.setText("" + evaluateData.getEvaluate_info().getReply_time());
            } else {
                layoutTime.setVisibility(View.GONE);
            }
            // Keeps the nested list from taking focus inside the scroll view when its adapter is
            // set.
            listEvaluate.setFocusable(false);
            // A new adapter is built on each initView call over the entry list from evaluateData's
            // getEvaluate_cont.
            listEvaluate.setAdapter(new EvaluateAdapter(this, evaluateData.getEvaluate_cont()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_connection:
                // Retry rechecks connectivity inside initData before resending.
                initData();
                break;
        }
    }
}
