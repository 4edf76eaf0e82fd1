/*
 * Lists a flagship store's goods in a RecyclerView with pull-to-refresh, paged load-more, a sort
 * popup and entry points to the host activity's filter drawer. Filter and sort values come first
 * from the activity's Intent, then from the sort popup (onItemClick) or applyBrandData. Each of
 * these paths resets paging to the first page and calls requestGoods. The reply reaches
 * onRequestSuccess, which keeps the response as brandData, recolours the filter tabs, rebuilds the
 * brand list for the drawer and merges goods into goodsList. It then posts to handler, which binds
 * or refreshes the adapter and ends the refresh animations. nextPage is the shared paging cursor:
 * "1" replaces the list, another value appends, and empty means no more pages.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.hometest.SortLetterUtils;
import com.telveno.android.model.operation.BrandDefaultListParser;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.viewadapter.operation.SortAdapter;
import com.telveno.android.viewadapter.operation.BrandGoodsAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 旗舰店分类界面
 */
public class FlagShipClassifyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {

    private static final int TAB_COMPREHENSIVE = 0;
    private static final int TAB_SALES = 1;
    /**
     * Tab indexes passed to FlagShipActivity.openScreenDrawer to choose which drawer tab opens.
     */
    private static final int TAB_CLASSIFICATION = 2;
    private static final int TAB_SCREEN = 3;
    private View mView;
    private RelativeLayout comprehensiveLayout, classificationLayout, screenLayout;
    private TextView comprehensiveText, classificationText, screenText;
    private ImageView comprehensiveArrow, screenImage, goTopImage;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private List<GoodsClassifySecondLevelData.GoodsListBean> goodsList;
    private BrandGoodsAdapter goodsAdapter;
    /**
     * Tracks whether the go-top button is shown, so its show or hide animation starts only when
     * that state changes.
     */
    private boolean goTopVisible;
    private TranslateAnimation showAnimation, hideAnimation;
    private String[] sortOptions;
    private PopupWindow popupWindow;
    /**
     * Filter values sent with every goods request; they start from Intent extras and can be null
     * when an extra is absent.
     */
    private String isSelf, price, location, cataId, brandId, flagshipId, attr;
    private String sortName, sortOrder;
    /**
     * Paging cursor sent as the page parameter: "1" means the reply replaces goodsList, a
     * server-given value means it is appended, and empty means the last page was reached.
     */
    private String nextPage = "1";
    /**
     * Recomputed from scratch on each successful reply in updateFilterState.
     */
    private boolean filterApplied;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Request code that identifies the goods reply in onRequestSuccess.
     */
    private static final int REQUEST_GOODS_LIST = 0;
    private List<SortModel> sortModels;
    private List<BrandDefaultListData.BrandsInfoBean.All_brand> allBrands;
    /**
     * Latest successful reply; until it is set, the sort, classification and screen tabs ignore
     * clicks.
     */
    private BrandDefaultListData brandData;

    {
        goodsList = new ArrayList<>();
        // Array order matches the positions handled in onItemClick; for example, index 2 (price
        // low to high) becomes product_price ASC.
        sortOptions = new String[]{"综合", "销量优先", "价格从低到高", "价格从高到低", "新品优先", "人气优先"};
        goTopVisible = false;
        filterApplied = false;
        sortModels = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused across onCreateView calls, but the following init steps run
        // every time: views are looked up again, new header and footer views are built, and a
        // fresh first-page request is sent.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_flag_ship_classify_default, null);
        }

        initViews();

        initListener();

        initData();

        return mView;
    }

    private void initData() {
        // Needs the fragment to be attached, since it reads the filters from the host activity's
        // Intent.
        Intent intent = getActivity().getIntent();
        isSelf = intent.getStringExtra("is_self");
        price = intent.getStringExtra("price");
        location = intent.getStringExtra("location");
        cataId = intent.getStringExtra("cata_id");
        brandId = intent.getStringExtra("brand_id");
        attr = intent.getStringExtra("attr");
        sortOrder = intent.getStringExtra("order");
        sortName = intent.getStringExtra("sort_name");
        flagshipId = intent.getStringExtra("flagship_id");
        // Starting at page "1" makes the first reply replace, not append to, any earlier list.
        nextPage = "1";


        requestGoods();

    }

    private void requestGoods() {

        LoadingDialog.show();
        // Clears an earlier "all loaded" footer state before each request.
        footerView.onResetLoadMore();
        // The reply is parsed by BrandDefaultListParser and delivered to this fragment's
        // RequestListener callbacks under REQUEST_GOODS_LIST.
        RequestManager.getInstance().request(REQUEST_GOODS_LIST, "post", "rpcgood/flagship_goods_v2",
                RequestParameterFactory.getInstance().withCataBrandSortFilter(cataId, brandId, flagshipId, sortName, sortOrder, isSelf, price, attr,
                location, nextPage), new BrandDefaultListParser(), FlagShipClassifyFragment.this);
    }

    private void initListener() {
        goTopImage.setOnClickListener(this);
        comprehensiveLayout.setOnClickListener(this);
        classificationLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
    }

    private void initViews() {
        comprehensiveLayout = (RelativeLayout) mView.findViewById(R.id.rl_comprehensive);
        classificationLayout = (RelativeLayout) mView.findViewById(R.id.rl_classification);
        screenLayout = (RelativeLayout) mView.findViewById(R.id.rl_screen);
        comprehensiveText = (TextView) mView.findViewById(R.id.tv_comprehensive);
        comprehensiveArrow = (ImageView) mView.findViewById(R.id.iv_comprehensive);
        classificationText = (TextView) mView.findViewById(R.id.tv_classification);
        screenText = (TextView) mView.findViewById(R.id.tv_screen);
        screenImage = (ImageView) mView.findViewById(R.id.iv_screen);
        goTopImage = (ImageView) mView.findViewById(R.id.iv_go_top_img);
        initAnimations();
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

        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting the cursor makes the reply replace the list instead of appending to
                // it.
                nextPage = "1";
                requestGoods();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // An empty cursor means the server sent no further page, so no request is made and
                // only the end message is shown.
                if(TextUtils.isEmpty(nextPage)){
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    FlagShipClassifyFragment.this.refreshLayout.finishLoadmore();
                }else{
                    requestGoods();
                }
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibileItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The button appears once the first visible item is at index 3 or beyond;
                // scrolling from index 2 to 3 shows it, and returning to index 2 hides it.
                if (firstVisibileItemPosition > 2) {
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
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        // The dialog is hidden for every reply, whatever its result code; a result code other than
        // "ok" still reaches handler, which ends the animations over the existing list.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_GOODS_LIST:
                if ("ok".equals(result.getResult_code())) {
                    BrandDefaultListData data = (BrandDefaultListData) result.getData();
                    if (data != null) {
                        brandData = data;
                        // Both calls read brandData, so it must be assigned first.
                        updateFilterState();
                        buildBrandSortModels();
                        List<GoodsClassifySecondLevelData.GoodsListBean> dataList = data.getGoods_list();
                        if (dataList != null && dataList.size() > 0) {
                            // If the cursor is already empty, this page is dropped and load-more
                            // ends; the break also skips the handler message below.
                            if (TextUtils.isEmpty(nextPage)) {
                                refreshLayout.finishLoadmore();
                                break;
                            } else {
                                // Example: with the cursor at "1", the list is cleared and page
                                // one added, and the cursor becomes the server's next_page, say
                                // "2". The next load-more then sends "2" and appends.
                                if ("1".equals(nextPage)) {
                                    if (goodsList != null) {
                                        goodsList.clear();
                                    }
                                }
                                goodsList.addAll(dataList);
                                nextPage = data.getNext_page();
                            }
                        } else {
                            // An empty first page clears the displayed list; an empty load-more
                            // page keeps it and only advances the cursor.
                            if ("1".equals(nextPage) && goodsList != null) {
                                goodsList.clear();
                            }
                            nextPage = data.getNext_page();
                        }
                    }
                }
                // The adapter update and the end of the refresh animations run through handler,
                // not inline here.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // On failure, the list and cursor stay unchanged, so the next refresh or load-more asks
        // for the same page again.
        LoadingDialog.hide();
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }


    private void updateFilterState() {
        // Any one of the following sets the flag: is_self_to_store not "0" (including null), a
        // non-empty price or location, or a non-empty attr segment other than "0". For example,
        // attr "0-0-3" sets it and "0-0-0" does not.
        filterApplied = false;
        if (!"0".equals(brandData.getIs_self_to_store())) {
            filterApplied = true;
        }
        if (!TextUtils.isEmpty(brandData.getPrice())) {
            filterApplied = true;
        }
        if (!TextUtils.isEmpty(brandData.getLocation_id())) {
            filterApplied = true;
        }
        if (brandData.getAttr() != null) {
            String[] attrArray = brandData.getAttr().split("-");
            for (int i = 0; i < attrArray.length; i++) {
                if (!"0".equals(attrArray[i]) && !TextUtils.isEmpty(attrArray[i])) {
                    filterApplied = true;
                    break;
                }
            }
        }

        // The screen tab is grey with the first icon only when there is no category, brand_id is 0
        // and no filter is set; otherwise it is dark with the second icon.
        if (TextUtils.isEmpty(brandData.getCatid()) && brandData.getBrand_id() == 0 && !filterApplied) {
            if (TextUtils.isEmpty(brandData.getCatid()) && brandData.getBrand_id() == 0 && !filterApplied) {
                screenText.setTextColor(Color.parseColor("#999999"));
                screenImage.setImageResource(R.mipmap.brand_default_screen_one);
            }
        } else {
            screenText.setTextColor(Color.parseColor("#333333"));
            screenImage.setImageResource(R.mipmap.brand_default_screen_two);
        }

        // The classification tab is dark only while a category id is present.
        if (!TextUtils.isEmpty(brandData.getCatid())) {
            classificationText.setTextColor(Color.parseColor("#333333"));
        } else {
            classificationText.setTextColor(Color.parseColor("#999999"));

        }

    }

    /**
     * Flattens every brand group's children into SortModel entries carrying the pinyin of the
     * brand name, its sort letter and its sort token; the drawer receives this list.
     */
    private void buildBrandSortModels() {
        if (sortModels != null) {
            sortModels.clear();
        }
        BrandDefaultListData.BrandsInfoBean.All_brand all_brand = null;
        BrandDefaultListData.BrandsInfoBean.All_brand.Child child = null;

        // Needs getBrands_info() to be non-null, and the loop below needs each group's child list
        // to be non-null.
        allBrands = brandData.getBrands_info().getAll_brand();
        if (allBrands != null && allBrands.size() > 0) {

            for (int j = 0; j < allBrands.size(); j++) {
                all_brand = allBrands.get(j);
                for (int i = 0; i < all_brand.getChild().size(); i++) {
                    child = all_brand.getChild().get(i);
                    String name = child.getBrand_name();
                    String brandId = child.getBrand_id();
                    SortModel sortModel = new SortModel(name, brandId, PinyinUtils.toPinyin(name));
                    String sortLetter = SortLetterUtils.getSortLetters(PinyinUtils.toPinyin(name));
                    sortModel.setBrand_id(brandId);
                    sortModel.setBrand_name(name);
                    sortModel.sortLetters = sortLetter;
                    sortModel.sortToken = SortLetterUtils.getSortToken(PinyinUtils.toPinyin(name));
                    sortModels.add(sortModel);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comprehensive:
                // Opens the sort popup only after a first successful reply has set brandData.
                if (brandData != null && sortModels != null) {
                    showSortPopup(brandData);
                }
                break;
            // Classification and screen open the same drawer and differ only in the starting tab
            // index.
            case R.id.rl_classification:
                if (brandData != null && sortModels != null) {
                    ((FlagShipActivity) getActivity()).openScreenDrawer(brandData, sortModels, TAB_CLASSIFICATION, false, false, false, false, false);
                }
                break;
            case R.id.rl_screen:
                if (brandData != null && sortModels != null) {
                    ((FlagShipActivity) getActivity()).openScreenDrawer(brandData, sortModels, TAB_SCREEN, false, false, false, false, false);
                }
                break;
            case R.id.iv_go_top_img:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            // rl_layout is the dimmed background of the sort popup; showSortPopup creates
            // popupWindow and registers this listener, so a tap there closes it.
            case R.id.rl_layout:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 显示排序
     */
    public void showSortPopup(BrandDefaultListData brandData) {
        // The popup and its adapter are rebuilt each time the sort tab is tapped.
        View popupWindowView = View.inflate(getActivity(), R.layout.layout_popupwindow, null);
        RelativeLayout layout = (RelativeLayout) popupWindowView.findViewById(R.id.rl_layout);
        MyListView listView = (MyListView) popupWindowView.findViewById(R.id.mlv_list);

        // An alpha of 150 out of 255 makes the backdrop partly see-through.
        layout.getBackground().setAlpha(150);
        SortAdapter adapter = new SortAdapter(getActivity(), sortOptions, brandData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        layout.setOnClickListener(this);

        // Sized to match its parent and focusable, it is anchored under the sort tab so the dimmed
        // layer covers the content below.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(comprehensiveLayout);
    }

    private void initAnimations() {
        // The show animation slides the button up by size110 into place and the hide animation
        // slides it back down; fillAfter keeps each animation's end position.
        showAnimation = new TranslateAnimation(0, 0, DimenUtils.getDimensionPixel(R.dimen.size110), 0);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        hideAnimation = new TranslateAnimation(0, 0, 0, DimenUtils.getDimensionPixel(R.dimen.size110));
        hideAnimation.setDuration(500);
        hideAnimation.setFillAfter(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside 0–5 leaves both values empty, and the request is then sent with empty
        // sort fields.
        String sortName = "";
        String sortOrder = "";
        popupWindow.dismiss();
        switch (position) {
            case 0:
                sortName = "add_time";
                sortOrder = "DESC";
                comprehensiveText.setText("综合");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 1:
                sortName = "salesnum";
                sortOrder = "DESC";
                comprehensiveText.setText("销量");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 2:
                sortName = "product_price";
                sortOrder = "ASC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_asc);
                break;
            case 3:
                sortName = "product_price";
                sortOrder = "DESC";
                comprehensiveText.setText("价格");
                comprehensiveArrow.setImageResource(R.mipmap.order_desc);
                break;
            case 4:
                sortName = "inputtime";
                sortOrder = "DESC";
                comprehensiveText.setText("新品");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
            case 5:
                sortName = "super_number";
                sortOrder = "DESC";
                comprehensiveText.setText("人气");
                comprehensiveArrow.setImageResource(R.mipmap.comprehensive_down);
                break;
        }

        // The new sort is stored and paging restarts, while the other filters are kept.
        setSortAndReload(sortName, sortOrder);


    }

    /**
     * Overwrites the sort fields read from the Intent; the cursor reset makes the reply replace
     * the list.
     */
    private void setSortAndReload(String sortName, String sortOrder) {
        this.sortName = sortName;
        this.sortOrder = sortOrder;
        nextPage = "1";
        requestGoods();

    }


    /**
     * Public entry for filter results from the drawer. It replaces every filter except flagshipId
     * and restarts from page one. The int brand_id becomes text, so 0 is sent as "0".
     */
    public void applyBrandData(BrandDefaultListData data) {
        isSelf = data.getIs_self_to_store();
        price = data.getPrice();
        location = data.getLocation_id();
        cataId = data.getCatid();
        brandId = data.getBrand_id() + "";
        attr = data.getAttr();
        sortName = data.getSort();
        sortOrder = data.getOrder();
        nextPage = "1";
        requestGoods();
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The adapter is created on the first reply and holds goodsList itself. Later replies
            // only notify it, which works because goodsList is only cleared and refilled in place,
            // never reassigned.
            if (goodsAdapter == null) {
                goodsAdapter = new BrandGoodsAdapter(FifthAveApplication.getContext(), goodsList);
                mRecyclerView.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
            // Both finish calls run because the reply may come from either a pull-to-refresh or a
            // load-more.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();


        }
    };
}
