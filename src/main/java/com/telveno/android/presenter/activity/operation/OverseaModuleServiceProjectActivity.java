/*
 * Shows a paged list of overseas service projects, filtered by country, parent-category and
 * category ids that start from the launching intent. loadData checks connectivity, then posts a
 * request for page nextPage. onRequestSuccess merges the page into projectList, advances nextPage
 * and posts a message. The handler then builds or refreshes the adapter, ends any refresh or
 * load-more animation and sets the title. The category popup and the right-hand filter drawer both
 * route through updateFilter, which resets to page 1 and reloads.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Bitmap;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;
import com.telveno.android.model.operation.OverseaModuleServiceProjectParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.OverseaModuleScreenFragment;
import com.telveno.android.viewadapter.operation.CataAdapter;
import com.telveno.android.viewadapter.operation.ProjectAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//海外服务项目
public class OverseaModuleServiceProjectActivity extends BaseActivity
        implements View.OnClickListener, RequestListener, OverseaModuleScreenFragment.OnScreenConfirmListener {
    private ImageView mIvBack;
    private RelativeLayout emptyLayout;

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout noConnectionLayout;
    private TextView connectionText;
    /**
     * Only message code the handler acts on; it is posted after each "ok" response that does not
     * hit the early break.
     */
    private static final int MSG_UPDATE_LIST = 0;
    /**
     * The same list object goes to ProjectAdapter on the first update; afterwards it is only
     * cleared and appended in place, never reassigned, before notifyDataSetChanged.
     */
    private List<OverseaModuleServiceProjectData.Ovsproject_project> projectList = new ArrayList<OverseaModuleServiceProjectData.Ovsproject_project>();
    /**
     * Replaced only when a response carries non-empty filter data, so earlier filters stay in
     * effect when a later page omits them.
     */
    private List<OverseaModuleServiceProjectData.Filter_data> filterList = new ArrayList<OverseaModuleServiceProjectData.Filter_data>();
    /**
     * Current filter ids; they default to 0 when the intent has no extra and are overwritten by
     * updateFilter.
     */
    private int countryId, parentId, cataId;
    private ProjectAdapter adapter;
    /**
     * Page cursor sent with each request. "1" makes the success handler clear the list first; an
     * empty value means the server reported no further page; otherwise it holds the server's
     * next_page from the last non-empty page.
     */
    private String nextPage = "1";
    /**
     * Both flags record which gesture is waiting, so each completion path finishes only the
     * matching animation.
     */
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;
    private TextView mTvTitle;
    private PopupWindow popupWindow;
    private RelativeLayout titleLayout;
    private ImageView screenButton;
    private DrawerLayout mDrawerLayout;
    /**
     * Last successful response; stays null until one arrives, which is why the title click checks
     * it and the handler loop guards on it.
     */
    private OverseaModuleServiceProjectData data;
    private LinearLayoutManager layoutManager;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_service_project);
        countryId = getIntent().getIntExtra("country_id", 0);
        parentId = getIntent().getIntExtra("parent_id", 0);
        cataId = getIntent().getIntExtra("cata_id", 0);
        // initViews must run before loadData, because checkNetworkAndShow toggles refreshLayout,
        // which is assigned there.
        initNoConnectionView();
        initViews();
        initListener();
        loadData(true);

    }

    private void initNoConnectionView() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionText = (TextView) findViewById(R.id.tv_connection);
        connectionText.setOnClickListener(this);
    }

    /**
     * 检查网络连接情况
     */
    private boolean checkNetworkAndShow() {
        boolean networkStatus = true;
        // When offline, it swaps the list for the no-connection layout and sends no request;
        // tapping connectionText retries through onClick.
        if (!NetworkUtils.isNetworkConnected(this)) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            networkStatus = false;
        } else {
            noConnectionLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        return networkStatus;
    }

    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops swipes from opening it; it opens only through openDrawer
        // in showScreenFragment.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        screenButton = (ImageView) findViewById(R.id.iv_screen);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_layout_empty);
        mRecyclerView = (RecyclerView)

                findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOverScrollHeight(0);
        // With auto load-more on, reaching the bottom of the list fires onLoadMore without a pull.
        refreshLayout.setAutoLoadMore(true);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isRefreshing = true;
                // Resetting to "1" makes the next success clear the list instead of appending. The
                // footer reset clears any earlier "all loaded" notice. No dialog is shown because
                // the header already animates.
                nextPage = "1";
                footerView.onResetLoadMore();
                loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // An empty cursor means the last page was already received, so the gesture ends at
                // once with a notice and no request.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    loadData(false);
                }
            }
        });
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
    }

    private void loadData(boolean isShowProgress) {
        if (checkNetworkAndShow()) {
            if (isShowProgress) {
                LoadingDialog.show();
            }
            // Request id 0 is the one handled by case 0 in onRequestSuccess; the parser turns the
            // body into OverseaModuleServiceProjectData.
            RequestManager.getInstance().request(0, "post", "http://api.example", "ovsproject/ovsproject_list",
                    RequestParameterFactory.getInstance().withProjectFilter(nextPage, countryId, parentId, cataId)
                    , new OverseaModuleServiceProjectParser(), this);
        }
    }

    @Override
    public void onRequestStart(int whichRequest) {
    }

    @Override
    public void onRequestSuccess(int whichRequest, int httpRequestResultCode, Result<?> result) {
        LoadingDialog.hide();
        switch (whichRequest) {
            case 0:
                // Any other result code skips list updates and only ends the pending animations.
                if ("ok".equals(result.getResult_code())) {
                    OverseaModuleServiceProjectData data = (OverseaModuleServiceProjectData) result.getData();
                    if (data != null) {
                        this.data = data;

                        List<OverseaModuleServiceProjectData.Filter_data> filter_data = data.getFilter_data();
                        if (filter_data != null && filter_data.size() > 0) {
                            filterList = filter_data;
                        }
                        List<OverseaModuleServiceProjectData.Ovsproject_project> ovsproject_project = data.getOvsproject_project();
                        if (ovsproject_project != null && ovsproject_project.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            // If the cursor is already empty, the page's items are dropped. The
                            // break also leaves the switch, so no update message is posted.
                            if (TextUtils.isEmpty(nextPage)) {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                break;
                            }
                            // Example: a refresh sets "1" and the reply has 10 items with
                            // next_page "2", so the list is cleared, 10 are added and the cursor
                            // becomes "2". The next load-more requests "2" and appends. If that
                            // reply's next_page is empty, the following onLoadMore shows the
                            // footer notice.
                            if ("1".equals(nextPage)) {
                                if (projectList != null) {
                                    projectList.clear();
                                }
                            }
                            projectList.addAll(ovsproject_project);
                            nextPage = data.getNext_page();
                        } else if ("1".equals(nextPage)) {
                            // An empty first page hides the list and shows the empty layout.
                            refreshLayout.setVisibility(View.GONE);
                            // An empty page after the first leaves the list untouched; the message
                            // below is still posted, so the load-more animation ends.
                            emptyLayout.setVisibility(View.VISIBLE);
                            if (projectList != null) {
                                projectList.clear();
                            }
                        }
                    }
                    // Posted even when data is null, so the refresh and load-more animations still
                    // end.
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_LIST;
                    handler.sendMessage(msg);
                } else {
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int whichRequest, Throwable e) {
        LoadingDialog.hide();
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so UI updates run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    // The adapter is created lazily on the first update; later updates only notify
                    // it, relying on projectList being the same object.
                    if (adapter == null) {
                        adapter = new ProjectAdapter(OverseaModuleServiceProjectActivity.this, projectList);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    // Sets the title to the name of the category whose id equals parentId. If
                    // several match, the last one wins; if none match, the title is left as it
                    // was.
                    for (int i = 0; data != null && i < data.getOverseas_cata().size(); i++) {
                        if (parentId == data.getOverseas_cata().get(i).getId()) {
                            mTvTitle.setText(data.getOverseas_cata().get(i).getName());
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // the category list comes with the first response
                if (data != null) {
                    showCataPopup();
                }
                break;
            case R.id.iv_screen:
                // Opens only after filters have arrived. The ids passed come from the last
                // response, not from this activity's fields.
                if (filterList != null && filterList.size() > 0) {
                    showScreenFragment(filterList, data.getCountry_id(), data.getParent_id(), data.getCata_id());
                }
                break;
            case R.id.tv_connection:
                loadData(true);
                break;
        }
    }

    private void showCataPopup() {
        View inflate = View.inflate(this, R.layout.item_oversea_module_service_project_popup_window, null);
        RelativeLayout rlLayout = (RelativeLayout) inflate.findViewById(R.id.rl_layout);
        MyListView mlvList = (MyListView) inflate.findViewById(R.id.mlv_list);
        // Alpha runs from 0 to 255, so this leaves the overlay background partly see-through.
        rlLayout.getBackground().setAlpha(150);
        mlvList.setAdapter(new CataAdapter(this, data.getOverseas_cata(), parentId));
        mlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a category makes its id the new parentId and resets the country and
                // category ids to 0.
                updateFilter(0, data.getOverseas_cata().get(position).getId(), 0);
                popupWindow.dismiss();
            }
        });
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A focusable, full-screen popup takes all touches. Tapping its dimmed area outside the
        // list dismisses it through rlLayout's listener.
        this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background drawable, even one wrapping no bitmap, is what older PopupWindow
        // versions need to dismiss on outside touch and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchoring below the title bar keeps the bar visible while the list drops down.
        popupWindow.showAsDropDown(this.titleLayout);
    }

    /**
     * 显示筛选fragment
     */
    public void showScreenFragment(List<OverseaModuleServiceProjectData.Filter_data> filterList, int countryId, int parentId, int cataId) {
        OverseaModuleScreenFragment fragment = OverseaModuleScreenFragment.newInstance(filterList, countryId, parentId, cataId);
        // Using replace keeps a single filter fragment in the right drawer across repeated opens.
        // commit only schedules the transaction, so the listener set next is in place before the
        // fragment can confirm.
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, fragment).commit();
        fragment.setListener(this);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter drawer first and is consumed; only a second press reaches the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfirm(int countryId, int parentId, int cataId) {
        // The drawer closes before the reload so the list is visible while the dialog shows.
        mDrawerLayout.closeDrawers();
        updateFilter(countryId,parentId,cataId);
    }

    public void updateFilter(int countryId, int parentId, int cataId) {
        this.countryId = countryId;
        this.parentId = parentId;
        this.cataId = cataId;
        // Resetting to "1" makes the coming response replace the list. The footer reset runs after
        // loadData, which only starts an asynchronous request, so it still happens before the
        // response.
        nextPage = "1";
        loadData(true);
        footerView.onResetLoadMore();
    }

}
