/*
 * Collects a new delivery address and submits it. The receiver, phone, zipcode and detail fields
 * each have a clear icon. The region row opens a bottom dialog of three linked wheels (province,
 * city, district), driven by the region data and selected* fields inherited from
 * BaseAddressActivity. Committing the dialog copies the selected ids into the committed fields,
 * labels the row and posts a zipcode lookup whose reply fills the zipcode field. Save validates
 * the form and passes it, with the committed ids, to OrderSettlement.editAddressInfo; a
 * request-code 0 reply of "ok" closes the screen.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.component.wheelview.OnWheelChangedListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.trade.OrderSettlement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加地址页面Activity
 */
public class AddAddressActivity extends BaseAddressActivity implements TextWatcher, View.OnClickListener, RequestCallback, OnWheelChangedListener {

	private TextView saveText;
	private EditText receiverEdit;
	private EditText phoneEdit;
	private EditText zipcodeEdit;
	private EditText detailEdit;
	private ImageView deleteReceiverIcon;
	private ImageView deletePhoneIcon;
	private ImageView deleteZipcodeIcon;
	private ImageView deleteDetailIcon;
	private RelativeLayout backLayout;
	private RelativeLayout selectAddressLayout;
	private TextView selectAddressText;

	private TextView cancelText;
	private TextView commitText;
	/**
	 * A new Dialog replaces this each time the picker opens. The cancel branch in onClick
	 * dismisses it, and it is always set by then because the cancel view exists only inside it.
	 */
	private Dialog dialog;
	private String regionText;
	/**
	 * These hold a snapshot of the picker's ids, taken only when its commit button is tapped, so
	 * scrolling and then cancelling leaves them unchanged. All three stay null until the first
	 * commit, and they are what submitAddress sends.
	 */
	private String committedProvinceId;
	private String committedCityId;
	private String committedDistrictId;

	/** 是否设置默认地址 */
	private boolean isDefaultAddress = false;
	private ToggleButton defaultToggle;

	/**
	 * Tags the zipcode request so its reply takes this branch of onRequestSuccess2, separate from
	 * the save reply's 0 branch.
	 */
	private static final int REQUEST_CODE = 1;

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_add_address);
		initUI();

	}

	private void initUI() {
		saveText = (TextView) findViewById(R.id.tv_save_add_address);
		receiverEdit = (EditText) findViewById(R.id.et_receiver_address_add);
		phoneEdit = (EditText) findViewById(R.id.et_phone_address_add);
		zipcodeEdit = (EditText) findViewById(R.id.et_zipcode_address_add);
		detailEdit = (EditText) findViewById(R.id.et_detail_address_add);
		deleteReceiverIcon = (ImageView) findViewById(R.id.iv_delete_receiver);
		deletePhoneIcon = (ImageView) findViewById(R.id.iv_delete_phone);
		deleteZipcodeIcon = (ImageView) findViewById(R.id.iv_delete_zipcode);
		deleteDetailIcon = (ImageView) findViewById(R.id.iv_delete_detail);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		selectAddressLayout = (RelativeLayout) findViewById(R.id.rl_address_add_address);
		selectAddressText = (TextView) findViewById(R.id.tv_select_address_add);
		defaultToggle = (ToggleButton) findViewById(R.id.mTogBtn);

		selectAddressLayout.setOnClickListener(this);
		saveText.setOnClickListener(this);
		deleteReceiverIcon.setOnClickListener(this);
		deletePhoneIcon.setOnClickListener(this);
		deleteZipcodeIcon.setOnClickListener(this);
		deleteDetailIcon.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		detailEdit.addTextChangedListener(this);

		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(deletePhoneIcon, 25 , 25, 25, 25);
		ViewUtil.expandTouchArea(deleteZipcodeIcon, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(deleteReceiverIcon, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(deleteDetailIcon, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

		/** 设为默认地址开关监听 */
		defaultToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) { // 设置为默认地址
					isDefaultAddress = true;
				} else {
					isDefaultAddress = false;
				}

			}
		});
	}


	/**
	 * The checks run in a fixed order and only the first failing one shows a toast, so nothing is
	 * sent until all of them pass. Only the region text is trimmed, so a name made only of spaces
	 * passes the empty check. A name shorter than two chars fails: "李" has length 1 and gets the
	 * "收货人姓名不合格" toast, while "李明" passes.
	 */
	private void submitAddress() {
		OrderSettlement settlement = new OrderSettlement(this);

		String receiver = receiverEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String detail = detailEdit.getText().toString();
		String zipcode = zipcodeEdit.getText().toString();
        String region = selectAddressText.getText().toString().trim();

        String provinceId = committedProvinceId;
        String cityId = committedCityId;
        String districtId = committedDistrictId;

        // The combined message appears only when receiver, phone and detail are all empty. If any
        // one is filled, the per-field checks below report the first missing one.
        if (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(detail)) {
            LoadingDialogUtil.showToast(this, "请输入收货地址信息");
        } else if (TextUtils.isEmpty(receiver) || receiver.equals("")) {
            LoadingDialogUtil.showToast(this, "请输入收货人姓名");
        } else if (receiver.toCharArray().length < 2) {
            LoadingDialogUtil.showToast(this, "收货人姓名不合格");
        } else if (TextUtils.isEmpty(phone) || phone.equals("")) {
            LoadingDialogUtil.showToast(this, "请输入收货人手机号");
        } else if (TextUtils.isEmpty(detail) || detail.equals("")) {
            LoadingDialogUtil.showToast(this, "请输入详细收货地址");
        } else if (region.equals("省、市、区".trim())) {
            LoadingDialogUtil.showToast(this, "请输入收货地址所在地");
        } else if (TextUtils.isEmpty(zipcode)) {
            LoadingDialogUtil.showToast(this, "请输入收货地址邮编");
        } else {
            // The three ids are the ones saved when the picker was last committed, matching the label.
            settlement.editAddressInfo(isDefaultAddress, null, receiver, detail, phone, zipcode, provinceId, cityId, districtId);
        }

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_selectAddressDialog_cancle:
				dialog.dismiss();
				break;

			case R.id.rl_back:
			finish();
			break;

			case R.id.tv_save_add_address:
			submitAddress();
			break;

			case R.id.iv_delete_receiver:
			receiverEdit.setText("");
			break;

			case R.id.iv_delete_phone:
			phoneEdit.setText("");
			break;

			case R.id.iv_delete_zipcode:
			zipcodeEdit.setText("");
			break;

			case R.id.iv_delete_detail:
			detailEdit.setText("");
			break;

			case R.id.rl_address_add_address:
			showSelectAddressDialog();
			break;
			default:
			break;
		}

	}

	/**
	 * 展示选择地址的对话框
	 */
	private void showSelectAddressDialog() {
		View contentView = createAddressSelectView();
		dialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		window.setWindowAnimations(R.style.dialogAnimation);
		dialog.show();

		cancelText = (TextView) contentView.findViewById(R.id.tv_selectAddressDialog_cancle);
		commitText = (TextView) contentView.findViewById(R.id.tv_selectAddressDialog_commit);
		cancelText.setOnClickListener(this);
		commitText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The commit labels the row with the names and copies the ids for submitAddress.
				// It then closes the dialog and starts the zipcode lookup for the committed
				// district.
				selectAddressText.setFocusable(true);
				selectAddressText.setText(selectedProvince + "," + selectedCity
						+ "," + selectedDistrict);
				committedProvinceId = selectedProvinceId;
				committedCityId = selectedCityId;
				committedDistrictId = selectedDistrictId;
				dialog.dismiss();
				// If the chosen city has no district ids, selectedDistrictId is "" and the lookup
				// sends that empty id.
				requestZipcode();
			}
		});
	}

	/** 请求邮政编码网络请求 */
	private void requestZipcode() {
		LoadingDialog.show();
		RequestManager.getInstance().requestText(REQUEST_CODE, "post",
				"rpcshop/zipcode", RequestParameterFactory.getInstance()
						.withReceiverDistrict(selectedDistrictId), this);
	}

	/**
	 * 创建选取地址的View
	 */
	private View createAddressSelectView() {
		// Inflates the picker, hooks every wheel to onChanged and fills the province wheel from
		// the region data. It then cascades the city and district lists, so all selected* fields
		// match the current wheel positions even if the user commits without scrolling.
		View contentView = View.inflate(this, R.layout.dailog_select_address,
				null);
		provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
		cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
		districtWheel = (WheelView) contentView.findViewById(R.id.id_district);

		// 添加change事件
		provinceWheel.addChangingListener(this);
		// 添加change事件
		cityWheel.addChangingListener(this);
		// 添加change事件
		districtWheel.addChangingListener(this);

		// 加载数据
		loadRegionData();

		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(
				AddAddressActivity.this, provinceNames));
		// 设置可见条目数量
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCities();
		updateDistricts();
		return contentView;
	}

	/**
	 * A province move rebuilds the cities, and through them the districts; a city move rebuilds
	 * the districts; a district move only updates the district name and id. Example: with the
	 * district wheel at index 2, the name is districtNamesByCity[selectedCity][2] and the id is
	 * districtIdsByCity[selectedCityId][2]. Names are keyed by city name and ids by city id.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel && districtNamesByCity.get(selectedCity) != null) {
			// 当前的区名
			selectedDistrict = districtNamesByCity.get(selectedCity)[newValue];
			// 当前区的预编码
			selectedDistrictId = districtIdsByCity.get(selectedCityId)[newValue];
		}
	}

	/**
	 * 根据当前的市名称，更新相应的区名称列表
	 */
	private void updateDistricts() {
		// Takes the city from the city wheel's index, then refills the district wheel, resets it
		// to its first item and records that district. A province with no city list gives "" for
		// both the city name and the city id.
		int currentItem = cityWheel.getCurrentItem();
		String[] cityNames = cityNamesByProvince.get(selectedProvince);
		String[] cityIds = cityIdsByProvince.get(selectedProvince);
		selectedCity = cityNames != null ? cityNames[currentItem] : "";
		// 当前的城市预编码
		selectedCityId = cityIds != null ? cityIds[currentItem] : "";
		String[] areas = districtNamesByCity.get(selectedCity);

		// A one-item "" array keeps the wheel non-empty and keeps index 0 valid for the read
		// below.
		if (areas == null) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(
				AddAddressActivity.this, areas));
		districtWheel.setCurrentItem(0);

		int currentItem2 = districtWheel.getCurrentItem();
		// 区名
		selectedDistrict = areas[currentItem2];
		// 区的预编码
		String[] areaIds = districtIdsByCity.get(selectedCityId);
		selectedDistrictId = areaIds != null ? areaIds[currentItem2] : "";
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {

		// provinceNames and provinceIds are parallel arrays, so one index gives both the name and
		// the id. The city wheel is reset to item 0 before the districts are recomputed. A
		// province without cities shows one blank entry, and updateDistricts then sets empty city
		// and district values.
		int currentItem = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[currentItem];
		// 省份的省份预编码
		selectedProvinceId = provinceIds[currentItem];
		String[] cities = cityNamesByProvince.get(selectedProvince);

		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(
				AddAddressActivity.this, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {


	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();

	}

	/**
	 * Hides the loading dialog for every reply, then routes by request code. JSON parse errors are
	 * only printed, and the screen stays as it was.
	 */
	@Override
	public void onRequestSuccess2(int requestCode, int statusCode, String response) {
		LoadingDialog.hide();
		switch (requestCode) {
			// Save reply: a result_code of "ok" closes the screen; any other code shows a generic
			// input-error toast.
			case 0:
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					String resultCode = json.getString("result_code");
					if (resultCode.equals("ok")) {
						finish();
					} else {
						LoadingDialogUtil.showToast(this, "输入有误，请检查输入信息");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

			// Zipcode reply: on "ok" the string in data replaces the zipcode field; otherwise
			// result_msg is shown. result_msg is read before the code test, so a reply without it
			// goes to the catch and the field is left unchanged.
			case REQUEST_CODE:
				try {
					JSONObject json = new JSONObject(response);
					String resultCode = json.getString("result_code");
					String resultMessage = json.getString("result_msg");

					if ("ok".equals(resultCode)) {
						String zipcode = json.getString("data");
						zipcodeEdit.setText(zipcode);
					} else {
						LoadingDialogUtil.showToast(this, resultMessage);
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}


				break;
			default:
				break;
		}
	}

	/**
	 * Only hides the loading dialog. A failed request leaves the fields as they were and shows no
	 * message.
	 */
	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LoadingDialog.hide();
	}
}
