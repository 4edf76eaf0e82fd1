/*
 * Shows the user's shipping addresses in a list, with links to manage or add addresses.
 * requestAddressList posts to ApiEndpoints.ShopAddressBook with request code 0, and the raw JSON
 * reply arrives in onRequestSuccess2, which passes it to parseAddressList to fill addressBeans and
 * then either shows the empty view or sets a new ReceivingAddressAdapter. The list is requested
 * again in every onStart and after every onActivityResult, so coming back from the manage or add
 * screens refreshes it. The loading dialog is shown when a request starts and hidden on success,
 * on error and in onStop.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.AddressInfo;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.member.AddAddressActivity;
import com.telveno.android.presenter.activity.member.AddressManagerActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.viewadapter.trade.ReceivingAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表，可进入地址管理或添加地址
 */
public class ReceivingAddressListActivity extends BaseActivity implements
        View.OnClickListener, RequestCallback {

    private RelativeLayout backLayout;
    private ListView addressListView;
    private Button addAddressButton, confirmButton;
    public ReceivingAddressAdapter addressAdapter;
    private LinearLayout addressListLayout;
    private View placeholderView;
    private FrameLayout receivingAddressFrame;
    private Message message;
    private TextView updateAddressView;
    private View emptyView;
    private ReciverAddressBean currentAddress;
    private List<AddressInfo.AddressListEntity> address_list;
    private AddressInfo addressInfo;
    private List<ReciverAddressBean> addressBeans;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_receiving_address_list);
        initUI();
        createEmptyView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again each time the activity returns to view, which is
        // what refreshes the list after AddAddressActivity or AddressManagerActivity close, since
        // both are opened with startActivity and deliver no result.
        requestAddressList();
    }

    /**
     * 请求地址列表
     */
    private void requestAddressList() {
        // 地址列表
        RequestManager.getInstance().requestText(
                0,
                "post",
                ApiEndpoints.ShopAddressBook,
                RequestParameterFactory.getInstance().getParams(),
                this);
    }

    /**
     * 创建空数据视图
     */
    public View createEmptyView() {

        // The view is inflated with a null parent, so it appears only if a caller adds the
        // returned view to a layout.
        View emptyView = View.inflate(this, R.layout.base_empty_view, null);

        ImageView iv_empty_img = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
        TextView tv_empty_title = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        TextView tv_empty_desc = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
        TextView tv_empty_back_main = (TextView) emptyView.findViewById(R.id.tv_empty_back_main);
        Drawable drawable = getResources().getDrawable(R.mipmap.usercenter_receiver_address);
        tv_empty_title.setText("暂无收货地址");
        tv_empty_desc.setText("您还没有收货地址哟~");
        iv_empty_img.setBackgroundDrawable(drawable);
        // The "back to main" link of the shared empty layout is hidden, leaving only the image,
        // title and description.
        tv_empty_back_main.setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * 布局
     */
    private void initUI() {
        this.backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        this.addressListView = (ListView) findViewById(R.id.lv_add_address);
        this.addAddressButton = (Button) findViewById(R.id.bt_add_address_item);
        this.confirmButton = (Button) findViewById(R.id.bt_add_address_sure);
        this.addressListLayout = (LinearLayout) findViewById(R.id.ll_recevive_addresslist);
        this.receivingAddressFrame = (FrameLayout) findViewById(R.id.fl_receiving_address);
        this.updateAddressView = (TextView) findViewById(R.id.tv_address_update);
        // This emptyView is the ll_empty view from this layout, the one onRequestSuccess2 shows
        // and hides; it starts hidden until the first response arrives.
        this.emptyView = findViewById(R.id.ll_empty);
        this.emptyView.setVisibility(View.GONE);


        this.addAddressButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.updateAddressView.setOnClickListener(this);

        ViewUtil.setCornerRadius(backLayout, 25, 25, 25, 25);
    }

    @Override
    public void onClick(View v) {
        // The confirm button is registered with this listener but has no case, so its clicks fall
        // to default and do nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_address_update:
                intent = new Intent(this, AddressManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_add_address_item:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reloads the list, whatever the request or result code, and the returned
        // data is not read.
        requestAddressList();
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestCode, int status, String jsonStr) {
        LoadingDialog.hide();

        createEmptyView();
        // A null body skips parsing and shows the empty view, but leaves the adapter and the
        // update link as they were.
        if (jsonStr != null) {
            switch (requestCode) {
                case 0:// 地址列表
                    parseAddressList(jsonStr);
                    // addressBeans is replaced only when the server says "ok"; for any other code
                    // parseAddressList shows the message and addressBeans keeps its earlier
                    // contents, so the earlier list is rebuilt here.
                    if (addressBeans == null
                            || addressBeans.size() == 0) {
                        // 显示占位图
                        addressListView.setAdapter(null);
                        updateAddressView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        // A new adapter is built for each response rather than updating the old
                        // one, so the list always matches the latest parsed addressBeans.
                        addressAdapter = new ReceivingAddressAdapter(this, addressBeans);
                        addressListView.setAdapter(addressAdapter);
                        updateAddressView.setVisibility(View.VISIBLE);
                    }


                    break;

                default:
                    break;
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the dialog in onStop keeps it from staying up when the activity leaves the screen
        // while a request is still running.
        LoadingDialog.hide();
    }

    /**
     * Parses the reply with org.json: result_code and result_msg must be present, and for "ok"
     * each entry of data.address_list becomes a ReciverAddressBean with isChecked false and twelve
     * string fields copied across.
     */
    private void parseAddressList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            String result_code = jsonObject.getString("result_code");
            String result_msg = jsonObject.getString("result_msg");
            if (result_code.equals("ok")) {
                JSONObject json_data = jsonObject.getJSONObject("data");
                JSONArray address_list = json_data.getJSONArray("address_list");

                final int length = address_list.length();
                // addressBeans is replaced by a fresh list before the loop, so an "ok" reply with
                // an empty address_list leaves it empty, which onRequestSuccess2 shows as the
                // empty view.
                addressBeans = new ArrayList<>();
                if (address_list != null && length > 0) {
                    for (int i = 0; i < length; i++) {
                        ReciverAddressBean addressBean = new ReciverAddressBean();
                        JSONObject city = address_list.getJSONObject(i);
                        addressBean.setIsChecked(false);
                        // getString throws JSONException when a key is absent, which jumps to the
                        // catch; beans added before that entry stay in addressBeans and later
                        // entries are skipped.
                        addressBean.setDefaultX(city.getString("default"));
                        addressBean.setAddress_id(city.getString("address_id"));
                        addressBean.setMobile_phone(city.getString("mobile_phone"));
                        addressBean.setReceiver_name(city.getString("receiver_name"));
                        addressBean.setReceiver_address(city.getString("receiver_address"));
                        addressBean.setReceiver_city_name(city.getString("receiver_city_name"));
                        addressBean.setReceiver_district_name(city.getString("receiver_district_name"));
                        addressBean.setReceiver_province(city.getString("receiver_province"));
                        addressBean.setReceiver_district(city.getString("receiver_district"));
                        addressBean.setReceiver_city(city.getString("receiver_city"));
                        addressBean.setEmail(city.getString("email"));
                        addressBean.setReceiver_province_name(city.getString("receiver_province_name"));
                        addressBeans.add(addressBean);
                    }
                }
            } else {
                LoadingDialogUtil.showToast(this, result_msg);
            }
        } catch (JSONException e) {
            // A parse failure only prints the stack trace, and the caller then works with whatever
            // addressBeans holds.
            e.printStackTrace();
        }
    }

}
