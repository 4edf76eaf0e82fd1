/*
 * Runs a goods search screen. It loads result pages for a keyword plus a set of filters, lists
 * them with pull-to-refresh, and offers sort, brand, category and screening choices through a
 * popup and a right-hand drawer of fragments. Every query goes through loadSearchData. Its success
 * handler copies the filters the server echoes back into this activity's fields and into
 * brandData, rebuilds the brand index list and recolours the filter labels, and later refreshes
 * and page loads reuse those fields. Typing in the search box posts a delayed handler message that
 * fetches keyword tips into two lists. When opened with type "article" or "video", the screen
 * becomes a picker whose OK button hands the selected goods to an earlier activity in the stack.
 */
package com.telveno.android.presenter.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.data.search.IndexSearchData2;
import com.telveno.android.data.search.TipSearchData2;
import com.telveno.android.data.trade.SearchInfo;
import com.telveno.android.data.trade.dao.SearchDao;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.hometest.SortLetterUtils;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.indexsearch.ClassifyLevelView;
import com.telveno.android.presenter.indexsearch.IndexSearchSortPanel;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.community.EditPhotoActivity;
import com.telveno.android.presenter.activity.community.SelectRelativeGoodsActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.fragment.operation.ScreenBrandFragment;
import com.telveno.android.presenter.fragment.operation.ScreenClassificationFragment;
import com.telveno.android.presenter.fragment.operation.ScreenFragment;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.KeyboardUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PinyinUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.search.IndexGoodsAdapter2;
import com.telveno.android.viewadapter.search.RecommendEntityAdapter;
import com.telveno.android.viewadapter.search.SearchOtherTipAdapter;
import com.telveno.android.viewadapter.search.SearchTipAdapter;
import com.telveno.android.viewadapter.operation.SearchGoodsAdapter;
import com.telveno.android.viewadapter.operation.SortAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener for its own views, as item listener for the sort popup list, and as
 * callback target for the three drawer fragments. Each fragment callback ends by opening the
 * drawer on a fresh fragment or closing it, and some run a page-one search first.
 */
public class IndexSearchActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ScreenBrandFragment.ScreenActionListener, ScreenClassificationFragment.ClassificationChosenListener, ScreenFragment.ScreenCallback {

    /**
     * 搜索关键字传递参数名
     */
    public static final String KEYWORD_EXTRA = "keyword";

    /**
     * In the normal mode the RecyclerView inside refreshLayout shows the results. In the "article"
     * and "video" modes that container is hidden and goodsGrid is used instead.
     */
    private RecyclerView mRecyclerView;
    private DrawerLayout mDrawerLayout;
    private TwinklingRefreshLayout refreshLayout;
    private CustomFooterView footerView;
    private CustomHeaderView headerView;
    /**
     * Vertical layout manager whose first visible position drives the go-to-top button in the
     * scroll listener.
     */
    private LinearLayoutManager layoutManager;

    private RelativeLayout comprehensiveLayout;
    private RelativeLayout brandLayout;
    private RelativeLayout classificationLayout;
    private RelativeLayout screenLayout;
    private TextView comprehensiveText;
    private ImageView comprehensiveArrow;
    private TextView brandText;
    private TextView classificationText;
    private TextView screenText;
    private ImageView screenIcon;

    /**
     * 综合排序所用到的变量
     */
    private String sortNames[] = { "综合", "销量优先", "价格从低到高", "价格从高到低", "新品优先", "人气优先" };
    /**
     * Created on each showSortMenu call and still null before the first one. It is dismissed by a
     * tap on its dimmed background (rl_layout) or by choosing an item.
     */
    private PopupWindow sortPopup;

    /**
     * Two-column grid used in picker mode; its adapter and the recycler adapter share the same
     * goodsList instance.
     */
    private PullToRefreshGridView goodsGrid;
    private LinearLayout noGoodsLayout;
    private GridView recommendGrid;

    /**
     * One popup reused for the category and sort panels; its content view is swapped before each
     * show, anchored under filterLine.
     */
    private PopupWindow filterPopup;
    private View filterLine;

    // 上层按钮
    private TextView brandButton;
    private TextView classificationButton;
    private TextView sortButton;
    private EditText searchInput;
    /**
     * Go-to-top button, slid in or out by showAnimation and hideAnimation as the list scrolls.
     */
    private ImageView goTopImage;

    /**
     * 区域（城市ID）
     */
    private int location;
    /**
     * Taken from the server's is_self_to_store value after each response and sent back unchanged
     * on reloads.
     */
    private String is_self;
    /**
     * 价格筛选
     */
    private String price;
    /**
     * 属性筛选
     */
    private String attr;
    /**
     * 品牌id
     */
    private String brandId;
    /**
     * 商品分类ID
     */
    private int categoryId;
    /**
     * 排序字段
     */
    private String sortField;
    /**
     * 排序方式
     */
    private String sortOrder;
    /**
     * 搜索关键字
     */
    private String keyword;
    /**
     * 下一页页码
     */
    private int nextPage;

    /**
     * Filter state handed to the drawer fragments and the sort adapter. It is created empty in
     * onCreate, before any response, and refilled from every successful response by
     * updateFilterData.
     */
    private BrandDefaultListData brandData;
    /**
     * Brand groups taken from brandData in buildSortModels; each group's children become the
     * entries of sortModels.
     */
    private List<BrandDefaultListData.BrandsInfoBean.All_brand> allBrands;

    private LinearLayout titleLayout;
    private FrameLayout contentLayout;
    private FrameLayout bottomOkLayout;
    private View defaultTitleLayout;
    private View noGoodsView;
    private View okView;
    private View searchLine;

    /**
     * Looked up in initUI but not otherwise read in this class.
     */
    private RelativeLayout homeSearchLayout;
    private Button actionButton;
    private LinearLayout searchNullLayoutA;
    private LinearLayout searchNullLayoutB;
    private LinearLayout searchNullLayoutC;
    private RelativeLayout searchNullLayoutD;
    /**
     * Shown when a response carries a goods list; noGoodsLayout takes its place when the list is
     * null.
     */
    private RelativeLayout goodsLayout;

    /**
     * 数据集合
     */
    private List<IndexSearchData2.GoodsListEntity> goodsList = new ArrayList<>();

    /**
     * 分类名称集合
     */
    private List<IndexSearchData2.CatNameEntity> catNames = new ArrayList<>();
    /**
     * 子分类集合
     */
    private List<IndexSearchData2.ChildCateEntity.ChildCategoryEntity.ChildEntity> childCategories = new ArrayList<>();
    /**
     * 请求类型
     */
    enum RequestType {
        CLASSIFY, BRAND, SORT, FILTER,NORMLA
    }

    /**
     * 初始请求类型
     */
    private RequestType requestType = RequestType.NORMLA;
    /**
     * 输入框为空时显示的布局
     */
    private RelativeLayout indexLayout;

    /**
     * Finishes the activity when tapped. It is set selected in the dark "article"/"video" styling.
     */
    private RelativeLayout backLayout;

    /**
     * Search history store. The handler writes to it, and the tip adapters receive it as well.
     */
    private SearchDao searchDao;
    /**
     * 搜素历史是否存在
     */
    private boolean historyExists;

    /**
     * Latest text seen in the input; it is the keyword sent by loadTipData.
     */
    private String currentKeyword;
    /**
     * 搜索type
     */
    private String mType;

    /**
     * Message code for the tip refresh. Callers remove any pending message with this code before
     * posting a new one 200 ms later, so a burst of keystrokes produces a single tip request for
     * the last text.
     */
    private final int searchMessageCode = 1000;
    /**
     * Built on the first loadTipData call and reused for every later tip request.
     */
    private RequestListener tipCallback;

    private ListView tipListView1;
    private ListView tipListView2;
    private LinearLayout tipLayout;
    /**
     * Tip adapters are rebuilt on each tip response; the other-tip adapter is given both the store
     * list and the other list.
     */
    private SearchTipAdapter storeTipAdapter;
    private SearchOtherTipAdapter otherTipAdapter;
    private List<TipSearchData2.StoreInfoBean> storeInfos = new ArrayList<>();
    private List<TipSearchData2.OtherInfoBean> otherInfos = new ArrayList<>();
    /**
     * Passed to both tip adapters as given; nothing in this class changes it from the empty
     * string.
     */
    private String selectedTip = "";
    private PopupWindow tipPopup;

    /**
     * Flat brand list with pinyin sort letters, rebuilt after each response and passed to the
     * drawer fragments. The list object itself is never replaced, only cleared and refilled.
     */
    private List<SortModel> sortModels = new ArrayList<SortModel>();

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    /**
     * Starts true so that the first scroll event near the top runs the hide branch and sets the
     * button GONE.
     */
    private boolean goTopVisible = true;
    /**
     * Recomputed from brandData on every response by updateFilterColors.
     */
    private boolean hasFilter = false;

    /**
     * Built with the no-argument constructor on the UI thread, so messages are handled on the main
     * looper and can touch views. A message with what 1 saves the current input as history and
     * opens a new result screen. Any other code, including searchMessageCode from the input
     * listeners, refreshes the tips.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.logInfo("lc", "msg.what-----" + msg.what);
            if (msg.what == 1) {

                // 保存搜索历史并打开搜索结果
                String goodsName = searchInput.getText().toString();
                // Text that is empty after StringUtil.removeSpaces gets a prompt toast instead of
                // a search.
                if (TextUtils.isEmpty(StringUtil.removeSpaces(goodsName))) {
                    ToastUtil2.showCenterToast(IndexSearchActivity2.this, "请输入要搜索的内容");
                } else {
                    // History entries matching this text are cleared by name before the insert,
                    // rather than a second record being added next to them. A new term is simply
                    // inserted.
                    historyExists = searchDao.isExist(goodsName);
                    if (historyExists) {
                        List<SearchInfo> list = searchDao.queryName(goodsName);
                        for (SearchInfo info : list) {
                            String name = info.getGoods_name();
                            searchDao.cleargoodsName(name);
                        }
                        searchDao.insert(mType, goodsName, "");
                    } else {
                        searchDao.insert(mType, goodsName, "");
                    }
                    // Starts a fresh instance of this activity with the typed keyword and the same
                    // type. It is started from AppManager's current activity, and this instance is
                    // not finished.
                    Intent intent = new Intent(AppManager.getInstance().currentActivity(), IndexSearchActivity2.class);
                    intent.putExtra(KEYWORD_EXTRA, goodsName);
                    intent.putExtra("type", mType);
                    startActivity(intent);
                }
            } else {
                //刷新tip数据
                loadTipData();
            }
        }
    };
    private RecommendEntityAdapter recommendAdapter;
    private List<IndexSearchData2.RecommendProductsEntity> recommendProducts;
    /**
     * Grid adapter over goodsList. It is notified on every response that carries goods, whichever
     * list is on screen.
     */
    private IndexGoodsAdapter2 goodsAdapter;
    /**
     * Created on the first response whose goods list is not null; later responses only notify it,
     * because goodsList keeps the same instance.
     */
    private SearchGoodsAdapter recyclerAdapter;
    /**
     * 搜索数据实体类
     */
    private IndexSearchData2 searchData;

    /**
     * mType is read before initUI because initUI picks the styling by type and gives it to the
     * grid adapter. brandData must exist before the first response, because updateFilterData
     * writes into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_search2);
        mType = getIntent().getStringExtra("type");
        brandData=new BrandDefaultListData();
        initUI();
        keyword = getIntent().getStringExtra(KEYWORD_EXTRA);
        Logger.logError("lyy", "KEYWORD2 goodsName   " + keyword);
        if (keyword != null) {
            // The gift card keyword ("礼品卡") is also centred in the input; any other keyword is
            // shown as is.
            if ("礼品卡".equals(keyword)) {
                searchInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                searchInput.setText("礼品卡");
            } else {
                searchInput.setText(keyword);
            }
            currentKeyword = keyword;
        }
        // The watcher is attached only after the keyword has been written into the input, so the
        // preset text does not post a tip request.
        searchInput.addTextChangedListener(new SearchTextWatcher());
        // First load is page 1 with only the keyword; all filters are null. The keyword itself is
        // null when the intent has no extra.
        loadSearchData(1, keyword, null, null, null, null, null, null, null, null);
    }

    private void initUI() {
        // History DAO is created first, since the handler and the tip adapters depend on it.
        searchDao = new SearchDao(this);
        indexLayout = (RelativeLayout) findViewById(R.id.rl_inde);
        tipLayout = (LinearLayout) findViewById(R.id.ll_serarch_tip1);
        tipListView1 = (ListView) findViewById(R.id.Nlv_serarch_tip1);
        tipListView2 = (ListView) findViewById(R.id.Nlv_serarch_tip2);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        searchInput = (EditText) findViewById(R.id.et_search_input);
        brandButton = (TextView) findViewById(R.id.btn_indexsearch_brand);
        classificationButton = (TextView) findViewById(R.id.btn_indexsearch_classfity);
        sortButton = (TextView) findViewById(R.id.btn_indexsearch_sort);
        goodsGrid = (PullToRefreshGridView) findViewById(R.id.gv_indexsearch_content);
        searchLine = findViewById(R.id.view_search_line);
        filterLine = findViewById(R.id.indexsearch_line);
        noGoodsView = findViewById(R.id.ll_no_goods);

        okView = findViewById(R.id.tv_ok);
        defaultTitleLayout = findViewById(R.id.rl_title_classify_default);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        bottomOkLayout = (FrameLayout) findViewById(R.id.fl_bottom_ok);
        goodsLayout = (RelativeLayout) findViewById(R.id.ll_search_isgoods);

        noGoodsLayout = (LinearLayout) findViewById(R.id.ll_search_isgoodsnull);
        searchNullLayoutB = (LinearLayout) findViewById(R.id.ll_search_isnull1);
        searchNullLayoutC = (LinearLayout) findViewById(R.id.ll_search_isnull2);
        searchNullLayoutD = (RelativeLayout) findViewById(R.id.rl_search_isnull2);
        homeSearchLayout = (RelativeLayout) findViewById(R.id.rl_home_search);
        recommendGrid = (GridView) findViewById(R.id.gv_search_isnull);

        // From onCreate this runs before the keyword is written, so the input is normally empty
        // here and the index layout is shown while the tip list is hidden.
        if (searchInput.getText().toString().trim().equals("")) {
            indexLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        } else {
            indexLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
        // Opens the detail screen of the tapped recommended product with request code 102. Taps
        // are ignored while recommendProducts is still null.
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (recommendProducts != null) {
                    startActivityForResult(new Intent(IndexSearchActivity2.this, NewGoodDetailsActivity.class)
                            .putExtra("id", recommendProducts.get(position).getProduct_id()), 102);
                }
            }
        });
        // Picker mode for "article" and "video" gets a black theme, inactive filter buttons, the
        // OK bar and the grid, with the recycler container hidden. Every other type keeps the
        // active buttons and hides the grid.
        if ("article".equals(mType) || "video".equals(mType)) {
            defaultTitleLayout.setBackgroundColor(DimenUtils.getColor(R.color.black));
            backLayout.setSelected(true);
            searchInput.setTextColor(DimenUtils.getColor(R.color.white));
            titleLayout.setBackgroundColor(DimenUtils.getColor(R.color.black));
            contentLayout.setBackgroundColor(DimenUtils.getColor(R.color.black));
            brandButton.setSelected(false);
            brandButton.setActivated(false);
            classificationButton.setSelected(false);
            classificationButton.setActivated(false);
            sortButton.setSelected(false);
            sortButton.setActivated(false);
            bottomOkLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.refreshLayout).setVisibility(View.GONE);
        }else{
            brandButton.setSelected(false);
            brandButton.setActivated(true);
            classificationButton.setSelected(false);
            classificationButton.setActivated(true);
            sortButton.setSelected(false);
            sortButton.setActivated(true);
            bottomOkLayout.setVisibility(View.GONE);
            goodsGrid.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(this);
        brandButton.setOnClickListener(this);
        classificationButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        okView.setOnClickListener(this);
        // The grid setup needs mType, which onCreate has already read.
        initGoodsGrid();
        initPopupWindow();
        searchInput.setOnClickListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open. The openDrawer
        // calls in this class still open it, and closeDrawers or the back key close it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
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
        // Must follow the lookup of goTopImage, because it starts the hide animation on that view.
        initGoTopAnimation();

        //初始化新适配器方法
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Turns off overscroll on the refresh layout.
        refreshLayout.setEnableOverScroll(false);

        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);

        // 添加自定义的任意View样式
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Pull-down reloads page 1 with the filters stored from the last response. Load-more asks
        // for nextPage only while it is above 1, so a stored next page of 3 loads page 3, while 0
        // or 1 shows the "all loaded" footer and ends the load.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {

                if (nextPage > 1) {
                    loadPage(nextPage);
                } else {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                }
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button appears once the first visible item index reaches 3 and hides again
                // at 0–2. goTopVisible makes each animation run only on a change of state, not on
                // every scroll event.
                if (layoutManager.findFirstVisibleItemPosition() > 2) {
                    if (!goTopVisible) {
                        goTopVisible = true;
                        goTopImage.setVisibility(View.VISIBLE);
                        goTopImage.setClickable(true);
                        goTopImage.startAnimation(showAnimation);
                    }
                } else {
                    if (goTopVisible) {
                        goTopImage.setVisibility(View.GONE);
                        goTopVisible = false;
                        goTopImage.setClickable(false);
                        goTopImage.startAnimation(hideAnimation);
                    }
                }
            }
        });

        // The four filter bar layouts and the go-to-top button all share onClick.
        goTopImage.setOnClickListener(this);
        comprehensiveLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        classificationLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);

    }

    private void initGoodsGrid() {
        // Mode.BOTH enables both pull-down refresh and pull-up loading on the grid.
        PullToRefreshUtil.initRefreshView(goodsGrid);
        goodsGrid.setMode(PullToRefreshBase.Mode.BOTH);
        goodsGrid.getRefreshableView().setNumColumns(2);
        // The adapter receives mType and the shared goodsList, so each response's clear and addAll
        // show up after notifyDataSetChanged.
        goodsAdapter = new IndexGoodsAdapter2(mType, goodsList);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                reloadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Same paging rule as the recycler's load-more: only a stored next page above 1 is
                // requested. Otherwise a toast is shown and both refresh widgets are stopped.
                if (nextPage > 1) {
                    loadPage(nextPage);
                } else {
                    LoadingDialogUtil.showToast(IndexSearchActivity2.this, "没有更多数据");
                    goodsGrid.onRefreshComplete();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void reloadFirstPage() {
        // categoryId and location are ints turned into strings, so an unset value is sent as "0",
        // not null. The other filters are sent as stored, which may be null.
        loadSearchData(1, keyword, sortField, sortOrder, categoryId + "", brandId, attr, is_self, price, location + "");
    }
    private void loadPage(int page) {
        // Same filters as reloadFirstPage, but for the given page, so results are appended instead
        // of replacing the list.
        loadSearchData(page, keyword, sortField, sortOrder, categoryId + "", brandId, attr, is_self, price, location + "");
    }

    private void initPopupWindow() {
        // One popup is configured here and reused; the panel methods only swap its content view.
        filterPopup = new PopupWindow(this);
        filterPopup.setBackgroundDrawable(null);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        filterPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        filterPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        filterPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * 显示分类面板
     */
    private void showClassifyPanel() {
        // The popup is dismissed before new content is set, so a panel already showing is
        // replaced, not stacked. A new ClassifyLevelView is built on every call.
        filterPopup.dismiss();

        ClassifyLevelView presenter = new ClassifyLevelView(this);
        View view = presenter.getView();
        filterPopup.setContentView(view);
        filterPopup.showAsDropDown(filterLine, 0, 0);
    }

    /**
     * 显示品牌面板
     */
    private void showBrandPanel() {
    }

    /**
     * 显示排序面板
     */
    private void showSortPanel() {
        filterPopup.dismiss();

        IndexSearchSortPanel presenter = new IndexSearchSortPanel(this);
        View view = presenter.getView();
        filterPopup.setContentView(view);
        filterPopup.showAsDropDown(filterLine, 0, 0);
    }

    /**
     * Returns the live list that the success handler clears and refills in place.
     */
    public List<IndexSearchData2.ChildCateEntity.ChildCategoryEntity.ChildEntity> getChildCategories() {
        return childCategories;
    }

    /**
     * Returns the current list object. A response with category names swaps in the server's own
     * list, so callers should call again after a load rather than keep an old reference.
     */
    public List<IndexSearchData2.CatNameEntity> getCatNames() {
        return catNames;
    }

    /**
     * 附带搜索商品
     */
    private void loadSearchData(final int page, final String keyword, String sortField, String sortOrder, String categoryId, String brandId, String attr, String is_self, String price, String location) {
        // Clears any earlier "all loaded" footer state, so load-more works again for the new
        // query.
        footerView.onResetLoadMore();
        // All filter arguments are strings and are passed through as given, nulls included. The
        // callback below updates the shared lists, the filter fields and the refresh widgets.
        RequestApi.indexSearch(page, keyword, sortField, sortOrder, categoryId, brandId, attr, is_self, price, location, new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
                // The empty-results layout is hidden while a request runs; the success or error
                // path decides whether it returns.
                noGoodsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                LoadingDialog.hide();
                if (result != null) {
                    searchData = (IndexSearchData2) result.getData();
                    // Page 1 (or any page below 2) clears the list, so a new query replaces the
                    // results and later pages append. The clear happens even when the response
                    // carries no goods list.
                    if (page < 2) {
                        goodsList.clear();
                    }
                    if (searchData != null && searchData.getGoods_list() != null) {
                        goodsList.addAll(searchData.getGoods_list());
                        goodsAdapter.notifyDataSetChanged();
                    }
                    if (searchData != null) {
                        // Overwrites every filter field with the values the server echoes, so the
                        // next refresh or page load repeats the server's view of the query, not
                        // the arguments sent.
                        updateFilterData();
                    }
                    // Runs even when searchData is null, in which case it recolours from the
                    // brandData left by the previous response.
                    updateFilterColors();
                    if (searchData != null) {
                        Logger.logError("lyy", " mData !=null  ");
                        // A null goods list means no matches: the empty layout shows the
                        // recommended products in a new adapter, and nextPage keeps its previous
                        // value.
                        if (searchData.getGoods_list() == null) {
                            goodsLayout.setVisibility(View.GONE);
                            noGoodsLayout.setVisibility(View.VISIBLE);

                            recommendProducts = searchData.getRecommend_products();
                            Logger.logError("lyy", " mData!=null  " + recommendProducts);
                            recommendAdapter = new RecommendEntityAdapter(IndexSearchActivity2.this, recommendProducts);
                            recommendGrid.setAdapter(recommendAdapter);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            Logger.logError("lyy", " mData ==null  ");
                            goodsLayout.setVisibility(View.VISIBLE);
                            noGoodsLayout.setVisibility(View.GONE);
                            if (searchData != null) {
                                // Stores the server's next page number, which the load-more
                                // handlers compare against 1.
                                nextPage = searchData.getNext_page();
                            } else {
                                nextPage = 1;
                            }

                            if (recyclerAdapter == null) {
                                recyclerAdapter = new SearchGoodsAdapter(IndexSearchActivity2.this, goodsList);
                                mRecyclerView.setAdapter(recyclerAdapter);
                            } else {
                                recyclerAdapter.notifyDataSetChanged();
                            }

                            if (searchData != null) {
                                List<IndexSearchData2.CatNameEntity> cat_name = searchData.getCat_name();
                                // Category names are replaced only when the response has at least
                                // one; an empty or missing list keeps the previous names.
                                if (cat_name != null && cat_name.size() > 0) {
                                    catNames.clear();
                                    catNames = cat_name;
                                }
                                // Child categories are replaced by the response's children when
                                // there is at least one, and cleared otherwise. getChild_category
                                // is read without a null check once getChild_cate is not null.
                                if (searchData.getChild_cate() != null && searchData.getChild_cate().getChild_category().getChild().size() > 0) {
                                    childCategories.clear();
                                    childCategories.addAll(searchData.getChild_cate().getChild_category().getChild());
                                } else {
                                    childCategories.clear();
                                }
                            }

                        }
                    }
                    // Both refresh widgets are finished here, whichever one started the request.
                    goodsGrid.onRefreshComplete();

                    //刷新完成
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // On failure the dialog and both refresh indicators stop and the empty layout is
                // shown. goodsList keeps its previous contents.
                LoadingDialog.hide();
                goodsGrid.setRefreshing(false);
                goodsGrid.onRefreshComplete();

                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                noGoodsLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * Stores the brand and searches page 1 with only the keyword and this brand; sort, category,
     * price and the other filters are sent as null. The response then overwrites all filter fields
     * with its echo.
     */
    public void setBrandFilter(String brandId) {
        this.brandId = brandId;
        requestType = RequestType.BRAND;
        brandButton.setSelected(false);
        loadSearchData(1, keyword, null, null, null, brandId, null, null, null, null);
    }

    /**
     * Searches page 1 with only the keyword and this sort; the brand, category and other filters
     * are sent as null.
     */
    public void setSortFilter(String sortField, String sortOrder) {
        requestType = RequestType.SORT;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        sortButton.setSelected(false);
        loadSearchData(1, keyword, this.sortField, this.sortOrder, null, null, null, null, null, null);
    }

    public static String getKeywordExtra() {
        return KEYWORD_EXTRA;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getSortField() {
        return sortField;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Searches page 1 with only the keyword and this category as a string; the other filters are
     * sent as null.
     */
    public void setCategoryFilter(int categoryId) {
        this.categoryId = categoryId;
        requestType = RequestType.CLASSIFY;
        classificationButton.setSelected(false);
        loadSearchData(1, keyword, null, null, String.valueOf(categoryId), null, null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_indexsearch_classfity:
                // Tapping a selected button only deselects it. Tapping an unselected one selects
                // it and deselects the other two, so at most one is selected at a time. Only the
                // category button opens a panel from here; the sort button just toggles.
                if (classificationButton.isSelected()) {
                    classificationButton.setSelected(false);
                } else {
                    classificationButton.setSelected(true);
                    sortButton.setSelected(false);
                    brandButton.setSelected(false);
                    showClassifyPanel();
                }
                break;
            case R.id.btn_indexsearch_brand:
                if (brandButton.isSelected()) {
                    brandButton.setSelected(false);
                } else {
                    brandButton.setSelected(true);
                    classificationButton.setSelected(false);
                    sortButton.setSelected(false);
                    showBrandPanel();
                }
                break;
            case R.id.btn_indexsearch_sort:
                if (sortButton.isSelected()) {
                    sortButton.setSelected(false);
                } else {
                    sortButton.setSelected(true);
                    classificationButton.setSelected(false);
                    brandButton.setSelected(false);
                }
                break;
            case R.id.tv_ok:
                // The grid adapter holds the current pick. Without one, a toast is shown and the
                // screen stays open.
                IndexSearchData2.GoodsListEntity selectedGoods = goodsAdapter.getSelectedGoods();
                if (selectedGoods != null) {
                    openSelectedGoods(selectedGoods);
                } else {
                    LoadingDialogUtil.showToast(this, "还没有选择商品");
                }
                break;
            case R.id.et_search_input:
                //延迟200毫秒刷新提示
                Message msg = Message.obtain();
                msg.what = searchMessageCode;
                currentKeyword = searchInput.getText().toString();
                if (currentKeyword.length() > 0) {
                    indexLayout.setVisibility(View.GONE);
                    tipLayout.setVisibility(View.VISIBLE);
                    searchHandler.removeMessages(searchMessageCode);
                    searchHandler.sendMessageDelayed(msg, 200);
                } else {
                    indexLayout.setVisibility(View.VISIBLE);
                    tipLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.rl_comprehensive:
                // Opens the sort popup, whose adapter receives brandData to show the current sort.
                if (brandData != null && sortModels != null) {
                    showSortMenu(brandData);
                }
                break;
            case R.id.rl_brand:
                if (brandData != null && sortModels != null) {
                    // Every fragment is created with all its flags false and replaces whatever the
                    // drawer holds. commit is asynchronous, so the listener is set before the
                    // fragment is attached.
                    ScreenBrandFragment fragment = ScreenBrandFragment.newInstance(brandData, sortModels, false, false, false, false, false);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
                    fragment.setOnScreenActionListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.rl_classification:
                if (brandData != null && sortModels != null) {
                    ScreenClassificationFragment fragment = ScreenClassificationFragment.newInstance(brandData, sortModels, false, false, false, false, false);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
                    fragment.setOnClassificationChosenListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.rl_screen:
                if (brandData != null && sortModels != null) {
                    // Opens the screening fragment, which reports back through onBack, onCommit,
                    // onSearch and onPreview.
                    ScreenFragment fragment = ScreenFragment.newInstance(brandData, sortModels, false, false, false, false);
                    getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
                    fragment.setListener(this);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_go_top_img:
                // Smoothly scrolls the recycler back to the first item; the scroll listener then
                // hides the button.
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.rl_layout:
                // rl_layout is the dimmed background of the sort popup inflated in showSortMenu,
                // so this case only fires while that popup exists.
                sortPopup.dismiss();
                break;

        }
    }

    private void openSelectedGoods(IndexSearchData2.GoodsListEntity selectedGoods) {
        // For "article", the chosen goods' title and product id go to EditPhotoActivity if it is
        // still in the stack. Every activity above it is then finished, including this one,
        // whether or not it was found.
        if ("article".equals(mType)) {
            Activity activity = AppManager.findActivity(EditPhotoActivity.class);
            if (activity != null) {
                ((EditPhotoActivity) activity).setSelectedGoods(selectedGoods.getSku_title(), selectedGoods.getProduct_id());
            }
            AppManager.getInstance().finishActivitiesAbove(EditPhotoActivity.class);
        }
        // For "video", the same title and id are added to SelectRelativeGoodsActivity and the
        // activities above it are finished. Any other type leaves the screen open.
        if ("video".equals(mType)) {
            Activity activity = AppManager.findActivity(SelectRelativeGoodsActivity.class);
            if (activity != null) {
                ((SelectRelativeGoodsActivity) activity).addProductId(selectedGoods.getSku_title(), selectedGoods.getProduct_id());
            }
            AppManager.getInstance().finishActivitiesAbove(SelectRelativeGoodsActivity.class);
        }
    }

    private void openFilterScreen() {
        if (searchData != null) {
            Intent in = new Intent(IndexSearchActivity2.this, IndexSearchFilterActivity.class);
            in.putExtra("between", (Serializable) searchData.getBetween());
            in.putExtra("is_sel", (Serializable) searchData.getExpress_info());
            in.putExtra("loca", (Serializable) searchData.getLocation_list());
            in.putExtra("filterList", (Serializable) searchData.getFilter());
            in.putExtra("price", price);
            in.putExtra("location", location);
            in.putExtra("is_self", is_self);
            in.putExtra("seleterattr", (Serializable) attr);
            startActivityForResult(in, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private String joinValues(Map<String, String> attrSelectorHashMap) {
            String attr="";
            if (attrSelectorHashMap.size() >= 1) {
                Collection<String> attrs = attrSelectorHashMap.values();
            StringBuilder sb = new StringBuilder();
            for (String attrE : attrs) {
                sb.append(attrE + "-");
            }
            attr = sb.substring(0, sb.length() - 1);
        }else{
            attr="";
        }
        return attr;
    }

    /**
     * 加载Tip数据
     */
    private void loadTipData() {
        // The listener is created once and reused. Each call sends whatever currentKeyword holds
        // at the moment the handler fires.
        if (tipCallback == null) {
            tipCallback = new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                    LoadingDialog.hide();
                    // Both lists are cleared before refilling, so a response without store or
                    // other tips leaves that list empty. On error they keep the previous tips.
                    storeInfos.clear();
                    otherInfos.clear();
                    if (storeInfos != null && result.getData() != null && ((TipSearchData2) result.getData()).getStore_info() != null) {
                        storeInfos.addAll(((TipSearchData2) result.getData()).getStore_info());
                        // A new adapter is built and set on each response instead of only
                        // notifying the old one, so every response picks up the current
                        // selectedTip and lists.
                        storeTipAdapter = new SearchTipAdapter(IndexSearchActivity2.this, selectedTip, searchDao, storeInfos);
                        tipListView1.setAdapter(storeTipAdapter);
                        storeTipAdapter.notifyDataSetChanged();

                    }
                    if (otherInfos != null && result.getData() != null && ((TipSearchData2) result.getData()).getOther_info() != null) {
                        otherInfos.addAll(((TipSearchData2) result.getData()).getOther_info());
                        // The other-tip adapter receives the store list as well as the other list.
                        otherTipAdapter = new SearchOtherTipAdapter(IndexSearchActivity2.this, selectedTip, searchDao, storeInfos, otherInfos);
                        tipListView2.setAdapter(otherTipAdapter);
                        otherTipAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialog.hide();
                }
            };
        }
        RequestApi.tipSearchKey(currentKeyword, tipCallback);
    }

    private void hideTipPanel() {

    }

    /**
     * 搜索提示文本框
     */
    @NonNull
    private void initTipPopup() {
        tipPopup = new PopupWindow(this);
        tipPopup.setBackgroundDrawable(null);
        tipPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        tipPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        tipPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.search_tip2, null);

        storeTipAdapter = new SearchTipAdapter(this, selectedTip, searchDao, storeInfos);
        otherTipAdapter = new SearchOtherTipAdapter(this, selectedTip, searchDao, storeInfos, otherInfos);
        tipListView1.setAdapter(storeTipAdapter);
        tipListView2.setAdapter(otherTipAdapter);
        tipPopup.setContentView(view);
        tipPopup.setAnimationStyle(R.style.popwin_anim_search_style);
        tipPopup.dismiss();
        KeyboardUtil.observeKeyboard(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int softKeybardHeight, boolean isActive) {
                if (isActive) {
                    int hieght = DeviceInfo.getScreenHeight() - searchLine.getTop() - (softKeybardHeight + 80) - DeviceInfo.getStatusBarHeight(IndexSearchActivity2.this) - 4;
                    Logger.logInfo("lyy", "  softKeybardHeight  " + softKeybardHeight + "  hieght  " + hieght);
                    tipPopup.setHeight(hieght);
                } else {
                    tipPopup.dismiss();
                }
            }
        });
    }
    public void showSortMenu(BrandDefaultListData mData){
        // Inflates a fresh popup layout on every call, so the list always reflects the sort held
        // in mData at that moment.
        View view = View.inflate(this, R.layout.layout_popupwindow, null);
        RelativeLayout rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        MyListView mlv_list = (MyListView) view.findViewById(R.id.mlv_list);
        // An alpha of 150 out of 255 makes the full-screen background a partly transparent dim
        // over the results.
        rl_layout.getBackground().setAlpha(150);
        mlv_list.setAdapter(new SortAdapter(IndexSearchActivity2.this, sortNames, mData));
        mlv_list.setOnItemClickListener(this);
        rl_layout.setOnClickListener(this);
        // A full-screen focusable popup. A tap on rl_layout reaches onClick and dismisses it.
        sortPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        // Shown below the sort bar item; its view fills the screen, and a tap on the dimmed area
        // is handled in onClick.
        sortPopup.showAsDropDown(comprehensiveLayout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow sortNames: 0 sorts by add_time, 1 by salesnum, 2 and 3 by product_price
        // ascending and descending, 4 by inputtime, 5 by super_number. For example, position 2
        // sends product_price ASC, shows the label "价格" and the ascending arrow. A position
        // outside 0–5 would send empty strings.
        String sort = "";
        String order = "";
        // The popup is closed before the search starts.
        sortPopup.dismiss();
        switch (position) {
            case 0:
                // 综合
                sort = "add_time";
                order = "DESC";
                comprehensiveText.setText("综合");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 1:
                // 销量
                sort = "salesnum";
                order = "DESC";
                comprehensiveText.setText("销量");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 2:
                // 价格从低到高
                sort = "product_price";
                order = "ASC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_asc);
                break;
            case 3:
                // 价格从高到低
                sort = "product_price";
                order = "DESC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_desc);
                break;
            case 4:
                // 新品
                sort = "inputtime";
                order = "DESC";
                comprehensiveText.setText("新品");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 5:
                // 人气
                sort = "super_number";
                order = "DESC";
                comprehensiveText.setText("人气");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
        }
        // The chosen sort is applied while every other stored filter is kept.
        applySort(sort, order);
    }

    /**
     * 更新筛选数据
     */
    private void updateFilterData() {
        // An empty brand id becomes "" here, while brandData stores the same case as 0 below.
        brandId = TextUtils.isEmpty(searchData.getBrand_id()) ? "" : searchData.getBrand_id();
        sortField = searchData.getSort();
        sortOrder = searchData.getOrder();
        // An empty cid becomes 0. A non-empty value must be numeric, because Integer.parseInt
        // throws NumberFormatException otherwise; the same applies to the location id and brand id
        // below.
        categoryId = TextUtils.isEmpty(searchData.getCid()) ? 0 : Integer.parseInt(searchData.getCid());
        attr = searchData.getAttr();
        price = searchData.getPrice();
        is_self = searchData.getIs_self_to_store();
        location = TextUtils.isEmpty(searchData.getLocation_id()) ? 0 : Integer.parseInt(searchData.getLocation_id());
        // brandData is filled field by field from the response. It is the object passed to the
        // drawer fragments and the sort popup, and it is what updateFilterColors reads.
        brandData.setBrand_name(searchData.getBrand_name());
        brandData.setOrder(searchData.getOrder());
        brandData.setSort(searchData.getSort());
        brandData.setBrands_info(searchData.getBrands_info());
        brandData.setAll_cate(searchData.getAll_cate());
        brandData.setCatid(TextUtils.isEmpty(searchData.getCid()) ? "" : searchData.getCid());
        brandData.setIs_self_to_store(searchData.getIs_self_to_store());
        brandData.setIs_self_to_store_name(searchData.getIs_self_to_store_name());
        brandData.setLocation_name(searchData.getLocation_name());
        brandData.setCata_name(searchData.getCata_name());
        brandData.setLocation_id(TextUtils.isEmpty(searchData.getLocation_id()) ? "" : searchData.getLocation_id());
        brandData.setExpress_info(searchData.getExpress_info());
        brandData.setBetween(searchData.getBetween());
        brandData.setLocation_list(searchData.getLocation_list());
        brandData.setFilter(searchData.getFilter());
        brandData.setAttr_name(searchData.getAttr_name());
        brandData.setAttr(searchData.getAttr());
        brandData.setPrice(searchData.getPrice());
        brandData.setBrand_id(TextUtils.isEmpty(searchData.getBrand_id()) ? 0 : Integer.parseInt(searchData.getBrand_id()));
        // Runs last, because it reads the brands_info just copied into brandData.
        buildSortModels();
    }

    @Override
    public void onApply(BrandDefaultListData bean, List<SortModel> models, boolean loading, boolean buyAgain, boolean supportAfterSale, boolean supportHKBill, boolean twoHour) {
        // With loading set, a new screening fragment is shown with the returned data and the four
        // flags. Without it, the returned filters are searched from page 1 and the drawer closes.
        // A brand id of 0 is sent as "0".
        if (loading) {
            ScreenFragment fragment = ScreenFragment.newInstance(bean, models, buyAgain, supportAfterSale, supportHKBill, twoHour);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }else {
            loadSearchData(1, keyword, bean.getSort(), bean.getOrder(), bean.getCatid(),
                    bean.getBrand_id() + "", bean.getAttr(), bean.getIs_self_to_store(), bean.getPrice(), bean.getLocation_id());
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBack2(BrandDefaultListData bean, List<SortModel> models, boolean loading, boolean buyAgain, boolean supportAfterSale, boolean supportHKBill, boolean twoHour) {
        // Same drawer switch as onApply, but without loading set the drawer just closes and no
        // search runs.
        if (loading) {
            ScreenFragment fragment = ScreenFragment.newInstance(bean, models, buyAgain, supportAfterSale, supportHKBill, twoHour);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }else {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onCategorySelected(BrandDefaultListData bean, List<SortModel> models, boolean loading, boolean buyAgain, boolean supportAfterSale, boolean supportHKBill, boolean twoHour) {
        // Same handling as onApply: either a new screening fragment, or a page-one search with the
        // chosen filters followed by closing the drawer.
        if (loading) {
            ScreenFragment fragment = ScreenFragment.newInstance(bean, models, buyAgain, supportAfterSale, supportHKBill, twoHour);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }else {
            loadSearchData(1, keyword, bean.getSort(), bean.getOrder(), bean.getCatid(),
                    bean.getBrand_id() + "", bean.getAttr(), bean.getIs_self_to_store(), bean.getPrice(), bean.getLocation_id());
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBack(BrandDefaultListData mData, List<SortModel> sortModelList, boolean loading, boolean hasbrand, boolean haslogo, boolean hasnum, boolean iscertificate) {
        // Returns to a new screening fragment when loading is set, or closes the drawer without
        // searching.
        if (loading) {
            ScreenFragment fragment = ScreenFragment.newInstance(mData, sortModelList, hasbrand, haslogo, hasnum, iscertificate);
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
            fragment.setListener(this);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }else {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onCommit(BrandDefaultListData mData) {
        // Searches page 1 with every filter from the screening fragment's data and closes the
        // drawer.
        loadSearchData(1, keyword, mData.getSort(), mData.getOrder(), mData.getCatid(),
                mData.getBrand_id() + "", mData.getAttr(), mData.getIs_self_to_store(), mData.getPrice(), mData.getLocation_id());
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onSearch(BrandDefaultListData mData, List<SortModel> sortModelList, boolean loading, boolean hasbrand, boolean haslogo, boolean hasnum, boolean iscertificate) {
        // Moves the drawer from the screening fragment to a brand fragment, carrying its data,
        // brand list and flags across.
        ScreenBrandFragment fragment = ScreenBrandFragment.newInstance(mData, sortModelList, loading, hasbrand, haslogo, hasnum, iscertificate);
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
        fragment.setOnScreenActionListener(this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onPreview(BrandDefaultListData mData, List<SortModel> sortModelList, boolean loading, boolean hasbrand, boolean haslogo, boolean hasnum, boolean iscertificate) {
        // Moves the drawer to a category fragment, carrying the same data, list and flags.
        ScreenClassificationFragment fragment = ScreenClassificationFragment.newInstance(mData, sortModelList, loading, hasbrand, haslogo, hasnum, iscertificate);
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
        fragment.setOnClassificationChosenListener(this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 综合排序
     */
    private void applySort(String sort, String order) {
        // The chosen sort field and order replace the stored ones only for this request. The
        // stored fields change once the response echoes them back.
        loadSearchData(1, keyword, sort, order, categoryId + "", brandId, attr, is_self, price, location + "");
    }

    /**
     * 获取品牌数据
     *
     */
    private void buildSortModels() {
        // The list is emptied first, so a response without brand data leaves it empty instead of
        // keeping older brands.
        if (sortModels != null) {
            sortModels.clear();
        }
        if (brandData != null && brandData.getBrands_info() != null) {
            allBrands = brandData.getBrands_info().getAll_brand();
            if (allBrands != null && allBrands.size() > 0) {
                // Flattens the groups into one list, one model per child brand, so groups with 2
                // and 3 brands give 5 models. Each brand name is converted to pinyin to build its
                // sort letters and sort token.
                for (int i = 0; i < allBrands.size(); i++) {
                    BrandDefaultListData.BrandsInfoBean.All_brand all_brand = allBrands.get(i);
                    for (int ii = 0; ii < all_brand.getChild().size(); ii++) {
                        BrandDefaultListData.BrandsInfoBean.All_brand.Child child = all_brand.getChild().get(ii);
                        String brand_name = child.getBrand_name();
                        String brandId = child.getBrand_id();
                        SortModel sortModel = new SortModel(brand_name, brandId, PinyinUtils.getPinyin(brand_name));
                        String str = SortLetterUtils.getSortLetters(PinyinUtils.getPinyin(brand_name));
                        sortModel.setBrand_id(brandId);
                        sortModel.setBrand_name(brand_name);
                        sortModel.sortLetters = str;
                        sortModel.sortToken = SortLetterUtils.getSortToken(PinyinUtils.getPinyin(brand_name));
                        sortModels.add(sortModel);
                    }
                }
            }
        }
    }

    private void initGoTopAnimation() {
        // show slides the button up from the size110 offset to its place, and hide slides it back
        // down, each over 500 ms. setFillAfter keeps the end position after the animation
        // finishes.
        showAnimation = new TranslateAnimation(0, 0, DimenUtils.getDimen(R.dimen.size110), 0);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        hideAnimation = new TranslateAnimation(0, 0, 0, DimenUtils.getDimen(R.dimen.size110));
        hideAnimation.setDuration(500);
        hideAnimation.setFillAfter(true);
        // Plays the hide animation once at start, so the button starts offset out of view.
        goTopImage.startAnimation(hideAnimation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open right-hand drawer and consumes the key. Only when no drawer is
        // open does it finish the screen through the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawers();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void updateFilterColors() {
        // A screening filter counts as active when any of these holds: is_self_to_store is
        // anything but "0" (null included), price is non-empty, location is non-empty, or one
        // attribute value is non-empty and not "0". For example, attr "0-12-0" is active because
        // of "12", while "0-0" is not.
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
            String attrs[] = brandData.getAttr().split("-");
            for (int i = 0; i < attrs.length; i++) {
                if (!"0".equals(attrs[i]) && !TextUtils.isEmpty(attrs[i])) {
                    hasFilter = true;
                    break;
                }
            }
        }
        // The screening label turns grey with the first icon only when no category, no brand (id
        // 0) and no other filter is set. Otherwise it is dark with the second icon.
        if (TextUtils.isEmpty(brandData.getCatid()) && brandData.getBrand_id() == 0 && !hasFilter) {
            if (TextUtils.isEmpty(brandData.getCatid()) && brandData.getBrand_id() == 0 && !hasFilter) {
                screenText.setTextColor(Color.parseColor("#999999"));
                screenIcon.setImageResource(R.mipmap.brand_default_screen_one);
            }

        } else {
            screenText.setTextColor(Color.parseColor("#333333"));
            screenIcon.setImageResource(R.mipmap.brand_default_screen_two);
        }

        // The category and brand labels turn dark on their own when their value is set, and grey
        // otherwise.
        if (!TextUtils.isEmpty(brandData.getCatid())){
            classificationText.setTextColor(Color.parseColor("#333333"));
        }else{
            classificationText.setTextColor(Color.parseColor("#999999"));
        }
        if (brandData.getBrand_id() != 0) {
            brandText.setTextColor(Color.parseColor("#333333"));
        }else {
            brandText.setTextColor(Color.parseColor("#999999"));
        }
    }
    /**
     * 监听输入框的内容的改变
     */
    class SearchTextWatcher implements TextWatcher {//继承TextWatcher ,监听输入框的变动
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change re-posts the tip message 200 ms later and cancels any pending one, so
            // tips follow only the last text typed in quick succession.
            Message msg = Message.obtain();
            msg.what = searchMessageCode;
            currentKeyword = s.toString();
            // Only a truly empty, all-blank text shows the index layout here. A text of spaces
            // such as "  " still posts a tip request.
            if (currentKeyword.length() <= 0 && searchInput.getText().toString().trim().equals("")) {
                indexLayout.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
            } else {
                indexLayout.setVisibility(View.GONE);
                tipLayout.setVisibility(View.VISIBLE);
                searchHandler.removeMessages(searchMessageCode);
                searchHandler.sendMessageDelayed(msg, 200);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged and decides the final visibility from the trimmed text. For
            // "  " the index layout ends up visible even though a tip request was already posted.
            if (searchInput.getText().toString().trim().equals("")) {
                indexLayout.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
            } else {
                indexLayout.setVisibility(View.GONE);
                tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
