/*
 * Builds a filter panel for a commodity list from extras on the host activity's Intent: price
 * ranges ("between"), ship-from places ("location"), attribute groups ("filter") and delivery
 * options ("express_info"). Each section is hidden when its extra is missing or empty, and each
 * grid keeps a single checked item by clearing all items' flags before checking the tapped one.
 * Choices live in fields and, for price and location, are also written straight back into the same
 * Intent. Reset restores every section to its "全部" or starting state. Commit writes "attr" and
 * "is_self" into the Intent and adds a BrandClassifyDefaultFragment on top, so the Intent is the
 * only channel the results travel through.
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
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.BrandDetailFilterData;
import com.telveno.android.data.commodity.BrandDetailLocationBean;
import com.telveno.android.data.commodity.BrandDetailPriceBetween;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.commodity.BrandFilterAdapter;
import com.telveno.android.viewadapter.commodity.BrandLocationAdapter;
import com.telveno.android.viewadapter.commodity.ExpressFilterAdapter;
import com.telveno.android.viewadapter.commodity.PriceFilterAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment and click listener for its own reset and confirm buttons; onCreateView must run first
 * because every handler relies on the views and intent it sets up.
 */
public class ClassifyFilterFragment extends Fragment implements View.OnClickListener {
    private LinearLayout priceLayout;
    private LinearLayout locationLayout;
    private LinearLayout filterContainer;
    private CustomGridView priceGrid;
    private CustomGridView locationGrid;
    private CustomGridView sendWayGrid;
    /**
     * Lists come from the Intent extras, and their items' checked flags are changed in place by
     * the click and reset handlers.
     */
    private ArrayList<BrandDetailPriceBetween> priceList;
    private ArrayList<BrandDetailLocationBean> locationList;
    private ArrayList<BrandDetailFilterData> filterDataList;
    /**
     * Scratch reference reassigned to the current group's value list inside the loops of
     * setupFilterViews and resetFilters.
     */
    private ArrayList<BrandDetailFilterData.AttrListBean> attrList;
    private BrandLocationAdapter locationAdapter;
    private PriceFilterAdapter priceAdapter;
    private ExpressFilterAdapter expressAdapter;
    private BrandDetailPriceBetween selectedPrice;
    private BrandDetailLocationBean selectedLocation;
    /**
     * The host activity's Intent, kept so commit and resetExpress read and write the same extras
     * object the click handlers update.
     */
    private Intent intent;
    private Bundle extras;
    /**
     * Holds the adapter of every attribute group; a click in any group notifies them all, and
     * resetFilters clears it before rebuilding so stale adapters are dropped.
     */
    private List<BrandFilterAdapter> attrAdapters = new ArrayList<>();
    /**
     * Defaults of "全部" are matched against each entry's value or address so the matching entry
     * starts checked.
     */
    private String price = "全部";
    private String location = "全部";
    private String is_self = "";
    /**
     * Maps group name to chosen value id; being a LinkedHashMap, insertion order fixes the order
     * of ids in the "attr" string. Groups with the same name share one key, so the later group
     * overwrites the earlier one.
     */
    private Map<String, String> selectedAttrs = new LinkedHashMap<>();
    private ArrayList<GoodsClassifySecondLevelData.ExpressInfoBean> expressInfoList;
    private LinearLayout sendWayLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied by a
        // container.
        View root = View.inflate(getActivity(), R.layout.commodity_fragment_brand_classify_filter, null);
        intent = getActivity().getIntent();
        extras = intent.getExtras();
        // Views must be bound before initData, which hides layouts and sets adapters on the grids.
        bindViews(root);
        //获取is_self
        String is_self1 = intent.getStringExtra("is_self");
        // A missing or empty "is_self" becomes "0"; it is set before initData because
        // setupExpressView pre-checks the option whose id equals it.
        is_self1 = StringUtil.nullToEmpty(is_self1);
        if ("".equals(is_self1)) {
            is_self1 = "0";
        }
        is_self = is_self1;
        Logger.logInfo("lc", "ClassifyFilterFragment接收到的is_self    " + is_self1);
        initData();
        return root;
    }

    private void bindViews(View root) {
        TextView resetButton = (TextView) root.findViewById(R.id.tv_reset_filter_brand);
        TextView commitButton = (TextView) root.findViewById(R.id.tv_commit_filter_brand);
        resetButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        priceLayout = (LinearLayout) root.findViewById(R.id.ll_price_filter_brand);
        locationLayout = (LinearLayout) root.findViewById(R.id.ll_send_place_filter_brand);
        filterContainer = (LinearLayout) root.findViewById(R.id.ll_brand_filter_brand);
        sendWayLayout = (LinearLayout) root.findViewById(R.id.ll_send_way_filter);

        priceGrid = (CustomGridView) root.findViewById(R.id.gridview_price_filter_brand);
        locationGrid = (CustomGridView) root.findViewById(R.id.gridview_send_place_filter_brand);
        sendWayGrid = (CustomGridView) root.findViewById(R.id.gridview_send_way_filter);
        /**快递方式*/
        sendWayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every item first keeps exactly one delivery option checked; the chosen
                // id is kept only in the field until commit copies it into the Intent.
                for (int i = 0; i < expressInfoList.size(); i++) {
                    expressInfoList.get(i).setIsChecked(false);
                }
                expressInfoList.get(position).setIsChecked(true);
                is_self = expressInfoList.get(position).getId();
                Logger.logInfo("lc", "选择后的is_self   " + is_self);
                expressAdapter.notifyDataSetChanged();
            }
        });
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-choice pattern; the chosen price is also stored in the Intent at
                // once, which is where commit later reads it from.
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).setIsChecked(false);
                }
                priceList.get(position).setIsChecked(true);
                price = priceList.get(position).getValue();
                getActivity().getIntent().putExtra("price", price);
                priceAdapter.notifyDataSetChanged();
            }
        });
        /**发货地*/
        locationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < locationList.size(); i++) {
                    locationList.get(i).setIsChecked(false);
                }
                // Writes a String under the "location" key that initData reads as a list, which is
                // why initData checks the type before casting.
                locationList.get(position).setIsChecked(true);
                location = locationList.get(position).getAddress();
                getActivity().getIntent().putExtra("location", location);
                locationAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // A missing extra leaves the list null and hides the whole price section.
        priceList = (ArrayList<BrandDetailPriceBetween>) intent.getSerializableExtra("between");
        if (priceList != null) {
            setupPriceView();
        } else {
            priceLayout.setVisibility(View.GONE);
        }

        Object locationExtra = intent.getSerializableExtra("location");
        // Only an ArrayList value is taken; a String stored by the location click leaves
        // locationList unchanged, null on a fresh fragment.
        if (locationExtra instanceof ArrayList) {
            locationList = (ArrayList<BrandDetailLocationBean>) locationExtra;
        }
        if (locationList != null) {
            setupLocationView();
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        filterDataList = (ArrayList<BrandDetailFilterData>) intent.getExtras().getSerializable("filter");
        // No visibility change here, so a null "filter" extra just leaves the container with no
        // groups.
        if (filterDataList != null) {
            Logger.logError("brandDetailFilterDataArrayList", "-----" + filterDataList.size());
            Logger.logError("filter", "初始化");
            setupFilterViews();
        }
        //获取express_info
        expressInfoList = (ArrayList<GoodsClassifySecondLevelData.ExpressInfoBean>) intent.getExtras().getSerializable("express_info");

        // Both null and an empty list hide the delivery section, and setupExpressView is only
        // reached when there is at least one option.
        if (expressInfoList != null && expressInfoList.size() > 0) {
            sendWayLayout.setVisibility(View.VISIBLE);
            setupExpressView();
        } else {
            sendWayLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the option whose id equals is_self, without clearing others, so flags already set on
     * the list's items stay as they are.
     */
    private void setupExpressView() {
        if (expressInfoList != null && expressInfoList.size() > 0) {
            for (int i = 0; i < expressInfoList.size(); i++) {
                GoodsClassifySecondLevelData.ExpressInfoBean bean = expressInfoList.get(i);
                Log.e("is_self", i + bean.getId());
                if (bean.getId().equals(is_self)) {
                    bean.setIsChecked(true);
                }
            }
        }
        // The adapter is built with AppManager's current activity rather than getActivity().
        expressAdapter = new ExpressFilterAdapter(AppManager.getInstance().currentActivity(), expressInfoList);
        sendWayGrid.setAdapter(expressAdapter);
        expressAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one view per attribute group, in list order. createFilterView fills selectedAttrs
     * first; this loop then writes the id of each value with selected == 1, so the last such value
     * in the list is what the map keeps for that group.
     */
    private void setupFilterViews() {
        if (filterDataList.size() != 0) {
            Logger.logError("filter", "初始化");
            for (int i = 0; i < filterDataList.size(); i++) {
                attrList = (ArrayList<BrandDetailFilterData.AttrListBean>) filterDataList.get(i).getAttr_list();
                // Passing the whole list plus index lets the view's click handler look up the
                // group name later.
                View view = createFilterView(filterDataList, attrList, i);
                /**增加到容器*/
                filterContainer.addView(view);
                Log.e("ClassifyFilterFragment", "---getAttr_id----" + filterDataList.get(i).getAttr_id());
                Log.e("ClassifyFilterFragment", "---getAttr_name----" + filterDataList.get(i).getAttr_name());
                for (int j = 0; j < attrList.size(); j++) {
                    Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrList.get(j).getAttr_value_id());
                    Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrList.get(j).getAttr_value());
                    if (attrList.get(j).getSelected() == 1) {//默认选中
                        selectedAttrs.put(filterDataList.get(i).getAttr_name(), attrList.get(j).getAttr_value_id());
                    }
                    if (attrList.get(j).getAttr_value().equals("全部")) {
                    }
                }
            }
        }
    }

    /**
     * Inflates one collapsible attribute group. "全部" is forced selected, then each value
     * overwrites the group's map entry with its id if selected or "0" otherwise, so after the loop
     * the entry reflects only the last value. Example: [全部, 红, 蓝] with none else selected gives
     * "0", later replaced by 全部's id in setupFilterViews.
     */
    private View createFilterView(final ArrayList<BrandDetailFilterData> filterData, final ArrayList<BrandDetailFilterData.AttrListBean> attrs, final int positon) {
        View itemView = View.inflate(getActivity(), R.layout.commodity_activity_other_filter_view, null);
        final CustomGridView gridView = (CustomGridView) itemView.findViewById(R.id.gridview_other_filter);
        final ImageView im = (ImageView) itemView.findViewById(R.id.expand_right_filter);/*箭头的View*/
        final LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_classify_filter);
        TextView level_name = (TextView) itemView.findViewById(R.id.tv_level_name);/*获取分类名称*/
        /**设置分类名称*/
        level_name.setText(filterData.get(positon).getAttr_name());
        //selectedAttrs 封装
        for (int j = 0; j < attrs.size(); j++) {

            Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrs.get(j).getAttr_value_id());
            Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrs.get(j).getAttr_value());
            if (attrs.get(j).getAttr_value().equals("全部")) {//默认选中
                attrs.get(j).setSelected(1);
            }
            if (attrs.get(j).getSelected() == 1) {
                selectedAttrs.put(filterData.get(positon).getAttr_name(), attrs.get(j).getAttr_value_id());
            } else {
                selectedAttrs.put(filterData.get(positon).getAttr_name(), "0");
            }
        }
        Log.e("FLAG---2", "----------" + gridView + "----" + gridView.getId());
        layout.setOnClickListener(new View.OnClickListener() {
            // Per-group counter captured by this listener only: even counts (first tap is 0) show
            // the grid with the up arrow, odd counts hide it with the down arrow.
            int tapCount = 0;

            @Override
            public void onClick(View v) {
                if (tapCount % 2 == 0) {
                    gridView.setVisibility(View.VISIBLE);
                    im.setBackgroundResource(R.mipmap.common_up);

                } else {
                    gridView.setVisibility(View.GONE);
                    im.setBackgroundResource(R.mipmap.common_down);

                }
                tapCount++;
                Log.e("flag", "----------" + tapCount);
            }
        });
        final BrandFilterAdapter adapter = new BrandFilterAdapter(getActivity(), attrs);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears both flags across this group only, so one value per group stays selected;
                // other groups keep theirs.
                for (int i = 0; i < attrs.size(); i++) {
                    attrs.get(i).setIsChecked(false);
                    attrs.get(i).setSelected(0);
                }
                attrs.get(position).setIsChecked(true);
                attrs.get(position).setSelected(1);
                selectedAttrs.put(filterData.get(positon).getAttr_name(), attrs.get(position).getAttr_value_id());
                // Every group's adapter is refreshed, this one included, so it is notified twice.
                for (BrandFilterAdapter _a : attrAdapters) {
                    _a.notifyDataSetChanged();
                }

                adapter.notifyDataSetChanged();
            }
        });
        // Registered before returning so later clicks in any group also refresh this one.
        attrAdapters.add(adapter);
        gridView.setAdapter(adapter);
        return itemView;
    }

    private void setupPriceView() {
        if (priceList != null) {
            // An empty list hides the section just like a null one.
            if (priceList.size() != 0) {
                if (priceList != null && priceList.size() != 0) {
                    for (int i = 0; i < priceList.size(); i++) {
                        Log.e("price", i + priceList.get(i).getValue());
                        // On a fresh fragment price is "全部", so only an entry whose value is
                        // exactly "全部" gets checked here.
                        if (priceList.get(i).getValue().equals(price)) {
                            priceList.get(i).setIsChecked(true);
                        }
                    }
                }
                priceAdapter = new PriceFilterAdapter(getActivity(), priceList);
                priceGrid.setAdapter(priceAdapter);
                priceAdapter.notifyDataSetChanged();
            } else {
                priceLayout.setVisibility(View.GONE);
            }
        } else {
            priceLayout.setVisibility(View.GONE);
        }

    }

    private void setupLocationView() {
        if (locationList != null) {
            if (locationList.size() != 0) {
                if (locationList != null && locationList.size() != 0) {
                    for (int i = 0; i < locationList.size(); i++) {
                        Log.e("location", i + locationList.get(i).getAddress());
                        // Same pre-check as for price, using the address and the "全部" default.
                        if (locationList.get(i).getAddress().equals(location)) {
                            locationList.get(i).setIsChecked(true);
                        }
                    }
                }
                locationAdapter = new BrandLocationAdapter(getActivity(), locationList);
                locationGrid.setAdapter(locationAdapter);
                locationAdapter.notifyDataSetChanged();
            } else {
                locationLayout.setVisibility(View.GONE);
            }
        } else {
            locationLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each reset step is independent; order only matters in that resetFilters rebuilds
            // views while the others just repaint adapters.
            case R.id.tv_reset_filter_brand: { // 重置
                resetPrice();
                resetLocation();
                resetFilters();
                resetExpress();
                break;
            }
            case R.id.tv_commit_filter_brand: { // 确认
                // Attribute ids are joined in map order, e.g. {颜色: "12", 尺寸: "0"} gives "12-0".
                intent.putExtra("attr", joinAttrValues(selectedAttrs));
                // Only runs if a price was tapped or reset; "全部" becomes "" and any other value is
                // written back unchanged. The price field itself is never put here.
                if (intent.getStringExtra("price") != null) {
                    if (intent.getStringExtra("price").equals("全部")) {
                        intent.putExtra("price", "");
                    } else {
                        intent.putExtra("price", intent.getStringExtra("price"));
                    }
                }

                // Also overwrites the activity's original "is_self", which resetExpress reads back
                // later.
                intent.putExtra("is_self", is_self);
                Logger.logInfo("lc", "切换时传过去的price  " + price + "  is_self  " + is_self);

                BrandClassifyDefaultFragment brandClassifyDefaultFragment = new BrandClassifyDefaultFragment();
                // Adds rather than replaces, so each confirm stacks another fragment in the
                // container; commitAllowingStateLoss lets this run even after the activity saved
                // its state. No arguments are passed.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_classify_content_brand, brandClassifyDefaultFragment, "brandClassifyDefaultFragment").commitAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * Unlike the initial pre-check, this sets every entry's flag, checking only values equal to
     * "全部" and unchecking all others.
     */
    private void resetPrice() {
        price = "全部";
        if (priceList != null && priceList.size() != 0) {
            for (int i = 0; i < priceList.size(); i++) {
                Log.e("price", i + priceList.get(i).getValue());
                if (priceList.get(i).getValue().equals(price)) {
                    priceList.get(i).setIsChecked(true);
                } else {
                    priceList.get(i).setIsChecked(false);
                }
            }
        }
        if (priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
        // Stores "" rather than "全部", so commit passes an empty price for a reset.
        getActivity().getIntent().putExtra("price", "");
    }

    private void resetLocation() {
        location = "全部";
        if (locationList != null && locationList.size() != 0) {
            for (int i = 0; i < locationList.size(); i++) {
                locationList.get(i).setIsChecked(locationList.get(i).getAddress().equals(location));
            }
            // Puts the list back under "location", replacing a String the location click may have
            // stored; skipped when the list is null or empty.
            getActivity().getIntent().putExtra("location", locationList);
        }
        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds all group views from scratch: the map, adapter list and container are emptied first
     * so no old view or adapter survives the reset.
     */
    private void resetFilters() {
        selectedAttrs.clear();
        attrAdapters.clear();
        filterContainer.removeAllViews();
        if (filterDataList != null && filterDataList.size() != 0) {
            Logger.logError("filter", "重置");
            for (int i = 0; i < filterDataList.size(); i++) {
                attrList = (ArrayList<BrandDetailFilterData.AttrListBean>) filterDataList.get(i).getAttr_list();
                // This view resets selected flags to "全部" only and puts nothing into the map. Each
                // group's key is put here with "0" first, so the key order stays the order of
                // filterDataList; the loop below overwrites it for a group holding "全部".
                selectedAttrs.put(filterDataList.get(i).getAttr_name(), "0");
                // createResetFilterView changes only the selected flags, so the check for selected
                // == 1 below sees "全部" marked in each group that has one.
                View view = createResetFilterView(filterDataList, attrList, i);
                /**增加到容器*/
                filterContainer.addView(view);
                // For a group with several selected values, the last one in list order wins the
                // map entry.
                for (int j = 0; j < attrList.size(); j++) {
                    Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrList.get(j).getAttr_value_id());
                    Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrList.get(j).getAttr_value());
                    if (attrList.get(j).getSelected() == 1) {//默认选中
                        selectedAttrs.put(filterDataList.get(i).getAttr_name(), attrList.get(j).getAttr_value_id());
                    }
                    if (attrList.get(j).getAttr_value().equals("全部")) {
                    }
                }
            }
        }
    }

    private void resetExpress() {
        // Reads the Intent again, so after an earlier commit this restores the committed is_self
        // rather than the value the activity started with; empty or missing still becomes "0".
        String is_self1 = intent.getStringExtra("is_self");
        is_self1 = StringUtil.nullToEmpty(is_self1);
        if ("".equals(is_self1)) {
            is_self1 = "0";
        }
        is_self = is_self1;


        if (expressInfoList != null && expressInfoList.size() > 0) {

            // Unlike setupExpressView, every option is set, so only the one matching is_self stays
            // checked.
            for (int i = 0; i < expressInfoList.size(); i++) {
                GoodsClassifySecondLevelData.ExpressInfoBean bean = expressInfoList.get(i);
                Log.e("is_self", i + bean.getId());
                if (bean.getId().equals(is_self)) {
                    bean.setIsChecked(true);
                } else {
                    bean.setIsChecked(false);
                }
            }
            // Safe to call here because setupExpressView built the adapter whenever the list was
            // non-empty.
            expressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same layout, collapse toggle and click handling as createFilterView, but it only marks "全部"
     * as selected and everything else unselected, leaving the isChecked flags and selectedAttrs
     * untouched.
     */
    private View createResetFilterView(final ArrayList<BrandDetailFilterData> filterData, final ArrayList<BrandDetailFilterData.AttrListBean> attrs, final int positon) {
        View itemView = View.inflate(getActivity(), R.layout.commodity_activity_other_filter_view, null);
        final CustomGridView gridView = (CustomGridView) itemView.findViewById(R.id.gridview_other_filter);
        final ImageView im = (ImageView) itemView.findViewById(R.id.expand_right_filter);/*箭头的View*/
        final LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_classify_filter);
        TextView level_name = (TextView) itemView.findViewById(R.id.tv_level_name);/*获取分类名称*/
        /**设置分类名称*/
        level_name.setText(filterData.get(positon).getAttr_name());
        //selectedAttrs 封装
        for (int j = 0; j < attrs.size(); j++) {
            Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrs.get(j).getAttr_value_id());
            Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrs.get(j).getAttr_value());
            if (attrs.get(j).getAttr_value().equals("全部")) {//默认选中
                attrs.get(j).setSelected(1);
            } else {
                attrs.get(j).setSelected(0);
            }
        }
        Log.e("FLAG---2", "----------" + gridView + "----" + gridView.getId());
        layout.setOnClickListener(new View.OnClickListener() {
            // Starts at 0 again for each rebuilt view, so the first tap after a reset shows the
            // grid.
            int tapCount = 0;

            @Override
            public void onClick(View v) {
                if (tapCount % 2 == 0) {
                    gridView.setVisibility(View.VISIBLE);
                    im.setBackgroundResource(R.mipmap.common_up);

                } else {
                    gridView.setVisibility(View.GONE);
                    im.setBackgroundResource(R.mipmap.common_down);

                }
                tapCount++;
                Log.e("flag", "----------" + tapCount);
            }
        });
        final BrandFilterAdapter adapter = new BrandFilterAdapter(getActivity(), attrs);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < attrs.size(); i++) {
                    attrs.get(i).setIsChecked(false);
                    attrs.get(i).setSelected(0);
                }
                attrs.get(position).setIsChecked(true);
                attrs.get(position).setSelected(1);
                selectedAttrs.put(filterData.get(positon).getAttr_name(), attrs.get(position).getAttr_value_id());
                for (BrandFilterAdapter _a : attrAdapters) {
                    _a.notifyDataSetChanged();
                }

                adapter.notifyDataSetChanged();
            }
        });
        // attrAdapters was cleared in resetFilters, so it ends up holding only the rebuilt
        // adapters.
        attrAdapters.add(adapter);
        gridView.setAdapter(adapter);
        return itemView;
    }

    /**
     * Joins the map's values with "-" in insertion order, turning an empty value into "0"; the
     * final substring drops the trailing dash. Example: values "12", "", "7" give "12-0-7". An
     * empty map gives "".
     */
    private String joinAttrValues(Map<String, String> selectedAttrs) {
        if (selectedAttrs.size() >= 1) {
            Collection<String> values = selectedAttrs.values();
            StringBuilder sb = new StringBuilder();
            for (String value : values) {
                if (value.equals("")) {
                    sb.append("0-");
                } else {
                    sb.append(value + "-");
                }
            }
            return sb.substring(0, sb.length() - 1);
        }
        return "";
    }
}
