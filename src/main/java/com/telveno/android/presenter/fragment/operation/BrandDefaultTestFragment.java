/*
 * Shows one category's goods list under an ad header, loading only once the tab is visible and its
 * view exists. Each load starts with the ad request (id 0). Its response, ok or failed, posts
 * handler message 0, which starts the list request (id 1). The list response updates the shared
 * fields listData, goodsList, sortModels and page, then posts message 1, which builds or updates
 * the adapter and stops any refresh animation. The page string drives paging: "1" means a fresh
 * first page and empty means no more pages. Scroll position decides which controls the parent
 * ShoppingMallTestFragment shows.
 */
package com.telveno.android.presenter.fragment.operation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PinyinUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultAdData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortLetterUtils;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.model.operation.BrandDefaultAdParser;
import com.telveno.android.model.operation.BrandDefaultListParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.viewadapter.operation.BrandDefaultRecyclerAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the RequestListener for both requests, telling them apart by id, and as the adapter's
 * sort-click listener.
 */
public class BrandDefaultTestFragment extends Fragment implements RequestListener,BrandDefaultRecyclerAdapter.SortClickListener {
    private static final int TAB_AD = 0;
    private static final int TAB_LIST = 1;

    /**
     * These values double as mPosition and as the onSortSelected cases; updateSortTab also knows
     * positions 4 and 5.
     */
    private static final int SORT_COMPREHENSIVE = 0;       //综合
    private static final int SORT_SALES = 1;               //销量
    private static final int SORT_PRICE_ASC = 2;           //价格由低到高
    private static final int SORT_PRICE_DESC = 3;          //价格由高到底

    private static final String ARGUMENT_KEY="argument";

    /**
     * Set from setUserVisibleHint; one of the two gates checked in loadIfVisible.
     */
    protected boolean userVisible;

    private LinearLayoutManager layoutManager;
    private View mView;

    private TwinklingRefreshLayout refreshLayout;
    private CustomFooterView footerView;
    private CustomHeaderView headerView;
    private RecyclerView mRecyclerView;

    /**
     *   搜到条件 start
     */
    private String categoryId; //分类ID
    private String brandId;
    private String sort;
    private String order;
    private String selfToStore;
    private String price;
    private String attr;
    private String locationId;
    /**
     * "1" requests and replaces the first page; after each non-empty list response it takes the
     * server's next_page, and an empty value stops load-more.
     */
    private String page ="1";
    /**
     * Index of the selected sort tab, 0 to 5 in updateSortTab, and passed to the adapter on every
     * update.
     */
    private int mPosition=0;
    /*** 搜到条件 end**/

    private BrandDefaultAdData adData;
    private BrandDefaultListData listData;

    /**
     * Cleared and rebuilt on every list response, then handed to the main activity's screen
     * drawer.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    /**
     * Collects every loaded page; this same list instance is given to the adapter, so appending
     * here changes what it shows.
     */
    private List<GoodsClassifySecondLevelData.GoodsListBean> goodsList = new ArrayList<>();
    private List<BrandDefaultListData.BrandsInfoBean.All_brand> brands;

    // 标志位，标志已经初始化完成
    private boolean isPrepared;

    private BrandDefaultRecyclerAdapter adapter;

    /**
     * Remembered from the last scroll so the parent's go-top button and condition bar can be
     * restored when this tab becomes visible again.
     */
    private boolean isScrolledPast = false;

    /**
     * Recomputed by updateFilterState and passed to the adapter and the parent.
     */
    private boolean hasFilter = false;

    /**
     * Marks a pull-down refresh in progress so the response path or onRequestError can finish the
     * refresh animation exactly once.
     */
    private boolean isRefreshing = false;

    /**
     * Marks a pull-up load in progress; cleared in the same places as isRefreshing.
     */
    private boolean isLoadMore = false;



    /**
     * 在这里实现Fragment数据的缓加载.
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // After the super call, getUserVisibleHint returns the new value, so it can be read here.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfVisible();
        } else {
            userVisible = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so returning to this tab reuses the
        // same widgets instead of inflating again.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_brand_default, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility may be reported before the view exists; whichever of the two flags is set
        // last triggers the load.
        isPrepared = true;
        loadIfVisible();
    }


    protected void loadIfVisible() {

        // Both the visibility hint and the created view are needed, since the load touches the
        // parent fragment and the view tree.
        if (!userVisible || !isPrepared) {
            return;
        }

        // categoryId is reset to the argument value on every visible load.
        Bundle argument = getArguments();
        if (argument != null) {
            categoryId = argument.getString(ARGUMENT_KEY);
        }

        // Saves the category id in preferences under "original_cata_id".
        PrefUtil.putString(getActivity(),"original_cata_id",categoryId);

        // layoutManager is null until initViews runs, so the first visible load skips this step;
        // here the app bar turns scrollable once the first visible index is above 1.
        if (layoutManager != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 1) {
                ((ShoppingMallTestFragment) getParentFragment()).setAppBarScrollable(true);
            } else {
                ((ShoppingMallTestFragment) getParentFragment()).setAppBarScrollable(false);
            }
        }

        // Restores the parent's go-top button and condition bar to match this tab's last scroll
        // state.
        if (isScrolledPast) {
            ((ShoppingMallTestFragment) getParentFragment()).showGoTop();
            ((ShoppingMallTestFragment) getParentFragment()).showCondition();
        } else {
            ((ShoppingMallTestFragment) getParentFragment()).hideGoTop();
            ((ShoppingMallTestFragment) getParentFragment()).hideCondition();
        }

        // Shows this tab's current sort label in the parent's sort control.
        updateSortTab();

        // An empty goodsList means nothing was loaded yet, so views are set up and the
        // ad-then-list chain starts; otherwise only the filter state is pushed to the parent.
        if (goodsList == null || goodsList.size()==0) {
            // 初始化控件
            initViews();
            initListener();
            initData();
        }else{
            updateFilterState();
        }

    }



    /**
     * Maps mPosition to a label and icon; both price positions say "价格" and differ only by the up
     * or down arrow. A position outside 0 to 5 passes a null label and drawable 0.
     */
    private void updateSortTab() {
        String sortOrder = null;
        int drawableRes = 0;
        switch (mPosition){
            case SORT_COMPREHENSIVE:
                sortOrder = "综合";
                drawableRes = R.mipmap.comprehensive_down;
                break;
            case SORT_SALES:
                sortOrder = "销量";
                drawableRes = R.mipmap.comprehensive_down;
                break;
            case SORT_PRICE_ASC:
                sortOrder = "价格";
                drawableRes = R.mipmap.order_asc;
                break;
            case SORT_PRICE_DESC:
                sortOrder = "价格";
                drawableRes = R.mipmap.order_desc;
                break;
            case 4:
                sortOrder = "新品";
                drawableRes = R.mipmap.comprehensive_down;
                break;
            case 5:
                sortOrder = "人气";
                drawableRes = R.mipmap.comprehensive_down;
                break;
        }
        ((ShoppingMallTestFragment) getParentFragment()).setSortText(sortOrder, drawableRes);
    }


    /**
     * Every load starts with the ad request; the list request follows through handler message 0.
     */
    private void initData() {
        requestAdData();
    }

    // 获取广告数据
    private void requestAdData() {
        // Hidden again in onRequestSuccess or onRequestError.
        LoadingDialog.show();
        // Request id 0 sends the response to the ad branch of onRequestSuccess.
        RequestManager.getInstance().request(
                0,"post",  "rpcfiveshop/cata_recommend",
                RequestParameterFactory.getInstance().withCataId(categoryId),
                new BrandDefaultAdParser(), this);
    }




    // 获取列表数据
    public void requestListData() {
        LoadingDialog.show();

        // Request id 1 sends all current filter fields and the page string to the list endpoint.
        RequestManager.getInstance().request(
                1,"post",  "rpcgood/list_new",
                RequestParameterFactory.getInstance().withBrandSortFilter(categoryId,brandId,sort,order,selfToStore,
                        price,attr,locationId,page),
                new BrandDefaultListParser(), this);
    }






    private void initListener() {

    }

    /**
     * Finds the recycler and refresh layout and attaches the custom header and footer. It also
     * sets up the pull-down, pull-up and scroll listeners that drive paging and the parent's
     * controls.
     */
    private void initViews() {

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);

        refreshLayout.setEnableOverScroll(false);

        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Pull-down resets paging to "1" and reruns the whole ad-then-list chain; pull-up asks for
        // the next page only.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                isRefreshing = true;
                page = "1";
                // Clears the footer's "no more data" state so load-more works again after a
                // refresh.
                footerView.onResetLoadMore();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty page means the last list response had no next page, so the footer shows
                // the end message and no request is sent.
                if (TextUtils.isEmpty(page)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    requestListData();
                }
            }
        });

        // Only the visible tab updates the parent, since every tab reports to the same parent
        // fragment.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (BrandDefaultTestFragment.this.getUserVisibleHint()) {
                    // For example, first visible index 3 shows go-top and the condition bar and
                    // makes the app bar scrollable. Index 2 shows them but keeps the app bar
                    // fixed, because that check uses > 2.
                    if (layoutManager.findFirstVisibleItemPosition() > 1) {
                        isScrolledPast = true;
                        ((ShoppingMallTestFragment) getParentFragment()).showGoTop();
                        ((ShoppingMallTestFragment) getParentFragment()).showCondition();

                    } else {
                        isScrolledPast = false;
                        ((ShoppingMallTestFragment) getParentFragment()).hideGoTop();
                        ((ShoppingMallTestFragment) getParentFragment()).hideCondition();
                    }

                    if (layoutManager.findFirstVisibleItemPosition() > 2) {
                        ((ShoppingMallTestFragment) getParentFragment()).setAppBarScrollable(true);
                    } else {
                        ((ShoppingMallTestFragment) getParentFragment()).setAppBarScrollable(false);
                    }
                }
            }
        });

    }

    /**
     * Stores the category id in the arguments, where loadIfVisible reads it back.
     */
    public static BrandDefaultTestFragment newInstance(String categoryId){
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY,categoryId);
        BrandDefaultTestFragment fragment = new BrandDefaultTestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRequestStart(int id) {

    }


    @Override
    public void onRequestSuccess(int id, int status, Result<?> result) {
        LoadingDialog.hide();
        switch (id) {
            case 0:                                                                 // 广告model
                // Ad data is kept only when its ads list is non-empty; otherwise the earlier
                // adData stays in use.
                if ("ok".equals(result.getResult_code())) {
                    BrandDefaultAdData adData2 = (BrandDefaultAdData) result.getData();
                    if(adData2!=null) {
                        if (adData2.getAds_list() != null && adData2.getAds_list().size() > 0) {
                            adData = adData2;
                        }
                    }
                }
                // Message 0 is sent whatever the result code, so the list request always follows
                // the ad request.
                Message message0 = new Message();
                message0.what = 0;
                handler.sendMessage(message0);
                break;

            case 1:                                                                 // 列表model
                if ("ok".equals(result.getResult_code())) {
                    BrandDefaultListData data = (BrandDefaultListData) result.getData();
                    if (data != null) {
                        // listData is replaced before goods are merged, because updateFilterState
                        // and buildSortModels both read it.
                        listData = data;
                        updateFilterState();
                        buildSortModels();

                        List<GoodsClassifySecondLevelData.GoodsListBean> dataGoodsList = data.getGoods_list();
                        if (dataGoodsList != null && dataGoodsList.size() > 0) {
                            // If page is already empty when items arrive, the response is dropped:
                            // load-more is finished and no message 1 is sent, so the adapter is
                            // not updated.
                            if (TextUtils.isEmpty(page)) {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                return;
                            }
                            // Page "1" means a fresh load, so earlier pages are cleared before
                            // appending.
                            if("1".equals(page)){
                                if(goodsList!=null){
                                    goodsList.clear();
                                }
                            }
                            goodsList.addAll(dataGoodsList);
                            // Example: with page "1" the items replace the list and page becomes
                            // the server's next_page, say "2". An empty next_page later makes
                            // onLoadMore stop.
                            page = listData.getNext_page();
                        } else if("1".equals(page)){
                            if(goodsList!=null){
                                goodsList.clear();
                            }
                        } else {
                            // An empty later page still advances page to the server's next_page.
                            page = listData.getNext_page();
                        }
                    }
                }

                // Message 1 is sent for every list response except the early return above,
                // including non-ok result codes, so refresh animations still finish.
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessage(message1);
                break;
        }
    }


    @Override
    public void onRequestError(int id, Throwable error) {
        // A failed ad request still leads to the list request through message 0.
        if (id == 0) {
            Message message0 = new Message();
            message0.what = 0;
            handler.sendMessage(message0);
        }

        LoadingDialog.hide();


        // After a failed list request, the refresh or load-more animation is finished here because
        // message 1 is never sent.
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }


    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }




    /**
     * Bound to the looper of the thread that creates the fragment; responses go through it so
     * adapter and view work runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    requestListData();
                    break;
                case 1:
                    // The adapter is created on the first list response and updated in place after
                    // that, always with the same goodsList instance.
                    if (adapter == null) {
                        adapter = new BrandDefaultRecyclerAdapter(getActivity(), listData,adData,goodsList,mPosition,hasFilter);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.updateData(getActivity(), listData, adData, goodsList,mPosition,hasFilter);
                    }
                    // The listener is set again on every update.
                    adapter.setSortClickListener(BrandDefaultTestFragment.this);

                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };



    // 判断有没有过滤条件
    private void updateFilterState(){
        // Resets the flag, then checks the fields in order, and the first match sets it. A null
        // is_self_to_store also counts as a filter, since only "0" is treated as none.
        hasFilter = false;

        if (!"0".equals(listData.getIs_self_to_store())) {
            hasFilter=true;
        }else if (!TextUtils.isEmpty(listData.getPrice())){
            hasFilter=true;
        }else if(!TextUtils.isEmpty(listData.getLocation_id())){
            hasFilter=true;
        }else {
            if(listData.getAttr()!=null) {
                // attr holds "-"-separated values: "0-0-12" sets the flag because of "12", while
                // "0-0-0" or "0--0" leave it false.
                String[] split = listData.getAttr().split("-");
                for (int i = 0; i < split.length; i++) {
                    if (!"0".equals(split[i]) && !TextUtils.isEmpty(split[i])) {
                        hasFilter=true;
                        break;
                    }
                }
            }
        }

        ((ShoppingMallTestFragment) getParentFragment()).updateFilterTextColors(listData,hasFilter);
    }


    /**
     * Called by the adapter when a sort tab is tapped. Position 0 jumps to the list and opens the
     * brand popup, and positions 1 to 3 open the main activity's screen drawer.
     */
    @Override
    public void onSortSelected(int position) {
        switch (position) {
            case SORT_COMPREHENSIVE:
                // Puts item 2 at the top, then after 100 ms shows the condition bar and the brand
                // popup.
                layoutManager.scrollToPositionWithOffset(2,0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ShoppingMallTestFragment) getParentFragment()).showCondition();
                        ((ShoppingMallTestFragment) getParentFragment()).showBrandPopup(listData);
                    }
                },100);


                break;

            case SORT_SALES:
                // The drawer opens only when MainActivity is found by AppManager; otherwise the
                // tap does nothing.
                Activity mainActivity = AppManager.findActivity(MainActivity.class);
                if(mainActivity!=null) {
                    ((MainActivity) mainActivity).showScreenDrawer(listData, sortModels, position, false, true, false, false,false);
                }
                break;

            case SORT_PRICE_ASC:
                // Unlike the sales and descending cases, this one passes null instead of
                // sortModels.
                Activity mainActivity1 = AppManager.findActivity(MainActivity.class);
                if(mainActivity1!=null){
                    ((MainActivity)mainActivity1).showScreenDrawer(listData,null,position,false,true,false,false,false);
                }

                break;

            case SORT_PRICE_DESC:
                Activity mainActivity2 = AppManager.findActivity(MainActivity.class);
                if(mainActivity2!=null) {
                    ((MainActivity) mainActivity2).showScreenDrawer(listData, sortModels, position, false, true, false, false,false);
                }
                break;
        }
    }


    /**
     * Flattens every brand group's children into SortModel entries, each with its name, id,
     * pinyin, sort letter and sort token, in the server's order.
     */
    private void buildSortModels() {
        if(sortModels!=null) {
            sortModels.clear();
        }
        // Replaces the brands field with the newest list response's brand groups.
        brands = listData.getBrands_info().getAll_brand();
        if (brands != null && brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                BrandDefaultListData.BrandsInfoBean.All_brand brand = brands.get(i);
                for (int j = 0; j < brand.getChild().size(); j++) {
                    BrandDefaultListData.BrandsInfoBean.All_brand.Child child = brand.getChild().get(j);
                    String brand_name = child.getBrand_name();
                    String brand_id = child.getBrand_id();

                    SortModel sortModel = new SortModel(brand_name, brand_id, PinyinUtils.toPinyin(brand_name));
                    String sortLetter = SortLetterUtils.getSortLetter(PinyinUtils.toPinyin(brand_name));
                    sortModel.setBrand_id(brand_id);
                    sortModel.setBrand_name(brand_name);
                    sortModel.sortLetters = sortLetter;
                    sortModel.sortToken = SortLetterUtils.getSortToken(PinyinUtils.toPinyin(brand_name));
                    sortModels.add(sortModel);
                }
            }
        }
    }



    /**
     * Copies every filter field from the given data, resets paging to "1" and reruns the
     * ad-then-list chain.
     */
    public void applyListData(BrandDefaultListData data) {
        selfToStore = data.getIs_self_to_store();
        price = data.getPrice();
        locationId = data.getLocation_id();
        categoryId = data.getCatid();
        brandId = data.getBrand_id()+"";
        attr = data.getAttr();
        sort = data.getSort();
        order = data.getOrder();
        this.page = "1";
        initData();
    }



    /**
     * Keeps the filters of the last list response but swaps in the new sort, order and tab
     * position. This needs listData and adapter to exist, so it can only run after a list response
     * has been shown.
     */
    public void setSortOrder(String sort,String order,int position){
        selfToStore = listData.getIs_self_to_store();
        price = listData.getPrice();
        locationId = listData.getLocation_id();
        categoryId = listData.getCatid();
        brandId = listData.getBrand_id()+"";
        attr = listData.getAttr();
        this.sort = sort;
        this.order = order;
        this.page = "1";
        this.mPosition = position;
        initData();

        // The adapter's sort tab is updated at once, before the new list response arrives.
        adapter.setSortPosition(position);
    }



    public BrandDefaultListData getListData(){
        return listData;
    }

    public List<SortModel> getSortModels(){
        return sortModels;
    }


    /**
     * Needs initViews to have run, since layoutManager is created there.
     */
    public int getCurrentItem(){
        return layoutManager.findFirstVisibleItemPosition();
    }


}
