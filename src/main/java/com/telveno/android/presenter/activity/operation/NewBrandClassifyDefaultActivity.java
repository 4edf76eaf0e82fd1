/*
 * Shows one brand's goods as a paged list that supports pull-to-refresh and load-more, with a sort
 * popup and a right-side drawer for category and filter panels. Every reload goes through
 * requestBrandDetail, which sends the current query fields (category, brand, sort, order,
 * self-run, price, attr, location, page) to the server. onRequestSuccess merges the returned page
 * into goodsList, then posts to the handler, which binds or refreshes the adapter and stops the
 * refresh spinners. The sort popup and the drawer fragments only change the query fields and reset
 * the page to "1" before requesting again. The category id first received from the launching
 * intent is kept in preferences, and the tab colours are compared against it.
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
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.model.operation.BrandDefaultListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.ScreenClassificationFragment;
import com.telveno.android.presenter.fragment.operation.ScreenFragment;
import com.telveno.android.viewadapter.operation.BrandGoodsAdapter;
import com.telveno.android.viewadapter.operation.SortAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌默认跳转页面
 */

public class NewBrandClassifyDefaultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener, ScreenClassificationFragment.ClassificationChosenListener, ScreenFragment.ScreenCallback {

    /**
     * Locked closed in initView, so swiping cannot open it; the drawer opens only through
     * openDrawer from the tab clicks and fragment callbacks.
     */
    private DrawerLayout mDrawerLayout; //全局控件
    private ImageView backButton;//返回按钮
    private TextView mTvTitle;//标题
    private RelativeLayout comprehensiveLayout;  //综合布局
    private RelativeLayout classificationLayout;   //分类布局
    private RelativeLayout screenLayout;   //筛选布局
    private TextView comprehensiveText;    //综合文字
    private ImageView comprehensiveArrow;   //综合箭头
    private TextView classificationText;     //分类文字
    private TextView screenText;    //筛选文字
    private ImageView screenArrow;   //筛选箭头

    private TwinklingRefreshLayout refreshLayout;  //刷新控件
    private CustomFooterView footerView;  // footerview
    private CustomHeaderView headerView;  //headerview

    private ImageView goTopImage;   //返回顶部图片
    private TranslateAnimation showGoTopAnimation;   //显示返回顶部图片的动画
    private TranslateAnimation hideGoTopAnimation;   //隐藏返回顶部图片的动画
    private LinearLayoutManager layoutManager;    //布局管理器

    private RecyclerView mRecyclerView;    //列表控件
    /**
     * The adapter is built around this exact list instance, so pages are added and cleared in
     * place; assigning a new list here would leave the adapter showing stale data.
     */
    private List<GoodsClassifySecondLevelData.GoodsListBean> goodsList = new ArrayList<>();    //商品列表数据
    private BrandGoodsAdapter goodsAdapter;    //商品适配器

    /**
     * Order must match the position cases in onItemClick, where index 0 maps to add_time DESC and
     * index 5 to super_number DESC.
     */
    private String[] sortNames = {"综合", "销量优先", "价格从低到高", "价格从高到低", "新品优先", "人气优先"};   //综合排序条目
    private PopupWindow popupWindow;  //ListView弹框
    private List<SortModel> sortModels = new ArrayList<>();    //筛选需要的分类数据

    /**
     * Page cursor kept as a string: "1" means the next response replaces the list, and empty or
     * null means the server reported no further page, which onLoadMore checks.
     */
    private String pageIndex = "1";   //记录当前请求条目的页码
    /**
     * These query fields come from the intent extras first and are later overwritten by applySort
     * and applyBrandFilter; requestBrandDetail reads them all on every call.
     */
    private String isSelf;   //是否自营
    private String price;  //价格
    private String location;    //地区
    private String cataId;   //分类ID
    private String brandId;   //品牌ID
    private String attr;
    private String sort;
    private String order;

    /**
     * Request id passed to RequestManager and matched again in onRequestSuccess to pick the
     * response branch.
     */
    private static final int REQUEST_BRAND_DETAIL = 0;

    /**
     * Starts true so that the first scroll near the top runs the hide branch once and moves the
     * flag into step with the real visibility.
     */
    private boolean goTopVisible = true; //返回顶部图片是否可见

    /**
     * Latest server response; stays null until the first good reply, so the sort, category and
     * filter tabs do nothing before then.
     */
    private BrandDefaultListData brandData;

    /**
     * Lets the category name be written to preferences only from the first good response, so later
     * filter results do not overwrite the original name.
     */
    private boolean firstLoad = true; //第一次加载

    @Override
    protected void onCreate(Bundle bundle) {
        // initView must run first because initListener and initData both use the views it finds,
        // and the first request resets footerView.
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_brand_classify_default);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        isSelf = StringUtil.normalize(intent.getStringExtra("is_self"));
        price = intent.getStringExtra("price");
        location = intent.getStringExtra("location");
        cataId = intent.getStringExtra("cata_id");
        brandId = intent.getStringExtra("brand_id");
        attr = intent.getStringExtra("attr");
        sort = intent.getStringExtra("sort");
        order = intent.getStringExtra("order");

        // Stores the category the page was opened with; refreshTabColors compares each response's
        // category against this value to decide whether a tab is highlighted.
        PrefUtil.putString(this, "original_cata_id", cataId);
        // Loads page "1" because pageIndex starts at "1".
        requestBrandDetail();
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        comprehensiveLayout.setOnClickListener(this);
        classificationLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        goTopImage.setOnClickListener(this);
    }

    private void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED keeps the edge swipe from opening the filter drawer while
        // leaving programmatic opening possible.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        backButton = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        comprehensiveLayout = (RelativeLayout) findViewById(R.id.rl_comprehensive);
        classificationLayout = (RelativeLayout) findViewById(R.id.rl_classification);
        screenLayout = (RelativeLayout) findViewById(R.id.rl_screen);
        comprehensiveText = (TextView) findViewById(R.id.tv_comprehensive);
        comprehensiveArrow = (ImageView) findViewById(R.id.iv_comprehensive);
        classificationText = (TextView) findViewById(R.id.tv_classification);
        screenText = (TextView) findViewById(R.id.tv_screen);
        screenArrow = (ImageView) findViewById(R.id.iv_screen);
        goTopImage = (ImageView) findViewById(R.id.iv_go_top_img);
        initAnimations();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);    //列表控件
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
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
            public void onRefresh(final TwinklingRefreshLayout layout) {
                // Pull-to-refresh restarts from the first page, so onRequestSuccess clears the
                // list before adding the new items.
                pageIndex = "1";
                footerView.onResetLoadMore();
                requestBrandDetail();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty cursor means the last response carried no next page; the footer shows
                // the end message and the spinner stops without a network call.
                if (TextUtils.isEmpty(pageIndex)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    requestBrandDetail();
                }
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                // The back-to-top button shows once the first visible row index passes 2 (row 3 or
                // later) and hides again at rows 0 to 2; the flag makes each animation run only on
                // a change of state.
                if (layoutManager.findFirstVisibleItemPosition() > 2) {
                    if (goTopVisible == false) {
                        goTopVisible = true;
                        goTopImage.setVisibility(View.VISIBLE);
                        goTopImage.setClickable(true);
                        goTopImage.startAnimation(showGoTopAnimation);
                    }
                } else {
                    if (goTopVisible == true) {
                        goTopImage.setVisibility(View.GONE);
                        goTopVisible = false;
                        goTopImage.setClickable(false);
                        goTopImage.startAnimation(hideGoTopAnimation);
                    }
                }
            }
        });
    }

    public void requestBrandDetail() {
        // Shows the loading dialog and resets the footer's "no more" state before each request;
        // onRequestSuccess and onRequestError both hide the dialog again.
        LoadingDialog.show();
        footerView.onResetLoadMore();
        // Posts to rpcgood/brand_detail with every current query field plus pageIndex, parses the
        // reply with BrandDefaultListParser, and reports back to this activity under
        // REQUEST_BRAND_DETAIL.
        RequestManager.getInstance().request(REQUEST_BRAND_DETAIL, "post", "rpcgood/brand_detail",
                RequestParameterFactory.getInstance().withCataSortFilter(cataId, brandId, sort, order, isSelf, price, attr, location, pageIndex)
                , new BrandDefaultListParser(), this);
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int status, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_BRAND_DETAIL:
                // When result_code is not "ok" or the data is null, the list is left as it was,
                // but the handler still runs below to stop the spinners.
                if ("ok".equals(result.getResult_code())) { //请求成功
                    BrandDefaultListData brandData = (BrandDefaultListData) result.getData();
                    if (brandData != null) {
                        this.brandData = brandData;
                        if (firstLoad) {
                            PrefUtil.putString(NewBrandClassifyDefaultActivity.this, "original_cata_name", this.brandData.getCata_name());
                            firstLoad = false;
                        }
                        // Tab colours and the title are refreshed on every good response,
                        // including when the page carries no goods.
                        refreshTabColors();
                        mTvTitle.setText(brandData.getBrand_name());
                        List<GoodsClassifySecondLevelData.GoodsListBean> goodsList = brandData.getGoods_list();
                        if (goodsList != null && goodsList.size() > 0) {
                            // Goods arrived although the cursor is already empty; the load-more
                            // spinner is stopped and the method returns without posting to the
                            // handler.
                            if (TextUtils.isEmpty(pageIndex)) {
                                refreshLayout.finishLoadmore();
                                return;
                            }
                            // Page "1" replaces the list (refresh, new sort or new filter); any
                            // other page is appended. For example, a request for page "1" with 10
                            // goods and next page "2" leaves 10 items and cursor "2"; the next
                            // load-more appends the next page and moves the cursor on.
                            if ("1".equals(pageIndex)) {
                                if (this.goodsList != null) {
                                    this.goodsList.clear();
                                }
                            }
                            this.goodsList.addAll(goodsList);
                            // The server's next-page value becomes the cursor; an empty or null
                            // value stops further load-more requests.
                            this.pageIndex = brandData.getNext_page();
                        } else {
                            // An empty first page clears the list so that results from an earlier
                            // query do not stay on screen.
                            if ("1".equals(pageIndex) && this.goodsList != null) {
                                this.goodsList.clear();
                            }
                        }
                    }
                }
                // Message 0 carries no data; the handler only refreshes the view from goodsList.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
        handler.sendEmptyMessage(0);
    }

    /**
     * Creates the adapter on the first message and only notifies it afterwards; in both cases it
     * ends the refresh and load-more animations.
     */
    private Handler handler = new Handler() { //处理商品信息的handler
        @Override
        public void handleMessage(Message msg) {
            if (goodsAdapter == null) {
                goodsAdapter = new BrandGoodsAdapter(NewBrandClassifyDefaultActivity.this, goodsList);
                mRecyclerView.setAdapter(goodsAdapter);

            } else {
                goodsAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    };


    private void refreshTabColors() {
        // Any one of the checks below sets the flag, and it is cleared first so that an earlier
        // response's filter state does not carry over.
        hasFilter = false;
        // Any is_self_to_store value other than "0", including null, counts as an active filter.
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
            String str = brandData.getAttr();
            // attr is split on "-" and any segment that is neither "0" nor empty marks a filter;
            // for example "0-0-12" sets the flag at "12", while "0-0" leaves it false.
            for (String retval : str.split("-")) {
                if (!"0".equals(retval) && !TextUtils.isEmpty(retval)) {
                    hasFilter = true;
                    break;
                }
            }
        }

        String cataIdLocal = PrefUtil.getString(NewBrandClassifyDefaultActivity.this, "original_cata_id", "");
        // The filter tab turns dark (#333333) when the category differs from the one stored at
        // start or any filter is set, and grey (#999999) otherwise; a null catid never equals the
        // stored string, so it also counts as different.
        if (!cataIdLocal.equals(brandData.getCatid()) || hasFilter) { //分类ID不同或有筛选
            screenText.setTextColor(Color.parseColor("#333333"));
            screenArrow.setImageResource(R.mipmap.brand_default_screen_two);
        } else {
            if (cataIdLocal.equals(brandData.getCatid()) && !hasFilter) { //分类ID相同,无筛选
                screenText.setTextColor(Color.parseColor("#999999"));
                screenArrow.setImageResource(R.mipmap.brand_default_screen_one);
            }
        }

        // The category tab is dark only when the response's category differs from the one the page
        // was opened with.
        if (!cataIdLocal.equals(brandData.getCatid())) { //分类ID不同
            classificationText.setTextColor(Color.parseColor("#333333"));
        } else { //分类ID相同
            classificationText.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_comprehensive:
                if (brandData != null) {
                    showSortPopup(brandData);
                }
                break;
            case R.id.rl_classification:
                if (brandData != null) {
                    // Opens the category panel in the right drawer; the listener is set after
                    // commit, and its callbacks arrive in onCategorySelected and onPreview.
                    ScreenClassificationFragment screenClassificationFragment = ScreenClassificationFragment.newInstance(brandData, sortModels, false, false, false, true, false);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenClassificationFragment).commit();
                    screenClassificationFragment.setOnClassificationChosenListener(NewBrandClassifyDefaultActivity.this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.rl_screen:
                if (brandData != null) {
                    // Opens the filter panel in the right drawer; its callbacks arrive in
                    // onCommit, onBack, onSearch and onPreview.
                    ScreenFragment screenFragment = ScreenFragment.newInstance(brandData, sortModels, false, false, true, false);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenFragment).commit();
                    screenFragment.setListener(NewBrandClassifyDefaultActivity.this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_go_top_img:   //回到顶部
                mRecyclerView.smoothScrollToPosition(0);
                break;
            // rl_layout exists only inside the popup content, so popupWindow has already been
            // created when this click arrives; tapping the dimmed area dismisses it.
            case R.id.rl_layout:
                popupWindow.dismiss();
                break;

        }
    }

    private boolean hasFilter; //是否有过滤

    private void initAnimations() {
        // Both animations slide the button vertically over the size110 dimension in 500 ms, and
        // setFillAfter keeps the end position after they finish.
        showGoTopAnimation = new TranslateAnimation(0, 0, DimenUtils.getDimension(R.dimen.size110), 0);
        showGoTopAnimation.setDuration(500);
        showGoTopAnimation.setFillAfter(true);

        hideGoTopAnimation = new TranslateAnimation(0, 0, 0, DimenUtils.getDimension(R.dimen.size110));
        hideGoTopAnimation.setDuration(500);//设置动画持续时间
        hideGoTopAnimation.setFillAfter(true);

        // Runs the hide animation once at start so the button begins off its position, matching
        // the first hide pass in the scroll listener.
        goTopImage.startAnimation(hideGoTopAnimation);
    }

    public void showSortPopup(BrandDefaultListData data) {
        View contentView = View.inflate(this, R.layout.layout_popupwindow, null);
        RelativeLayout rlLayout = (RelativeLayout) contentView.findViewById(R.id.rl_layout);
        MyListView sortListView = (MyListView) contentView.findViewById(R.id.mlv_list);
        // Alpha 150 out of 255 leaves the popup's full-screen backdrop partly see-through.
        rlLayout.getBackground().setAlpha(150);
        sortListView.setAdapter(new SortAdapter(this, sortNames, data));
        sortListView.setOnItemClickListener(this);
        rlLayout.setOnClickListener(this);
        // The popup fills the screen and takes focus; the background drawable set below lets it be
        // dismissed outside its content, and it is anchored under the sort tab.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(comprehensiveLayout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String sortParam = "";
        String orderParam = "";
        // The popup is dismissed first, then the chosen row is turned into a server sort field and
        // direction and the tab label and arrow are updated to match.
        popupWindow.dismiss();
        switch (position) {
            case 0:
                sortParam = "add_time";
                orderParam = "DESC";
                comprehensiveText.setText("综合");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 1:
                sortParam = "salesnum";
                orderParam = "DESC";
                comprehensiveText.setText("销量");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 2:
                sortParam = "product_price";
                orderParam = "ASC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_asc);
                break;
            case 3:
                sortParam = "product_price";
                orderParam = "DESC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_desc);
                break;
            case 4:
                sortParam = "inputtime";
                orderParam = "DESC";
                comprehensiveText.setText("新品");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 5:
                sortParam = "super_number";
                orderParam = "DESC";
                comprehensiveText.setText("人气");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
        }
        // applySort resets the page to "1", so the list is replaced rather than extended.
        applySort(sortParam, orderParam);
    }

    @Override
    public void onCategorySelected(BrandDefaultListData data, List<SortModel> sortModels, boolean isResetFilter, boolean needPrice, boolean needLocation, boolean needAttributes, boolean needSorting) {
        // isResetFilter means the user asked for the filter panel again, so the drawer switches to
        // a new ScreenFragment with the given options instead of applying a category.
        if (isResetFilter) {
            ScreenFragment screenFragment = ScreenFragment.newInstance(data, sortModels, needPrice, needLocation, needAttributes, needSorting);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenFragment).commit();
            screenFragment.setListener(NewBrandClassifyDefaultActivity.this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            // Without a reset, the chosen category takes effect right away and the drawer closes.
            applyBrandFilter(data);
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBack(BrandDefaultListData ldata, List<SortModel> sortModels, boolean isResetFilter, boolean needPrice, boolean needLocation, boolean needAttributes, boolean needSorting) {
        // Same switch as in onCategorySelected, but the no-reset branch only closes the drawer and
        // applies nothing.
        if (isResetFilter) {
            ScreenFragment screenFragment = ScreenFragment.newInstance(ldata, sortModels, needPrice, needLocation, needAttributes, needSorting);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenFragment).commit();
            screenFragment.setListener(NewBrandClassifyDefaultActivity.this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onCommit(BrandDefaultListData data) {
        // Applies every field of the committed panel state, then closes the drawer.
        applyBrandFilter(data);
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onSearch(BrandDefaultListData data, List<SortModel> sortModels, boolean isResetFilter, boolean needPrice, boolean needLocation, boolean needAttributes, boolean needSorting) {
    }

    @Override
    public void onPreview(BrandDefaultListData data, List<SortModel> sortModels, boolean isResetFilter, boolean needPrice, boolean needLocation, boolean needAttributes, boolean needSorting) {
        // Swaps the drawer content back to the category panel, passing the panel's current state
        // and options straight through.
        ScreenClassificationFragment screenClassificationFragment = ScreenClassificationFragment.newInstance(data, sortModels, isResetFilter, needPrice, needLocation, needAttributes, needSorting);
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenClassificationFragment).commit();
        screenClassificationFragment.setOnClassificationChosenListener(NewBrandClassifyDefaultActivity.this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 应用排序参数重新加载列表
     *
     * @param sortParam  排序字段
     * @param orderParam 升序或降序
     */
    private void applySort(String sortParam, String orderParam) {
        this.sort = sortParam;
        this.order = orderParam;
        // A new sort order restarts at page "1" so that onRequestSuccess replaces the list.
        pageIndex = "1";
        requestBrandDetail();
    }

    /**
     * 从品牌详情筛选面板应用筛选并刷新列表
     *
     * @param data 筛选参数与分类信息
     */
    private void applyBrandFilter(BrandDefaultListData data) {
        // Every query field is taken from the panel data, including sort and order, so a filter
        // commit also replaces the sort chosen in the popup.
        this.isSelf = data.getIs_self_to_store();
        this.price = data.getPrice();
        this.location = data.getLocation_id();
        this.cataId = data.getCatid();
        // The brand id is turned into a string by concatenation before it is sent.
        this.brandId = data.getBrand_id() + "";
        this.attr = data.getAttr();
        this.sort = data.getSort();
        this.order = data.getOrder();
        // Restarts paging so the filtered results replace the current list.
        pageIndex = "1";
        requestBrandDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键且侧边栏打开时关闭侧边栏
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            // Back closes an open drawer and consumes the key; with the drawer closed it falls
            // through to the default handling, which leaves the activity.
            mDrawerLayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
