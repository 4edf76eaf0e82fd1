/*
 * Lets a member sign up for an event. initData reads the event from the launching Intent and
 * builds the picker options, and initUI shows the event and wires up the form. Text watchers,
 * wheel listeners and dialog buttons write the current choices into shared fields. The submit
 * click checks the form and posts the enrolment with this activity as the RequestListener. An "ok"
 * reply sends an empty Handler message, which opens a success dialog whose button closes the
 * screen.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberEventDetailData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 活动页面
 */
public class MemberEventEnrolActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    /**
     * Gender code sent for "先生" and for any value that is neither "先生" nor "女士"; "女士" sends 1
     * instead.
     */
    private static final int DEFAULT_SEX_CODE = 2;
    private TextView tvSex;
    private EditText etName;
    private EditText etPhone;
    private EditText etMessage;
    /**
     * Filled in initData as {"先生", "女士"}; the sex wheel's index maps straight into this array.
     */
    private String[] sexOptions;
    private String eventThumb;
    private String eventAddress;
    private Dialog successDialog;
    private TextView successCommitView;
    private TextView brandStoreView;
    private TextView customNameView;
    private TextView customSexView;
    private TextView infoView;
    private String[] timeOptions;
    /**
     * Event time from the detail data; shown on the arrive-time label and passed to the success
     * dialog as its date text.
     */
    private String eventTime;
    private Dialog sexDialog;
    private TextView sexCancelView;
    private TextView sexCommitView;
    private View sexPickView;
    private WheelView sexWheel;
    /**
     * Starts as sexOptions[0] after initData and changes only when the sex dialog is confirmed, so
     * a submit without picking sends the "先生" code.
     */
    private String selectedSex;
    private String pendingDate;
    /**
     * Name, phone and message stay null until their text watcher first fires, then hold the
     * trimmed text after every edit.
     */
    private String customName;
    private String customPhone;
    private String customMessage;
    private Dialog arriveDialog;
    private TextView arriveCancelView;
    private TextView arriveCommitView;
    private View arriveTimeLayout;
    private WheelView arriveDateWheel;
    private WheelView arriveTimeWheel;
    /**
     * Date and time choices default to index 0 of their option arrays and follow the wheels when a
     * scroll finishes.
     */
    private String selectedDate;
    private String selectedTime;
    private String eventTitle;
    private String eventId;
    private TextView arriveTimeLabel;
    private String brand_name;
    private String product_id;
    private String store_address;
    private String store_name;
    private String store_thumb;

    //预约成功弹窗
    private Handler handler = new Handler() {
        // Ignores the message contents and shows the success dialog from the current field values,
        // unless the screen is finishing.
        @Override
        public void handleMessage(Message msg) {
            // Because this Handler is created while the activity is built on the main thread,
            // handleMessage runs on the main looper and may touch views.
            super.handleMessage(msg);
            if (!isFinishing()) {
                showBookSuccessDialog(customName, selectedSex, eventTime);
            }

        }
    };
    /**
     * Seven arrival dates, filled by fillDateOptions from initData before index 0 is read as the
     * default date.
     */
    private String[] dateOptions = new String[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initUI, because initUI reads eventThumb, eventTitle,
        // eventAddress and eventTime, which initData sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_eventbook);
        //初始化数据
        initData();
        //初始化UI
        initUI();
    }

    //预约提交成功弹窗
    private void showBookSuccessDialog(final String customName, final String selectedSex, String selectedDate) {
        // The layout is inflated on its own, so its child views are looked up on this view rather
        // than on the activity.
        View view = View.inflate(this, R.layout.dailog_book_store_sucess, null);
        successDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        // Touching outside does not close the dialog; the only way out shown here is the commit
        // button, which onClick handles by dismissing it and finishing.
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setContentView(view);

        Window dialogWindow = successDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);
        // The child views are looked up and filled after show(); they belong to the inflated view,
        // so the text set here appears in the visible dialog.
        successDialog.show();

        brandStoreView = (TextView) view.findViewById(R.id.tv_brand_store_book_sucess);
        customSexView = (TextView) view.findViewById(R.id.tv_custom_sex_book_sucess);
        infoView = (TextView) view.findViewById(R.id.tv_info_book_sucess);
        brandStoreView.setText(eventTitle);


        customNameView = (TextView) view.findViewById(R.id.tv_custom_name_book_sucess);
        successCommitView = (TextView) view.findViewById(R.id.tv_commit_book_sucess);
        customNameView.setText(customName);
        customNameView.setTextColor(getResources().getColor(R.color.textview_select));

        customSexView.setText(selectedSex);
        customSexView.setTextColor(getResources().getColor(R.color.textview_select));
        // The selectedDate parameter is filled from eventTime by the handler, so the message
        // quotes the event time and the event address.
        infoView.setText("       你预约的" + selectedDate +
                "到达" + eventAddress +
                "已经提交成！" +
                "店内工作人员会尽快与你取得联系，请保持电话畅通。");
        successCommitView.setTextColor(getResources().getColor(R.color.textview_select));
        // Routes the button to onClick under tv_commit_book_sucess, which dismisses this dialog
        // and then finishes the activity.
        successCommitView.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Precondition: the Intent must carry a Bundle under "bundle" holding a
        // MemberEventDetailData under "eventDetailData"; if either is missing, a
        // NullPointerException follows.
        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra("bundle");
        MemberEventDetailData eventDetailData = (MemberEventDetailData) bundle.getSerializable("eventDetailData");

        eventId = eventDetailData.getId();
        eventThumb = eventDetailData.getThumb();
        eventTitle = eventDetailData.getTitle();
        eventAddress = eventDetailData.getActivity_address();
        eventTime = eventDetailData.getActivity_time();

        // Must run before selectedDate reads dateOptions[0]; until then every entry is null.
        fillDateOptions();
        sexOptions = new String[]{"先生", "女士"};
        timeOptions = new String[]{"10:00-12:00", "12:00-14:00", "14:00-16:00",
                "16:00-18:00", "18:00-20:00", "20:00-22:00"};

        selectedDate = dateOptions[0];
        selectedSex = sexOptions[0];
        selectedTime = timeOptions[0];
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // The close button, the sex row and the submit button all share this activity's onClick,
        // which tells them apart by view id.
        ImageView iv_close_activity = (ImageView) findViewById(R.id.iv_close_eventbook);
        ImageView iv_store_thum = (ImageView) findViewById(R.id.iv_store_thum_eventbook);
        TextView tv_store_name = (TextView) findViewById(R.id.tv_store_name_eventbook);
        // The image loader fetches eventThumb in the background and sets it on the view when
        // ready.
        ImageLoader.getInstance().displayImage(eventThumb, iv_store_thum);
        tv_store_name.setText(eventTitle);

        TextView tv_store_address = (TextView) findViewById(R.id.tv_store_address_eventbook);
        tv_store_address.setText(eventAddress);

        arriveTimeLabel = (TextView) findViewById(R.id.tv_arrive_time_eventbook);
        arriveTimeLabel.setText(eventTime);

        LinearLayout ll_sex = (LinearLayout) findViewById(R.id.ll_sex_eventbook);

        tvSex = (TextView) findViewById(R.id.tv_sex_eventbook);
        etName = (EditText) findViewById(R.id.et_name_eventbook);
        etPhone = (EditText) findViewById(R.id.et_phone_eventbook);
        etMessage = (EditText) findViewById(R.id.et_message_eventbook);
        TextView tv_commit = (TextView) findViewById(R.id.tv_commit_eventbook);

        iv_close_activity.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than using s, but both are the same text; the
                // trimmed value is what is submitted.
                customName = etName.getText().toString().trim();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps customPhone in step with the box; submit checks the box text directly but
                // sends this field.
                customPhone = etPhone.getText().toString().trim();
            }
        });
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The message is recorded on every edit; the phone is checked on submit.
                customMessage = etMessage.getText().toString().trim();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // A single switch serves the form and the dialog buttons, so every id handled here must be
        // unique across the form and dialog layouts.
        switch (v.getId()) {
            case R.id.iv_close_eventbook:
                finish();
                break;
            case R.id.tv_commit_book_sucess:
                successDialog.dismiss();
                finish();
                break;
            case R.id.tv_commit_eventbook:
                //点击提交预约
                //判断是否输入数据

                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    // Checks stop at the first failure: empty phone, then empty name, then phone
                    // format, then empty sex text, each with its own toast.
                    LoadingDialogUtil.showToast(this, "手机号码不能为空");

                } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(this, "姓名不能为空");

                } else if (!isValidPhone(etPhone.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(this, "手机号码格式不正确");

                } else if (TextUtils.isEmpty(tvSex.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(this, "请选择性别");
                } else {
                    // Name and phone come from the fields the text watchers keep in step with the
                    // inputs; message can still be null here if the message box was never edited.
                    // The token is null when none is
                    // stored under "mtoken".
                    postEventEnrol(eventId, PrefUtil.getString(FifthAveApplication.getInstance(), "mtoken", null),
                            customName,customPhone,customMessage,String.valueOf(
                            selectedSex.equals("先生")?DEFAULT_SEX_CODE:selectedSex.equals("女士")?1:DEFAULT_SEX_CODE
                    ));
                }
                break;
            // Only the cancel button of the arrival dialog is handled here; that dialog is built
            // by showArriveTimeDialog.
            case R.id.tv_arriveDialog_cancle:
                //点到店时间弹窗的取消
                arriveDialog.dismiss();
                break;
            case R.id.ll_sex_eventbook:
                //点击选择性别
                showSexDialog();
                break;
            case R.id.tv_sexDialog_cancle:
                //选择性别弹窗的取消
                sexDialog.dismiss();
                break;
            case R.id.tv_sexDialog_commit:
                //选择性别弹窗的确定
                selectedSex = sexOptions[sexWheel.getCurrentItem()];
                tvSex.setText(selectedSex);
                sexDialog.dismiss();
                break;

        }
    }

    /**
     * 提交预约
     */
    private void postEventEnrol(String activity_id, String m_token, String name, String phone, String message, String gender) {
        // Request code 0 is passed through to onRequestStart, onRequestSuccess and onRequestError
        // on this activity.
        RequestManager requestManager = RequestManager.getInstance();
        // The factory packs the six values into form parameters; the token and message may be null
        // at this point.
        RequestParams activityRegistration = RequestParameterFactory.getInstance().withActivityRegistration(activity_id, m_token, name, phone, message, gender);
        requestManager.request(0, "post", ApiEndpoints.MemberAddEnroll, activityRegistration, new ResultParser(), this);
    }


    /**
     * 验证手机号码
     */
    public static boolean isValidPhone(String phone) {
        // Matches exactly eleven digits starting with 1: the "1", one [0-9], then nine \d. For
        // example "13812345678" passes, while "+8613812345678" and "1381234567" fail.
        String pattern = "^[1][0-9]\\d{9}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    private void formatArriveDate() {
        String arriveDateStr = pendingDate;

        // Parses the wheel's date text back from the pattern used by fillDateOptions and writes it
        // with slashes; the two patterns must stay in step.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");//初始格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");//需要转换的格式
        String date = null;
        try {
            Date dte = sdf1.parse(selectedDate);
            date = sdf.format(dte);
        } catch (ParseException e) {
            // If parsing fails, date stays null and only a stack trace is printed.
            e.printStackTrace();
        }

        // Same mapping as the submit path: "先生" gives 2, "女士" gives 1, and anything else falls
        // back to DEFAULT_SEX_CODE.
        int gender = selectedSex.equals("先生") ? DEFAULT_SEX_CODE : selectedSex.equals("女士") ? 1 : DEFAULT_SEX_CODE;
        String time = selectedTime;
        String name = customName;
        String phone = customPhone;
        String message = customMessage;
        String token = PrefUtil.getString(FifthAveApplication.getInstance(), "mtoken", null);
    }

    //提交到店预约
    private void postEventEnrolDetailed(String goodId, String mToken, String date, String time,
                                        String name, String phone, String message, String sex, String gender) {
        // Posts to the GoodBooking endpoint with request code 0, so its reply reaches the same
        // callbacks as the enrolment; an "ok" result also opens the success dialog.
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams activityRegistration = RequestParameterFactory.getInstance().withBookingDetails(goodId, mToken, date, time, name, phone, message, sex, gender);
        requestManager.request(0, "post", ApiEndpoints.GoodBooking, activityRegistration, new ResultParser(), this);
    }

    /**
     * 展示到店时间的视图
     */
    private void showArriveTimeDialog() {
        // A new view and new wheels are built on each call, so the wheels start at index 0 and do
        // not show the last choice.
        View arriveTimeView = createArriveTimeView();
        arriveDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        arriveDialog.setContentView(arriveTimeView);

        Window dialogWindow = arriveDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Full-width and pinned to the bottom, with the same window animation as the other
        // dialogs.
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);

        arriveDialog.show();

        arriveCancelView = (TextView) arriveTimeView.findViewById(R.id.tv_arriveDialog_cancle);
        arriveCommitView = (TextView) arriveTimeView.findViewById(R.id.tv_arriveDialog_commit);

        // Cancel is handled in onClick by dismissing arriveDialog; that field must point to this
        // dialog before the button can be tapped.
        arriveCancelView.setOnClickListener(this);
        arriveCommitView.setOnClickListener(this);
    }


    /**
     * 到店时间
     */
    private View createArriveTimeView() {
        arriveTimeLayout = View.inflate(this, R.layout.dailog_set_arrive_time, null);
        arriveDateWheel = (WheelView) arriveTimeLayout.findViewById(R.id.arrive_date);
        // This adapter holds the date strings; the wheel index maps straight into dateOptions.
        ArrayWheelAdapter<String> arriveTimeAdapter = new ArrayWheelAdapter<String>(this, dateOptions);
        arriveTimeAdapter.setTextColor(Color.BLACK);
        arriveTimeAdapter.setTextSize(16);
        arriveDateWheel.setViewAdapter(arriveTimeAdapter);
        arriveDateWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reads the wheel only when scrolling finishes, so a date the user stops on
                // mid-fling is picked up once the wheel settles.
                selectedDate = dateOptions[arriveDateWheel.getCurrentItem()];
            }
        });
        arriveDateWheel.setVisibleItems(7);
        arriveDateWheel.setCurrentItem(0);

        arriveTimeWheel = (WheelView) arriveTimeLayout.findViewById(R.id.arrive_time);
        ArrayWheelAdapter<String> arriveDateAdapter = new ArrayWheelAdapter<String>(this, timeOptions);
        arriveDateAdapter.setTextColor(Color.BLACK);
        arriveDateAdapter.setTextSize(16);
        arriveTimeWheel.setViewAdapter(arriveDateAdapter);
        arriveTimeWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Maps the time wheel's index into timeOptions, for example index 2 gives
                // "14:00-16:00".
                selectedTime = timeOptions[arriveTimeWheel.getCurrentItem()];
            }
        });
        arriveTimeWheel.setVisibleItems(7);
        arriveTimeWheel.setCurrentItem(0);
        return arriveTimeLayout;
    }

    /**
     * 展示选择性别的视图
     */
    private void showSexDialog() {
        // Builds a new picker on each call; the wheel starts at "先生" even if "女士" was confirmed
        // before.
        View sexPickView = getSexPickView();
        sexDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        sexDialog.setContentView(sexPickView);

        Window dialogWindow = sexDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);

        sexDialog.show();

        sexCancelView = (TextView) sexPickView.findViewById(R.id.tv_sexDialog_cancle);
        sexCommitView = (TextView) sexPickView.findViewById(R.id.tv_sexDialog_commit);

        sexCancelView.setOnClickListener(this);
        sexCommitView.setOnClickListener(this);
    }

    /**
     * 选择性别
     */
    private View getSexPickView() {
        sexPickView = View.inflate(this, R.layout.dailog_set_sex, null);
        sexWheel = (WheelView) sexPickView.findViewById(R.id.sex);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, sexOptions);
        adapter.setTextColor(Color.BLACK);
        adapter.setTextSize(16);
        sexWheel.setViewAdapter(adapter);
        // Nothing happens on scroll; the confirm branch of onClick reads
        // sexWheel.getCurrentItem().
        sexWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The selection is read from the wheel only when the dialog is confirmed.
            }
        });
        sexWheel.setVisibleItems(7);
        sexWheel.setCurrentItem(0);
        return sexPickView;
    }

    /**
     * 填充到店日期的数据
     */
    private void fillDateOptions() {
        // One Calendar is advanced in place, so each loop step builds on the last.
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < 7; i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            // The day is added before formatting, so entry 0 is tomorrow and entry 6 is seven days
            // ahead; today is not offered.
            calendar.add(Calendar.DATE, 1);
            dateOptions[i] = simpleDateFormat.format(calendar.getTime());
            // Each date is also printed to standard output as it is made.
            System.out.println(simpleDateFormat.format(calendar.getTime()));
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Shows the shared loading dialog at the start of any request; the success, error and
        // onStop paths each hide it.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> data) {
        LoadingDialog.hide();
        Result<?> result = data;
        // A null result only hides the loader, with no toast and no dialog.
        if (data != null) {

            Log.d("eventbookActivity", result.getResult_code() + "------" + result.getResult_msg() + "------" + result.getData());

            // Both branches show the server's message; success also opens the success dialog.
            if ("ok".equals(result.getResult_code())) {
                LoadingDialogUtil.showToast(this, result.getResult_msg());
                // The dialog is opened from the message queue rather than directly, and
                // handleMessage skips it if the activity is already finishing.
                handler.sendEmptyMessage(0);
            } else {
                LoadingDialogUtil.showToast(this, result.getResult_msg());
            }
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Errors hide the loading dialog and tell the user the request failed.
        LoadingDialog.hide();
        LoadingDialogUtil.showToast(this, "网络连接失败，请稍后重试");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog when the screen stops, so it does not stay up while a request
        // is still running.
        LoadingDialog.hide();
    }
}
