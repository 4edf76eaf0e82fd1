/*
 * Shows a paged, pull-to-refresh list of goods loaded from "rpcshop/ship_free" for a given order
 * amount and price choice, and lets the user put one item into the shopping bag. Loading is lazy:
 * lazyLoad does nothing until the view exists and the fragment is visible, and it builds the views
 * and sends the first request only while goodsList is empty. Network callbacks update goodsList
 * and nextPage, then post a message so the handler creates or refreshes the adapter and stops the
 * refresh indicators. A bag tap stores the item in selectedGoods and asks "rpcshop/checkcanbuy"
 * about it. When canbuy is 1, the item is submitted to the cart and its promote price is added to
 * the hosting JoinSingleActivity's total.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.GoodsDetailCanBuyData;
import com.telveno.android.data.operation.JoinSingleData;
import com.telveno.android.data.trade.AddToShoppingCarManager;
import com.telveno.android.model.operation.GoodsDetailCanBuyParser;
import com.telveno.android.model.operation.JoinSingleParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.operation.JoinSingleActivity;
import com.telveno.android.viewadapter.operation.JoinSingleGoodsAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinSingleFragment extends Fragment implements RequestListener,JoinSingleGoodsAdapter.OnShopBagClickListener{


    private View mView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private JoinSingleGoodsAdapter goodsAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    /**
     * Read from the arguments in lazyLoad and sent as a decimal string, so 200 goes out as "200".
     */
    private int orderAmount;
    private String selectPrice;
    /**
     * Set by onShopBagClick and read only after two asynchronous steps (checkcanbuy, then the cart
     * call), so a second tap before those finish replaces the item they act on.
     */
    private JoinSingleData.Goods_list selectedGoods;
    /**
     * Written in the network callback and read later in the handler; only the value 1 leads to the
     * cart request.
     */
    private int canBuyFlag;
    private static final int REQUEST_SHIP_FREE = 0;
    private static final int REQUEST_CHECK_CAN_BUY = 1;
    /**
     * Page cursor sent with each list request. "1" makes the next successful response replace the
     * list instead of appending. An empty or null value means there are no more pages. After each
     * non-empty page it is overwritten with the server's next_page.
     */
    private String nextPage = "1";
    private List<JoinSingleData.Goods_list> goodsList = new ArrayList<>();
    /**
     * isPrepared (view ready) and userVisible (tab shown) must both be true before lazyLoad does
     * anything.
     */
    private boolean isPrepared;
    private static final String ARG_ORDER_AMOUNT = "order_amount";
    private static final String ARG_SELECT_PRICE = "select_price";
    protected boolean userVisible;
    private JoinSingleData shipFreeData;
    /**
     * Never changed in this class, so checkcanbuy and the cart "number" both use 1.
     */
    private int quantity = 1;
    /**
     * Defers list and cart work out of the request callbacks onto the looper of the thread that
     * constructed the fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REQUEST_SHIP_FREE:
                     // The adapter holds the same goodsList instance, so the clear and addAll done
                     // in onRequestSuccess only need notifyDataSetChanged to appear.
                     if (goodsAdapter == null){
                         goodsAdapter = new JoinSingleGoodsAdapter(getActivity(),goodsList);
                         mRecyclerView.setAdapter(goodsAdapter);
                     }else {
                         goodsAdapter.notifyDataSetChanged();
                     }
                    refreshLayout.finishRefreshing();//关闭头部刷新
                    refreshLayout.finishLoadmore();//关闭尾部刷新
                    // Reset after every list response, including error and empty ones, so the
                    // listener is in place once the adapter exists.
                    goodsAdapter.setOnShopBagClickListener(JoinSingleFragment.this);
                    break;
                case REQUEST_CHECK_CAN_BUY:
                    if (canBuyFlag == 1){//加入购物袋
                        addSelectedGoodsToCart();
                    }else {
                        LoadingDialogUtil.showToast(getActivity(),"加入购物车失败");
                    }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and returned again if the fragment's view is
        // recreated, so the recycler and refresh layout keep their state.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_join_single, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In a ViewPager, setUserVisibleHint can arrive before the view exists, so both places
        // call lazyLoad and the guard lets whichever comes second do the work.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        }else {
            userVisible = false;
        }
    }

    protected void lazyLoad() {

        if (!userVisible || !isPrepared) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null){
            orderAmount = arguments.getInt(ARG_ORDER_AMOUNT);
            selectPrice = arguments.getString(ARG_SELECT_PRICE);
        }
        // Stops views and listeners from being set up again on later visibility changes once data
        // has loaded; while the list is still empty, each call repeats initView and initData.
        if (goodsList == null || goodsList.size() == 0){
            initView();
            initListener();
            initData();
        }

    }

    private void initData() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_SHIP_FREE,"post","rpcshop/ship_free", RequestParameterFactory.getInstance().withOrderAmountPrice(orderAmount+"",selectPrice,nextPage),new JoinSingleParser(),this);
    }

    private void requestCanBuy() {
        //加入购物袋
        LoadingDialog.show();
        // Asks whether quantity units of the tapped product can be bought; the answer comes back
        // through onRequestSuccess with REQUEST_CHECK_CAN_BUY.
        RequestManager.getInstance().request(REQUEST_CHECK_CAN_BUY,"post","rpcshop/checkcanbuy",RequestParameterFactory.getInstance().withProductNumberInt(selectedGoods.getProduct_id(),quantity),new GoodsDetailCanBuyParser(),this);
    }

    private void initListener() {
    }

    private void initView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScroll(false);//关闭越界下拉、上拉
        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Returning to "1" makes the response clear the old list. The footer is reset so
                // load-more works again after an earlier "all loaded" state.
                nextPage = "1";
                footerView.onResetLoadMore();
                initData();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty cursor means the last page was reached, so the footer shows the end
                // text and no request is sent.
                if (TextUtils.isEmpty(nextPage)){
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                }else {
                    initData();
                }
            }
        });

    }

    public static JoinSingleFragment newInstance(int orderAmount, String selectPrice) {

        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_AMOUNT,orderAmount);
        args.putString(ARG_SELECT_PRICE,selectPrice);
        JoinSingleFragment fragment = new JoinSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestStart(int requestID) {

    }

    @Override
    public void onRequestSuccess(int requestID, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestID){
            case REQUEST_SHIP_FREE:
                // Anything other than "ok" leaves the list and cursor unchanged, but still reaches
                // the handler message below.
                if ("ok".equals(result.getResult_code())){
                    shipFreeData = (JoinSingleData) result.getData();
                    if (shipFreeData != null){
                        List<JoinSingleData.Goods_list> goods_list = shipFreeData.getGoods_list();
                        if (goods_list != null && goods_list.size() > 0){
                            // If a non-empty page arrives while the cursor is already empty, the
                            // items are not added and the method returns before posting to the
                            // handler, stopping the indicators directly.
                            if (TextUtils.isEmpty(nextPage)){
                                refreshLayout.finishRefreshing();//关闭头部刷新
                                refreshLayout.finishLoadmore();//关闭尾部刷新
                                return;
                            }
                            // For example, a pull-to-refresh sets "1"; a reply with 10 goods
                            // clears the old rows, adds the 10, and moves nextPage to the server
                            // value, such as "2".
                            if ("1".equals(nextPage)){
                                if (goodsList != null){
                                    goodsList.clear();
                                }
                            }
                            goodsList.addAll(goods_list);
                            nextPage = shipFreeData.getNext_page();
                        }
                    }
                }
                // Posted for success, non-ok and empty replies alike, so the refresh and load-more
                // spinners are stopped in every case.
                handler.sendEmptyMessage(REQUEST_SHIP_FREE);
                break;
            case REQUEST_CHECK_CAN_BUY:
                if ("ok".equals(result.getResult_code())){
                    GoodsDetailCanBuyData data = (GoodsDetailCanBuyData) result.getData();
                    if (data != null){
                        // A message is sent only for an "ok" reply with data; other replies end
                        // here with just the loading dialog hidden.
                        canBuyFlag = data.getCanbuy();
                        Message message = new Message();
                        message.what = REQUEST_CHECK_CAN_BUY;
                        handler.sendMessage(message);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestID, Throwable error) {
        // Errors hide the dialog and stop the refresh indicators; the list and nextPage stay as they were.
        LoadingDialog.hide();
        // Only list requests need the handler to stop the spinners; a failed can-buy check just
        // hides the dialog.
        if (requestID == REQUEST_SHIP_FREE){
            handler.sendEmptyMessage(REQUEST_SHIP_FREE);
        }
    }

    /**
     * 将选中的商品加入购物车
     */
    private void addSelectedGoodsToCart() {

        // Builds the cart request from the selected goods. pack_id and store_off_id are fixed at
        // "0" and number is quantity.
        Map<String,String> params = new HashMap<>();
        params.put("product_id",selectedGoods.getProduct_id());
        params.put("good_id",selectedGoods.getGood_id());
        params.put("pack_id","0");
        params.put("number",quantity+"");
        params.put("seller_id",selectedGoods.getSeller_id());
        params.put("store_off_id","0");
        params.put("status",selectedGoods.getStatus());
        addToCart(params);
    }



    /**
     * 加入购物袋
     */
    private void addToCart(Map<String,String> params){
        // The result arrives through the callback. On success, a toast is shown and the selected
        // item's promote price is added to the host activity's total.
        AddToShoppingCarManager.addShoppingCar(getActivity(), params,new AddToShoppingCarManager.ResultCallBack() {
            @Override
            public void getResult(boolean isSuccess) {
                if (isSuccess) {
                    ToastUtil2.showLongToast(getActivity(), "加入购物袋成功");
                    // 刷新购物车价格
                    refreshCartPrice();
                } else {
                    // 加入购物袋失败
                    LoadingDialogUtil.showToast(getActivity(), "添加失败");
                }
            }

        });
    }

    /**
     * 刷新购物车价格
     */
    private void refreshCartPrice() {
        ((JoinSingleActivity)AppManager.findActivity(JoinSingleActivity.class)).addAmount(selectedGoods.getPromote_price());
    }

    @Override
    public void onShopBagClick(JoinSingleData.Goods_list goods) {
        // Kept in a field because the cart request that follows runs only after the asynchronous
        // checkcanbuy reply.
        selectedGoods = goods;
        requestCanBuy();
    }
}
