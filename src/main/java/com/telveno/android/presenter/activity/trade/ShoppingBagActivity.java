/*
 * Shows the shopping cart as an expandable list grouped by store, with totals, a login prompt, an
 * edit mode and delete and collect actions. onCreate asks the server for the login state with
 * request 3. loadCart then either posts the locally stored cart rows as request 0 or fetches the
 * server cart as request 2. Both replies are parsed and passed to bindData, which builds a
 * ShoppingBagAdapter and expands every group. The adapter reports selections through
 * onItemSelected, which appends group and child positions in pairs to list, and the delete and
 * collect buttons walk that list two entries at a time.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.JsonParser;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.listener.trade.CartSelectListener;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.trade.bean.GoodsShoppingData;
import com.telveno.android.data.trade.bean.ShoppingAllDeleteBean;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.model.trade.GetLoginStateParser;
import com.telveno.android.model.trade.ParseDelete;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.trade.ShoppingBagAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShoppingBagActivity extends BaseActivity implements View.OnClickListener, RequestCallback, CartSelectListener {


    private static final String TAG = ShoppingBagActivity.class.getSimpleName();

    private Button loginButton;
    private TextView editText;
    private ImageView finishBackIcon;
    private TextView finishText;
    private RelativeLayout loginPromptLayout;
    private ExpandableListView goodsListView;
    private CheckBox selectAllCheckBox;
    private Button settleButton;
    private RelativeLayout settleLayout;
    private TextView priceText;
    private TextView countText;
    private RelativeLayout editBottomLayout;
    private RelativeLayout editTopLayout;
    private LinearLayout collectionLayout;
    private ShoppingBagAdapter goodsAdapter;
    private RelativeLayout backLayout;
    private Button collectButton;
    private Button deleteButton;
    private int selectedGroup;
    private int selectedChild;
    /**
     * Set from the cart reply in bindData; 1 means logged in. Any other value, including the
     * default 0 before a reply arrives, is treated as logged out by the buttons.
     */
    private int loginState;
    /**
     * Flipped by the select-all checkbox and read by delete and collect to choose between a full
     * clear and per-item handling.
     */
    private boolean allSelected = false;

    private int groupIndex;
    private int childIndex;
    private int checkedGroup;
    private int checkedChild;

    private List<GoodsShoppingData.GroupGoodlistBean> groupList;
    // 商品购物车适配数据
    Map<Integer, Map<Integer, Integer>> map = new HashMap<>();
    /**
     * Last bound cart reply; the delete and collect branches resolve selected positions against
     * it, so those positions must match this data.
     */
    private GoodsShoppingData goodsData = new GoodsShoppingData();
    /**
     * Product ids gathered by the collect branch and the logged-out delete branch. Entries are
     * only appended, so ids from earlier clicks remain.
     */
    List<String> selectedIds = new ArrayList<>();
    private String store_off_id;
    private List<Map<String, String>> cartItems;
    /**
     * Local SQLite store for the cart, read by loadCart and written by the logged-out delete.
     */
    private ShoppingDao dao;
    /**
     * Flattened selection pairs [group, child, group, child, ...] filled by onItemSelected; pair i
     * sits at indices 2*i and 2*i+1. Entries are only appended.
     */
    ArrayList<Integer> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_shopping_bag);

        initUI();

        // Must exist before loadCart runs, because loadCart reads the local cart through it.
        dao = new ShoppingDao(this);

        String uid = FifthAveApplication.getInstance().getUid();
        uid.trim();

        // 获取用户的登陆状态
        getUserLoginState();

        // Runs right after the login request is sent, without waiting for its reply.
        loadCart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 绑定数据到控件
     */
    public void bindData(GoodsShoppingData shoppingData) {

        //登录状态
        loginState = shoppingData.getData_is_login();
        Log.i("isLogin", "登陆状态：" + loginState);
        // groupList and goodsData are replaced together, so adapter positions and the lookups in
        // onClick refer to the same data.
        groupList = shoppingData.getGroupGoodlist();
        goodsData = shoppingData;

        // 没有登录时显示登陆提示
        if (loginState == 1) {// 登陆了
            loginPromptLayout.setVisibility(View.GONE);
        } else {// 没有登录
            loginPromptLayout.setVisibility(View.VISIBLE);
        }
        // 合计价格显示
        int price = shoppingData.getData_prices();
        // 总数
        int mun = shoppingData.getData_numbers();
        // After the loop store_off_id holds the last group's value; with no groups it keeps its
        // previous value.
        for (int i = 0; i < groupList.size(); i++) {
            store_off_id = groupList.get(i).getGoodlists_store_off_id();
        }
        // 给界面元素设置参数
        priceText.setText("合计：¥ " + price);
        countText.setText("共计" + mun + "件商品");
        // 购物车适配器
        goodsAdapter = new ShoppingBagAdapter(this, this, groupList, loginState);

        // 添加监听
        selectAllCheckBox.setOnClickListener(this);
        // 设置appandlableview属性（去掉自带的向下向右的箭头）
        goodsListView.setGroupIndicator(null);

        // A new adapter is built on every bind, with this activity as its selection listener and
        // the current login state.
        goodsListView.setAdapter(goodsAdapter);

        // Read before any expandGroup call, when a freshly set adapter shows only collapsed group
        // rows, so n equals the group count and every group is expanded.
        int n = goodsListView.getCount();
        for (int i = 0; i < n; i++) {
            // 展开一级列表适配器
            goodsListView.expandGroup(i);
        }


        // 选中的位置
        List<Integer> gIds = goodsAdapter.getSelectedIds(); // group的位置
        List<Integer> cIds = goodsAdapter.getSelectedProductIds();  // child的位置

        Logger.logError(TAG, gIds.size() + "-----------------------" + cIds.size());

        // gIds and cIds are read in step by index, so cIds must have at least as many entries as
        // gIds, and each pair must point into shoppingData's groups and children.
        for (int i = 0; i < gIds.size(); i++) {
            int Groupid = gIds.get(i);          // 获取商品Group的选中位置
            int ChildId = cIds.get(i);          //  获取商品child的选中位置
            shoppingData.getGroupGoodlist().get(Groupid).getChildGoodlist().get(ChildId).getProduct_id();
            shoppingData.getGroupGoodlist().get(Groupid).getChildGoodlist().get(ChildId).getNumber();
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // 编辑页面的底部布局
        editBottomLayout = (RelativeLayout) findViewById(R.id.rl_shopping_cart_edit_bottom);
        // 编辑页面的顶部布局，完成，编辑切换
        editTopLayout = (RelativeLayout) findViewById(R.id.rl_shopping_cart_edit_top);
        // 收藏和删除
        collectionLayout = (LinearLayout) findViewById(R.id.ll_shopping_cart_collection);
        // 完成编辑
        finishText = (TextView) findViewById(R.id.tv_shopping_cart_finish);
        // 回退
        finishBackIcon = (ImageView) findViewById(R.id.iv_shopping_cart_back_finish);
        // 登陆按钮
        loginButton = (Button) findViewById(R.id.bt_shopping_cart_login);
        // 进入的返回
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        // 编辑按钮
        editText = (TextView) findViewById(R.id.tv_shopping_cart_edit);
        // 登陆按钮所在的位置
        loginPromptLayout = (RelativeLayout) findViewById(R.id.rl_shopping_cart_login);
        // listview
        goodsListView = (ExpandableListView) findViewById(R.id.lv_shopping_cart);
        // 全选
        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_shopping_cart_select_result);
        // 结果按钮
        settleButton = (Button) findViewById(R.id.bt_shopping_cart_result);
        // 结果布局
        settleLayout = (RelativeLayout) findViewById(R.id.rl_shopping_cart_result);
        // 总价显示
        priceText = (TextView) findViewById(R.id.tv_shopping_cart_result_price);
        // 总数
        countText = (TextView) findViewById(R.id.tv_shopping_cart_result_mun);

        // 添加收藏按钮
        collectButton = (Button) findViewById(R.id.bt_shopping_cart_add_collection);
        // 删除按钮
        deleteButton = (Button) findViewById(R.id.bt_shopping_cart_delete);

        // 添加按钮监听
        settleButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        finishText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Returning false leaves the child click unconsumed, so the list's default handling still
        // runs.
        goodsListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.rl_back:
                finish();
                break;
            // 订单完成按钮
            case R.id.tv_shopping_cart_finish:
                // Leaves edit mode by showing the settle bar and back area and hiding the edit
                // header and the collect and delete row.
                settleLayout.setVisibility(View.VISIBLE);
                editTopLayout.setVisibility(View.GONE);
                editBottomLayout.setVisibility(View.VISIBLE);
                collectionLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                break;
            // 编辑按钮
            case R.id.tv_shopping_cart_edit:
                // Enters edit mode, the reverse of the finish case; the back area keeps its
                // current visibility.
                settleLayout.setVisibility(View.GONE);
                editTopLayout.setVisibility(View.VISIBLE);
                editBottomLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.VISIBLE);
                break;

            // 登录页面
            case R.id.rl_shopping_cart_login:
                LoginBean status = new LoginBean();
                boolean isLogin = status.isLogin();
                if (isLogin) {
                    loginPromptLayout.setVisibility(View.GONE);
                }

                break;

            // 登录按钮 bt_shopping_cart_login
            case R.id.bt_shopping_cart_login:
                // 判断是否是快捷登陆
                boolean is_fast_login = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                // The preference defaults to true, so the fast-login screen opens unless
                // is_fast_login was stored as false.
                if (is_fast_login) {// 快捷登陆
                    startActivity(new Intent(ShoppingBagActivity.this, FastLoginActivity.class));
                } else {// 账号密码登陆
                    startActivity(new Intent(ShoppingBagActivity.this, AccountPasswordLoginActivity.class));
                }
                break;

            // 全选 cb_shopping_cart_select_result  allChoose
            case R.id.cb_shopping_cart_select_result:
                //点击全选后取反
                allSelected = !allSelected;
                // The flag is flipped from its own previous value, starting from false, rather
                // than read from the checkbox. The adapter then redraws with every item checked or
                // unchecked.
                goodsAdapter.setAllChecked(allSelected);
                Logger.logError("ShoppingBagActivityac",allSelected+"");
                goodsAdapter.notifyDataSetChanged();
                break;

            // 结算
            case R.id.bt_shopping_cart_result:
                // Both branches open the order clearing screen; when the user is not logged in, a
                // prompt toast is shown first.
                if (loginState == 1) {
                    startActivity(new Intent(ShoppingBagActivity.this, OrderClearingActivity.class));
                } else {
                    LoadingDialogUtil.showToast(ShoppingBagActivity.this, "请您先登录...");
                    startActivity(new Intent(ShoppingBagActivity.this, OrderClearingActivity.class));
                }
                break;

            // 删除按钮
            case R.id.bt_shopping_cart_delete:
                if (loginState == 1) {
                    // list holds two entries per selection, so a size above zero means at least
                    // one pair has been reported.
                    if (list.size() > 0) {
                        // 全选和单选的区别
                        if (allSelected) {
                            LoadingDialogUtil.showToast(ShoppingBagActivity.this, "全选了...");
                            // With select-all on, the whole cart is cleared on the server by
                            // request 44 instead of walking the pairs.
                            deleteAllCart();
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            // list.size() / 2 is the number of selected pairs; for example, list
                            // [0, 1, 2, 0] gives 2, for the items (0,1) and (2,0).
                            LoadingDialogUtil.showToast(ShoppingBagActivity.this, list.size() / 2 + "件商品...");
                            // 执行删除
                            int groupPosition = 0;
                            int childPosition = 0;
                            // Each pair is looked up in goodsData, so a position outside the last
                            // bound data throws IndexOutOfBoundsException.
                            for (int i = 0; i < (list.size()) / 2; i++) {
                                // 得到当前商品的group的position
                                groupPosition = list.get(2 * i);
                                // 得到当前商品的child的position
                                childPosition = list.get(2 * i + 1);

                                Logger.logError(TAG, "---------**********-------" + groupPosition + "," + childPosition);
                                // 根据当前父级和子集的位置得到商品id
                                String.valueOf(goodsData.getGroupGoodlist().get(groupPosition).getChildGoodlist().get(childPosition).getProduct_id());
                            }
                            Logger.logError("idsssss", "8888888888888888888888************///" + selectedIds.size());
                        }
                    } else {
                        LoadingDialogUtil.showToast(ShoppingBagActivity.this, list.size() + "您还未选中任何商品...");
                    }
                } else {// 没有登陆
                    // Collects the product id of each selected pair, then deletes each id in
                    // selectedIds from the local database one at a time. An
                    // empty list deletes nothing but still shows the success toast.
                    for (int i = 0; i < list.size() / 2; i++) {
                        selectedIds.add(String.valueOf(goodsData.getGroupGoodlist().get(list.get(2 * i)).getChildGoodlist().get(list.get(2 * i + 1)).getProduct_id()));
                    }
                    for (int i = 0; i < selectedIds.size(); i++) {
                        dao.deleteShopping(selectedIds.get(i));
                    }
                    LoadingDialogUtil.showToast(ShoppingBagActivity.this, "删除成功...");
                }
                break;

            // 添加收藏按钮
            case R.id.bt_shopping_cart_add_collection:
                // Uses the same login and selection checks as delete; only the per-item path
                // gathers ids.
                if (loginState == 1) {
                    if (list.size() > 0) {
                        // 全选和单选的区别
                        if (allSelected) {
                            LoadingDialogUtil.showToast(ShoppingBagActivity.this, "全选了...");
                        } else {
                            LoadingDialogUtil.showToast(ShoppingBagActivity.this, list.size() / 2 + "件商品...");
                            // 收集选中商品的id
                            int groupPosition = 0;
                            int childPosition = 0;
                            for (int i = 0; i < (list.size()) / 2; i++) {
                                // 得到当前商品的group的position
                                groupPosition = list.get(2 * i);
                                // 得到当前商品的child的position
                                childPosition = list.get(2 * i + 1);

                                Logger.logError(TAG, "---------**********-------" + groupPosition + "," + childPosition);
                                // 根据当前父级和子集的位置得到商品id
                                String p_id = String.valueOf(goodsData.getGroupGoodlist().get(groupPosition).getChildGoodlist().get(childPosition).getProduct_id());
                                selectedIds.add(p_id);
                            }
                            Logger.logError("idsssss", "8888888888888888888888************///" + selectedIds.size());
                        }
                    } else {
                        LoadingDialogUtil.showToast(ShoppingBagActivity.this, list.size() + "您还未选中任何商品...");
                    }


                } else {
                    LoadingDialogUtil.showToast(ShoppingBagActivity.this, "您未登录暂时不能收藏...");
                }
                break;
        }
    }


    /**
     * 获取用户的登陆状态
     */
    private void getUserLoginState() {
        // 请求接口
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance()
                .commonOnlyB();
        // Request code 3 is routed in onRequestSuccess2 to the login-state parser; the reply
        // arrives as raw text through requestText.
        requestManager.requestText(
                3,
                "get",
                ApiEndpoints.UserIsLogin,
                params,
                this);
    }

    /**
     * 从服务器加载购物车
     */
    public void loadCartFromServer() {
        // 请求接口
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance()
                .withProductInfo(null);
        // Request code 2 posts with no product info and expects the server's stored cart; its
        // reply is bound the same way as request 0.
        requestManager.requestText(
                2,
                "post",
                ApiEndpoints.ShopCartSummary,
                params,
                this);
    }

    /**
     * Posts a fixed list of four products to the cart summary endpoint under request code 0, so
     * its reply is bound like a local-cart submission.
     */
    private void submitDefaultCart() {
        PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", null);
        // 请求接口
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance()
                .withProductInfo("[{\"product_id\": \"143607\",  \"good_id\": \"72858\",  \"pack_id\": 0,  \"number\": 1,\"seller_id\": \"120\", \"store_off_id\": \"251\", \"status\": 1}, {  \"product_id\": \"55727\",  \"good_id\": \"39301\", \"pack_id\": 0,\"number\": 1,\"seller_id\": \"0\",\"store_off_id\": \"0\",\"status\": 1}, { \"product_id\": \"143069\",\"good_id\": \"72695\",  \"pack_id\": 0, \"number\": 1,\"seller_id\": \"0\", \"store_off_id\": \"0\",  \"status\": 1 }, {\"product_id\": \"60109\",  \"good_id\": \"29004\", \"pack_id\": 0,  \"number\": 1, \"seller_id\": \"0\",  \"store_off_id\": \"0\",  \"status\": 1} ]\n");
        requestManager.requestText(
                0,
                "post",
                ApiEndpoints.ShopCartSummary,
                params,
                this);

    }

    /**
     * Posts the caller's JSON product list as request 0; onRequestSuccess2 parses the reply and
     * binds it.
     */
    private void submitCart(String data) {
        // 请求接口
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance()
                .withProductInfo(data);
        requestManager.requestText(
                0,
                "post",
                ApiEndpoints.ShopCartSummary,
                params,
                this);
    }

    /**
     * 删除全部的购物车
     */
    private void deleteAllCart() {
        // Request 44 goes to the clear endpoint; its reply is only parsed, and the list is not
        // reloaded afterwards.
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance()
                .withProductInfo("");
        requestManager.requestText(
                44,
                "post",
                ApiEndpoints.ShopCartClear,
                params,
                this);
    }


    /**
     * 加载购物车
     */
    public void loadCart() {
        // 判断SQLite是否有存储购物车信息；如果有则提交本地购物车信息，如果没有加载服务器的购物车
        List<Map<String, String>> maps = dao.selectAllShopping();
        // A non-null result is submitted even when it holds no rows, which fastjson serialises as
        // []. Only null falls back to the server cart.
        if (maps != null) {
            String shoppingJson = JSON.toJSONString(maps);
            submitCart(shoppingJson);
        } else {
            loadCartFromServer();
        }
    }

    /**
     * No loading indicator is shown for any of these requests.
     */
    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int code, String json) {
        switch (requestCode) {
            // Requests 0 and 2 both carry a cart summary and are handled the same way; a reply
            // without a group list is not bound, so the previous list stays on screen.
            case 0:
                Logger.logError(TAG + "-*_*_*_*", json.toString());
                GoodsShoppingData shoppingData = JsonParser.parseShoppingData(json);
                if (shoppingData.getGroupGoodlist() != null) {
                    bindData(shoppingData);
                }
                break;
            case 2:
                Log.i("data---->", "" + json.toString());
                GoodsShoppingData shoppingData2 = JsonParser.parseShoppingData(json);
                if (shoppingData2.getGroupGoodlist() != null) {
                    bindData(shoppingData2);
                }
                break;
            // For request 3 the parsed state is only logged; the login state the buttons use comes
            // from bindData.
            case 3:
                String userLoginState = GetLoginStateParser.getUserLoginState(json.toString());

                Log.i("----->userLoginState", "loginState" + userLoginState);

                if (userLoginState.equals("true")) {

                } else if (userLoginState.equals("false")) {

                }
                break;
            // For request 44 the delete reply is parsed for its result code, and nothing else is
            // updated.
            case 44:
                new ShoppingAllDeleteBean();
                ParseDelete.ShoppingDelete(json).getResult_code();
                break;
        }
    }

    /**
     * Failures of any request are ignored, so the screen keeps whatever was bound last.
     */
    @Override
    public void onRequestError(int requestCode, Throwable error) {

    }

    /**
     * Called by the adapter on selection. It appends the pair, so selecting the same item twice
     * stores it twice, and delete or collect then visits it twice; groupIndex and childIndex keep
     * only the latest pair.
     */
    @Override
    public void onItemSelected(int group, int child) {
        childIndex = child;
        groupIndex = group;
        list.add(group);
        list.add(child);
        Logger.logError(TAG, group + "--------" + list.size() + "-----------" + child);
    }

    /**
     * Records the most recent checked position without touching list, so checks alone do not feed
     * delete or collect.
     */
    @Override
    public void onItemChecked(int group, int child) {
        checkedGroup = group;
        checkedChild = child;
        Log.i("c_group", "-----***"+checkedGroup+"---***"+checkedChild);
        Logger.logError(TAG, group + "-----------***" + list.size() + "***------------" + child);
    }
}
