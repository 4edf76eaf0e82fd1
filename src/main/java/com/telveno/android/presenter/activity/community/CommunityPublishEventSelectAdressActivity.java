/*
 * Lets the user set the place of a community event and hands it back to the caller as extras on
 * the launching intent. onCreate looks up the views, then initData fills them from the incoming
 * address, detail and code extras and picks online or offline mode. Online mode clears the area
 * and detail and blocks the area row. Tapping the area row opens a bottom dialog with three linked
 * wheels: a province move refills cities, a city move refills districts, and each refill records
 * the selected names and ids. Confirming the dialog joins those names into the address, and commit
 * checks the input and returns everything with RESULT_OK.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.component.wheelview.OnWheelChangedListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.presenter.activity.member.BaseAddressActivity;

/**
 * Serves as the click handler for the back, commit and area views and as the change listener for
 * all three dialog wheels; it reads the region tables and the selected names and ids inherited
 * from BaseAddressActivity.
 */
public class CommunityPublishEventSelectAdressActivity extends BaseAddressActivity implements OnClickListener, OnWheelChangedListener {
    /**
     * Extra keys shared with the caller in both directions: initData reads only the address,
     * detail and code keys, while commit writes all of them; the DISTANCE keys carry the district.
     */
    public static String EXTRA_ADDRESS = "event_address";
    public static String EXTRA_PROVINCE = "event_address_provice";
    public static String EXTRA_PROVINCE_ID = "event_address_provice_id";

    public static String EXTRA_CITY = "event_address_city";
    public static String EXTRA_CITY_ID = "event_address_city_id";

    public static String EXTRA_DISTANCE = "event_address_distance";
    public static String EXTRA_DISTANCE_ID = "event_address_distance_id";

    public static String EXTRA_DETAIL = "event_address_detail";
    public static String EXTRA_CODE = "event_address_code";

    private RelativeLayout backLayout;//后退
    private TextView commitButton;//确认按钮
    private RadioButton onlineRadio, offlineRadio;
    private LinearLayout addressLayout;//所在地区选择

    /**
     * address holds the comma-joined area, the online marker text, or an empty string after
     * switching to offline; province, city and district are set only by the dialog's confirm
     * button, so they stay null until a pick is confirmed on this screen.
     */
    private String address, province, city, district, detail, code;
    private EditText detailEdit;
    private EditText codeEdit;
    /**
     * Rebuilt on every showAddressDialog call, together with its wheels and buttons, so these
     * fields point at the latest dialog.
     */
    private Dialog addressDialog;//城市选择对话框
    private TextView cancelButton;
    private TextView confirmButton;
    private WheelView provinceWheel;//省
    private WheelView cityWheel;//市
    private WheelView districtWheel;//区
    private TextView addressText;
    private Intent intent;
    /**
     * Cleared for an online event; when false, commit skips both the area and detail checks.
     */
    private boolean requireValidation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_publish_event_address);
        // initUI must run first because initData writes into the views it looks up.
        initUI();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String pAddress = intent.getStringExtra(EXTRA_ADDRESS);
        String pDetail = intent.getStringExtra(EXTRA_DETAIL);
        String pCode = intent.getStringExtra(EXTRA_CODE);

        address = pAddress;
        detail = pDetail;
        code = pCode;

        if (!TextUtils.isEmpty(pAddress)) {
            addressText.setText(pAddress);
        }

        if (!TextUtils.isEmpty(pDetail)) {
            detailEdit.setText(pDetail);
        }

        if (!TextUtils.isEmpty(pCode)) {
            codeEdit.setText(pCode);
        }

        // The literal is the online-event marker, read here and also written by the online radio;
        // any other value, null included, selects offline mode, e.g. an incoming "P,C,D" shows
        // offline with that area text.
        if ("线上活动".equals(address)) {
            requireValidation = false;
            onlineRadio.setChecked(true);
            detailEdit.setText("");
            addressText.setText("");
            addressLayout.setClickable(false);
        } else {
            offlineRadio.setChecked(true);
            detailEdit.setText(detail);
            addressText.setText(address);
            addressLayout.setClickable(true);
        }

        // The listeners are attached only after the initial check above, so restoring the saved
        // mode does not trigger them and wipe the prefilled address and detail.
        onlineRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    requireValidation = false;
                    address = "线上活动";
                    addressLayout.setClickable(false);
                    // Each listener unchecks the other button itself, which keeps the two choices
                    // exclusive.
                    offlineRadio.setChecked(false);
                    addressText.setText("");
                    detailEdit.setText("");
                    detailEdit.setTextColor(getResources().getColor(R.color.textview_nine));
                }
            }
        });

        offlineRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    requireValidation = true;
                    // Clearing address forces a new area pick, because validation is back on and
                    // commit rejects an empty address; going online and then offline discards the
                    // earlier area.
                    address = "";
                    addressLayout.setClickable(true);
                    onlineRadio.setChecked(false);
                    addressText.setText("");
                    detailEdit.setText("");
                    detailEdit.setTextColor(getResources().getColor(R.color.textview_nine));
                }
            }
        });
    }

    private void initUI() {
        ScrollView root = (ScrollView) findViewById(R.id.scroll_event_address);
        // Asks the scroll view to bring its first child into view as if it held focus.
        root.requestChildFocus(root.getChildAt(0), root.getChildAt(0));
        addressLayout = (LinearLayout) findViewById(R.id.ll_address_event);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        addressText = (TextView) findViewById(R.id.tv_address_event);//所在地区
        commitButton = (TextView) findViewById(R.id.tv_commit_event_address);
        detailEdit = (EditText) findViewById(R.id.et_detail_event_address);
        codeEdit = (EditText) findViewById(R.id.et_code_event_address);
        onlineRadio = (RadioButton) findViewById(R.id.rb_online_address);
        offlineRadio = (RadioButton) findViewById(R.id.rb_offline_address);

        backLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // This runs before initData, because setOnClickListener makes the row clickable again and
        // would undo the online mode's setClickable(false).
        addressLayout.setOnClickListener(this);
    }

    /**
     * 弹出地址选择对话框
     */
    private void showAddressDialog() {

        View view;
        view = createAddressDialogView();
		/*设置对话框的宽度,高度等属性*/
        addressDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		/*给 Dialog 设置布局*/
        addressDialog.setContentView(view);

        // The window is stretched to full width and pinned to the bottom; the changed attributes
        // only take effect once they are set back on the window.
        Window dialogWindow = addressDialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = LayoutParams.MATCH_PARENT; // 宽度
        lp.height = LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);
        addressDialog.show();

        cancelButton = (TextView) view.findViewById(R.id.tv_selectAddressDialog_cancle);
        confirmButton = (TextView) view.findViewById(R.id.tv_selectAddressDialog_commit);

        // Cancel leaves address and the province, city and district fields alone, but the wheel
        // moves already changed the selected ids, so a later commit still writes the ids of the
        // cancelled pick.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addressText.setFocusable(true);
                // Names are joined with commas, e.g. province P, city C and district D give
                // "P,C,D"; an empty city or district from the fallback arrays gives text such as
                // "P,,".
                address = selectedProvince + "," + selectedCity + "," + selectedDistrict;
                province = selectedProvince;
                city = selectedCity;
                district = selectedDistrict;
                addressText.setText(selectedProvince + "," + selectedCity + "," + selectedDistrict);
                addressDialog.dismiss();
            }
        });
    }

    private View createAddressDialogView() {
        View view = View.inflate(this, R.layout.dailog_select_address, null);
        provinceWheel = (WheelView) view.findViewById(R.id.id_province);
        cityWheel = (WheelView) view.findViewById(R.id.id_city);
        districtWheel = (WheelView) view.findViewById(R.id.id_district);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);

        // loadRegionData must fill provinceNames, provinceIds and the name and id maps before the
        // adapters and update calls below read them.
        loadRegionData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateCityWheel already ends with updateDistrictWheel, so this call works out the same
        // first city and district again.
        updateCityWheel();
        updateDistrictWheel();
        return view;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province move resets both lower wheels and a city move resets only the district wheel.
        // A district move just records the name and id at newValue, e.g. newValue 2 takes the
        // third district of selectedCity.
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateDistrictWheel();
        } else if (wheel == districtWheel) {
            selectedDistrict = districtNamesByCity.get(selectedCity)[newValue];
            selectedDistrictId = districtIdsByCity.get(selectedCityId)[newValue];
        }
    }

    private void updateDistrictWheel() {
        // The city wheel's position indexes both the name array and the id array of the selected
        // province's cities.
        int provinceIndex = cityWheel.getCurrentItem();
        String[] cityNames = cityNamesByProvince.get(selectedProvince);
        // With no cities for the province the city becomes empty; with no id array, selectedCityId
        // keeps its previous value.
        selectedCity = cityNames == null ? "" : cityNames[provinceIndex];
        if (cityIdsByProvince.get(selectedProvince) != null) {
            selectedCityId = cityIdsByProvince.get(selectedProvince)[provinceIndex];
        }
        String districtNames[] = districtNamesByCity.get(selectedCity);
        // A single empty entry keeps the wheel non-empty, so index 0 below is valid.
        if (districtNames == null) {
            districtNames = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(this, districtNames));
        // Every city change resets the district to the first entry, so cityIndex is 0 and
        // selectedDistrict becomes districtNames[0].
        districtWheel.setCurrentItem(0);
        int cityIndex = districtWheel.getCurrentItem();
        selectedDistrict = districtNames[cityIndex];
        // District ids are keyed by city id, not by city name; if the map has none,
        // selectedDistrictId stays as it was.
        if (districtIdsByCity.get(selectedCityId) != null) {
            selectedDistrictId = districtIdsByCity.get(selectedCityId)[cityIndex];
        }
    }

    private void updateCityWheel() {
        // E.g. a province wheel at position 2 sets selectedProvince to provinceNames[2] and its id
        // to provinceIds[2], then the city wheel goes back to 0.
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[pCurrent];
        selectedProvinceId = provinceIds[pCurrent];
        String[] cities = cityNamesByProvince.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press goes through the back layout's click, which finishes the activity;
        // repeats of a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backLayout.performClick();
        }
        // false is returned for every key, and the superclass handler is never called.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The result is written into the launching intent.
        Intent intent = getIntent();
        switch (v.getId()) {
            case R.id.rl_back:
                // Back finishes without setResult, so the caller receives the default canceled
                // result.
                finish();
                break;
            case R.id.tv_commit_event_address:
                detail = detailEdit.getText().toString().toString();
                code = codeEdit.getText().toString();
                // Validation stops at the first failure, shows a toast and leaves the screen open;
                // in online mode both checks are skipped, so even an empty detail is accepted.
                if (requireValidation && TextUtils.isEmpty(address)) {
                    LoadingDialogUtil.showToast(this, "请选择所在地区");
                    return;
                } else if (requireValidation && TextUtils.isEmpty(detail)) {
                    LoadingDialogUtil.showToast(this, "请输入详细地址");
                    return;
                }
                // Every extra is written, null ones included, over the launch intent's own values;
                // the ids come from the last wheel positions, which can differ from the confirmed
                // area.
                intent.putExtra(EXTRA_ADDRESS, address);
                intent.putExtra(EXTRA_PROVINCE, province);
                intent.putExtra(EXTRA_CITY, city);
                intent.putExtra(EXTRA_DISTANCE, district);
                intent.putExtra(EXTRA_DETAIL, detail);
                intent.putExtra(EXTRA_CODE, code);
                intent.putExtra(EXTRA_PROVINCE_ID, selectedProvinceId);
                intent.putExtra(EXTRA_CITY_ID, selectedCityId);
                intent.putExtra(EXTRA_DISTANCE_ID, selectedDistrictId);

                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_address_event:
                // Taps only reach here in offline mode, because the online mode makes the row
                // unclickable.
                showAddressDialog();
                break;
            default:
                break;
        }
    }

}
