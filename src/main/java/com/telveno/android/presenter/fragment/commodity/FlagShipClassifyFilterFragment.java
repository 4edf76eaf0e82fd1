/*
 * Shows a filter screen for a brand's category page: a price grid, a ship-from location grid and
 * one expandable grid per attribute group. The screen reads its data and any earlier choices from
 * the hosting activity's intent, and it writes choices back into that same intent. onCreateView
 * restores the saved attribute map, bindViews wires the views, and initData builds each section.
 * Commit turns the map into an "attr" string, stores the map for the next visit and swaps in
 * FlagShipClassifyDefaultFragment. Reset rebuilds every attribute group with "全部" selected.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.BrandDetailFilterData;
import com.telveno.android.data.commodity.BrandDetailLocationBean;
import com.telveno.android.data.commodity.BrandDetailPriceBetween;
import com.telveno.android.viewadapter.commodity.BrandFilterAdapter;
import com.telveno.android.viewadapter.commodity.BrandLocationAdapter;
import com.telveno.android.viewadapter.commodity.PriceFilterAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌分类页面的筛选页面
 */
public class FlagShipClassifyFilterFragment extends Fragment implements View.OnClickListener {

    /**
     * The activity's intent is the only channel to the other fragments. Price and location taps
     * and commit all write extras on it, and the next fragment reads them back from there.
     */
    private Intent intent;
    private LinearLayout priceLayout, sendPlaceLayout, filterContainer;

    private CustomGridView priceGridView, locationGridView;
    /**
     * These lists come from intent extras in initData. Check and selection flags live on the beans
     * themselves, and the grid adapters draw from those flags.
     */
    private ArrayList<BrandDetailPriceBetween> priceBetweens;
    private ArrayList<BrandDetailLocationBean> locations;
    private ArrayList<BrandDetailFilterData> filters;

    /**
     * This field is reassigned for each group inside the loops, so afterwards it holds only the
     * last group. Each group's listeners capture their own list parameter instead.
     */
    private ArrayList<BrandDetailFilterData.AttrListBean> attrList;

    private PriceFilterAdapter priceAdapter;
    private BrandLocationAdapter locationAdapter;
    private Bundle extras;
    /**
     * This list holds every attribute grid adapter built so far. An attribute tap notifies all of
     * them, and resetAttrs empties the list before rebuilding.
     */
    private List<BrandFilterAdapter> attrAdapters = new ArrayList<>();
    //筛选属性的键值对
    private Map<String, String> selectedAttrs = new LinkedHashMap<>();
    /**
     * The key string is the same as FlagShipClassifyLevelFragment's constant, so both fragments
     * hand the attribute map over through one extra.
     */
    public static final String SELECTED_ATTR_KEY = "seleterattr";

    //初始化默认都是全部
    private String price = "全部";
    private String location = "全部";
    private BrandDetailPriceBetween selectedPrice;
    private BrandDetailLocationBean selectedLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ClassifuFilterFragment", "onCreateViewonCreateView");
        View view = View.inflate(getActivity(), R.layout.commodity_fragment_brand_classify_filter, null);
        //获取intent
        intent = getActivity().getIntent();

        //获取传递的Bundle
        extras = intent.getExtras();

        //获取传递的筛选条件Map
        if ((Map<String, String>) intent.getSerializableExtra(SELECTED_ATTR_KEY) != null) {

            Logger.logDebug("attrs", selectedAttrs.size() + "");

            // The earlier map is merged in before any view is built, so createFilterView can
            // restore those choices. The LinkedHashMap keeps the incoming key order, and that
            // order fixes the order of the "attr" string.
            selectedAttrs.putAll((Map<String, String>) intent.getSerializableExtra(SELECTED_ATTR_KEY));

            Logger.logDebug("attrs", ((Map<String, String>) intent.getSerializableExtra(SELECTED_ATTR_KEY)).size() + "");

            Logger.logError("attrs", selectedAttrs.size() + "----------filter");

        }

        // bindViews has to run first, because initData's setup methods use the grid and container
        // fields it assigns.
        bindViews(view);
        initData();
        return view;
    }


    private void bindViews(View view) {
        //重置和提交按钮
        TextView resetTv = (TextView) view.findViewById(R.id.tv_reset_filter_brand);
        TextView commitTv = (TextView) view.findViewById(R.id.tv_commit_filter_brand);
        resetTv.setOnClickListener(this);
        commitTv.setOnClickListener(this);

        //价格和地区布局
        priceLayout = (LinearLayout) view.findViewById(R.id.ll_price_filter_brand);
        sendPlaceLayout = (LinearLayout) view.findViewById(R.id.ll_send_place_filter_brand);
        filterContainer = (LinearLayout) view.findViewById(R.id.ll_brand_filter_brand);

        //价格和地区的gridView
        priceGridView = (CustomGridView) view.findViewById(R.id.gridview_price_filter_brand);
        locationGridView = (CustomGridView) view.findViewById(R.id.gridview_send_place_filter_brand);

        // Only one price can be selected. The tapped value goes straight into the intent's "price"
        // extra, which is what commit and the next visit read.
        priceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < priceBetweens.size(); i++) {
                    priceBetweens.get(i).setIsChecked(false);
                }
                priceBetweens.get(position).setIsChecked(true);
                price = priceBetweens.get(position).getValue();
                getActivity().getIntent().putExtra("price", price);
                priceAdapter.notifyDataSetChanged();
            }
        });
        // A tap replaces the "location" extra with a String address, overwriting the list that may
        // have been stored under that key. initData handles both forms.
        locationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < locations.size(); i++) {
                    locations.get(i).setIsChecked(false);
                }
                locations.get(position).setIsChecked(true);
                location = locations.get(position).getAddress();
                getActivity().getIntent().putExtra("location", location);
                locationAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {

        //设置价格区间
        priceBetweens = (ArrayList<BrandDetailPriceBetween>) intent.getSerializableExtra("between");
        if (priceBetweens != null) {

            for (int i = 0; i < priceBetweens.size(); i++) {
                Log.e("ClassifyfilterFragment", "-------价格区间--------" + priceBetweens.get(i).getValue());

            }
            setupPriceFilter();
        }

        //设置发货地
        Serializable locationExtra = intent.getSerializableExtra("location");
        // On first open "location" carries the list, which is copied to "locationList". After a
        // tap it carries the chosen address, which becomes the preselection, and the list is still
        // read from "locationList".
        if (locationExtra instanceof ArrayList) {
            intent.putExtra("locationList", locationExtra);
        } else if (locationExtra instanceof String) {
            location = (String) locationExtra;
        }
        locations = (ArrayList<BrandDetailLocationBean>) intent.getSerializableExtra("locationList");
        if (locations != null) {
            setupLocationFilter();
        }

        //筛选列表数据的设置
        filters = (ArrayList<BrandDetailFilterData>) intent.getExtras().getSerializable("filter");
        if (filters != null) {
            Logger.logError("brandDetailFilterDataArrayList", "-----" + filters.size());
            Logger.logError("filter", "初始化");
            addFilterViews();
        }
    }


    //初始化的时候使用，因为有加载选中的东西
    private void addFilterViews() {
        // An empty group list adds no views.
        if (filters.size() != 0) {
            Logger.logError("filter", "初始化");
            for (int i = 0; i < filters.size(); i++) {
                attrList = (ArrayList<BrandDetailFilterData.AttrListBean>) filters.get(i).getAttr_list();

                View attrView = createFilterView(filters, attrList, i);
                filterContainer.addView(attrView);

                Log.e("ClassifyFilterFragment", "---getAttr_id----" + filters.get(i).getAttr_id());
                Log.e("ClassifyFilterFragment", "---getAttr_name----" + filters.get(i).getAttr_name());
                for (int j = 0; j < attrList.size(); j++) {
                    Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrList.get(j).getAttr_value_id());
                    Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrList.get(j).getAttr_value());
                }
            }
        }
    }

    /**
     * Builds one attribute group and preselects its values from selectedAttrs, keyed by the group
     * name. It adds a group key if none exists and registers the group's adapter in attrAdapters.
     */
    private View createFilterView(final ArrayList<BrandDetailFilterData> filterData, final ArrayList<BrandDetailFilterData.AttrListBean> attr_list, final int position) {
        View view = View.inflate(getActivity(), R.layout.commodity_activity_other_filter_view, null);
        final CustomGridView gridView = (CustomGridView) view.findViewById(R.id.gridview_other_filter);
        final ImageView expandIcon = (ImageView) view.findViewById(R.id.expand_right_filter);
        LinearLayout expandParent = (LinearLayout) view.findViewById(R.id.ll_classify_filter);
        TextView levelName = (TextView) view.findViewById(R.id.tv_level_name);
        levelName.setText(filterData.get(position).getAttr_name());

        // Say the map holds "12" for this group: the value whose id is "12" gets selected=1 and
        // every other value gets 0. With no entry and an empty attr_list, nothing is stored for
        // the group.
        for (int j = 0; j < attr_list.size(); j++) {
            //初始化选中
            if (selectedAttrs.get(filterData.get(position).getAttr_name()) != null) {
                if (selectedAttrs.get(filterData.get(position).getAttr_name()).equals(attr_list.get(j).getAttr_value_id())) {
                    attr_list.get(j).setSelected(1);

                } else {
                    attr_list.get(j).setSelected(0);

                }
            } else {
                // This runs inside the loop. After the first value stores "0", later values are
                // compared against "0", so they are marked selected only if their id is "0". The
                // first value's flag is left as it was.
                selectedAttrs.put(filterData.get(position).getAttr_name(), "0");
            }
        }

        //展开筛选条件
        Log.e("FLAG---2", "----------" + gridView + "----" + gridView.getId());
        // The first tap has tapCount 0, so it shows the grid and points the icon up.
        expandParent.setOnClickListener(new View.OnClickListener() {
            int tapCount = 0;

            @Override
            public void onClick(View v) {
                // tapCount counts clicks on the header. An even count shows the grid and an odd count
                // hides it.
                if (tapCount % 2 == 0) {
                    gridView.setVisibility(View.VISIBLE);
                    expandIcon.setBackgroundResource(R.mipmap.common_up);
                } else {
                    gridView.setVisibility(View.GONE);
                    expandIcon.setBackgroundResource(R.mipmap.common_down);
                }
                tapCount++;
                Log.e("flag", "----------" + tapCount);
            }
        });
        final BrandFilterAdapter attrAdapter = new BrandFilterAdapter(getActivity(), attr_list);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Both isChecked and selected are cleared on every value, so only one value in the
                // group stays marked.
                for (int j = 0; j < attr_list.size(); j++) {
                    attr_list.get(j).setIsChecked(false);
                    attr_list.get(j).setSelected(0);
                }
                attr_list.get(i).setIsChecked(true);
                attr_list.get(i).setSelected(1);
                // Putting to an existing key keeps its position in the LinkedHashMap, so the
                // "attr" string order stays the same.
                selectedAttrs.put(filterData.get(position).getAttr_name(), attr_list.get(i).getAttr_value_id());

                //刷新所有的filter的adapter
                for (BrandFilterAdapter adapter : attrAdapters) {
                    adapter.notifyDataSetChanged();
                }
                attrAdapter.notifyDataSetChanged();

            }
        });
        // The adapter is registered before the grid uses it, so taps in other groups refresh this
        // grid as well.
        attrAdapters.add(attrAdapter);
        gridView.setAdapter(attrAdapter);
        return view;
    }

    private void setupPriceFilter() {
        if (priceBetweens != null) {
            if (priceBetweens.size() != 0) {
                // A null or "" extra keeps price at "全部". "" is what reset and the level fragment
                // store.
                String pickedPrice = intent.getStringExtra("price");
                if (pickedPrice != null && !pickedPrice.equals("")) {
                    price = pickedPrice;
                }
                if (priceBetweens != null && priceBetweens.size() != 0) {
                    //设置选中的item
                    for (int i = 0; i < priceBetweens.size(); i++) {
                        Log.e("price", i + priceBetweens.get(i).getValue());
                        // Matching items get checked, but no flags are cleared first. A default of
                        // "全部" checks the item whose value is "全部", if there is one.
                        if (priceBetweens.get(i).getValue().equals(price)) {
                            priceBetweens.get(i).setIsChecked(true);
                        }
                    }
                }
                priceAdapter = new PriceFilterAdapter(getActivity(), priceBetweens);
                priceGridView.setAdapter(priceAdapter);

                priceAdapter.notifyDataSetChanged();

            }
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    private void setupLocationFilter() {
        if (locations != null) {
            if (locations.size() != 0) {
                if (locations != null && locations.size() != 0) {
                    //设置选中的item
                    for (int i = 0; i < locations.size(); i++) {
                        Log.e("location", i + locations.get(i).getAddress());
                        // The address match works like the price match: location is "全部" unless
                        // initData read a String address from the intent.
                        if (locations.get(i).getAddress().equals(location)) {
                            locations.get(i).setIsChecked(true);
                        }
                    }
                }
                locationAdapter = new BrandLocationAdapter(getActivity(), locations);
                locationGridView.setAdapter(locationAdapter);
                locationAdapter.notifyDataSetChanged();

            }
        } else {
            sendPlaceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_filter_brand:
                //重置价格和筛选条件
                resetPrice();
                resetAttrs();

                break;
            case R.id.tv_commit_filter_brand:
                //点击提交的时候，拼接筛选条件
                String filterStr = buildAttrString(selectedAttrs);
                intent.putExtra("attr", filterStr);

                // "全部" becomes "" so the receiver gets no price bound. A null extra stays absent.
                if (intent.getStringExtra("price") != null) {
                    if (intent.getStringExtra("price").equals("全部")) {
                        intent.putExtra("price", "");

                    } else {
                        intent.putExtra("price", intent.getStringExtra("price"));

                    }
                }

                //传递筛选条件的map给default界面的fragment使用
                intent.putExtra(SELECTED_ATTR_KEY, (Serializable) selectedAttrs);
                Log.e("price", price);
                //切换fragment
                FlagShipClassifyDefaultFragment defaultFragment = new FlagShipClassifyDefaultFragment();
                // The filter screen is replaced inside the activity's fl_flagship_classify_content
                // container.
                getFragmentManager().beginTransaction().replace(R.id.fl_flagship_classify_content, defaultFragment, "flagShipClassifyDefaultFragment").commit();
                break;
        }
    }

    private void resetPrice() {

        // This resets only the price. The location choice and its extra stay unchanged.
        price = "全部";

        if (priceBetweens != null && priceBetweens.size() != 0) {
            //设置选中的item
            for (int i = 0; i < priceBetweens.size(); i++) {
                Log.e("price", i + priceBetweens.get(i).getValue());
                if (priceBetweens.get(i).getValue().equals(price)) {
                    priceBetweens.get(i).setIsChecked(true);
                } else {
                    priceBetweens.get(i).setIsChecked(false);
                }
            }

        }
        if (priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
        // "" is stored rather than "全部", matching what commit sends. setupPriceFilter treats "" as
        // the default.
        getActivity().getIntent().putExtra("price", "");
    }

    private void resetAttrs() {
        // The map is cleared so it is rebuilt only from the defaults. The adapter list is cleared
        // so adapters of the removed views are no longer notified.
        selectedAttrs.clear();
        attrAdapters.clear();
        filterContainer.removeAllViews();

        if (filters != null && filters.size() != 0) {
            Logger.logError("filter", "重置");
            for (int i = 0; i < filters.size(); i++) {
                attrList = (ArrayList<BrandDetailFilterData.AttrListBean>) filters.get(i).getAttr_list();

                View attrView = createDefaultFilterView(filters, attrList, i);
                filterContainer.addView(attrView);
                for (int j = 0; j < attrList.size(); j++) {
                    Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrList.get(j).getAttr_value_id());
                    Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrList.get(j).getAttr_value());

                    // The map is rebuilt from the defaults that createDefaultFilterView just set,
                    // so each group maps to the value id of its "全部" item. A group without a "全部"
                    // value is stored as "0", so it keeps its slot in the attr string.
                    if (attrList.get(j).getSelected() == 1) {
                        selectedAttrs.put(filters.get(i).getAttr_name(), attrList.get(j).getAttr_value_id());
                    } else if (!selectedAttrs.containsKey(filters.get(i).getAttr_name())) {
                        selectedAttrs.put(filters.get(i).getAttr_name(), "0");
                    }
                }
            }
        }
    }


    /**
     * Builds the same group UI as createFilterView, but ignores selectedAttrs and selects the
     * value named "全部". It does not write the map; resetAttrs fills it afterwards.
     */
    private View createDefaultFilterView(final ArrayList<BrandDetailFilterData> filterData, final ArrayList<BrandDetailFilterData.AttrListBean> attr_list, final int position) {
        View view = View.inflate(getActivity(), R.layout.commodity_activity_other_filter_view, null);
        final CustomGridView gridView = (CustomGridView) view.findViewById(R.id.gridview_other_filter);
        final ImageView expandIcon = (ImageView) view.findViewById(R.id.expand_right_filter);
        LinearLayout expandParent = (LinearLayout) view.findViewById(R.id.ll_classify_filter);
        TextView levelName = (TextView) view.findViewById(R.id.tv_level_name);
        levelName.setText(filterData.get(position).getAttr_name());

        for (int j = 0; j < attr_list.size(); j++) {
            Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attr_list.get(j).getAttr_value_id());
            Log.e("ClassifyFilterFragment", "---getAttr_value----" + attr_list.get(j).getAttr_value());
            // Only the selected flag is set here. isChecked is left as it was.
            if (attr_list.get(j).getAttr_value().equals("全部")) {
                attr_list.get(j).setSelected(1);

            } else {
                attr_list.get(j).setSelected(0);

            }
        }

        //展开筛选条件
        Log.e("FLAG---2", "----------" + gridView + "----" + gridView.getId());
        expandParent.setOnClickListener(new View.OnClickListener() {
            int tapCount = 0;

            @Override
            public void onClick(View v) {
                if (tapCount % 2 == 0) {
                    gridView.setVisibility(View.VISIBLE);
                    expandIcon.setBackgroundResource(R.mipmap.common_up);
                } else {
                    gridView.setVisibility(View.GONE);
                    expandIcon.setBackgroundResource(R.mipmap.common_down);
                }
                tapCount++;
                Log.e("flag", "----------" + tapCount);
            }
        });
        final BrandFilterAdapter attrAdapter = new BrandFilterAdapter(getActivity(), attr_list);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                for (int j = 0; j < attr_list.size(); j++) {
                    attr_list.get(j).setIsChecked(false);
                    attr_list.get(j).setSelected(0);
                }
                attr_list.get(i).setIsChecked(true);
                attr_list.get(i).setSelected(1);
                selectedAttrs.put(filterData.get(position).getAttr_name(), attr_list.get(i).getAttr_value_id());

                //刷新所有的filter的adapter
                for (BrandFilterAdapter adapter : attrAdapters) {
                    adapter.notifyDataSetChanged();
                }
                attrAdapter.notifyDataSetChanged();
            }
        });

        attrAdapters.add(attrAdapter);
        gridView.setAdapter(attrAdapter);
        return view;
    }

    /**
     * Joins the map's values in key order with "-" and writes an empty value as "0". An empty map
     * returns "".
     */
    private String buildAttrString(Map<String, String> map) {
        String result = "";
        if (map.size() >= 1) {
            Collection<String> values = map.values();
            StringBuilder sb = new StringBuilder();
            for (String value : values) {
                if (value.equals("")) {
                    sb.append("0-");
                } else {
                    sb.append(value + "-");
                }

            }
            // This drops the trailing "-". Example: values "12" and "" build "12-0-", which
            // becomes "12-0".
            result = sb.substring(0, sb.length() - 1);
            return result;
        }
        return result;
    }
}
