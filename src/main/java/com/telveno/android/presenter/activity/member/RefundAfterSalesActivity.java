/*
 * Collects and submits an after-sales request for the single goods item passed in the launching
 * Intent. initViews reads the order id, the goods item and the re-refund flag, then wraps the
 * goods list in a progress header and a form footer; initData2 fills the list and fetches the
 * reason names from the server. Form choices live in fields (mType, salesType, reasonId, billType,
 * refundNumber) that click handlers and wheel-dialog listeners update, and send() reads them all
 * at submit time. With the re-refund flag set, the request goes to RequestApi.editRefund with
 * billType; otherwise RequestApi.addRefund gets mType in that slot.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.ServiceChatHelper;
import com.telveno.android.util.SimpleTextWatcher;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.WheelViewDialog;
import com.telveno.android.component.customview.QuantityView;
import com.telveno.android.component.customview.RefundProgressView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.GoodsInfo;
import com.telveno.android.data.member.RefundReasonData;
import com.telveno.android.presenter.activity.app.ListBaseActivity;
import com.telveno.android.viewadapter.member.PhotoGridAdapter;
import com.telveno.android.viewadapter.member.GoodsOrderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后申请界面
 */
public class RefundAfterSalesActivity extends ListBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initViews: the order id as a String, the goods item as a
     * Serializable GoodsInfo, and an optional boolean that defaults to false when absent.
     */
    public static final String EXTRA_IS_REREFUND = "is_rerefund";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_GOODS_INFO = "goods_info";

    /**
     * Upper bound on the description length; the watcher on reasonEdit cuts anything typed past
     * it.
     */
    private static final int MAX_TEXT_LENGTH = 300;

    private RecyclerView recyclerView;
    private PhotoGridAdapter imageAdapter;
    /**
     * Holds the Intent's goods item at index 0; send(), the quantity setup and the chat button
     * read only this first entry.
     */
    private List<GoodsInfo> goodsInfoList = new ArrayList<>();
    private GoodsOrderAdapter goodsAdapter;
    private QuantityView quantityView;
    private TextView reasonText;
    private TextView billedText;
    private TextView unbilledText;
    private CheckBox topCheckBox;
    private CheckBox bottomCheckBox;

    /**
     * 类型 0退货退款 1 只退款
     */
    private int mType = 0;
    /**
     * 服务类型，1=>退货，2=>换货
     */
    private int salesType = 1;
    /**
     * 理由ID
     */
    private int reasonId = 1;
    /**
     * 原因内容
     */
    private String reasonContent = "";
    /**
     * Starts as the item's product_number and follows the QuantityView; both submit requests send
     * it as the count.
     */
    private int refundNumber;
    /**
     * 购物返现返利
     */
    private View moneyTypeLayout;
    /**
     * 售后类型TextView
     */
    private TextView salesTypeText;
    /**
     * Index 0 maps to salesType 1 and index 1 to salesType 2 in salesTypeListener.
     */
    private final String[] salesTypeNames = new String[]{"退货", "换货"};
    private View mFooterView;
    /**
     * 开发票类型 1是 2否
     */
    private int billType = 1;
    /**
     * Filled from the refundReason response; reasonNames is built from it in the same order, so
     * one wheel position indexes both.
     */
    private List<RefundReasonData> reasonDataList = new ArrayList<>();
    /**
     * send() requires a description only when this equals the last index of reasonDataList.
     */
    private int selectedReasonIndex = 0;
    /**
     * Null until reasons load; onClick opens the reason wheel only when reasonDataList is
     * non-empty, so the wheel never receives null here.
     */
    private String[] reasonNames;
    private EditText reasonEdit;
    private TextView reasonCountText;
    private View mHeaderView;
    private RefundProgressView progressView;
    /**
     * Created on first use and shared by the sales-type and reason pickers; each show replaces its
     * items and listener.
     */
    private WheelViewDialog wheelViewDialog;
    /**
     * Picks editRefund over addRefund in send().
     */
    private boolean isRerefund;
    private String orderId;

    @Override
    protected void initViews() {

        // 获取传过来的数据
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        if (orderId == null) {
            LoadingDialogUtil.showToast(this, "解析错误，请重试");
            finish();
        }

        // The cast expects the extra to be a GoodsInfo; it is wrapped in a list because the goods
        // adapter takes a list.
        GoodsInfo serializableExtra = (GoodsInfo) intent.getSerializableExtra(EXTRA_GOODS_INFO);
        goodsInfoList.add(serializableExtra);

        if (goodsInfoList == null) {
            LoadingDialogUtil.showToast(this, "解析错误，请重试");
            finish();
        }
        isRerefund = intent.getBooleanExtra(EXTRA_IS_REREFUND, false);

        // 标题
        setTitleBar("售后申请", R.mipmap.customer_service_black, true);
        // The title bar's right icon opens a customer-service chat about the goods item.
        setRightClickListener(goodsClickListener);
        switchToEmptyView(false);
        // 禁止下拉刷新
        getListView().setMode(PullToRefreshBase.Mode.DISABLED);

        // 添加头部、尾部和数据适配器
        getListView().getRefreshableView().addHeaderView(createHeaderView());
        // createHeaderView and createFooterView also store the progress view and every form widget
        // in fields, so these calls must run before any handler or initData touches those fields.
        getListView().getRefreshableView().addFooterView(createFooterView());
        goodsAdapter = new GoodsOrderAdapter(this);
        getListView().setAdapter(goodsAdapter);

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData2() {
        // 加载数据
        initData();
    }

    /**
     * Left empty: loading happens in initData, and pull-to-refresh is disabled above.
     */
    @Override
    protected void requestData() {

    }

    /**
     * 创建尾部
     */
    private View createFooterView() {
        mFooterView = View.inflate(this, R.layout.item_refund_after_sales_footer, null);
        // 售后服务类型选择
        LinearLayout serviceTypeLayout = ((LinearLayout) mFooterView.findViewById(R.id.ll_refund__sales_type));
        salesTypeText = ((TextView) mFooterView.findViewById(R.id.tv_refund__sales_type));
        salesTypeText.setText(salesTypeNames[0]);
        // Keeps salesType in step with the text shown, which is index 0 of salesTypeNames.
        salesType = 1;
        serviceTypeLayout.setOnClickListener(this);
        // 购物返现返利
        moneyTypeLayout = mFooterView.findViewById(R.id.ll_money_type);
        LinearLayout refundTypeTopView = (LinearLayout) mFooterView.findViewById(R.id.ll_refund_type_top);
        LinearLayout refundTypeBottomView = (LinearLayout) mFooterView.findViewById(R.id.ll_refund_type_bottom);
        topCheckBox = (CheckBox) mFooterView.findViewById(R.id.cb_refund_refund_type_top);
        bottomCheckBox = (CheckBox) mFooterView.findViewById(R.id.cb_refund_refund_type_bottom);
        refundTypeTopView.setOnClickListener(this);
        refundTypeBottomView.setOnClickListener(this);
        // Defaults to the top option (mType 0); updateMoneyTypeVisibility then shows the cashback
        // section because salesType is 1.
        setRefundType(true);
        updateMoneyTypeVisibility();
        // 退款数量
        quantityView = (QuantityView) mFooterView.findViewById(R.id.qv_refund_number);
        quantityView.setQuantityClickable(false);
        if (goodsInfoList != null && goodsInfoList.size() > 0) {
            // product_number is a String parsed here; a null or non-numeric value throws
            // NumberFormatException. Example: "3" gives refundNumber 3, shown as 3 with an allowed
            // range of 1 to 3.
            refundNumber = Integer.valueOf(goodsInfoList.get(0).getProduct_number());
        }
        quantityView.setQuantity(refundNumber);
        quantityView.setMinQuantity(1);
        quantityView.setMaxQuantity(refundNumber);
        quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int quantity, boolean fromUser) {
                // Keeps refundNumber equal to the shown value so send() submits the current count.
                refundNumber = quantity;
            }

            @Override
            public void onLimitReached() {

            }
        });
        // 退货原因
        LinearLayout reasonLayout = ((LinearLayout) mFooterView.findViewById(R.id.ll_return_reason));
        reasonText = ((TextView) mFooterView.findViewById(R.id.tv_return_reason));
        reasonLayout.setOnClickListener(this);
        // 发票类型
        billedText = ((TextView) mFooterView.findViewById(R.id.tv_billed));
        unbilledText = ((TextView) mFooterView.findViewById(R.id.tv_unbill));
        billedText.setSelected(true);
        billedText.setOnClickListener(this);
        unbilledText.setOnClickListener(this);
        // Default is invoiced, billType 1, with the billed label selected.
        setBillType(true);
        // 图片提交列表
        recyclerView = (RecyclerView) mFooterView.findViewById(R.id.hlv_refund_after);
        setupRecyclerView();
        imageAdapter = new PhotoGridAdapter(this);
        recyclerView.setAdapter(imageAdapter);
        // 提交
        mFooterView.findViewById(R.id.tv_after_sales_apply).setOnClickListener(this);
        // 退款描述
        reasonEdit = (EditText) mFooterView.findViewById(R.id.rt_refund_reason);
        reasonCountText = ((TextView) mFooterView.findViewById(R.id.tv_refund_reason));
        reasonEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining characters are MAX_TEXT_LENGTH minus the current length. For example,
                // 280 typed characters show "还能输入20字". At 300 or more, the counter shows 0 and any
                // text past 300 characters is cut off.
                int msgCount = MAX_TEXT_LENGTH - s.length();
                if (msgCount > 0) {
                    reasonCountText.setText("还能输入" + msgCount + "字");
                } else {
                    reasonCountText.setText("还能输入0字");
                    if (msgCount < 0) {
                        // setText from inside onTextChanged re-enters this watcher once with
                        // exactly 300 characters, which then lands in the zero branch and stops;
                        // setSelection puts the cursor at the end of the kept text.
                        reasonEdit.setText(s.subSequence(0, MAX_TEXT_LENGTH));
                        reasonEdit.setSelection(MAX_TEXT_LENGTH);
                    }
                }
            }
        });
        reasonEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing list from taking the touch stream so the multi-line field
                // can scroll its own text; returning false lets the EditText still handle the
                // event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        return mFooterView;
    }

    /**
     * 创建头布局
     */
    private View createHeaderView() {
        mHeaderView = View.inflate(this, R.layout.item_refund_after_sales_head, null);
        progressView = (RefundProgressView) mHeaderView.findViewById(R.id.rpv_refund_after_sales);
        progressView.setProgress(0);
        return mHeaderView;
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Photos are laid out as one horizontal strip inside the footer.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 pixels of space to the right of each photo and none on other sides; the
                // value is raw pixels, not dp.
                outRect.set(0, 0, 10, 0);
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        goodsAdapter.setData(goodsInfoList, true);

        // Reason names arrive asynchronously; until success, reasonNames stays null and taps on
        // the reason row are ignored.
        RequestApi.refundReason(new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> result) {
                String code = result.getResult_code();
                if ("ok".equals(code)) {
                    // The payload is cast unchecked to a reason list; entries are appended, and
                    // reasonNames is rebuilt from the whole list each time.
                    List<RefundReasonData> data = (List<RefundReasonData>) result.getData();
                    reasonDataList.addAll(data);
                    if (reasonDataList != null && reasonDataList.size() > 0) {
                        reasonNames = new String[reasonDataList.size()];
                        for (int i = 0; i < reasonDataList.size(); i++) {
                            reasonNames[i] = reasonDataList.get(i).getReason_name();
                        }
                        // Shows the first reason, matching selectedReasonIndex 0; reasonId is not
                        // changed here and changes only when the wheel confirms a choice.
                        reasonText.setText(reasonDataList.get(0).getReason_name());
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                // On a network error the reason list stays empty, so the reason picker cannot
                // open.
                LoadingDialogUtil.showToast(RefundAfterSalesActivity.this, StringUtil.safeString("网络错误"));
            }
        });
    }

    /**
     * 购物返现返利的显示和隐藏
     */
    private void updateMoneyTypeVisibility() {
        // Only values 1 and 2 are ever assigned to salesType, and each gets an explicit
        // visibility.
        if (salesType == 1) {
            moneyTypeLayout.setVisibility(View.VISIBLE);
        } else if (salesType == 2) {
            moneyTypeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_after_sales_apply:
                send();
                break;
            case R.id.ll_refund__sales_type:
                showWheelDialog(salesTypeNames, salesTypeListener);
                break;
            case R.id.ll_refund_type_top:
                setRefundType(true);
                break;
            case R.id.ll_refund_type_bottom:
                setRefundType(false);
                break;
            case R.id.tv_billed:
                setBillType(true);
                break;
            case R.id.tv_unbill:
                setBillType(false);
                break;
            case R.id.ll_return_reason:
                // Guards against opening the wheel before reasons have loaded.
                if (reasonDataList != null && reasonDataList.size() > 0) {
                    showWheelDialog(reasonNames, reasonListener);
                }
                break;
        }
    }

    private void send() {

        // 提交售后申请
        List<String> list = imageAdapter.getFilePaths();

        reasonContent = reasonEdit.getText().toString().trim();
        // Example: with 5 reasons, choosing index 4 (the last) with an empty or whitespace-only
        // description shows a toast and sends nothing; any other reason allows an empty
        // description. With no reasons loaded, size() - 1 is -1, which never matches, so the check
        // never blocks.
        if (selectedReasonIndex == reasonDataList.size() - 1 && "".equals(reasonContent)) {
            LoadingDialogUtil.showToast(this, "请填写退货原因");
        } else {
            if (goodsInfoList == null || goodsInfoList.size() <= 0) {
                return;
            }
            GoodsInfo goodsInfo = goodsInfoList.get(0);
            // The two calls differ only in their final int argument: editRefund gets billType (1
            // or 2), addRefund gets mType (0 or 1).
            if (isRerefund) {
                RequestApi.editRefund(orderId, goodsInfo.getProduct_id(), refundNumber, reasonId,
                        reasonContent, salesType, list, billType, new RequestListener() {
                            @Override
                            public void onRequestStart(int requestCode) {
                            }

                            @Override
                            public void onRequestSuccess(int requestCode, int status, Result<?> result) {
                                // The server's message is shown whatever the outcome; the screen
                                // closes only when the result code is "ok".
                                LoadingDialogUtil.showToast(RefundAfterSalesActivity.this, StringUtil.safeString(result.getResult_msg()));
                                if ("ok".equals(result.getResult_code())) {
                                    finish();
                                }
                            }

                            @Override
                            public void onRequestError(int requestCode, Throwable e) {
                                LoadingDialogUtil.showToast(RefundAfterSalesActivity.this, StringUtil.safeString("网络错误"));
                            }
                        });
            } else {
                RequestApi.addRefund(orderId, goodsInfo.getProduct_id(), refundNumber, reasonId,
                        reasonContent, salesType, list, mType, new RequestListener() {
                            @Override
                            public void onRequestStart(int requestCode) {
                            }

                            @Override
                            public void onRequestSuccess(int requestCode, int status, Result<?> result) {
                                // Same handling as the edit path: message always shown, finish
                                // only on "ok".
                                LoadingDialogUtil.showToast(RefundAfterSalesActivity.this, StringUtil.safeString(result.getResult_msg()));
                                if ("ok".equals(result.getResult_code())) {
                                    finish();
                                }
                            }

                            @Override
                            public void onRequestError(int requestCode, Throwable e) {
                                LoadingDialogUtil.showToast(RefundAfterSalesActivity.this, StringUtil.safeString("网络错误"));
                            }
                        });
            }
        }
    }

    /**
     * 弹出WheelViewDialog
     */
    public void showWheelDialog(String[] items, WheelViewDialog.OnClickWheelListener listener) {
        // Built once, then reused for every later picker.
        if (wheelViewDialog == null) {
            wheelViewDialog = new WheelViewDialog(this);
        }
        wheelViewDialog.setItems(items, true);
        wheelViewDialog.setOnClickWheelListener(listener);
        wheelViewDialog.show();
    }

    /**
     * 退款类型的切换
     */
    private void setRefundType(boolean isReturnProduct) {
        // Keeps exactly one of the two checkboxes checked; the top row means mType 0, the bottom
        // row mType 1.
        if (isReturnProduct) {
            topCheckBox.setChecked(true);
            bottomCheckBox.setChecked(false);
            mType = 0;
        } else {
            topCheckBox.setChecked(false);
            bottomCheckBox.setChecked(true);
            mType = 1;
        }
    }

    /**
     * 发票类型切换
     *
     * @param isBill 是否开发票
     */
    private void setBillType(boolean isBill) {
        // Keeps exactly one label selected; invoiced maps to billType 1 and not invoiced to 2.
        if (isBill) {
            billedText.setSelected(true);
            unbilledText.setSelected(false);
            billType = 1;
        } else {
            billedText.setSelected(false);
            unbilledText.setSelected(true);
            billType = 2;
        }
    }

    /**
     * 退货类型选择
     */
    private WheelViewDialog.OnClickWheelListener salesTypeListener = new WheelViewDialog.OnClickWheelListener() {
        @Override
        public void confirm(int position) {
            // Positions other than 0 and 1 leave salesType unchanged, but the visibility update
            // below still runs.
            switch (position) {
                case 0:
                    salesType = 1;
                    salesTypeText.setText(salesTypeNames[0]);
                    break;
                case 1:
                    salesType = 2;
                    salesTypeText.setText(salesTypeNames[1]);
                    break;
            }
            updateMoneyTypeVisibility();
        }

        @Override
        public void cancel() {

        }

    };

    /**
     * 退货原因选择
     */
    private WheelViewDialog.OnClickWheelListener reasonListener = new WheelViewDialog.OnClickWheelListener() {
        @Override
        public void confirm(int position) {
            // The position indexes reasonDataList directly, which works because reasonNames was
            // built from this list in the same order.
            RefundReasonData reasondata = reasonDataList.get(position);
            if (reasondata != null) {
                reasonId = reasondata.getReason_id();
                // Recording the index lets send() tell when the last reason, which needs a
                // description, is chosen.
                selectedReasonIndex = position;
                reasonText.setText(reasondata.getReason_name());
            }
        }

        @Override
        public void cancel() {

        }
    };

    /**
     * 照相的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result is forwarded unfiltered to the photo adapter along with its
        // request and result codes.
        imageAdapter.selectHeadIcon(requestCode, resultCode, data);
    }

    private View.OnClickListener goodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards against an empty goods list before reading the first item.
            if (goodsInfoList == null || goodsInfoList.size() <= 0)
                return;
            GoodsInfo goodsInfo = goodsInfoList.get(0);

            // Passes the item's title, price, thumbnail and goods id to the chat helper so the
            // conversation starts about this product.
            ServiceChatHelper.startChat(RefundAfterSalesActivity.this,
                    goodsInfo.getSku_title(),
                    goodsInfo.getProduct_price(),
                    goodsInfo.getThumb(),
                    goodsInfo.getGoods_id());

        }
    };
}
