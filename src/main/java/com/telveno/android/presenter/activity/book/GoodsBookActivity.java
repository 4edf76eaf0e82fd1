/*
 * Runs a form for booking a visit to a store for one product, and lets the user switch to a
 * different store through a city and store picker. initData fills the store, the seven arrival
 * dates and the default choices from the intent, and initUI shows them and wires the inputs. Every
 * button, on the screen and in its dialogs, goes through the single onClick switch. The wheel
 * dialogs change selectedDate, selectedTimeSlot and selectedSex as they scroll; commit copies
 * these into the labels and cancel reads them back. Submitting sends request code 0, and choosing
 * a store sends request code 3, whose raw reply onRequestSuccess2 parses into storeDetailData.
 * Both replies reach their dialogs through the handler.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.CitySort;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.data.commodity.GoodsDetailStoreData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.viewadapter.commodity.GoodsStoreAdapter;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约门店
 */
public class GoodsBookActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback {

    private TextView brandStoreText;
    private TextView customSexText;
    /**
     * Holds the latest success dialog; the confirm button inside it is handled in onClick, which
     * dismisses it and then finishes the screen.
     */
    private Dialog successDialog;
    private TextView customNameText;
    private TextView commitSuccessButton;
    private TextView bookInfoText;
    private TextView storeAddressText;
    private TextView storeNameText;
    private TextView goodsPriceText;
    private TextView sizeColorText;
    private TextView goodsNameText;
    private LinearLayout chooseStoreLayout;
    private ImageView storeThumbView;
    private LinearLayout cityListLayout;
    private LinearLayout storeListLayout;
    private TextView selectedCityText;
    private TextView sexText;
    /**
     * customerMessage, customerPhone and customerName are kept in step with the three input boxes
     * by the TextWatchers in initUI, and submitBooking reads them. Each one stays null until its
     * box is first edited, so the remark can be sent as null.
     */
    private String customerMessage;
    private String customerPhone;
    private String customerName;
    private ImageView goodsThumbView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText messageEdit;

    /**
     * 选择门店尺码颜色的弹出框
     */
    private Dialog storeDialog;
    private TextView pendingText;
    /**
     * Inflated once, by the first showStoreDialog call, and reused with the child views found in
     * it for every later store dialog.
     */
    private View storeSelectView;
    private LinearLayout citySelectTab;
    private LinearLayout storeSelectTab;
    private ImageView cityArrowView;
    private ImageView storeArrowView;
    private ListView cityListView;
    private QuickIndexBar quickIndexBar;
    private ListView storeListView;
    /**
     * 选择到店时间相关
     */
    private Dialog arriveTimeDialog;
    private TextView arriveCancelButton;
    private TextView arriveCommitButton;
    private View arriveTimePickView;
    private WheelView arriveDateWheel;
    private WheelView arriveTimeWheel;
    /**
     * These follow the wheels as they scroll and can run ahead of the label. Commit copies them
     * into arriveTimeText, and cancel reloads them from it.
     */
    private String selectedDate;
    private String selectedTimeSlot;
    /**
     * 选择性别相关
     */
    private Dialog sexDialog;
    private TextView sexCancelButton;
    private TextView sexCommitButton;
    private View sexPickView;
    private WheelView sexWheel;
    /**
     * Follows the sex wheel as it scrolls. sexText only takes this value when the sex dialog is
     * committed.
     */
    private String selectedSex;

    /**
     * Seven entries, one for each day starting tomorrow, filled by fillArriveDates; this length
     * sets how many days the date wheel offers.
     */
    private String[] arriveDates = new String[7];
    private String[] arriveTimeSlots;
    /**
     * Store passed in by the caller inside a Bundle; when it is absent, initData reads the store
     * from separate string extras instead.
     */
    private GoodsDetailData.GoodsInfoBean.StoreInfoBean storeInfo;
    private String store_name;
    private String brand_name;
    private String store_thumb;
    private String store_address;
    /**
     * Product id from the intent; every store-list request sends it as its first argument.
     */
    private String id;
    private GoodsDetailStoreData storeDetailData;
    /**
     * Store the booking is sent for; it starts from the intent and is replaced each time a store
     * row is tapped in the store dialog.
     */
    private String storeId;
    private String product_id;
    /**
     * Flat city rows built by showStoreDialog in the order the server sent them, grouped by the
     * first_name of each screencity group. CityAdapter, the index bar listener and the city click
     * handler all index into it.
     */
    private ArrayList<CitySort> citySorts;
    private CityAdapter cityAdapter;
    private ArrayList<GoodsDetailStoreData.StoreListBean> storeList;
    private GoodsStoreAdapter storeListAdapter;
    /**
     * Must match the case label in handler that opens the success dialog; a code-0 reply with
     * result code ok posts it.
     */
    private static final int MSG_SUBMIT_BOOKING = 2;
    private String[] sexOptions;

    /**
     * Handler on the main looper, so request callbacks can hand results over to build dialogs.
     * Message 2 is posted after a successful booking and message 3 after the store list has been
     * parsed. Once the screen is finishing, neither opens a dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_SUBMIT_BOOKING:

                    showBookSuccessDialog(customerName, selectedSex, selectedDate);

                    break;
                case 3:
                    // storeDetailData is replaced by every parsed store-list reply, so the dialog
                    // opens with the newest data.
                    if (storeDetailData != null) {
                        Logger.logError("goodsDetailStoreData", storeDetailData.toString());
                        showStoreDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a new centred success dialog on each call from the customer name, the selected sex
     * label, the selected date and the brand and store name fields. Touches outside the dialog are
     * ignored, so the confirm button is the only way out.
     */
    private void showBookSuccessDialog(String customerNameTxt, String sexTxt, String selectedTxt) {
        View inflate = View.inflate(this, R.layout.dailog_book_store_sucess, null);
        successDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setContentView(inflate);
        Window window = successDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogAnimation);
        successDialog.show();
        brandStoreText = (TextView) inflate.findViewById(R.id.tv_brand_store_book_sucess);
        customSexText = (TextView) inflate.findViewById(R.id.tv_custom_sex_book_sucess);
        bookInfoText = (TextView) inflate.findViewById(R.id.tv_info_book_sucess);
        // 品牌
        brandStoreText.setText(brand_name + "/" + store_name);
        customNameText = (TextView) inflate.findViewById(R.id.tv_custom_name_book_sucess);
        commitSuccessButton = (TextView) inflate.findViewById(R.id.tv_commit_book_sucess);
        customNameText.setText(customerNameTxt);
        customNameText.setTextColor(getResources().getColor(R.color.textview_select));
        customSexText.setText(sexTxt);
        customSexText.setTextColor(getResources().getColor(R.color.textview_select));

        // The date appears in the year-month-day form the wheel shows, not in the slash form that
        // submitBooking sends.
        bookInfoText.setText("       你预约的" + selectedTxt + "到达" + store_name + "已经提交成！店内工作人员会尽快与你取得联系，请保持电话畅通。");

        commitSuccessButton.setTextColor(getResources().getColor(R.color.textview_select));
        commitSuccessButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_storebook);
        // initData has to run first, because initUI reads store_thumb, store_name, store_address,
        // selectedDate and selectedTimeSlot, which initData sets.
        initData();
        initUI();
    }

    /**
     * Reads the product id, brand and store from the intent, fills the date list, and sets each
     * default to the first date, the first sex option and the first time slot.
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        brand_name = intent.getStringExtra("brand_name");
        Bundle bundle = intent.getBundleExtra("bundle");
        // A missing bundle leaves storeInfo null, which sends initData to the fallback extras
        // below.
        if (bundle != null) {
            storeInfo = (GoodsDetailData.GoodsInfoBean.StoreInfoBean) bundle.getSerializable("storeInfoBean");
        }

        // The store fields come either all from storeInfo or all from the extras; any extra that
        // is missing leaves its field null.
        if (storeInfo != null) {
            storeId = storeInfo.getStore_id();
            store_thumb = storeInfo.getStore_thumb();
            store_name = storeInfo.getTitle();
            store_address = storeInfo.getAddress();
        } else {

            storeId = intent.getStringExtra("store_id_book");
            store_thumb = intent.getStringExtra("store_thumb");
            store_name = intent.getStringExtra("store_name");
            store_address = intent.getStringExtra("store_address");
        }
        //默认从明天开始
        fillArriveDates();

        //性别选择列表
        sexOptions = new String[]{"先生", "女士"};
        //到达时间段选择列表
        arriveTimeSlots = new String[]{"10:00-12:00", "12:00-14:00", "14:00-16:00", "16:00-18:00", "18:00-20:00", "20:00-22:00"};
        // Each default is element 0 of its array, so the date defaults to tomorrow. The wheels
        // later find their starting position with indexOf on these values.
        selectedDate = arriveDates[0];
        selectedSex = sexOptions[0];
        selectedTimeSlot = arriveTimeSlots[0];

    }

    private void initUI() {
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close_storebook);
        chooseStoreLayout = (LinearLayout) findViewById(R.id.ll_choose_store_storebook);
        // The store row is forced visible; tapping it asks for the product's store list.
        chooseStoreLayout.setVisibility(View.VISIBLE);
        chooseStoreLayout.setOnClickListener(this);
        storeThumbView = (ImageView) findViewById(R.id.iv_store_thum_storebook);
        storeNameText = (TextView) findViewById(R.id.tv_store_name_storebook);

        ImageLoader.getInstance().displayImage(store_thumb, storeThumbView);
        storeNameText.setText(store_name);

        storeAddressText = (TextView) findViewById(R.id.tv_store_address_storebook);
        storeAddressText.setText(store_address);
        LinearLayout llArriveTime = (LinearLayout) findViewById(R.id.ll_arrive_time_storebook);
        arriveTimeText = (TextView) findViewById(R.id.tv_arrive_time_storebook);
        LinearLayout llSex = (LinearLayout) findViewById(R.id.ll_sex_storebook);
        sexText = (TextView) findViewById(R.id.tv_sex_storebook);

        nameEdit = (EditText) findViewById(R.id.et_name_storebook);
        phoneEdit = (EditText) findViewById(R.id.et_phone_storebook);
        messageEdit = (EditText) findViewById(R.id.et_message_storebook);
        TextView commitText = (TextView) findViewById(R.id.tv_commit_storebook);

        ivClose.setOnClickListener(this);
        llArriveTime.setOnClickListener(this);
        llSex.setOnClickListener(this);
        commitText.setOnClickListener(this);

        // Prefilled with two spaces between the date and the slot. The cancel branch in onClick
        // splits on any run of whitespace, so it reads both this form and the single-space form
        // written on commit.
        arriveTimeText.setText(selectedDate + "  " + selectedTimeSlot);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Keeps customerName trimmed on every edit; submitBooking sends this field, not
                // the text in the box.
                customerName = nameEdit.getText().toString().trim();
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
                // The submit checks read the phone box directly, while the request sends this
                // copy; both are trimmed.
                customerPhone = phoneEdit.getText().toString().trim();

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
                // The remark is stored on every edit; the phone number is checked on submit.
                customerMessage = messageEdit.getText().toString().trim();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // One handler serves the form, the time, sex, success and store dialogs, and the
        // store-dialog tabs. Dispatch is by view id, so a shared id across these layouts would
        // land in the same branch.
        switch (v.getId()) {
            case R.id.iv_close_storebook:
                finish();
                break;
            // Sends an empty city string, whereas the city click handler in showStoreDialog sends
            // the chosen region id. The reply arrives as request code 3 in onRequestSuccess2.
            case R.id.ll_choose_store_storebook:
                //请求门店列表
                requestStoreList(id, "");
                break;
            case R.id.ll_arrive_time_storebook:
                showArriveTimeDialog();
                break;
            case R.id.ll_sex_storebook:
                showSexDialog();
                break;
            // The checks run in this order and stop at the first failure: time label, phone empty,
            // name empty, phone format, sex label. sexText stays empty until the sex dialog is
            // committed once, so the first submit without picking a sex stops here.
            case R.id.tv_commit_storebook:
                //检验数据的合理性 提交预定请求
                if (TextUtils.isEmpty(arriveTimeText.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(GoodsBookActivity.this, "请选择到店时间");
                } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(GoodsBookActivity.this, "手机号码不能为空");

                } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(GoodsBookActivity.this, "姓名不能为空");

                } else if (!GoodsBookActivity.isValidPhone(phoneEdit.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(GoodsBookActivity.this, "手机号码格式不正确");
                } else if (TextUtils.isEmpty(sexText.getText().toString().trim())) {
                    LoadingDialogUtil.showToast(GoodsBookActivity.this, "请选择性别");
                } else {
                    // Only reached when both boxes are non-empty, so their watchers have fired and
                    // customerName and customerPhone are set.
                    submitBooking();
                }
                break;
            case R.id.tv_commit_book_sucess:
                successDialog.dismiss();
                finish();
                break;
            case R.id.tv_arriveDialog_cancle:
                // Cancel leaves the label as it was, and puts back the date and time it shows.
                String[] shownTime = arriveTimeText.getText().toString().trim().split("\\s+");
                // Index 1 needs a second part in the label. Both places that set arriveTimeText
                // write the date, then whitespace, then the slot.
                selectedDate = shownTime[0];
                selectedTimeSlot = shownTime[1];
                arriveTimeDialog.dismiss();
                break;
            case R.id.tv_arriveDialog_commit:
                // Commit copies the wheel choice into the label, which the submit check and any
                // later cancel then read.
                arriveTimeText.setText(selectedDate + " " + selectedTimeSlot);
                arriveTimeDialog.dismiss();
                break;
            case R.id.tv_sexDialog_cancle:
                // The label is empty until the first commit. In that case cancel keeps whatever
                // the wheel was last on, because there is no label value to restore.
                if (sexText.length() > 0) {
                    selectedSex = sexText.getText().toString();
                }
                sexDialog.dismiss();
                break;
            case R.id.tv_sexDialog_commit:
                sexText.setText(selectedSex);
                sexDialog.dismiss();
                break;
            case R.id.tv_commit_goods_detail_store:
                storeDialog.dismiss();
                break;
            // The two tabs of the store dialog switch which list layout is visible; the city click
            // handler reaches the store tab through performClick.
            case R.id.ll_select_city_goods_detail:
                cityListLayout.setVisibility(View.VISIBLE);
                storeListLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_select_store_goods_detail:
                cityListLayout.setVisibility(View.GONE);
                storeListLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isValidPhone(String value) {
        // Accepts exactly 11 digits that start with 1: a 1, one more digit, then nine. For example
        // 12345678901 passes, while a 10-digit string or one starting with 2 fails. The pattern is
        // compiled again on each call.
        return Pattern.compile("^[1][0-9]\\d{9}$").matcher(value).matches();
    }

    /**
     * 提交预约请求
     *
     */
    private void submitBooking() {
        // The products field is always sent as an empty string.
        String products = "";

        String arriveDate = null;
        // sdf1 reads the form the wheel shows and sdf2 writes the slash form that is sent, so an
        // entry with month 03 and day 05 goes out ending in /03/05. fillArriveDates uses the same
        // pattern as sdf1, and the two have to stay in step.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
        try {
            java.util.Date date1 = sdf1.parse(selectedDate);
            arriveDate = sdf2.format(date1);

        } catch (ParseException e) {
            // If parsing fails, arriveDate stays null and the request is still sent.
            e.printStackTrace();
        }

        String arriveTime = selectedTimeSlot;
        String recepient = customerName;
        String mobile = customerPhone;
        String remark = customerMessage;
        // The token comes from preferences and is null when nothing is stored under that key.
        String mToken = PrefUtil.getString(FifthAveApplication.getInstance(), "mtoken", null);
        // The sex code defaults to 2: '先生' gives 2, '女士' gives 1, and any other value keeps 2.
        int sex = 2;
        if (selectedSex.equals("先生")) {
            sex = 2;
        } else if (selectedSex.equals("女士")) {
            sex = 1;
        }
        requestBooking(storeId, products, arriveDate, arriveTime, recepient, mobile, remark, mToken, String.valueOf(sex));
    }

    /***********************************************************************************************
     * 请求预约数据
     **********************************************************************************************/
    private void requestBooking(String storeId, String products, String arriveDate,
                                String arriveTime, String recepient, String mobile, String remark, String mToken, String sex) {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withBookingDetails(storeId, products, arriveDate,
                arriveTime, recepient, mobile, remark, mToken, sex);
        // Posts the booking with request code 0 and parses the reply with ResultParser. This
        // activity receives onRequestStart, onRequestSuccess and onRequestError for it.
        requestManager.request(0, "post", ApiEndpoints.GoodBooking, params,
                new ResultParser(), this);
    }


    /**
     * 到店时间选择相关
     */
    private TextView arriveTimeText;

    /**
     * Each open builds a new dialog and a new wheel view, so the wheels start from the current
     * selectedDate and selectedTimeSlot. Both buttons go to onClick.
     */
    private void showArriveTimeDialog() {
        View inflate = createArriveTimeView();

        arriveTimeDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        arriveTimeDialog.setContentView(inflate);
        Window window = arriveTimeDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogAnimation);
        arriveTimeDialog.show();

        arriveCancelButton = (TextView) inflate.findViewById(R.id.tv_arriveDialog_cancle);
        arriveCommitButton = (TextView) inflate.findViewById(R.id.tv_arriveDialog_commit);
        arriveCancelButton.setOnClickListener(this);
        arriveCommitButton.setOnClickListener(this);

    }

    /**
     * Builds the date and time-slot wheels from arriveDates and arriveTimeSlots. Both wheels are
     * placed on the current selection on every open.
     */
    private View createArriveTimeView() {
        //默认先创建日期的轮子

        arriveTimePickView = View.inflate(this, R.layout.dailog_set_arrive_time, null);
        arriveDateWheel = (WheelView) arriveTimePickView.findViewById(R.id.arrive_date);

        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(this, arriveDates);
        adapter1.setTextColor(Color.BLACK);
        adapter1.setTextSize(16);

        arriveDateWheel.setViewAdapter(adapter1);
        arriveDateWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The date only changes once a scroll finishes. Indexing arriveDates by the wheel
                // position keeps the value one of the seven strings.
                selectedDate = arriveDates[arriveDateWheel.getCurrentItem()];
            }
        });
        arriveDateWheel.setVisibleItems(7);
        arriveDateWheel.setCurrentItem(Arrays.asList(arriveDates).indexOf(selectedDate));
        //轮子2 编写

        arriveTimeWheel = (WheelView) arriveTimePickView.findViewById(R.id.arrive_time);

        ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(this, arriveTimeSlots);
        adapter2.setTextColor(Color.BLACK);
        adapter2.setTextSize(16);

        arriveTimeWheel.setViewAdapter(adapter2);
        arriveTimeWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                selectedTimeSlot = arriveTimeSlots[arriveTimeWheel.getCurrentItem()];
            }
        });
        arriveTimeWheel.setVisibleItems(7);
        arriveTimeWheel.setCurrentItem(Arrays.asList(arriveTimeSlots).indexOf(selectedTimeSlot));

        return arriveTimePickView;
    }

    /**
     * 显示，性别选择对话框
     */
    private void showSexDialog() {
        // Rebuilt on each open, like the time dialog, and shown full width at the bottom of the
        // screen.
        View sexPickerView = getSexPickView();

        sexDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        sexDialog.setContentView(sexPickerView);
        Window window = sexDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogAnimation);
        sexDialog.show();

        sexCancelButton = (TextView) sexPickerView.findViewById(R.id.tv_sexDialog_cancle);
        sexCommitButton = (TextView) sexPickerView.findViewById(R.id.tv_sexDialog_commit);

        sexCancelButton.setOnClickListener(this);
        sexCommitButton.setOnClickListener(this);

    }

    private View getSexPickView() {
        sexPickView = View.inflate(this, R.layout.dailog_set_sex, null);
        sexWheel = (WheelView) sexPickView.findViewById(R.id.sex);

        ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(this, sexOptions);
        adapter2.setTextColor(Color.BLACK);
        adapter2.setTextSize(16);

        sexWheel.setViewAdapter(adapter2);
        sexWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Updated when a scroll finishes, the same way as the date wheel: position 0 gives
                // '先生' and position 1 gives '女士'.
                selectedSex = sexOptions[sexWheel.getCurrentItem()];
            }
        });
        sexWheel.setVisibleItems(7);
        sexWheel.setCurrentItem(Arrays.asList(sexOptions).indexOf(selectedSex));
        return sexPickView;
    }


    /**
     * 填充到店日期数组
     */
    private void fillArriveDates() {
        Calendar cale = Calendar.getInstance();
        for (int i = 0; i < arriveDates.length; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

            // The calendar moves forward one day before each format, so index 0 is tomorrow and
            // index 6 is seven days out. Calendar.add carries over month and year ends.
            cale.add(Calendar.DAY_OF_MONTH, 1);
            arriveDates[i] = sdf.format(cale.getTime());

            System.out.println(sdf.format(cale.getTime()));
        }
    }


    @Override
    public void onRequestStart(int requestCode) {
        // Both request codes used here, 0 for the booking and 3 for the store list, show the
        // loading dialog; the success and error callbacks hide it.
        switch (requestCode) {
            case 0:
                LoadingDialog.show();
                break;
            case 3:
                LoadingDialog.show();
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, int totalSize, Result<?> result) {
        // Only the booking reply (code 0) comes through this parsed callback; the store list is
        // requested with requestText and arrives in onRequestSuccess2.
        switch (requestCode) {
            case 0:
                if (result != null) {

                    Log.d("StoreBookActivity", result.getResult_code() + "------" + result.getResult_msg() +
                            "------" + result.getData());


                    // Success means the result code is ok, and the dialog is then opened through
                    // the handler. Any other code shows the server's message as a toast.
                    if ("ok".equals(result.getResult_code())) {
                        //提交成功，显示预约成功对话框
                        Message message = Message.obtain();
                        message.what = MSG_SUBMIT_BOOKING;
                        Logger.logError("handle", "handle  is already send");
                        handler.sendMessage(message);
                    } else {
                        //提示具体的失败信息
                        LoadingDialogUtil.showToast(GoodsBookActivity.this, result.getResult_msg());
                    }
                }
                // Hidden for every code-0 reply, including a null result.
                LoadingDialog.hide();
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable e) {
        // A failed request of either code only hides the loading dialog; nothing is shown to the
        // user.
        LoadingDialog.hide();
    }

    @Override
    public void onRequestSuccess2(int requestCode, int statecode, String result) {
        // Parses the raw text by hand. A JSONException from any required key outside the store
        // loop skips the rest of the parsing and prints the trace, and the loading dialog is still
        // hidden below.
        switch (requestCode) {
            case 3:
                //门店选择
                Logger.logError("getGoodsDetailStore", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // result_code, error_code and result_msg are all read with getString, so a
                    // reply missing any one of them ends parsing here.
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");


                    Logger.logError("result_code", "----" + result_code);
                    if ("ok".equals(result_code)) {

                        JSONObject jsonObject_info_conetnt = jsonObject.getJSONObject("data");
                        //封装基本数据
                        storeDetailData = new GoodsDetailStoreData();
                        Logger.logError("goodsDetailStoreData", storeDetailData.toString());

                        JSONObject productInfo = jsonObject_info_conetnt.getJSONObject("product_info");
                        String good_name = productInfo.getString("good_name");
                        String product_price = productInfo.getString("product_price");
                        String thumb = productInfo.getString("thumb");
                        GoodsDetailStoreData.ProductInfoBean productInfoBean = new GoodsDetailStoreData.ProductInfoBean();
                        productInfoBean.setGood_name(good_name);
                        productInfoBean.setProduct_price(product_price);
                        productInfoBean.setThumb(thumb);
                        storeDetailData.setProduct_info(productInfoBean);
                        Logger.logError("productInfoBean", productInfoBean.getGood_name());


                        // Each screencity group becomes one ScreencityBean holding its first_name
                        // and the cities under child, each city keeping its city id and
                        // region_name. The order follows the JSON.
                        List<GoodsDetailStoreData.ScreencityBean> screencityBeans = new ArrayList<>();
                        JSONArray screencity = jsonObject_info_conetnt.getJSONArray("screencity");
                        for (int i = 0; i < screencity.length(); i++) {
                            JSONObject jsonObject1 = screencity.getJSONObject(i);
                            String firstName = jsonObject1.getString("first_name");
                            JSONArray child = jsonObject1.getJSONArray("child");
                            List<GoodsDetailStoreData.ScreencityBean.CityBean> cityBeans = new ArrayList<>();
                            for (int f = 0; f < child.length(); f++) {
                                JSONObject jsonObject2 = (JSONObject) child.get(f);
                                String cityId = jsonObject2.getString("city");
                                String cityName = jsonObject2.getString("region_name");
                                GoodsDetailStoreData.ScreencityBean.CityBean cityBean = new GoodsDetailStoreData.ScreencityBean.CityBean();
                                cityBean.setCity_id(cityId);
                                cityBean.setRegion_name(cityName);
                                cityBeans.add(cityBean);
                                Logger.logError("cityBeans", cityBeans.get(f).getCity_id() + "----" + cityBeans.get(f).getRegion_name());
                            }
                            GoodsDetailStoreData.ScreencityBean screencityBean = new GoodsDetailStoreData.ScreencityBean();
                            screencityBean.setFirst_name(firstName);
                            screencityBean.setCitybean(cityBeans);
                            screencityBeans.add(screencityBean);
                            Logger.logError("screencityBeans", screencityBeans.get(i).getFirst_name());
                        }
                        storeDetailData.setScreencity(screencityBeans);


                        String store_count = jsonObject_info_conetnt.getString("store_count");
                        storeDetailData.setStore_count(Integer.parseInt(store_count));


                        List<GoodsDetailStoreData.StoreListBean> storeListBeans = new ArrayList<>();
                        JSONArray storeListArr = jsonObject_info_conetnt.getJSONArray("store_list");
                        // This inner catch stops the store loop at the first entry with a missing
                        // key, but keeps the stores parsed before it. Entries that are not objects
                        // give null from optJSONObject and are skipped.
                        try {
                            for (int i = 0; i < storeListArr.length(); i++) {
                                GoodsDetailStoreData.StoreListBean storeListBean = new GoodsDetailStoreData.StoreListBean();
                                JSONObject optJSONObject = storeListArr.optJSONObject(i);
                                if (optJSONObject != null) {
                                    String address = optJSONObject.getString("address");
                                    String title = optJSONObject.getString("title");
                                    // This local store_thumb hides the field with the same name,
                                    // so parsing leaves the thumbnail on the main screen
                                    // unchanged.
                                    String store_thumb = optJSONObject.getString("store_thumb");
                                    String store_id = optJSONObject.getString("store_id");

                                    storeListBean.setAddress(address);
                                    storeListBean.setTitle(title);
                                    storeListBean.setStore_id(store_id);
                                    storeListBean.setStore_thumb(store_thumb);
                                    storeListBeans.add(storeListBean);
                                    Logger.logError("storeListBeans", storeListBean.getStore_id() + "----" + storeListBean.getCity());
                                }
                            }
                        } catch (JSONException e) {

                        }
                        Logger.logError("storeListBeans", "screencityBeans " + storeListBeans.size());
                        storeDetailData.setStore_list(storeListBeans);
                        Logger.logError("goodsDetailStoreData", storeDetailData.toString());

                        if (storeDetailData != null) {

                            // Code 3 tells the handler to open the store dialog with the new data,
                            // on the main looper.
                            Message message = Message.obtain();
                            message.what = 3;
                            Logger.logError("handle", "handle  is already send");
                            handler.sendMessage(message);

                        } else {
                            Logger.logError("goodsDetailStoreData", "goodsDetailStoreData is null");
                        }

                    } else {
                        LoadingDialogUtil.showToast(GoodsBookActivity.this, result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success or failure alike, because both catch blocks fall through to
                // this line.
                LoadingDialog.hide();
                break;
        }
    }

    //****************商铺选择逻辑******************
    @Override
    protected void onStop() {
        // Hides the loading dialog once the screen stops, so it does not stay up while a request
        // is still pending.
        super.onStop();
        LoadingDialog.hide();
    }

    /**
     * The dialog view and its children are found only on the first call. Every call rebuilds the
     * city rows, index letters, product header and store list from storeDetailData, so the method
     * runs again after each store-list reply.
     */
    private void showStoreDialog() {

        if (storeSelectView == null) {
            storeSelectView = View.inflate(this, R.layout.dialog_selcet_send_tore_goods_detail, null);
            goodsThumbView = (ImageView) storeSelectView.findViewById(R.id.iv_goods_thumb_goods_detail_store);
            ImageView ivCloseView = (ImageView) storeSelectView.findViewById(R.id.iv_close_goods_detail_store);
            goodsPriceText = (TextView) storeSelectView.findViewById(R.id.tv_select_info_price_store);
            goodsNameText = (TextView) storeSelectView.findViewById(R.id.tv_product_name_store);
            sizeColorText = (TextView) storeSelectView.findViewById(R.id.tv_select_info_size_color_store);

            ivCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storeDialog != null) {
                        storeDialog.dismiss();
                    }
                }
            });

            //选项卡点击，ListView显示
            cityListLayout = (LinearLayout) storeSelectView.findViewById(R.id.ll_select_city_list_goods_detail_content);
            storeListLayout = (LinearLayout) storeSelectView.findViewById(R.id.ll_select_store_list_goods_detail_content);

            citySelectTab = (LinearLayout) storeSelectView.findViewById(R.id.ll_select_city_goods_detail);
            storeSelectTab = (LinearLayout) storeSelectView.findViewById(R.id.ll_select_store_goods_detail);
            citySelectTab.setOnClickListener(this);
            storeSelectTab.setOnClickListener(this);

            cityArrowView = (ImageView) storeSelectView.findViewById(R.id.iv_select_city_arrow);
            storeArrowView = (ImageView) storeSelectView.findViewById(R.id.iv_select_store_arrow);


            //ListView&QuickBar显示&初始化数据显示
            cityListView = (ListView) storeSelectView.findViewById(R.id.lv_allcity_store_detail);
            selectedCityText = (TextView) storeSelectView.findViewById(R.id.tv_selected_city);
            quickIndexBar = (QuickIndexBar) storeSelectView.findViewById(R.id.qucick_indexbar_city_goods_detail);
            quickIndexBar.setOnLetterChangedListener(new LetterChangeListener());
            storeListView = (ListView) storeSelectView.findViewById(R.id.lv_store_goods_detail);

            TextView commitText = (TextView) storeSelectView.findViewById(R.id.tv_commit_goods_detail_store);
            commitText.setOnClickListener(this);
        }
        // firstLetters and citySorts are rebuilt from scratch, so rows from an earlier reply do
        // not carry over.
        firstLetters.clear();
        citySorts = new ArrayList<CitySort>();

        //省市
        List<GoodsDetailStoreData.ScreencityBean> screencityBeen = storeDetailData.getScreencity();
        for (int i = 0; i < screencityBeen.size(); i++) {
            GoodsDetailStoreData.ScreencityBean screencityBean = screencityBeen.get(i);
            String first_name = screencityBean.getFirst_name();

            // Adds one index letter per screencity group, in the order the server sent them, even
            // for a group with no cities.
            firstLetters.add(first_name);
            List<GoodsDetailStoreData.ScreencityBean.CityBean> citybeans = screencityBean.getCitybean();
            for (int f = 0; f < citybeans.size(); f++) {
                GoodsDetailStoreData.ScreencityBean.CityBean city = citybeans.get(f);
                String city_id = city.getCity_id();
                String region_name = city.getRegion_name();
                citySorts.add(new CitySort(first_name, city_id, region_name));
            }
        }

        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);
        // Tapping a city marks only that row as checked, requests that region's stores, shows the
        // city name and switches to the store tab. The new reply calls showStoreDialog again,
        // which refills the lists.
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击设为true
                for (int i = 0; i < citySorts.size(); i++) {
                    citySorts.get(i).setIsChecked(false);
                }
                citySorts.get(position).setIsChecked(true);
                String region_id = citySorts.get(position).getRegion_id();
                Log.e("SelcetCity", "city----" + citySorts.get(position).getRegion_name() + "------region_id-----" + region_id);

                // Cleared here, and filled again when the reply rebuilds the dialog.
                firstLetters.clear();

                //按所选城市重新请求门店列表
                requestStoreList(GoodsBookActivity.this.id, region_id);

                cityAdapter.notifyDataSetChanged();
                selectedCityText.setText(citySorts.get(position).getRegion_name());
                storeSelectTab.performClick();

            }
        });

        // The index bar receives the group names as an array, in the same order as the city rows.
        String[] arr = firstLetters.toArray(new String[firstLetters.size()]);
        quickIndexBar.setLETTERS(arr);

        //填充头部数据
        ImageLoader.getInstance().displayImage(storeDetailData.getProduct_info().getThumb(), goodsThumbView);
        goodsPriceText.setText(storeDetailData.getProduct_info().getProduct_price());
        goodsNameText.setText(storeDetailData.getProduct_info().getGood_name());

        //填充门店列表
        storeList = (ArrayList<GoodsDetailStoreData.StoreListBean>) storeDetailData.getStore_list();
        for (int i = 0; i < storeList.size(); i++) {
            Logger.logError("storeListBeans", "---" + i + storeList.get(i).getTitle() + storeList.get(i).getStore_id());
        }
        Logger.logError("goodsDetailStoreAdapter", "goodsDetailStoreAdapter");
        storeListAdapter = new GoodsStoreAdapter(this, storeList);
        storeListView.setAdapter(storeListAdapter);
        // Tapping a store marks only that row and copies its name, address, thumbnail and id into
        // the main form. storeId is what the next booking sends, and store_name is what the
        // success dialog shows.
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击设为true
                for (int i = 0; i < storeList.size(); i++) {
                    storeList.get(i).setIsSelected(false);
                }
                storeList.get(position).setIsSelected(true);

                store_name = storeList.get(position).getTitle();
                store_address = storeList.get(position).getAddress();
                store_thumb = storeList.get(position).getStore_thumb();


                storeNameText.setText(store_name);
                storeAddressText.setText(store_address);

                storeId = storeList.get(position).getStore_id();
                ImageLoader.getInstance().displayImage(store_thumb, storeThumbView);
                storeListAdapter.notifyDataSetChanged();
            }
        });

        // The Dialog object is created once and reused, while setContentView and the window
        // settings are applied again on every call.
        if (storeDialog == null) {
            storeDialog = new Dialog(this, R.style.StyleLogoutDialog);
        }

        storeDialog.setContentView(storeSelectView);
        Window window = storeDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        storeDialog.show();

    }

    /**
     * 获得商品门店列表
     */
    private void requestStoreList(String id, String city) {
        // Posts the product id and city to the store-list method with request code 3 and asks for
        // the raw text, which onRequestSuccess2 parses.
        Logger.logError("etProductStoreList", "etProductStoreList--执行");
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withProductCity(id, city);
        String _method = "rpcgood/get_product_store_list";
        requestManager.requestText(3, "post", _method, params, this);
    }


    /**
     * 右侧QuickBar的索引字母
     */
    ArrayList<String> firstLetters = new ArrayList<String>();

    /**
     * 字母变化监听器
     */
    private class LetterChangeListener implements QuickIndexBar.OnLetterChangedListener {
        @Override
        public void onLetterChanged(String letter) {
            // Scrolls the city list to the first row whose first letter, as a string, equals the
            // tapped letter; nothing moves when no row matches.
            for (int i = 0; i < citySorts.size(); i++) {
                if (TextUtils.equals(letter, String.valueOf(citySorts.get(i).getFirstletter()))) {
                    cityListView.setSelection(i);// 选中指定位置
                    break;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {
        }
    }

    /**
     * Shows citySorts with a check mark on the checked row, and a letter header only on the first
     * row of each group.
     */
    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return citySorts.size();
        }

        @Override
        public Object getItem(int position) {
            return getCitySort(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CitySort citySort = getCitySort(position);
            CityViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(GoodsBookActivity.this, R.layout.item_brand_names, null);
                holder = new CityViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            holder.nameView.setText(citySort.getRegion_name());
            if (citySort.isChecked()) {
                holder.checkIcon.setBackgroundResource(R.mipmap.brand_classify_select);
                holder.nameView.setTextColor(getResources().getColor(R.color.textview_select));
            } else {
                // Row views are recycled, so each branch sets both the icon and the text colour to
                // clear what an earlier row left behind.
                holder.checkIcon.setBackgroundResource(0);
                holder.nameView.setTextColor(getResources().getColor(R.color.operation_ItemTextColor));
            }

            // Example: rows with letters A, A, B show the header on rows 0 and 2 and hide it on
            // row 1. This depends on each group's rows sitting next to each other, as
            // showStoreDialog builds them.
            String currentLetter = String.valueOf(citySort.getFirstletter());
            if (position != 0) {
                String preLetter = String.valueOf(getCitySort(position - 1).getFirstletter());
                if (TextUtils.equals(currentLetter, preLetter)) {
                    currentLetter = null;
                }
            }

            holder.indexView.setVisibility(currentLetter == null ? View.GONE : View.VISIBLE);
            holder.indexView.setText(currentLetter);

            return convertView;
        }


        /**
         * Holds a row's views, found once per inflated row and kept in that row's tag.
         */
        public class CityViewHolder {
            public final ImageView checkIcon;
            public final TextView indexView;
            public final TextView nameView;
            public final View rootView;

            public CityViewHolder(View convertView) {
                checkIcon = (ImageView) convertView.findViewById(R.id.iv_brand_select);
                indexView = (TextView) convertView.findViewById(R.id.tv_index_brand);
                nameView = (TextView) convertView.findViewById(R.id.tv_name_brand);
                rootView = convertView;
            }
        }

        /**
         * Reads the current citySorts field on every call, so the adapter follows the list that
         * showStoreDialog built most recently.
         */
        public CitySort getCitySort(int position) {
            return citySorts.get(position);
        }
    }


}
