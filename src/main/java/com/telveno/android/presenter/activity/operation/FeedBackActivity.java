/*
 * Shows a feedback form where the user picks one feedback type from a server-supplied list, types
 * content of up to 500 characters, optionally gives a phone number, and submits. onCreate loads
 * the type list and a header image through RequestManager. The typeList is then handed to the list
 * adapter through the handler, and the adapter reports checks back via onTypeChecked. Two flags,
 * typeSelected and contentFilled, are kept by the text watcher and onTypeChecked. Together they
 * decide the commit button's color and whether a tap submits. A successful submit closes the
 * activity.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.component.customview.ResizeImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.FeedBackData;
import com.telveno.android.model.operation.GetFeedBackInfoParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.operation.FeedBackTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, RequestListener,
        RequestCallback, FeedBackTypeAdapter.OnTypeCheckListener {
    private ImageView mIvBack;

    private ResizeImageView imageView;
    private MyListView listView;
    private EditText contentEdit;
    private TextView limitText;
    private EditText phoneEdit;
    private TextView commitView;
    private ScrollView scrollView;
    private FeedBackTypeAdapter typeAdapter;

    /**
     * Server-supplied type options; replaced as a whole on a successful load, and each item's
     * checked flag is rewritten by onTypeChecked.
     */
    private List<FeedBackData.Type> typeList = new ArrayList<>();
    /**
     * The commit button changes color and a tap submits only when both flags are true;
     * typeSelected only ever becomes true, while contentFilled follows the current content length.
     */
    private boolean typeSelected = false;
    private boolean contentFilled = false;
    /**
     * Type id sent with the feedback; null until the user checks a type.
     */
    private String selectedTypeId;

    /**
     * Request codes given to RequestManager and switched on in the callbacks to tell the type load
     * apart from the submit.
     */
    private static final int REQUEST_LOAD_TYPES = 0;
    private static final int REQUEST_SUBMIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initViews();
        initClickListeners();
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        imageView = (ResizeImageView) findViewById(R.id.iv_image);
        listView = (MyListView) findViewById(R.id.lv_list);
        contentEdit = (EditText) findViewById(R.id.et_content);
        limitText = (TextView) findViewById(R.id.tv_limmit);
        phoneEdit = (EditText) findViewById(R.id.et_number);
        commitView = (TextView) findViewById(R.id.tv_commit);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        // While the phone field has focus, every layout pass (for example when the keyboard
        // changes the window) scrolls the page to the bottom. Removing the listener on focus loss
        // stops later layouts from forcing that scroll.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                } else {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

                }
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, so typing "abc" shows 3/500.
                limitText.setText(s.length()+"/500");
                if (s.length()>0){
                    contentFilled = true;
                }else {
                    contentFilled = false;
                }

                // Recomputed on every edit; onTypeChecked runs the same check, so whichever
                // condition is met last turns the button on.
                if (typeSelected && contentFilled){
                    commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                }else {
                    commitView.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initClickListeners() {
        mIvBack.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    private void initData() {
        limitText.setText("0 / 500");
        // The types arrive in onRequestSuccess, parsed by GetFeedBackInfoParser.
        requestFeedBackInfo();
    }

    private void requestFeedBackInfo() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_LOAD_TYPES, "post", "rpcucenter/feedback_info", RequestParameterFactory.getInstance().signedCommonParams(), new GetFeedBackInfoParser(), this);
    }

    private void submitFeedBack() {
        LoadingDialog.show();
        // requestString delivers the raw JSON to onRequestSuccess2 rather than onRequestSuccess.
        // Phone and content are trimmed, and the phone may be empty.
        RequestManager.getInstance().requestString(REQUEST_SUBMIT, "post", "rpcucenter/add_feedback", RequestParameterFactory
                .getInstance()
                .withFeedback(
                        phoneEdit.getText().toString().trim(),
                        selectedTypeId,
                        contentEdit.getText().toString().trim()), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // A tap while either condition is unmet does nothing. A blank phone is accepted; a
                // filled one must pass isValidPhone, so "12345" shows a toast and sends nothing.
                if (typeSelected && contentFilled){
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
                        submitFeedBack();
                    }else {
                        if (isValidPhone(phoneEdit.getText().toString().trim())){
                            submitFeedBack();
                        }else {
                            ToastUtil.show(this,"请填写正确手机号");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int resultCode, String response) {
        // Hides the dialog opened by submitFeedBack. On "ok" the server message is toasted and the
        // page closes; otherwise the message is toasted and the form stays for another try. A
        // missing key or bad JSON throws JSONException, which is only printed.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_SUBMIT:
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String result_code = jsonObj.getString("result_code");
                    String result_msg = jsonObj.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        ToastUtil.show(this, result_msg);
                        finish();
                    } else {
                        ToastUtil.show(this, result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_LOAD_TYPES:
                // The types are applied only for result_code "ok" with non-null data. Otherwise
                // typeList stays as it was, no adapter is built and no type can be checked.
                if ("ok".equals(result.getResult_code())) {
                    FeedBackData data = (FeedBackData) result.getData();
                    if (data != null) {
                        typeList = data.getType();
                        if (!TextUtils.isEmpty(data.getImg_url())){
                            ImageLoader.getInstance().displayImage(data.getImg_url(), imageView, DisplayOptions.DEFAULT_OPTIONS);
                        }
                        // Adapter setup is handed to the handler as message 0.
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Errors only close the loading dialog; no message is shown.
        LoadingDialog.hide();
    }

    /**
     * Built with the activity on the main thread, so handleMessage runs there. Message 0 creates
     * the adapter from typeList the first time only and registers this activity as its check
     * listener.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (typeAdapter == null) {
                        typeAdapter = new FeedBackTypeAdapter(FeedBackActivity.this, typeList);
                        listView.setAdapter(typeAdapter);
                    }
                    typeAdapter.setTypeSelectListener(FeedBackActivity.this);
                    break;
            }
        }
    };

    /**
     * Single selection: checks the item whose id equals typeId and unchecks all others. With ids
     * A, B, C and typeId B, only B ends checked and selectedTypeId becomes B. An id not in the
     * list unchecks everything but keeps the earlier typeSelected and selectedTypeId.
     */
    @Override
    public void onTypeChecked(String typeId) {
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getType_id().equals(typeId)) {
                typeList.get(i).setIs_checked(true);
                selectedTypeId = typeList.get(i).getType_id();
                typeSelected = true;
            } else {
                typeList.get(i).setIs_checked(false);
            }
        }
        // A type is set at this point, so the color depends only on the content.
        if (contentFilled){
            commitView.setBackgroundColor(Color.parseColor("#9b885f"));
        }else {
            commitView.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        typeAdapter.notifyDataSetChanged();
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Posting defers the scroll until the current layout pass is done, so fullScroll works
            // on the finished layout.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView
                            .fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    };

    /**
     * Needs exactly 11 digits: a 1, then one of 3 to 9, then nine more. String.matches must match
     * the whole string, so "13000000000" passes while "12000000000" or any 12-digit value fails.
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            String rule = "[1][3456789]\\d{9}";
            return phone.matches(rule);
        }
    }
}
