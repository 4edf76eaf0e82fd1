/*
 * Collects an appointment for one project (a name, a phone number, a phone verification code, an
 * arrival slot and optional notes) and posts it to the server. Each required field sets a flag,
 * either through its text watcher or through the time picker's confirm, and updateSubmitState
 * turns those four flags into canSubmit and the commit button colour. Sending a code and
 * submitting both go through RequestManager with this activity as the callback, and the request id
 * tells onRequestSuccess2 and onRequestError which reply has arrived. A successful code request
 * starts a 60-second countdown that blocks new code requests until it ends. A layout listener adds
 * space under the form while the soft keyboard is shown.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.presenter.activity.app.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class OverseaModuleAppointmentActivity extends BaseActivity implements View.OnClickListener,RequestCallback {
	
	private TextView limitText;
	private EditText phoneEdit;
	private TextView commitButton;
	private EditText codeEdit;
	private EditText nameEdit;
	private EditText contentEdit;
	private RelativeLayout timeLayout;
	private TextView sendCodeView;
	private RelativeLayout rootView;
	private LinearLayout contentLayout;
	private ImageView mIvBack;
	private TextView timeText;
	private View bottomView;
	/**
	 * codeSending blocks repeat code requests. It stays true from the tap until the countdown ends
	 * or the request fails or answers something other than "ok".
	 */
	private boolean codeSending = false;
	private CountDownTimer cd;
	/**
	 * Mirrors the four flags below; onClick submits only while this is true.
	 */
	private boolean canSubmit = false;
	private boolean  nameFilled= false;//姓名
	private boolean  phoneFilled= false;//电话
	private boolean  codeFilled= false;//验证码
	/**
	 * Set by the time picker's confirm and never cleared afterwards.
	 */
	private boolean  timeSelected= false;//时间
	/**
	 * selectedDate and selectedTime hold the wheel choices while the picker is open; only confirm
	 * copies them into timeText, and timeText is what gets submitted.
	 */
	private String selectedDate;//时间选择
	private String selectedTime;//时间选择
	/**
	 * Filled by initDates with the next seven days, starting tomorrow.
	 */
	private String[] dateOptions = new String[7];//到达时间---日期
	/**
	 * Six two-hour slots; the time wheel's index maps straight into this array.
	 */
	private String[] timeOptions = { "10:00-12:00", "12:00-14:00",//到达时间---时间
			"14:00-16:00", "16:00-18:00", "18:00-20:00", "20:00-22:00"};
	/**
	 * One dialog is kept and reused, and each opening gives it new content.
	 */
	private  Dialog  timeDialog;
	/**
	 * Sent as a string in the submit request; 0 when the extra is absent.
	 */
	private int projectId;

	/**
	 * Request ids, which RequestManager hands back to the callbacks so the two replies can be told
	 * apart.
	 */
	private static final int REQUEST_SEND_CODE = 0;
	private static final int REQUEST_SUBMIT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oversea_module_appointment);

		projectId = getIntent().getIntExtra("project_id",0);

		initViews();
		initListener();
		initData();
	}

	private void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.root_view);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		sendCodeView = (TextView) findViewById(R.id.tv_code);
		contentEdit = (EditText) findViewById(R.id.et_content);
		limitText = (TextView) findViewById(R.id.tv_limmit);
		timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
		timeText = (TextView) findViewById(R.id.tv_time);
		commitButton = (TextView) findViewById(R.id.tv_commit);
		bottomView = findViewById(R.id.view_bottom);

		limitText.setText("0 / 500");

		// Each of the three required-field watchers sets its flag from whether the text is
		// non-empty and then recomputes the submit state, so clearing a field greys the button
		// again.
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					 nameFilled= true;
				}else {
					nameFilled= false;
				}
				updateSubmitState();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					phoneFilled = true;
				}else {
					phoneFilled = false;
				}
				updateSubmitState();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					codeFilled = true;
				}else {
					codeFilled = false;
				}
				updateSubmitState();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the notes length; for example, 37 characters gives "37/500".
				limitText.setText(s.length()+"/500");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Runs after every layout pass. heightDifference is the part of the root view's height
		// below the visible frame, and a value over 145 is taken to mean the keyboard is shown.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int screenHeight = rootView.getRootView().getHeight();
				int heightDifference = screenHeight - r.bottom;
				if (heightDifference <= 145) {
					//软键盘隐藏时不预留空间
					LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) bottomView.getLayoutParams();
					// Re-laid out only when the space changes: setLayoutParams lays out again and
					// calls this listener again, which otherwise never ends.
					if (layoutParams.bottomMargin != 0) {
						layoutParams.setMargins(0,0,0,0);
						bottomView.setLayoutParams(layoutParams);
					}
				}else {
					//软键盘显示时预留空间
					LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) bottomView.getLayoutParams();
					// Reserves half the display height under bottomView, for example 960 px on a
					// 1920 px display.
					if (layoutParams.bottomMargin != getWindowManager().getDefaultDisplay().getHeight()/2) {
						layoutParams.setMargins(0,0,0,getWindowManager().getDefaultDisplay().getHeight()/2);
						bottomView.setLayoutParams(layoutParams);
					}
				}

			}
		});

	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	private void initData() {
		initDates();

	}



	/**
	 * Sends the trimmed phone text, which onClick has already checked with isValidPhone before
	 * setting codeSending.
	 */
	private void requestPhoneCode(){
		LoadingDialog.show();
		RequestManager requestManager = RequestManager.getInstance();
		RequestParameterFactory paramsBuilder = RequestParameterFactory.getInstance();
		requestManager.request(REQUEST_SEND_CODE, "post", "https://api.restful.shop.example", "user/getphonecode",
				paramsBuilder.withMobileOnly(phoneEdit.getText().toString().trim()),this);
	}

	/**
	 * Sends every field trimmed; the arrival value is timeText's text (the date and slot joined by
	 * a space), and the notes may be empty.
	 */
	private void submitAppointment(){
		LoadingDialog.show();
		RequestManager requestManager = RequestManager.getInstance();
		RequestParameterFactory paramsBuilder = RequestParameterFactory.getInstance();
		requestManager.request(REQUEST_SUBMIT, "post", "https://api.restful.shop.example", "ovsproject/add_appoint",
				paramsBuilder.withProjectAppointment(nameEdit.getText().toString().trim(), ""+projectId, phoneEdit.getText().toString().trim(),
				codeEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), timeText.getText().toString().trim()),this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_code:
				// The number is checked here, before any request; if it passes, the red border a
				// failed check may have set is cleared.
				if(isValidPhone(phoneEdit.getText().toString().trim())){
					phoneEdit.setBackgroundResource(R.drawable.textview_border_gray_1px_no_radios);
					// codeSending makes taps do nothing while a request or countdown is running.
					if(!codeSending) {
						codeSending = true;
						requestPhoneCode();
					}
				}else {
					// A failing number shows a toast and a red border, and no request is sent.
					ToastUtil.show(this,"请输入正确的手机号");
					phoneEdit.setBackgroundResource(R.drawable.textview_border_red_1px_no_radios);
				}
				break;
			case R.id.tv_commit:
				// Taps on the grey button do nothing.
				if(canSubmit){
					submitAppointment();
				}
				break;

			case R.id.rl_time:
				showTimePicker();
				break;

			case R.id.iv_back:
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	public void onRequestStart(int what) {

	}

	@Override
	public void onRequestSuccess2(int what, int responseCode, String result) {
		// The loading dialog is hidden before parsing, so it closes whatever the reply holds.
		LoadingDialog.hide();
		switch (what) {
			case REQUEST_SEND_CODE:
				try {
					JSONObject rootObject = new JSONObject(result);
					String resultCode = rootObject.getString("result_code");

					// Only "ok" keeps codeSending set, and the countdown's onFinish clears it
					// later.
					if("ok".equals(resultCode)){
						startCountDown();
					}else {
						codeSending = false;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that cannot be parsed frees the button, so the user can ask again.
					codeSending = false;
				}
				break;

			case REQUEST_SUBMIT:
				try {
					JSONObject rootObject = new JSONObject(result);
					String resultCode = rootObject.getString("result_code");
					String resultMsg = rootObject.getString("result_msg");

					// result_msg is shown in either case; on success the activity also closes.
					if("ok".equals(resultCode)){
						ToastUtil.show(this, resultMsg);
						finish();
					}else {
						ToastUtil.show(this, resultMsg);
						// The message text itself decides which field gets the red border, so it
						// must match the server's wording exactly; other failures only show the
						// toast.
						if("手机验证码不正确".equals(resultMsg)){
							codeEdit.setBackgroundResource(R.drawable.textview_border_red_1px_no_radios);
						}else if("手机号格式不正确".equals(resultMsg)){
							phoneEdit.setBackgroundResource(R.drawable.textview_border_red_1px_no_radios);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(this, "提交失败");
				}
				break;
		}
	}

	@Override
	public void onRequestError(int what, Throwable error) {
		LoadingDialog.hide();
		// Only a failed code request clears codeSending; after a failed submit the form stays as
		// it was and can be sent again.
		if (what == REQUEST_SEND_CODE) {
			codeSending = false;
		}
	}

	/**
	 * 启动倒计时器
	 */
	private void startCountDown() {
		// Runs 60 s in 1 s ticks, and integer division shows whole seconds; for example, 42,600 ms
		// left shows (42).
		cd = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				sendCodeView.setText("重新获取("+millisUntilFinished / 1000+")");
			}

			@Override
			public void onFinish() {
				// Clearing the flag here is what lets the user request another code.
				codeSending = false;
				sendCodeView.setText("重新获取");
			}
		};
		cd.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from writing to the views after the activity is gone.
		if (cd != null) {
			cd.cancel();
		}
		super.onDestroy();
	}

	private void showTimePicker(){
		// A new content view is inflated on each opening, so both wheels start again at index 0.
		final View  view = View.inflate(this, R.layout.item_oversea_module_appointment_dailog_set_arrive_time, null);
		// 底部view 的弹出框
		if (timeDialog == null) {
			timeDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		}
		TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
		TextView commitView = (TextView) view.findViewById(R.id.tv_commit);
		//1.设置日期
		final WheelView dateView = (WheelView) view.findViewById(R.id.arrive_date);
		ArrayWheelAdapter<String> dateAdapter = new ArrayWheelAdapter<String>(this, dateOptions);
		dateAdapter.setTextColor(Color.BLACK);
		dateAdapter.setTextSize(16);
		dateView.setViewAdapter(dateAdapter);
		dateView.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// The choice is read when scrolling stops, not on each step.
				selectedDate = dateOptions[dateView.getCurrentItem()];
			}
		});
		dateView.setVisibleItems(7);
		dateView.setCurrentItem(0);

		//2.设置时间
		final WheelView timeView = (WheelView) view.findViewById(R.id.arrive_time);
		ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(this, timeOptions);
		timeAdapter.setTextColor(Color.BLACK);
		timeAdapter.setTextSize(16);
		timeView.setViewAdapter(timeAdapter);
		timeView.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				selectedTime = timeOptions[timeView.getCurrentItem()];
			}
		});
		timeView.setVisibleItems(7);
		timeView.setCurrentItem(0);


		// These defaults match the wheels' starting items, so confirming without scrolling picks
		// tomorrow's date and the first slot.
		selectedDate = dateOptions[0];
		selectedTime = timeOptions[0];

		timeDialog.setContentView(view);
		Window window = timeDialog.getWindow();
		// With full width and bottom gravity, the picker sits as a sheet along the lower edge of
		// the screen.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.dialogAnimation); // 添加动画
		timeDialog.show();

		//取消
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves timeText and timeSelected as they were.
				timeDialog.dismiss();
			}
		});

		//确认
		commitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeDialog.dismiss();
				// Writes the date string and a slot such as "10:00-12:00", separated by a space;
				// submitAppointment sends this text.
				timeText.setText(selectedDate+" " +selectedTime);
				timeSelected = true;
				updateSubmitState();
			}
		});
	}


	/**
	 * One day is added before each format, so if today is day D the seven entries run from D+1 to
	 * D+7, and Calendar carries the count across month and year ends.
	 */
	private void initDates(){
		Calendar calendar = Calendar.getInstance();
		for(int i = 0;i<7;i++){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			dateOptions[i] = sdf.format(calendar.getTime());
		}
	}

	/**
	 * All four flags are needed; the notes field plays no part.
	 */
	private void updateSubmitState(){

		if(nameFilled&&phoneFilled&&codeFilled&&timeSelected){
			canSubmit = true;
			commitButton.setBackgroundColor(Color.parseColor("#33a0ff"));
		}else {
			canSubmit = false;
			commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
		}
	}

	/**
	 * Null or empty text is rejected before the regex runs.
	 */
	private boolean isValidPhone(String inputText) {
		if (TextUtils.isEmpty(inputText)) {
			return false;
		} else {
			// matches() needs the whole string to fit. That means 11 characters: a 1, then a digit
			// from 3 to 9, then nine digits.
			String mobileRegex = "[1][3-9]\\d{9}";
			return inputText.matches(mobileRegex);
		}
	}

}
