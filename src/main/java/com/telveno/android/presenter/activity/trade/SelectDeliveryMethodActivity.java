/*
 * Lets the shopper choose how and when an order is delivered, then returns that choice with
 * setResult(111) in a "delivery" bundle on an intent naming OrderClearingActivity. On creation it
 * reads the order context from the launching intent and requests the available delivery types
 * through OrderSettlement. Once that list is parsed, only the rows that fit the incoming
 * delivery_type_id are shown: receiving time, pickup place and time, or home-delivery time. A time
 * row opens a bottom wheel dialog whose commit is routed by dialogTarget, and tapping the pickup
 * place requests a store list; the parsed list reaches showStoreDialog through the main-thread
 * handler. Submitting checks the time and place flags those dialogs set. For a self-pickup whose
 * store list was loaded on this screen, it first posts a store change and finishes only when that
 * reply is "ok".
 */
package com.telveno.android.presenter.activity.trade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.commodity.CitySort;
import com.telveno.android.data.commodity.GoodsDetailStoreData;
import com.telveno.android.data.trade.OrderSettlement;
import com.telveno.android.data.trade.bean.SelectDeliveryBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.commodity.GoodsStoreAdapter;
import com.telveno.android.viewadapter.trade.DeliveryMethodAdapter2;
import com.telveno.android.viewadapter.trade.SelectDeliveryAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestCallback so every network call here reports back to onRequestStart,
 * onRequestSuccess2 and onRequestError. It implements View.OnClickListener so a single onClick
 * handles the screen rows and the buttons inside both dialogs.
 */
public class SelectDeliveryMethodActivity extends BaseActivity implements View.OnClickListener,
        RequestCallback {
    private RelativeLayout backLayout;
    private TextView confirmButton;
    private RecyclerView deliveryTypeRecycler;
    private List<String> imgUrls;
    private Dialog timeDialog;

    /**
     * Pickup-point id from the launching intent. It seeds send_store_id, is sent with the
     * delivery-type and store-change requests, and is passed back unchanged in self-pickup and
     * express results.
     */
    private String store_off_id;
    /**
     * 所选商品的id
     */
    private String productIds;
    /**
     * sellerId goes with the delivery-type request; sellerId1 is the seller returned when a
     * self-pickup finishes without a store change.
     */
    private String sellerId, sellerId1;
    public View separator1View, separator2View, separator3View;
    private WheelView wheelView;
    public RelativeLayout deliverTimeLayout, placeLayout, pickupTimeLayout, deliveryTimeLayout;
    private TextView workdayText, storePlaceText, pickupTimeText, deliveryTimeText;
    /**
     * Choices for the receiving-time wheel. The confirmed index plus one becomes deliveryTimeId,
     * so the three entries map to ids 1 to 3.
     */
    private String[] workdayOptions = {"随时", "工作日", "非工作日"};
    /**
     * Parallel to dateValues: entry j is the label for the Date at index j. Both arrays are filled
     * by loadDateOptions for today and the six following days.
     */
    private String[] dateOptions;
    private Date[] dateValues;

    /**
     * Request ids that route responses in onRequestSuccess2: 0 for the delivery-type list, 5 for
     * the store change, 10 for the store list.
     */
    protected static final int REQUEST_ID_DELIVERY = 0;
    protected static final int REQUEST_ID_ORDER_SELECT_STORE = 5;
    protected static final int REQUEST_ID_GOODS_DETAIL_STORE = 10;
    /**
     * A message code, not a request id: it is posted after a store list is parsed so that the
     * handler opens the store dialog.
     */
    protected static final int GET_GOODS_DETAIL_STORE_LIST = 3;
    private GridView deliveryTypeGrid;
    private List<SelectDeliveryBean> deliveryBeans;
    private String name;
    private String sort;
    private String selectedStoreName;
    /**
     * Pickup-time label. It arrives from the intent, is replaced by a confirmed pickup wheel
     * choice and is sent back as tag_time.
     */
    private String tagTime = "";// 自提时间
    /**
     * Set only by a confirmed receiving-time choice (1 to 3) and returned as delivery_time_id for
     * express delivery. It stays 0 if that wheel was never confirmed, even when tag_time1 came in
     * through the intent.
     */
    private int deliveryTimeId;
    //返回的店铺地址id
    private String send_store_id;
    /**
     * 0代表快递配送 1指自提 2、3指送货上门
     */
    private int deliveryTimeType = 0;
    /**
     * Index into deliveryBeans of the chosen delivery type. parseDeliveryTypes sets it to the row
     * matching delivery_type_id, and submitDelivery overrides it with an intent "position" extra
     * when one is present.
     */
    private int position;
    private int is_self = 0;
    private int deliveryTypeValue;
    private int delivery_type_id;
    private String delivery_type_name;
    public Bundle deliveryBundle;
    /**
     * 自提时间
     */
    private boolean getTimeFag = false;
    /**
     * Set when the pickup-place row or text is tapped, which is before any store is chosen, or
     * when a pickup time came in through the intent. Self-pickup submit needs it together with
     * getTimeFag.
     */
    private boolean placeFag = false;
    private String tag_time1;
    /**
     * Set when a home-delivery date is confirmed; submitDelivery requires it for every type other
     * than 3 and 12.
     */
    private boolean deliverTimeFlag = false;
    /**
     * Set when a receiving-time choice is confirmed or when tag_time1 came in through the intent;
     * express delivery (type 3) requires it.
     */
    private boolean deliverTimeFlag2 = false;
    private String attr;
    private String storeSelceTime;
    private String storeServiceName;
    private ListView storeListView;
    private View storeDialogView;
    private Dialog storeDialog;
    private TextView storeHeaderText, selectedStoreText;
    /**
     * Latest parsed store-list response, replaced on each store-list reply. While it is null,
     * self-pickup submits directly without the store-change request.
     */
    private GoodsDetailStoreData storeDetailData;
    private ArrayList<GoodsDetailStoreData.StoreListBean> storeList;

    private GoodsStoreAdapter storeAdapter;
    private QuickIndexBar storeIndexBar, cityIndexBar;
    private ListView cityListView;
    private TextView cityHeaderHint;
    private TextView selectedCityText;
    ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<CitySort> citySorts;
    private CityAdapter cityAdapter;
    private String defaultStoreId = "0";
    private LinearLayout cityListContainer;
    private LinearLayout storeListContainer;
    private LinearLayout cityTab;
    private LinearLayout storeTab;
    private ImageView cityArrow;
    private ImageView storeArrow;
    private String selectedStoreId;
    private int goodsNumber;
    /**
     * Which row the open time wheel belongs to: 1 is receiving time, 2 is pickup time and 3 is
     * home-delivery time. It is read when the wheel's commit button is tapped.
     */
    private int dialogTarget;
    /**
     * Last confirmed wheel index, shared by all three wheels; submitDelivery uses it to pick from
     * dateValues. It ranges from 0 to 2 after a receiving-time choice and from 0 to 6 otherwise,
     * both within the seven dates.
     */
    private int selectedDateIndex;
    private String selectedDateStr;
    private ArrayList<String> productIdList;
    private String product_id;
    /**
     * Seller of a store. It is overwritten by each parsed store entry and by a store tap, and it
     * is returned after a successful store change.
     */
    private String seller_id;
    /**
     * Created with the activity on the main thread, so a message posted while parsing is handled
     * there after the current callback returns. It opens the store dialog only when
     * storeDetailData is non-null and ignores other message codes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_GOODS_DETAIL_STORE_LIST:
                    if (storeDetailData != null) {
                        Logger.logError("goodsDetailStoreData", storeDetailData.toString());
                        showStoreDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int finalIndex;
    private ImageView titleIcon;
    private TextView storeTitleText;
    private TextView storeCountText;
    private TextView storeAddressText;
    private FrameLayout storeContentLayout;
    private TextView dialogTitleText;
    private ImageView dialogBackIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_select_delivery_method);
        Intent initIntent = getIntent();
        Bundle tempBundle = initIntent.getExtras();
        // Both time extras are read before initUI, because initUI checks tagTime when choosing the
        // store-place label.
        tagTime = tempBundle.getString("tag_time");
        tag_time1 = tempBundle.getString("tag_time1");
        initUI();
        /*** 设置时间*/
        loadDateOptions();
        // Runs after initUI so that the rows the delivery-type response toggles already exist.
        initData();
        Logger.logInfo("lc", "SelectDeliveryMethodActivity:  Tag_time   " + tagTime + "  Tag_time1  " + tag_time1);
        // A pickup time passed in counts as both time and place already chosen, so submit can
        // return a self-pickup without reopening either dialog.
        if (!"".equals(StringUtil.nullToEmpty(tagTime))) {
            pickupTimeText.setText(tagTime);
            getTimeFag = true;
            placeFag = true;

        }
        // Likewise, a passed receiving time fills its row and satisfies the express-delivery
        // check.
        if (!"".equals(StringUtil.nullToEmpty(tag_time1))) {
            workdayText.setText(tag_time1);
            deliverTimeFlag2 = true;
        }
    }

    /**
     * Finds the views, sends their clicks to onClick and reads the order context from the intent
     * extras. The pickup place and time rows stay hidden until parseDeliveryTypes decides which
     * rows apply.
     */
    private void initUI() {
        deliveryTypeRecycler = (RecyclerView) findViewById(R.id.lv_select_method);
        deliveryTypeGrid = (GridView) findViewById(R.id.gv_order_select_delivery);
        confirmButton = (TextView) findViewById(R.id.bt_select_address_method_sure);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        deliveryTypeRecycler = (RecyclerView) findViewById(R.id.lv_select_method);
        workdayText = (TextView) findViewById(R.id.tv_deliver_select_workingday);
        storePlaceText = (TextView) findViewById(R.id.tv_select_storePlace);
        pickupTimeText = (TextView) findViewById(R.id.tv_select_gettime);
        deliveryTimeText = (TextView) findViewById(R.id.tv_select_delivery_gettime);
        separator1View = findViewById(R.id.view1);
        separator2View = findViewById(R.id.view2);
        separator3View = findViewById(R.id.view3);
        deliverTimeLayout = (RelativeLayout) findViewById(R.id.rl_deliver_time);
        placeLayout = (RelativeLayout) findViewById(R.id.rl_select_arayacak_place);
        deliveryTimeLayout = (RelativeLayout) findViewById(R.id.rl_select_delivery_time);
        pickupTimeLayout = (RelativeLayout) findViewById(R.id.rl_select_arayacak_time);
        placeLayout.setOnClickListener(this);
        deliverTimeLayout.setOnClickListener(this);
        pickupTimeLayout.setOnClickListener(this);
        deliveryTimeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        storePlaceText.setOnClickListener(this);
        pickupTimeText.setOnClickListener(this);
        placeLayout.setVisibility(View.GONE);
        pickupTimeLayout.setVisibility(View.GONE);
        // Read right after placeLayout is hidden, so the value is GONE and the first label test
        // below depends only on storeServiceName.
        int visibility = placeLayout.getVisibility();
        Logger.logInfo("lyy", visibility + "  visibility ");

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        imgUrls = bundle.getStringArrayList("imgUrl_list");
        store_off_id = bundle.getString("store_off_id");
        /**  所选中的商品id */
        productIds = bundle.getString("product_idss");
        sellerId = bundle.getString("seller_id");
        sellerId1 = bundle.getString("seller_id1");
        //判断自提名字是否显示，不显示则隐藏
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_ziti);
        TextView textView = (TextView) findViewById(R.id.tv_info_ziti);
        View view = findViewById(R.id.view_no_ziti);
        sort = bundle.getString("sort");
        name = bundle.getString("name");
        // The pickup-name strip is shown only when sort equals the self-pickup label and name is
        // non-empty; otherwise a placeholder view takes its place.
        if ("自提".equals(sort) && !TextUtils.isEmpty(name)) {
            layout.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            textView.setText(name);
        } else {
            layout.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }

        delivery_type_id = bundle.getInt("delivery_type_id");
        // Until a store is tapped in the store dialog, the store id returned is the pickup-point
        // id that was received.
        send_store_id = store_off_id;
        Logger.logInfo("lc", "从上一级接收的store_off_id    " + store_off_id + "   delivery_type_id   " + delivery_type_id);
        storeServiceName = bundle.getString("storeServiceName");
        attr = bundle.getString("attr");//商品属性
        goodsNumber = bundle.getInt("goods_number");
        finalIndex = bundle.getInt("finalI");
        productIdList = bundle.getStringArrayList("list_product_Id1");
        Logger.logInfo("ll", " product_ids  " + productIds + "  store_off_id  " + store_off_id + "  seller_id1  " + sellerId);
        // Label choice: the fixed service text when storeServiceName matches it; else the received
        // service name when a pickup time came in and the type is 12; else a prompt to pick a
        // place. For example, with a pickup time passed in and delivery_type_id 12,
        // storeServiceName is shown.
        if (storeServiceName.equals("由示例商城为您服务") && visibility == View.GONE) {

            storePlaceText.setText("由示例商城为您服务");
        } else if (!"".equals(StringUtil.nullToEmpty(tagTime)) && delivery_type_id == 12) {
            storePlaceText.setText(storeServiceName);
        } else {
            storePlaceText.setText("请选择自提地点");
        }
        deliveryBundle = new Bundle();
        deliveryBundle.putString("store_off_id", store_off_id);
        deliveryBundle.putString("storeServiceName", storeServiceName);
        deliveryBundle.putStringArrayList("imgUrl_list", (ArrayList<String>) imgUrls);
        deliveryBundle.putString("product_id", product_id);
        deliveryBundle.putString("attr", attr);
        deliveryBundle.putInt("goods_number", goodsNumber);
    }

    /**
     * Starts the delivery-type request for this store, these products and this seller, then shows
     * the product images in a horizontal list.
     */
    private void initData() {
        new OrderSettlement(this)
                .selectDeliveryType(store_off_id, productIds, sellerId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deliveryTypeRecycler.setLayoutManager(layoutManager);
        DeliveryMethodAdapter2 adapter = new DeliveryMethodAdapter2(this, imgUrls);
        deliveryTypeRecycler.setAdapter(adapter);
    }

    /**
     * 请求门店列表
     */
    private void requestStoreList(String storeTypeId, String regionId, String productId) {
        // Replies arrive in onRequestSuccess2 under REQUEST_ID_GOODS_DETAIL_STORE. Callers here
        // always pass an empty store type, and an empty region except after a city tap.
        RequestManager
                .getInstance()
                .requestText(
                        REQUEST_ID_GOODS_DETAIL_STORE,
                        "post",
                        "rpcgood/get_product_store_list",
                        RequestParameterFactory.getInstance().withProductCityIds(storeTypeId, regionId, productId),
                        this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves the screen rows and the buttons inside the time and store dialogs, so
        // dialog view ids appear alongside layout ids.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.simple_back: //点击店铺Dialog的返回按钮
                storeDialog.dismiss();
                break;
            case R.id.tv_selectDeliveryDialog_cancle:
                timeDialog.dismiss();
                break;
            // Commit copies the wheel choice to the row named by dialogTarget and sets that row's
            // flag, which submitDelivery checks; cancel only closes the dialog and leaves the
            // flags untouched.
            case R.id.tv_selectDeliveryDialog_commit:
                if (dialogTarget == 1) {
                    confirmTimeSelection(R.id.rl_deliver_time);
                    //配送时间
                    deliverTimeFlag2 = true;
                } else if (dialogTarget == 2) {
                    confirmTimeSelection(R.id.rl_select_arayacak_time);
                    //自提时间
                    getTimeFag = true;
                } else {
                    confirmTimeSelection(R.id.rl_select_delivery_time);
                    deliverTimeFlag = true;
                }
                timeDialog.dismiss();
                break;
            // Only the label changes here. send_store_id and seller_id were already set when the
            // store row was tapped, so closing with back also keeps a tapped store.
            case R.id.tv_commit_goods_detail_store:  //点击确定按钮选中店铺
                storeDialog.dismiss();
                if (selectedStoreName != null && !"".equals(selectedStoreName)) {
                    storePlaceText.setText("由" + selectedStoreName + "为您服务");
                }
                break;
            // The two tabs switch between the city and store lists and flip the arrows to show
            // which one is open.
            case R.id.ll_select_city_goods_detail:  //选择城市
                cityListContainer.setVisibility(View.VISIBLE);
                storeListContainer.setVisibility(View.GONE);
                storeArrow.setImageDrawable(getResources().getDrawable(R.mipmap.common_down));
                cityArrow.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));
                break;
            case R.id.ll_select_store_goods_detail: //选择城市门店
                cityListContainer.setVisibility(View.GONE);
                storeListContainer.setVisibility(View.VISIBLE);
                storeArrow.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));
                cityArrow.setImageDrawable(getResources().getDrawable(R.mipmap.common_down));
                break;
            case R.id.rl_deliver_time: //选择收货时间
                dialogTarget = 1;
                showTimePicker(workdayOptions);
                break;
            // placeFag is set when the store list is requested, not when a store is chosen; the
            // reply to that request opens the store dialog.
            case R.id.rl_select_arayacak_place: //选择自提地点
                placeFag = true;
                requestStoreList("", "", productIds);
                break;
            // The place text behaves the same as its row.
            case R.id.tv_select_storePlace:
                placeFag = true;
                requestStoreList("", "", productIds);
                break;
            // The pickup-time row and its text both open the seven-date wheel for target 2.
            case R.id.rl_select_arayacak_time: //选择自提时间
                dialogTarget = 2;
                showTimePicker(dateOptions);
                break;
            case R.id.tv_select_gettime:
                dialogTarget = 2;
                showTimePicker(dateOptions); //选择自提时间
                break;
            // Home-delivery time uses the same seven dates but writes to its own row.
            case R.id.rl_select_delivery_time: //选择送货上门时间
                dialogTarget = 3;
                showTimePicker(dateOptions);
                break;
            case R.id.bt_select_address_method_sure:
                submitDelivery();
                break;
        }
    }


    /**
     * 生成从今天起七天的日期选项
     *
     * @return 格式化后的日期
     */
    public String[] loadDateOptions() {
        // Entry j is now plus j whole days. The offset is computed in int arithmetic at 86,400,000
        // ms per day, which stays in range up to j = 24; here the largest is 518,400,000 ms, for
        // six days.
        dateOptions = new String[7];
        dateValues = new Date[7];
        // Labels use a Chinese year-month-day form, while submitDelivery formats the chosen Date
        // as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        for (int j = 0; j < dateOptions.length; j++) {
            long timeSeconds = System.currentTimeMillis() + 3600 * 24 * j * 1000;
            Date date = new Date(timeSeconds);
            dateValues[j] = date;
            dateOptions[j] = sdf.format(date);
        }
        return dateOptions;
    }


    /**
     * 确认滚轮中选择的时间
     *
     * @param id 对应的时间选项布局id
     */
    public String confirmTimeSelection(int id) {
        // Reads the current item of the most recently opened wheel, so it must run while that
        // dialog's wheel is the one held in wheelView. It returns the chosen label, or null for an
        // id it does not handle.
        String timeTemp = null;
        // submitDelivery recomputes deliveryTimeType from delivery_type_id before reading it, so
        // the values set in this switch do not reach a result directly.
        switch (id) {
            case R.id.rl_deliver_time:
                selectedDateIndex = wheelView.getCurrentItem();
                timeTemp = workdayOptions[selectedDateIndex];
                // For example, choosing index 1 of workdayOptions gives deliveryTimeId 2.
                deliveryTimeId = selectedDateIndex + 1;
                workdayText.setText(timeTemp + "  ");
                // Kept so an express submit can return it as tag_time1.
                tag_time1 = timeTemp;
                Logger.logInfo("lc", "tag_time   " + tagTime);
                // 0代表快递配送
                deliveryTimeType = 0;
                break;
            case R.id.rl_select_arayacak_time: //选择自提时间
                selectedDateIndex = wheelView.getCurrentItem();
                timeTemp = dateOptions[selectedDateIndex];
                pickupTimeText.setText(timeTemp + "   ");
                // Becomes tag_time in a self-pickup result.
                tagTime = timeTemp;
                Logger.logInfo("lc", "tag_time   " + tagTime);
                // 1指自提
                deliveryTimeType = 1;
                break;
            case R.id.rl_select_delivery_time: //选择送货上门时间
                selectedDateIndex = wheelView.getCurrentItem();
                timeTemp = dateOptions[selectedDateIndex];
                deliveryTimeText.setText(timeTemp + "   ");
                Logger.logInfo("lc", "tag_time   " + tagTime);

                deliveryTimeType = 3;
                break;

        }
        return timeTemp;
    }


    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择时间的dialog
     */
    public void showTimePicker(String[] options) {
        // Each call inflates a new dialog and replaces wheelView, so confirmTimeSelection reads
        // the wheel of the last dialog opened.
        View view = View.inflate(this, R.layout.dailog_select_delivery, null);
        wheelView = (WheelView) view.findViewById(R.id.delivery_select_gettime);
        ArrayWheelAdapter<String> arrayWheel = new ArrayWheelAdapter<>(this, options);
        arrayWheel.setTextColor(0xFF000000);
        arrayWheel.setTextSize(16);
        wheelView.setViewAdapter(arrayWheel);
        wheelView.setVisibleItems(1);
        // The wheel always starts at the first option, so committing without scrolling picks index
        // 0.
        wheelView.setCurrentItem(0);
        // The dialog is anchored to the bottom at full width, with its own animation style.
        timeDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        timeDialog.setContentView(view);
        Window dialogWindow = timeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);
        timeDialog.show();
        // The cancel and commit buttons both route to onClick by their ids.
        TextView cancel = (TextView) view.findViewById(R.id.tv_selectDeliveryDialog_cancle);
        TextView commit = (TextView) view.findViewById(R.id.tv_selectDeliveryDialog_commit);
        cancel.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    /**
     * 修改自提门店
     *
     * @param store_off_id  自提点id
     * @param send_store_id 选中门店的id
     */
    public void changeStoreCart(String store_off_id, String send_store_id) {
        // Posts the pickup-point id and the chosen store id. On an "ok" reply, onRequestSuccess2
        // builds the self-pickup result and finishes.
        RequestManager.getInstance().requestText(REQUEST_ID_ORDER_SELECT_STORE, "post",
                "rpcshop/changestorecart", RequestParameterFactory.getInstance().withStoreNewStore(store_off_id,
                        send_store_id), this);
    }

    /**
     * Every request shows the shared loading dialog; success, error and onStop hide it.
     */
    @Override
    public void onRequestStart(int requestId) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestId, int responseCode, String response) {
        LoadingDialog.hide();
        // A null body only hides the loader, and nothing else changes.
        if (response == null) {
            return;
        }

        switch (requestId) {
            case REQUEST_ID_DELIVERY: // 配送方式
                // parseDeliveryTypes always replaces deliveryBeans, with an empty list when
                // parsing fails, so the grid adapter receives a list either way.
                parseDeliveryTypes(response);
                Logger.logInfo("lc", "mSelectDelivery_list  " + deliveryBeans.toString());
                final SelectDeliveryAdapter selectDeliveryAdapter = new SelectDeliveryAdapter(
                        SelectDeliveryMethodActivity.this, deliveryBeans,
                        delivery_type_id);
                deliveryTypeGrid.setAdapter(selectDeliveryAdapter);
                break;
            case REQUEST_ID_GOODS_DETAIL_STORE: //店铺
                Logger.logError("getGoodsDetailStore", response);
                try {
                    // Expects result_code, error_code and result_msg. A missing key throws
                    // JSONException, and the reply is dropped after its stack trace is printed.
                    JSONObject jsonObject = new JSONObject(response);
                    String resultCode = jsonObject.getString("result_code");
                    String errorCode = jsonObject.getString("error_code");
                    String resultMessage = jsonObject.getString("result_msg");
                    Logger.logError("result_code", "----" + resultCode);
                    // Codes other than "ok" show the server's result_msg as a toast.
                    if ("ok".equals(resultCode)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject != null) {
                            // A fresh object replaces the previous one, so a city-filtered reply
                            // fully replaces what the dialog shows.
                            storeDetailData = new GoodsDetailStoreData();
                            Logger.logError("goodsDetailStoreData", storeDetailData.toString());
                            List<GoodsDetailStoreData.ScreencityBean> screencityBeans = new ArrayList<GoodsDetailStoreData.ScreencityBean>();
                            JSONArray screencityArray = dataObject.getJSONArray("screencity");
                            // An empty city-group array ends with the no-stores toast and no
                            // dialog; a missing array throws and is only printed.
                            if (screencityArray != null && screencityArray.length() > 0) {
                                for (int i = 0; i < screencityArray.length(); i++) {
                                    JSONObject cityObject = screencityArray.getJSONObject(i);
                                    String first_name = cityObject.getString("first_name");
                                    // Each group holds a first_name and a child array of cities,
                                    // and each city has a city id and a region_name.
                                    JSONArray childArray = cityObject.getJSONArray("child");
                                    List<GoodsDetailStoreData.ScreencityBean.CityBean> cityBeans = new ArrayList<GoodsDetailStoreData.ScreencityBean.CityBean>();
                                    for (int j = 0; j < childArray.length(); j++) {
                                        JSONObject childObject = (JSONObject) childArray.get(j);
                                        String city_id = childObject.getString("city");
                                        String region_name = childObject.getString("region_name");
                                        GoodsDetailStoreData.ScreencityBean.CityBean cityBean = new GoodsDetailStoreData.ScreencityBean.CityBean();
                                        cityBean.setCity_id(city_id);
                                        cityBean.setRegion_name(region_name);
                                        cityBeans.add(cityBean);
                                        Logger.logError("cityBeans", cityBeans.get(j).getCity_id() + "----" + cityBeans.get(j).getRegion_name());
                                    }
                                    GoodsDetailStoreData.ScreencityBean screencityBean = new GoodsDetailStoreData.ScreencityBean();
                                    screencityBean.setFirst_name(first_name);
                                    screencityBean.setCitybean(cityBeans);
                                    screencityBeans.add(screencityBean);
                                    Logger.logError("screencityBeans", screencityBeans.get(i).getFirst_name());
                                }
                                storeDetailData.setScreencity(screencityBeans);
                                String store_count = dataObject.getString("store_count");
                                // store_count arrives as a string and is parsed to an int.
                                storeDetailData.setStore_count(Integer.parseInt(store_count));
                                List<GoodsDetailStoreData.StoreListBean> storeListBeanList = new ArrayList<GoodsDetailStoreData.StoreListBean>();
                                JSONArray storeListArray = dataObject.getJSONArray("store_list");
                                // A JSONException inside the store loop is swallowed here, so
                                // stores parsed before the bad entry are kept and the dialog still
                                // opens.
                                try {
                                    for (int j = 0; j < storeListArray.length(); j++) {
                                        GoodsDetailStoreData.StoreListBean storeListBean = new GoodsDetailStoreData.StoreListBean();
                                        // optJSONObject yields null for entries that are not
                                        // objects, and those entries are skipped.
                                        JSONObject childObject = storeListArray.optJSONObject(j);
                                        if (childObject != null) {
                                            // Written for each entry, so after the loop seller_id
                                            // holds the last store's seller; with two stores, for
                                            // example, it is the second one's.
                                            seller_id = childObject.getString("seller_id");
                                            String address = childObject.getString("address");
                                            String title = childObject.getString("title");
                                            String store_thumb = childObject.getString("store_thumb");
                                            String store_id = childObject.getString("store_id");
                                            storeListBean.setAddress(address);
                                            storeListBean.setTitle(title);
                                            storeListBean.setStore_id(store_id);
                                            storeListBean.setSeller_id(seller_id);
                                            storeListBean.setStore_thumb(store_thumb);
                                            storeListBeanList.add(storeListBean);
                                            Logger.logError("storeListBeans", storeListBeanList.get(j).getStore_id() + "----" + storeListBeanList.get(j).getCity());
                                        }
                                    }
                                } catch (JSONException e) {
                                }

                                Logger.logError("storeListBeans", "screencityBeans " + storeListBeanList.size());
                                storeDetailData.setStore_list(storeListBeanList);
                                Logger.logError("goodsDetailStoreData", storeDetailData.toString());
                                if (storeDetailData != null) {
                                    // Posting through the handler defers showStoreDialog until
                                    // this callback has returned.
                                    Message msg = Message.obtain();
                                    msg.what = GET_GOODS_DETAIL_STORE_LIST;
                                    Logger.logError("handle", "handle  is already send");
                                    handler.sendMessage(msg);
                                } else {
                                    Logger.logError("goodsDetailStoreData", "goodsDetailStoreData is null");
                                }
                            } else {
                                LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, " 暂无专柜门店");
                            }
                        } else {
                            LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, "暂无专柜门店");
                        }
                    } else {
                        LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to changeStoreCart. On "ok" the self-pickup result is built from the current
            // fields and the activity finishes.
            case REQUEST_ID_ORDER_SELECT_STORE:// 修改自提门店
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        // 传回订单结算界面
                        Intent intent = new Intent(this,
                                OrderClearingActivity.class);
                        // position must index a row of deliveryBeans; parseDeliveryTypes or the
                        // intent in submitDelivery sets it.
                        SelectDeliveryBean selectDeliveryBean = deliveryBeans.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("SELECT_DELIVERYTIME", deliveryTimeType);
                        // 时间
                        bundle.putString("dateNum", selectedDateStr);
                        bundle.putString("product_id", product_id);
                        // 店铺id
                        bundle.putString("send_store_id", send_store_id);
                        // 店铺名字
                        bundle.putString("selectedStore", selectedStoreName);
                        //自提时间
                        bundle.putString("tag_time", tagTime);
                        // The type name is fixed to the self-pickup label rather than taken from
                        // the bean.
                        bundle.putString("delivery_type_name", "专柜自提");
                        bundle.putInt("delivery_type_id", delivery_type_id);
                        // The no-change path returns sellerId1; this path returns seller_id from
                        // the tapped store or the last parsed one.
                        bundle.putString("seller_id", seller_id);
                        Logger.logError("ll", "请求修改成后的 send_store_id  " + send_store_id + " seller_id  " + seller_id);
                        bundle.putSerializable("selectDeliveryBean",
                                selectDeliveryBean);
                        bundle.putString("store_off_id", store_off_id);
                        intent.putExtra("delivery", bundle);
                        // Result code 111 is used by every successful return in this class.
                        setResult(111, intent);
                        finish();
                        Logger.logError(
                                "lc",
                                "Delivery_type_name"
                                        + "     "
                                        + selectDeliveryBean
                                        .getDelivery_type_name());
                    } else {
                        //失败
                        LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * Errors only hide the loader; no message is shown and no state changes.
     */
    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
    }

    /**
     * Hides the loader in case a request is still running when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    /**
     * 解析配送方式列表
     *
     * @param response 接口返回的json
     */
    public void parseDeliveryTypes(String response) {
        // Replaced before parsing, so a failed or non-"ok" reply leaves an empty list rather than
        // the previous one.
        deliveryBeans = new ArrayList<SelectDeliveryBean>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result_code = jsonObject.getString("result_code");
            if (result_code.equals("ok")) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray deliveryType = data.getJSONArray("delivery_type");
                is_self = data.getInt("is_self");
                if (deliveryType != null && deliveryType.length() > 0) {
                    int len = deliveryType.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObjects = deliveryType.getJSONObject(i);
                        SelectDeliveryBean deliveryBean = new SelectDeliveryBean();
                        deliveryTypeValue = jsonObjects.getInt("delivery_type_id");
                        // Only the type matching the delivery_type_id passed in is pre-checked, and
                        // its row is the one confirmed until another is tapped. If no id matches,
                        // none is checked.
                        if (deliveryTypeValue == delivery_type_id) {
                            // If several rows share the id, each of them is checked, but position
                            // ends on the last one.
                            position = i;
                            deliveryBean.setIsChecked(true);
                        } else {
                            deliveryBean.setIsChecked(false);
                        }
                        // 配送方式名称
                        delivery_type_name = jsonObjects.getString("delivery_type_name");
                        // The delivery_type_name field set just above is overwritten on each row,
                        // so it ends holding the last row's name.
                        deliveryBean.setDelivery_type_name(jsonObjects.getString("delivery_type_name"));
                        deliveryBean.setDelivery_type_id(deliveryTypeValue);
                        deliveryBean.setEnabled(jsonObjects.getInt("enabled"));
                        deliveryBeans.add(deliveryBean);
                    }

                    // Row visibility follows the incoming delivery_type_id, not the checked bean:
                    // 3 shows receiving time, 12 shows pickup place and time, and 11 shows
                    // home-delivery time. Any other id keeps initUI's state. This runs only for an
                    // "ok" reply that lists at least one type.
                    switch (delivery_type_id) {
                        case 3:
                            separator1View.setVisibility(View.GONE);
                            separator2View.setVisibility(View.GONE);
                            separator3View.setVisibility(View.GONE);
                            deliverTimeLayout.setVisibility(View.VISIBLE);
                            placeLayout.setVisibility(View.GONE);
                            pickupTimeLayout.setVisibility(View.GONE);
                            deliveryTimeLayout.setVisibility(View.GONE);
                            break;
                        case 12://自提
                            separator1View.setVisibility(View.GONE);
                            separator2View.setVisibility(View.VISIBLE);
                            separator3View.setVisibility(View.GONE);
                            pickupTimeLayout.setVisibility(View.VISIBLE);
                            deliverTimeLayout.setVisibility(View.GONE);
                            deliveryTimeLayout.setVisibility(View.GONE);
                            placeLayout.setVisibility(View.VISIBLE);
                            break;
                        case 11:
                            separator1View.setVisibility(View.GONE);
                            separator2View.setVisibility(View.GONE);
                            separator3View.setVisibility(View.GONE);
                            deliveryTimeLayout.setVisibility(View.VISIBLE);
                            deliverTimeLayout.setVisibility(View.GONE);
                            placeLayout.setVisibility(View.GONE);
                            pickupTimeLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击完成时
     */
    public void submitDelivery() {
        // Only a passing check finishes the activity with result 111; otherwise a toast names the
        // missing choice and the screen stays open.
        Intent intent = new Intent(this, OrderClearingActivity.class);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Every entry is filled by loadDateOptions. The one used sits at the last confirmed wheel
        // index; for example, index 2 gives the date two days after the list was built.
        Date date = dateValues[selectedDateIndex];
        Bundle bundle = new Bundle();
        if (date != null) {
            selectedDateStr = sdf.format(date);
            // A missing delivery_type_id extra reads as 0 and so maps to deliveryTimeType 2, the
            // home-delivery branch.
            delivery_type_id = getIntent().getIntExtra("delivery_type_id", 0);
            // position keeps its parsed value when the intent carries no "position" extra.
            position = getIntent().getIntExtra("position", position);
            if (delivery_type_id == 12) {
                deliveryTimeType = 1;  //自提
            } else if (delivery_type_id == 3) {
                deliveryTimeType = 0;  //快递配送
            } else {
                deliveryTimeType = 2;
            }
            // deliveryBeans must already hold the parsed list, and position must fall inside it.
            SelectDeliveryBean bean = deliveryBeans.get(position);
            bundle.putInt("SELECT_DELIVERYTIME", deliveryTimeType);
            if (deliveryTimeType == 1) {
                // Self-pickup needs both the time and the place flag. If a store list was loaded
                // on this screen, the store change is sent first and its reply returns the result;
                // otherwise the result is returned now with the current store ids.
                if (getTimeFag && placeFag) {
                    Logger.logInfo("lc", "  store_off_id  " + store_off_id + "  send_store_id  " + send_store_id);
                    if (storeDetailData != null && storeDetailData.getScreencity() != null) {
                        Logger.logInfo("lc", "  store_off_id  " + store_off_id + "  goodsDetailStoreData!=null  " + send_store_id);
                        changeStoreCart(store_off_id, send_store_id);
                    } else {
                        bundle.putInt("SELECT_DELIVERYTIME", deliveryTimeType);
                        bundle.putString("dateNum", selectedDateStr);
                        bundle.putString("product_id", product_id);
                        // 店铺id
                        bundle.putString("send_store_id", send_store_id);
                        // 店铺名字
                        bundle.putString("selectedStore", selectedStoreName);
                        bundle.putString("seller_id", sellerId1);
                        //自提时间
                        bundle.putString("tag_time", tagTime);
                        bundle.putString("delivery_type_name", "专柜自提");
                        bundle.putInt("delivery_type_id", delivery_type_id);
                        Logger.logError("ll", "请求修改成后的 send_store_id  " + send_store_id + "  seller_id1 " + sellerId);
                        bundle.putSerializable("selectDeliveryBean", bean);
                        bundle.putString("store_off_id", store_off_id);
                        intent.putExtra("delivery", bundle);
                        setResult(111, intent);
                        finish();
                        Logger.logInfo("ll", " 自提无修改门店 回传  send_store_id   " + send_store_id);
                    }
                } else {
                    // With a place chosen but no time, the time prompt is shown; any case without
                    // a place shows the place prompt.
                    if (placeFag){
                        LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, "请选择自提时间");
                    }else {
                        LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, "请选择自提地点");

                    }
                }
            } else if (deliveryTimeType == 0) {
                // Express delivery returns the receiving-time id and label along with the checked
                // bean.
                if (deliverTimeFlag2) {
                    bundle.putInt("delivery_time_id", deliveryTimeId);
                    // 普通快递
                    bundle.putString("delivery_type_name", "普通快递");
                    bundle.putInt("delivery_type_id", delivery_type_id);
                    bundle.putString("send_store_id", send_store_id);
                    bundle.putSerializable("selectDeliveryBean", bean);
                    bundle.putString("store_off_id", store_off_id);
                    intent.putExtra("delivery", bundle);
                    bundle.putString("dateNum", selectedDateStr);
                    bundle.putString("tag_time1", tag_time1);
                    setResult(111, intent);
                    finish();
                } else {
                    LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, "请选择收货时间");
                }
            } else {
                // Home delivery returns the store id, type name and id, and the date, with
                // SELECT_DELIVERYTIME put earlier; it does not include the bean.
                if (deliverTimeFlag) {
                    bundle.putString("send_store_id", send_store_id);
                    bundle.putString("delivery_type_name", "送货上门");
                    bundle.putInt("delivery_type_id", delivery_type_id);
                    bundle.putString("dateNum", selectedDateStr);
                    intent.putExtra("delivery", bundle);
                    setResult(111, intent);
                    finish();
                } else {
                    LoadingDialogUtil.showToast(SelectDeliveryMethodActivity.this, "请选择送货时间");
                }

            }

        }
    }

    /**
     * Builds the store dialog's view once, then on every store-list reply refills the city and
     * store lists from storeDetailData and shows the dialog again.
     */
    private void showStoreDialog() {
        // Views and listeners are created only on the first call. Later calls reuse them, so
        // labels such as the selected city and store carry over.
        if (storeDialogView == null) {
            storeDialogView = View.inflate(this, R.layout.dialog_selcet_send_tore_goods_detail1, null);
            dialogTitleText = (TextView) storeDialogView.findViewById(R.id.simple_title);
            dialogBackIcon = (ImageView) storeDialogView.findViewById(R.id.simple_back);
            dialogBackIcon.setOnClickListener(this);
            dialogTitleText.setText("选择预约门店");
            cityListContainer = (LinearLayout) storeDialogView.findViewById(R.id.ll_select_city_list_goods_detail_content);
            storeListContainer = (LinearLayout) storeDialogView.findViewById(R.id.ll_select_store_list_goods_detail_content);
            cityTab = (LinearLayout) storeDialogView.findViewById(R.id.ll_select_city_goods_detail);
            storeTab = (LinearLayout) storeDialogView.findViewById(R.id.ll_select_store_goods_detail);
            cityTab.setOnClickListener(this);
            storeTab.setOnClickListener(this);
            cityArrow = (ImageView) storeDialogView.findViewById(R.id.iv_select_city_arrow);
            storeArrow = (ImageView) storeDialogView.findViewById(R.id.iv_select_store_arrow);
            cityArrow.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));
            cityListView = (ListView) storeDialogView.findViewById(R.id.lv_allcity_store_detail);
            selectedCityText = (TextView) storeDialogView.findViewById(R.id.tv_selected_city);
            selectedStoreText = (TextView) storeDialogView.findViewById(R.id.tv_selected_store_arrow);
            cityIndexBar = (QuickIndexBar) storeDialogView.findViewById(R.id.qucick_indexbar_city_goods_detail);
            cityIndexBar.setOnLetterChangedListener(new LetterChangeListener());
            storeListView = (ListView) storeDialogView.findViewById(R.id.lv_store_goods_detail);
            TextView commit = (TextView) storeDialogView.findViewById(R.id.tv_commit_goods_detail_store);
            commit.setOnClickListener(this);

        }
        // cityNames gets one entry per group and citySorts one entry per city, in reply order, so
        // each group's rows stay together. For example, groups A (two cities) and B (one city)
        // give index entries A, B and three rows.
        cityNames.clear();
        citySorts = new ArrayList<CitySort>();
        List<GoodsDetailStoreData.ScreencityBean> screencity = storeDetailData.getScreencity();
        for (int i = 0; i < screencity.size(); i++) {
            GoodsDetailStoreData.ScreencityBean screencityBeans = screencity.get(i);
            String first_name = screencityBeans.getFirst_name();
            cityNames.add(first_name);
            List<GoodsDetailStoreData.ScreencityBean.CityBean> citybeans = screencityBeans.getCitybean();
            for (int j = 0; j < citybeans.size(); j++) {
                GoodsDetailStoreData.ScreencityBean.CityBean cityBean = citybeans.get(j);
                String city_id = cityBean.getCity_id();
                String region_name = cityBean.getRegion_name();
                CitySort citySort = new CitySort(first_name, city_id, region_name);
                citySorts.add(citySort);
            }
        }
        // A new adapter and a new item listener are set on each call, so the rows reflect the
        // latest reply.
        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All cities are unchecked before the tapped one is checked, so only one shows the
                // mark.
                for (int i = 0; i < citySorts.size(); i++) {
                    citySorts.get(i).setIsChecked(false);
                }
                citySorts.get(position).setIsChecked(true);
                String city_id = citySorts.get(position).getRegion_id();
                Log.e("SelcetCity", "city----" + citySorts.get(position).getRegion_name() + "------region_id-----" + city_id);
                // Cleared here; showStoreDialog refills it when the filtered store list returns.
                cityNames.clear();
                // Requests stores for the tapped city's region. The reply rebuilds storeDetailData
                // and calls showStoreDialog again.
                requestStoreList("", city_id, productIds);
                cityAdapter.notifyDataSetChanged();
                selectedCityText.setText(citySorts.get(position).getRegion_name());

                cityArrow.setImageDrawable(getResources().getDrawable(R.mipmap.common_down));
                // performClick runs the store-tab branch of onClick, which switches the visible
                // list to stores.
                storeTab.performClick();
                storeArrow.setImageDrawable(getResources().getDrawable(R.mipmap.common_up));
            }
        });
        // The index bar shows one entry per group name.
        String[] cityindex = cityNames.toArray(new String[cityNames.size()]);
        cityIndexBar.setLETTERS(cityindex);
        storeList = (ArrayList<GoodsDetailStoreData.StoreListBean>) storeDetailData.getStore_list();
        for (int i = 0; i < storeList.size(); i++) {
            Logger.logError("storeListBeans",
                    "---" + i + storeList.get(i).getTitle() + storeList.get(i).getStore_id()
            );
        }
        Logger.logError("goodsDetailStoreAdapter", "goodsDetailStoreAdapter");
        storeAdapter = new GoodsStoreAdapter(this, storeList);
        storeListView.setAdapter(storeAdapter);
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped store is marked. Its name, id, send_store_id and seller_id are
                // recorded here for the label, the submit and the store-change request, before the
                // confirm button is pressed.
                for (int i = 0; i < storeList.size(); i++) {
                    storeList.get(i).setIsSelected(false);
                }
                storeList.get(position).setIsSelected(true);
                selectedStoreName = storeList.get(position).getTitle();
                selectedStoreId = storeList.get(position).getStore_id();
                // 店铺id赋值
                send_store_id = selectedStoreId;

                Logger.logInfo("ll", " send_store_id  " + send_store_id + "  selectedStore_id  " + selectedStoreId);
                seller_id = storeList.get(position).getSeller_id();
                Logger.logInfo(" send_store_id  selectedStore_id ", selectedStoreId + "" + selectedStoreName + " seller_id  " + seller_id);
                selectedStoreText.setText(storeList.get(position).getTitle());
                storeAdapter.notifyDataSetChanged();
            }
        });

        // The Dialog is created once and reused, and setContentView is given the same view each
        // time.
        if (storeDialog == null) {
            storeDialog = new Dialog(this, R.style.StyleLogoutDialog);
        }
        storeDialog.setContentView(storeDialogView);
        Window dialogWindow = storeDialog.getWindow();
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        params.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(params);
        storeDialog.show();
    }

    /**
     * Lists the citySorts rows, drawing a check mark on the checked city and a letter header over
     * the first row of each group.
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
            ViewHolder viewHolder;
            // Rows are recycled through a ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(SelectDeliveryMethodActivity.this, R.layout.item_brand_names, null);
                viewHolder = new ViewHolder(convertView);
                // 设置viewholder到view中的tag
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameText.setText(citySort.getRegion_name());
            if (citySort.isChecked()) {
                viewHolder.selectIcon.setBackgroundResource(R.mipmap.brand_classify_select);
                viewHolder.nameText.setTextColor(getResources().getColor(R.color.textview_select));
            } else {
                viewHolder.selectIcon.setBackgroundResource(0);
                viewHolder.nameText.setTextColor(getResources().getColor(R.color.operation_ItemTextColor));
            }
            // A header appears when a row's first letter differs from the previous row's, and row
            // 0 always has one. For example, letters A, A, B give headers on rows 0 and 2.
            String curIndexChar = String.valueOf(citySort.getFirstletter());
            // 根据前面一个item的indexCharStr判断
            String preIndexChar = null;
            if (position != 0) {
                preIndexChar = String.valueOf(getCitySort(position - 1).getFirstletter());
            }
            String indexStr = null;
            if (!TextUtils.equals(curIndexChar, preIndexChar)) {
                indexStr = curIndexChar;
            }
            // 设置标签
            viewHolder.indexText.setVisibility(indexStr == null ? View.GONE : View.VISIBLE);
            viewHolder.indexText.setText(indexStr);
            return convertView;
        }

        public CitySort getCitySort(int position) {
            return citySorts.get(position);
        }

        /**
         * Holds a row's views, found once when the row is inflated.
         */
        public class ViewHolder {
            public final View itemView;
            public final TextView nameText;
            public final TextView indexText;
            public final ImageView selectIcon;

            public ViewHolder(View itemView) {
                this.selectIcon = (ImageView) itemView.findViewById(R.id.iv_brand_select);
                this.indexText = (TextView) itemView.findViewById(R.id.tv_index_brand);
                this.nameText = (TextView) itemView.findViewById(R.id.tv_name_brand);
                this.itemView = itemView;
            }

        }

    }

    /**
     * Scrolls the city list to the first row whose first letter equals the tapped letter; a letter
     * with no matching row leaves the list where it is.
     */
    private class LetterChangeListener implements QuickIndexBar.OnLetterChangedListener {
        @Override
        public void onLetterChanged(String letter) {
            for (int i = 0; i < citySorts.size(); i++) {
                if (TextUtils.equals(letter, String.valueOf(citySorts.get(i).getFirstletter()))) {
                    cityListView.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {

        }
    }
}
