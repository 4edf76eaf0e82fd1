/*
 * Shows an overseas home screen: a vertical list filled by two requests, the banner slides and all
 * six sections. Above the list is a horizontal bar of six tab titles. selectTab maps a tab to a
 * list position, and the scroll listener maps the first visible position back to a tab, so the two
 * mappings must stay in step. A popup grid offers the same tabs. A second selection bar replaces
 * the title bar once the list is scrolled past list position 12. onStart refreshes a cart badge.
 * Pull-to-refresh clears the adapter and repeats both requests.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.component.customview.VerticalViewPager;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaAllData;
import com.telveno.android.data.operation.OverseaBrannerData;
import com.telveno.android.model.operation.OverSeaSlidingDataParser;
import com.telveno.android.model.operation.OverseaAllDataParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.viewadapter.operation.OverseaTipViewPagerAdapter;
import com.telveno.android.viewadapter.operation.OverseaHomeAdapter;
import com.telveno.android.viewadapter.operation.OverseaNavAdapter;
import com.telveno.android.viewadapter.operation.OverseaNavGridAdapter;
import com.telveno.android.viewadapter.operation.OverseaSelectionNavAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外精选
 */
public class NewOverseaActivity extends BaseActivity implements View.OnClickListener, RequestListener,
        OverseaNavAdapter.OnNavItemClickListener {
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;

    private ImageView searchView;
    private RelativeLayout shopBagView;
    private RecyclerView navRecycler;
    private RelativeLayout titleNavContainer;
    private LinearLayout titleNavLayout;
    private RecyclerView selectionNavRecycler;
    private View flagView;

    private VerticalViewPager tipPager;

    /**
     * navLayoutManager is scrolled so the active tab sits at the left edge of the bar;
     * mainLayoutManager drives the section jumps.
     */
    private LinearLayoutManager navLayoutManager;
    private LinearLayoutManager mainLayoutManager;
    private LinearLayoutManager selectionLayoutManager;

    private OverseaNavAdapter navAdapter;
    private OverseaHomeAdapter mainAdapter;
    private OverseaSelectionNavAdapter selectionNavAdapter;

    /**
     * Tab labels, where the index is the tab number used by the nav bar, the popup grid, selectTab
     * and the scroll mapping. Their order matches the six addSection calls in the handler.
     */
    private String[] navTitles = new String[]{"热销榜单", "编辑特刊", "海外旗舰", "全球好物", "品牌推荐", "品类精选"};

    /**
     * Active tab, shared by the scroll listener, selectTab and the popup grid highlight.
     */
    private int currentTab = 0;

    private static final int REQUEST_SLIDE = 0;
    private static final int REQUEST_ALL_INFO = 1;

    private List<OverseaBrannerData> bannerList = new ArrayList<>();

    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    private TwinklingRefreshLayout refreshLayout;

    /**
     * Null until the all-info request succeeds; initSelectionNav and handler message 1 read it, so
     * they run only after that.
     */
    private OverseaAllData allData;
    private BadgeView badgeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_oversea);
        // initViews must run first, because initListener registers on navAdapter, which initViews
        // creates.
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        // Both requests are issued back to back, and their responses come back separately through
        // onRequestSuccess or onRequestError.
        requestSlide();
        requestAllInfo();
    }

    /**
     * 请求轮播图
     */
    private void requestSlide() {
        LoadingDialog.show();
        RequestManager.getInstance().
                request(REQUEST_SLIDE, "post", "oversea/slide", RequestParameterFactory.getInstance().signedCommonParams(), new OverSeaSlidingDataParser(), this);
    }

    /**
     * 请求所有分类
     */
    private void requestAllInfo() {
        LoadingDialog.show();
        RequestManager.getInstance().
                request(REQUEST_ALL_INFO, "post", "rpcoversea/home_all_info_new", RequestParameterFactory.getInstance().signedCommonParams(), new OverseaAllDataParser(), this);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        shopBagView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        titleNavContainer.setOnClickListener(this);
        navAdapter.setNavTabListener(this);
    }

    /**
     * Builds the horizontal selection bar from allData.getSelection(). It is called on each
     * successful all-info load, so every refresh replaces its adapter. Tapping an item scrolls the
     * main list to that section and highlights the item.
     */
    private void initSelectionNav() {
        selectionLayoutManager = new LinearLayoutManager(this);
        selectionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectionNavRecycler.setLayoutManager(selectionLayoutManager);

        selectionNavAdapter = new OverseaSelectionNavAdapter(this, allData.getSelection());
        selectionNavRecycler.setAdapter(selectionNavAdapter);

        selectionNavAdapter.setSelectionClickListener(new OverseaSelectionNavAdapter.OnSelectionItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mainAdapter.scrollToSection(position);
                selectionNavAdapter.setCurrentTab(position);
            }
        });
    }

    private void initViews() {
        flagView = findViewById(R.id.view_flag);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        shopBagView = (RelativeLayout) findViewById(R.id.rl_shop_bag);
        searchView = (ImageView) findViewById(R.id.iv_search);
        titleNavLayout = (LinearLayout) findViewById(R.id.ll_title_nav);

        navRecycler = (RecyclerView) findViewById(R.id.rv_recycler_nav);
        selectionNavRecycler = (RecyclerView) findViewById(R.id.rv_recycler_selection_nav);
        titleNavContainer = (RelativeLayout) findViewById(R.id.rl_title_nav);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Over-scroll is off; pull-down refresh and load-more use the custom header and footer.
        refreshLayout.setEnableOverScroll(false);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        navLayoutManager = new LinearLayoutManager(this);
        navLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        navRecycler.setLayoutManager(navLayoutManager);

        navAdapter = new OverseaNavAdapter(this, navTitles, currentTab);
        navRecycler.setAdapter(navAdapter);

        mainLayoutManager = new LinearLayoutManager(this);
        mainLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mainLayoutManager);

        mainAdapter = new OverseaHomeAdapter(this);
        mRecyclerView.setAdapter(mainAdapter);

        tipPager = (VerticalViewPager) findViewById(R.id.vp_pager_tip);
        tipPager.setAdapter(new OverseaTipViewPagerAdapter(this));


        // Refresh clears the adapter and repeats both requests. The spinner is ended only by
        // handler messages 1 or 2, which come from the all-info request, not the slide request.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mainAdapter.resetData();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // loadMoreData is followed at once by finishLoadmore, with no request in between.
                mainAdapter.loadMoreData();
                NewOverseaActivity.this.refreshLayout.finishLoadmore();
            }
        });
        // Inverse of selectTab. First visible positions 0–2 give tab 0, 3–4 give 1, 5–6 give 2,
        // 7–8 give 3, 9–10 give 4, and 11 or more give 5. For example, position 8 gives tab 3 and
        // scrolls the bar so tab 3 is at its left edge. This runs on every scroll event, even when
        // the tab does not change.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = mainLayoutManager.findFirstVisibleItemPosition();// 找到当前第一个可见的条目位置
                if (position >= 3 && position < 5) {
                    currentTab = 1;
                    navAdapter.setCurrentTab(currentTab);
                    navLayoutManager.scrollToPositionWithOffset(1, 0); // 跳转到指定索引条目 item的索引0
                } else if (position >= 5 && position < 7) {
                    currentTab = 2;
                    navAdapter.setCurrentTab(currentTab);
                    navLayoutManager.scrollToPositionWithOffset(2, 0);
                } else if (position >= 7 && position < 9) {
                    currentTab = 3;
                    navAdapter.setCurrentTab(currentTab);
                    navLayoutManager.scrollToPositionWithOffset(3, 0);
                } else if (position >= 9 && position < 11) {
                    currentTab = 4;
                    navAdapter.setCurrentTab(currentTab);
                    navLayoutManager.scrollToPositionWithOffset(4, 0);
                } else if (position >= 11) {
                    currentTab = 5;
                    navAdapter.setCurrentTab(currentTab);
                    navLayoutManager.scrollToPositionWithOffset(5, 0);
                } else {
                    currentTab = 0;
                    navAdapter.setCurrentTab(currentTab);
                    navLayoutManager.scrollToPositionWithOffset(0, 0);
                }

                // Only at first visible position 12 exactly: once that child's top has moved at
                // least size80 above the list top, the title bar gives way to the selection bar.
                // For example, a top of -120 px with size80 resolving to 100 px shows the
                // selection bar. At any other position the title bar is shown.
                if (position == 12) {
                    int offset = Math.abs(mRecyclerView.getChildAt(0).getTop());
                    if (offset >= DimenUtils.getDimen(R.dimen.size80)){
                        titleNavLayout.setVisibility(View.GONE);
                        selectionNavRecycler.setVisibility(View.VISIBLE);
                    }else {
                        titleNavLayout.setVisibility(View.VISIBLE);
                        selectionNavRecycler.setVisibility(View.GONE);
                    }
                }else {
                    titleNavLayout.setVisibility(View.VISIBLE);
                    selectionNavRecycler.setVisibility(View.GONE);
                }
            }
        });

        // Keeps the selection bar highlight in step with the adapter's current section; it uses
        // selectionNavAdapter, which exists only after initSelectionNav.
        mainAdapter.setSectionChangeListener(new OverseaHomeAdapter.OnSectionChangeListener() {
            @Override
            public void onSectionChanged(int position) {
                selectionNavAdapter.setCurrentTab(position);
            }
        });
    }

    /**
     * Refreshes the cart badge each time the screen starts. The BadgeView is created on the first
     * callback and reused. A count of 0 hides it, 1 to 9 shows the digit and above 9 shows "9+",
     * so 12 shows "9+".
     */
    @Override
    public void onStart() {
        super.onStart();
        AppUtil.getCartCount(this, new AppUtil.CartNumCallback() {
            @Override
            public void onCartCount(int amounut) {
                if (badgeView == null) {
                    badgeView = new BadgeView(NewOverseaActivity.this, shopBagView);
                    badgeView.setTextSize(Float.parseFloat("10"));
                }
                if (amounut != 0) {
                    if (amounut > 9) {
                        badgeView.setText("9+");
                    } else {
                        badgeView.setText(amounut + "");
                    }
                    badgeView.show();
                } else {
                    badgeView.hide();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shop_bag:
                startActivity(new Intent(this, NewShoppingCartActivity.class));
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity2Fragmnet.class));
                break;
            case R.id.rl_title_nav:
                showNavPopup();
                break;
        }
    }

    /**
     * Opens a full-screen focusable popup below flagView with a grid of navTitles that highlights
     * currentTab. Picking a cell calls selectTab and dismisses the popup; the close button and the
     * surrounding layout also dismiss it. A new popup and grid adapter are built on each call.
     */
    public void showNavPopup() {
        View view = View.inflate(this, R.layout.item_oversea_title_nav_popup, null);
        RelativeLayout rlClose = (RelativeLayout) view.findViewById(R.id.rl_close);
        RelativeLayout rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        MyGridView myGridView = (MyGridView) view.findViewById(R.id.gv_view);
        myGridView.setAdapter(new OverseaNavGridAdapter(this, navTitles, currentTab));

        final PopupWindow popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(flagView);

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTab(position);
                popupWindow.dismiss();
            }
        });

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        // Every response hides the loading dialog. Slides go to the handler as message 0 only for
        // "ok" with non-null data; otherwise bannerList keeps its earlier value.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_SLIDE:
                if ("ok".equals(result.getResult_code())) {
                    ArrayList<OverseaBrannerData> data = (ArrayList<OverseaBrannerData>) result.getData();
                    if (data != null) {
                        bannerList = data;
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }
                break;
            case REQUEST_ALL_INFO:
                // On success all-info posts message 1; any other result code posts 2, which only
                // ends the refresh.
                if ("ok".equals(result.getResult_code())) {
                    allData = (OverseaAllData) result.getData();
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(2);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        // Only all-info failures end the pull-to-refresh; a slide failure just hides the dialog.
        if (requestCode == REQUEST_ALL_INFO) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Runs on the main thread. Message 1 sets bannerList again, so the banners show whichever
     * response arrives first. It then adds the sections in navTitles order and rebuilds the
     * selection bar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mainAdapter.setBannerList(bannerList);
                    break;
                case 1:
                    mainAdapter.setBannerList(bannerList);
                    mainAdapter.addSection(allData.getHot_list());
                    mainAdapter.addSection(allData.getSpecial_editor());
                    mainAdapter.addSection(allData.getOverseas_flagship());
                    mainAdapter.addSection(allData.getGlobal_good());
                    mainAdapter.addSection(allData.getHot_brands());
                    mainAdapter.addSection(allData.getSelection());
                    initSelectionNav();
                    refreshLayout.finishRefreshing();
                    break;
                case 2:
                    refreshLayout.finishRefreshing();
                    break;
            }
        }
    };

    /**
     * A tab-bar tap goes through the same path as a popup pick.
     */
    @Override
    public void onItemClick(int i) {
        selectTab(i);
    }

    /**
     * Scrolls the main list so tab i's section is at the top: tabs 0 to 5 go to positions 0, 3, 5,
     * 7, 9 and 11, matching the ranges in onScrolled. For example, i = 2 jumps to position 5. The
     * bar is then scrolled so tab i is at its left edge and highlighted. An i outside 0–5 leaves
     * the list in place but still updates currentTab and the bar.
     */
    private void selectTab(int i) {
        currentTab = i;
        switch (i) {
            case 0:
                mainLayoutManager.scrollToPositionWithOffset(0, 0); // 跳转到指定索引条目 item的索引0
                break;
            case 1:
                mainLayoutManager.scrollToPositionWithOffset(3, 0); // 跳转到指定索引条目 item的索引0
                break;
            case 2:
                mainLayoutManager.scrollToPositionWithOffset(5, 0); // 跳转到指定索引条目 item的索引0
                break;
            case 3:
                mainLayoutManager.scrollToPositionWithOffset(7, 0); // 跳转到指定索引条目 item的索引0
                break;
            case 4:
                mainLayoutManager.scrollToPositionWithOffset(9, 0); // 跳转到指定索引条目 item的索引0
                break;
            case 5:
                mainLayoutManager.scrollToPositionWithOffset(11, 0); // 跳转到指定索引条目 item的索引0
                break;

        }
        navLayoutManager.scrollToPositionWithOffset(i, 0);
        navAdapter.setCurrentTab(currentTab);
    }
}
