/*
 * Lets the user write a question, shown against a 500-character counter, pick a service category
 * and a country from a bottom dialog with two wheels, and submit them to the question endpoint.
 * onCreate reads the starting cata_id and country_id extras and loads the category and country
 * terms for them. An "ok" terms result passes through the handler into cataInfoList, which feeds
 * the dialog. Scrolling the wheels fills the selected* fields, and confirming copies them into
 * cataId and countryId, the values sent on submit. The submit uses the string variant of
 * RequestManager, so its reply arrives on onRequestSuccess2 and is parsed as JSON here rather than
 * by a parser class.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleQuestionCountryData;
import com.telveno.android.model.operation.OverseaModuleQuestionCountryParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.CountryAdapter2;
import com.telveno.android.viewadapter.operation.CataInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍：提问页面
 */

public class OverseaModuleQuestionActivity extends BaseActivity implements
        View.OnClickListener, RequestListener, RequestCallback {

    private ImageView mIvBack;

    private EditText contentEdit;
    private TextView limitText;
    private TextView commitText;

    private RelativeLayout countryLayout;
    private TextView countryText;

    // 选择国家id
    private String countryId;
    /**
     * Starts as the cata_id extra and is replaced on dialog confirm. It is sent with both the
     * terms request and the question.
     */
    private String cataId;

    // 提交的数据
    private String content;

    // 输入内容是否不为空
    private boolean isContentValid = false;

    /**
     * Created once and reused; its content view and both wheels are rebuilt each time
     * showCountryDialog runs.
     */
    private Dialog countryDialog;
    private WheelView cataWheel;
    private WheelView countryWheel;

    /**
     * The pending choice from the wheels. It is applied to cataId and countryId only when confirm
     * is tapped.
     */
    private String selectedCataName;
    private String selectedCataId;
    private String selectedCountryName;
    private String selectedCountryId;

    private OverseaModuleQuestionCountryData countryData;
    /**
     * Starts empty and is replaced only by a non-empty category list from the terms response, so
     * the dialog cannot open until one has arrived.
     */
    private List<OverseaModuleQuestionCountryData.Cata_info> cataInfoList = new ArrayList<>();

    /**
     * The terms reply is parsed and delivered to onRequestSuccess. The value also equals the
     * handler message code used for it.
     */
    private static final int REQUEST_COUNTRY_TERMS = 1; // 获取跨境航淘国家配置选项

    /**
     * The submit reply comes back as a raw string on onRequestSuccess2.
     */
    private static final int REQUEST_SUBMIT_QUESTION = 0; // 提交问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_question);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        // These extras seed both the terms request and the ids submitted if the user never
        // confirms a new choice.
        countryId = getIntent().getStringExtra("country_id");
        cataId = getIntent().getStringExtra("cata_id");
        loadCountryData();
    }

    /**
     * Reached only after onClick has checked that the text is non-empty and a category/country
     * label is shown. The reply arrives on onRequestSuccess2 through RequestCallback.
     */
    private void submitQuestion() {
        // 弹出框
        LoadingDialog.show();
        RequestManager.getInstance().requestForString(REQUEST_SUBMIT_QUESTION, "post", "http://api.example", "overseas/question",
                RequestParameterFactory.getInstance().withQuestion(countryId, content, cataId), this);
    }

    private void loadCountryData() {
        // 弹出框
        LoadingDialog.show();
        // The current cataId and countryId are sent so the server can return the matching terms.
        RequestManager.getInstance().request(REQUEST_COUNTRY_TERMS, "post", "http://api.example", "overseas/question_term", RequestParameterFactory.getInstance().withCataCountry(cataId, countryId), new OverseaModuleQuestionCountryParser(), this);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        commitText.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);

        contentEdit = (EditText) findViewById(R.id.et_content);
        limitText = (TextView) findViewById(R.id.tv_limmit);
        commitText = (TextView) findViewById(R.id.tv_commit);

        countryLayout = (RelativeLayout) findViewById(R.id.rl_layout_country);
        countryText = (TextView) findViewById(R.id.tv_country);


        limitText.setText("0 / 500");

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The counter follows the current length: 12 characters gives "12/500". No cap is
                // applied in this method.
                limitText.setText(s.length() + "/500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit only while the field holds any character, including spaces.
                // onClick trims the text later, before sending it.
                if (s.length() > 0) {
                    isContentValid = true;

                    commitText.setBackgroundColor(Color.parseColor("#33a0ff"));
                } else {
                    isContentValid = false;

                    commitText.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // A tap does nothing while the field is empty. Otherwise it also requires a
                // non-blank category/country label before the text is trimmed and submitted.
                if (isContentValid) {
                        if (TextUtils.isEmpty(countryText.getText().toString().trim())) {
                            ToastUtil.show(this, "请选择问题相关的服务类型和国家");
                        } else {
                            content = contentEdit.getText().toString().trim();
                            submitQuestion();
                        }
                }

                break;
            case R.id.rl_layout_country:
                showCountryDialog();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<OverseaModuleQuestionCountryData.Cata_info> cataList = countryData.getCata_info();
                    if (cataList != null && cataList.size() > 0) {
                        // A null or empty category list leaves the previous cataInfoList in place.
                        cataInfoList = cataList;
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
        LoadingDialog.hide(); // 移除加载数据时的圆形进度条

        switch (requestId) {
            case REQUEST_COUNTRY_TERMS:
                if ("ok".equals(result.getResult_code())) {
                    OverseaModuleQuestionCountryData data = (OverseaModuleQuestionCountryData) result.getData();
                    // A null payload sends no message, so cataInfoList keeps its previous value.
                    if (data != null) {
                        countryData = data;

                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                }

                break;
        }
    }

    /**
     * String callback used only for the submit request. The result is read straight from the JSON
     * body.
     */
    @Override
    public void onRequestSuccess2(int requestId, int responseCode, String response) {
        LoadingDialog.hide(); // 移除加载数据时的圆形进度条

        switch (requestId) {
            case REQUEST_SUBMIT_QUESTION:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when a key is absent, which lands in the
                    // catch that shows the generic failure toast.
                    String resultCode = jsonObject.getString("result_code");
                    String resultMsg = jsonObject.getString("result_msg");

                    // On "ok" the screen shows the server message and closes. Any other code shows
                    // the message and stays open for another try.
                    if ("ok".equals(resultCode)) {
                        ToastUtil.show(this, resultMsg);
                        finish();
                    } else {
                        ToastUtil.show(this, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "提交失败，请稍后重试");
                }
                break;
        }

    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide(); // 移除加载数据时的圆形进度条
    }

    /**
     * Each call inflates a new pair of wheels. They default to the first category and its first
     * country, and the choice becomes cataId and countryId only on confirm.
     */
    private void showCountryDialog() {
        // Guards the get(0) calls below, which need at least one category.
        if (cataInfoList.isEmpty()) {
            ToastUtil.show(this, "暂无可选的服务类型和国家");
            return;
        }
        View contentView = View.inflate(OverseaModuleQuestionActivity.this, R.layout.item_oversea_module_appointment_dailog_set_arrive_time, null);
        if (countryDialog == null) {
            countryDialog = new Dialog(OverseaModuleQuestionActivity.this, R.style.StyleBotoomoutDialog);
        }

        TextView cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView confirmText = (TextView) contentView.findViewById(R.id.tv_commit);
        cataWheel = (WheelView) contentView.findViewById(R.id.arrive_date);
        countryWheel = (WheelView) contentView.findViewById(R.id.arrive_time);
        final CataInfoAdapter adapter = new CataInfoAdapter<>(OverseaModuleQuestionActivity.this, cataInfoList);
        adapter.setTextColor(Color.BLACK);
        adapter.setTextSize(16);
        cataWheel.setViewAdapter(adapter);
        cataWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When the category wheel stops, its entry becomes the selection. The country
                // wheel is rebuilt with that category's countries and reset to index 0, and the
                // selected country follows it. Reading get(0) expects every category to list at
                // least one country.
                selectedCataName = cataInfoList.get(cataWheel.getCurrentItem()).getName();
                selectedCataId = cataInfoList.get(cataWheel.getCurrentItem()).getId();
                setCountryWheel(cataInfoList.get(cataWheel.getCurrentItem()).getCountry_info());
                countryWheel.setCurrentItem(0);
                selectedCountryName = cataInfoList.get(cataWheel.getCurrentItem()).getCountry_info().get(0).getName();
                selectedCountryId = cataInfoList.get(cataWheel.getCurrentItem()).getCountry_info().get(0).getId() + "";
            }
        });
        cataWheel.setVisibleItems(7);
        cataWheel.setCurrentItem(0);

        // 默认选中的服务类型和国家
        selectedCataName = cataInfoList.get(0).getName();
        // These defaults mirror wheel position 0, so confirming without scrolling picks the first
        // category and its first country.
        selectedCataId = cataInfoList.get(0).getId();
        selectedCountryName = cataInfoList.get(0).getCountry_info().get(0).getName();
        selectedCountryId = cataInfoList.get(0).getCountry_info().get(0).getId() + "";
        setCountryWheel(cataInfoList.get(0).getCountry_info());

        // Gives the dialog a full-width, content-height window pinned to the bottom, with the
        // dialog animation style.
        countryDialog.setContentView(contentView);
        Window dialogWindow = countryDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);
        countryDialog.show();

        // 取消
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without touching cataId or countryId.
                countryDialog.dismiss();
            }
        });
        // 确定
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryDialog.dismiss();
                // 显示选择的服务类型和国家

                countryText.setText(selectedCataName + " : " + selectedCountryName);
                // Only this step changes the submitted ids. Example: picking the second category
                // and its third country sends those two ids on the next submit.
                cataId = selectedCataId;
                countryId = selectedCountryId;
            }
        });

    }

    /**
     * Gives the country wheel a new adapter over the given list and updates the selected country
     * whenever a scroll stops.
     */
    private void setCountryWheel(List<OverseaModuleQuestionCountryData.Cata_info.Country_info> countryList) {
        final CountryAdapter2 countryAdapter = new CountryAdapter2<>(OverseaModuleQuestionActivity.this,
                countryList);
        countryAdapter.setTextColor(Color.BLACK);
        countryAdapter.setTextSize(16);
        countryWheel.setViewAdapter(countryAdapter);
        countryWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The bounds check keeps the index within the list this listener was created for.
                if (countryWheel.getCurrentItem() < countryList.size()) {
                    selectedCountryName = countryList.get(countryWheel.getCurrentItem()).getName();
                    selectedCountryId = countryList.get(countryWheel.getCurrentItem()).getId() + "";
                }
            }
        });
        // Shows seven rows, matching the category wheel.
        countryWheel.setVisibleItems(7);
    }

}
