/*
 * Shows an event booking form and submits it as an activity order. onCreate reads the event from
 * the MyFunctionDetailData extra into fields, then binds the views. TextWatchers copy the name,
 * phone, message and ticket-count views into fields, so submitOrder can read plain fields. The sex
 * choice comes from a bottom wheel dialog, and the address comes from ReceivingAddressListActivity
 * through onActivityResult. Commit checks the form and posts it through RequestManager with this
 * activity as listener; on an "ok" result it opens EventBookSuccessActivity, and when that
 * returns, this screen sets RESULT_OK and finishes.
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
import android.view.View.OnClickListener;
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
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.data.community.MyFunctionDetailData;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.activity.trade.ReceivingAddressListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventBookActivity extends BaseActivity implements OnClickListener, RequestListener {

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to tell the
	 * address picker's reply from the success screen's reply.
	 */
	public static final int REQUEST_ADDRESS = 0;
	public static final int REQUEST_SUCCESS = 1;

	private Dialog sexDialog;
	private TextView sexCancelView;
	private TextView sexCommitView;
	/**
	 * Wheel labels. selectedSex only ever takes a value from this array, so the indexOf lookup in
	 * getSexPickView always finds a valid position.
	 */
	private String[] sexOptions;
	private View sexPickView;
	WheelView sexWheel;
	/**
	 * Set when the wheel stops scrolling, whether the dialog is then confirmed or cancelled;
	 * sexView only changes on confirm.
	 */
	private String selectedSex;
	private TextView sexView;
	private TextView numberView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText messageEdit;
	private String eventTitle, thumbUrl, eventAddress, eventPrice, eventTime;
	// 限定人数
	private int enrollLimit;
	private String activityId;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	/**
	 * Starts at 1 and is kept equal to numberView's text by its TextWatcher; the minus and plus
	 * handlers read it to work out the next value.
	 */
	private int ticketCount = 1;
	/**
	 * fullAddress and addressId come from the address picker and stay null until an address is
	 * chosen. contactName, contactPhone and contactMessage are trimmed copies of the edit texts.
	 */
	private String fullAddress;
	private String addressId;
	private String contactName;
	private String contactPhone;
	private String contactMessage;
	private TextView addressView;
	private StoreDetailData.StoreInfoBean storeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_activity_eventbook);
		initData();
		initUI();
	}

	/**
	 * Runs before initUI, which reads these fields to fill the header. Without the extra, the
	 * event fields stay null and enrollLimit stays 0, which the plus button treats as no cap.
	 */
	private void initData() {
		selectedSex = "先生";
		Intent intent = getIntent();
		MyFunctionDetailData activityInfo = (MyFunctionDetailData) intent.getSerializableExtra("MyFunctionDetailData");
		if (activityInfo != null) {
			eventTitle = activityInfo.getTitle();
			thumbUrl = activityInfo.getThumb();
			eventAddress = activityInfo.getActivity_address();
			eventPrice = activityInfo.getActivity_price();
			eventTime = activityInfo.getActivity_time();
			// enroll_number must be a decimal integer string for parseInt; a value of 0 leaves the
			// count unlimited in the plus handler.
			enrollLimit = Integer.parseInt(activityInfo.getEnroll_number());
			activityId = activityInfo.getId();
		}

		sexOptions = new String[]{"先生", "女士"};

	}

	private void initUI() {
		RelativeLayout back = (RelativeLayout) findViewById(R.id.rl_back);
		ImageView thumView = (ImageView) findViewById(R.id.iv_thum_eventbook);
		TextView nameView = (TextView) findViewById(R.id.tv_event_name_eventbook);
		ImageLoader.getInstance().displayImage(thumbUrl, thumView);
		nameView.setText(eventTitle);
		((TextView) findViewById(R.id.tv_event_address_eventbook)).setText(eventAddress);
		((TextView) findViewById(R.id.tv_price_eventbook)).setText("¥ " + eventPrice + "/人");
		((TextView) findViewById(R.id.tv_event_time_eventbook)).setText(eventTime);

		LinearLayout sexLayout = (LinearLayout) findViewById(R.id.ll_sex_eventbook);
		LinearLayout numberLayout = (LinearLayout) findViewById(R.id.ll_address_eventbook);
		sexView = (TextView) findViewById(R.id.tv_sex_eventbook);
		nameEdit = (EditText) findViewById(R.id.et_name_eventbook);
		phoneEdit = (EditText) findViewById(R.id.et_phone_eventbook);
		messageEdit = (EditText) findViewById(R.id.et_message_eventbook);
		TextView commit = (TextView) findViewById(R.id.tv_commit_eventbook);
		addressView = (TextView) findViewById(R.id.tv_custom_address_eventbook);

		back.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		numberLayout.setOnClickListener(this);
		commit.setOnClickListener(this);

		// Each watcher copies the trimmed text into its field after every edit, so the fields
		// match what is shown when submitOrder reads them.
		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				contactName = nameEdit.getText().toString().trim();
			}
		});
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				contactPhone = phoneEdit.getText().toString().trim();
			}
		});
		messageEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				contactMessage = messageEdit.getText().toString().trim();

			}
		});

		numberView = (TextView) findViewById(R.id.tv_select_num_sku);
		ImageView iv_minus = (ImageView) findViewById(R.id.iv_minus_sku);
		ImageView iv_plus = (ImageView) findViewById(R.id.iv_plus_sku);

		// ticketCount is derived from the displayed text. The buttons below change the count only
		// by calling setText and letting this watcher parse the result.
		numberView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				ticketCount = Integer.parseInt(numberView.getText().toString().trim());
			}
		});
		iv_minus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Floor of 1: at 3 the view shows 2, and at 1 it is rewritten as 1, so the count
				// stays 1.
				if (ticketCount >= 2) {
					numberView.setText(ticketCount - 1 + "");
				} else {
					numberView.setText(ticketCount + "");
				}
				Logger.logError("iv_minus_sku", " "+ ticketCount);
			}
		});

		iv_plus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// An enrollLimit of 0 means no cap. With a limit of 3, a count of 2 becomes 3,
				// while a count of 3 stays 3 and shows the limit toast.
				if (enrollLimit == 0) {
					numberView.setText((ticketCount + 1) + "");
				} else {
					if (ticketCount < enrollLimit) {
						numberView.setText(ticketCount + 1 + "");
					} else {
						numberView.setText(ticketCount + "");
						LoadingDialogUtil.showToast(EventBookActivity.this, "已达到限制名额");
					}
				}
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// One handler serves the form rows, the commit button and the sex dialog's two buttons,
		// which showSexDialog wires to this.
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.ll_sex_eventbook:
				showSexDialog();
				break;
			case R.id.ll_address_eventbook:
				Intent intent = new Intent(this, ReceivingAddressListActivity.class);
				startActivityForResult(intent, REQUEST_ADDRESS);
				break;
			case R.id.tv_sexDialog_cancle:
				sexDialog.dismiss();
				break;
			case R.id.tv_sexDialog_commit:

				// Only confirm copies selectedSex into sexView; cancel leaves the shown value as
				// it was.
				sexView.setText(selectedSex);
				sexDialog.dismiss();
				break;
			case R.id.tv_commit_eventbook:
				// Checks run in this order and stop at the first failure with a toast: name, phone
				// present, phone format, sex shown, address shown. Each check reads the view text,
				// not the mirrored fields.
				if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
					LoadingDialogUtil.showToast(EventBookActivity.this, "姓名不能为空");
					return;
				}
				if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
					LoadingDialogUtil.showToast(EventBookActivity.this, "手机号码不能为空");
					return;
				}
				boolean isValidPhone = isValidPhone(phoneEdit.getText().toString().trim());
				if (!isValidPhone) {
					LoadingDialogUtil.showToast(EventBookActivity.this, "手机号码格式不正确");
					return;
				}
				if (TextUtils.isEmpty(sexView.getText().toString().trim())) {
					LoadingDialogUtil.showToast(EventBookActivity.this, "请选择性别");
					return;
				}
				if (TextUtils.isEmpty(addressView.getText().toString().trim())) {
					LoadingDialogUtil.showToast(EventBookActivity.this, "请选择地址");
					return;
				}

				submitOrder();
				break;
			default:
				break;
		}
	}


	/**
	 * Matches exactly 11 digits starting with 1: 10000000000 passes, while a 10-digit number or
	 * one with a + prefix fails. The pattern is compiled on each call.
	 */
	public static boolean isValidPhone(String phoneNumber) {
		String regExp = "^[1][0-9]\\d{9}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}


	/**
	 * Gathers the mirrored fields into the string parameters of the request. ticketCount is parsed
	 * again from numberView, so the quantity sent is exactly what is displayed.
	 */
	private void submitOrder() {
		// 女士 -> 1, otherwise 2
		final int gender = selectedSex.equals("女士") ? 1 : 2;
		String activity_id = activityId;
		ticketCount = Integer.parseInt(numberView.getText().toString().trim());
		String quantity = String.valueOf(ticketCount);
		String address_id = addressId;
		String contacts = contactName;
		String tel = contactPhone;
		String address = fullAddress;
		String remark = contactMessage;
		String userSex = String.valueOf(gender);
		postOrder(activity_id, quantity, address_id, contacts, tel, address, remark, userSex);
	}


	/**
	 * Request code 0 is passed back to the callbacks below, which do not tell codes apart.
	 * ResultParser turns the response into the Result those callbacks receive.
	 */
	private void postOrder(String activity_id, String quantity, String address_id, String contacts, String tel, String address, String remark, String userSex) {
		RequestManager.getInstance().request(0, "post", "rpcucenter/add_activity_order",
				RequestParameterFactory.getInstance().withActivityJoin(activity_id, quantity,
						address_id, contacts, tel, address, remark, userSex), new ResultParser(), this);
	}


	/**
	 * Builds a new bottom sheet on each open, MATCH_PARENT wide and WRAP_CONTENT high. Its
	 * buttons route to the tv_sexDialog_* cases in onClick.
	 */
	private void showSexDialog() {
		// The view is inflated first so setContentView has it; the button lookups after show
		// search that same view.
		View sexDialogView = getSexPickView();
		sexDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		sexDialog.setContentView(sexDialogView);
		Window dialogWindow = sexDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.dialogAnimation);
		sexDialog.show();
		sexCancelView = (TextView) sexDialogView.findViewById(R.id.tv_sexDialog_cancle);
		sexCommitView = (TextView) sexDialogView.findViewById(R.id.tv_sexDialog_commit);
		sexCancelView.setOnClickListener(this);
		sexCommitView.setOnClickListener(this);
	}


	/**
	 * Inflates a fresh wheel each time and sets it to the current choice. selectedSex is updated
	 * only when scrolling finishes.
	 */
	private View getSexPickView() {
		sexPickView = View.inflate(this, R.layout.dailog_set_sex, null);
		this.sexWheel = ((WheelView) this.sexPickView.findViewById(R.id.sex));
		ArrayWheelAdapter sexAdapter = new ArrayWheelAdapter(this, this.sexOptions);
		sexAdapter.setTextColor(Color.BLACK);
		sexAdapter.setTextSize(16);
		this.sexWheel.setViewAdapter(sexAdapter);
		this.sexWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView view) {
			}

			public void onScrollingFinished(WheelView wheel) {
				// Reads the index once the wheel is at rest, so a fling updates selectedSex only
				// when it stops.
				selectedSex = sexOptions[sexWheel.getCurrentItem()].toString();
			}
		});
		this.sexWheel.setVisibleItems(7);
		// Opens the wheel on the current choice; indexOf cannot return -1, because selectedSex
		// only holds values from sexOptions.
		this.sexWheel.setCurrentItem(Arrays.asList(this.sexOptions).indexOf(selectedSex));
		return sexPickView;
	}

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
		// Hidden first on every path. A null result does nothing more, and a result_code other
		// than "ok" shows the server's result_msg as a toast.
		LoadingDialog.hide();
		if (result != null) {
			Log.d("eventbookActivity", result.getResult_code() + "------" + result.getResult_msg() + "------" + result.getData());
			if ("ok".equals(result.getResult_code())) {
				Intent intent = new Intent(EventBookActivity.this, EventBookSuccessActivity.class);
				intent.putExtra(EventBookSuccessActivity.EXTRA_ACTIVITY_ID, activityId);
				// Started for a result so that its return, under REQUEST_SUCCESS, closes this form
				// too.
				startActivityForResult(intent, REQUEST_SUCCESS);
			} else {
				LoadingDialogUtil.showToast(EventBookActivity.this, result.getResult_msg());
			}
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
		LoadingDialogUtil.showToast(EventBookActivity.this, "网络错误，请稍后重试");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hides the loading dialog whenever the screen stops, even if a request is still running
		// and no callback has hidden it yet.
		LoadingDialog.hide();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. For REQUEST_ADDRESS, null data changes nothing; for
		// REQUEST_SUCCESS, this form finishes with RESULT_OK however the success screen closed.
		switch (requestCode) {
			case REQUEST_ADDRESS:
				handleAddressResult(data);
				break;
			case REQUEST_SUCCESS:
				Intent resultIntent = new Intent(this, MyFunctionDetailActivity.class);
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
		}
	}



	/**
	 * Joins province, city, district and street with no separator, so "A", "B", "C" and "1 Main
	 * St" give "ABC1 Main St". The same string is shown and later sent as address, with addressId
	 * sent alongside.
	 */
	public void handleAddressResult(Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			ReciverAddressBean info = (ReciverAddressBean) bundle.getSerializable("addressInfo");
			if (info != null) {
				String address = info.getReceiver_address();
				String city = info.getReceiver_city_name();
				String province = info.getReceiver_province_name();
				String district = info.getReceiver_district_name();
				addressId = info.getAddress_id();
				addressView.setText(province + city + district + address);
				fullAddress = province + city + district + address;
			}
		}
	}
}
