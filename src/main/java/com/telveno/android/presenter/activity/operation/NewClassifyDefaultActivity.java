/*
 * Shows one category's goods as a paged list loaded from "rpcgood/list_new". The filters are
 * category, brand, price, attribute, location, self-run flag, sort field, sort order and page.
 * They start from the intent extras. Later they are replaced either by the sort popup or by
 * fragments in a right-hand drawer (brand, classification, screen), which call back through the
 * listener methods. Each change resets the page to "1" and calls loadData. On success the response
 * is stored, filter labels are recolored, the brand list for the drawer is rebuilt, and goodsList
 * is replaced or extended before a Handler message binds or refreshes the adapter. nextPage is the
 * shared paging state: "1" replaces the list and an empty string means no more pages.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PinyinUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.hometest.SortLetterUtils;
import com.telveno.android.model.operation.BrandDefaultListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.ScreenBrandFragment;
import com.telveno.android.presenter.fragment.operation.ScreenClassificationFragment;
import com.telveno.android.presenter.fragment.operation.ScreenFragment;
import com.telveno.android.viewadapter.operation.BrandGoodsAdapter;
import com.telveno.android.viewadapter.operation.SortAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类默认页面
 */
public class NewClassifyDefaultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener, ScreenBrandFragment.ScreenActionListener, com.telveno.android.presenter.fragment.operation.ScreenClassificationFragment.ClassificationChosenListener, ScreenFragment.ScreenCallback {
    /**
     * Last successful response. It stays null until the first load, so the sort and drawer buttons
     * do nothing until then. It is also what gets handed to every drawer fragment.
     */
    private BrandDefaultListData brandData;
    private DrawerLayout mDrawerLayout;
    private ImageView backBtn;
    private TextView mTvTitle;
    private RelativeLayout comprehensiveLayout;
    private RelativeLayout brandLayout;
    private RelativeLayout classificationLayout;
    private RelativeLayout screenLayout;
    private TextView brandTv;
    private TextView classificationTv;
    private TextView comprehensiveTv;
    private ImageView comprehensiveIv;
    private TextView screenTv;
    private ImageView screenIv;
    private ImageView goTopImg;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private TranslateAnimation showAnim;
    private TranslateAnimation hideAnim;
    private PopupWindow popupWindow;
    private List<BrandDefaultListData.BrandsInfoBean.All_brand> allBrands;
    /**
     * Flattened list of every brand in every group of the latest response. It is cleared and
     * refilled on each successful load and passed to the drawer fragments.
     */
    private List<SortModel> sortedBrands = new ArrayList<>();
    private String location;//地址
    private String catId;//分类id
    private String brandId;//品牌id
    private String price;//价格
    private String attr;//属性
    private String sortField;//排序字段
    private String sortOrder;//排序类型
    private String isSelf;//是否自营
    /**
     * Page to ask for next. "1" means the response replaces the list, a server-given value means
     * it is appended, and "" means the last response had no goods, so load-more stops without a
     * request.
     */
    private String nextPage = "1";// 下一页
    /**
     * Request id sent with every goods request and matched in onRequestSuccess.
     */
    private static final int REQUEST_GOODS = 0;//商品信息
    private BrandGoodsAdapter goodsAdapter;//商品列表适配器
    private List<GoodsClassifySecondLevelData.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Starts true, so the first scroll near the top runs the hide branch once and brings the flag
     * in line with the button's real state.
     */
    private boolean goTopVisible = true;
    /**
     * The order must match the cases in onItemClick. Index 0 to 5 is the popup row position that
     * picks the sort field and order.
     */
    private String[] sortKeys = {"综合", "销量优先", "价格从低到高", "价格从高到低", "新品优先", "人气优先"};
    /**
     * Only the first successful response that carries data stores the category name in
     * preferences.
     */
    private boolean firstLoad = true;

    /**
     * Recomputed from scratch on every response in updateFilterColors.
     */
    private boolean hasFilter = false;
    private TwinklingRefreshLayout refreshLayout;
    private CustomFooterView footerView;
    private CustomHeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before listeners are attached, and initData runs last because loadData
        // uses footerView.
        setContentView(R.layout.activity_new_classify_default);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        Intent intent = this.getIntent();
        // Only is_self goes through checkNull. The other extras may be null and are passed to the
        // request as they are.
        isSelf = StringUtil.checkNull(intent.getStringExtra("is_self"));
        price = intent.getStringExtra("price");
        location = intent.getStringExtra("location");
        catId = intent.getStringExtra("id");
        brandId = intent.getStringExtra("brand_id");
        attr = intent.getStringExtra("attr");
        sortField = intent.getStringExtra("sort");
        sortOrder = intent.getStringExtra("order");
        // Saved before the first request so that updateFilterColors can later tell whether the
        // user moved to a different category.
        PrefUtil.putString(this,"original_cata_id",catId);
        loadData();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        comprehensiveLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        classificationLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        goTopImg.setOnClickListener(this);
    }

    private void initViews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Gestures cannot open or close the drawer. It opens only through the openDrawer calls in
        // this class.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        backBtn = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        comprehensiveLayout = (RelativeLayout) findViewById(R.id.rl_comprehensive);
        brandLayout = (RelativeLayout) findViewById(R.id.rl_brand);
        classificationLayout = (RelativeLayout) findViewById(R.id.rl_classification);
        screenLayout = (RelativeLayout) findViewById(R.id.rl_screen);
        brandTv = (TextView) findViewById(R.id.tv_brand);
        classificationTv = (TextView) findViewById(R.id.tv_classification);
        comprehensiveTv = (TextView) findViewById(R.id.tv_comprehensive);
        comprehensiveIv = (ImageView) findViewById(R.id.iv_comprehensive);
        screenTv = (TextView) findViewById(R.id.tv_screen);
        screenIv = (ImageView) findViewById(R.id.iv_screen);
        goTopImg = (ImageView) findViewById(R.id.iv_go_top_img);
        // Must run after goTopImg is found, because it starts the hide animation on that view.
        initAnimations();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);// 刷新，底部
        // Turns off the layout's overscroll bounce. The header and footer below are the custom
        // pull-to-refresh and load-more views.
        refreshLayout.setEnableOverScroll(false);// 是否开启越界回弹
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Pull-to-refresh restarts from page "1", so the response replaces the whole list.
        // Load-more asks for whatever page the last response named.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                nextPage = "1";
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty nextPage means an earlier response had no goods. The footer shows the
                // end message and the spinner stops without a request.
                if (TextUtils.isEmpty(nextPage)){
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadData();
            }
        });

        // The go-to-top button shows once the first visible item is past index 2 (from the fourth
        // item on) and hides otherwise. The goTopVisible flag makes the animation run only when
        // the state changes, not on every scroll event.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mrecyclerView, int dx, int dy) {
                if (layoutManager.findFirstVisibleItemPosition()>2){
                    if (!goTopVisible) {
                        goTopVisible = true;
                        goTopImg.setVisibility(View.VISIBLE);
                        goTopImg.setClickable(true);
                        goTopImg.startAnimation(showAnim);
                    }
                }else{
                    if (goTopVisible){
                        goTopImg.setVisibility(View.GONE);
                        goTopVisible = false;
                        goTopImg.setClickable(false);
                        goTopImg.startAnimation(hideAnim);
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog, clears any "no more data" footer state and posts every current
     * filter field plus nextPage. BrandDefaultListParser turns the reply into
     * BrandDefaultListData, and the result comes back to onRequestSuccess or onRequestError on
     * this activity.
     */
    public void loadData() {
        LoadingDialog.show();
        footerView.onResetLoadMore();
        RequestManager.getInstance().request(REQUEST_GOODS, "post", "rpcgood/list_new", RequestParameterFactory.getInstance().withBrandSortFilter(catId, brandId, sortField, sortOrder, isSelf, price, attr, location, nextPage), new BrandDefaultListParser(), this);
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
        // The dialog is hidden for any result code. A code other than "ok" skips all data handling
        // but still sends the handler message, which ends the refresh indicators.
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_GOODS:
                if ("ok".equals(result.getResult_code())) {
                    BrandDefaultListData data = (BrandDefaultListData) result.getData();
                    if (data != null) {
                        brandData = data;
                        if (firstLoad) {
                            // The category name stored here sits beside the original category id
                            // saved in initData.
                            PrefUtil.putString(this, "original_cata_name", brandData.getCata_name());
                            firstLoad = false;
                        }
                        // Recoloring and the brand rebuild happen before the goods check, so the
                        // labels and drawer data update even when the page has no goods.
                        updateFilterColors();
                        buildSortedBrands();
                        mTvTitle.setText(brandData.getCata_name());
                        List<GoodsClassifySecondLevelData.GoodsListBean> goods_list = data.getGoods_list();
                        if (goods_list != null && goods_list.size() > 0) {                            //商品信息不为空时
                            // When nextPage is already empty this stops load-more and returns
                            // early, which also skips the handler message at the end.
                            if (TextUtils.isEmpty(nextPage)){
                                refreshLayout.finishLoadmore();
                                return;
                            }
                            // Page "1" clears the old list first, so a new filter or sort replaces
                            // the items. Any other page appends.
                            if ("1".equals(nextPage)) {
                                if (goodsList != null){
                                    goodsList.clear();
                                }
                            }
                            goodsList.addAll(goods_list);
                            // The server's next page drives the following onLoadMore. If it is
                            // empty, the next load-more attempt shows the end message without a
                            // request.
                            nextPage = data.getNext_page();
                        } else {//商品信息为空
                            // An empty or missing goods list clears the shown items only for page
                            // "1"; in every case it ends load-more.
                            if ("1".equals(nextPage) && goodsList != null){
                                goodsList.clear();
                            }
                            // Marks the end of the data, so the next load-more shows "all loaded"
                            // without a request.
                            nextPage = "";
                        }
                    }
                }
                // Binding happens on the handler in one place for every successful request id,
                // including non-"ok" results.
                handler.sendEmptyMessage(0);
                break;
        }

    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // On failure, goodsList and nextPage stay as they were, so pulling again repeats the same
        // page request.
        LoadingDialog.hide();
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    private void updateFilterColors() {
        // Any one of these sets the flag: a self-run value other than "0" (including null), a
        // non-empty price, a non-empty location, or any attr segment that is neither "0" nor
        // empty. For example, attr "0-0-12" sets it through "12", while "0-0-0" does not.
        hasFilter = false;
        if (!"0".equals(brandData.getIs_self_to_store())) {
            hasFilter = true;
        }
        if (!TextUtils.isEmpty(brandData.getPrice())) {
            hasFilter = true;
        }
        if (!TextUtils.isEmpty(brandData.getLocation_id())) {
            hasFilter = true;
        }
        if (brandData.getAttr() != null) {
            String[] ss = brandData.getAttr().split("-");
            for (int i = 0; i < ss.length; i++) {
                if (!"0".equals(ss[i]) && !TextUtils.isEmpty(ss[i])) {
                    hasFilter = true;
                    break;
                }
            }
        }
        // Compared with the response's category to decide whether the user has left the category
        // the page opened with. An empty default means no id was saved.
        String originalCataId = PrefUtil.getString(this, "original_cata_id", "");

        // The screen label stays grey with the first icon only when the category is the original
        // one, no brand is chosen (id 0) and no other filter is set. Anything else turns it dark
        // with the second icon.
        if (originalCataId.equals(brandData.getCatid()) &&
                brandData.getBrand_id() == 0 &&
                !hasFilter) {
            if (originalCataId.equals(brandData.getCatid()) &&
                    brandData.getBrand_id() == 0 &&
                    !hasFilter) {
                screenTv.setTextColor(Color.parseColor("#999999"));
                screenIv.setImageResource(R.mipmap.brand_default_screen_one);
            }

        } else {
            screenTv.setTextColor(Color.parseColor("#333333"));
            screenIv.setImageResource(R.mipmap.brand_default_screen_two);
        }


        // The classification label is dark only once the response's category differs from the
        // original one.
        if (!originalCataId.equals(brandData.getCatid())) {
            classificationTv.setTextColor(Color.parseColor("#333333"));
        } else {
            classificationTv.setTextColor(Color.parseColor("#999999"));
        }
        // The brand label is dark whenever a brand is chosen, which means a non-zero brand id.
        if (brandData.getBrand_id() != 0) {
            brandTv.setTextColor(Color.parseColor("#333333"));
        } else {
            brandTv.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Flattens each brand group's children into SortModel entries. Each entry gets its pinyin, its
     * sort letter and its sort token from the brand name. Entries are added in server order, and
     * this method does no sorting.
     */
    private void buildSortedBrands() {
        if (sortedBrands != null) {
            // Cleared in place rather than replaced, so any fragment still holding this list sees
            // the new contents.
            sortedBrands.clear();
        }
        allBrands = brandData.getBrands_info().getAll_brand();
        if (allBrands != null && allBrands.size() > 0) {
            for (int i = 0; i < allBrands.size(); i++) {
                BrandDefaultListData.BrandsInfoBean.All_brand all_brand = allBrands.get(i);
                for (int j = 0; j < all_brand.getChild().size(); j++) {
                    BrandDefaultListData.BrandsInfoBean.All_brand.Child child = all_brand.getChild().get(j);
                    String brand_name = child.getBrand_name();
                    String brand_id = child.getBrand_id();
                    SortModel sortModel = new SortModel(brand_name, brand_id, PinyinUtils.getPinyin(brand_name));
                    String upperCase = SortLetterUtils.getSortLetters(PinyinUtils.getPinyin(brand_name));
                    sortModel.setBrand_id(brand_id);
                    sortModel.setBrand_name(brand_name);
                    sortModel.sortLetters = upperCase;
                    sortModel.sortToken = SortLetterUtils.getSortToken(PinyinUtils.getPinyin(brand_name));
                    sortedBrands.add(sortModel);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Sort and drawer actions need brandData, so they do nothing before the first successful
        // load.
        switch (v.getId()) {
            case R.id.iv_back://返回上一层
                finish();
                break;
            case R.id.rl_comprehensive://排序
                if (brandData != null && sortedBrands != null) {
                    showSortPopup(brandData);
                }
                break;
            case R.id.rl_brand://品牌
                if (brandData != null && sortedBrands != null) {
                    // Each drawer button swaps its fragment into right_drawer, registers this
                    // activity for the fragment's callbacks and then opens the drawer. The brand
                    // and classification fragments receive the same flags.
                    ScreenBrandFragment screenBrandFragment = ScreenBrandFragment.newInstance(brandData, sortedBrands, false, false, true, false, false);
                    FragmentManager fragmentManager1 = this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                    fragmentTransaction1.replace(R.id.right_drawer, screenBrandFragment).commit();
                    screenBrandFragment.setOnScreenActionListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.rl_classification://分类
                if (brandData != null && sortedBrands != null) {
                    ScreenClassificationFragment screenClassificationFragment = ScreenClassificationFragment.newInstance(brandData, sortedBrands, false, false, true, false, false);
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.right_drawer, screenClassificationFragment).commit();
                    screenClassificationFragment.setOnClassificationChosenListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.rl_screen://筛选
                if (brandData != null && sortedBrands != null) {
                    // The screen fragment takes one flag fewer than the brand and classification
                    // fragments. The flags passed here are the initial ones, and later callbacks
                    // pass their own.
                    ScreenFragment screenFragment = ScreenFragment.newInstance(brandData, sortedBrands, false, true, false, false);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.right_drawer, screenFragment).commit();
                    screenFragment.setListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_go_top_img://回到顶部
                // Scrolls the list back to the first item.
                mRecyclerView.smoothScrollToPosition(0);
                break;
            // rl_layout exists only inside the sort popup, where it is the dimmed backdrop.
            // Tapping it closes the popup that showSortPopup created.
            case R.id.rl_layout:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 返回顶部按钮显示与隐藏动画
     */
    private void initAnimations() {
        // Both animations slide the button vertically by the size110 dimension over 500 ms.
        // fillAfter keeps it at the end position after the animation finishes.
        showAnim = new TranslateAnimation(0, 0, DimenUtils.getDimen(com.telveno.android.R.dimen.size110), 0);
        showAnim.setDuration(500);
        showAnim.setFillAfter(true);
        hideAnim = new TranslateAnimation(0, 0, 0, DimenUtils.getDimen(com.telveno.android.R.dimen.size110));
        hideAnim.setDuration(500);
        hideAnim.setFillAfter(true);
        // Moves the button to its hidden position at startup.
        goTopImg.startAnimation(hideAnim);
    }

    /**
     * Builds a new popup on each call, showing the sortKeys rows below the sort button. Row taps
     * go to onItemClick and backdrop taps go to onClick.
     */
    public void showSortPopup(BrandDefaultListData brandData) {
        View view = View.inflate(this, com.telveno.android.R.layout.layout_popupwindow, null);
        RelativeLayout rl_layout = (RelativeLayout) view.findViewById(com.telveno.android.R.id.rl_layout);
        MyListView mlv_list = (MyListView) view.findViewById(com.telveno.android.R.id.mlv_list);
        // An alpha of 150 out of 255 gives the backdrop a partly see-through dim.
        rl_layout.getBackground().setAlpha(150);

        SortAdapter sortAdapter = new SortAdapter(this, sortKeys, brandData);
        mlv_list.setAdapter(sortAdapter);
        mlv_list.setOnItemClickListener(this);
        rl_layout.setOnClickListener(this);
        // A full-screen focusable window, so it covers the list and takes input until it is
        // dismissed.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(comprehensiveLayout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside 0 to 5 leaves both values empty and still triggers a reload with
        // them.
        String sort = "", order = "";
        // The popup is closed before the reload, whatever row was chosen.
        popupWindow.dismiss();
        // Maps the row to a server sort field and order and shortens the label. For example, row 2
        // gives product_price ASC, the label "价格" and the ascending icon.
        switch (position) {
            case 0://综合
                sort = "add_time";
                order = "DESC";
                comprehensiveTv.setText("综合");
                comprehensiveIv.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 1://销量
                sort = "salesnum";
                order = "DESC";
                comprehensiveTv.setText("销量");
                comprehensiveIv.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 2://价格从低到高
                sort = "product_price";
                order = "ASC";
                comprehensiveTv.setText("价格");
                comprehensiveIv.setImageResource(R.mipmap.order_asc);
                break;
            case 3://价格从高到低
                sort = "product_price";
                order = "DESC";
                comprehensiveTv.setText("价格");
                comprehensiveIv.setImageResource(R.mipmap.order_desc);
                break;
            case 4://新品优先
                sort = "inputtime";
                order = "DESC";
                comprehensiveTv.setText("新品");
                comprehensiveIv.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 5://人气优先
                sort = "super_number";
                order = "DESC";
                comprehensiveTv.setText("人气");
                comprehensiveIv.setImageResource(R.mipmap.comprehensive_down);
                break;
        }
        // Only the sort changes here. Every other filter keeps its current value.
        applySort(sort, order);
    }

    @Override
    public void onApply(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isGoods, boolean showSubSize, boolean showAttr, boolean isOnlyFive, boolean isOnlyWorks) {
        // With isGoods the drawer switches to the screen fragment, using the flags from the
        // caller. Otherwise the filters in brandData are applied and the list reloads.
        if (isGoods) {
            ScreenFragment screenFragment = ScreenFragment.newInstance(brandData, sortedBrands, showSubSize, showAttr, isOnlyFive, isOnlyWorks);
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.right_drawer, screenFragment).commit();
            screenFragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            resetWithData(brandData);
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBack2(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isGoods, boolean showSubSize, boolean showAttr, boolean isOnlyFive, boolean isOnlyWorks) {
        if (isGoods) {
            ScreenFragment screenFragment = ScreenFragment.newInstance(brandData, sortedBrands, showSubSize, showAttr, isOnlyFive, isOnlyWorks);
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.right_drawer, screenFragment).commit();
            screenFragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onCategorySelected(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isGoods, boolean showSubSize, boolean showAttr, boolean isOnlyFive, boolean isOnlyWorks) {
        if (isGoods) {
            ScreenFragment screenFragment = ScreenFragment.newInstance(brandData, sortedBrands, showSubSize, showAttr, isOnlyFive, isOnlyWorks);
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.right_drawer, screenFragment).commit();
            screenFragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            resetWithData(brandData);
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBack(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isGoods, boolean showSubSize, boolean showAttr, boolean isOnlyFive, boolean isOnlyWorks) {
        if (isGoods) {
            ScreenFragment screenFragment = ScreenFragment.newInstance(brandData, sortedBrands, showSubSize, showAttr, isOnlyFive, isOnlyWorks);
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.right_drawer, screenFragment).commit();
            screenFragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onCommit(BrandDefaultListData brandData) {
        resetWithData(brandData);
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onSearch(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isGoods, boolean showSubSize, boolean showAttr, boolean isOnlyFive, boolean isOnlyWorks) {
        ScreenBrandFragment screenBrandFragment = ScreenBrandFragment.newInstance(brandData, sortedBrands, isGoods, showSubSize, showAttr, isOnlyFive, isOnlyWorks);
        FragmentManager fragmentManager1 = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
        fragmentTransaction1.replace(R.id.right_drawer, screenBrandFragment).commit();
        screenBrandFragment.setOnScreenActionListener(this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onPreview(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isGoods, boolean showSubSize, boolean showAttr, boolean isOnlyFive, boolean isOnlyWorks) {
        ScreenClassificationFragment screenClassificationFragment = ScreenClassificationFragment.newInstance(brandData, sortedBrands, isGoods, showSubSize, showAttr, isOnlyFive, isOnlyWorks);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.right_drawer, screenClassificationFragment).commit();
        screenClassificationFragment.setOnClassificationChosenListener(this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    private void applySort(String sort, String order) {
        this.sortField = sort;
        this.sortOrder = order;
        // Going back to page "1" makes the response replace the list rather than append to it.
        nextPage = "1";
        loadData();
    }

    private void resetWithData(BrandDefaultListData brandData) {
        // Copies every filter from the fragment-edited data, including sort and order, so an
        // earlier popup choice is replaced by whatever brandData carries.
        isSelf = brandData.getIs_self_to_store();
        price = brandData.getPrice();
        location = brandData.getLocation_id();
        catId = brandData.getCatid();
        // The int brand id becomes a string for the request. For example, 0 becomes "0".
        brandId = brandData.getBrand_id() + "";
        attr = brandData.getAttr();
        sortField = brandData.getSort();
        sortOrder = brandData.getOrder();
        nextPage = "1";
        loadData();
    }

    /**
     * The first message creates the adapter around goodsList. Later messages only notify it, which
     * works because goodsList is always changed in place and never reassigned. Both refresh
     * indicators are stopped after either path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (goodsAdapter == null) {
                goodsAdapter = new BrandGoodsAdapter(NewClassifyDefaultActivity.this, goodsList);
                mRecyclerView.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean interceptKeyByDrawerLayout = false;
        // Back closes an open drawer and is consumed. With no drawer open it goes to the default
        // handling, which can finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
            interceptKeyByDrawerLayout = true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return interceptKeyByDrawerLayout ? interceptKeyByDrawerLayout : super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
