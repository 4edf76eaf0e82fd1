/*
 * Loads and shows one answered question, using the "question_id" from the intent. initData
 * switches between the scroll view and the no-connection layout, and when online shows the loading
 * dialog and posts the id to the detail endpoint. On an "ok" result the data is stored in
 * detailData and a handler message makes initView fill the question, reply time and reply text.
 * The retry button runs initData again, and other results only hide the dialog. The no-connection
 * views and the content views must be bound before initData, since updateNetworkView uses both.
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
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleInteractionAnswerDetailData;
import com.telveno.android.model.operation.OverseaModuleInteractionAnswerDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
* @Description: 问答详情
*/
public class OverseaModuleInteractionAnswerDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    private ImageView mIvBack;
    private TextView questionView;
    private TextView timeView;
    private TextView replyView;
    private RelativeLayout noConnectionLayout;
    private TextView connectionRetryView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;

    private int questionId;
    private OverseaModuleInteractionAnswerDetailData detailData;

    private static final int REQUEST_DETAIL_TYPE = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_interaction_answer_detail);
        // Defaults to 0 when the extra is missing; that value is still sent to the server as the
        // id.
        questionId = getIntent().getIntExtra("question_id", 0);

        initNoConnectionViews();
        initViews();
        initListener();
        initData();
    }

    /**
     * Returns true only when a network is available, showing the content when online and the
     * no-connection layout when offline.
     */
    private boolean updateNetworkView() {
        boolean connected = false;

        if (!NetworkUtils.isNetworkAvailable(this)) {
            scrollView.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            connected = true;
        }

        return connected;
    }

    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionRetryView = (TextView) findViewById(R.id.tv_connection);
        connectionRetryView.setOnClickListener(this);
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        questionView = (TextView) findViewById(R.id.tv_question);
        timeView = (TextView) findViewById(R.id.tv_time);
        replyView = (TextView) findViewById(R.id.tv_reply);
        contentLayout = (LinearLayout) findViewById(R.id.ll_layout);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    private void initData() {
        // No request is sent while offline; the user must press retry to try again.
        if (updateNetworkView()) {
            LoadingDialog.show();
            RequestManager.getInstance().sendRequest(REQUEST_DETAIL_TYPE, "post",
                    "http://api.store.example", "overseas/question_show",
                    RequestParameterFactory.getInstance().withIdInt(questionId),
                    new OverseaModuleInteractionAnswerDetailParser(), this);
        }
    }

    /**
     * Defers filling the text views to initView through a message tagged REQUEST_DETAIL_TYPE.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case REQUEST_DETAIL_TYPE: // 详情
                    initView();
                    break;
            }
        }

    };

    @Override
    public void onRequestStart(int requestId) {
        LoadingDialog.hide();
    }

    @Override
    public void onRequestSuccess(int requestId, int code, Result<?> result) {
        LoadingDialog.hide();

        switch (requestId) {
            case REQUEST_DETAIL_TYPE:
                // A result that is not "ok" keeps the previous detailData and sends no message, so
                // the screen stays as it was.
                if ("ok".equals(result.getResult_code())) {
                    detailData = (OverseaModuleInteractionAnswerDetailData)result.getData();

                    Message message = new Message();
                    message.what = REQUEST_DETAIL_TYPE;
                    handler.sendMessage(message);
                }

                break;
        }
    }

    /**
     * Failures only hide the dialog and leave the text views as they were.
     */
    @Override
    public void onRequestError(int requestId, Throwable e) {
        LoadingDialog.hide();
    }

    private void initView() {
        // Guards against a result whose data is null; the reply time is shown after the fixed
        // "回复于" prefix.
        if (detailData != null) {
            questionView.setText(detailData.getQuestion());
            timeView.setText("回复于" + detailData.getReply_time());
            replyView.setText(detailData.getReply_cont());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back :
                finish();
                break;
            case R.id.tv_connection:
                // Repeats the full load, including the network check and the dialog.
                initData();
                break;
        }
    }

}
