/*
 * Lets the user attach a courier company and a tracking number to the record whose id comes in the
 * "id" intent extra, then submits them. Without that id the screen closes at once. Otherwise it
 * fetches the company list, and the company row shows that list in a wheel dialog; the confirmed
 * wheel index picks the entry stored in selectedCompany. The title bar's right icon asks for
 * camera permission and opens a scanner for a result, and the scanner's "data" extra fills the
 * number field. The finish button checks the company and then the number before calling
 * addExpress, and the screen closes only when the server answers "ok".
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.component.WheelViewDialog;
import com.telveno.android.component.customview.TopTitleView;
import com.telveno.android.data.app.Result;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zxing.android.CaptureActivity;

import java.util.List;

/**
 *
 * Description: 快递信息<br>
 */
public class ExpressInfoActivity extends BaseActivity implements View.OnClickListener {

    private TopTitleView titleView;
    private EditText expressNumberInput;
    private View companyLayout;
    private TextView companyText;
    private View finishView;

    /**
     * 选择一个string items放入wheelView,以此来显示
     */
    private WheelViewDialog companyWheelDialog;
    /**
     * Stays null until loadCompanies succeeds, and also after a network error, so a tap on the
     * company row does nothing while it is null or empty.
     */
    private List<String> companyList;
    /**
     * Set only by a confirmed wheel choice; send treats both null and "" as no company chosen.
     */
    private String selectedCompany;
    /**
     * Sent as the first argument to addExpress together with the chosen company and the trimmed
     * number.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_info);

        initView();
        initData();
    }

    private void initView() {
        titleView = (TopTitleView) findViewById(R.id.ttv_express_info);
        titleView.setTitle("快递信息");
        titleView.setImgRight(R.mipmap.scan_code_icon_selector);
        titleView.setRightOnClickListener(scanClickListener);
        expressNumberInput = (EditText) findViewById(R.id.et_express_info);
        companyLayout = findViewById(R.id.ll_express_info_company);
        companyText = (TextView) findViewById(R.id.tv_express_info_company);
        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((companyList != null) && (companyList.size() > 0)) {
                    showCompanyWheel(companyList);
                }
            }
        });
        finishView = findViewById(R.id.tv_express_info_finish);
        finishView.setOnClickListener(this);
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        // A missing id ends the screen before any request is sent, so loadCompanies never runs in
        // that case.
        if (mId == null) {
            finish();
        } else {
            loadCompanies();
        }
    }

    public void loadCompanies() {
        RequestApi.expressList(new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // Replaces the whole list; nothing appears on screen until the user taps the
                // company row.
                companyList = (List<String>) result.getData();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(ExpressInfoActivity.this, "网络错误，请重试");
            }
        });
    }

    public void showCompanyWheel(List<String> wheels) {
        // The dialog is built once on first use and reused; items and listener are set again on
        // every show, so a reloaded list is picked up.
        if (companyWheelDialog == null) {
            companyWheelDialog = new WheelViewDialog(this);
        }
        companyWheelDialog.setItems(wheels, true);
        companyWheelDialog.setOnClickWheelListener(mOnClickWheelListener);
        companyWheelDialog.show();
    }

    private WheelViewDialog.OnClickWheelListener mOnClickWheelListener = new WheelViewDialog.OnClickWheelListener() {

        @Override
        public void cancel() {

        }

        @Override
        public void confirm(int index) {
            // The wheel was given this same list, so the index maps straight onto it: with [A, B,
            // C], confirm(1) stores and shows B.
            if (companyList != null) {
                selectedCompany = companyList.get(index);
                companyText.setText(selectedCompany);

            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_express_info_finish:
                send();
                break;
            default:
                break;
        }
    }

    private void send() {
        // The company is checked first, so if both fields are empty only the company prompt
        // appears.
        if (selectedCompany == null || "".equals(selectedCompany)) {
            LoadingDialogUtil.showToast(this, "请选择快递公司");
        } else {
            // Trimmed, so input made only of spaces counts as empty and gets the prompt.
            String number = expressNumberInput.getText().toString().trim();
            if ("".equals(number)) {
                LoadingDialogUtil.showToast(this, "请输入快递单号");
            } else {
                RequestApi.addExpress(mId, selectedCompany, number, new RequestListener() {
                    @Override
                    public void onRequestStart(int requestCode) {

                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                        // Only a result code of "ok" closes the screen; the server's message is
                        // shown as a toast in both branches.
                        if ("ok".equals(result.getResult_code())) {
                            LoadingDialogUtil.showToast(ExpressInfoActivity.this, result.getResult_msg());
                            finish();
                        } else {
                            LoadingDialogUtil.showToast(ExpressInfoActivity.this, result.getResult_msg());
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable error) {
                        LoadingDialogUtil.showToast(ExpressInfoActivity.this, "网络错误，请重试");
                    }
                });
            }
        }
    }

    // 返回扫描结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reply is taken as a scan, because the request code (200, set when the
        // scanner starts) is not checked.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("data");
            // 显示扫描到的内容
            if (result != null) {
                // The scanned text is logged and then replaces whatever the number field held.
                Logger.logDebug("ExpressInfoActivity", result);
                expressNumberInput.setText(result);
            }

        }
    }

    private View.OnClickListener scanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PermissionHelper.requestPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    // 跳转到扫描界面扫描
                    Intent intent = new Intent(ExpressInfoActivity.this, CaptureActivity.class);
                    // Tags the launch with a fixed "who" string so the scanner receives the
                    // caller's tag along with the request.
                    intent.putExtra("who", "expressinfoactivity");
                    startActivityForResult(intent, 200);
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    // When camera permission is denied, the message names the settings path and
                    // the app details settings page for this package opens, so the user can grant
                    // the permission there.
                    LoadingDialogUtil.showToast(ExpressInfoActivity.this, "为了您能正常使用示例商城，需要获取以下信息，否则无法正常使用。"
                            + "\n" + "设置路径：设置-->应用-->示例商城-->权限-->摄像头");
                    // 跳转到设置，让用户开启权限
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                    // No explanation is shown before asking again; the pending request simply
                    // carries on to the system prompt.
                    token.continuePermissionRequest();
                }
            }, "android.permission.CAMERA");
        }
    };
}
