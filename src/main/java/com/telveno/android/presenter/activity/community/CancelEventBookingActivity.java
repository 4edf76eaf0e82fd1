/*
 * Lets the user cancel an event booking, identified by the activity_sn extra, by choosing a
 * reason. On create it fetches the reason list as request 0. The list fills a ListView whose
 * footer holds a free-text box with a 300-character counter. On commit, the last reason takes its
 * text from that box and every other reason uses its own name. Request 1 then sends the sn, the
 * reason id and the text. An ok reply returns RESULT_OK to the caller and closes the screen.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.SimpleTextWatcher;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CancelReasonData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.model.community.CancelEventReasonParser;
import com.telveno.android.presenter.activity.member.BaseAddressActivity;
import com.telveno.android.viewadapter.commodity.CancelReasonAdapter;

import java.util.ArrayList;

public class CancelEventBookingActivity extends BaseAddressActivity implements View.OnClickListener, RequestListener {

    /**
     * Intent key the caller sets; if it is absent, getStringExtra returns null and that null is
     * what the cancel request sends.
     */
    public static final String ACTIVITY_SN_EXTRA = "activity_sn";
    private RelativeLayout backLayout;
    private ListView eventCancelList;
    private ArrayList<CancelReasonData> cancelReasons;
    private String reasonId;
    private String activitySn;
    private TextView commitButton;
    private String reasonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_cancle_event_booking);
        initUI();
        initData();

    }

    private void initData() {
        activitySn = getIntent().getStringExtra(ACTIVITY_SN_EXTRA);
        requestCancelReasons();
    }
    private void requestCancelReasons() {
        // Request type 0; its parsed result is the reason list handled in case 0 of
        // onRequestSuccess.
        RequestManager.getInstance().request(0,"post","rpcucenter/cancel_activity_reason", RequestParameterFactory.getInstance().signedCommonParams(),new CancelEventReasonParser(),this);

    }
    private EditText reasonInput;
    private TextView maxLengthHint;
    /**
     * Only drives the remaining-count hint; the watcher does not cut off input at this length.
     */
    private int MAX_TEXT_LENGTH = 300;
    private CancelReasonAdapter reasonAdapter;
    private void initUI() {

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        eventCancelList = (ListView) findViewById(R.id.list_event_cancel);
        commitButton = (TextView) findViewById(R.id.tv_commit_event_cancel);

        View footerView = View.inflate(this, R.layout.item_edit,null);
        reasonInput = (EditText) footerView.findViewById(R.id.et_content_cancel_reason);
        maxLengthHint = (TextView) footerView.findViewById(R.id.tv_max_length);
        // The footer is added before any adapter is set, so the text box sits below all reason
        // rows once the list loads.
        eventCancelList.addFooterView(footerView);
        backLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        reasonInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count: 120 typed characters gives 180. At 300 or more the hint shows 0
                // instead of a negative number.
                int length = MAX_TEXT_LENGTH - s.length();
                if (length > 0) {
                    maxLengthHint.setText("还能输入" + length + "字");

                } else {
                    maxLengthHint.setText("还能输入" + "0" + "字");
                }
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Routes the back key through the same handler as the back bar, which calls finish.
            backLayout.performClick();// 模拟一次返回按钮点击事件
        }
        // Returning false reports the key as unhandled; this applies to every key, not just back.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: // 返回键监听
                finish();
                break;
            case R.id.tv_commit_event_cancel:
                // Commit does nothing when there is no adapter (the reason list was empty or never
                // loaded) or when no reason is selected.
                if (reasonAdapter != null){
                    CancelReasonData reason = reasonAdapter.getSelectedReason();
                    int selectedPosition = reasonAdapter.getSelectedPosition();

                    if (reason != null){
                        reasonId = reason.getReason_id() + "";
                        // The last reason is the free-text option, so its text comes from the
                        // footer box. For example, with 5 reasons, position 4 uses the typed text
                        // and position 2 uses that reason's name.
                        if (selectedPosition == cancelReasons.size()-1){
                            reasonText = reasonInput.getText().toString().trim();
                        } else {
                            reasonText = cancelReasons.get(selectedPosition).getReason_name();
                        }
                        Logger.logError("mReason_id","------------------"+ reasonId);
                        Logger.logError("mReason_id","------------------"+ reasonText);
                        
                        // Stops with a toast when the chosen text is empty. This happens when the
                        // free-text option is picked and the box is blank or holds only spaces.
                        if (TextUtils.isEmpty(reasonText)){
                            LoadingDialogUtil.showToast(CancelEventBookingActivity.this,"原因不能为空");

                            return;
                        }
                        submitCancelOrder(activitySn,reasonId,reasonText);
                    }

                }



                break;
        }
    }

    private void submitCancelOrder(String orderSn, String reasonId,String reasonText) {
        // Request type 1, handled in case 1 of onRequestSuccess; activitySn is passed as the order
        // argument.
        RequestManager.getInstance().request(1,"post","rpcucenter/cancel_activity_order",RequestParameterFactory.getInstance().withActivityReason(orderSn,reasonId,reasonText),new ResultParser(),this);

    }


    @Override
    public void onRequestStart(int requestType) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestType, int code, Result<?> model) {
        switch (requestType) {
            case 0:
                // The parser's data is cast to the reason list. A null or empty list creates no
                // adapter, so the commit button stays inert.
                cancelReasons = (ArrayList<CancelReasonData>) model.getData();
                if (cancelReasons != null && cancelReasons.size() > 0) {
                    reasonAdapter = new CancelReasonAdapter(this, cancelReasons);
                    eventCancelList.setAdapter(reasonAdapter);
                }
                LoadingDialog.hide();
                break;
                case 1:
                    String result_code = model.getResult_code();
                    // The server message is toasted either way; only an ok result hands RESULT_OK
                    // back to the caller and closes the screen.
                    if ("ok".equals(result_code)) {
                        LoadingDialogUtil.showToast(CancelEventBookingActivity.this,model.getResult_msg());
                        setResult(Activity.RESULT_OK,new Intent());
                        finish();
                    }else{
                        LoadingDialogUtil.showToast(CancelEventBookingActivity.this,model.getResult_msg());
                    }
                    LoadingDialog.hide();
                    break;
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable tr) {
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog if a request is still pending when the screen stops being
        // visible.
        LoadingDialog.hide();
    }
}
