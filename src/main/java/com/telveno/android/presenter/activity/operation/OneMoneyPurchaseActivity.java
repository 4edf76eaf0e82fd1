/*
 * Lists exchangeable products, lets the user check one, asks the server whether it can be bought,
 * and if so adds it to the shopping cart. initData posts request 0 for the list and checkCanBuy
 * posts request 1 for the chosen product; onRequestSuccess stores each reply in a field
 * (productList or canBuy) and posts a handler message. The handler either builds or refreshes the
 * adapter, or calls addToCart, which hands the parameters to AddToShoppingCarManager.
 * selectedPosition links the row tapped in onItemClick to both later steps and stays -1 until a
 * row is tapped. Pull-to-refresh and load-more are both turned off, so the list loads once.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.GoodsDetailCanBuyData;
import com.telveno.android.data.operation.OneMoneyPurchaseData;
import com.telveno.android.data.trade.AddToShoppingCarManager;
import com.telveno.android.model.operation.GoodsDetailCanBuyParser;
import com.telveno.android.model.operation.OneMoneyPurchaseParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.OneMoneyPurchaseAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换商品列表
 * 选择一件商品后，判断当前商品是否可以购买
 * 可以购买则加入购物车，否则Toast提示用户
 */
public class OneMoneyPurchaseActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RequestListener {

    private ImageView mIvBack;  //返回键
    private TextView tvCommit;  //确认兑换
    private CustomFooterView footerView;
    private CustomHeaderView headerView;
    private TwinklingRefreshLayout refreshLayout;

    private ListView listView;

    /**
     * Replaced by the server's list when request 0 succeeds; row taps set the checked flag on its
     * elements.
     */
    private List<OneMoneyPurchaseData.OneMoneyPurchaseList> productList = new ArrayList<>();

    private static final int MSG_LIST_LOADED = 0;//加载列表
    private static final int MSG_CAN_BUY_CHECKED = 1;//检查可不可以购买

    private OneMoneyPurchaseAdapter adapter;

    /**
     * Index into productList of the checked row; -1 until the user taps a row, and
     * commitSelectedProduct checks this before any can-buy request.
     */
    private int selectedPosition = -1;

    /**
     * Copied from the can-buy reply; only the value 1 leads to the cart request.
     */
    private int canBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_money_purchase);
        findViews();
        initListener();
        initData();
    }

    private void initData() {
        LoadingDialog.show();
        RequestManager requestManager = RequestManager.getInstance();
        String cmdName = "rpcshop/exchange_list";
        // Request id 0; onRequestSuccess routes its reply to the list branch.
        requestManager.request(0,
                "post", cmdName, RequestParameterFactory.getInstance().signedCommonParams(),
                new OneMoneyPurchaseParser(),
                this);
    }

    /**
     * 检查选中的商品能否购买
     */
    private void checkCanBuy() {
        LoadingDialog.show();
        RequestManager requestManager = RequestManager.getInstance();
        String cmdName = "rpcshop/checkcanbuy";
        // Request id 1, asking about the selected product with a quantity of 1; selectedPosition
        // must already hold a valid index.
        requestManager.request(1,
                "post", cmdName, RequestParameterFactory.getInstance().withProductNumberInt(productList.get(selectedPosition).getProduct_id(), 1),
                new GoodsDetailCanBuyParser(),
                this);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void findViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        tvCommit = (TextView) findViewById(R.id.tv_commit);

        listView = (ListView) findViewById(R.id.lv_list);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        // The header and footer views are installed, but both pull gestures are off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                commitSelectedProduct();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int statusCode, Result<?> retData) {
        // Hidden for both request ids before their result codes are checked.
        LoadingDialog.hide();
        switch (requestId) {
            case 0:
                if ("ok".equals(retData.getResult_code())) {
                    final OneMoneyPurchaseData data = (OneMoneyPurchaseData) retData.getData();
                    if (data != null) {
                        // The field is replaced by the returned list, and the handler then builds
                        // the adapter from it.
                        productList = data.getList();
                        Message message = new Message();
                        message.what = MSG_LIST_LOADED;
                        handler.sendMessage(message);
                    }
                }
                break;
            case 1:
                //检查商品能否购买
                if ("ok".equals(retData.getResult_code())) {
                    final GoodsDetailCanBuyData data = (GoodsDetailCanBuyData) retData.getData();
                    if (data != null) {
                        canBuy = data.getCanbuy();
                        Message message = new Message();
                        message.what = MSG_CAN_BUY_CHECKED;
                        handler.sendMessage(message);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LIST_LOADED:
                    // The first load creates the adapter over the current productList; later loads
                    // only notify it.
                    if (adapter == null) {
                        adapter = new OneMoneyPurchaseAdapter(OneMoneyPurchaseActivity.this, productList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case MSG_CAN_BUY_CHECKED:
                    // Any canBuy other than 1 shows a failure toast and nothing is added.
                    if (canBuy == 1) {
                        //可以购买的话才去添加到购物车
                        addToCart();
                    } else {
                        ToastUtil.show(OneMoneyPurchaseActivity.this, "加入购物车失败");
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single choice: the tapped row is checked and all others unchecked; e.g. tapping position
        // 2 in a list of 4 checks only index 2 and sets selectedPosition to 2.
        for (int i = 0; i < productList.size(); i++) {
            if (i == position) {
                productList.get(i).setChecked(true);
                selectedPosition = position;
            } else {
                productList.get(i).setChecked(false);
            }
        }
        // The adapter is set when the list loads; before that the list view has no rows to tap.
        adapter.notifyDataSetChanged();
    }

    private void commitSelectedProduct() {
        // -1 means no row has been tapped yet, so the user is asked to pick one instead.
        if (selectedPosition != -1) {
            checkCanBuy();
        } else {
            ToastUtil2.showToast(OneMoneyPurchaseActivity.this, "请选择一件商品");
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Cart parameters come from the selected item, with the number fixed at "1", pack_id and
        // store_off_id at "0", and is_exchange set to "1".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("product_id", productList.get(selectedPosition).getProduct_id());
        parameters.put("good_id", productList.get(selectedPosition).getGood_id());
        parameters.put("pack_id", "0");
        parameters.put("number", "1");
        parameters.put("seller_id", productList.get(selectedPosition).getSeller_id());
        parameters.put("store_off_id", "0");
        parameters.put("status", productList.get(selectedPosition).getStatus());
        parameters.put("is_exchange", "1");
        postAddToCart(parameters);
    }

    /**
     * 加入购物车网络请求
     */
    private void postAddToCart(Map<String, String> parameters) {
        // On success a toast is shown and the activity closes; on failure it stays open, so the
        // user can try again.
        AddToShoppingCarManager.addShoppingCar(getActivity(), parameters, new AddToShoppingCarManager.ResultCallBack() {
            @Override
            public void getResult(boolean result) {
                if (result) {
                    ToastUtil2.showToast(OneMoneyPurchaseActivity.this, "加入购物袋成功");
                    finish();
                } else {
                    ToastUtil.show(OneMoneyPurchaseActivity.this, "添加失败");
                }
            }
        });
    }

}
