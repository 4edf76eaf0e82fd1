/*
 * Shows one question with its reply status. onCreate reads the question id from the launching
 * intent and binds the views. If the network check passes, it shows a loading dialog and posts a
 * detail request with that id. The request callbacks hide the dialog. On an "ok" result the parsed
 * data goes into detailData, and a MSG_LOAD_DONE message makes the handler call initView to fill
 * the texts and status icon. Offline, the scroll view is swapped for a no-connection layout whose
 * retry text reruns initData.
 */
package com.telveno.android.presenter.activity.operation;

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
import com.telveno.android.data.operation.OverseaModuleQuestionDetailData;
import com.telveno.android.model.operation.OverseaModuleQuestionDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;

public class OverseaModuleQuestionDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private ImageView mIvBack;// 返回按钮
    private ImageView ivStatus;// 状态图标
    private TextView tvStatus;// 是否回复
    private TextView tvReply;// 回复内容
    private TextView tvQuestion;// 问题
    private TextView tvTime;// 提问时间
    private ScrollView scrollView;// 父布局
    /**
     * Set only by a successful detail response and null until then, so initView does nothing
     * before the first load.
     */
    private OverseaModuleQuestionDetailData detailData;
    /**
     * Question id from the intent extra "id"; it is 0 when the extra is missing and is sent as the
     * request's id parameter.
     */
    private int mId;
    /**
     * The handler's only message code, sent right after detailData is assigned.
     */
    private static final int MSG_LOAD_DONE = 0;
    private RelativeLayout layoutNoConnection;// 无网
    private TextView tvRetry;// 重试

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_question_detail);
        mId = getIntent().getIntExtra("id",0);
        initViews();
        initListener();
        initNoConnectionViews();
        // Views must be bound before initData, because updateNetworkState toggles scrollView and
        // layoutNoConnection.
        initData();
    }

    /** 初始化组件 */
    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        ivStatus = (ImageView) findViewById(R.id.iv_image);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvReply = (TextView) findViewById(R.id.tv_reply);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    /** 初始化监听器 */
    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    /** 初始化无网络部分组件 */
    private void initNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvRetry = (TextView) findViewById(R.id.tv_connection);
        tvRetry.setOnClickListener(this);
    }

    /**
     * 检查网络连接变化
     * @return 网络是否连接
     */
    private boolean updateNetworkState() {
        boolean isNetworkConnected = false;// 网络是否连接
        // Offline hides the content, shows the retry layout and returns false, so callers skip the
        // request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            scrollView.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
        }else {
            scrollView.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            isNetworkConnected = true;
        }
        return isNetworkConnected;
    }

    /** 初始化数据 */
    private void initData() {
        // 加载数据
        if (updateNetworkState()) {
            LoadingDialog.show();// 显示提示对话框
            // Request code 0 is the case onRequestSuccess switches on; the activity itself is the
            // listener, so results arrive through its callbacks.
            RequestManager.getInstance().request(0, "post", "http://api.shop.example", "overseas/question_detail", RequestParameterFactory.getInstance().withIdInt(mId), new OverseaModuleQuestionDetailParser(), this);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int dataType, Result<?> resultData) {
        // The dialog is hidden on every success callback; when the result code is not "ok",
        // nothing else happens and the previous content stays.
        LoadingDialog.hide();
        switch (requestCode) {
            case 0:
                if ("ok".equals(resultData.getResult_code())) {
                    detailData = (OverseaModuleQuestionDetailData) resultData.getData();
                    // Filling the views is left to the handler's handleMessage instead of
                    // happening here.
                    Message msgLoadDone = new Message();
                    msgLoadDone.what = MSG_LOAD_DONE;
                    handler.sendMessage(msgLoadDone);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // An error only closes the dialog; the screen keeps what it showed before.
        LoadingDialog.hide();
    }

    /** 解析数据，显示内容 */
    private void initView() {
        if (detailData != null) {
            // Status 2 counts as replied; any other value shows the pending text and icon.
            if (detailData.getQuestion_status() == 2) {
                // 回复
                tvStatus.setText("已回复");
                ivStatus.setImageResource(R.mipmap.oversea_module_normal_detail_true);
            } else {
                // 未回复
                tvStatus.setText("待回复");
                ivStatus.setImageResource(R.mipmap.oversea_module_normal_detail_false);
            }
            tvReply.setText(detailData.getReply_cont());
            tvQuestion.setText(detailData.getQuestion());
            tvTime.setText(detailData.getAdd_time());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.tv_connection:// 重新连接
                // Retry reruns the network check, which also brings the content layout back if the
                // connection has returned.
                initData();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DONE:// 加载完成
                    initView();
                    break;
            }
        }
    };
}
