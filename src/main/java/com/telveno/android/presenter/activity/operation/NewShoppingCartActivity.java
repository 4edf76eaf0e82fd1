/*
 * Runs the shopping cart screen. On each resume, refreshCart reads the stored token to decide
 * whether the user is logged in, then loads the cart from the server, sending any local cart
 * entries as JSON, or shows a recommendation list when there is nothing to show. Item actions
 * arrive from CartGoodsAdapter callbacks and branch on isLogin: logged-in actions post to cart
 * endpoints and reload on an "ok" result_code, while logged-out actions change LocalCartManager
 * and reload directly. Replies are routed by request code through onRequestSuccess or
 * onRequestSuccess2, and screen rebuilds are posted to the Handler. goodsGroups, cartData,
 * editMode, allSelected and editSelectedIds are shared across these paths.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ShopbagData;
import com.telveno.android.data.operation.ShoppingCartData;
import com.telveno.android.data.operation.YouShuiFeiData;
import com.telveno.android.model.operation.HomeshopBagRecommendParser;
import com.telveno.android.model.operation.ShoppingCartInfoParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.trade.OrderClearingActivity;
import com.telveno.android.viewadapter.operation.CartGoodsAdapter;
import com.telveno.android.viewadapter.operation.RecommendGoodsAdapter;
import com.telveno.android.viewadapter.operation.YouShuiFeiAdapter;
import com.telveno.android.webnative.app.UrlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shopping cart screen; list UI and item actions go through CartGoodsAdapter (CartGoodsAdapter.CartActionListener). */
public class NewShoppingCartActivity extends BaseActivity implements View.OnClickListener, RequestCallback, RequestListener, CartGoodsAdapter.CartActionListener {

    private ImageView mIvBack;
    private Button btnBackMain;
    private TextView mTvTitle; //标题

    private TextView tvTitleButton;  //标题按钮（编辑或完成）
    private RelativeLayout layoutContent;

    //未登录
    private RelativeLayout layoutNoLogin;
    private TextView tvLogin;
    private RelativeLayout layoutOneMoneyPurchase;
    private TextView tvOneMoneyPurchase;
    private ListView listGoods;
    private ListView listRecommend;

    private RelativeLayout layoutFashionHousekeeper;
    private TextView tvFashionHousekeeper;
    private ImageView ivFashionHousekeeperCancel;

    private RelativeLayout layoutBottom;
    private ImageView ivSelectAll; //全选
    private TextView tvSelectAll;
    private RelativeLayout layoutBottomNormal;
    private TextView tvPrice; //总计
    private TextView tvNumber; //总计商品数量
    private TextView tvCommit; //结算
    

    private RelativeLayout layoutBottomEdit;
    private TextView tvBottomEditDelete;
    private TextView tvBottomEditCollection;

    /**
     * These codes serve two switches. The TYPE_ values and MSG_SHOW_YOU_SHUI_FEI_DIALOG are
     * request codes that RequestManager hands back to the success callbacks. MSG_INIT_VIEW,
     * MSG_SHOW_RECOMMEND and MSG_SHOW_YOU_SHUI_FEI_DIALOG are also Handler message codes. The
     * cart-info and recommend requests use the literals 0 and 1, which match the first two
     * constants in value but are handled in the request switch, not the Handler.
     */
    private static final int MSG_INIT_VIEW = 0; //初始化控件
    private static final int MSG_SHOW_RECOMMEND = 1; //显示推荐商品
    private static final int TYPE_UPDATE_CHECKED = 2;
    private static final int TYPE_INCREASE = 3;
    private static final int TYPE_DECREASE = 4;
    private static final int TYPE_CHECK_CAN_BUY = 5;
    private static final int TYPE_DELETE = 6;
    private static final int TYPE_ADD_COLLECT = 7;
    private static final int TYPE_SELECT_ALL = 8;
    private static final int MSG_SHOW_YOU_SHUI_FEI_DIALOG = 9;

    private RelativeLayout layoutNoConnection;
    private TextView tvConnection;  //重试文本

    /**
     * Created in onCreate and used for every logged-out change: status updates, adds, removals and
     * deletes by id.
     */
    private LocalCartManager localCartManager;
    /**
     * Re-read at the start of every loadCartData, so it always reflects the latest local cart.
     */
    private List<Map<String, String>> localCartList;
    /**
     * Recomputed by every refreshCart call. Each cart action checks it to choose between a server
     * request and a local change.
     */
    private boolean isLogin = false;
    /**
     * Assigned only when a cart-info reply is "ok" with non-null data. initView and the
     * fashion-housekeeper click read it, so both depend on at least one such reply.
     */
    private ShoppingCartData cartData; //购物车信息
    private List<ShopbagData> recommendList = new ArrayList<>(); //推荐商品列表
    /**
     * Replaced only when the server returns at least one group. hasSelectedGoods, the bulk delete
     * and collect builders, and edit-mode toggling all iterate it.
     */
    private List<ShoppingCartData.Goodlists> goodsGroups = new ArrayList<>(); //商品列表(按供应商分组)

    private boolean editMode = false; //是否是编辑模式，默认false
    /**
     * Set by updateSelectAllState. onSelectAllClick and selectAllLocal send its opposite, so a
     * full selection is cleared and anything else becomes fully selected.
     */
    private boolean allSelected = false; //是否全选
    /**
     * Holds ss_id strings of groups toggled in edit mode. It survives reloads so initView can
     * restore each group's partEditState, and it is emptied when edit mode is entered.
     */
    private List<String> editSelectedIds = new ArrayList<>();

    // 邮费对话框
    private CommonDialog youShuiFeiDialog;
    /**
     * Refilled from the tax_post_fee_info reply. It is cleared first, so entries from an earlier
     * product never mix in.
     */
    private List<YouShuiFeiData> youShuiFeiList = new ArrayList<>();

    private RecommendGoodsAdapter recommendAdapter; //推荐的商品适配器
    private CartGoodsAdapter goodsAdapter; //含有商品数据的商品列表适配器

    /**
     * Views are bound in initViews before initListener attaches click handlers to them.
     * initNoConnectionView must also run before any request, because checkNetwork toggles
     * layoutNoConnection. Loading is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shopping_cart);

        localCartManager = new LocalCartManager(this);

        initViews();
        initListener();
        initNoConnectionView();
    }

    /**
     * Reloads whenever the screen returns to the foreground, for example after the login or
     * checkout screens close. This picks up login changes and cart edits made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCart();
    }

    /**
     * 加载购物车商品数据
     */
    private void loadCartData() {

        // There are three outcomes. If local entries exist, they are sent to the server for
        // pricing. If there are none and the user is logged in, the server cart is requested. If
        // there are none and the user is logged out, the empty state and recommendations are shown
        // without a cart request.
        localCartList = localCartManager.getLocalCartList();

        //是否存有本地购物车数据
        if (localCartList != null && localCartList.size() > 0) {
            // fastjson serialises the list of string maps into the request body. A logged-in user
            // with local entries follows this branch too.
            requestCartInfo(JSON.toJSONString(localCartList));
           
            //如果已登录则同步数据
            if (isLogin) {
                // Called right after the cart-info request is queued, without waiting for its
                // reply.
                localCartManager.uploadLocalCart();
            }
        } else {
            //无购物车信息时登录判断
            if (isLogin) {
                // 请求购物车数据
                requestCartInfo(null);
            } else {
                //显示无数据
                mTvTitle.setText("购物袋(0)");
                // With no title button and no bottom bar, neither edit mode nor checkout can be
                // reached from the empty state.
                tvTitleButton.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                listGoods.setVisibility(View.GONE);
                listRecommend.setVisibility(View.VISIBLE);
                requestRecommend();
            }
        }
    }

    /**
     * A missing "mtoken" preference falls back to an empty string, which counts as logged out.
     * Every successful change, local or remote, ends here, so the login overlay and the whole cart
     * are rebuilt from fresh data.
     */
    private void refreshCart() {
        String token = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "");
        if (TextUtils.isEmpty(token)) {
            isLogin = false;
            layoutNoLogin.setVisibility(View.VISIBLE);
        } else {
            isLogin = true;
            layoutNoLogin.setVisibility(View.GONE);
        }

        loadCartData();
    }

    /** 请求购物车信息 */
    private void requestCartInfo(String LocalShoppingcartdata) {
        // 判断网络
        if (checkNetwork()) {
            // Request code 0 sends the ShoppingCartInfoParser result to onRequestSuccess case 0. A
            // null argument asks for the server-side cart only. If checkNetwork fails, nothing is
            // sent and the retry view is shown instead.
            LoadingDialog.show();
            RequestManager.getInstance().request(0, "post",
                    "rpcshop/cartinfo", RequestParameterFactory.getInstance().withCartInfo(LocalShoppingcartdata),
                    new ShoppingCartInfoParser(), this);
        }
    }

    /** 猜你喜欢接口 */
    private void requestRecommend() {
        // 判断网络
        if (checkNetwork()) {
            LoadingDialog.show();
            // Uses a separate host from the other cart calls. Request code 1 routes the parsed
            // list to onRequestSuccess case 1.
            RequestManager.getInstance().request(1, "post", "http://api.restful.example",
                    "cart/getrecommend", RequestParameterFactory.getInstance().signedCommonParams(),
                    new HomeshopBagRecommendParser(), this);
        }
    }

    /** 更新购物车选中状态接口 */
    private void requestUpdateChecked(String ssId,int isCheck) {
        // 判断网络
        if (checkNetwork()) {
            // ssId is either a single value from onCheckChanged or a colon-joined id list from
            // toggleGroupChecked. The raw reply is handled in onRequestSuccess2 under
            // TYPE_UPDATE_CHECKED.
            LoadingDialog.show();
            RequestManager.getInstance().request(TYPE_UPDATE_CHECKED, "post",
                    "rpcshop/cartupstatus", RequestParameterFactory.getInstance().withProductIdsStatus(ssId,isCheck,0), this);
        }
    }

    /** 购物车加商品数量 */
    private void requestIncrease(int productId) {
        // 判断网络
        if (checkNetwork()) {
            LoadingDialog.show();
            // The argument comes straight from onIncrease, which passes the adapter's position
            // value as productId.
            RequestManager.getInstance().request(TYPE_INCREASE, "post",
                    "/rpcshop/cartincrease", RequestParameterFactory.getInstance().withProductIdInt(productId), this);
        }
    }

    /** 购物车减商品数量 */
    private void requestDecrease(int productId) {
        // 判断网络
        if (checkNetwork()) {
            LoadingDialog.show();
            RequestManager.getInstance().request(TYPE_DECREASE, "post",
                    "rpcshop/cartdecrease", RequestParameterFactory.getInstance().withProductIdInt(productId), this);
        }
    }

    /** 删除购物车商品接口 */
    private void requestDelete(String productId) {
        // 判断网络
        if (checkNetwork()) {
            LoadingDialog.show();
            // productId may be one id from onDeleteClick or a comma-joined list from
            // deleteSelected, depending on the caller.
            RequestManager.getInstance().request(TYPE_DELETE, "post",
                    "rpcshop/cartdelete", RequestParameterFactory.getInstance().withProductIdString(productId), this);
        }
    }

    /** 添加商品到收藏接口 */
    private void requestAddCollect(String productId) {
        // 判断网络
        if (checkNetwork()) {
            LoadingDialog.show();
            RequestManager.getInstance().request(TYPE_ADD_COLLECT, "post",
                    "rpcshop/good_addcollect", RequestParameterFactory.getInstance().withProductIdString(productId), this);
        }
    }

    /** 全选或全部取消接口 */
    private void requestSelectAll(int status, int scId) {
        // 判断网络
        if (checkNetwork()) {
            LoadingDialog.show();
            // onSelectAllClick always passes 1 as the second argument. The first is 0 when
            // everything is currently selected and 1 otherwise.
            RequestManager.getInstance().request(TYPE_SELECT_ALL, "post",
                    "rpcshop/cartupstatus", RequestParameterFactory.getInstance().withStatusAllenable(status,scId), this);
        }
    }

    /** 邮费查询接口 */
    private void requestYouShuiFei(int goodsId) {
        // 判断网络
        if (checkNetwork()) {
            LoadingDialog.show();
            // The int id is turned into a string by concatenation. The request code matches the
            // Handler message that later opens the dialog.
            RequestManager.getInstance().request(MSG_SHOW_YOU_SHUI_FEI_DIALOG, "post",
                    "http://api.restful.example", "good/tax_post_fee_info",
                    RequestParameterFactory.getInstance().withProductIdOnly(""+goodsId), this);
        }
    }

    /** 初始化视图 */
    private void initViews() {

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleButton = (TextView) findViewById(R.id.tv_title_button);

        layoutContent = (RelativeLayout) findViewById(R.id.rl_layout);

        layoutNoLogin = (RelativeLayout) findViewById(R.id.rl_no_login_layout);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        layoutOneMoneyPurchase = (RelativeLayout) findViewById(R.id.rl_one_money_purchase);
        tvOneMoneyPurchase = (TextView) findViewById(R.id.tv_one_money_purchase);

        listGoods = (ListView) findViewById(R.id.lv_list_goods);
        // The adapter is created empty. It gets data only when initView calls bindData after a
        // non-empty cart reply.
        goodsAdapter = new CartGoodsAdapter();
        listGoods.setAdapter(goodsAdapter);
        // set host so adapter can call callbacks
        goodsAdapter.setCartActionListener(this);

        listRecommend = (ListView) findViewById(R.id.lv_list_no_goods);
        // The header is added while listRecommend still has no adapter, because the adapter is
        // only set later in the Handler. btnBackMain lives inside this header, not in the activity
        // layout.
        View headerView = View.inflate(NewShoppingCartActivity.this, R.layout.view_home_shopbag_head, null);
        btnBackMain = (Button) headerView.findViewById(R.id.bt_shopping_cart_back_main);
        listRecommend.addHeaderView(headerView);

        layoutFashionHousekeeper = (RelativeLayout) findViewById(R.id.rl_fashion_housekeeper);
        tvFashionHousekeeper = (TextView) findViewById(R.id.tv_fashion_housekeeper);
        ivFashionHousekeeperCancel = (ImageView) findViewById(R.id.iv_fashion_housekeeper_cancel);

        layoutBottom = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        ivSelectAll = (ImageView) findViewById(R.id.iv_select_all);
        tvSelectAll = (TextView) findViewById(R.id.tv_select_all);

        layoutBottomNormal = (RelativeLayout) findViewById(R.id.rl_bottom_normal);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvNumber = (TextView) findViewById(R.id.tv_number);

        layoutBottomEdit = (RelativeLayout) findViewById(R.id.rl_bottom_edit);
        tvBottomEditDelete = (TextView) findViewById(R.id.tv_bottom_edit_delete);
        tvBottomEditCollection = (TextView) findViewById(R.id.tv_bottom_edit_collection);
    }

    /** 事件监听 */
    private void initListener() {

        // All clickable views share onClick, which dispatches on the view id. btnBackMain must
        // already be bound from the header, so initViews has to run first.
        mIvBack.setOnClickListener(this);
        tvTitleButton.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        layoutOneMoneyPurchase.setOnClickListener(this);
        layoutFashionHousekeeper.setOnClickListener(this);
        ivFashionHousekeeperCancel.setOnClickListener(this);
        ivSelectAll.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvBottomEditDelete.setOnClickListener(this);
        tvBottomEditCollection.setOnClickListener(this);
        btnBackMain.setOnClickListener(this);
    }

    /** 初始化无连接视图 */
    private void initNoConnectionView() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) findViewById(R.id.tv_connection);

        tvConnection.setOnClickListener(this);
    }

    /** 网络判断 */
    private boolean checkNetwork() {
        // 判断网络
        boolean flag = true;
        // Besides returning the result, this swaps the main content for the retry layout when
        // offline and back again when online. Every request helper calls it, so the screen state
        // follows the latest check.
        if (!NetworkUtils.isNetworkAvailable(NewShoppingCartActivity.this)) {
            layoutContent.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
            flag = false;
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
        }
        return flag;
    }

    /**请求开始*/
    @Override
    public void onRequestStart(int requestCode) {

    }

    /**请求成功*/
    @Override
    public void onRequestSuccess2(int requestCode, int statusCode, String responseString) {

        // The loading dialog is hidden before any parsing, so it closes even for codes this switch
        // does not handle.
        LoadingDialog.hide();
        switch (requestCode) {

            // The mutation cases share a pattern: read result_code and result_msg, reload on "ok",
            // otherwise toast the message. org.json's getString throws JSONException when a key is
            // missing, so a reply without result_msg skips the reload, and the exception is only
            // printed.
            case TYPE_UPDATE_CHECKED:   //更新购物车选中状态
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        refreshCart();
                    } else {
                        ToastUtil.show(NewShoppingCartActivity.this, result_msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_INCREASE:     //加商品数量

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        refreshCart();
                    } else {
                        ToastUtil.show(NewShoppingCartActivity.this, result_msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_DECREASE: //减商品数量

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        refreshCart();
                    } else {
                        ToastUtil.show(NewShoppingCartActivity.this, result_msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_DELETE:   //删除商品

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        refreshCart();
                    } else {
                        ToastUtil.show(NewShoppingCartActivity.this, result_msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case TYPE_ADD_COLLECT:  //收藏商品

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        // A successful collect both confirms with a toast and reloads, because the
                        // server cart may change.
                        ToastUtil.show(NewShoppingCartActivity.this, "收藏成功");
                        refreshCart();
                    } else {
                        ToastUtil.show(NewShoppingCartActivity.this, result_msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case TYPE_SELECT_ALL:   //全选或全不选

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        refreshCart();
                    } else {
                        ToastUtil.show(NewShoppingCartActivity.this, result_msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case MSG_SHOW_YOU_SHUI_FEI_DIALOG:  //邮费对话框
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String result_code = jsonObject.getString("result_code");
                    if ("ok".equals(result_code)) {
                        // Each element of "data" is cast to String, so the array is expected to
                        // hold plain strings. Each string becomes one YouShuiFeiData row.
                        JSONArray array = jsonObject.getJSONArray("data");

                        youShuiFeiList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            String desc = (String) array.get(i);
                            YouShuiFeiData data = new YouShuiFeiData();
                            data.setDes(desc);
                            youShuiFeiList.add(data);
                        }

                        // The dialog is opened through the Handler, which runs it after this
                        // callback returns.
                        Message msg = new Message();
                        msg.what = MSG_SHOW_YOU_SHUI_FEI_DIALOG;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**请求成功*/
    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> response) {
        LoadingDialog.hide();
        switch (requestCode) {

            case 0: //购物车信息
                // A non-"ok" code and an "ok" reply with no groups both lead to the same empty
                // state and a recommendation request. An "ok" reply with null data changes nothing
                // on screen.
                if ("ok".equals(response.getResult_code())) {
                    ShoppingCartData cartInfoData = (ShoppingCartData) response.getData();
                    if (cartInfoData != null) {

                        cartData = cartInfoData;
                        //获取到供应商商品信息
                        List<ShoppingCartData.Goodlists> goodsGroups = cartInfoData.getGoodlists();
                        if (goodsGroups != null && goodsGroups.size() > 0) {        //有购物车商品数据
                            NewShoppingCartActivity.this.goodsGroups = goodsGroups;
                            tvTitleButton.setVisibility(View.VISIBLE);
                            layoutBottom.setVisibility(View.VISIBLE);
                            // The bottom bar keeps whichever half matches the current editMode, so
                            // a reload during editing stays in edit layout.
                            layoutBottomNormal.setVisibility(editMode ? View.GONE : View.VISIBLE);
                            layoutBottomEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
                            listGoods.setVisibility(View.VISIBLE);
                            listRecommend.setVisibility(View.GONE);

                            // initView is deferred to the Handler after visibility is set here. It
                            // reads cartData and goodsGroups, both assigned just above.
                            Message msg = new Message();
                            msg.what = MSG_INIT_VIEW;
                            handler.sendMessage(msg);
                        } else {    //无购物车商品数据
                            // cartData has already been replaced above, but goodsGroups keeps its
                            // previous contents in this branch.
                            mTvTitle.setText("购物袋(0)");
                            tvTitleButton.setVisibility(View.GONE);
                            layoutBottom.setVisibility(View.GONE);
                            layoutOneMoneyPurchase.setVisibility(View.GONE);
                            layoutFashionHousekeeper.setVisibility(View.GONE);
                            listGoods.setVisibility(View.GONE);
                            listRecommend.setVisibility(View.VISIBLE);
                            requestRecommend();
                        }
                    }
                } else {
                    mTvTitle.setText("购物袋(0)");
                    tvTitleButton.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                    layoutOneMoneyPurchase.setVisibility(View.GONE);
                    layoutFashionHousekeeper.setVisibility(View.GONE);
                    listGoods.setVisibility(View.GONE);
                    listRecommend.setVisibility(View.VISIBLE);
                    requestRecommend();
                }
                break;

            case 1: //推荐的商品数据

                if ("ok".equals(response.getResult_code())) {
                    // The parser for code 1 must yield a List<ShopbagData>. The qualified
                    // field access below is needed because the local variable shadows the field.
                    List<ShopbagData> recommendList = (List<ShopbagData>) response.getData();
                    // The field list is cleared and refilled, not reassigned, so it stays the same
                    // instance that was handed to RecommendGoodsAdapter when it was first created.
                    if (recommendList != null && recommendList.size() > 0) {
                        NewShoppingCartActivity.this.recommendList.clear();
                        NewShoppingCartActivity.this.recommendList.addAll(recommendList);

                        Message msg = new Message();
                        msg.what = MSG_SHOW_RECOMMEND;
                        handler.sendMessage(msg);
                    }
                }
                break;
        }
    }

    /**请求失败*/
    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Failures only close the loading dialog. The screen keeps whatever it last showed, and no
        // message is given.
        LoadingDialog.hide();
    }

    /** 初始化数据 */
    private void initView() {

        // The title uses number_total, while the price line, item count and checkout label use
        // numbers. This needs cartData to be set, which the MSG_INIT_VIEW path guarantees.
        mTvTitle.setText("购物袋( " + cartData.getNumber_total() + " )");
        tvPrice.setText("\u00A5 " + cartData.getOrder_amount());
        tvNumber.setText("共计 " + cartData.getNumbers() + " 件商品");
        tvCommit.setText("结算( "+cartData.getNumbers()+" )");

        // 0.初始化控件(根据状态显示隐藏控件，如："兑换商品"，"时尚管家"等不同的状态的控制)

        // (1)是否有兑换商品
        if (cartData.getIs_exchange()==0){
            layoutOneMoneyPurchase.setVisibility(View.GONE);
        }else {
            layoutOneMoneyPurchase.setVisibility(View.VISIBLE);
        }

        // (2)是否有显示时尚管家
        if (!cartData.getFashionmanager_info().getDesc_info().equals("")){
            layoutFashionHousekeeper.setVisibility(View.VISIBLE);
            tvFashionHousekeeper.setText(cartData.getFashionmanager_info().getDesc_info()+ " 去凑单");
        }else{
            layoutFashionHousekeeper.setVisibility(View.GONE);
        }
        // 1.初始化供应商选中标记
        for (int i = 0 ; i < goodsGroups.size() ; i++){
            // A group starts checked and is unchecked on the first item with status 0. For
            // example, statuses [1, 0, 1] give an unchecked group, while [1, 1] keep it checked.
            // The select-all icon set here is overwritten by updateSelectAllState right after.
            List<ShoppingCartData.Goodlists.Goodlist> goodsData = goodsGroups.get(i).getGoodlist();
            goodsGroups.get(i).setChecked(true); //初始化供应商单选是否选中 默认选中
            for (int j = 0 ; j < goodsData.size() ; j++){
                if (goodsData.get(j).getStatus()==0){
                    ivSelectAll.setImageResource(R.mipmap.checkbox_false);
                    goodsGroups.get(i).setChecked(false);
                    break;
                }
            }
        }

        // 2.解析全选与反全选
        updateSelectAllState();

        // 3.初始化部分删除标记
        for (int i = 0 ; i < goodsGroups.size() ; i++){
            // Re-marks every group whose ss_id is in editSelectedIds, because each reload brings
            // new group objects from the server without this flag.
            String ssId = goodsGroups.get(i).getSs_id();
            for(int j = 0 ; j<editSelectedIds.size() ; j++){
                if (editSelectedIds.get(j).equals(ssId) ) {
                    goodsGroups.get(i).setPartEditState(true);
                }
            }
        }

        //添加listview的信息
        goodsAdapter.bindData(this, goodsGroups, editMode);
    }

    /** 只要有一件商品未选中即为非全选 */
    private void updateSelectAllState() {
        // Stops at the first item with status 0. If goodsGroups is empty or every item has status
        // 1, the loop finishes and the state becomes fully selected with the checked icon.
        for (int i = 0 ; i < goodsGroups.size() ; i++){
            List<ShoppingCartData.Goodlists.Goodlist> goodsData = goodsGroups.get(i).getGoodlist();
            for (int j = 0 ; j < goodsData.size() ; j++){
                if (goodsData.get(j).getStatus()==0){
                    ivSelectAll.setImageResource(R.mipmap.checkbox_false);
                    allSelected = false;
                    return;
                }
            }
        }
        ivSelectAll.setImageResource(R.mipmap.checkbox_true);
        allSelected = true;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {

            //登录
            case R.id.tv_login:
                goToLogin();
                break;

            // This is the retry text on the no-connection layout. refreshCart re-runs the login
            // check and the load, and the load checks the network again.
            case R.id.tv_connection:
                refreshCart();
                break;

            //返回
            case R.id.iv_back:
                finish();
                break;

            //结算商品
            case R.id.tv_commit:
                checkout();
                break;

            //切换编辑状态
            case R.id.tv_title_button:
                toggleEditMode();
                break;

            //兑换商品
            case R.id.rl_one_money_purchase:
                Intent oneMoneyPurchaseIntent = new Intent(NewShoppingCartActivity.this, OneMoneyPurchaseActivity.class);
                startActivity(oneMoneyPurchaseIntent);
                break;

            //全选点击
            case R.id.iv_select_all:
                onSelectAllClick();
                break;

            //反全选点击
            case R.id.tv_select_all:
                onSelectAllClick();
                break;

            //删除商品
            case R.id.tv_bottom_edit_delete:
                deleteSelected();
                break;

            //收藏商品
            case R.id.tv_bottom_edit_collection:
                collectSelected();
                break;

            //时尚管家
            case R.id.rl_fashion_housekeeper:
                //跳转到时尚管家页面
                UrlManager.getInstance().handlerUrl(cartData.getFashionmanager_info().getTarget_url());
                break;

            //关闭时尚管家的按钮
            case R.id.iv_fashion_housekeeper_cancel:
                layoutFashionHousekeeper.setVisibility(View.GONE);
                break;

            case R.id.bt_shopping_cart_back_main:
                // When MainActivity is found, the activities above it are finished and the home
                // tab is shown. When it is not found, the click does nothing.
                Activity activity = AppManager.findActivity(MainActivity.class);
                if (activity != null) {
                    AppManager.getInstance().finishActivitiesAbove(MainActivity.class);
                    ((MainActivity) activity).showHomeTab();
                }
                break;


            default:
        }
    }

    /** 开始结算界面 */
    private void checkout() {

        // Selection is counted before the login check. A logged-out user is sent to login whatever
        // is selected.
        boolean hasSelected = hasSelectedGoods();

        if (isLogin) {

            if (hasSelected) {
                Intent intent = new Intent(NewShoppingCartActivity.this, OrderClearingActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.show(NewShoppingCartActivity.this, "请选择商品");
            }

        } else {
            ToastUtil.show(NewShoppingCartActivity.this, "请先登录");
            goToLogin();
        }
    }

    /**
     * The inner break only ends the current group's loop, so later groups are still scanned. The
     * result is true if any item in any group has status 1, and false for an empty cart.
     */
    private boolean hasSelectedGoods() {
        boolean hasSelected = false;
        for (int position = 0; position < goodsGroups.size(); position++) {
            List<ShoppingCartData.Goodlists.Goodlist> _goodsList = goodsGroups.get(position).getGoodlist();

            for (int j = 0; j < _goodsList.size(); j++) {
                if (_goodsList.get(j).getStatus() == 1) {
                    hasSelected = true;
                    break;
                }
            }
        }
        return hasSelected;
    }

    /** 跳转登录界面 */
    private void goToLogin() {
        // 判断是否需要显示快捷登录界面
        boolean isFastLogin = PrefUtil.getBoolean(
                FifthAveApplication.getContext(),
                "is_fast_login", true);
        // The preference defaults to true, so fast login is used unless the flag was explicitly
        // stored as false.
        if (isFastLogin) {// 快捷登录
            Intent intent = new Intent(NewShoppingCartActivity.this, FastLoginActivity.class);
            startActivity(intent);

        } else {//账号密码登录
            Intent intent = new Intent(NewShoppingCartActivity.this, AccountPasswordLoginActivity.class);
            startActivity(intent);

        }
    }

    /** 编辑界面、完成编辑 */
    private void toggleEditMode() {
        // Entering edit mode clears all group edit marks and editSelectedIds. Leaving it keeps
        // them, and the adapter is redrawn in both directions with the new mode.
        editMode = !editMode;
        if (editMode) {
            clearEditState();
        }

        tvTitleButton.setText(editMode ? "完成" : "编辑");
        layoutBottomNormal.setVisibility(editMode?View.GONE:View.VISIBLE);
        layoutBottomEdit.setVisibility(editMode ? View.VISIBLE:View.GONE);

        //刷新列表数据
        goodsAdapter.refresh(goodsGroups,editMode);
    }

    /**
     * The null check on editSelectedIds never fails for the field as initialised. Clearing an
     * already empty list would also be harmless.
     */
    private void clearEditState() {
        for (int position = 0; position < goodsGroups.size(); position++) {
            goodsGroups.get(position).setPartEditState(false);
        }
        if (editSelectedIds != null && editSelectedIds.size() > 0) {
            editSelectedIds.clear();
        }
    }

    /**-------------- CartActionListener callbacks ----------------*/

    @Override
    public void onCheckClick(int position, int ssId) {
        // The int named ssId is handled by onCheckChanged as the item's current 0/1 check value,
        // and it is flipped before use.
        onCheckChanged(position, ssId);
    }

    @Override
    public void onCountChanged(int position, int count) {
        // A count of 1 blocks the decrease with a toast. Any other value goes to onDecrease, which
        // uses position, not count.
        if (count == 1) {
            ToastUtil.show(NewShoppingCartActivity.this, "商品数量不能小于1");
        } else {
            onDecrease(position, count);
        }
    }

    @Override
    public void onIncrease(final int position, final int cartId) {
        // When logged in, position is sent as the product id. When logged out, the key at that
        // position is checked through rpcshop/checkcanbuy first. That request has its own inline
        // callback, so its reply skips the activity's request switch.
        if (isLogin) {
            //加商品数量
            requestIncrease(position);
        } else {
            //获取SSID
            String SSID = localCartManager.getCartKey(position);

            if (checkNetwork()) {
                //加商品数量
                LoadingDialog.show();
                RequestManager.getInstance().request(TYPE_CHECK_CAN_BUY, "post",
                        "rpcshop/checkcanbuy", RequestParameterFactory.getInstance().withProductSsId(position, SSID), new RequestCallback() {
                    @Override
                    public void onRequestStart(int requestCode) {

                    }

                    @Override
                    public void onRequestSuccess2(int requestCode, int statusCode, String response) {
                        LoadingDialog.hide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result_code = jsonObject.getString("result_code");
                            String result_msg = jsonObject.getString("result_msg");
                            if ("ok".equals(result_code)) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                int is_used = object.getInt("canbuy");
                                String msg = object.getString("msg");

                                // canbuy equal to 1 adds one local unit through addLocalItem,
                                // which reloads on success. Any other value shows the server's
                                // msg.
                                if (is_used == 1) { //可以购买
                                    addLocalItem(position);
                                } else {        //不能购买
                                    ToastUtil.show(NewShoppingCartActivity.this, msg);
                                }
                            } else {
                                ToastUtil.show(NewShoppingCartActivity.this, result_msg);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable error) {
                        LoadingDialog.hide();
                    }
                });
            }
        }
    }

    @Override
    public void onDeleteClick(final int productId) {
        // 删除
        showDeleteConfirm("" + productId);
    }
    /** 供应商全选 */
    @Override
    public void onGroupCheckClick(int position) { 
        toggleGroupChecked(position);
    }

    /**供应商编辑*/
    @Override
    public void onGroupEditClick(int position) {
        toggleGroupEdit(position);
    }

    /** 跳转至邮费查询 */
    @Override
    public void onYouShuiFeiClick(int productId) {
        requestYouShuiFei(productId);
    }
    
    private void toggleGroupEdit(int groupPosition) {
        // Flips the group's edit mark, redraws, then adds or removes its ss_id. Keeping the list
        // in sync is what lets initView restore the mark after the next reload.
        goodsGroups.get(groupPosition).setPartEditState(!goodsGroups.get(groupPosition).isPartEditState());
        goodsAdapter.refresh(goodsGroups,editMode);
        toggleSelectedId(goodsGroups.get(groupPosition).getSs_id());
    }
    
    private void toggleSelectedId(String ssID) {
        // Removes the first matching id and returns, or appends the id if none matches. For
        // example, ["a","b"] with "a" becomes ["b"], and with "c" becomes ["a","b","c"]. The
        // empty-list branch behaves the same as appending.
        if (editSelectedIds.size() != 0){
            for (int i = 0 ; i < editSelectedIds.size() ; i++){
                if (editSelectedIds.get(i).equals(ssID)){
                    editSelectedIds.remove(i);
                    return;
                }
            }
            editSelectedIds.add(ssID);
        }else {
            editSelectedIds.add(ssID);
        }
    }

    /** 减去商品 */
    private void onDecrease(final int position, int count) {
        // When logged in, position is sent as the product id to the decrease endpoint. When logged
        // out, one unit is removed locally, and the screen reloads only if removeItem returns
        // true.
        if (isLogin) {        //登录

            // 减商品数量
            requestDecrease(position);
        } else {

            // 从本地删除一项
            removeLocalItem(position);
        }
    }

    /** 单选 */
    private void onCheckChanged(int position, int ssId) {
        if (isLogin) {
            //状态
            ssId = ssId==1 ? 0:1;
            
            // 更新购物车选中状态
            requestUpdateChecked(position+"", ssId);
        } else {

            // 本地更新选中状态
            updateLocalStatusForItem(position, ssId);
        }

    }

    /** 全选或反全选
     * 1.如果是登录状态则通过接口传递请求参数
     * 2.如果是未登录状态则更新本地数据
     * */
    private void onSelectAllClick() {
        if (isLogin) {
            // 全选或反全选
            requestSelectAll(allSelected ? 0 : 1, 1);
        } else {
            // 更新本地全选状态
            selectAllLocal();
        }
    }

    /**
     * Collects every product id in the cart, not only the selected ones, and applies one shared
     * status. For example, groups [[3,5],[8]] give "3,5,8", then ["3","5","8"], each set to 0 if
     * allSelected and to 1 otherwise.
     */
    private void selectAllLocal() {

        StringBuffer stringBuffer = new StringBuffer();
        boolean isFirst = true;
        for (int i = 0 ; i < goodsGroups.size() ; i++ ) {
            List<ShoppingCartData.Goodlists.Goodlist> _goodsList = goodsGroups.get(i).getGoodlist();
            //遍历加入商品
            for (int j = 0 ; j < _goodsList.size() ; j++) {
                if (isFirst) {
                    stringBuffer.append(_goodsList.get(j).getProduct_id());
                    isFirst = false;
                } else {
                    stringBuffer.append(","+_goodsList.get(j).getProduct_id());
                }
            }
        }
        String [] productIds = stringBuffer.toString().split(",");
        updateLocalStatusForIds(productIds,allSelected ? 0 : 1);
    }

    /** 更新供应商商品状态 */
    private void toggleGroupChecked(int groupPosition) {
        // Ids are joined with ':' here, while the bulk paths use ','. When logged in, the colon
        // string goes to the server. When logged out, it is split back and each id is set to 0 if
        // the group is checked and to 1 otherwise.
        StringBuffer idStr = new StringBuffer();
        List<ShoppingCartData.Goodlists.Goodlist> groups = goodsGroups.get(groupPosition).getGoodlist();
        boolean isFirst = true;
        for (int j = 0 ; j < groups.size() ; j++) {
            if (isFirst) {
                idStr.append(groups.get(j).getProduct_id());
                isFirst = false;
            } else {
                idStr.append(":"+groups.get(j).getProduct_id());
            }
        }
        String [] groupIds = idStr.toString().split(":");
        if (isLogin) {
            requestUpdateChecked(idStr.toString(), goodsGroups.get(groupPosition).isChecked() ? 0 : 1);
        } else {
            updateLocalStatusForIds(groupIds,goodsGroups.get(groupPosition).isChecked() ? 0 : 1);
        }
    }

    /**
     * Each id must parse as an int, or Integer.parseInt throws. The screen reloads once after all
     * updates, not after each one.
     */
    private void updateLocalStatusForIds(String[] productIdS,int status) {
        for (int i = 0 ; i < productIdS.length ; i++) {
            String productId = productIdS[i];
            localCartManager.updateStatus(Integer.parseInt(productId), status);
        }
        refreshCart();
    }

    /** 编辑界面的删除和收藏
     *  1.传递的参数是以逗号分隔的商品ID
     *  2.删除前弹出确认框
     * */
    private void deleteSelected() {
        // The flag starts false and turns true after the first append, so only later ids get a
        // leading comma. For example, selected items 3 and 8 give "3,8". With no selected items, a
        // toast is shown and no dialog opens.
        StringBuffer idStr = new StringBuffer();
        boolean isFirst = false;
        for (int i = 0 ; i < goodsGroups.size() ; i++) {
            List<ShoppingCartData.Goodlists.Goodlist> groups = goodsGroups.get(i).getGoodlist();
            for (int j = 0 ; j < groups.size() ; j++) {

                if (groups.get(j).getStatus()==1){
                    if (!isFirst){
                        idStr.append(groups.get(j).getProduct_id());
                        isFirst = true;
                    }else {
                        idStr.append(","+groups.get(j).getProduct_id());
                    }
                }
            }
        }
        if (idStr.toString().length()==0){
            ToastUtil.show(NewShoppingCartActivity.this,"请选择要删除的商品");
        }else {
            showDeleteConfirm(idStr.toString());
        }
    }
    private void collectSelected() {
        StringBuffer idStr = new StringBuffer();

        //只收藏选中且非赠品的商品
        boolean isFirst = false;
        for (int i = 0 ; i < goodsGroups.size() ; i++) {
            List<ShoppingCartData.Goodlists.Goodlist> groups = goodsGroups.get(i).getGoodlist();

            for (int j = 0 ; j < groups.size() ; j++) {
                if (groups.get(j).getStatus() == 1 && groups.get(j).getIs_gift() == 0) {
                    if (!isFirst){
                        idStr.append(groups.get(j).getProduct_id());
                        isFirst = true;
                    }else {
                        idStr.append(","+groups.get(j).getProduct_id());
                    }
                }
            }
        }
        if (idStr.toString().length()==0){
            ToastUtil.show(NewShoppingCartActivity.this,"请选择要收藏的商品");
        }else {
            collectSelectedIds(idStr.toString());
        }

    }
    /**
     * When logged out, nothing is sent. The user only gets a toast asking them to log in, and
     * local items are left unchanged.
     */
    private void collectSelectedIds(String productIds) {
        if (isLogin){

            requestAddCollect(productIds);
        }else {
            ToastUtil.show(NewShoppingCartActivity.this,"亲，只有登录了才可以收藏哦...");
        }
    }

    /** 更新本地单个商品选中状态 */
    private void updateLocalStatusForItem(int productId, int status) {
        // Flips the value again before storing, so an input of 1 becomes 0 here. This matches the
        // logged-in branch of onCheckChanged. The screen reloads only when updateStatus returns
        // true.
        if (localCartManager.updateStatus(productId, status == 1 ? 0 : 1)) {
            refreshCart();
        }
    }

    /** 添加商品 */
    private void addLocalItem(int productId) {
        // The screen reloads only when the manager reports success. A false return leaves the
        // screen as it is, with no message.
        if (localCartManager.addItem(productId)) {
            refreshCart();
        }
    }

    /** 移除商品 */
    private void removeLocalItem(int productId) {
        // 移除商品
        if (localCartManager.removeItem(productId)) {
            refreshCart();
        }
    }

    /**
     * Created once and reused. Each call gives it a freshly inflated layout, so the buttons always
     * capture the current productId.
     */
    private Dialog dialog;
    /**
     * 删除商品的提醒弹窗、删除和确定的相关操作逻辑
     */
    private void showDeleteConfirm(final String productId) {
        View view = View.inflate(NewShoppingCartActivity.this, R.layout.trade_delete_dailog, null);
        if (dialog == null) {
        dialog = new Dialog(NewShoppingCartActivity.this, R.style.MyDialogStyle);
        }
        TextView tv_delete_cancel = (TextView) view.findViewById(R.id.tv_delete_cancel);
        TextView tv_delete_sure = (TextView) view.findViewById(R.id.tv_delete_sure);

        //需要把布局设置给dialog
        dialog.setContentView(view);
        //获取Dialog的window
        Window window = dialog.getWindow();
        // Sets the dialog window to fill the screen, centred, before it is shown.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//全屏的宽和高
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER; //居中显示
        window.setAttributes(params);
        dialog.show();

        //取消点击事件
        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //确定点击事件
        tv_delete_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the delete starts. When logged out, a comma list
                // removes each id and then reloads once without checking results, while a single
                // id reloads only if removeById returns true.
                dialog.dismiss();
                if (isLogin) {
                    // 删除商品
                    requestDelete(productId);
                } else {

                    if (productId.contains(",")){
                        String [] productIdS = productId.split(",");
                        for (int i = 0 ; i < productIdS.length ; i++){
                            String productId = productIdS[i];
                            localCartManager.removeById(productId);
                        }
                        refreshCart();

                    }else {
                        // 从本地删除一项
                        if (localCartManager.removeById(productId)) {
                            refreshCart();
                        }
                    }

                }
            }
        });
    }

    /**
     * 通过Handler实现更改UI界面的操作
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_VIEW: //初始化控件
                    initView();
                    break;

                case MSG_SHOW_RECOMMEND:    //显示推荐商品数据

                    // The first recommend reply creates the adapter from the shared recommendList.
                    // Later replies only notify it, because the same list was refilled in place.
                    if (recommendAdapter == null) {
                        recommendAdapter = new RecommendGoodsAdapter(NewShoppingCartActivity.this, recommendList);
                        listRecommend.setAdapter(recommendAdapter);
                    } else {
                        recommendAdapter.notifyDataSetChanged();
                    }

                    break;

                case MSG_SHOW_YOU_SHUI_FEI_DIALOG:  //显示邮费对话框

                    showYouShuiFeiDialog();
                    break;
            }
        }
    };

    /** 您的邮费对话框 */
    private void showYouShuiFeiDialog() {
        // The dialog object is reused, but its view is inflated again each time. The adapter is
        // attached only when youShuiFeiList has entries, so an empty reply opens a dialog with an
        // empty list. The close icon, the cancel text and a tap on the content layout all dismiss
        // it.
        if (youShuiFeiDialog == null) {
            youShuiFeiDialog = new CommonDialog(NewShoppingCartActivity.this);
        }
        View view = View.inflate(NewShoppingCartActivity.this, R.layout.new_good_detail_you_shui_fei_dialog, null);
        ImageView ivYouShuiFeiClose = (ImageView) view.findViewById(R.id.iv_youshuifei_close);
        // This local variable shadows the layoutContent field. It refers to the layout inside the
        // dialog, not the activity's content area.
        RelativeLayout layoutContent = (RelativeLayout) view.findViewById(R.id.rl_layout);
        ListView listYouShuiFei = (ListView) view.findViewById(R.id.lv_youshuifei);
        TextView tvYouShuiFeiCancel = (TextView) view.findViewById(R.id.tv_youshuifei_cancel);
        if (youShuiFeiList != null && youShuiFeiList.size() > 0) {
            YouShuiFeiAdapter youShuiFeiAdapter = new YouShuiFeiAdapter(NewShoppingCartActivity.this, youShuiFeiList);
            listYouShuiFei.setAdapter(youShuiFeiAdapter);
        }
        youShuiFeiDialog.setContentView(view);
        youShuiFeiDialog.show();

        ivYouShuiFeiClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youShuiFeiDialog.dismiss();
            }
        });
        tvYouShuiFeiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youShuiFeiDialog.dismiss();
            }
        });
        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youShuiFeiDialog.dismiss();
            }
        });
    }
}
