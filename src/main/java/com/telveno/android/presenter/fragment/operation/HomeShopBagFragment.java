/*
 * Shows the shopping bag screen and lets the user check, change, delete, collect and settle cart
 * items. The fragment first asks CartPresenter for the login state, then receives raw JSON through
 * the RequestCallback methods. onRequestSuccess2 stores each response in a field chosen by request
 * type and posts a Message whose arg1 tells the Handler to re-render the cart or ask the presenter
 * for fresh cart data. renderCart rebuilds every store, promotion and goods view from JSON on each
 * pass, resetting the counters and checkbox lists it fills. isNormalMode switches between normal
 * mode, where item checks go to the presenter and settlement is offered, and edit mode, where
 * checked ids are collected locally for deletion or collection. The loginState string set in
 * handleLoginState decides the settlement path, the delete path and whether the login prompt
 * shows.
 */
package com.telveno.android.presenter.fragment.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.UiStrings;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.trade.bean.ChoiceGoodsNumBean;
import com.telveno.android.data.trade.bean.GoodsShoppingData;
import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.data.trade.db.DBManager;
import com.telveno.android.model.trade.ChoiceGoodsNumParser;
import com.telveno.android.model.trade.GetLoginStateParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.CartPresenter;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.JoinSingleActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.trade.OrderClearingActivity;
import com.telveno.android.viewadapter.operation.ShopbagGridAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物袋
 */
public class HomeShopBagFragment extends Fragment implements OnClickListener,
        RequestCallback {
    /**
     * 普通/编辑模式标志位:true代表普通模式,false代表编辑模式
     */
    private boolean isNormalMode = true;
    /**
     * 购物车顶部登录,清空,完成/编辑按钮
     */
    private Button loginButton;
    /**
     * Clicking it builds a comma-separated id string from checkedIdList and passes it to
     * deleteGoods, which decides whether the confirmation dialog opens.
     */
    private Button deleteButton;

    /**
     * Together with backFinishIcon, leaves edit mode: onClick restores the normal-mode bars and
     * re-renders from cartJsonCache.
     */
    private TextView finishText;
    /**
     * Enters edit mode; renderCart makes it visible when result_code is ok and hides it for any
     * other code.
     */
    private TextView editText;
    /**
     * Finishes the host activity when clicked; it is made visible, with an enlarged touch area,
     * only when the fragment was created with typeId 1.
     */
    private ImageView backIcon;
    /**
     * Its click handler, attached in renderCart, hands the fashion manager's target_url to
     * UrlManager.
     */
    private TextView selectText;
    private ImageView fashionIcon;
    /**
     * Shows desc_info with diff_price set in its own color; tapping it opens product_url through
     * UrlManager.
     */
    private TextView fashionText;
    /**
     * Parent that renderCart adds a fresh ScrollView to on every pass; the edit and finish
     * handlers empty it before re-rendering.
     */
    private LinearLayout cartContainer;
    /**
     * Login prompt: hidden when the login state is "true", shown when it is "false", and shown
     * again for an empty cart when the user is not logged in.
     */
    private RelativeLayout loginLayout;
    /**
     * Visible only in edit mode; the edit and finish clicks switch it together with the top and
     * bottom bars.
     */
    private LinearLayout collectionLayout;
    /**
     * Visible only in edit mode, the opposite of editBottomLayout.
     */
    private RelativeLayout editTopLayout;
    /**
     * Visible only in normal mode; entering edit mode hides it and finishing shows it again.
     */
    private RelativeLayout editBottomLayout;
    /**
     * Holds the settlement totals; hidden in edit mode and shown again when edit mode ends.
     */
    private RelativeLayout resultLayout;
    /**
     * Shown only when fashionmanager_info has a non-empty desc_info; hidden for an empty desc_info
     * or an empty cart.
     */
    private RelativeLayout fashionLayout;
    /**
     * Shown only when the cart response's result_code is not ok; an ok response hides it.
     */
    private LinearLayout emptyLayout;
    /**
     * List whose pulling is disabled; it carries the head view with the back-to-home button and,
     * below it, the recommended goods from recommendAdapter.
     */
    private PullToRefreshListView listView;
    /**
     * Starts onSettlementClick, which checks cart size, login state and checked items in that
     * order.
     */
    private Button resultButton;
    /**
     * Sends the checked ids to collectCheckedGoods, but only when checkedIds exists and is not
     * empty.
     */
    private Button addCollectionButton;
    /**
     * Shown only for typeId 1; clicking it leaves edit mode the same way finishText does.
     */
    private ImageView backFinishIcon;
    private TextView checkAllText;

    /**
     * Vertical list rebuilt on each render: every store block is followed by its order info row,
     * and the whole list is placed inside scrollView.
     */
    private LinearLayout storeListLayout;
    /**
     * Replaced on every render; the previous instance has its children removed before the new one
     * is created and added to cartContainer.
     */
    private ScrollView scrollView;
    /**
     * Filled from data.order_amount of an ok cart response.
     */
    private TextView resultPrice;
    /**
     * Filled from data.numbers, the total item count of an ok cart response.
     */
    private TextView resultCount;
    /**
     * Created once and reused; showDeleteDialog inflates a new content view and sets new button
     * listeners on each call.
     */
    private Dialog deleteDialog;
    /**
     * Its click toggles select-all; normal mode sends the choice to the presenter, edit mode
     * checks or unchecks each collected item box.
     */
    private LinearLayout selectAllLayout;
    /**
     * Shared by both modes: it mirrors allSelected in normal mode and allSelectedInEdit in edit
     * mode, and any item being unchecked clears it.
     */
    private CheckBox selectAllCheckBox;
    /**
     * Item checkboxes collected only while rendering in edit mode, so edit-mode select-all can
     * toggle each one; cleared at the start of every render.
     */
    private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    /**
     * Normal-mode select-all state; it survives edit mode and is written back to selectAllCheckBox
     * when edit mode ends.
     */
    private boolean allSelected = false;
    /**
     * Edit-mode select-all state, reset to false each time edit mode is entered.
     */
    private boolean allSelectedInEdit = false;
    /**
     * 本地购物车数据访问对象
     */
    private ShoppingDao dao;
    /**
     * 在购物车存取商品时用到
     */
    private String[] checkedIds;
    /**
     * 当前所在根布局，需要此标志来防止重绘
     */
    private View mRootView;
    /**
     * 结算页面的请求码
     */
    public static final int REQUEST_ORDER_CLEARING = 100;
    private GoodsShoppingData shoppingData;
    private GoodsShoppingData shoppingDataCopy;
    /**
     * 商品库存 HTTP请求的返回实体
     */
    private ChoiceGoodsNumBean stockResult;
    /**
     * 刷新价格和库存 HTTP请求的返回实体
     */
    private ChoiceGoodsNumBean refreshResult;
    /**
     * 提交商品数量 HTTP请求的返回实体
     */
    private ChoiceGoodsNumBean changeResult;
    /**
     * 收藏商品 HTTP请求的返回实体
     */
    private ChoiceGoodsNumBean collectResult;
    /**
     * 取数据库的数据json
     */
    private String cartJsonCache;
    /**
     * 从网络取数据json
     */
    private String cartJson;
    /**
     * 购物车的业务逻辑
     */
    private CartPresenter cartPresenter;
    /**
     * Normalized login string set in handleLoginState and compared with "true"; it stays null
     * until the first login response, and onSettlementClick, the empty-cart branch of renderCart
     * and the delete dialog call equals on it directly, so they expect that response to have
     * arrived.
     */
    private String loginState;
    /**
     * 每个商品goods_id的集合，用于保存[选中]商品的id
     */
    private List<String> checkedIdList = new ArrayList<String>();
    private int unusedCount = 0;
    /**
     * 记录所有普通商品项及赠品项的数量（非store数量）
     */
    private int itemCount = 0;
    /**
     * 记录选中的item项，未用状态不计入其中
     */
    private int checkedCount = 0;
    /**
     * 记录当前store的个数，store项包括商品项和赠品项
     */
    private int goodsCount;
    /**
     * 底部推荐商品的适配器
     */
    private ShopbagGridAdapter recommendAdapter;
    /**
     * 购物车的底部结算栏
     */
    private View settlementLayout;
    /**
     * 标记已请求过登录状态，避免onStart中重复请求
     */
    private boolean resumeRefresh = false;


    /**
     * Button in the list's head view; its click returns to the home tab of MainActivity.
     */
    private View backMainView;

    /**
     * 获取Fragment实例对象
     */
    public static HomeShopBagFragment newInstance(int typeId) {
        // typeId is read back in initView, where the value 1 shows the back icons.
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        HomeShopBagFragment homeShopBagFragment = new HomeShopBagFragment();
        homeShopBagFragment.setArguments(args);
        return homeShopBagFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, database opening and the first requests happen only once; later calls return
        // the kept root view, so the fragment's fields and views persist when its view is asked
        // for again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_shopping_bag, null);
            scrollView = new ScrollView(getActivity());
            // Every render adds its content here, below the fixed bars of the inflated layout.
            cartContainer = (LinearLayout) mRootView.findViewById(R.id.rl_shopping_cart);
            // 商品实例
            dao = new ShoppingDao(getActivity());
            // 打开数据库
            DBManager.getInstance().openDB(getActivity());
            // 普通
            isNormalMode = true;

            // Must run before any response is handled, because the handler and renderCart use the
            // views and listeners set up here.
            initView();

            // 首页购物袋请求数据
            requestCartInfo();
            // The presenter receives this fragment as its callback, so its responses arrive in
            // onRequestSuccess2; asking for login state leads, through handleLoginState, to a cart
            // request.
            cartPresenter = new CartPresenter(getActivity(), this);
            cartPresenter.getUserLoginState();
            // Tells the onStart that follows creation not to ask for the login state a second
            // time.
            resumeRefresh = true;
        }
        return mRootView;
    }

    private void requestCartInfo() {
        // 请求购物车列表
        RequestManager.getInstance().requestText(9, "get", "rpcshop/cartinfo",
                RequestParameterFactory.getInstance().commonOnlyX(), this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only after the view exists, since cartPresenter is created in onCreateView; becoming
        // visible re-asks the login state, which also reloads the cart, and the flag makes the
        // next onStart skip its own request.
        if (isVisibleToUser && mRootView != null) {
            cartPresenter.getUserLoginState();
            resumeRefresh = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the request when onCreateView or setUserVisibleHint has just made one; the flag is
        // cleared afterwards, so a later onStart asks again.
        if (!resumeRefresh) {
            if (mRootView != null) {
                cartPresenter.getUserLoginState();
            }
        }
        resumeRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
        }
    }

    /**
     * Looks up every view from mRootView, routes button clicks to this fragment's onClick and sets
     * up the recommend list; it needs mRootView inflated first.
     */
    private void initView() {
        loginLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_shopping_cart_login);
        loginButton = (Button) mRootView.findViewById(R.id.bt_shopping_cart_login);
        resultPrice = (TextView) mRootView.findViewById(R.id.tv_shopping_cart_result_price);
        resultCount = (TextView) mRootView.findViewById(R.id.tv_shopping_cart_result_mun);
        editText = (TextView) mRootView.findViewById(R.id.tv_shopping_cart_edit);
        finishText = (TextView) mRootView.findViewById(R.id.tv_shopping_cart_finish);
        editTopLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_shopping_cart_edit_top);
        editBottomLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_shopping_cart_edit_bottom);
        resultLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_shopping_cart_result);
        collectionLayout = (LinearLayout) mRootView.findViewById(R.id.ll_shopping_cart_collection);
        deleteButton = (Button) mRootView.findViewById(R.id.bt_shopping_cart_delete);
        addCollectionButton = (Button) mRootView.findViewById(R.id.bt_shopping_cart_add_collection);
        backIcon = (ImageView) mRootView.findViewById(R.id.iv_shopping_cart_back);
        selectAllLayout = (LinearLayout) mRootView.findViewById(R.id.ll_select_all);
        selectAllCheckBox = (CheckBox) mRootView.findViewById(R.id.cb_shopping_cart_select_result);
        backFinishIcon = (ImageView) mRootView.findViewById(R.id.iv_shopping_cart_back_finish);
        resultButton = (Button) mRootView.findViewById(R.id.bt_shopping_cart_result);
        emptyLayout = (LinearLayout) mRootView.findViewById(R.id.ll_shopping_cart_nothing);
        settlementLayout = mRootView.findViewById(R.id.ll_settlement);

        listView = (PullToRefreshListView) mRootView.findViewById(R.id.pgv_home_shopbag);

        // The head view scrolls with the recommendations because it becomes a header of the inner
        // list.
        View headView = View.inflate(getContext(), R.layout.view_home_shopbag_head, null);
        backMainView = headView.findViewById(R.id.bt_shopping_cart_back_main);
        // getRefreshableView returns the inner ListView that takes the header; the header is added
        // before setAdapter, the order older ListView versions require.
        ListView headListView = listView.getRefreshableView();
        headListView.addHeaderView(headView);
        recommendAdapter = new ShopbagGridAdapter();
        listView.setAdapter(recommendAdapter);
        // Pull gestures are turned off, then PullToRefreshUtil applies its shared list settings.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        PullToRefreshUtil.initListView(listView);


        checkAllText = (TextView) mRootView.findViewById(R.id.tv_goods_check_all);

        editText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        addCollectionButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        finishText.setOnClickListener(this);
        backFinishIcon.setOnClickListener(this);
        resultButton.setOnClickListener(this);

        backMainView.setOnClickListener(this);

        fashionLayout = (RelativeLayout) mRootView.findViewById(R.id.liner_shopping_fashion);
        fashionIcon = (ImageView) mRootView.findViewById(R.id.iv_shopping_fashion);
        fashionText = (TextView) mRootView.findViewById(R.id.tv_shopping_fashion_text);
        selectText = (TextView) mRootView.findViewById(R.id.tv_shopping_select);

        // Enlarges backIcon's touch area by 25 on each side so the small icon is easier to hit.
        ViewUtil.expandTouchArea(backIcon, 25, 25, 25, 25);

        // Only typeId 1 shows the two back icons; without arguments or with another value they
        // keep their layout visibility.
        if (getArguments() != null && getArguments().getInt("typeId") == 1) {
            backFinishIcon.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
        }

        /**
         * 全选事件逻辑对象,isNormalMode普通或编辑模式状态,相应allSelected，allSelectedInEdit记录状态标识
         */
        selectAllLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Normal mode keeps the choice in allSelected and lets the presenter apply it to
                // every item.
                if (isNormalMode) {
                    if (!allSelected) {
                        allSelected = true;
                        selectAllCheckBox.setChecked(true);
                        cartPresenter.checkedSelectAll(true);

                    } else {
                        allSelected = false;
                        selectAllCheckBox.setChecked(false);
                        cartPresenter.checkedSelectAll(false);


                    }
                } else {
                    // Edit mode touches only boxes whose state must change; each setChecked fires
                    // the item's listener, which adds or removes that product id in checkedIdList,
                    // so the id list follows the boxes.
                    if (!allSelectedInEdit) {
                        allSelectedInEdit = true;
                        selectAllCheckBox.setChecked(true);
                        for (int i = 0; i < checkBoxes.size(); i++) {
                            if (!checkBoxes.get(i).isChecked())
                                checkBoxes.get(i).setChecked(true);
                        }
                    } else {
                        allSelectedInEdit = false;
                        selectAllCheckBox.setChecked(false);
                        for (int i = 0; i < checkBoxes.size(); i++) {
                            if (checkBoxes.get(i).isChecked())
                                checkBoxes.get(i).setChecked(false);
                        }
                    }

                }
            }
        });
    }

    /**
     * 开启网络请求时获取LoadingDialog
     */
    @Override
    public void onRequestStart(int requestType) {
        // Each request shows the shared loading dialog; onRequestSuccess2, onRequestError,
        // renderCart and onStop hide it again.
        LoadingDialog.show();
    }

    /**
     * 使用Handler来向准确的线程发送消息
     */
    private Handler handler = new Handler() {
        // Created with the no-argument Handler constructor, so messages are handled on the looper
        // of the thread that built the fragment, where it is safe to touch views.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // arg1 is the request type copied in onRequestSuccess2; types 0 and 9 leave it at 0
            // and fall to the default branch.
            switch (msg.arg1) {
                case 1:
                    // Type 1 holds the network cart JSON and type 2 the JSON from the local
                    // database; both go through the same renderer.
                    renderCart(cartJson);
                    break;
                case 2:
                    renderCart(cartJsonCache);
                    break;
                case 3:
                    // 获取商品库存,如果有则执行根据ID取购物车数据
                    if (stockResult.getResult_code().equals("ok")) {
                        cartPresenter.getShoppingCarInfo();
                    } else if (stockResult.getResult_code().equals("error")) {
                        LoadingDialogUtil.showToast(getActivity(), "该商品的库存已经紧张，暂不能购买");
                        LoadingDialogUtil.hideLoading(getActivity());
                    }
                    break;
                case 4:
                    // 刷新商品的价格和库存
                    if (refreshResult.getResult_code().equals("ok")) {
                        cartPresenter.getShoppingCarInfo();
                    }
                    break;
                case 5:
                    // 获取商品库存,改变库存
                    if (changeResult.getResult_code().equals("ok")) {
                        cartPresenter.getShoppingCarInfo();

                    }
                    break;
                case 6:
                    // Type 6 reloads the cart without looking at the response body.
                    cartPresenter.getShoppingCarInfo();
                    break;
                case 8:
                    // 在登录状态下，收藏商品到我的时尚
                    LoadingDialogUtil.hideLoading(getActivity());
                    if (collectResult.getResult_code().equals("ok")) {
                        LoadingDialogUtil.showToast(getActivity(), "收藏成功");
                        StringBuilder goodsId2Builder = buildCheckedIds();
                        cartPresenter.deleteGoods(goodsId2Builder);

                    } else {
                        // Concatenating with an empty string turns the returned data into toast
                        // text, which reads "null" when the data is null.
                        LoadingDialogUtil.showToast(getActivity(), collectResult.getData() + "");
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 通过循环来解析购物车数据，并动态绘制出来，并绑定商品相应的事件
     *
     * @param jsonData 购物车数据json
     */
    private void renderCart(String jsonData) {
        // Per-render state is reset: checkedCount counts normal-mode items whose status is 1, and
        // checkedIdList and checkBoxes are refilled from the new views, so selections from the
        // previous render are dropped.
        LoadingDialog.hide();
        checkedCount = 0;
        checkedIdList.clear();
        checkBoxes.clear();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A fresh ScrollView is added to cartContainer on every pass; the mode-switch handlers
        // empty cartContainer before calling here.
        if (scrollView != null) {
            scrollView.removeAllViews();
        }
        scrollView = new ScrollView(FifthAveApplication.getContext());
        storeListLayout = new LinearLayout(FifthAveApplication.getContext());
        cartContainer.addView(scrollView);
        storeListLayout.setOrientation(LinearLayout.VERTICAL);
        // With null JSON only the reset above happens, and no list is drawn.
        if (jsonData != null) {
            try {
                JSONObject cartJsonData = new JSONObject(jsonData);
                String result_code = cartJsonData.getString("result_code");
                // Only result_code "ok" builds the list; any other code switches to the empty
                // layout and loads recommendations.
                if (result_code.equals("ok")) {
                    JSONObject data = cartJsonData.getJSONObject("data");
                    if (data != null) {

                        settlementLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        JSONArray cartArray = data.getJSONArray("goodlists");
                        // goodsCount is the number of stores; onSettlementClick treats 0 as an
                        // empty cart.
                        goodsCount = cartArray.length();
                        if (cartArray != null && goodsCount > 0) {
                            for (int i = 0; i < goodsCount; i++) {
                                // 当前store项的名字，商品项和赠品项的容器
                                LinearLayout storeLayout = new LinearLayout(getActivity());
                                storeLayout.setOrientation(LinearLayout.VERTICAL);
                                String goodsServiceType = cartArray.getJSONObject(i).getString("service_name");
                                View activityTitle = View.inflate(getActivity(), R.layout.trade_activity_shopping_bag_lv_item, null);
                                LinearLayout linearLayout = (LinearLayout) activityTitle.findViewById(R.id.ll_order_clear_activity);
                                TextView tvStoreName = (TextView) activityTitle.findViewById(R.id.tv_shopping_bag_store_name);
                                TextView storeName = (TextView) activityTitle.findViewById(R.id.tv_shaopping_bag_activity);

                                tvStoreName.setText(goodsServiceType);

                                // A missing show_ship_fee_info or promote field only skips this
                                // store's rule and promotion rows; the catch below lets rendering
                                // continue with its goods.
                                try {
                                    LinearLayout ll_store_promote = (LinearLayout) activityTitle.findViewById(R.id.ll_store_promote);
                                    storeLayout.addView(activityTitle, layoutParams);
                                    //展示规则字段

                                    JSONObject showShipFeeInfo = cartArray.getJSONObject(i).getJSONObject("show_ship_fee_info");
                                    // Captured as finals so the click listener can pass
                                    // order_amount and diff_price to JoinSingleActivity.
                                    final int shipFree = showShipFeeInfo.getInt("ship_free");
                                    final int orderAmount = showShipFeeInfo.getInt("order_amount");
                                    final int diffPrice = showShipFeeInfo.getInt("diff_price");
                                    String showTitle = showShipFeeInfo.getString("show_title");
                                    // A non-empty show_title replaces the promotion rows: it is
                                    // shown with a trailing arrow and opens JoinSingleActivity,
                                    // and only an empty title lets the promote entries be listed.
                                    if (!TextUtils.isEmpty(showTitle)) {
                                        storeName.setVisibility(View.VISIBLE);
                                        storeName.setText(showTitle + "＞");
                                        storeName.setTextColor(Color.parseColor("#ff3333"));
                                        storeName.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getActivity(), JoinSingleActivity.class);
                                                intent.putExtra("order_amount", orderAmount);
                                                intent.putExtra("diff_price", diffPrice);
                                                getActivity().startActivity(intent);
                                            }
                                        });

                                    } else {
                                        storeName.setVisibility(View.GONE);
                                        // getJSONArray throws when promote is missing, and the
                                        // inner catch absorbs that.
                                        JSONArray goodsPromotra = cartArray.getJSONObject(i).getJSONArray("promote");
                                        if (goodsPromotra != null && goodsPromotra.length() > 0) {
                                            int promotraLength = goodsPromotra.length();
                                            for (int j = 0; j < promotraLength; j++) {
                                                // 当前的store项包括其对应的商品项和赠品项
                                                LinearLayout promoteLinearLayout = new LinearLayout(getActivity());
                                                promoteLinearLayout.setOrientation(LinearLayout.VERTICAL);

                                                View promoteLinearlayout = View.inflate(getActivity(), R.layout.promote_linearlayout, null);
                                                TextView tv_order_clear_full_sort = (TextView) promoteLinearlayout.findViewById(R.id.tv_order_clear_full_sort);
                                                TextView tv_order_clear_full_name = (TextView) promoteLinearlayout.findViewById(R.id.tv_order_clear_full_name);
                                                JSONObject promote = goodsPromotra.getJSONObject(j);
                                                //获取满减满送 折扣信息
                                                String types = promote.getString("type");
                                                String name = promote.getString("name");
                                                //设置满减满送 折扣对应的值
                                                tv_order_clear_full_sort.setText(types);
                                                tv_order_clear_full_name.setText(name);
                                                //type 值（give满赠，reduce满减，discount折扣）
                                                if (types.equals("give")) {
                                                    tv_order_clear_full_sort.setText("满赠");
                                                } else if (types.equals("reduce")) {
                                                    tv_order_clear_full_sort.setText("满减");
                                                } else if (types.equals("discount")) {
                                                    tv_order_clear_full_sort.setText("折扣");
                                                }

                                                promoteLinearLayout.addView(promoteLinearlayout, layoutParams);
                                                ll_store_promote.addView(promoteLinearLayout, layoutParams);
                                                // itemCount grows once per promotion row and once
                                                // per goods item, not per store.
                                                itemCount++;
                                            }
                                        }
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                // Outside the inner try: a missing goodlist throws to the outer
                                // catch, which stops the rest of the render, including the totals
                                // and the fashion row.
                                JSONArray goodsArray = cartArray.getJSONObject(i).getJSONArray("goodlist");
                                int goodsArrayLength = goodsArray.length();
                                if (goodsArray != null && goodsArray.length() > 0) {
                                    for (int j = 0; j < goodsArrayLength; j++) {
                                        itemCount++;
                                        // 当前的store项包括其对应的商品项和赠品项
                                        LinearLayout storeLinearLayout = new LinearLayout(getActivity());
                                        JSONObject goods = goodsArray.getJSONObject(j);
                                        // is_gift 0 gets the normal layout with a checkbox and
                                        // quantity buttons; any other value gets the gift layout,
                                        // which has neither.
                                        final int isGift = goods.getInt("is_gift");
                                        final String goodsId = goods.getString("product_id");
                                        View goodView;
                                        if (isGift == 0) {
                                            goodView = View.inflate(getActivity(), R.layout.trade_activity_shopping_bag_item, null);
                                            bindGoodsItem(goodView, goods);
                                        } else {
                                            goodView = View.inflate(getActivity(), R.layout.trade_activity_shopping_bag_giving_item, null);
                                            bindGiftItem(goodView, goods);
                                        }
                                        // The whole row opens the goods detail page, passing
                                        // product_id as a string under "id".
                                        goodView.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(),
                                                        NewGoodDetailsActivity.class);
                                                intent.putExtra("id", String.valueOf(goodsId));

                                                startActivity(intent);
                                            }
                                        });
                                        // Each goods view is wrapped in its own LinearLayout
                                        // before it joins the store block.
                                        storeLinearLayout.addView(goodView);
                                        storeLayout.addView(storeLinearLayout);
                                    }
                                }
                                storeListLayout.addView(storeLayout, layoutParams);
                                View orderStoreInfoView = View.inflate(getActivity(), R.layout.trade_activity_single_store_orderinfo, null);
                                TextView tv_store_goodsNum = (TextView) orderStoreInfoView.findViewById(R.id.tv_store_goodsNum);
                                TextView tv_store_goods_allPrice = (TextView) orderStoreInfoView.findViewById(R.id.tv_store_goods_allPrice);
                                LinearLayout ll_store_order = (LinearLayout) orderStoreInfoView.findViewById(R.id.ll_store_order);
                                JSONObject goodsObj = cartArray.getJSONObject(i);
                                // The store's item count and promote_price are filled in, but the
                                // order row is set GONE in either mode, so these store totals are
                                // not shown.
                                int numbers = goodsObj.getInt("numbers");
                                int promote_price = goodsObj.getInt("promote_price");
                                tv_store_goodsNum.setText(numbers + "");
                                tv_store_goods_allPrice.setText("¥" + promote_price);
                                ll_store_order.setVisibility(View.GONE);
                                if (!isNormalMode) {
                                    ll_store_order.setVisibility(View.GONE);
                                }
                                storeListLayout.addView(orderStoreInfoView, layoutParams);
                            }
                        }
                        // The store list is attached before fashionmanager_info is read, so a
                        // failure there still leaves the goods visible.
                        scrollView.addView(storeListLayout, layoutParams);
                        // Must be present in an ok response; its absence throws to the outer catch
                        // and skips the fashion row and the totals.
                        JSONObject mangerInfo = data.getJSONObject("fashionmanager_info");
                        String fashionPrice = mangerInfo.getString("diff_price");
                        String infoText = mangerInfo.getString("desc_info");
                        final String targetUrl = mangerInfo.getString("target_url");
                        final String productUrl = mangerInfo.getString("product_url");

                        // split() treats diff_price as a regular expression; pieces missing from
                        // the result are shown as empty text. Example: "Add
                        // 100 more" split on "100" gives ["Add ", " more"]. Trailing empty pieces
                        // are dropped, so text ending with the price gives one element.
                        String[] split = infoText.split(fashionPrice);
                        // An empty desc_info hides the whole fashion row, and no listeners are
                        // attached.
                        if (!infoText.equals("")) {
                            fashionLayout.setVisibility(View.VISIBLE);
                            // The price is wrapped in its own font tag so it stands out from the
                            // text pieces around it.
                            fashionText.setText(Html.fromHtml("<font color='#E4E4E4'>" + (split.length > 0 ? split[0] : "") + "</font>" +
                                    "<font color='#8E7D59'>" + fashionPrice + "</font>" + "<font color='#E4E4E4'>" + (split.length > 1 ? split[1] : "") + "</font>"));
                            fashionText.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    UrlManager.getInstance().handlerUrl(productUrl);
                                }
                            });

                            selectText.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    UrlManager.getInstance().handlerUrl(targetUrl);
                                }
                            });
                        } else {
                            fashionLayout.setVisibility(View.GONE);
                        }

                        // Cart-wide totals come from data, not from summing the stores drawn
                        // above.
                        int totalNumbers = data.getInt("numbers");
                        String order_amount = data.getString("order_amount");
                        resultPrice.setText("合计：¥ " + order_amount);
                        resultCount.setText("共计" + totalNumbers + "件商品");
                    }
                    // Edit mode is offered for any ok response.
                    editText.setVisibility(View.VISIBLE);
                } else {
                    // 底部状态栏,底部结算，结算信息
                    editText.setVisibility(View.GONE);
                    settlementLayout.setVisibility(View.GONE);
                    fashionLayout.setVisibility(View.GONE);
                    // Logged-in users with an empty cart are not shown the login prompt;
                    // loginState must already be set here.
                    if (!loginState.equals("true")) {
                        loginLayout.setVisibility(View.VISIBLE);
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    // Recommendations are requested only for the empty-cart case.
                    loadRecommendGoods();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after both the ok and non-ok paths, and also after a JSON error caught above.
            LoadingDialogUtil.hideLoading(getActivity());
        }
    }

    /**
     * 加载底部推荐
     */
    private void loadRecommendGoods() {
        // Only a non-null list reaches the adapter; the start and error callbacks do nothing, so a
        // failed request leaves the adapter's existing data.
        RequestApi.recommendList(new RequestListener() {
            @Override
            public void onRequestStart(int code) {

            }


            @Override
            public void onRequestSuccess(int code, int serverId, Result<?> data) {
                // The payload is cast to a raw List and passed on without checking its element
                // type.
                List list = (List) data.getData();
                if (list != null) {
                    recommendAdapter.setData(list, getActivity());
                }
            }

            @Override
            public void onRequestError(int code, Throwable error) {

            }
        });
    }

    /**
     * 绑定商品项的UI及其勾选、加减数量事件
     *
     * @param view       商品项的布局
     * @param goodsItems 商品项的数据
     */
    private void bindGoodsItem(final View view, JSONObject goodsItems) {
        // Binds one normal goods row: it fills the texts and image, sets the checkbox for the
        // current mode and routes checks and quantity taps to the presenter or the local id list.
        TextView brand_name = (TextView) view.findViewById(R.id.tv_shopping_cart_get_brand_name);
        final CheckBox cb_shopping_cart_inside = (CheckBox) view.findViewById(R.id.cb_shopping_cart_inside);
        TextView tv_shopping_cart_get_goods_attr = (TextView) view.findViewById(R.id.tv_shopping_cart_get_goods_attr);
        ImageView iv_shopping_bag_minus = (ImageView) view.findViewById(R.id.bt_shopping_bag_minus);
        TextView bagssss_num = (TextView) view.findViewById(R.id.et_shopping_bagsss_num);
        ImageView iv_shopping_bag_plus = (ImageView) view.findViewById(R.id.bt_shopping_bag_plus);
        ImageView iv_shopping_cart_picture = (ImageView) view.findViewById(R.id.iv_shopping_cart_picture);
        TextView goods_name = (TextView) view.findViewById(R.id.tv_shopping_cart_goods_name);
        TextView tv_shopping_cart_get_goods_price = (TextView) view.findViewById(R.id.tv_shopping_cart_get_goods_price);
        // Only edit-mode renders collect the boxes that edit-mode select-all toggles.
        if (!isNormalMode) {
            checkBoxes.add(cb_shopping_cart_inside);
        }
        // Enlarges the checkbox's touch area by 25 on each side.
        ViewUtil.expandTouchArea(cb_shopping_cart_inside, 25, 25, 25, 25);
        try {
            // Read as an int here, while renderCart reads the same field as a string for the
            // detail link.
            final int product_id = goodsItems.getInt("product_id");
            String brand_name_text = goodsItems.getString("brand_name");
            String goods_name_text = goodsItems.getString("sku_title");
            final int numbers_text = goodsItems.getInt("number");
            String promote_price_text = goodsItems.getInt("promote_price") + "";
            String attr_values_str_text = goodsItems.getString("attr_values_str");
            int status = goodsItems.getInt("status");
            final String thumb = goodsItems.getString("thumb");

            // The check state is set before the listener below is attached, so these initial
            // checks never reach the presenter. In normal mode status 1 checks the box and adds to
            // checkedCount, which settlement needs above 0; edit mode starts unchecked and hides
            // the quantity controls.
            if (isNormalMode) {
                if (status == 1) {
                    cb_shopping_cart_inside.setChecked(true);
                    checkedCount++;
                }
            } else {
                cb_shopping_cart_inside.setChecked(false);
                iv_shopping_bag_minus.setVisibility(View.GONE);
                bagssss_num.setVisibility(View.GONE);
                iv_shopping_bag_plus.setVisibility(View.GONE);
            }

            // Each bound item replaces checkedIds with a new array sized by the running itemCount;
            // its entries stay null here, and buildCheckedIds uses it only to test that it exists
            // and has length above 0.
            checkedIds = new String[itemCount];
            cb_shopping_cart_inside.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // In normal mode unchecking any item clears select-all, and every change, on
                    // or off, is sent to the presenter with the product id.
                    if (isNormalMode) {
                        // 普通模式复选框,若其中一项为false，全选的状态也为false
                        if (!checked && selectAllCheckBox.isChecked()) {
                            selectAllCheckBox.setChecked(false);
                            allSelected = false;
                        }
                        cartPresenter.checkedChangeInfo(product_id, checked);
                    } else {
                        // 编辑模式复选框,若其中一项为false，全选的状态也为false，两个checkedIds商品的Id集合
                        if (!checked) {
                            if (!checked && selectAllCheckBox.isChecked()) {
                                selectAllCheckBox.setChecked(false);
                                allSelectedInEdit = false;
                            }
                            for (int i = 0; i < checkedIds.length; i++) {
                                if (checkedIds[i] != null
                                        && checkedIds[i].equals(String.valueOf(product_id))) {
                                    checkedIds[i] = null;
                                }
                            }

                            for (int i = 0; i < checkedIdList.size(); i++) {
                                if (checkedIdList.get(i) != null
                                        && checkedIdList.get(i).equals(String.valueOf(product_id))) {
                                    checkedIdList.remove(i);
                                }
                            }

                        } else {
                            // Checking in edit mode adds the id to checkedIdList unless checkedIds
                            // already holds it.
                            boolean exist = false;
                            for (int i = 0; i < checkedIds.length; i++) {
                                if (checkedIds[i] != null
                                        && checkedIds[i].equals(String.valueOf(product_id))) {
                                    exist = true;
                                }
                            }

                            if (!exist) {
                                checkedIdList.add(String.valueOf(product_id));
                            }
                        }
                    }
                }
            });

            brand_name.setText(brand_name_text);
            goods_name.setText(goods_name_text);
            tv_shopping_cart_get_goods_price.setText("¥" + promote_price_text);
            tv_shopping_cart_get_goods_attr.setText(attr_values_str_text);
            // Shows the quantity read at render time; that same value is captured by the quantity
            // buttons.
            bagssss_num.setText(numbers_text + "");
            // 通过网络请求图片,利用第三方包加载
            ImageLoader.getInstance()
                    .displayImage(thumb,
                            iv_shopping_cart_picture, DisplayOptions.DEFAULT_OPTIONS, null);
            // Both buttons share one binder that dispatches on the clicked view's id.
            bindQuantityButtons(iv_shopping_bag_minus, product_id, numbers_text);
            bindQuantityButtons(iv_shopping_bag_plus, product_id, numbers_text);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String stripNonDigits(String input) throws PatternSyntaxException {
        return Pattern.compile("[^0-9]").matcher(input).replaceAll("").trim();
    }

    /**
     * 赠品项UI绑定，赠品项和商品项UI绘制是有区别的
     *
     * @param view      赠品项的布局
     * @param giftItems 赠品项的数据
     */
    private void bindGiftItem(final View view, JSONObject giftItems) {
        // Binds a gift row: brand, title, promote_title and image only; gifts have no checkbox, so
        // they never enter checkedIdList or checkBoxes.
        TextView tv_shopping_cart_get_brand_giving_name = (TextView) view.findViewById(R.id.tv_shopping_cart_get_brand_giving_name);
        TextView tv_shopping_cart_goods_giving_name = (TextView) view.findViewById(R.id.tv_shopping_cart_goods_giving_name);
        ImageView iv_shopping_cart_giving_bg_picture = (ImageView) view.findViewById(R.id.iv_shopping_cart_giving_bg_picture);
        TextView tv_shopping_cart_get_goods_giving_attr = (TextView) view.findViewById(R.id.tv_shopping_cart_get_goods_giving_attr);
        ImageView iv_shopping_bag_giving_minus = (ImageView) view.findViewById(R.id.bt_shopping_bag_giving_minus);
        ImageView iv_shopping_bag_giving_plus = (ImageView) view.findViewById(R.id.bt_shopping_bag_giving_plus);
        iv_shopping_bag_giving_minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_shopping_bag_giving_plus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        try {
            // Any missing field throws and leaves the rest of the row unfilled, but the row is
            // still added by renderCart.
            String brand_name_text = giftItems.getString("brand_name");
            String goods_name_text = giftItems.getString("sku_title");
            String promote_title_text = giftItems.getString("promote_title");
            String thumb = giftItems.getString("thumb");

            tv_shopping_cart_get_brand_giving_name.setText(brand_name_text);
            tv_shopping_cart_goods_giving_name.setText(goods_name_text);
            tv_shopping_cart_get_goods_giving_attr.setText(promote_title_text);

            ImageLoader.getInstance()
                    .displayImage(thumb,
                            iv_shopping_cart_giving_bg_picture, DisplayOptions.DEFAULT_OPTIONS, null);

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 设置加号减号监听事件，如果数量为1时点击减号则toast提示
     */
    private void bindQuantityButtons(final View view, final int product_id,
                                     final int quantity) {
        // quantity is fixed when the row is bound, so the minus limit uses the value from the last
        // render until the cart is drawn again.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_shopping_cart_login:
                        goToLogin();
                        break;
                    case R.id.bt_shopping_bag_minus:
                        // Example: with quantity 1 minus shows a toast and sends nothing; with
                        // quantity 3 the presenter is asked to lower it. Plus always goes to the
                        // presenter.
                        if (quantity == 1) {
                            LoadingDialogUtil.showToast(getActivity(), "商品数量不能小于1");
                        } else {
                            cartPresenter.minusGoods_Num(product_id);
                        }

                        break;
                    case R.id.bt_shopping_bag_plus:

                        cartPresenter.addGoods_Num(product_id);
                        break;
                }
            }
        });
    }

    /**
     * Request 的监听器，处理HTTP返回的json数据，存放在对应的json的属性，并发送Handle
     */
    @Override
    public void onRequestSuccess2(int requestType, int requestId, String result) {
        // Hides the loading dialog, stores the raw result in the field for its request type and
        // posts a message; a null result instead shows the busy toast.
        LoadingDialog.hide();
        if (result != null) {
            // Message.obtain reuses a pooled message whose arg1 starts at 0, which is why types
            // that set nothing fall to the handler's default branch.
            Message message = Message.obtain();
            switch (requestType) {
                /**
                 * 获取用户当前的登录状态的请求
                 */
                case 0:
                    message.arg1 = 0;
                    // The login response is handled right here rather than through the handler.
                    handleLoginState(result);
                    break;
                /**
                 * 获取购物车数据
                 */
                case 1:
                    message.arg1 = 1;
                    // Kept so the handler can render the network copy; it is not read on the mode
                    // switches, which render cartJsonCache.
                    cartJson = result;
                    Logger.logInfo("ShoppingCartData", result);
                    break;
                /**
                 * 从数据库获取购物车数据
                 */
                case 2:
                    message.arg1 = 2;
                    // The database copy that the edit and finish clicks re-render from.
                    cartJsonCache = result;
                    break;
                // 获取商品库存
                case 3:
                    message.arg1 = 3;
                    // Parsed now so the handler only has to read result_code.
                    stockResult = ChoiceGoodsNumParser.choiceGoodsNum(result);
                    break;
                // 刷新库存和价格
                case 4:
                    message.arg1 = 4;
                    refreshResult = ChoiceGoodsNumParser.choiceGoodsNum(result);
                    break;
                case 5:
                    message.arg1 = 5;
                    changeResult = ChoiceGoodsNumParser.choiceGoodsNum(result);
                    break;
                case 6:
                    message.arg1 = 6;
                    break;
                case 8:
                    message.arg1 = 8;
                    collectResult = ChoiceGoodsNumParser.choiceGoodsNum(result);
                    break;
                case 9:
                    if (requestType == 3) {
                        Log.i("HUBF", result);
                    }
                    break;
            }
            // Posting hands the UI work to the handler's looper whatever thread delivered the
            // response.
            handler.sendMessage(message);
        } else {
            LoadingDialogUtil.hideLoading(getActivity());
            LoadingDialogUtil.showToast(getActivity(), UiStrings.BUSY_MESSAGE);
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
        // Errors only hide the dialog: no toast is shown and the cart stays as it was.
        LoadingDialog.hide();
    }

    /**
     * 处理顶部与底部按钮的点击, isNormalMode普通与编辑模式标志
     */
    @Override
    public void onClick(View v) {
        // Handles the bar buttons; both edit and finish clear cartContainer and re-render so every
        // row is rebuilt for the new mode.
        switch (v.getId()) {
            case R.id.iv_shopping_cart_back_finish:
            case R.id.tv_shopping_cart_finish:
                // Back to normal mode: select-all shows the saved allSelected, and re-rendering
                // uses cartJsonCache, so if no database response has arrived it is null and the
                // list stays empty.
                isNormalMode = true;
                selectAllCheckBox.setChecked(allSelected);
                resultLayout.setVisibility(View.VISIBLE);
                editTopLayout.setVisibility(View.GONE);
                editBottomLayout.setVisibility(View.VISIBLE);
                collectionLayout.setVisibility(View.GONE);
                cartContainer.removeAllViews();
                renderCart(cartJsonCache);
                break;
            case R.id.iv_shopping_cart_back:

                getActivity().finish();
                break;
            case R.id.tv_shopping_cart_edit:

                // Entering edit mode always starts with nothing selected.
                isNormalMode = false;
                allSelectedInEdit = false;
                selectAllCheckBox.setChecked(false);

                resultLayout.setVisibility(View.GONE);
                collectionLayout.setVisibility(View.VISIBLE);
                editTopLayout.setVisibility(View.VISIBLE);
                editBottomLayout.setVisibility(View.GONE);
                cartContainer.removeAllViews();
                renderCart(cartJsonCache);
                break;
            case R.id.bt_shopping_cart_login:
                goToLogin();

                break;
            case R.id.bt_shopping_cart_result:
                onSettlementClick();
                break;
            case R.id.bt_shopping_cart_delete:

                // buildCheckedIds has already shown a toast when checkedIds is null or empty;
                // deleteGoods then checks checkedIdList before opening the dialog.
                StringBuilder goodsId = buildCheckedIds();
                deleteGoods(goodsId);
                break;
            case R.id.bt_shopping_cart_add_collection:

                // Collection only goes ahead when checkedIds exists and is not empty.
                StringBuilder goodsId2Builder = buildCheckedIds();
                if (checkedIds != null && checkedIds.length > 0) {
                    // 批量添加到我的时尚
                    collectCheckedGoods(goodsId2Builder);

                }

                break;
            case R.id.bt_shopping_cart_back_main:
                // 返回到首页
                Activity main = AppManager.findActivity(MainActivity.class);
                if (main != null) {
                    AppManager.getInstance().finishActivitiesAbove(MainActivity.class);
                    ((MainActivity) main).showHomeTab();
                }
                break;

        }
    }

    /**
     * 结算
     */
    public void onSettlementClick() {
        // Checks run in order: an empty cart toasts, then a logged-out user is sent to login, then
        // at least one checked item is required before the clearing screen opens.
        if (goodsCount == 0) {
            LoadingDialogUtil.showToast(getActivity(), "亲，你还没添加任何商品到购物车");
        } else {
            if (loginState.equals("true")) {
                Logger.logInfo("settlment_length", "settlment_length:" + checkedCount);
                if (checkedCount > 0) {
                    Intent intent = new Intent(getActivity(), OrderClearingActivity.class);
                    startActivityForResult(intent, REQUEST_ORDER_CLEARING);
                } else {
                    LoadingDialogUtil.showToast(getActivity(), "请选择商品");
                }
            } else {
                // 未登录用户需先登录
                goToLogin();
                // The toast follows the login screen being started.
                LoadingDialogUtil.showToast(getActivity(), "请先登录");
            }

        }

    }

    /**
     * 拼接勾选商品的ID（以","分隔），在删除和收藏请求时需要传递
     *
     * @return 商品ID集合
     */
    private StringBuilder buildCheckedIds() {
        // Joins checkedIdList with commas, e.g. ["12","34"] becomes "12,34" and ["12"] becomes
        // "12". When checkedIds is null or empty it toasts and returns an empty builder.
        StringBuilder goodsIdBuilder = new StringBuilder();
        if (checkedIds != null && checkedIds.length > 0) {
            boolean first = true;
            int len = checkedIdList.size();
            for (int index = 0; index < len; index++) {
                if (first) {
                    if (checkedIdList.get(index) != null) {
                        goodsIdBuilder.append(checkedIdList.get(index));
                    }
                } else {
                    if (checkedIdList.get(index) != null) {
                        goodsIdBuilder.append("," + checkedIdList.get(index));
                    }
                }
                first = false;
            }
        } else {
            LoadingDialogUtil.showToast(getActivity(), "您还没选择商品");
        }
        return goodsIdBuilder;
    }

    /**
     * 跳转到登录页面
     */
    private void goToLogin() {
        // The is_fast_login preference, true by default, picks the fast login screen; both screens
        // get the isCartLogin flag in a bundle under "entryCart" and request code 0.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCartLogin", true);
        boolean isQuickLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
        if (isQuickLogin) {
            startActivityForResult(new Intent(getActivity(), FastLoginActivity.class).putExtra("entryCart", bundle), 0);
        } else {
            startActivityForResult(new Intent(getActivity(), AccountPasswordLoginActivity.class).putExtra("entryCart", bundle), 0);
        }
    }

    /**
     * 若ID多个(字符串含"，")，则批量添加商品至我的时尚 若1个，则单个
     *
     * @param goodsIdBuilder
     */
    private void collectCheckedGoods(StringBuilder goodsIdBuilder) {
        // More than one id goes straight to the presenter; a single id or an empty string goes
        // only when checkedIdList is not empty, which the toast covers.
        String goodsIds = goodsIdBuilder.toString();
        if (goodsIds.contains(",")) {
            cartPresenter.joinCollect(goodsIdBuilder);
        } else {
            if (!goodsIds.contains(",")) {
                if (checkedIdList.size() == 0) {
                    LoadingDialogUtil.showToast(getActivity(), "请选择要收藏的商品");
                } else {
                    cartPresenter.joinCollect(goodsIdBuilder);

                }
            } else {
                cartPresenter.joinCollect(goodsIdBuilder);

            }
        }
    }

    /**
     * 一个删除对话框
     *
     * @param context 上下文
     * @param sb      要删除的商品ID
     */
    private void showDeleteDialog(Context context, final StringBuilder sb) {
        // A new content view is inflated on each call while the Dialog itself is reused; the
        // window is stretched to match its parent and centred.
        View dailog = View.inflate(context, R.layout.trade_delete_dailog, null);
        if (deleteDialog == null) {
            deleteDialog = new Dialog(context, R.style.MyDialogStyle);
        }
        TextView tv_delete_cancel = (TextView) dailog.findViewById(R.id.tv_delete_cancel);
        TextView tv_delete_sure = (TextView) dailog.findViewById(R.id.tv_delete_sure);

        deleteDialog.setContentView(dailog);

        Window dialogWindow = deleteDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        deleteDialog.show();

        tv_delete_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tv_delete_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-in users delete through the presenter. Otherwise ids go to the local
                // database: "12,34" is split and each id deleted, while a single id is deleted,
                // the container is cleared and the first checkedIds entry nulled, and the cart is
                // then reloaded.
                if (loginState.equals("true")) {
                    HomeShopBagFragment.this.cartPresenter.deleteGoods(sb);

                } else {
                    if (sb.toString().contains(",")) {
                        String[] goodsIds = sb.toString().split(",");
                        for (int i = 0; i < goodsIds.length; i++) {
                            String goodsId = goodsIds[i];
                            boolean isDeleted = false;
                            isDeleted = dao.deleteShopping(goodsId);
                            if (isDeleted) {
                                goodsIds[i] = null;
                            }
                        }
                        HomeShopBagFragment.this.cartPresenter.getShoppingCarInfo();
                    } else {
                        dao.deleteShopping(sb.toString());
                        cartContainer.removeAllViews();
                        checkedIds[0] = null;
                    }
                    // Reloads the cart after local deletion so the list matches the database.
                    HomeShopBagFragment.this.cartPresenter.getShoppingCarInfo();
                }
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * 处理登录状态的请求
     *
     * @param result
     */
    private void handleLoginState(String result) {
        // Parses and normalizes the login string, shares it with the presenter, stores it and then
        // asks for cart data; values other than "true" or "false" leave the login prompt as it
        // was.
        if (result != null) {
            String userLoginState = GetLoginStateParser
                    .getUserLoginState(result);
            userLoginState = StringUtil.normalize(userLoginState);
            cartPresenter.setLoginState(userLoginState);
            loginState = userLoginState;

            // Every login-state response reloads the cart, so the visibility and onStart refreshes
            // reach the cart through here.
            cartPresenter.getShoppingCarInfo();
            if (userLoginState.equals("true")) {
                // 已登录
                loginLayout.setVisibility(View.GONE);

            } else if (userLoginState.equals("false")) {
                loginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LoadingDialogUtil.showToast(getActivity(), UiStrings.BUSY_MESSAGE);
        }

    }

    /**
     * 删除商品（判断是否登录来执行不同的业务） 传入的goodsId为带"，"规则的ID集合 单个数据仅有ID，无","号
     *
     * @param goodsIdBuilder
     */
    private void deleteGoods(final StringBuilder goodsIdBuilder) {
        // Both branches lead to the same rule: more than one id opens the dialog at once, while a
        // single id or an empty string needs a non-empty checkedIdList first; the dialog then
        // chooses the server or local delete from loginState.
        Logger.logInfo("deleteGoods", "goodsId:" + goodsIdBuilder);
        if (!TextUtils.isEmpty(loginState) && loginState.equals("true")) {
            boolean hasMultiGoods = goodsIdBuilder.toString().contains(",");
            if (!hasMultiGoods) {
                if (checkedIdList.size() == 0) {
                    LoadingDialogUtil.showToast(getActivity(), "请选择要删除的商品");
                } else {
                    showDeleteDialog(getActivity(), goodsIdBuilder);
                }
            } else {
                showDeleteDialog(getActivity(), goodsIdBuilder);
            }
        } else {
            if (goodsIdBuilder != null) {
                if (goodsIdBuilder.toString().contains(",")) {
                    showDeleteDialog(getActivity(), goodsIdBuilder);
                } else {
                    if (checkedIdList.size() == 0) {
                        LoadingDialogUtil.showToast(getActivity(), "请选择要删除的商品");
                    } else {
                        showDeleteDialog(getActivity(), goodsIdBuilder);
                    }
                }
            } else {
                LoadingDialogUtil.showToast(getActivity(), "您还未选择商品");
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides any loading dialog still shown when the fragment stops.
        LoadingDialog.hide();
    }


}
