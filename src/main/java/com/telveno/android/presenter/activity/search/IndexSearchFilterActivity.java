/*
 * A filter screen that receives price ranges, locations, delivery options and attribute groups in
 * its launching Intent, shows each set in its own grid, and returns the user's choices. The
 * current choice for each grid is kept in activity fields (price, is_self, location,
 * selectedAttrs). Each adapter's getView reads these fields to pick the selected or normal
 * background, and each item click writes its field and then redraws only that adapter. Commit
 * sends the fields back with RESULT_OK, and reset puts them back to "0"/0. onCreate fills the
 * lists before initUI, because the adapters read those lists directly rather than copies.
 */
package com.telveno.android.presenter.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.search.IndexSearchData2;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexSearchFilterActivity extends BaseActivity implements View.OnClickListener {
    /*价格区间*/
    public static final String PRICE_RANGE_EXTRA = "between";
    /*位置*/
    public static final String LOCATION = "loca";
    /*配送方式*/
    public static final String EXPRESS_LIST_EXTRA = "is_sel";
    /*分类筛选*/
    public static final String FILTER_LIST_EXTRA = "filterList";
    /**
     * The same key is read in onCreate and written on commit, so the caller can pass back the map
     * it last received and the earlier attribute choices are restored.
     */
    public static final String SELECTED_ATTRS_EXTRA = "seleterattr";
    private ImageView closeButton;
    private LinearLayout attrContainer;

    //价格数据
    private List<IndexSearchData2.BetweenEntity> priceRanges = new ArrayList<>();
    //配送方式
    private List<IndexSearchData2.ExpressInfoEntity> expressInfos = new ArrayList<>();
    private List<IndexSearchData2.LocationListEntity> locations = new ArrayList<>();
    private List<IndexSearchData2.FilterEntity> filterEntities = new ArrayList<>();
    private SendWayAdapter sendWayAdapter;
    private PriceAdapter priceAdapter;
    private LocationAdapter locationAdapter;
    private CustomGridView sendWayGrid;
    private CustomGridView priceGrid;
    private CustomGridView sendPlaceGrid;

    private String price = "0";
    private String is_self = "0";
    private int location = 0;
    private List<AttrFilterAdapter> attrAdapters = new ArrayList<>();
    /**
     * Maps an attribute group name to the chosen attr_value_id as a string, with "0" meaning
     * nothing is chosen. Groups with the same name share one entry. LinkedHashMap keeps groups in
     * the order they were first stored and is Serializable, which the commit cast relies on.
     */
    private Map<String, String> selectedAttrs = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indexsearch_filter);
        // Unlike the list extras below, this one is not null-checked, so the launching Intent must
        // carry a map under SELECTED_ATTRS_EXTRA.
        selectedAttrs.putAll((Map<String, String>) getIntent().getSerializableExtra(SELECTED_ATTRS_EXTRA));
        // These three plain keys match the ones written on commit. A missing delivery or price
        // value falls back to "0", the same value reset uses and the tag of the price grid's
        // leading "all" entry.
        location = getIntent().getIntExtra("location", 0);
        String send = getIntent().getStringExtra("is_self");
        is_self = send == null ? "0" : send;
        String s = getIntent().getStringExtra("price");
        price = s == null ? "0" : s;

        List<IndexSearchData2.BetweenEntity> betweenEntities2 = (List<IndexSearchData2.BetweenEntity>) getIntent().getSerializableExtra(PRICE_RANGE_EXTRA);
        if (betweenEntities2 != null)
            priceRanges.addAll(betweenEntities2);
        List<IndexSearchData2.LocationListEntity> locationListEntities = (List<IndexSearchData2.LocationListEntity>) getIntent().getSerializableExtra(LOCATION);
        if (locationListEntities != null)
            locations.addAll(locationListEntities);
        List<IndexSearchData2.ExpressInfoEntity> expressInfoEntities = (List<IndexSearchData2.ExpressInfoEntity>) getIntent().getSerializableExtra(EXPRESS_LIST_EXTRA);
        if (expressInfoEntities != null && !expressInfoEntities.isEmpty()) {
            Logger.logError("name", "--------------------" + expressInfoEntities.get(0).getName());
        }
        if (expressInfoEntities != null) {
            expressInfos.addAll(expressInfoEntities);
        }
        List<IndexSearchData2.FilterEntity> filterList = (List<IndexSearchData2.FilterEntity>) getIntent().getSerializableExtra(FILTER_LIST_EXTRA);
        if (filterList != null)
            filterEntities.addAll(filterList);
        initUI();
    }


    private void initUI() {
        TextView resetFilter = (TextView) findViewById(R.id.tv_reset_filter);
        TextView commitFilter = (TextView) findViewById(R.id.tv_commit_filter);
        resetFilter.setOnClickListener(this);
        commitFilter.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_close_classify_filter);
        attrContainer = (LinearLayout) findViewById(R.id.ll_other_filter);
        closeButton.setOnClickListener(this);
        sendWayGrid = (CustomGridView) findViewById(R.id.gridview_send_way_filter);
        priceGrid = (CustomGridView) findViewById(R.id.gridview_price_filter);
        sendPlaceGrid = (CustomGridView) findViewById(R.id.gridview_send_place_filter);
        sendWayAdapter = new SendWayAdapter();
        sendWayGrid.setAdapter(sendWayAdapter);
        priceAdapter = new PriceAdapter();
        priceGrid.setAdapter(priceAdapter);
        locationAdapter = new LocationAdapter();
        sendPlaceGrid.setAdapter(locationAdapter);

        // Builds one titled grid section per filter group. Each adapter is kept in attrAdapters so
        // that reset can redraw it. The sections are added in list order.
        for (IndexSearchData2.FilterEntity filterEntity : filterEntities) {
            View attrView = View.inflate(this, R.layout.indexsearch_filter_item, null);
            TextView title = (TextView) attrView.findViewById(R.id.tv_indexsearch_filter);
            GridView attrGrid = (GridView) attrView.findViewById(R.id.gridview_attr_filter);
            final String attrName = filterEntity.getAttr_name();
            title.setText(attrName);
            AttrFilterAdapter filterAdapter = new AttrFilterAdapter(attrName, filterEntity.getAttr_list());
            attrAdapters.add(filterAdapter);
            attrGrid.setAdapter(filterAdapter);
            attrContainer.addView(attrView);
        }
    }

    /**
     * Holds the option list of one attribute group. Its selection is stored in the shared
     * selectedAttrs under attrName, not inside the adapter, so reset and commit see it.
     */
    class AttrFilterAdapter extends BaseAdapter {
        List<IndexSearchData2.FilterEntity.AttrListEntity> attr_list;
        private final String attrName;

        public AttrFilterAdapter(String attrName, List<IndexSearchData2.FilterEntity.AttrListEntity> attr_list) {
            this.attr_list = attr_list;
            this.attrName = attrName;
        }

        @Override
        public int getCount() {
            // A group with a null option list shows an empty grid instead of failing.
            return attr_list == null ? 0 : attr_list.size();
        }

        @Override
        public Object getItem(int position) {
            return attr_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AttrViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(IndexSearchFilterActivity.this, R.layout.item_gradview_activity_goods_filter, null);
                viewHolder = new AttrViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AttrViewHolder) convertView.getTag();

            }
            IndexSearchData2.FilterEntity.AttrListEntity attrListEntity = attr_list.get(position);
            viewHolder.nameView.setText(attrListEntity.getAttr_value());
            // The id string is set as the view's tag on every bind, so a recycled view's click
            // always reports the option now at this position.
            final String tag = String.valueOf(attrListEntity.getAttr_value_id());
            viewHolder.nameView.setTag(tag);

            // Drawing a group with no entry seeds it with "0". After reset clears the map, the
            // redraw adds "0" back for every shown group, so commit returns "0" for those groups.
            // For example, a group "Size" with options 4 and 9 starts as {"Size":"0"} with nothing
            // highlighted. Tapping 9 stores "9", and the redraw highlights only 9.
            if (selectedAttrs.get(attrName) == null)
                selectedAttrs.put(attrName, "0");
            if (tag.equals(selectedAttrs.get(attrName))) {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_selected);
                viewHolder.nameView.setSelected(true);
            } else {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_normal);
                viewHolder.nameView.setSelected(false);
            }
            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting another option in the group replaces the earlier one, so each
                    // group holds at most one choice. Tapping the chosen option again leaves it
                    // chosen.
                    selectedAttrs.put(attrName, (String) v.getTag());
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class AttrViewHolder {
            TextView nameView;
        }
    }

    /**
     * Highlights the entry whose integer id equals the location field, so the default 0 highlights
     * only an entry with id 0.
     */
    class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return locations == null ? 0 : locations.size();
        }

        @Override
        public Object getItem(int position) {
            return locations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocationViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(IndexSearchFilterActivity.this, R.layout.item_gradview_activity_goods_filter, null);
                viewHolder = new LocationViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LocationViewHolder) convertView.getTag();

            }
            String address = locations.get(position).getAddress();
            int location_id = locations.get(position).getId();
            // The first entry always shows the fixed "all" label instead of its address. Its own
            // id is still used as the tag and for the comparison.
            if (position == 0) {
                viewHolder.nameView.setText("全部");
            } else {
                viewHolder.nameView.setText(address);
            }
            if (location_id == location) {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_selected);
            } else {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_normal);
            }
            // The id is stored boxed as an Integer, and the click unboxes it back into location.
            viewHolder.nameView.setTag(location_id);
            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    location = (Integer) v.getTag();
                    locationAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class LocationViewHolder {
            TextView nameView;
        }
    }

    /**
     * Delivery options are compared by their string id against is_self. The default "0" therefore
     * highlights only an option whose id is "0".
     */
    class SendWayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return expressInfos == null ? 0 : expressInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return expressInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SendWayViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(IndexSearchFilterActivity.this, R.layout.item_gradview_activity_goods_filter, null);
                viewHolder = new SendWayViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SendWayViewHolder) convertView.getTag();

            }
            String send_way_id = expressInfos.get(position).getId();
            if (is_self.equals(send_way_id)) {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_selected);
            } else {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_normal);
            }
            viewHolder.nameView.setText(expressInfos.get(position).getName());
            viewHolder.nameView.setTag(send_way_id);
            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    is_self = (String) v.getTag();
                    sendWayAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class SendWayViewHolder {
            TextView nameView;
        }
    }

    class PriceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One more than the number of ranges, because position 0 is the synthetic "all" entry
            // and the ranges are shifted by one. With ranges [A, B], position 0 is "all", 1 is A
            // and 2 is B.
            return priceRanges == null ? 1 : priceRanges.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The synthetic entry has no data object, so null is returned for position 0.
            return position == 0 ? null : priceRanges.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PriceViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(IndexSearchFilterActivity.this, R.layout.item_gradview_activity_goods_filter, null);
                viewHolder = new PriceViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PriceViewHolder) convertView.getTag();

            }
            String itemPrice;
            // The "all" entry's tag is "0". Each range uses its value string as both label and
            // tag, so price holds the shown value. If price equals B's value, position 2 is
            // highlighted.
            if (position == 0) {
                itemPrice = "0";
                viewHolder.nameView.setText("全部");
                viewHolder.nameView.setTag("0");
            } else {
                itemPrice = priceRanges.get(position - 1).getValue();
                viewHolder.nameView.setText(itemPrice);
                viewHolder.nameView.setTag(itemPrice);
            }
            // With no ranges only the "all" entry exists. Each draw forces price back to "0", so
            // that entry is highlighted and commit returns "0".
            if (priceRanges.size() < 1) {
                price = "0";
            }
            if (itemPrice.equals(price)) {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_selected);
            } else {
                viewHolder.nameView.setBackgroundResource(R.mipmap.filter_normal);
            }

            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    price = (String) v.getTag();
                    priceAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class PriceViewHolder {
            TextView nameView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_classify_filter:
                finish();
                break;
            case R.id.tv_reset_filter:
                reset();
                break;
            case R.id.tv_commit_filter:
                Intent data = new Intent();
                // Only selection values are returned; the input lists are not, so the caller must
                // pass them in again on the next launch.
                data.putExtra(SELECTED_ATTRS_EXTRA, (Serializable) selectedAttrs);
                if (price == null)
                    price = "0";
                data.putExtra("is_self", is_self);
                data.putExtra("price", price);
                data.putExtra("location", location);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each field is reset before the redraw, because getView reads the fields when drawing.
     * Clearing selectedAttrs is enough for the attribute grids, since each redraw seeds "0" again.
     */
    private void reset() {
        location = 0;
        price = "0";
        is_self = "0";
        selectedAttrs.clear();
        sendWayAdapter.notifyDataSetChanged();
        locationAdapter.notifyDataSetChanged();
        priceAdapter.notifyDataSetChanged();
        for (AttrFilterAdapter attrAdapter : attrAdapters) {
            attrAdapter.notifyDataSetChanged();
        }
    }
}
