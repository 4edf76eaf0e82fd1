/*
 * Edits one saved receiving address and submits it. initData fills the form from the
 * ReciverAddressBean extra and keeps its region ids. The region row opens a bottom dialog whose
 * three linked wheels read the tables from BaseAddressActivity. Committing the dialog writes the
 * chosen names to the region text, copies the wheel ids once any wheel has moved, and posts the
 * district id to the zipcode endpoint. saveAddress validates the form and hands it to
 * OrderSettlement.editAddressInfo. Replies arrive in onRequestSuccess2, where request code 0 is
 * handled as the save result and REQUEST_CODE_ADDRESS as the zip code reply.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.component.wheelview.OnWheelChangedListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.data.trade.OrderSettlement;
import com.telveno.android.presenter.activity.trade.ReceivingAddressListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑地址界面
 * 
 */
public class EditAddressActivity extends BaseAddressActivity implements View.OnClickListener, RequestCallback, OnWheelChangedListener {
	private WheelView provinceWheel, cityWheel, districtWheel;
	private EditText receiverEdit, phoneEdit, emailEdit, detailEdit;
	private TextView regionText, cancelText, commitText, saveText;
	private RelativeLayout backLayout, regionLayout;
	/**
	 * Tags the zip code request so onRequestSuccess2 can tell its reply from the code-0 branch.
	 */
	private static final int REQUEST_CODE_ADDRESS = 1;
	/**
	 * 选择地区 dialog
	 */
	private Dialog selectDialog;
	/**
	 * These hold region ids taken from the passed bean. They are replaced by the wheel ids only
	 * when a region is committed with regionChanged set.
	 */
	String receiver_district, receiver_province, receiver_city;
	private ToggleButton defaultToggle;
	
	/**
	 * Mirrors the toggle through its listener; the listener is set in initUI before initData calls
	 * setChecked, so the bean's default flag reaches this field.
	 */
	private boolean isDefault = false;
	private String address_id;

	/**
	 * Read from the "UserCenter" extra; it chooses which screen the result intent names after a
	 * successful save.
	 */
	private boolean fromUserCenter;
	
	/**
	 * 普通删除按钮
	 */
	private ImageView clearReceiverIcon;
	private ImageView clearPhoneIcon;
	private ImageView clearEmailIcon;
	private ImageView clearDetailIcon;
	/**
	 * 判断地区是否有改变
	 */
	boolean regionChanged = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_change_address);
		initUI();
		initData();
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		receiverEdit = (EditText) findViewById(R.id.et_receiver_address_change);
		phoneEdit = (EditText) findViewById(R.id.et_phone_address_change);
		emailEdit = (EditText) findViewById(R.id.et_email_address_change);
		detailEdit = (EditText) findViewById(R.id.et_detail_address_change);
		regionText = (TextView) findViewById(R.id.tv_select_address_change);
		regionLayout = (RelativeLayout) findViewById(R.id.rl_select_address);
		saveText = (TextView) findViewById(R.id.tv_save_change_address);
		defaultToggle = (ToggleButton) findViewById(R.id.mTogBtn_default_change_address_oc);
		
		clearReceiverIcon = (ImageView) findViewById(R.id.iv_delete_receiver_change);
		clearPhoneIcon = (ImageView) findViewById(R.id.iv_delete_phone_change);
		clearEmailIcon = (ImageView) findViewById(R.id.iv_delete_email_change);
		clearDetailIcon = (ImageView) findViewById(R.id.iv_delete_detail_change);
		
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);

		clearReceiverIcon.setOnClickListener(this);
		clearPhoneIcon.setOnClickListener(this);
		clearDetailIcon.setOnClickListener(this);
		clearEmailIcon.setOnClickListener(this);
		saveText.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		bindClearButton(receiverEdit, clearReceiverIcon);
		bindClearButton(phoneEdit, clearPhoneIcon);
		bindClearButton(emailEdit, clearEmailIcon);
		bindClearButton(detailEdit, clearDetailIcon);
		
		
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(clearReceiverIcon, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(clearPhoneIcon, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(clearEmailIcon, 25, 25, 25, 25);
		ViewUtil.expandTouchArea(clearDetailIcon, 25, 25, 25, 25);
		
		defaultToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					isDefault = true;
				} else {
					isDefault = false;
				}
			}
		});
	}

	/**
	 * 绑定普通的删除按钮
	 */
	private void bindClearButton(EditText edit, final ImageView icon){
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon is visible only while its field has focus.
				if(hasFocus)
					icon.setVisibility(View.VISIBLE);
				else if(!hasFocus){
					icon.setVisibility(View.GONE);
				}
			}
		});
	}
	private void initData(){
		
		/**
		 * 获得传过来的bundle对象
		 */
		Bundle bundle = getIntent().getExtras();
		// Requires extras holding a ReciverAddressBean under the key "ReciverAddressBean"; without
		// them this line throws.
		ReciverAddressBean bean = (ReciverAddressBean) bundle.getSerializable("ReciverAddressBean");
		
		address_id = bean.getAddress_id();
		
		receiver_province = bean.getReceiver_province();
		receiver_city = bean.getReceiver_city();
		receiver_district = bean.getReceiver_district();
		
		receiverEdit.setText(bean.getReceiver_name());
		phoneEdit.setText(bean.getMobile_phone());
		// The email field is filled from the bean's zip code and is later sent as the email
		// argument.
		emailEdit.setText(bean.getZipcode());
		detailEdit.setText(bean.getReceiver_address());
		// Only a default flag of exactly "1" checks the toggle.
		defaultToggle.setChecked("1".equals(bean.getDefaultX()));
		fromUserCenter = bundle.getBoolean("UserCenter");
		// Uses the same comma-joined format that the dialog commit writes.
		regionText.setText(bean.getReceiver_province_name() + "," + bean.getReceiver_city_name() + "," + bean.getReceiver_district_name());

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_selectAddressDialog_cancle:// 点击选区dialog取消按钮
			selectDialog.dismiss();
			break;
		case R.id.tv_save_change_address:// 保存编辑的地址
			saveAddress();
			break;
		case R.id.iv_delete_receiver_change:// 清空收货人
			receiverEdit.setText("");
			break;
		case R.id.iv_delete_phone_change:// 清空收货人电话
			phoneEdit.setText("");
			break;
		case R.id.rl_select_address:// 选择地区
			showRegionDialog();
			break;
		case R.id.iv_delete_email_change:// email清空
			emailEdit.setText("");
			break;
		case R.id.iv_delete_detail_change:// 收货人详细地址清空
			detailEdit.setText("");
			break;
		default:
			break;
		}
	}
	private void saveAddress(){
		OrderSettlement orderSettlement = new OrderSettlement(this);
		String receiver = receiverEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String detail = detailEdit.getText().toString();
		String email = emailEdit.getText().toString();
		String address = regionText.getText().toString().trim();
		
		// Checks run in the order receiver, phone, detail, region, zip field, and the first one
		// that fails shows its toast and nothing is sent. Values are not trimmed, so a field of
		// only spaces passes.
		if (!TextUtils.isEmpty(receiver) && !receiver.equals("")) {
			if (!TextUtils.isEmpty(phone) && !phone.equals("")) {
				if (!TextUtils.isEmpty(detail) && !detail.equals("")) {
					// The literal placeholder text counts as no region chosen.
					if (address.equals("省、市、区".trim())) {
						LoadingDialogUtil.showToast(this, "请输入收货地址所在地");
					}
					else if (TextUtils.isEmpty(email)) {
							LoadingDialogUtil.showToast(this, "请输入收货地址邮编");
						}
					else {
						// 提交编辑地址的数据
						orderSettlement.editAddressInfo(isDefault, address_id,
								receiver, detail, phone, email,
								receiver_province, receiver_city,
								receiver_district);
					}

				} else {
					LoadingDialogUtil.showToast(this, "请填写收货人详细地址");
				}
			} else {
				LoadingDialogUtil.showToast(this, "请填写收货人电话");
			}

		} else {
			LoadingDialogUtil.showToast(this, "请填写收货人姓名");
		}
	}
	/**
	 * 显示选择地区Dialog
	 */
	private void showRegionDialog() {
		// Each opening builds a new view and dialog, and createRegionView parses the region XML
		// again every time.
		View selectRegionView = createRegionView();
		selectDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		selectDialog.setContentView(selectRegionView);
		Window dialogWindow = selectDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.dialogAnimation);

		selectDialog.show();
		// Cancel is wired to this activity's onClick, whose cancel case dismisses selectDialog.
		cancelText = (TextView) selectRegionView.findViewById(R.id.tv_selectAddressDialog_cancle);
		commitText = (TextView) selectRegionView.findViewById(R.id.tv_selectAddressDialog_commit);

		// 点击取消,隐藏dialog
		cancelText.setOnClickListener(this);
		commitText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The shown names always come from the wheels, but the receiver ids change only
				// when regionChanged is set.
				regionText.setText(selectedProvince + "," + selectedCity + "," + selectedDistrict);
				if (regionChanged) {
					receiver_province = selectedProvinceId;
					receiver_city = selectedCityId;
					receiver_district = selectedDistrictId;
				}
				selectDialog.dismiss();
				// The zip lookup uses selectedDistrictId from the wheels, whether or not the ids
				// were copied.
				fetchZipCode();

			}
		});

	}

	/**
	 * 获得当前区(县)的邮政编码
	 */
	private void fetchZipCode() {

		// The dialog is shown here, and the reply handlers hide it.
		LoadingDialog.show();

		RequestManager.getInstance().requestText(REQUEST_CODE_ADDRESS, "post",
				"rpcshop/zipcode",
				RequestParameterFactory.getInstance().withReceiverDistrict(selectedDistrictId), this);
	}

	/**
	 * 创建城市选择View
	 */
	private View createRegionView() {
		View layout = View.inflate(this, R.layout.dailog_select_address, null);

		// 新建 选择省,市,区(县)轮滚
		provinceWheel = (WheelView) layout.findViewById(R.id.id_province);
		cityWheel = (WheelView) layout.findViewById(R.id.id_city);
		districtWheel = (WheelView) layout.findViewById(R.id.id_district);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);

		// Must run before provinceNames is read below; a later opening puts the same keys again,
		// replacing the earlier arrays.
		this.loadRegionData();

		// 初始化省
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		// Each wheel shows seven rows. refreshCities below already ends by calling
		// refreshDistricts, so the second call recomputes the same district selection.
		districtWheel.setVisibleItems(7);
		// 初始化城市
		refreshCities();
		// 初始化区(县)
		refreshDistricts();
		return layout;
	}

	
	@Override
	public void onRequestStart(int tag) {
		LoadingDialog.show();
	}
	
	@Override
	public void onRequestSuccess2(int requestCode, int statusCode, String result){
		// The loading dialog is hidden first for every request code, including codes that no
		// branch handles.
		LoadingDialog.hide();
		switch (requestCode) {
		case 0:
			if (result != null) {
				try {

					JSONObject json = new JSONObject(result);
					String result_code = json.getString("result_code");
					if (result_code.equals("ok")) {
						
						// 若是从用户中心进入, 则返回用户中心,否则返回收货地址列表
						if (fromUserCenter) {
							// Both branches return result code 99; only the class named in the
							// intent differs.
							setResult(99, new Intent(EditAddressActivity.this,AddressManagerActivity.class));
						} else {
							setResult(99, new Intent(EditAddressActivity.this, ReceivingAddressListActivity.class));
						}
						finish();
					} else {
						// A non-ok reply keeps the screen open with a toast.
						LoadingDialogUtil.showToast(this, "输入有误，请检查");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			LoadingDialogUtil.hideLoading(EditAddressActivity.this);

			break;
		case REQUEST_CODE_ADDRESS:
			try {
				JSONObject json = new JSONObject(result);
				String result_code = json.getString("result_code");
				String result_msg = json.getString("result_msg");
				// A non-ok reply shows result_msg and leaves the zip field as it was.
				if (!"ok".equals(result_code)) {
					LoadingDialogUtil.showToast(EditAddressActivity.this, result_msg);
					break;
				}
				// The data field is read as a string and replaces whatever the user typed in the
				// zip field.
				String zipCode = json.getString("data");
				// 设置邮政编码
				emailEdit.setText(zipCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			
			break;
		default:
			break;
		}
	}

	

	@Override
	public void onRequestError(int tag, Throwable error) {
		LoadingDialog.hide();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Hides the dialog when the screen stops, so it does not stay up over another activity.
		LoadingDialog.hide();
	}
	@Override
	public void onChanged(final WheelView wheel, int oldValue, int newValue) {
		// Any wheel movement sets the flag, including the province and city wheels, and nothing
		// resets it; after the first move, every later commit copies the wheel ids.
		regionChanged = true;
		if (wheel == provinceWheel) {
			refreshCities();
		} else if (wheel == cityWheel) {
			refreshDistricts();
		} else if (wheel == districtWheel && districtNamesByCity.get(selectedCity) != null) {
			// Names are looked up by city name and ids by city id, both at the new wheel position,
			// which relies on the two arrays being parallel.
			selectedDistrict = districtNamesByCity.get(selectedCity)[newValue];
			selectedDistrictId = districtIdsByCity.get(selectedCityId)[newValue];
		}
	}

	/**
	 * 根据当前选中省,刷新城市显示
	 */
	private void refreshCities() {
		// Example: moving the province wheel to index 2 selects provinceNames[2] and
		// provinceIds[2], resets the city wheel to its first row, and then refreshes the districts
		// for that first city.
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[pCurrent];
		selectedProvinceId = provinceIds[pCurrent];
		String[] cities = cityNamesByProvince.get(selectedProvince);
		if (cities == null) {
			// A single blank row keeps the wheel non-empty when the province has no city entry.
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		cityWheel.setCurrentItem(0);
		refreshDistricts();
	}

	/**
	 * 根据当前选中的 省,市 刷新区县数据
	 */
	private void refreshDistricts() {

		int cCurrent = cityWheel.getCurrentItem();
		String[] cityNames = cityNamesByProvince.get(selectedProvince);
		String[] cityIds = cityIdsByProvince.get(selectedProvince);
		// With no city table for the province, the city name and id both become "".
		selectedCity = cityNames != null ? cityNames[cCurrent] : "";
		selectedCityId = cityIds != null ? cityIds[cCurrent] : "";

		String[] districts = districtNamesByCity.get(selectedCity);
		if (districts == null) {
			districts = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
		// dCurrent is read back right after this reset to the first row, so the first district and
		// its id become the selection.
		districtWheel.setCurrentItem(0);
		
		int dCurrent = districtWheel.getCurrentItem();
		selectedDistrict = districts[dCurrent];
		String[] districtIds = districtIdsByCity.get(selectedCityId);
		// With no id array for the city id, the district id becomes "", and fetchZipCode would
		// then send that value.
		selectedDistrictId = districtIds != null ? districtIds[dCurrent] : "";

	}

}
