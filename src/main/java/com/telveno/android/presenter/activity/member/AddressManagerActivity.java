/*
 * Shows the saved delivery addresses. loadAddresses runs from onCreate, again from every onStart,
 * and from the retry text. It picks the list or the no-connection layout by network state, posts
 * the list request with the stored token and reads the user-center flag from the intent. The
 * request-code 1 reply is parsed into ReciverAddressBean items and a new AddressAdapter is set on
 * the list, while an empty list shows the no-address layout. Both add buttons open
 * AddAddressActivity for a result, and result code 99 triggers a reload.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.member.AddressInfo;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.viewadapter.member.AddressAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理地址页面 Activity
 *
 */
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, RequestCallback {


	private RelativeLayout backLayout;
	private TextView addAddressManagerText;
	private ListView addressListView;
	/**
	 * Null until the first reply that parses. Each successful parse swaps in a new list rather
	 * than adding to the old one.
	 */
	private List<ReciverAddressBean> addressBeans = null;
	private AddressInfo addressInfo;
	private TextView addAddressText;
	private TextView connectionText;

	/**
	 * Passed as the request code when opening AddAddressActivity. onActivityResult switches on the
	 * result code, not on this value.
	 */
	public static final int REQUEST_CODE_ADD_ADDRESS = 1;
	private RelativeLayout noAddressLayout;
	private RelativeLayout noConnectionLayout;
	private ArrayList<AddressInfo> addressInfoList = new ArrayList<AddressInfo>();
	private List<AddressInfo.AddressListEntity> address_list;
	
	private TextView footerText;
	
	/**
	 * Read from the intent's USER_CENTER_BUNDLE on each loadAddresses call. When true, back sets
	 * result 10001 before finishing.
	 */
	private boolean fromUserCenter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView, and throws
		// otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.member_activity_address_manager);
		// initUI and initEmptyViews must run before loadAddresses, because the network check
		// changes the visibility of the list and both empty layouts.
		initUI();
		initEmptyViews();
		loadAddresses();
	}

	private void initEmptyViews() {
		noAddressLayout = (RelativeLayout) findViewById(R.id.layout_no_address);
		addAddressText = (TextView) findViewById(R.id.tv_add_address);
		noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
		connectionText = (TextView) findViewById(R.id.tv_connection);
		addAddressText.setOnClickListener(this);
		connectionText.setOnClickListener(this);
	}

    /**
     * 从网络加载地址列表
     */
    public void loadAddresses(){
        // The token is null when nothing is stored under "mtoken", and it is passed on as is.
        String token = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken",null);
        if (checkNetworkAndToggleViews()){
            requestAddressList(token);
        }
		Bundle bundle = getIntent().getBundleExtra("USER_CENTER_BUNDLE");
		if (bundle != null)
			fromUserCenter = bundle.getBoolean("userCenter");
    }

	/**
	 * Offline, only the no-connection layout is shown and false is returned, so no request is
	 * made. Online, the list is shown and both empty layouts are hidden; the no-address layout is
	 * shown later, and only by parseAddressList.
	 */
	private boolean checkNetworkAndToggleViews() {
		if (!NetworkUtils.isNetworkAvailable(AddressManagerActivity.this)) {
			addressListView.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
			return false;
		} else {
			addressListView.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.GONE);
			return true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This also runs after onCreate, so the list is requested on first show and on every
		// return to this screen, such as after AddAddressActivity finishes.
		loadAddresses();
	}

	/** 向服务器发送请求收货地址列表 */
	private void requestAddressList(String mtoken) {
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance().withTokenOnlyB(mtoken);
		// Request code 1 selects the parsing branch in onRequestSuccess2.
		requestManager.requestText(1, "post", ApiEndpoints.ShopAddressList, params, this);
	}

	private void initUI() {
		addAddressManagerText = (TextView) findViewById(R.id.tv_add_address_manager);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
		addAddressManagerText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		addressListView = (ListView) findViewById(R.id.lv_address_manager);
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Keyed on resultCode. For 98 it expects data carrying an "addressInfo" bundle and
		// prepends that AddressInfo to addressInfoList without touching the shown list. For 99 it
		// reloads from the server.
		switch (resultCode) {
		case 98:
			Bundle bundle = data.getBundleExtra("addressInfo");
			AddressInfo serializable = (AddressInfo)bundle.getSerializable("addressInfo");
			addressInfoList.add(0, serializable);
			break;
		case 99:
			loadAddresses();
			break;
		default:
			break;
		}	
	}

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
		
	}
    /**创建收货地址列表bean*/
	@Override
	public void onRequestSuccess2(int requestCode,int statusCode,String response) {
		LoadingDialog.hide();
		switch (requestCode) {
		case 1:
			// If parsing fails, addressBeans keeps its previous value, which is null before any
			// success. The adapter is rebuilt only when a list exists.
			parseAddressList(response);
			if (addressBeans == null)
				break;
			AddressAdapter addressAdapter = new AddressAdapter(AddressManagerActivity.this, addressBeans);
			addressListView.setAdapter(addressAdapter);	
		break;
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
		
	}
	
	/**解析收货地址列表*/
    @SuppressWarnings("unused")
	private void parseAddressList(String response){
    	try {
			JSONObject json = new JSONObject(response);
			String resultCode = json.getString("result_code");
			String resultmMessage = json.getString("result_msg");
			if (resultCode.equals("ok")) {
				JSONObject data = json.getJSONObject("data");
				JSONArray addressList = data.getJSONArray("address_list");
				int length = addressList.length();			
				// The old list is replaced only after every item parses. A JSONException on any
				// item keeps the previous list.
				List<ReciverAddressBean> beans = new ArrayList<ReciverAddressBean>(length);
				if (addressList != null && length > 0) {
					for (int i = 0; i < length; i++) {
						ReciverAddressBean addressBean = new ReciverAddressBean();
						JSONObject addressItem = addressList.getJSONObject(i);
						// Each bean starts unchecked. Every other field is copied as a string from
						// its matching JSON key, and any absent key aborts the whole parse.
						addressBean.setIsChecked(false);
						addressBean.setDefaultX(addressItem.getString("default"));
						addressBean.setAddress_id(addressItem.getString("address_id"));
						addressBean.setMobile_phone(addressItem.getString("mobile_phone"));
						addressBean.setReceiver_name(addressItem.getString("receiver_name"));
						addressBean.setReceiver_address(addressItem.getString("receiver_address"));
						addressBean.setReceiver_city_name(addressItem.getString("receiver_city_name"));
						addressBean.setReceiver_district_name(addressItem.getString("receiver_district_name"));
						addressBean.setReceiver_province(addressItem.getString("receiver_province"));
						addressBean.setReceiver_district(addressItem.getString("receiver_district"));
						addressBean.setReceiver_city(addressItem.getString("receiver_city"));
						addressBean.setEmail(addressItem.getString("email"));
						addressBean.setReceiver_province_name(addressItem.getString("receiver_province_name"));
						addressBean.setZipcode(addressItem.getString("zipcode"));
						beans.add(addressBean);
					}
				} else {
					addressListView.setVisibility(View.GONE);
					noAddressLayout.setVisibility(View.VISIBLE);
					noConnectionLayout.setVisibility(View.GONE);
				}
				addressBeans = beans;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// Result 10001 is set only when the screen was opened from the user center; otherwise
			// back just finishes.
			if (fromUserCenter)
				setResult(10001, new Intent(AddressManagerActivity.this, AccountSettingActivity.class));
			finish();
			break;

			case R.id.tv_connection:
			loadAddresses();
			break;

			case R.id.tv_add_address:
			openAddAddress();
			break;

			case R.id.tv_add_address_manager:
			openAddAddress();
			break;

			default:
			break;
		}
		
	}

    private void openAddAddress() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD_ADDRESS);

    }
	@Override
	protected void onStop() {
		// Hides the loading dialog when the screen stops, whatever request is still pending.
		super.onStop();
		LoadingDialog.hide();
	}
}
