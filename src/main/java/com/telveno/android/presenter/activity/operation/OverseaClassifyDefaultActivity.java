/*
 * Shows a paged, pull-to-refresh list of goods for one category and lets the user re-sort it or
 * narrow it by brand, category and other filters. The filter fields start from the launching
 * Intent and go, with the page marker, into every request that loadGoodsList posts.
 * onRequestSuccess merges each page into goodsList and then messages the handler, which updates
 * the RecyclerView adapter. Sorting comes from a popup menu, while the brand, category and filter
 * panels are fragments swapped into a locked right-hand drawer. Those fragments call back here
 * either to open another panel or to hand over new filter data, which resets paging to the first
 * page and reloads.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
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
import com.telveno.android.viewadapter.operation.SortAdapter;
import com.telveno.android.viewadapter.operation.BrandGoodsAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the top bar and popup, the item listener for the sort menu, the
 * network callback, and the callback target of all three drawer fragments.
 */
public class OverseaClassifyDefaultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener, ScreenBrandFragment.ScreenActionListener, ScreenClassificationFragment.ClassificationChosenListener, ScreenFragment.ScreenCallback {

    private RecyclerView mRecyclerView;
    private DrawerLayout mDrawerLayout;
    private TextView mTvTitle;
    private RelativeLayout comprehensiveLayout;
    private TextView comprehensiveText;
    private ImageView comprehensiveArrow;
    private RelativeLayout brandLayout;
    private TextView brandText;
    private RelativeLayout classificationLayout;
    private TextView classificationText;
    private RelativeLayout screenLayout;
    private TextView screenText;
    private ImageView screenIcon;
    private LinearLayoutManager layoutManager;
    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    private PopupWindow popupWindow;
    private ImageView backImage;
    private ImageView goTopImage;

    /**
     * The order must match the position switch in onItemClick: index 0 maps to add_time, 1 to
     * salesnum, 2 and 3 to product_price ascending and descending, 4 to inputtime and 5 to
     * super_number.
     */
    private String[] sortOptions = {"综合", "销量优先", "价格从低到高", "价格从高到低", "新品优先", "人气优先"};
    /**
     * The fields from here through order are the current filter, sent on every request; initData,
     * applyFilterData and reloadSorted are the only places that replace them.
     */
    private String isSelfToStore;
    private String price;
    private String locationId;
    private String cataId;
    private String brandId;
    private String attr;
    private String sort;
    private String order;
    /**
     * Page marker for the next request. "1" makes a success replace the list instead of appending
     * to it; after each non-empty page it takes the server's next_page, and an empty value stops
     * further load-more requests.
     */
    private String nextPage = "1";

    /**
     * Flattened brand list rebuilt from each successful response and handed to the drawer
     * fragments.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    /**
     * Latest successful response, or null until the first one arrives; the top-bar buttons do
     * nothing while it is null.
     */
    private BrandDefaultListData brandData;
    /**
     * Backing list shared with goodsAdapter, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<GoodsClassifySecondLevelData.GoodsListBean> goodsList = new ArrayList<>();
    private BrandGoodsAdapter goodsAdapter;
    private List<BrandDefaultListData.BrandsInfoBean.All_brand> allBrands;
    /**
     * goTopVisible starts true so that the first scroll near the top takes the hide branch and
     * sets the button to GONE; firstLoad makes the category name be saved only once; hasFilter is
     * recomputed in refreshFilterColors.
     */
    private boolean goTopVisible = true, firstLoad = true, hasFilter = false;
    private static final int REQUEST_DEFAULT_LIST = 0;
    private TranslateAnimation showAnimation, hideAnimation;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity. It is the only place the adapter is created or notified. The first message sets
     * the adapter, later ones call notifyDataSetChanged, and each one ends both the refresh and
     * load-more animations.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (goodsAdapter == null) {
                goodsAdapter = new BrandGoodsAdapter(OverseaClassifyDefaultActivity.this, goodsList);
                mRecyclerView.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_oversea_classify_default);
        initViews();
        initListener();
        initData();
    }

    /**
     * Saves the launching category id as original_cata_id; refreshFilterColors compares later
     * responses against it to tell whether the user changed category. The first request goes out
     * with nextPage still "1".
     */
    private void initData() {
        Intent intent = getIntent();
        isSelfToStore = StringUtil.normalize(intent.getStringExtra("is_self"));
        price = intent.getStringExtra("price");
        locationId = intent.getStringExtra("location");
        cataId = intent.getStringExtra("id");
        brandId = intent.getStringExtra("brand_id");
        attr = intent.getStringExtra("attr");
        sort = intent.getStringExtra("sort");
        order = intent.getStringExtra("order");
        PrefUtil.putString(this, "original_cata_id", cataId);
        loadGoodsList();
    }

    private void initListener() {
        backImage.setOnClickListener(this);
        comprehensiveLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        classificationLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        goTopImage.setOnClickListener(this);
    }

    private void initViews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so the drawer cannot be swiped open; only the openDrawer calls in the bar
        // click handlers and fragment callbacks show it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        backImage = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        comprehensiveLayout = (RelativeLayout) findViewById(R.id.rl_comprehensive);
        brandLayout = (RelativeLayout) findViewById(R.id.rl_brand);
        classificationLayout = (RelativeLayout) findViewById(R.id.rl_classification);
        screenLayout = (RelativeLayout) findViewById(R.id.rl_screen);
        comprehensiveText = (TextView) findViewById(R.id.tv_comprehensive);
        comprehensiveArrow = (ImageView) findViewById(R.id.iv_comprehensive);
        brandText = (TextView) findViewById(R.id.tv_brand);
        classificationText = (TextView) findViewById(R.id.tv_classification);
        screenText = (TextView) findViewById(R.id.tv_screen);
        screenIcon = (ImageView) findViewById(R.id.iv_screen);
        goTopImage = (ImageView) findViewById(R.id.iv_go_top_img);
        // 回到顶部按钮动画初始化的方法
        initGoTopAnimation();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        // 初始化TwinkingRefreshLayout
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Overscroll is off, so the list only moves at its edges through explicit pull-to-refresh
        // or load-more gestures.
        refreshLayout.setEnableOverScroll(false);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                // Resetting to "1" makes the next success clear the list before adding the fresh
                // first page.
                nextPage = "1";
                loadGoodsList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty marker means the last page already arrived, so no request is made, the
                // footer shows the end-of-data message and the load-more state is closed at once.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadGoodsList();
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button appears once the first visible item is past position 2, for example
                // at position 3, and hides again at position 2 or above. The flag makes each
                // animation start only when the state actually changes, not on every scroll event.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 2) {
                    // 回到顶部按钮动画显示的方法
                    if (!goTopVisible) {
                        goTopVisible = true;
                        goTopImage.setVisibility(View.VISIBLE);
                        goTopImage.setClickable(true);
                        goTopImage.startAnimation(showAnimation);
                    }
                } else {
                    if (goTopVisible) {
                        // 回到顶部按钮动画消失的方法
                        goTopImage.setVisibility(View.GONE);
                        goTopVisible = false;
                        goTopImage.setClickable(false);
                        goTopImage.startAnimation(hideAnimation);
                    }
                }
            }
        });
    }

    /**
     * 请求商品列表数据
     */
    public void loadGoodsList() {
        // Shows the loading dialog and resets the footer's end-of-data state before posting. Every
        // current filter field and nextPage go into the parameters. The response is parsed by
        // BrandDefaultListParser and comes back to onRequestSuccess or onRequestError under
        // REQUEST_DEFAULT_LIST.
        LoadingDialog.show();
        footerView.onResetLoadMore();
        RequestManager.getInstance().request(
                REQUEST_DEFAULT_LIST,
                "post",
                "rpcgood/overseas_new",
                RequestParameterFactory.getInstance().withBrandSortFilter(cataId, brandId, sort, order, isSelfToStore, price, attr, locationId, nextPage),
                new BrandDefaultListParser(), this);
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    /**
     * 请求成功
     *
     * @param requestCode 请求码
     * @param statusCode  状态码
     * @param result      结果
     */
    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
        // The dialog is hidden for every request code. A result_code other than "ok", or a null
        // body, skips the merge but still falls through to the handler message, so the refresh
        // animations still end.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_DEFAULT_LIST:
                if ("ok".equals(result.getResult_code())) {
                    BrandDefaultListData data = (BrandDefaultListData) result.getData();
                    if (data != null) {
                        brandData = data;
                        // 第一次加载,保存品类名字
                        if (firstLoad) {
                            PrefUtil.putString(this, "original_cata_name", brandData.getCata_name());
                            firstLoad = false;
                        }
                        // brandData has to be assigned first, because both refreshFilterColors and
                        // buildSortModels read it.
                        refreshFilterColors(); // 刷新标题栏颜色
                        buildSortModels(); // 生成筛选首页需要的数据
                        // 设置品类名字
                        mTvTitle.setText(brandData.getCata_name());
                        List<GoodsClassifySecondLevelData.GoodsListBean> goods_list = data.getGoods_list();
                        if (goods_list != null && goods_list.size() > 0) {
                            // If nextPage was already empty when this page arrived, the break
                            // leaves the switch before the handler message is sent, so only the
                            // load-more state is closed and the list stays as it was.
                            if (TextUtils.isEmpty(nextPage)) {
                                refreshLayout.finishLoadmore();
                                break;
                            }
                            // Page "1" replaces the list. For example, after a pull-to-refresh a
                            // page of 20 items replaces all rows, and nextPage then becomes
                            // whatever next_page the server returned, such as "2". Later pages are
                            // appended instead.
                            if ("1".equals(nextPage) && goodsList != null) {
                                goodsList.clear();
                            }
                            goodsList.addAll(goods_list);
                            nextPage = data.getNext_page();
                        } else {
                            // An empty first page still clears the list, so goods from an earlier
                            // filter don't remain on screen; nextPage stays "1".
                            if ("1".equals(nextPage) && goodsList != null) {
                                goodsList.clear();
                            }
                        }
                    }
                }
                // The adapter update happens in the handler message, not in this method.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    /**
     * 请求失败
     *
     * @param requestCode 请求码
     * @param error       异常
     */
    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // The list and nextPage are left unchanged, so the next load-more asks for the same page
        // again.
        LoadingDialog.hide();
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    /**
     * 刷新标题栏选中状态颜色
     */
    private void refreshFilterColors() {
        // Any one of these makes hasFilter true: is_self_to_store other than "0" (null counts), a
        // non-empty price, a non-empty location, or any "-"-separated attr part that is neither
        // "0" nor empty. For example, attr "0-0-5" counts as a filter, but "0-0" does not.
        hasFilter = false; // 是否存在筛选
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
            for (String str : brandData.getAttr().split("-")) {
                if (!"0".equals(str) && !TextUtils.isEmpty(str)) {
                    hasFilter = true;
                    break;
                }
            }
        }
        // Falls back to "" when initData never stored a category id.
        String brandCataId = PrefUtil.getString(OverseaClassifyDefaultActivity.this, "original_cata_id", "");
        // 如果用户没有选择过筛选项,则显示灰色
        if (brandCataId.equals(brandData.getCatid()) && brandData.getBrand_id() == 0 && !hasFilter) {
            if (brandCataId.equals(brandData.getCatid()) && brandData.getBrand_id() == 0 && !hasFilter) {
                screenText.setTextColor(Color.parseColor("#999999"));
                screenIcon.setImageResource(R.mipmap.brand_default_screen_one);
            }
        } else {
            // 否则显示黑色
            screenText.setTextColor(Color.parseColor("#333333"));
            screenIcon.setImageResource(R.mipmap.brand_default_screen_two);
        }
        // The category tab is dark only when the response's category differs from the one the
        // screen was opened with.
        if (!brandCataId.equals(brandData.getCatid())) {
            classificationText.setTextColor(Color.parseColor("#333333"));
        } else {
            classificationText.setTextColor(Color.parseColor("#999999"));
        }
        // A brand id of 0 means no brand is selected, so the brand tab stays grey.
        if (brandData.getBrand_id() != 0) {
            brandText.setTextColor(Color.parseColor("#333333"));
        } else {
            brandText.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 构建品牌实体列表
     */
    private void buildSortModels() {
        // Cleared in place, because the same list instance may already have been handed to a
        // drawer fragment.
        if (sortModels != null) {
            sortModels.clear();
        }
        allBrands = brandData.getBrands_info().getAll_brand();
        if (allBrands != null && allBrands.size() > 0) {
            // Flattens every group's children into one list. Each entry carries the brand name and
            // id, plus the pinyin, sort letter and sort token, all three derived from the pinyin
            // of the name.
            for (int i = 0; i < allBrands.size(); i++) {
                BrandDefaultListData.BrandsInfoBean.All_brand all_brand = allBrands.get(i);
                for (int j = 0; j < all_brand.getChild().size(); j++) {
                    BrandDefaultListData.BrandsInfoBean.All_brand.Child brandsInfoBean = all_brand.getChild().get(j);
                    String brand_name = brandsInfoBean.getBrand_name();
                    String brand_id = brandsInfoBean.getBrand_id();
                    SortModel sortModel = new SortModel(brand_name, brand_id, PinyinUtils.getPinyin(brand_name));
                    String sortLetters = SortLetterUtils.getSortLetter(PinyinUtils.getPinyin(brand_name));
                    sortModel.setBrand_id(brand_id);
                    sortModel.setBrand_name(brand_name);
                    sortModel.sortLetters = sortLetters;
                    sortModel.sortToken = SortLetterUtils.getSortToken(PinyinUtils.getPinyin(brand_name));
                    sortModels.add(sortModel);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The sort, brand, category and filter buttons all need a prior successful response. Each
        // drawer button builds a new fragment from brandData and sortModels, puts it into
        // right_drawer in place of any current one, registers this activity as its listener, and
        // then opens the drawer.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_comprehensive: // 综合
                if (brandData != null && sortModels != null) {
                    showComprehensiveMenu(brandData);
                }
                break;
            case R.id.rl_brand: // 品牌
                if (brandData != null && sortModels != null) {
                    ScreenBrandFragment fragment = ScreenBrandFragment.newInstance(brandData, sortModels, false, false, false, false, true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
                    fragment.setOnScreenActionListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.rl_classification: // 分类
                if (brandData != null && sortModels != null) {
                    ScreenClassificationFragment fragment = ScreenClassificationFragment.newInstance(brandData, sortModels, false, false, false, false, true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
                    fragment.setOnClassificationChosenListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.rl_screen: // 筛选
                if (brandData != null && sortModels != null) {
                    ScreenFragment fragment = ScreenFragment.newInstance(brandData, sortModels, false, false, false, true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
                    fragment.setListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_go_top_img: // 回到顶部
                // Scrolling back up past position 2 then hides the button through the scroll
                // listener.
                mRecyclerView.smoothScrollToPosition(0);
                break;
            // rl_layout is the dimmed backdrop of the sort popup, so tapping outside the menu
            // closes it.
            case R.id.rl_layout:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 回到顶部按钮动画初始化的方法
     */
    private void initGoTopAnimation() {
        // 向上移动
        showAnimation = new TranslateAnimation(0f, 0f, DimenUtils.getDimension(R.dimen.size110), 0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        // 向下移动
        hideAnimation = new TranslateAnimation(0f, 0f, 0f, DimenUtils.getDimension(R.dimen.size110));
        hideAnimation.setDuration(500);
        hideAnimation.setFillAfter(true);
        goTopImage.startAnimation(hideAnimation);
    }

    //==========================================排序=============================================
    public void showComprehensiveMenu(BrandDefaultListData brandData) {
        // A new popup is inflated on each open and fills the screen. Its backdrop alpha of 150 out
        // of 255 dims the list behind the menu, and SortAdapter gets brandData along with the
        // option labels.
        View contentView = View.inflate(this, R.layout.layout_popupwindow, null);
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rl_layout);
        MyListView listView = (MyListView) contentView.findViewById(R.id.mlv_list);
        layout.getBackground().setAlpha(150);
        SortAdapter adapter = new SortAdapter(this, sortOptions, brandData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        layout.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(comprehensiveLayout);
    }

    /**
     * 综合menu的item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both values stay "" if the position falls outside 0 to 5. The popup is dismissed before
        // the switch, and the label and arrow change with the choice: position 2 gives
        // product_price ASC with the ascending arrow, while position 3 gives product_price DESC
        // with the descending arrow.
        String sort = "";
        String order = "";
        popupWindow.dismiss();
        switch (position) {
            case 0: // 综合
                sort = "add_time";
                order = "DESC";
                comprehensiveText.setText("综合");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 1: // 销量
                sort = "salesnum";
                order = "DESC";
                comprehensiveText.setText("销量");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 2: // 价格(升序)
                sort = "product_price";
                order = "ASC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_asc);
                break;
            case 3: // 价格(降序)
                sort = "product_price";
                order = "DESC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_desc);
                break;
            case 4: // 新品
                sort = "inputtime";
                order = "DESC";
                comprehensiveText.setText("新品");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 5: // 人气
                sort = "super_number";
                order = "DESC";
                comprehensiveText.setText("人气");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
        }
        reloadSorted(sort, order);
    }

    /**
     * 需要时打开筛选页,否则应用筛选条件
     */
    @Override
    public void onApply(BrandDefaultListData brandData, List<SortModel> sortModels, boolean hasMoreinfo, boolean isComprehensive, boolean isBrand, boolean isClassification, boolean isScreen) {
        // With hasMoreinfo set, the drawer goes back to the main filter panel with the chosen data
        // and flags. Otherwise the data is applied, which reloads page 1, and the drawer closes.
        if (hasMoreinfo) {
            ScreenFragment fragment = ScreenFragment.newInstance(brandData, sortModels, isComprehensive, isBrand, isClassification, isScreen);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            applyFilterData(brandData);
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBack2(BrandDefaultListData brandData, List<SortModel> sortModels, boolean isBack, boolean isComprehensive, boolean isBrand, boolean isClassification, boolean isScreen) {
        // With isBack set, the main filter panel is shown again with the data and flags passed
        // back; otherwise the drawer just closes without reloading.
        if (isBack) {
            ScreenFragment fragment = ScreenFragment.newInstance(brandData, sortModels, isComprehensive, isBrand, isClassification, isScreen);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onCategorySelected(BrandDefaultListData brandData, List<SortModel> sortModels, boolean hasMoreinfo, boolean isComprehensive, boolean isBrand, boolean isClassification, boolean isScreen) {
        if (hasMoreinfo) {
            ScreenFragment fragment = ScreenFragment.newInstance(brandData, sortModels, isComprehensive, isBrand, isClassification, isScreen);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            applyFilterData(brandData);
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBack(BrandDefaultListData brandData, List<SortModel> sortModels, boolean isBack, boolean isComprehensive, boolean isBrand, boolean isClassification, boolean isScreen) {
        if (isBack) {
            ScreenFragment fragment = ScreenFragment.newInstance(brandData, sortModels, isComprehensive, isBrand, isClassification, isScreen);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * 应用筛选返回的数据
     */
    @Override
    public void onCommit(BrandDefaultListData brandData) {
        // The main filter panel's confirm action: apply every field of the returned data, which
        // reloads from page 1, and close the drawer.
        applyFilterData(brandData);
        mDrawerLayout.closeDrawers();
    }

    /**
     * 进入品牌筛选
     */
    @Override
    public void onSearch(BrandDefaultListData brandData, List<SortModel> sortModels, boolean hasMoreinfo, boolean isComprehensive, boolean isBrand, boolean isClassification, boolean isScreen) {
        // Opens the brand panel from inside the main filter panel and passes all the flags
        // through, so the brand panel's callbacks can rebuild the filter panel in the same state.
        ScreenBrandFragment fragment = ScreenBrandFragment.newInstance(brandData, sortModels, hasMoreinfo, isComprehensive, isBrand, isClassification, isScreen);
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
        fragment.setOnScreenActionListener(this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 进入分类筛选
     */
    @Override
    public void onPreview(BrandDefaultListData brandData, List<SortModel> sortModels, boolean hasMoreinfo, boolean isComprehensive, boolean isBrand, boolean isClassification, boolean isScreen) {
        // Same as onSearch, but opens the category panel, with this activity receiving its
        // category callbacks.
        ScreenClassificationFragment fragment = ScreenClassificationFragment.newInstance(brandData, sortModels, hasMoreinfo, isComprehensive, isBrand, isClassification, isScreen);
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
        fragment.setOnClassificationChosenListener(this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Changes only the sort key and direction and keeps every other filter field, then reloads
     * from the first page.
     */
    private void reloadSorted(String sort, String order) {
        this.sort = sort;
        this.order = order;
        nextPage = "1";
        loadGoodsList();
    }

    /**
     * Replaces every filter field with the values returned by a fragment and reloads page 1. The
     * int brand id becomes a string, so 0 is sent as "0".
     */
    private void applyFilterData(BrandDefaultListData brandData) {
        isSelfToStore = brandData.getIs_self_to_store();
        price = brandData.getPrice();
        locationId = brandData.getLocation_id();
        cataId = brandData.getCatid();
        brandId = "" + brandData.getBrand_id();
        attr = brandData.getAttr();
        sort = brandData.getSort();
        order = brandData.getOrder();
        nextPage = "1";
        loadGoodsList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open right drawer and consumes the key; with the drawer closed it falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
