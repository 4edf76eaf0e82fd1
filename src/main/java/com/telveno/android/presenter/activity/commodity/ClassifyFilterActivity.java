/*
 * Builds a filter screen for one product category from a GoodsClassifySecondLevelData passed in
 * the launching intent, and returns the chosen filters as extras on that same intent. onCreate
 * reads the previous choices, posts one message to the handler and then calls initUI; because the
 * message is handled only after onCreate returns, the grids exist when the setup methods fill
 * them. Express mode, price and location each keep one chosen value in is_self, price and
 * location. Each dynamic attribute filter keeps its chosen value id in selectedAttrs, keyed by
 * attribute name. The reset button rebuilds every row to its "全部" state, and the commit button
 * writes all values back and finishes with RESULT_OK.
 */
package com.telveno.android.presenter.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.commodity.AttrFilterAdapter;
import com.telveno.android.viewadapter.commodity.BetweenFilterAdapter;
import com.telveno.android.viewadapter.commodity.ExpressFilterAdapter;
import com.telveno.android.viewadapter.commodity.LocationFilterAdapter;
import com.telveno.android.viewadapter.commodity.PriceFilterAdapter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分类筛选界面
 */
public class ClassifyFilterActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private LinearLayout priceFilterLayout, sendWayFilterLayout, sendPlaceFilterLayout, peopleFilterLayout;
    //发货地的数据
    private ArrayList<GoodsClassifySecondLevelData.LocationBean> locationList;
    //价格适配器
    private BetweenFilterAdapter priceAdapter;
    //价格的数据
    private ArrayList<GoodsClassifySecondLevelData.BetweenBean> priceList;
    //发货地适配器
    private LocationFilterAdapter locationAdapter;
    //快递模式数据
    private ArrayList<GoodsClassifySecondLevelData.ExpressInfoBean> sendWayList;
    /**
     * Attribute groups from classifyData; each group becomes one inflated row in
     * otherFilterContainer.
     */
    private ArrayList<GoodsClassifySecondLevelData.FilterBean> filterList;
    //快递模式适配器
    private ExpressFilterAdapter sendWayAdapter;
    private PriceFilterAdapter2 filterAdapter;
    /**
     * Overwritten for each group while rows are built, so after a build it holds the last group's
     * values; the click listeners use their own final parameters instead.
     */
    private ArrayList<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attrList;
    private LinearLayout otherFilterContainer;
    /**
     * Toast view shown when there is no network; onStop hides it again.
     */
    private View view;
    /**
     * Set once in onCreate from the "bundle" extra; the lists read from it are changed in place by
     * the setup methods.
     */
    private GoodsClassifySecondLevelData classifyData;
    private CustomGridView sendWayGridView, priceGridView, peopleGridView, sendPlaceGridView;
    /**
     * The same Intent object that launched this screen; the reset and commit buttons write extras
     * onto it, and commit returns it as the result.
     */
    private Intent intent;
    public static final String SELECTED_ATTR_EXTRA = "seleterattr";
    /**
     * Chosen express mode id; onCreate turns a missing or empty extra into "0".
     */
    private String is_self = "";
    /**
     * Chosen price value, where "0" means no price filter; onCreate may set it to null, and commit
     * turns null back into "0".
     */
    private String price = "0";
    /**
     * Chosen location id, where "0" matches the "全部" entry added by setupLocationView.
     */
    private String location = "0";
    private String people = "0";
    /**
     * Bound to the looper of the thread that creates the activity, so handleMessage runs on that
     * thread after onCreate finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (classifyData != null) {
                // These casts need the getters to return ArrayList instances, or they throw
                // ClassCastException.
                priceList = (ArrayList<GoodsClassifySecondLevelData.BetweenBean>) classifyData.getBetween();
                locationList = (ArrayList<GoodsClassifySecondLevelData.LocationBean>) classifyData.getLocation();
                filterList = (ArrayList<GoodsClassifySecondLevelData.FilterBean>) classifyData.getFilter();
                sendWayList = (ArrayList<GoodsClassifySecondLevelData.ExpressInfoBean>) classifyData.getExpress_info();
                for (int i = 0; sendWayList != null && i < sendWayList.size(); i++) {
                    Logger.e("expressInfos", "-------------" + sendWayList.get(i).getName());
                }
                // Each setup method adds at most one "全部" entry, so this block must run once per
                // classifyData; the only message is sent from onCreate.
                setupSendWayView();
                setupLocationView();
                setupPriceView();
                setupOtherFilters();
            }
        }
    };

    /**
     * 判断快递模式是否存在，如果不存在隐藏父布局
     */
    private void setupSendWayView() {
        if (sendWayList != null && sendWayList.size() != 0) {
            if (sendWayList.size() != 0) {
                if (sendWayList != null && sendWayList.size() != 0) {
                    for (int i = 0; i < sendWayList.size(); i++) {
                        Log.e("is_self", i + sendWayList.get(i).getId());
                        // is_self defaults to "0", so with no mode passed in, only an entry whose
                        // id is "0" starts checked.
                        if (sendWayList.get(i).getId().equals(is_self)) {
                            sendWayList.get(i).setIsChecked(true);
                        }
                    }
                }
                sendWayAdapter = new ExpressFilterAdapter(this, sendWayList);
                sendWayGridView.setAdapter(sendWayAdapter);
                sendWayAdapter.notifyDataSetChanged();
            }
        } else {
            // Only a null or empty list hides the express section; this leaves the grid without an
            // adapter.
            sendWayFilterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断其他筛选是否存在，如果存在添加筛选布局
     */
    private void setupOtherFilters() {
        if (filterList != null && filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                // Each group is built with its own attribute list; index i lets the row read the
                // group's name from filterList.
                attrList = (ArrayList<GoodsClassifySecondLevelData.FilterBean.AttrListBean>) filterList.get(i).getAttr_list();
                View view = createFilterView(filterList, attrList, i);
                otherFilterContainer.addView(view);
            }
        }
    }

    /**
     * 创建其他筛选view
     */
    private View createFilterView(final ArrayList<GoodsClassifySecondLevelData.FilterBean> filterList, final ArrayList<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attrList, final int index) {
        View filterView = View.inflate(this, R.layout.commodity_activity_other_filter_view, null);
        final CustomGridView otherFilterGrid = (CustomGridView) filterView.findViewById(R.id.gridview_other_filter);
        final ImageView rightFilter = (ImageView) filterView.findViewById(R.id.expand_right_filter);
        TextView filterName = (TextView) filterView.findViewById(R.id.tv_level_name);
        LinearLayout classifyFilter = (LinearLayout) filterView.findViewById(R.id.ll_classify_filter);
        filterName.setText(filterList.get(index).getAttr_name());
        for (int i = 0; i < attrList.size(); i++) {
            Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrList.get(i).getAttr_value_id());
            Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrList.get(i).getAttr_value());
            if (attrList.get(i).getSelected() == 1) {
                // The starting choice for a group overwrites any value copied from the intent
                // under the same name. The last entry with selected 1 wins; with none, the group
                // maps to "0". For example, [A selected 0, B selected 1] stores "0" at i = 0 and
                // then B's id.
                selectedAttrs.put(filterList.get(index).getAttr_name(), attrList.get(i).getAttr_value_id());
            } else if (i == 0) {
                selectedAttrs.put(filterList.get(index).getAttr_name(), "0");
            }
        }
        classifyFilter.setOnClickListener(new View.OnClickListener() {
            // Tap counter kept per row; even counts show the grid with the up arrow and odd counts
            // hide it, so the first tap always takes the show branch.
            int flag = 0;

            @Override
            public void onClick(View v) {
                if (flag % 2 == 0) {
                    otherFilterGrid.setVisibility(View.VISIBLE);
                    rightFilter.setBackgroundResource(R.mipmap.common_up);
                } else {
                    //筛选条件隐藏
                    otherFilterGrid.setVisibility(View.GONE);
                    rightFilter.setBackgroundResource(R.mipmap.common_down);
                }
                flag++;
                Log.e("flag", "----------" + flag);
            }
        });
        final AttrFilterAdapter filterAdapter2 = new AttrFilterAdapter(this, attrList);
        otherFilterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < attrList.size(); i++) {
                    attrList.get(i).setIsChecked(false);
                    attrList.get(i).setSelected(0);
                }
                attrList.get(position).setIsChecked(true);
                attrList.get(position).setSelected(1);
                // Keys are attribute names, so two groups with the same name would share one
                // entry.
                selectedAttrs.put(filterList.get(index).getAttr_name(), attrList.get(position).getAttr_value_id());
                filterAdapter2.notifyDataSetChanged();
            }
        });
        otherFilterGrid.setAdapter(filterAdapter2);
        return filterView;
    }

    /**
     * 判断价格区间是否存在，如果不存在隐藏其父布局
     */
    private void setupPriceView() {
        // Only a null list hides the price section; an empty list leaves the section visible with
        // no adapter.
        if (priceList != null) {
            if (priceList.size() != 0) {
                // A "全部" entry is always put at index 0. It starts checked only when price is null
                // or "0". For example, price "100-200" leaves it unchecked, and the loop below
                // checks the entry whose value equals "100-200".
                if (price != null && !price.equals("0")) {
                    GoodsClassifySecondLevelData.BetweenBean betweenBean = new GoodsClassifySecondLevelData.BetweenBean();
                    betweenBean.setValue("全部");
                    betweenBean.setIsChecked(false);
                    priceList.add(0, betweenBean);
                } else {
                    GoodsClassifySecondLevelData.BetweenBean betweenBean = new GoodsClassifySecondLevelData.BetweenBean();
                    betweenBean.setValue("全部");
                    betweenBean.setIsChecked(true);
                    priceList.add(0, betweenBean);
                }
                if (priceList != null && priceList.size() != 0) {
                    for (int i = 0; i < priceList.size(); i++) {
                        Log.e("price", i + priceList.get(i).getValue());
                        // With price null this equals call is false for every entry, so only the
                        // "全部" entry stays checked.
                        if (priceList.get(i).getValue().equals(price)) {
                            priceList.get(i).setIsChecked(true);
                        }
                    }
                }
                priceAdapter = new BetweenFilterAdapter(this, priceList);
                priceGridView.setAdapter(priceAdapter);
                priceAdapter.notifyDataSetChanged();
            }
        } else {
            priceFilterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断发货地是否存在，如果不存在隐藏其父布局
     */
    private void setupLocationView() {
        if (locationList != null) {
            if (locationList.size() != 0) {
                // Both branches insert "全部" with id "0"; only the initial checked flag differs.
                // When location is "0", the loop below also re-checks that same entry by its id.
                if (location != null && location.equals("0")) {
                    GoodsClassifySecondLevelData.LocationBean locationBean = new GoodsClassifySecondLevelData.LocationBean();
                    locationBean.setAddress("全部");
                    locationBean.setId("0");
                    locationBean.setIsChecked(true);
                    locationList.add(0, locationBean);
                } else {
                    GoodsClassifySecondLevelData.LocationBean locationBean = new GoodsClassifySecondLevelData.LocationBean();
                    locationBean.setAddress("全部");
                    locationBean.setId("0");
                    locationBean.setIsChecked(false);
                    locationList.add(0, locationBean);
                }
                if (locationList != null && locationList.size() != 0) {
                    for (int i = 0; i < locationList.size(); i++) {
                        Log.e("location", i + locationList.get(i).getAddress());
                        // Matches by id, so any server entry whose id equals location is checked
                        // as well.
                        if (locationList.get(i).getId().equals(location)) {
                            locationList.get(i).setIsChecked(true);
                        }
                    }
                }
                locationAdapter = new LocationFilterAdapter(this, locationList);
                sendPlaceGridView.setAdapter(locationAdapter);
                locationAdapter.notifyDataSetChanged();
            }
        } else {
            sendPlaceFilterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_activity_classify_filter);
        // 检查网络是否可用无则提示打开网络，有则进行操作
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        // Without network, a toast view is shown through LoadingDialog and hidden after 5000 ms;
        // the screen still loads from the intent data.
        if (!networkAvailable) {
            view = View.inflate(this, R.layout.toast_no_net, null);
            LoadingDialog.show(view);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.hide(view);
                }
            }, 5000);
        }
        intent = getIntent();
        if (intent.getSerializableExtra(SELECTED_ATTR_EXTRA) != null) {
            // Choices carried over from an earlier commit; createFilterView later overwrites the
            // entries for every group it builds.
            selectedAttrs.putAll((Map<String, String>) intent.getSerializableExtra(SELECTED_ATTR_EXTRA));
        }
        //获得从ClassifyDefaultActivity获取数据
        String location = getIntent().getStringExtra("location");
        if (location != null) {
            // Location is only replaced when the extra exists, so the default "0" stays otherwise,
            // while price below takes the extra as it is, null included.
            this.location = location;
        }
        price = getIntent().getStringExtra("price");
        is_self = StringUtil.nullToEmpty(getIntent().getStringExtra("is_self"));
        if ("".equals(is_self)) {
            is_self = "0";
        }
        Logger.e("lc", "----获得从ClassifyDefaultActivity----location-------------" + location + " ----获得从ClassifyDefaultActivity----people-------------" + people + " ----获得从ClassifyDefaultActivity----is_self-------------" + is_self + " ----获得从ClassifyDefaultActivity----attrs-------------" + selectedAttrs);
        //获得分类二级页面的数据
        classifyData = (GoodsClassifySecondLevelData) getIntent().getBundleExtra("bundle").getSerializable("goodsClassifySecondLevelData");
        if (classifyData != null) {
            // Queued rather than handled at once, so initUI below runs before the setup methods
            // touch the views.
            handler.sendEmptyMessage(0);
            Logger.e("goodsClassify", "获取数据---" + classifyData);
        } else {
            Logger.e("goodsClassify", "空数据---" + classifyData);
        }
        // 初始化控件
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        TextView tvResetFilter = (TextView) findViewById(R.id.tv_reset_filter);
        TextView tvCommitFilter = (TextView) findViewById(R.id.tv_commit_filter);
        tvResetFilter.setOnClickListener(this);
        tvCommitFilter.setOnClickListener(this);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        priceFilterLayout = (LinearLayout) findViewById(R.id.ll_price_filter);
        sendWayFilterLayout = (LinearLayout) findViewById(R.id.ll_send_way_filter);
        sendPlaceFilterLayout = (LinearLayout) findViewById(R.id.ll_send_place_filter);
        peopleFilterLayout = (LinearLayout) findViewById(R.id.ll_people_filter);
        otherFilterContainer = (LinearLayout) findViewById(R.id.ll_other_filter);
        backLayout.setOnClickListener(this);
        sendWayGridView = (CustomGridView) findViewById(R.id.gridview_send_way_filter);
        priceGridView = (CustomGridView) findViewById(R.id.gridview_price_filter);
        peopleGridView = (CustomGridView) findViewById(R.id.gridview_people_filter);
        sendPlaceGridView = (CustomGridView) findViewById(R.id.gridview_send_place_filter);
        // The three grid listeners below each allow one choice: they clear every flag, check the
        // tapped entry and store its key in the matching field.
        sendWayGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < sendWayList.size(); i++) {
                    sendWayList.get(i).setIsChecked(false);
                }
                sendWayList.get(position).setIsChecked(true);
                is_self = sendWayList.get(position).getId();
                sendWayAdapter.notifyDataSetChanged();
            }
        });
        priceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).setIsChecked(false);
                }
                priceList.get(position).setIsChecked(true);
                // Position 0 is the inserted "全部" entry, whose value is text and not a range, so
                // it maps back to "0".
                price = position == 0 ? "0" : priceList.get(position).getValue();
                priceAdapter.notifyDataSetChanged();
            }
        });
        sendPlaceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < locationList.size(); i++) {
                    locationList.get(i).setIsChecked(false);
                }
                locationList.get(position).setIsChecked(true);
                // The inserted "全部" entry has id "0", so tapping it clears the location filter.
                location = locationList.get(position).getId();
                locationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_reset_filter:
                // Cleared first, so the rebuild in reset() refills the map only with the "全部" or
                // "0" value of each group.
                selectedAttrs.clear();
                // The express mode goes back to the value the screen was opened with, not to a
                // fixed default.
                is_self = StringUtil.nullToEmpty(getIntent().getStringExtra("is_self"));
                if ("".equals(is_self)) {
                    is_self = "0";
                }
                // These blanks on the shared intent only last until commit, which writes price and
                // location again.
                intent.putExtra("price", "");
                intent.putExtra("location", "");
                reset();
                break;
            case R.id.tv_commit_filter:
                // Built from the map's values in insertion order, one id per group.
                intent.putExtra("attr", joinAttrValues(selectedAttrs));
                // The map itself is also returned, so a later opening can read it back through
                // SELECTED_ATTR_EXTRA.
                intent.putExtra(SELECTED_ATTR_EXTRA, (Serializable) selectedAttrs);
                if (price == null) {
                    price = "0";
                }
                intent.putExtra("is_self", is_self);
                intent.putExtra("price", price);
                intent.putExtra("location", location);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Puts every section back to its "全部" or starting state without reading classifyData again, so
     * no second "全部" entry is added.
     */
    private void reset() {
        // 重置快递模式
        resetSendWayState();
        // 重置价格
        applyPrice("0");
        // 重置发货地
        applyLocation("0");
        // 重置其它筛选
        rebuildOtherFilters();
    }

    private void resetSendWayState() {
        if (sendWayList != null && sendWayList.size() != 0) {
            for (int i = 0; i < sendWayList.size(); i++) {
                // Checks exactly the entries whose id equals is_self and unchecks the rest;
                // is_self has already been restored by the reset button.
                if (sendWayList.get(i).getId().equals(is_self)) {
                    sendWayList.get(i).setIsChecked(true);
                } else {
                    sendWayList.get(i).setIsChecked(false);
                }
            }
        }
        if (sendWayAdapter != null) {
            sendWayAdapter.notifyDataSetChanged();
        }
    }

    private void applyLocation(String location) {
        this.location = location;
        if (locationList != null && locationList.size() != 0) {
            for (int i = 0; i < locationList.size(); i++) {
                Log.e("location", i + locationList.get(i).getAddress());
                // Selects by the address "全部", which is the entry setupLocationView inserted, and
                // leaves this.location as "0".
                if (locationList.get(i).getAddress().equals("全部")) {
                    locationList.get(i).setIsChecked(true);
                } else {
                    locationList.get(i).setIsChecked(false);
                }
            }
        }
        // Refreshes the price grid, while applyPrice refreshes the location grid; reset() calls
        // both, so both grids redraw.
        if (priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
    }

    private void applyPrice(String price) {
        this.price = price;
        if (priceList != null && priceList.size() != 0) {
            for (int i = 0; i < priceList.size(); i++) {
                GoodsClassifySecondLevelData.BetweenBean bean = priceList.get(i);
                Log.e("price", i + bean.getValue());
                // Selects by the value "全部" that setupPriceView inserted at index 0.
                if (bean.getValue().equals("全部")) {
                    bean.setIsChecked(true);
                } else {
                    bean.setIsChecked(false);
                }
            }
        }
        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
    }

    private void rebuildOtherFilters() {
        // Old rows are removed first so the rebuild does not add a second row for each group.
        otherFilterContainer.removeAllViews();
        if (filterList != null && filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                attrList = (ArrayList<GoodsClassifySecondLevelData.FilterBean.AttrListBean>) filterList.get(i).getAttr_list();
                View view = createOtherFilterView(filterList, attrList, i);
                otherFilterContainer.addView(view);
            }
        }
    }

    /**
     * Same layout and listeners as createFilterView, but each entry's flags are first set from its
     * text: only "全部" entries end up selected. The new listener objects start their tap count at 0
     * again.
     */
    private View createOtherFilterView(final ArrayList<GoodsClassifySecondLevelData.FilterBean> filterList, final ArrayList<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attrList, final int index) {
        View filterView = View.inflate(this, R.layout.commodity_activity_other_filter_view, null);
        final CustomGridView otherFilterGrid = (CustomGridView) filterView.findViewById(R.id.gridview_other_filter);
        final ImageView rightFilter = (ImageView) filterView.findViewById(R.id.expand_right_filter);
        TextView filterName = (TextView) filterView.findViewById(R.id.tv_level_name);
        LinearLayout classifyFilter = (LinearLayout) filterView.findViewById(R.id.ll_classify_filter);
        filterName.setText(filterList.get(index).getAttr_name());
        for (int i = 0; i < attrList.size(); i++) {
            Log.e("ClassifyFilterFragment", "---getAttr_value_id----" + attrList.get(i).getAttr_value_id());
            Log.e("ClassifyFilterFragment", "---getAttr_value----" + attrList.get(i).getAttr_value());
            if (attrList.get(i).getAttr_value().equals("全部")) {
                attrList.get(i).setSelected(1);
                attrList.get(i).setIsChecked(true);
            } else {
                attrList.get(i).setSelected(0);
                attrList.get(i).setIsChecked(false);
            }
            // After the flags above, the group maps to the id of its last "全部" entry, or to "0" if
            // it has none. For example, [全部 id "5", 红 id "6"] stores "5".
            if (attrList.get(i).getSelected() == 1) {
                selectedAttrs.put(filterList.get(index).getAttr_name(), attrList.get(i).getAttr_value_id());
            } else if (i == 0) {
                selectedAttrs.put(filterList.get(index).getAttr_name(), "0");
            }
        }
        classifyFilter.setOnClickListener(new View.OnClickListener() {
            int flag = 0;

            @Override
            public void onClick(View v) {
                if (flag % 2 == 0) {
                    otherFilterGrid.setVisibility(View.VISIBLE);
                    rightFilter.setBackgroundResource(R.mipmap.common_up);
                } else {
                    //筛选条件隐藏
                    otherFilterGrid.setVisibility(View.GONE);
                    rightFilter.setBackgroundResource(R.mipmap.common_down);
                }
                flag++;
                Log.e("flag", "----------" + flag);
            }
        });
        final AttrFilterAdapter filterAdapter2 = new AttrFilterAdapter(this, attrList);
        otherFilterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As in the first build of the rows, a tap here clears isChecked as well as
                // selected on all values before marking the chosen one.
                for (int i = 0; i < attrList.size(); i++) {
                    attrList.get(i).setIsChecked(false);
                    attrList.get(i).setSelected(0);
                }
                attrList.get(position).setIsChecked(true);
                attrList.get(position).setSelected(1);
                selectedAttrs.put(filterList.get(index).getAttr_name(), attrList.get(position).getAttr_value_id());
                filterAdapter2.notifyDataSetChanged();
            }
        });
        otherFilterGrid.setAdapter(filterAdapter2);
        return filterView;
    }

    /**
     * 检查其它筛选
     */
    private void checkFilterAttrs() {
        // Besides reassigning attrList, the loop only writes log lines; it changes no selection
        // state.
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                Log.e("filtername", i + filterList.get(i).getAttr_name());
                attrList = (ArrayList<GoodsClassifySecondLevelData.FilterBean.AttrListBean>) filterList.get(i).getAttr_list();
                if (attrList.size() != 0) {
                    for (int j = 0; j < attrList.size(); j++) {
                        Log.e("attr", "-------------" + attrList.get(j).getAttr_value() + "---attr_id------" + attrList.get(j).getAttr_value_id());
                    }
                }
            }
        } else {
            int size = filterList.size();
            if (size == 0) {
                peopleFilterLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins the map values with "-", writing "0" for an empty value, then drops the last dash. For
     * example, values "12" and "" give "12-0-" and then "12-0"; an empty map gives "".
     */
    private String joinAttrValues(Map<String, String> attrValueMap) {
        String str = "";
        if (attrValueMap.size() >= 1) {
            Collection<String> values = attrValueMap.values();
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (next.equals("")) {
                    stringBuilder.append("0-");
                    continue;
                }
                stringBuilder.append(next + "-");
            }
            str = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return str;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide(view);
    }

    /**
     * LinkedHashMap keeps insertion order, which fixes the order of ids in the joined "attr"
     * extra; it is created with the instance, before onCreate reads into it.
     */
    private Map<String, String> selectedAttrs = new LinkedHashMap<>();
}
