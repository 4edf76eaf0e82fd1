/*
 * Collects a store booking from the user and posts it to the booking endpoint. Store details come
 * from the launching intent. The user picks a date, a time slot and a form of address from bottom
 * wheel dialogs, and types a name, a phone number and an optional remark. Wheel scrolls and text
 * watchers keep the selected* and customer* fields current, and the submit click checks the
 * visible fields before submitBooking converts and packs those fields for RequestManager. The
 * activity is its own request listener, and a reply with result code "ok" goes through the handler
 * to a centred success dialog whose button closes the screen.
 */
package com.telveno.android.presenter.activity.book;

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
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 预约
 */
public class StoreBookActivity extends BaseActivity implements
		View.OnClickListener, RequestListener {

	private WheelView dateWheel;
	private WheelView timeWheel;

	/**
	 * Seven date labels in the pattern yyyy年MM月dd日, filled by fillDateOptions during initData
	 * before any wheel reads them; index 0 is tomorrow.
	 */
	private String[] dateOptions = new String[7];
	private String[] timeSlots;
	private TextView arriveCancelView;
	private TextView arriveCommitView;
	private View arriveTimeDialogView;

	private LinearLayout ll_arrive_time_storebook;
	private LinearLayout ll_sex_storebook;
    private EditText messageEdit;
    private TextView arriveTimeView;
	private TextView tv_commit_book_sucess;
	private Dialog arriveTimeDialog;
	/**
	 * Current wheel choices. They change as soon as a scroll finishes, before the user confirms,
	 * so the cancel branches in onClick copy the shown text back into them.
	 */
	private String selectedDate;
	private String selectedTime;
	private Dialog sexDialog;
	private TextView sexCancelView;
	private TextView sexCommitView;
	private View sexPickView;
	private WheelView sexWheel;
	private String[] sexOptions;
	/**
	 * Always one of sexOptions; submitBooking maps this value, not the visible label, to the sex
	 * code.
	 */
	private String selectedSex;
	private StoreDetailData.StoreInfoBean storeInfo;
	private TextView successCustomNameView;
	private TextView successCustomSexView;
	private TextView successInfoView;
	private TextView successBrandStoreView;
	private TextView successCommitView;
	private Dialog successDialog;
	private EditText et_phone;
	private EditText et_name;
	private TextView tv_sex_storebook;
    /**
     * Sent when selectedSex matches neither option; it equals the code used for 先生.
     */
    private static final int DEFAULT_SEX_CODE = 2;
    /**
     * Trimmed copies of the name, phone and remark fields, kept by the text watchers in initUI;
     * each stays null until its field is first edited.
     */
    private String customerName;
    private String customerPhone;
    private String customerMessage;


    /**
     * Shows the success dialog when any message arrives, unless the screen is finishing; the
     * message contents are ignored. The handler is built with the activity, so it runs on that
     * thread, and it reads the name, sex and date fields at that moment.
     */
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (!isFinishing()) {
				showSuccessDialog(customerName, selectedSex, selectedDate);
			}
		}
	};

	/**
	 * Builds a new dialog from a fresh layout on each call and stores it in successDialog so the
	 * tv_commit_book_sucess click can dismiss it; touches outside are ignored, so that button is
	 * the way out.
	 */
	private void showSuccessDialog(String name, String sex, String arriveTime) {
		View sucessView = View.inflate(this,
				R.layout.dailog_book_store_sucess, null);
		successDialog = new Dialog(this, R.style.StyleBotoomoutDialog);

		successDialog.setCanceledOnTouchOutside(false);
		successDialog.setContentView(sucessView);

		// 自定义Dialog布局设置
		Window window = successDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);

        window.setWindowAnimations(R.style.dialogAnimation);
		successDialog.show();

		successBrandStoreView = (TextView) sucessView
				.findViewById(R.id.tv_brand_store_book_sucess);
		successCustomSexView = (TextView) sucessView
				.findViewById(R.id.tv_custom_sex_book_sucess);
		successInfoView = (TextView) sucessView
				.findViewById(R.id.tv_info_book_sucess);

		// Brand and store names were read in initData and are joined as "brand/store".
		successBrandStoreView.setText(brand_name + "/" + store_name);

		successCustomNameView = (TextView) sucessView
				.findViewById(R.id.tv_custom_name_book_sucess);
		successCommitView = (TextView) sucessView
				.findViewById(R.id.tv_commit_book_sucess);

		successCustomNameView.setText(name);
		successCustomNameView.setTextColor(getResources().getColor(
				R.color.textview_select));
		successCustomSexView.setText(sex);
		successCustomSexView.setTextColor(getResources().getColor(
				R.color.textview_select));
		// arriveTime receives only selectedDate from the handler, so the chosen time slot is not
		// part of this text.
		successInfoView.setText("       你预约的" + arriveTime + "到达"
				+ store_name + "已经提交成！店内工作人员会尽快与你取得联系，请保持电话畅通。");
		successCommitView.setTextColor(getResources().getColor(
				R.color.textview_select));

		// That click reaches onClick, which dismisses this dialog and finishes the activity.
		successCommitView.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_activity_storebook);

		// initData must run first, because initUI writes the store fields and the default date and
		// time into the views.
		initData();
		initUI();
	}

    private String storeId;
    private String product_id;
    private String store_address;
    private String store_name;
    private String store_thumb;
    private String brand_name;

    /**
     * The launching intent must carry a bundle extra "bundle" holding a StoreDetailData under
     * "storeDetailData"; otherwise the chained calls below hit null.
     */
    private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		StoreDetailData data = (StoreDetailData) bundle
				.getSerializable("storeDetailData");
		storeInfo = data.getStore_info();
		storeId = storeInfo.getStore_id();
		store_thumb = storeInfo.getStore_thumb();
		brand_name = storeInfo.getBrand_name();
		store_name = storeInfo.getTitle();
		store_address = storeInfo.getAddress();

		fillDateOptions();
		sexOptions = new String[] { "先生", "女士" };
		timeSlots = new String[] { "10:00-12:00", "12:00-14:00", "14:00-16:00",
				"16:00-18:00", "18:00-20:00", "20:00-22:00" };
		// Defaults are tomorrow, the first slot and 先生, so the time field is filled before any
		// dialog opens and the wheels have a starting index.
		selectedDate = dateOptions[0];
		selectedSex = sexOptions[0];
		selectedTime = timeSlots[0];

	}

    private void initUI() {
        ImageView iv_close_storebook = (ImageView) findViewById(R.id.iv_close_storebook);
        ImageView iv_store_thum_storebook = (ImageView) findViewById(R.id.iv_store_thum_storebook);
        TextView tv_store_name_storebook = (TextView) findViewById(R.id.tv_store_name_storebook);
        // 设置门店图片/名称
        ImageLoader.getInstance().displayImage(store_thumb,
                iv_store_thum_storebook);
        tv_store_name_storebook.setText(store_name);
        ((TextView) findViewById(R.id.tv_store_address_storebook))
                .setText(store_address);

        // 到店时间
        ll_arrive_time_storebook = (LinearLayout) findViewById(R.id.ll_arrive_time_storebook);
        // 到店时间显示
        arriveTimeView = (TextView) findViewById(R.id.tv_arrive_time_storebook);
        // 性别
        ll_sex_storebook = (LinearLayout) findViewById(R.id.ll_sex_storebook);
        tv_sex_storebook = (TextView) findViewById(R.id.tv_sex_storebook);
        // 姓名
        et_name = (EditText) findViewById(R.id.et_name_storebook);
        // 手机
        et_phone = (EditText) findViewById(R.id.et_phone_storebook);
        // 留言
        messageEdit = (EditText) findViewById(R.id.et_message_storebook);
		tv_commit_book_sucess = (TextView) findViewById(R.id.tv_commit_storebook);

		iv_close_storebook.setOnClickListener(this);
		ll_arrive_time_storebook.setOnClickListener(this);
		ll_sex_storebook.setOnClickListener(this);
		tv_commit_book_sucess.setOnClickListener(this);
		
		// Two spaces here but one on confirm; the cancel branch splits on any run of whitespace,
		// so it reads either form back, e.g. "<date>  10:00-12:00" gives [date, "10:00-12:00"].
		arriveTimeView.setText(selectedDate + "  " + selectedTime);
		
		et_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps customerName equal to the trimmed field text after every edit;
				// submitBooking sends this copy, while onClick checks the EditText directly.
				customerName = et_name.getText()
						.toString().trim();
			}

		});
		
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same pattern for the phone number; the format check in onClick runs on the
				// EditText text, which trims to the same value.
				customerPhone = et_phone.getText()
						.toString().trim();
			}

		});
		
		messageEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The remark is stored on every edit; the phone number is checked on submit.
				customerMessage = messageEdit.getText().toString().trim();
			}
		});
	}


    /**
     * 处理各按钮的点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_storebook:
                // Checks run in this order and only the first failing one shows a toast; the
                // format check comes after both emptiness checks, so an empty phone gets the
                // "empty" message rather than the format one.
                if (TextUtils.isEmpty(arriveTimeView.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(StoreBookActivity.this,
                            "请选择到店时间");
                } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(StoreBookActivity.this,
                            "手机号码不能为空");
                } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(StoreBookActivity.this,
                            "姓名不能为空");
                } else if (!isValidPhone(et_phone.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(StoreBookActivity.this,
                            "手机号码格式不正确");
                } else if (TextUtils.isEmpty(tv_sex_storebook.getText()
                        .toString().trim())) {
                    LoadingDialogUtil.showToast(StoreBookActivity.this,
                            "请选择性别");
                } else {
                    submitBooking();
                }
                break;

            case R.id.iv_close_storebook:
                finish();
                break;

            case R.id.ll_arrive_time_storebook:
                showArriveTimeDialog();
                break;

            case R.id.ll_sex_storebook:
                showSexDialog();
                break;
            case R.id.tv_commit_book_sucess:
                successDialog.dismiss();
                finish();
                break;

            // Cancel leaves the field as it was, and puts back the date and time it shows.
            case R.id.tv_arriveDialog_cancle:
                // Neither the date labels nor the time slots contain whitespace, so the split
                // yields exactly two parts, date then slot.
                String[] shownTime = arriveTimeView.getText().toString().trim().split("\\s+");
                selectedDate = shownTime[0];
                selectedTime = shownTime[1];
                arriveTimeDialog.dismiss();
                break;
            // Copies the wheel choice into the visible field.
            case R.id.tv_arriveDialog_commit:
                arriveTimeView.setText(selectedDate + " " + selectedTime);
                arriveTimeDialog.dismiss();
                break;

            case R.id.tv_sexDialog_cancle:
                // With an empty label there is nothing to restore, and selectedSex keeps whatever
                // the wheel last scrolled to.
                if (tv_sex_storebook.length() > 0) {
                    selectedSex = tv_sex_storebook.getText().toString();
                }
                sexDialog.dismiss();
                break;

            case R.id.tv_sexDialog_commit:
                tv_sex_storebook.setText(selectedSex);
                sexDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 判断输入手机号是否为正确的格式
     */
    public static boolean isValidPhone(String src) {
		// Matches the whole string: exactly 11 digits, the first being 1. "13912345678" passes;
		// "1391234567" (10 digits), "23912345678" and "+8613912345678" fail.
		Pattern p = Pattern.compile("^[1][0-9]\\d{9}$");
		Matcher m = p.matcher(src);
		return m.matches();
	}

    /**
     * 填充需要提交的数据
     */
    private void submitBooking() {
		// reserve_type is always sent as an empty string.
		String id = storeId;
		String reserve_type = "";
		// 日期
		String time = selectedDate ;
		// Parses the date label back with the same pattern fillDateOptions used and rewrites it
		// with slashes, so yyyy年MM月dd日 becomes yyyy/MM/dd. On ParseException the stack trace is
		// printed and client_time stays null, and it is passed on as it is.
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		String client_time = null;
		try {
			client_time = format.format(f.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 时间
		String book_time = selectedTime;
		String name = customerName;
		String mobile =customerPhone;
		String message = customerMessage;
		// 性别(1：女 2：先生)
		String sex = selectedSex;
		// The token is read from preferences under "mtoken" and is null when none is stored.
		String token = PrefUtil.getString(FifthAveApplication.getInstance(),
				"mtoken", null);
        // Mapping: "女士" gives 1, "先生" gives 2, anything else gives DEFAULT_SEX_CODE (2);
        // String.valueOf below sends it as "1" or "2".
        int sexcode = 2;
		if (sex.equals("先生")) {
			sexcode = 2;
		} else if (sex.equals("女士")) {
			sexcode = 1;
		} else {
            sexcode = DEFAULT_SEX_CODE;
		}

        sendBookRequest(id, reserve_type, client_time, book_time, name, mobile, message, token, String.valueOf(sexcode));

	}

    private void sendBookRequest(String id, String reserve_type, String client_time, String book_time, String name, String mobile, String message, String token, String sexcode) {
        RequestManager requestManager = RequestManager.getInstance();
        // Request code 0 is what the listener callbacks receive, though none of them branch on it.
        // The reply is parsed by ResultParser and handed back to this activity's onRequest*
        // methods.
        RequestParams params = RequestParameterFactory.getInstance().withBookingDetails(id, reserve_type, client_time, book_time, name, mobile, message, token, sexcode);
        requestManager.request(0, "post", ApiEndpoints.GoodBooking, params, new ResultParser(), this);
    }

    /**
     * 显示设置预约时间的对话框
     */
    private void showArriveTimeDialog() {
		// A new view and dialog are made on every open, replacing the previous field values; the
		// dialog fills the width at the bottom of the screen.
		View arriveTimeView = createArriveTimeView();
		arriveTimeDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		arriveTimeDialog.setContentView(arriveTimeView);

		// 自定义Dialog布局设置
		Window window = arriveTimeDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		
		
		window.setWindowAnimations(R.style.dialogAnimation);
		arriveTimeDialog.show();
		// The buttons are looked up from the new view each time, and their clicks go to the
		// tv_arriveDialog_cancle and tv_arriveDialog_commit branches of onClick.
		arriveCancelView = (TextView) arriveTimeView
				.findViewById(R.id.tv_arriveDialog_cancle);
		arriveCommitView = (TextView) arriveTimeView
				.findViewById(R.id.tv_arriveDialog_commit);

		arriveCancelView.setOnClickListener(this);
		arriveCommitView.setOnClickListener(this);
	}

    /**
     * 创建到达时间View
     */
    private View createArriveTimeView() {
		// A new view and wheels are built each time the dialog opens, and they start at the current
		// selection. selectedDate and selectedTime change when a scroll finishes on the new wheel.
		arriveTimeDialogView = View.inflate(this,
				R.layout.dailog_set_arrive_time, null);
		// 选择日期
		dateWheel = (WheelView) arriveTimeDialogView
				.findViewById(R.id.arrive_date);
		// The adapter shows dateOptions in order, so a wheel index maps straight to an array index
		// in the scroll listener.
		ArrayWheelAdapter<String> dateAdapter = new ArrayWheelAdapter<String>(
				this, dateOptions);
		dateAdapter.setTextColor(Color.BLACK);
		dateAdapter.setTextSize(16);
		dateWheel.setViewAdapter(dateAdapter);
		dateWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				selectedDate = dateOptions[dateWheel.getCurrentItem()];
			}
		});
		// Seven visible rows match the seven dates; the time and sex wheels use the same count
		// with fewer entries.
		dateWheel.setVisibleItems(7);
		// Opens on the current selection, found by its position in dateOptions, so reopening shows
		// the last confirmed or restored date.
		dateWheel.setCurrentItem(Arrays.asList(dateOptions).indexOf(selectedDate));

		// 选择时间
		timeWheel = (WheelView) arriveTimeDialogView
				.findViewById(R.id.arrive_time);
		ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(
				this, timeSlots);
		timeAdapter.setTextColor(Color.BLACK);
		timeAdapter.setTextSize(16);
		timeWheel.setViewAdapter(timeAdapter);
		timeWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				selectedTime = timeSlots[timeWheel.getCurrentItem()];
			}
		});

		timeWheel.setVisibleItems(7);
		// Same lookup for the time slot; selectedTime only ever holds a timeSlots entry or one
		// read back from the field that was filled from them.
		timeWheel.setCurrentItem(Arrays.asList(timeSlots).indexOf(selectedTime));

		return arriveTimeDialogView;
	}

    /**
     * 显示设置性别的对话框
     */
    private void showSexDialog() {
		// Mirrors showArriveTimeDialog: a fresh view and dialog each time, full width at the
		// bottom, with cancel and commit handled in onClick.
		View sexView = getSexPickView();
		sexDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		sexDialog.setContentView(sexView);

		// 自定义Dialog布局设置
		Window window = sexDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);

        window.setWindowAnimations(R.style.dialogAnimation);
		sexDialog.show();
		sexCancelView = (TextView) sexView.findViewById(R.id.tv_sexDialog_cancle);
		sexCommitView = (TextView) sexView.findViewById(R.id.tv_sexDialog_commit);

        sexCancelView.setOnClickListener(this);
		sexCommitView.setOnClickListener(this);
	}

    /**
     * 获取性别选择滚轮View
     */
    private View getSexPickView() {
		sexPickView = View.inflate(this, R.layout.dailog_set_sex, null);

		sexWheel = (WheelView) sexPickView.findViewById(R.id.sex);

		ArrayWheelAdapter<String> sexAdapter = new ArrayWheelAdapter<String>(
				this, sexOptions);
		sexAdapter.setTextColor(Color.BLACK);
		sexAdapter.setTextSize(16);
        sexWheel.setViewAdapter(sexAdapter);
		sexWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				// Index 0 gives "先生" and index 1 gives "女士", the two strings submitBooking maps to
				// codes.
				selectedSex = sexOptions[sexWheel.getCurrentItem()];
			}
		});
		sexWheel.setVisibleItems(7);
		// Opens on the current selectedSex, which is 先生 until the user changes it.
		sexWheel.setCurrentItem(Arrays.asList(sexOptions).indexOf(selectedSex));
		return sexPickView;
	}

    /**
     * 填充日期滚轮的数据（从明天起的7天）
     */
    private void fillDateOptions() {
		// The calendar starts at the current moment and each pass adds one day before formatting,
		// so the entries run from tomorrow to seven days ahead, with Calendar carrying across
		// month and year ends. Each label is also printed to standard output.
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < 7; i++) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			c.add(Calendar.DATE, 1);
			dateOptions[i] = sdf.format(c.getTime());
			System.out.println(sdf.format(c.getTime()));
		}
	}

    @Override
    public void onRequestStart(int requestCode) {
        // The loading indicator shown here is hidden again in onRequestSuccess, onRequestError and
        // onStop.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        LoadingDialog.hide();
        if (result != null) {
            Log.d("StoreBookActivity", result.getResult_code() + "------" + result.getResult_msg() + "------" + result.getData());
            // Only result code "ok" counts as success. The dialog is shown through the handler's
            // message rather than directly, and the message carries nothing. Other codes show the
            // server's result_msg as a toast, and a null result only hides the loading indicator.
            if ("ok".equals(result.getResult_code())) {
                handler.sendEmptyMessage(0);
            } else {
                LoadingDialogUtil.showToast(this, result.getResult_msg());
            }
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable e) {
        // On a failed request only the loading indicator is hidden, and the user sees no message.
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        // Hiding here keeps the loading indicator from staying up while the activity is not
        // visible, even if no callback has arrived yet.
        super.onStop();
        LoadingDialog.hide();
    }
}
