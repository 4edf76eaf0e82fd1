/*
 * Shows one tab's list of orders and the actions on them. loadOrders asks OrderRequest for one
 * page of orders, using a status code picked from index, and its callback hands the JSON reply to
 * renderOrders. renderOrders inflates order, store, goods and settlement rows into orderContainer
 * and attaches the pay, cancel, confirm-receipt and detail handlers. Pull-down reloads page 1 and
 * pull-up loads next_page; cancel and confirm reload page 1 on success, and returning from the
 * detail screen reloads it too. next_page, orderId and order_amount are fields shared by these
 * callbacks, and each render overwrites them.
 */
package com.telveno.android.presenter.fragment.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.config.OrderRequest;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.UserOrderDetailsActivity;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;
import com.telveno.android.util.Base64Codec;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 ：用户中心的子订单类
 */

public class UserOrderFragment extends Fragment implements View.OnClickListener {

    private Activity mActivity;
    private PullToRefreshScrollView refreshScrollView;
    /**
     * Page to request on the next pull-up. It starts at 1, is then set from the reply's
     * "next_page", and 0 means the server reported no further page.
     */
    private int next_page = 1;

    /**
     * Set to each order's amount as renderOrders walks the list, then overwritten by
     * handlePayResponse from the pay reply before it goes to the payment screen.
     */
    private String order_amount;
    private LinearLayout orderContainer;
    private Dialog cancelDialog;
    private int index;
    /**
     * Overwritten for each order as renderOrders walks the list. Listeners receive the value as a
     * parameter, so each one keeps its own order's id.
     */
    private int orderId;
    private Button confirmButton;
    private String TAG = "UserOrderFragment:";
    private OrderRequest orderRequest;
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = View.inflate(mActivity, R.layout.member_fragment_user_order, null);
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.user_order_mRefreshScroll);
        orderRequest = new OrderRequest(mActivity);
        initContainer(view);
        // initData reads the tab index and requests next_page, which is still 1 at this point.
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupPullToRefresh();
        // Requests page 1 each time the fragment starts, so coming back to this tab refreshes it;
        // on first display this follows the request made from initData.
        loadOrders(index,1);
    }

    /**
     * 初始化各个组件
     *
     * @param view
     */
    private void initContainer(View view) {
        orderContainer = (LinearLayout) view.findViewById(R.id.ll_user_center_order_all);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays 0, the first tab's status code path, when no arguments were set.
            index = arguments.getInt("index");
        }

        loadOrders(index,next_page);
    }

    private void setupPullToRefresh() {
        // BOTH enables pull-down to refresh and pull-up to load more.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout hintLabel = refreshScrollView.getLoadingLayoutProxy(true, true);
        hintLabel.setLastUpdatedLabel("正在下拉刷新");
        hintLabel.setRefreshingLabel("正在加载中......");
        // Replaces the label set two lines above with the time of this setup call, formatted as
        // year, month, day, hour and minute.
        hintLabel.setLastUpdatedLabel(""+new SimpleDateFormat("yyyy年MM月dd HH:mm").format(new Date()));
        // The listener is only attached when no refresh is in progress. Because onStart calls this
        // method, it is otherwise attached again on each start.
        if (!refreshScrollView.isRefreshing()) {
            refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    loadOrders(index,1);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // 0 means the last reply had no next page. The pull indicator is closed after
                    // 1000 ms without sending a request, so it shows briefly and then ends.
                    if (next_page == 0) {
                        refreshScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshScrollView.onRefreshComplete();
                            }
                        },1000);
                    } else {
                        loadOrders(index,next_page);
                    }
                }
            });
        }
    }

    /**
     * 请求用户中心订单信息
     */
    private void loadOrders(int index,final int page) {
        // Shows the loading dialog. renderOrders hides it when a reply arrives, and onStop hides
        // it if no reply has come yet.
        LoadingDialog.show();
        // The tab index picks the status code sent to requestOrderList: index 0 sends 1, index 1
        // sends 5, index 2 sends 4 and index 3 sends 0. Any other index sends no request and
        // leaves the dialog showing.
        switch (index) {
            case 0:
                orderRequest.requestOrderList(mActivity, 1, page, new OrderRequest.ResultCallback() {
                    @Override
                    public void callBackString(String data) {
                        Log.e(TAG,"data:"+data);
                        // page is final so the callback still knows which page it asked for;
                        // renderOrders uses it to decide whether to clear the list first.
                        renderOrders(data, page);
                    }
                });
                break;

            case 1:
                orderRequest.requestOrderList(mActivity,5, page, new OrderRequest.ResultCallback() {
                    @Override
                    public void callBackString(String data) {
                        renderOrders(data, page);
                    }
                });
                break;

            case 2:
                orderRequest.requestOrderList(mActivity,4, page, new OrderRequest.ResultCallback() {
                    @Override
                    public void callBackString(String data) {
                        renderOrders(data, page);
                    }
                });
                break;

            case 3:
                orderRequest.requestOrderList(mActivity,0, page, new OrderRequest.ResultCallback() {
                    @Override
                    public void callBackString(String data) {
                        renderOrders(data, page);
                    }
                });
                break;
        }

    }

    /**
     * 订单数据为null,设置空界面
     */
    private View createEmptyView() {
        // Builds the view shown when page 1 has no orders. Its button finishes the hosting
        // activity.
        View alertView = View.inflate(mActivity, R.layout.base_empty_view, null);
        ImageView imgView = (ImageView) alertView.findViewById(R.id.iv_empty_img);
        TextView titleView = (TextView) alertView.findViewById(R.id.tv_empty_title);
        TextView descView = (TextView) alertView.findViewById(R.id.tv_empty_desc);
        TextView backView = (TextView) alertView.findViewById(R.id.tv_empty_back_main);
        titleView.setText("暂无相关订单");
        descView.setText("您还没有相关订单哦，去首页看看");
        backView.setText("返回首页");
        imgView.setBackgroundResource(R.mipmap.menmber_myorder_nothing);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        return alertView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the loading dialog so a request still pending when the fragment stops does not
        // leave it on screen.
        LoadingDialog.hide();
    }

    /**
     * 给页面的组件数据赋值
     *
     * @param data
     */
    private void renderOrders(String data, int page) {
        // Closes any pull indicator first, so it stops even when the reply is null or fails to
        // parse.
        if (refreshScrollView.isRefreshing()) {
            refreshScrollView.onRefreshComplete();
        }
        // Page 1 replaces the list and later pages are appended below it. For example, a pull-up
        // with next_page 2 adds page 2's orders after those of page 1.
        if (page == 1) {
            orderContainer.removeAllViews();
            Log.i(TAG,"page:1");
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null reply, or a result_code other than "ok", leaves the list as it is (already
        // cleared, for page 1) and only hides the dialog.
        if (data != null) {
            try {
                JSONObject dataObject = new JSONObject(data);
                if (dataObject.getString("result_code").equals("ok")){
                    JSONObject dateObject = dataObject.getJSONObject("data");

                    // 获取下一页页码
                    try {
                        // A missing "next_page" key throws and is caught below, leaving next_page
                        // unchanged. An empty value sets it to 0. A reply with "next_page" set to
                        // "3" makes the next pull-up ask for page 3.
                        String next_str = dateObject.getString("next_page");
                        if (next_str != null && !next_str.equals("")) {
                            this.next_page = Integer.parseInt(next_str);
                        } else {
                            this.next_page = 0;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 给页面填充数据
                    JSONArray list = dateObject.getJSONArray("list");
                    int length = list.length();
                    // An empty first page shows the empty-state view instead of orders.
                    if (list != null && length > 0) {
                        for (int i = 0; i < length; i++) {
							/*
							 * 填充订单总数
							 */
                            JSONObject object = list.getJSONObject(i);
                            View orderView = View.inflate(mActivity, R.layout.member_fragment_order_item_total, null);
                            TextView tv_order_total_num = (TextView) orderView.findViewById(R.id.tv_order_total_num);
                            TextView tv_order_pay_state = (TextView) orderView.findViewById(R.id.tv_order_pay_state);
                            TextView tv_order_total_detail = (TextView) orderView.findViewById(R.id.tv_order_total_detail);

                            // Final so the per-order listeners created below capture this order's
                            // serial.
                            final String order_sn = object.getString("order_sn");
                            orderId = object.getInt("order_id");
                            order_amount = object.getString("order_amount");
                            tv_order_total_num.setText(order_sn);
                            tv_order_pay_state.setText(object.getString("status"));
                            bindOrderButtons(tv_order_total_detail, order_sn,orderId);
                            orderContainer.addView(orderView, params);

                            JSONArray jsonArray = null;
                            try {
                                // A missing "sub_orders" key leaves jsonArray null, which sends
                                // the order down the branch without sub-orders.
                                jsonArray = object.getJSONArray("sub_orders");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Collects the store row, sub-order number row and per-store
                            // settlement row of every sub-order, but not the goods rows, so the
                            // toggle below shows or hides only those.
                            final List<View> viewList = new ArrayList<>();
                            // With sub-orders, each one gets a store header, a sub-order number
                            // row, its goods and a settlement row, in that order.
                            if(jsonArray != null && jsonArray.length() != 0){
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject orderObject = jsonArray.getJSONObject(j);
                                    /*
                                     填充店铺信息
                                    */
                                    View storeView = View.inflate(mActivity,R.layout.member_fragment_order_item_store,null);
                                    LinearLayout ll_order_store = (LinearLayout) storeView.findViewById(R.id.ll_order_store);
                                    TextView tv_order_store_name = (TextView) storeView.findViewById(R.id.tv_order_store_name);
                                    tv_order_store_name.setText(orderObject.getString("store_title"));
                                    orderContainer.addView(storeView);
                                    viewList.add(ll_order_store);
                                    // orderId is the parent order's id, so tapping any row of a
                                    // sub-order opens the whole order's details.
                                    bindDetailClick(storeView,orderId);

									/*
									填充子订单数
									 */
                                    View subView = View.inflate(mActivity,R.layout.member_fragment_order_item_storesub_orders,null);
                                    RelativeLayout rl_userorder_order_total = (RelativeLayout) subView.findViewById(R.id.rl_userorder_order_total);
                                    TextView tv_order_sub_ordernum = (TextView) subView.findViewById(R.id.tv_order_sub_ordernum);
                                    tv_order_sub_ordernum.setText(orderObject.getString("order_sn"));
                                    orderContainer.addView(subView,params);
                                    bindDetailClick(subView,orderId);
                                    viewList.add(rl_userorder_order_total);
                                    /*
									填充商品详情
									 */
                                    JSONArray proInfoArray = orderObject.getJSONArray("Proinfo");
                                    // Goods in this branch show promote_price with a ¥ prefix.
                                    if(proInfoArray != null && proInfoArray.length() > 0){
                                        for (int k = 0; k < proInfoArray.length(); k++) {
                                            JSONObject proObject = proInfoArray.getJSONObject(k);
                                            View view = View.inflate(mActivity,R.layout.member_fragment_order_item_goods,null);
                                            ImageView iv_goods_img = (ImageView) view.findViewById(R.id.iv_user_center_goods_img);
                                            TextView tv_order_brand = (TextView) view.findViewById(R.id.tv_user_order_goods_brand_name);
                                            TextView tv_order_goods_skutitle = (TextView) view.findViewById(R.id.tv_order_goods_sku_title);
                                            TextView tv_order_goods_attr = (TextView) view.findViewById(R.id.tv_order_goods_attr);
                                            TextView tv_order_goods_number = (TextView) view.findViewById(R.id.user_center_order_number);
                                            TextView tv_user_order_price = (TextView) view.findViewById(R.id.tv_user_goods_price);
                                            tv_order_goods_number.setText("X" + proObject.getString("product_number"));
                                            tv_order_brand.setText(proObject.getString("brand_name"));
                                            tv_order_goods_skutitle.setText(proObject.getString("sku_title"));
                                            tv_order_goods_attr.setText(proObject.getString("properties_sku"));
                                            tv_user_order_price.setText("¥" + proObject.getString("promote_price"));
                                            String goods_thumb = proObject.getString("thumb");
                                            ImageLoader.getInstance().displayImage(goods_thumb, iv_goods_img, DisplayOptions.DEFAULT_OPTIONS);
                                            orderContainer.addView(view,params);
                                            bindDetailClick(view, orderId);
                                        }
                                    }
									/*
									填充结算信息
									 */
                                    View settlementStore = View.inflate(mActivity,R.layout.member_fragment_order_item_store_settlement,null);
                                    TextView tv_order_goodsNum = (TextView) settlementStore.findViewById(R.id.tv_order_store_goodsNum);
                                    TextView tv_store_goods_allPrice = (TextView) settlementStore.findViewById(R.id.tv_store_goods_allPrice);
                                    tv_order_goodsNum.setText(orderObject.getString("product_count"));
                                    // The store's own amount and product count, taken from the
                                    // sub-order rather than the parent order.
                                    tv_store_goods_allPrice.setText(orderObject.getString("order_amount"));
                                    orderContainer.addView(settlementStore, params);
                                    bindDetailClick(settlementStore, orderId);
                                    viewList.add(settlementStore);
                                }
                                // Each tap flips the collected views. The 1st, 3rd, 5th tap (tapCount
                                // 0, 2, 4) shows them and the 2nd, 4th tap hides them. Each
                                // order's listener keeps its own counter.
                                tv_order_total_detail.setOnClickListener(new View.OnClickListener() {
                                    int tapCount = 0;
                                    @Override
                                    public void onClick(View v) {
                                        if (tapCount % 2 == 0) {
                                            for (int i = 0; i < viewList.size(); i++) {
                                                viewList.get(i).setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            for (int i = 0; i < viewList.size(); i++) {
                                                viewList.get(i).setVisibility(View.GONE);
                                            }
                                        }

                                        tapCount++;

                                    }
                                });
                            }else{
                                // Without sub-orders there is nothing to expand, so the toggle is
                                // hidden and the order-level "Proinfo" goods are listed directly.
                                // A missing "Proinfo" throws to the outer catch, which stops
                                // rendering the rest of this page but keeps rows already added.
                                tv_order_total_detail.setVisibility(View.GONE);
                                JSONArray proInfo = object.getJSONArray("Proinfo");
                                int length_goods = proInfo.length();
                                for (int j = 0; j < length_goods; j++) {
                                    JSONObject goods = proInfo.getJSONObject(j);
                                    /*
                                     * 填充订单商品信息
                                     */
                                    View goodsView = View.inflate(mActivity, R.layout.member_fragment_order_item_goods, null);
                                    ImageView iv_user_center_goods_img = (ImageView) goodsView.findViewById(R.id.iv_user_center_goods_img);
                                    TextView tv_user_order_goods_brand_name = (TextView) goodsView.findViewById(R.id.tv_user_order_goods_brand_name);
                                    TextView tv_user_order_goods_name = (TextView) goodsView.findViewById(R.id.tv_order_goods_sku_title);
                                    TextView tv_order_goods_attr = (TextView) goodsView.findViewById(R.id.tv_order_goods_attr);
                                    TextView tv_order_goods_number = (TextView) goodsView.findViewById(R.id.user_center_order_number);
                                    TextView tv_user_goods_price = (TextView) goodsView.findViewById(R.id.tv_user_goods_price);
                                    tv_user_order_goods_brand_name.setText(goods.getString("brand_name"));
                                    tv_user_order_goods_name.setText(goods.getString("sku_title"));
                                    tv_order_goods_attr.setText(goods.getString("properties_sku"));
                                    tv_order_goods_number.setText("X" + goods.getString("product_number"));
                                    // The price here is product_price, shown without the ¥ prefix
                                    // used in the sub-order branch.
                                    tv_user_goods_price.setText(goods.getString("product_price"));
                                    String goods_thumb = goods.getString("thumb");
                                    ImageLoader.getInstance().displayImage(goods_thumb, iv_user_center_goods_img, DisplayOptions.DEFAULT_OPTIONS);
                                    orderContainer.addView(goodsView, params);
                                    bindDetailClick(goodsView, orderId);
                                    Logger.logInfo(TAG,"order_id:"+orderId+",brandName:"+goods.getString("brand_name"));
                                }
                            }
						/*
						合计
						 */
                            String status = object.getString("status");

                            View settlement = View.inflate(mActivity, R.layout.member_fragment_order_item_allsettlement, null);
                            RelativeLayout rl_user_order_pay = (RelativeLayout) settlement.findViewById(R.id.rl_user_order_pay);
                            View view_gone = settlement.findViewById(R.id.view_gone);
                            TextView tv_order_goodsNum = (TextView) settlement.findViewById(R.id.tv_order_goodsNum);
                            TextView tv_store_goods_allPrice = (TextView) settlement.findViewById(R.id.tv_store_goods_allPrice);
                            Button btn_cancel = (Button) settlement.findViewById(R.id.btn_user_center_cancelpay);
                            Button btn_pay = (Button) settlement.findViewById(R.id.btn_user_center_pay);
                            Button btn_confirm_goods = (Button) settlement.findViewById(R.id.btn_user_comfirm_receiver_goods);


                            tv_order_goodsNum.setText(object.getInt("product_count") + "");
                            // Order totals come from the parent order, while the rows above show
                            // per-store totals.
                            tv_store_goods_allPrice.setText("¥" + object.getString("order_amount"));

                            // The status text picks the buttons. "待付款" (awaiting payment) shows
                            // cancel and pay, "已发货" (shipped) shows only confirm receipt, and any
                            // other status hides the whole action row.
                            if (status.equals("待付款".trim())) {
                                rl_user_order_pay.setVisibility(View.VISIBLE);
                                view_gone.setVisibility(View.VISIBLE);
                                btn_confirm_goods.setVisibility(View.GONE);
                                bindOrderButtons(btn_cancel,order_sn,orderId);
                                bindOrderButtons(btn_pay,order_sn,orderId);
                            } else if (status.equals("已发货".trim())) {
                                rl_user_order_pay.setVisibility(View.VISIBLE);
                                view_gone.setVisibility(View.VISIBLE);
                                btn_confirm_goods.setVisibility(View.VISIBLE);
                                btn_cancel.setVisibility(View.GONE);
                                btn_pay.setVisibility(View.GONE);
                                bindOrderButtons(btn_confirm_goods, String.valueOf(order_sn),orderId);
                            } else {
                                rl_user_order_pay.setVisibility(View.GONE);
                                view_gone.setVisibility(View.GONE);
                            }
                            // Added last, so each order's block ends with its total row.
                            orderContainer.addView(settlement, params);

                        }

                    } else if (page == 1) {
                       orderContainer.addView(createEmptyView());
                    }
                }
            } catch (JSONException e) {
                // On a parse error, rows added before it stay on screen, and the dialog is still
                // hidden below.
                e.printStackTrace();
            }
        }
        // Reached for every reply, including null data and parse errors, which balances the show
        // in loadOrders.
        LoadingDialog.hide();
    }

    /**
     * 给订单增加事件
     *
     * @param orderButton
     * @param order_sn
     * @param orderId
     */
    private void bindOrderButtons(View orderButton, final String order_sn, final int orderId) {
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked view's id chooses the action, so one method serves the pay, cancel
                // and confirm buttons. The serial and id are captured per order, so each button
                // acts on its own order. A view whose id matches no case does nothing.
                switch (v.getId()) {

                    case R.id.btn_user_center_pay:
                        Logger.logInfo("UOF", order_sn);
                        // The serial is sent as Base64 of its bytes in the platform default
                        // charset, together with "pay_ucenter".
                        String order_sn_base64 = Base64Codec.encode(order_sn.getBytes());
                        Logger.logInfo("order_sn_base64", order_sn_base64);
                        orderRequest.requestPayOrder(mActivity, order_sn_base64, "pay_ucenter", new OrderRequest.ResultCallback() {
                            @Override
                            public void callBackString(String data) {
                                handlePayResponse(data, order_sn,orderId);
                            }
                        });
                        break;

                    // 点击取消订单
                    case R.id.btn_user_center_cancelpay:
                        // Cancelling goes through a confirmation dialog first; only its confirm
                        // button sends the request.
                        showCancelDialog(order_sn);
                        break;
                    // 确认收货
                    case R.id.btn_user_comfirm_receiver_goods:
                        // Sends the plain serial. handleConfirmResponse reloads page 1 when the
                        // reply is "ok".
                        orderRequest.confirmReceipt(mActivity, order_sn, new OrderRequest.ResultCallback() {
                            @Override
                            public void callBackString(String data) {
                                Logger.logError(TAG,"requestData:"+data);
                                handleConfirmResponse(data);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 处理请求返回信息
     *
     * @param data
     * @param order_sn
     */
    private void handlePayResponse(String data, final String order_sn,final int orderId) {

        try {

            Log.i("gos", data);
            JSONObject dataObject = new JSONObject(data);
            String result_code = dataObject.getString("result_code");
            String result_msg = dataObject.getString("result_msg");
            if (result_code.equals("ok")) {
                JSONObject dataObject2 = dataObject.getJSONObject("data");
                JSONArray array = dataObject2.getJSONArray("order_info");
                // When order_info has several entries, the last one's amount is used. When it is
                // empty, the amount left from the last render is sent.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    order_amount = object.getString("order_amount");
                }
                Bundle bundle = new Bundle();
                bundle.putString("order_sn", order_sn);
                bundle.putString("order_amount", order_amount);
                // Sent as a string, whereas bindDetailClick passes order_id to the details screen
                // as an int.
                bundle.putString("order_id",orderId+"");
                Logger.logInfo("dev", " order_amount  "+order_amount+" order_sn  "+order_sn
                                +" order_id "+this.orderId );
                bundle.putBoolean("user_center", true);
                bundle.putBoolean("orderCleaning",true);
                startActivity(new Intent(mActivity, SelectPaymentMethodActivity2.class).putExtras(bundle));
            } else {
                // Any result_code other than "ok" shows the expired-order toast and ignores
                // result_msg.
                LoadingDialogUtil.showToast(mActivity, "订单已经失效了，快去从新下单吧~");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理确认收货请求
     *
     * @param data
     */
    private void handleConfirmResponse(String data) {
        try {
            JSONObject dataObject = new JSONObject(data);
            String result_code = dataObject.getString("result_code");
            String result_msg = dataObject.getString("result_msg");
            if (result_code.equals("ok")) {
                // The server's message is shown on both outcomes, but only "ok" reloads page 1 so
                // the list reflects the confirmed receipt.
                LoadingDialogUtil.showToast(mActivity, result_msg);
                loadOrders(index,1);
                Logger.logError(TAG,"requestData:confirm");
            } else {
                LoadingDialogUtil.showToast(mActivity, result_msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查看订单详情
     *
     * @param viewGroup
     * @param orderId
     */
    private void bindDetailClick(View viewGroup, final int orderId) {

        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", orderId);
                // Request code 1 is the value onActivityResult checks, so closing the details
                // screen reloads page 1.
                startActivityForResult(new Intent(mActivity, UserOrderDetailsActivity.class).putExtras(bundle), 1);
            }
        });

    }

    /**
     * 显示取消订单对话框
     *
     * @param order_sn
     */
    private void showCancelDialog(final String order_sn) {
        // A fresh content view is inflated on every call, while the Dialog itself is created once
        // and reused.
        View viewRoot = View.inflate(mActivity, R.layout.user_center_order_cancel_dailog, null);
        if (cancelDialog == null) {
            cancelDialog = new Dialog(mActivity, R.style.MyDialogStyle);
        }
        TextView tv_order_cancel = (TextView) viewRoot.findViewById(R.id.tv_order_cancel);
        TextView tv_order_cancel_sure = (TextView) viewRoot.findViewById(R.id.tv_order_cancel_sure);
        cancelDialog.setContentView(viewRoot);
        Window window = cancelDialog.getWindow();
        WindowManager.LayoutParams newLayoutParams = window.getAttributes();
        // Full-width, full-height window, so the dialog's layout covers the screen.
        newLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        newLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        newLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(newLayoutParams);
        cancelDialog.show();
        /** 取消对话框 */
        tv_order_cancel.setOnClickListener(this);
        /** 确定取消订单 */
        tv_order_cancel_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before sending, so the dialog is gone while the request runs. null is
                // passed as cancelOrder's third argument.
                cancelDialog.dismiss();
                orderRequest.cancelOrder(mActivity, order_sn, null, new OrderRequest.ResultCallback() {
                    @Override
                    public void callBackString(String data) {
                        handleCancelResponse(data);
                    }
                });
            }
        });
    }

    /**
     * 处理取消订单请求
     *
     * @param data
     */
    private void handleCancelResponse(String data) {
        try {
            JSONObject dataObject = new JSONObject(data);
            String result_code = dataObject.getString("result_code");
            String result_msg = dataObject.getString("result_msg");
            // On "ok" the toast shows the server's message and page 1 is reloaded so the cancelled
            // order's new state appears.
            if (result_code.equals("ok".trim())) {
                LoadingDialogUtil.showToast(mActivity, result_msg);
                loadOrders(index,1);

            } else {
                LoadingDialogUtil.showToast(mActivity, result_msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the dialog's cancel text reaches here, because showCancelDialog passes this
        // fragment as its listener.
        switch (v.getId()) {
            case R.id.tv_order_cancel:
                cancelDialog.dismiss();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode is, so coming back from the details screen always
        // refreshes from page 1.
        if (requestCode == 1) {
            loadOrders(index,1);
        }
    }
}
