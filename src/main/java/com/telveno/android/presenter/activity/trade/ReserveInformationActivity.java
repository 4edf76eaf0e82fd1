/*
 * Shows store information for an order, identified by the "order_sn" intent extra, and lets the
 * user call the store or open it on a map. onCreate binds views and an empty adapter, sends the
 * store request with code 0, then attaches the row click listener; onRequestSuccess2 turns the
 * "ok" data object into one OrderStores, adds it to storesList and sets the adapter on the list.
 * Tapping a row opens a phone dialog whose call button asks for CALL_PHONE through
 * PermissionHelper before dialing, and tapping the map area opens MapAddressInfoActivity only if a
 * location provider is on.
 */
package com.telveno.android.presenter.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.OrderStores;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.commodity.MapAddressInfoActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.viewadapter.trade.StoreReserveAdapter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约门店信息界面
 */
public class ReserveInformationActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    private RelativeLayout backLayout;
    private ListView storesListView;
    private List<OrderStores> storesList;
    private StoreReserveAdapter storesAdapter;
    private OrderStores currentStore;
    private Dialog phoneDialog;
    private String order_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_information);
        initView();
        // requestStores reads order_sn and setupItemListener needs the adapter, so initView must
        // run before both.
        requestStores();
        setupItemListener();
    }

    private void setupItemListener() {
        storesAdapter.setOnStoreClickListener(new StoreReserveAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(View v, OrderStores orderStores) {
                // Row clicks are routed by the id of the clicked view: the row body opens the
                // phone dialog, and the image area opens the map.
                switch (v.getId()) {
                    case R.id.rl_item_reserve:
                        showServicePhoneDialog(orderStores);
                        break;
                    case R.id.rl_delivery_imgouter:
                        // If neither GPS nor network location is enabled, only a toast is shown
                        // and the map screen is not opened.
                        boolean flag = isLocationEnabled(ReserveInformationActivity.this);
                        if (flag) {
                            //将门店位置信息传递给地图页面
                            Intent mapIntent = new Intent(ReserveInformationActivity.this, MapAddressInfoActivity.class);
                            mapIntent.putExtra("store_title", orderStores.getStore_name());
                            mapIntent.putExtra("address", orderStores.getStore_address());
                            mapIntent.putExtra("business_hours", orderStores.getBusiness_hours());
                            // Coordinates are passed as returned by getLocation_lng and
                            // getLocation_lag, under the keys "longitude" and "latitude".
                            mapIntent.putExtra("longitude", orderStores.getLocation_lng());
                            mapIntent.putExtra("latitude", orderStores.getLocation_lag());
                            ReserveInformationActivity.this.startActivity(mapIntent);
                        } else {
                            LoadingDialogUtil.showToast(ReserveInformationActivity.this, "请开启定位服务");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 控件 点击事件 初始化
     */
    private void initView() {
        order_sn = getIntent().getStringExtra("order_sn");
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        storesListView = (ListView) findViewById(R.id.lv_reserve_information);
        // storesList is handed to the adapter here and filled later in onRequestSuccess2; the
        // adapter is set on the list view only after that.
        storesList = new ArrayList<>();
        storesAdapter = new StoreReserveAdapter(storesList, ReserveInformationActivity.this);
        backLayout.setOnClickListener(this);
    }

    /**
     * 请求门店数据
     */
    public void requestStores() {
        // The request carries order_sn and uses code 0, and the reply comes back as text in
        // onRequestSuccess2.
        RequestManager.getInstance()
                .requestText(
                        0,
                        "post",
                        "rpcucenter/orderselftostore",
                        RequestParameterFactory.getInstance().withOrderSn(order_sn),
                        this
                );
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The cancel text only dismisses the dialog. Every other click routed here ends in finish().
        switch (v.getId()) {
            case R.id.tv_cancle_service_phone:     //关闭门店号码的弹窗

                phoneDialog.dismiss();
                break;
            default:
                // Clicks on the back layout land here as well.
                finish();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int status, String jsonStr) {
        try {
            // A malformed body throws JSONException, which is only printed, and the list stays
            // empty.
            JSONObject jsonObject = new JSONObject(jsonStr);
            String result_code = jsonObject.getString("result_code");
            if ("ok".equals(result_code)) {
                JSONObject data = jsonObject.getJSONObject("data");
                //将门店信息 转化成对象加入列表
                currentStore = new OrderStores();
                // Each "ok" response appends one store, so a second reply would add another row
                // rather than replace the first.
                currentStore.getJsonOrderStores(data);
                storesList.add(currentStore);
                // Setting the adapter after the add is what makes the row appear, since the list
                // view had no adapter before this point.
                storesListView.setAdapter(storesAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {

    }

    /**
     * 判断手机位置信息是否开启
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough: with GPS off but network location on, the method still
        // returns true.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 显示门店电话弹窗
     */
    private void showServicePhoneDialog(final OrderStores stores) {
        View view = View.inflate(ReserveInformationActivity.this, R.layout.dailog_service_phone, null);
        TextView cancleTextView = (TextView) view.findViewById(R.id.tv_cancle_service_phone);
        TextView callTextView = (TextView) view.findViewById(R.id.tv_calls_service_phone);
        TextView phoneTextView = (TextView) view.findViewById(R.id.tv_service_phone_num);
        phoneTextView.setText(stores.getStore_tel().toString());
        cancleTextView.setTextColor(getResources().getColor(R.color.textview_select));
        callTextView.setTextColor(getResources().getColor(R.color.textview_select));
        callTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestPermission(new com.karumi.dexter.listener.single.PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse dexterPermissionGrantedResponse) {
                        // callStore checks CALL_PHONE again before starting ACTION_CALL, so the
                        // dial happens only when the permission is held; the dialog is dismissed
                        // in either case.
                        callStore(stores);
                        phoneDialog.dismiss();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse dexterPermissionDeniedResponse) {
                        LoadingDialogUtil.showToast(ReserveInformationActivity.this, "请你设置打电话权限：路径：设置-->应用-->示例商城-->权限-->打电话");
                        phoneDialog.dismiss();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Logger.logDebug("devtest", "ok");
                        // continuePermissionRequest lets Dexter go on to the system prompt instead
                        // of stopping when a rationale is due.
                        token.continuePermissionRequest();
                    }
                }, android.Manifest.permission.CALL_PHONE);
            }
        });
        // The cancel text uses the activity's onClick, which dismisses the dialog.
        cancleTextView.setOnClickListener(this);
        //复用已创建的弹窗
        if (phoneDialog == null) {
            // The dialog is created once with StyleLogoutDialog and reused; each tap replaces its
            // content view with a freshly inflated layout bound to the tapped store.
            phoneDialog = new Dialog(ReserveInformationActivity.this, R.style.StyleLogoutDialog);
        }
        //给Dialog添加一个布局设定
        phoneDialog.setContentView(view);
        //下面开始定义Dialog在屏幕上的显示
        Window dialogWindow = phoneDialog.getWindow();
        WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();    //获取窗口参数设置
        lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;     //设置宽度
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;    //设置高度
        lp1.gravity = Gravity.CENTER;    //居中显示
        dialogWindow.setAttributes(lp1);       //将设置好的属性设置到dialogWindow中
        // The isShowing check avoids calling show on a dialog that is already on screen.
        if (!phoneDialog.isShowing()) {
            phoneDialog.show();
        }

    }

    private void callStore(final OrderStores stores) {
        String phone = stores.getStore_tel();
        Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        //判断应用是否有拨打电话的权限
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(mIntent);
        }
    }

}
