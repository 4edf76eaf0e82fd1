/*
 * Runs a drawer screen of product filters. The caller builds it with newInstance, which packs a
 * BrandDefaultListData, a brand list and four opening-source flags into the arguments, and
 * onCreateView unpacks them, builds the list views and loads the data. initData copies the option
 * lists out of the data object, marks the options that match its current values and hands
 * everything to a FilterAdapter. Taps come back through the adapter callbacks, which toggle
 * single-choice selections and write the chosen value straight into that same data object. Reset
 * clears those choices, and commit joins the attribute choices into one string and passes the data
 * object to the ScreenCallback given by setListener.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.viewadapter.operation.FilterAdapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ScreenFragment extends Fragment implements View.OnClickListener, FilterAdapter.FilterClickListener {


    private static final String KEY_ALL_BRAND_INFO = "all_brand_info";
    private View mView;
    private RecyclerView mRecyclerView;
    /**
     * Shared state: every selection and reset writes into this object, and commit and both
     * more-taps hand this same instance to the callback.
     */
    private BrandDefaultListData screenData;
    private List<SortModel> allBrandList;
    private LinearLayoutManager layoutManager;
    private FilterAdapter adapter;
    /**
     * Lists taken by reference from screenData in initData, so checking an option here also
     * changes it inside the data object.
     */
    private List<GoodsClassifySecondLevelData.ExpressInfoBean> expressList;
    private List<GoodsClassifySecondLevelData.BetweenBean> betweenList;
    private List<GoodsClassifySecondLevelData.LocationListBean> locationList;
    private List<GoodsClassifySecondLevelData.AllCateBean> categoryList;
    private List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> recommendBrandList;
    private List<GoodsClassifySecondLevelData.FilterBean> filterList;
    /**
     * Parallel arrays with one slot per custom filter group, holding the shown label and the
     * chosen attr value id; onAttrSelected writes both at the group position.
     */
    private String[] attrNames;
    private String[] attrValues;
    /**
     * Type codes the adapter passes to onFilterSelected; only store, price, location and brand
     * have a case there, so any other code falls to default and changes nothing.
     */
    private static final int TYPE_STORE = 0;
    private static final int TYPE_PRICE = 1;
    private static final int TYPE_LOCATION = 2;
    private static final int TYPE_CATEGORY = 3;
    private static final int TYPE_BRAND = 4;
    private static final int TYPE_OTHER = 5;
    private static final String KEY_ALL_INFO = "all_info";
    private TextView resetView;
    private TextView commitView;
    private ScreenCallback listener;
    /**
     * Which screen opened the filter; these pick how reset restores the category and are passed on
     * unchanged to the callback.
     */
    private boolean isOpenFromShopMall;
    private boolean isOpenFromClassify;
    private boolean isOpenFromBrand;
    private static final String KEY_IS_OPEN_FROM_SHOP_MALL = "is_open_from_shop_mall";
    private static final String KEY_IS_OPEN_FROM_CLASSIFY = "is_open_from_classify";
    private static final String KEY_IS_OPEN_FROM_BRAND = "is_open_from_brand";
    private static final String KEY_IS_OPEN_FROM_OVERSEA = "is_open_from_oversea";
    private boolean isOpenFromOversea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so a recreated view hierarchy reuses it, while
        // the steps below still rerun and build a new adapter each time.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.drawer_right_fragment_screen, null);
        }
        Bundle arguments = getArguments();
        // Without arguments all data fields stay null and initData does nothing, so the list stays
        // empty.
        if (arguments != null) {
            screenData = (BrandDefaultListData) arguments.getSerializable(KEY_ALL_INFO);
            allBrandList = (List<SortModel>) arguments.getSerializable(KEY_ALL_BRAND_INFO);
            isOpenFromShopMall = arguments.getBoolean(KEY_IS_OPEN_FROM_SHOP_MALL);
            isOpenFromClassify = arguments.getBoolean(KEY_IS_OPEN_FROM_CLASSIFY);
            isOpenFromBrand = arguments.getBoolean(KEY_IS_OPEN_FROM_BRAND);
            isOpenFromOversea = arguments.getBoolean(KEY_IS_OPEN_FROM_OVERSEA);
        }
        // Order matters: initViews creates the adapter and both buttons, which initListener and
        // initData then use.
        initViews();
        initListener();
        initData();
        return mView;
    }

    private void initData() {
        if (screenData != null) {
            expressList = screenData.getExpress_info();
            betweenList = screenData.getBetween();
            locationList = screenData.getLocation_list();
            categoryList = screenData.getAll_cate();
            if (screenData.getBrands_info() != null) {
                recommendBrandList = screenData.getBrands_info().getRecomment_brand();
            }
            filterList = screenData.getFilter();
            // The server sends one group value per '-' piece; padding keeps both arrays at least
            // as long as filterList. With three groups and an attr of "12", values become
            // ["12","",""] and names get "全部" in the two added slots.
            attrNames = padToFilterCount(screenData.getAttr_name().split("-"), "全部");
            attrValues = padToFilterCount(screenData.getAttr().split("-"), "");
            applyCheckedState();
        }
    }

    /**
     * Returns the input array itself when there is no filter list or it is already long enough;
     * otherwise returns a copy grown to the filter count, with only the added slots set to fill.
     * Longer input is kept unchanged.
     */
    private String[] padToFilterCount(String[] parts, String fill) {
        if (filterList == null || parts.length >= filterList.size()) {
            return parts;
        }
        String[] padded = Arrays.copyOf(parts, filterList.size());
        Arrays.fill(padded, parts.length, padded.length, fill);
        return padded;
    }

    private void initListener() {
        resetView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        resetView = (TextView) mView.findViewById(R.id.tv_reset);
        commitView = (TextView) mView.findViewById(R.id.tv_commit);
        // layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // adapter
        adapter = new FilterAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setFilterClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 重置
            case R.id.tv_reset:
                resetFilters();
                break;
            // 确定
            case R.id.tv_commit:
                commitFilters();
                break;
        }
    }

    /**
     * Puts every input into the arguments so onCreateView can read them back; the brand list is
     * cast to Serializable, so the caller must pass a list type that implements it.
     */
    public static ScreenFragment newInstance(BrandDefaultListData screenData, List<SortModel> allBrandList,
                                             boolean isOpenFromShopMall, boolean isOpenFromClassify, boolean isOpenFromBrand, boolean isOpenFromOversea){
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ALL_INFO, screenData);
        bundle.putSerializable(KEY_ALL_BRAND_INFO, (Serializable) allBrandList);
        bundle.putBoolean(KEY_IS_OPEN_FROM_SHOP_MALL, isOpenFromShopMall);
        bundle.putBoolean(KEY_IS_OPEN_FROM_CLASSIFY, isOpenFromClassify);
        bundle.putBoolean(KEY_IS_OPEN_FROM_BRAND, isOpenFromBrand);
        bundle.putBoolean(KEY_IS_OPEN_FROM_OVERSEA, isOpenFromOversea);
        ScreenFragment screenFragment = new ScreenFragment();
        screenFragment.setArguments(bundle);
        return screenFragment;
    }

    /***
     * 更新选中状态
     */
    private void applyCheckedState() {
        // 配送方式
        if (expressList != null && expressList.size() > 0) {
            // Checks each delivery option whose id equals the data's current value; this pass and
            // the price and location passes only set matches and leave other options as they were.
            for (int i = 0; i < expressList.size(); i++) {
                if (screenData.getIs_self_to_store().equals(expressList.get(i).getId())) {
                    expressList.get(i).setIsChecked(true);
                }
            }
        }
        // 价格区间
        if (betweenList != null && betweenList.size() > 0) {
            for (int i = 0; i < betweenList.size(); i++) {
                if (screenData.getPrice().equals(betweenList.get(i).getValue())) {
                    betweenList.get(i).setIsChecked(true);
                }
            }
        }
        // 货源地
        if (locationList != null && locationList.size() > 0) {
            for (int i = 0; i < locationList.size(); i++) {
                if (screenData.getLocation_id().equals(locationList.get(i).getId() + "")) {
                    locationList.get(i).setChecked(true);
                }
            }
        }
        // 品牌
        if (recommendBrandList != null && recommendBrandList.size() > 0) {
            for (int i = 0; i < recommendBrandList.size(); i++) {
                // Brand is the only pass that also unchecks non-matches; each option id is a
                // string parsed to int, so a non-numeric id throws NumberFormatException here.
                if (screenData.getBrand_id() == Integer.parseInt(recommendBrandList.get(i).getBrand_id())) {
                    recommendBrandList.get(i).setChecked(true);
                }else {
                    recommendBrandList.get(i).setChecked(false);
                }
            }
        }
        // 自定义筛选
        if (attrValues != null && attrValues.length > 0) {
            if (filterList != null && filterList.size() > 0) {
                // Walks attrValues by index and, in the filter group at the same index, checks the
                // option whose id equals the stored value; an empty padded value checks only an
                // option whose id is also empty.
                for (int i = 0; i < attrValues.length; i++) {
                    String attrValue = attrValues[i];
                    List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attr_list = filterList.get(i).getAttr_list();
                    if (attr_list != null && attr_list.size() > 0) {
                        for (int j = 0; j < attr_list.size(); j++) {
                            if (attrValue.equals(attr_list.get(j).getAttr_value_id())) {
                                attr_list.get(j).setIsChecked(true);
                            }
                        }
                    }
                }
            }
        }
        // The adapter gets the lists only after the checks are set, so its first draw already
        // shows the restored selections.
        adapter.setBrandData(screenData);
        adapter.setExpressInfoList(expressList);
        adapter.setBetweenList(betweenList);
        adapter.setLocationList(locationList);
        adapter.setCateList(categoryList);
        adapter.setBrandList(recommendBrandList);
        adapter.setFilterList(filterList);
        adapter.setFilterValues(attrNames);
    }

    @Override
    public void onFilterSelected(int position, int type) {
        switch (type) {
            case TYPE_STORE:
                // 配送方式
                for (int i = 0; i < expressList.size(); i++) {
                    if (position == i) {
                        expressList.get(i).setIsChecked(!expressList.get(i).isChecked());
                        if (expressList.get(i).isChecked()) {
                            screenData.setIs_self_to_store_name(expressList.get(i).getName());
                            screenData.setIs_self_to_store(expressList.get(i).getId());
                        } else {
                            screenData.setIs_self_to_store_name("");
                            screenData.setIs_self_to_store("");
                        }
                    } else {
                        expressList.get(i).setIsChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case TYPE_PRICE:
                // 价格区间
                for (int i = 0; i < betweenList.size(); i++) {
                    if (position == i) {
                        betweenList.get(i).setIsChecked(!betweenList.get(i).isChecked());
                        if (betweenList.get(i).isChecked()) {
                            screenData.setPrice(betweenList.get(i).getValue());
                        } else {
                            screenData.setPrice("");
                        }
                    } else {
                        betweenList.get(i).setIsChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case TYPE_LOCATION:
                // 货源地
                for (int i = 0; i < locationList.size(); i++) {
                    if (position == i) {
                        locationList.get(i).setChecked(!locationList.get(i).isChecked());
                        if (locationList.get(i).isChecked()) {
                            screenData.setLocation_name(locationList.get(i).getAddress());
                            screenData.setLocation_id(locationList.get(i).getId() + "");
                        } else {
                            screenData.setLocation_name("");
                            screenData.setLocation_id("");
                        }
                    } else {
                        locationList.get(i).setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case TYPE_BRAND:
                // 品牌
                if (position != 8) {
                    for (int i = 0; i < recommendBrandList.size(); i++) {
                        if (position == i) {
                            recommendBrandList.get(i).setChecked(!recommendBrandList.get(i).isChecked());
                            if (recommendBrandList.get(i).isChecked()) {
                                screenData.setBrand_name(recommendBrandList.get(i).getBrand_name());
                                screenData.setBrand_id(Integer.parseInt(recommendBrandList.get(i).getBrand_id()));
                            } else {
                                screenData.setBrand_name("");
                                screenData.setBrand_id(0);
                            }
                        } else {
                            recommendBrandList.get(i).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttrSelected(int topPos, int sonPos) {
        // Same single-choice toggle inside one custom group: topPos picks the group and sonPos the
        // option, and that group's slot in both arrays takes the option's label and id.
        List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attr_list = filterList.get(topPos).getAttr_list();
        for (int i = 0; i < attr_list.size(); i++) {
            if (sonPos == i) {
                attr_list.get(i).setIsChecked(!attr_list.get(i).isChecked());
                if (attr_list.get(i).isChecked()) {
                    attrNames[topPos] = attr_list.get(i).getAttr_value();
                    attrValues[topPos] = attr_list.get(i).getAttr_value_id();
                } else {
                    // Unchecking stores an empty value, which buildAttrString sends as "0".
                    attrNames[topPos] = "全部";
                    attrValues[topPos] = "";
                }
            } else {
                attr_list.get(i).setIsChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /***
     * 重置按钮
     */
    private void resetFilters() {
        // 配送方式
        if (expressList != null && expressList.size() > 0) {
            // Each section is cleared only when its list has items; a missing or empty list leaves
            // the matching data fields as they were.
            for (int i = 0; i < expressList.size(); i++) {
                expressList.get(i).setIsChecked(false);
            }
            screenData.setIs_self_to_store_name("");
            screenData.setIs_self_to_store("");
        }
        // 价格区间
        if (betweenList != null && betweenList.size() > 0) {
            for (int i = 0; i < betweenList.size(); i++) {
                betweenList.get(i).setIsChecked(false);
            }
            screenData.setPrice("");
        }
        // 货源地
        if (locationList != null && locationList.size() > 0) {
            for (int i = 0; i < locationList.size(); i++) {
                locationList.get(i).setChecked(false);
            }
            screenData.setLocation_name("");
            screenData.setLocation_id("");
        }
        // 品牌
        if (recommendBrandList != null && recommendBrandList.size() > 0) {
            for (int i = 0; i < recommendBrandList.size(); i++) {
                recommendBrandList.get(i).setChecked(false);
            }
            screenData.setBrand_name("");
            screenData.setBrand_id(0);
        }
        // 类别
        if (categoryList != null && categoryList.size() > 0) {
            // Category is restored rather than just cleared: from the shop mall it goes back to
            // the first category's parent id and name; from brand, classify or oversea it reads
            // the original_cata_id and original_cata_name preferences, empty when unset; otherwise
            // both are emptied. The flags are tested in that order, so shop mall wins when several
            // are set.
            if (isOpenFromShopMall) {
                screenData.setCatid(categoryList.get(0).getPid() + "");
                screenData.setCata_name(categoryList.get(0).getPname());
            } else if (isOpenFromBrand) {
                screenData.setCatid(PrefUtil.getString(getActivity(),
                        "original_cata_id",""));
                screenData.setCata_name(PrefUtil.getString(getActivity(),
                        "original_cata_name",""));
            } else if (isOpenFromClassify){
                screenData.setCatid(PrefUtil.getString(getActivity(),
                        "original_cata_id",""));
                screenData.setCata_name(PrefUtil.getString(getActivity(),
                        "original_cata_name",""));
            } else if(isOpenFromOversea){
                screenData.setCatid(PrefUtil.getString(getActivity(),
                        "original_cata_id",""));
                screenData.setCata_name(PrefUtil.getString(getActivity(),
                        "original_cata_name",""));
            }
            else {
                screenData.setCatid("");
                screenData.setCata_name("");
            }
        }
        // 自定义筛选
        if (filterList != null && filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attr_list = filterList.get(i).getAttr_list();
                if (attr_list != null && attr_list.size() > 0) {
                    for (int j = 0; j < attr_list.size(); j++) {
                        attr_list.get(j).setIsChecked(false);
                    }
                }
            }
            // Labels and values are reset only when filterList has groups; the arrays keep their
            // length, so commit still sends one slot per group.
            if (attrNames != null && attrNames.length > 0) {
                for (int i = 0; i < attrNames.length; i++) {
                    attrNames[i] = "全部";
                }
            }
            if (attrValues != null && attrValues.length > 0) {
                for (int i = 0; i < attrValues.length; i++) {
                    // Reset stores "0" directly, which buildAttrString passes through unchanged,
                    // so an empty value and a reset value commit the same way.
                    attrValues[i] = "0";
                }
            }
        }
        // One refresh after all sections so the list redraws the cleared state; nothing reaches
        // the callback until commit.
        adapter.notifyDataSetChanged();
    }

    /***
     * 确定按钮
     */
    private void commitFilters() {
        // 更新自定义筛选
        String attrValue = buildAttrString();
        // Only the attr string is rebuilt here; the other filter fields were already written into
        // screenData as each option was tapped.
        screenData.setAttr(attrValue);
        // 如果是商城界面进入的话
        if (isOpenFromShopMall) {

        }
        // Sends the edited data object itself, not a copy; a listener that was never set makes
        // this throw NullPointerException.
        listener.onCommit(screenData);
    }

    /**
     * Joins the attr values with "-", an empty one as "0" so each keeps its group's position, and
     * drops the trailing separator; ["12","","7"] becomes "12-0-7".
     */
    private String buildAttrString() {
        StringBuilder values = new StringBuilder();
        String attrValue = "";
        // With an empty array the loop is skipped and an empty string is returned.
        if (attrValues.length > 0 && attrValues != null) {
            for (int i = 0; i < attrValues.length; i++) {
                values.append((TextUtils.isEmpty(attrValues[i]) ? "0" : attrValues[i]) + "-");
            }
            attrValue = values.toString();
            if (!TextUtils.isEmpty(attrValue)) {
                // Cuts at the last '-', which is the separator after the final value, so "12-0-7-"
                // becomes "12-0-7".
                int index = attrValue.lastIndexOf("-");
                attrValue = attrValue.substring(0, index);
            }
        }
        return attrValue;
    }

    public void setListener(ScreenCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBrandMoreClick() {
        // Both more-taps forward the current data, the full brand list and the four source flags
        // with showTitle true; they differ only in calling onSearch here and onPreview below.
        listener.onSearch(screenData, allBrandList, true, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand, isOpenFromOversea);
    }

    @Override
    public void onCateMoreClick() {
        listener.onPreview(screenData, allBrandList, true, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand, isOpenFromOversea);
    }

    /**
     * Implemented by the host and set through setListener; onCommit gets the edited data, while
     * onSearch and onPreview get the data along with the brand list and source flags the fragment
     * was created with.
     */
    public interface ScreenCallback {
        /***
         * 更新筛选数据
         */
        void onCommit(BrandDefaultListData screenData);

        void onSearch(BrandDefaultListData screenData, List<SortModel> allBrandList, boolean showTitle,
                      boolean isOpenFromShopMall, boolean isOpenFromClassify, boolean isOpenFromBrand,
                      boolean isOpenFromOversea);

        void onPreview(BrandDefaultListData screenData, List<SortModel> allBrandList, boolean showTitle,
                       boolean isOpenFromShopMall, boolean isOpenFromClassify, boolean isOpenFromBrand,
                       boolean isOpenFromOversea);
    }

}
