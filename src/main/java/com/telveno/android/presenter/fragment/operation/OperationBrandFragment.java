/*
 * Shows a brand tab: a grid of recommended brands as the list header, and an alphabetised brand
 * list with a letter side bar. Tapping a brand in either opens NewBrandClassifyDefaultActivity
 * with its brand_id. Loading starts from lazyLoad once the view exists and the tab is visible,
 * then runs as a chain. The recommend request (task 0) posts MSG_RECOMMEND_LOADED on success or
 * failure, and the handler then binds the grid and sends the all-brands request (task 1). Its
 * success builds sortModels and posts MSG_ALL_BRANDS_LOADED, which sorts the list and binds it.
 * The handler and both adapters share recommendBrands and sortModels by reference, so those lists
 * are refilled in place rather than replaced.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.PinyinUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.BrandAllData;
import com.telveno.android.data.operation.BrandRecommendData;
import com.telveno.android.hometest.SideBar;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.hometest.SortLetterUtils;
import com.telveno.android.hometest.SortModelComparator;
import com.telveno.android.model.operation.OperationBrandFragmentAllParser;
import com.telveno.android.model.operation.OperationBrandFragmentRecommendParser;
import com.telveno.android.presenter.activity.operation.NewBrandClassifyDefaultActivity;
import com.telveno.android.viewadapter.operation.BrandRecommendImageAdapter;
import com.telveno.android.viewadapter.operation.BrandSortAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperationBrandFragment extends Fragment implements RequestListener {

    /**
     * Message codes posted to handler by the request callbacks, one for each stage of the load
     * chain.
     */
    private static final int MSG_RECOMMEND_LOADED = 0;
    private static final int MSG_ALL_BRANDS_LOADED = 1;

    private TwinklingRefreshLayout refreshLayout;
    private ListView brandListView;
    private BrandSortAdapter brandIndexAdapter;
    private SideBar sideBar;
    private BrandRecommendImageAdapter brandGridAdapter;
    private MyGridView brandGridView;

    /**
     * Brand id of the last tapped list row. It is passed to BrandSortAdapter when the adapter is
     * created and set on it at each tap, and stays null until the first tap.
     */
    private String selectedBrandId;
    /**
     * Holds the last all-brands payload that came with an "ok" code. A non-ok result keeps the
     * earlier value, so buildSortModels rebuilds from old data or, on the first load, yields an
     * empty list.
     */
    private BrandAllData brandAllData;

    /**
     * lazyLoad goes ahead only when both flags are true. onViewCreated sets isPrepared and
     * setUserVisibleHint tracks visibility, so loading waits for whichever of the two comes last.
     */
    private boolean isPrepared;
    protected boolean isUserVisible;
    private View mView;

    /**
     * An empty list here means "not loaded yet" to lazyLoad. The list is filled in place, not
     * replaced, when the recommend request returns items.
     */
    private List<BrandRecommendData.BrandRecommend> recommendBrands = new ArrayList<>();
    /**
     * brandIndexAdapter holds this same list instance. buildSortModels clears and refills it and
     * the handler sorts it in place, so the field must not be reassigned.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    private SortModelComparator comparator = new SortModelComparator();

    private CustomHeaderView headerView;
    private CustomFooterView footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the widgets found in initViews
        // keep their state when the fragment's view is recreated.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_brand_fragment, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    protected void lazyLoad() {

        // Setup and the first request run only while recommendBrands or sortModels is empty. A
        // failed or empty result leaves one empty, so views, listeners and requests are set up
        // again on the next visible call.
        if (isUserVisible && isPrepared) {
            if (recommendBrands == null || recommendBrands.size() == 0 || sortModels.size() == 0) {
                initViews();
                initListener();
                initData();
            }
        }
    }

    private void initData() {
        requestRecommendBrands();
    }

    private void requestRecommendBrands() {
        // Task id 0 routes the reply to case 0 of onRequestSuccess or the taskId == 0 branch of
        // onRequestError; both of them hide the dialog shown here.
        LoadingDialog.show();
        RequestManager.getInstance().request(0, "post", "rpcgood/recommend_brands_v2", RequestParameterFactory.getInstance().signedCommonParams(), new OperationBrandFragmentRecommendParser(), this);
    }

    /**
     * 请求所有品牌
     */
    private void requestAllBrands() {
        // Sent only from the handler after the recommend stage, so the grid is bound before this
        // request goes out. onRequestError has no branch for task 1, so a failed request only
        // hides the dialog.
        LoadingDialog.show();
        RequestManager.getInstance().request(1, "post", "rpcgood/brand_list", RequestParameterFactory.getInstance().signedCommonParams(), new OperationBrandFragmentAllParser(), this);
    }

    private void initListener() {
    }

    private void initViews() {
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        brandListView = (ListView) mView.findViewById(R.id.lv_list);
        sideBar = (SideBar) mView.findViewById(R.id.sb_sidrbar);

        // A new header is inflated on every initViews call but added only while the list has none,
        // so brandGridView stays the grid of the first header that was added.
        View headerView = View.inflate(getActivity(), R.layout.item_operation_brand_fragment_head, null);

        if (brandListView.getHeaderViewsCount() == 0) {
            brandGridView = (MyGridView) headerView.findViewById(R.id.mgv_view);
            brandListView.addHeaderView(headerView);
        }

        // Over-scroll, refresh and load-more are all turned off, so the layout here only hosts the
        // list with the custom header and footer attached.
        refreshLayout.setEnableOverScroll(false);
        this.headerView = new CustomHeaderView(getActivity());
        this.footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(this.headerView);
        refreshLayout.setBottomView(this.footerView);

        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);

        // Grid positions index recommendBrands directly, because the grid adapter is built on that
        // same list.
        brandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewBrandClassifyDefaultActivity.class);
                intent.putExtra("brand_id", recommendBrands.get(position).getBrand_id());
                startActivity(intent);
            }
        });

        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are offset by 2 from sortModels indexes, the same 2 the side bar
                // listener adds when it scrolls. For example, sortModels index 0 is list position
                // 2.
                selectedBrandId = sortModels.get(position - 2).getBrand_id();
                brandIndexAdapter.setSelectedBrandId(selectedBrandId);

                // 跳转
                Intent intent = new Intent(getActivity(), NewBrandClassifyDefaultActivity.class);
                intent.putExtra("brand_id", sortModels.get(position - 2).getBrand_id());
                startActivity(intent);
            }
        });


        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                //该字母首次出现的位置
                int position = brandIndexAdapter.getPositionForSection(letter.charAt(0));
                // getPositionForSection gives -1 for a letter with no entry; the list then stays
                // where it is.
                if (position != -1) {
                    brandListView.setSelection(position + 2);
                }
            }
        });
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static OperationBrandFragment newInstance() {
        Bundle args = new Bundle();
        OperationBrandFragment fragment = new OperationBrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestStart(int taskId) {

    }

    @Override
    public void onRequestSuccess(int taskId, int resultId, Result<?> result) {
        // The dialog is hidden once on every success, before the task branch runs.
        LoadingDialog.hide();
        switch (taskId) {
            case 0: {
                // A non-ok code, or an empty or missing list, keeps the previous recommendations.
                // The message is posted either way, so the all-brands request still follows.
                if ("ok".equals(result.getResult_code())) {
                    BrandRecommendData data = (BrandRecommendData) result.getData();
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        recommendBrands.clear();
                        recommendBrands.addAll(data.getList());

                    }
                }

                Message msg = new Message();
                msg.what = MSG_RECOMMEND_LOADED;
                handler.sendMessage(msg);
                break;
            }
            case 1: {
                if ("ok".equals(result.getResult_code())) {
                    // Only an ok result replaces brandAllData, but buildSortModels runs in every
                    // case, so the list stage always completes.
                    brandAllData = (BrandAllData) result.getData();
                }
                buildSortModels();
                break;
            }
        }
    }

    @Override
    public void onRequestError(int taskId, Throwable error) {
        LoadingDialog.hide();
        if (taskId == 0) {
            // A failed recommend request is handled like an empty result, so the chain goes on.
            Message msg = new Message();
            msg.what = MSG_RECOMMEND_LOADED;
            handler.sendMessage(msg);
        }

    }

    /**
     * Built without a Looper argument, so it uses the Looper of the thread that constructs the
     * fragment. handleMessage runs on that thread after the posting callback has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECOMMEND_LOADED:
                    // The grid adapter is created once around recommendBrands; later refills of
                    // that list only need notifyDataSetChanged.
                    if (brandGridAdapter == null) {
                        brandGridAdapter = new BrandRecommendImageAdapter(getActivity(), recommendBrands);
                        brandGridView.setAdapter(brandGridAdapter);
                    } else {
                        brandGridAdapter.notifyDataSetChanged();
                    }

                    requestAllBrands();
                    break;

                case MSG_ALL_BRANDS_LOADED:

                    // Sorting is done here, in place, on the list the adapter already holds,
                    // rather than in buildSortModels.
                    Collections.sort(sortModels, comparator);

                    if (brandIndexAdapter == null) {
                        brandIndexAdapter = new BrandSortAdapter(getActivity(), sortModels, selectedBrandId);
                    }
                    // setAdapter runs every time, even when the adapter already exists, which
                    // rebinds the list to the re-sorted data.
                    brandListView.setAdapter(brandIndexAdapter);

                    break;
            }

        }
    };

    /**
     * 构建品牌排序列表
     */
    private void buildSortModels() {

        // Clearing first means a failed or empty payload leaves sortModels empty, which makes
        // lazyLoad run the whole setup again on the next visible call.
        if (sortModels != null) {
            sortModels.clear();
        }

        if (brandAllData != null && brandAllData.getList() != null && brandAllData.getList().size() > 0) {
            for (int i = 0; i < brandAllData.getList().size(); i++) {
                BrandAllData.BrandList brandList = brandAllData.getList().get(i);

                // Groups are flattened: every child of every group becomes one SortModel, so a
                // brand listed under two groups appears twice.
                for (int j = 0; j < brandList.getChild().size(); j++) {
                    BrandAllData.BrandList.Child child = brandList.getChild().get(j);
                    String name = child.getBrand_name();
                    String brandId = child.getBrand_id();
                    SortModel sortModel = new SortModel(name, brandId, PinyinUtils.toPinyin(name));
                    // 汉字转换成拼音
                    String pinyin = PinyinUtils.toPinyin(name);
                    // sortLetters and sortToken are both derived from the pinyin of the name, and
                    // the constructor also receives that pinyin.
                    String sortString = SortLetterUtils.getSortLetter(pinyin);
                    sortModel.setBrand_id(brandId);
                    sortModel.setBrand_name(name);
                    sortModel.sortLetters = sortString;
                    sortModel.sortToken = SortLetterUtils.getSortToken(PinyinUtils.toPinyin(name));
                    sortModels.add(sortModel);
                }

            }
        }

        // Posted even when sortModels is empty, so the list adapter is still bound.
        Message msg = new Message();
        msg.what = MSG_ALL_BRANDS_LOADED;
        handler.sendMessage(msg);
    }

}
