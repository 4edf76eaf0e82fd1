/*
 * Builds the scrollable filter panel as a RecyclerView adapter. Its rows are a delivery, price,
 * location, category and brand section, each present only when its list has entries, followed by
 * one row per attribute filter. Each list setter stores a non-empty list, rebuilds the
 * position-to-type map in updateItemTypes and refreshes everything; onCreateViewHolder then
 * inflates a holder for the mapped type, and onBindViewHolder fills it from the lists, brandData
 * and filterValues. Option sections split their choices between a top grid and a bottom grid
 * (FilterGridAdapter or FilterAttrGridAdapter) that starts at option index 3. Taps go out through
 * FilterClickListener with indices into the full option list. brandData, filterValues and the
 * listener are plain setters that trigger no refresh, so they must be in place before rows bind.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultListData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; TYPE_OTHER
     * marks every attribute filter row, so all attribute rows share one pool of recycled holders.
     */
    private static final int TYPE_DELIVERY_VIEW = 0;
    private static final int TYPE_PRICE_VIEW = 1;
    private static final int TYPE_LOCATION_VIEW = 2;
    private static final int TYPE_CATEGORY_VIEW = 3;
    private static final int TYPE_BRAND_VIEW = 4;
    private static final int TYPE_OTHER = 5;

    /**
     * Section codes handed to the grid adapters and to onFilterSelected; 0, 1 and 2 match the
     * cases FilterGridAdapter switches on to choose expressList, betweenList or locationList.
     */
    private static final int TYPE_DELIVERY = 0;
    private static final int TYPE_PRICE = 1;
    private static final int TYPE_LOCATION = 2;
    private static final int TYPE_CATEGORY = 3;

    /**
     * Row count, written only by updateItemTypes, where each row added puts one new key into
     * positionTypeMap, so the two stay the same size.
     */
    private int mCount = 0;

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Maps each row position 0..mCount-1 to its view type; cleared and refilled on every list
     * change.
     */
    private Map<Integer, Integer> positionTypeMap;

    private List<GoodsClassifySecondLevelData.ExpressInfoBean> expressList;
    private List<GoodsClassifySecondLevelData.BetweenBean> betweenList;
    private List<GoodsClassifySecondLevelData.LocationListBean> locationList;
    private List<GoodsClassifySecondLevelData.AllCateBean> cateList;
    private List<GoodsClassifySecondLevelData.FilterBean> filterList;
    private List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> brandList;
    /**
     * Supplies the header description of the delivery, price, location, category and brand rows;
     * an empty value there shows the 全部 literal instead.
     */
    private BrandDefaultListData brandData;
    /**
     * Adapter position of the first attribute row; subtracting it from a position gives the index
     * into filterList and filterValues. With delivery, price and brand rows present it is 3, so
     * position 4 binds filterList.get(1).
     */
    private int filterStartIndex;

    private FilterClickListener listener;
    /**
     * Header text for each attribute row, indexed like filterList, so it needs at least
     * filterList.size() entries.
     */
    private String[] filterValues;

    /**
     * The inflater is created once here and reused by onCreateViewHolder for every row.
     */
    public FilterAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        positionTypeMap = new HashMap<Integer, Integer>();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Keys are always the contiguous positions 0..mCount-1, so a position at or past the map
        // size has no entry and yields -1 instead of unboxing a null.
        return position >= positionTypeMap.size() ? -1 : positionTypeMap.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed in onCreateViewHolder by the row's view type, picks the
        // section to bind. Every fixed header shows the brandData value in #9b885f, or the 全部
        // literal in #cccccc when that value is empty, so brandData must be set before any row
        // binds.
        if (holder instanceof DeliveryViewHolder) {
            ((DeliveryViewHolder) holder).titleView.setText("配送方式");
            if (TextUtils.isEmpty(brandData.getIs_self_to_store_name())){
                ((DeliveryViewHolder) holder).descView.setText("全部");
                ((DeliveryViewHolder) holder).descView.setTextColor(Color.parseColor("#cccccc"));
            }else {
                ((DeliveryViewHolder) holder).descView.setText(brandData.getIs_self_to_store_name());
                ((DeliveryViewHolder) holder).descView.setTextColor(Color.parseColor("#9b885f"));
            }
            ((DeliveryViewHolder) holder).topGrid.setAdapter(new FilterOptionAdapter(context, expressList, betweenList, locationList, TYPE_DELIVERY));
            ((DeliveryViewHolder) holder).bottomGrid.setAdapter(new FilterGridAdapter(context, expressList, betweenList, locationList, TYPE_DELIVERY));
            // The header toggles the bottom grid only when there are more than three options; with
            // three or fewer the bottom grid has no cells. Each tap flips the grid's visibility
            // first and then picks the arrow from the new state.
            if (expressList.size() > 3){
                ((DeliveryViewHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((DeliveryViewHolder) holder).bottomGrid.setVisibility(((DeliveryViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ((DeliveryViewHolder) holder).arrowView.setImageResource(((DeliveryViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? R.mipmap.screen_fragment_arrow_up : R.mipmap.screen_fragment_arrow_down);
                    }
                });
            }

            ((DeliveryViewHolder) holder).topGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Top grid positions are reported as they are, with the delivery section code.
                    listener.onFilterSelected(i, TYPE_DELIVERY);
                }
            });
            ((DeliveryViewHolder) holder).bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Bottom cell i shows option i + 3 of the full list, so the offset turns it
                    // back into a full-list index; the first bottom cell reports 3.
                    listener.onFilterSelected(i + 3, TYPE_DELIVERY);
                }
            });
        } else if (holder instanceof PriceViewHolder) {
            ((PriceViewHolder) holder).titleView.setText("价格");
            // Same layout and flow as the delivery row, but reading betweenList and the price
            // value from brandData.
            if (TextUtils.isEmpty(brandData.getPrice())){
                ((PriceViewHolder) holder).descView.setText("全部");
                ((PriceViewHolder) holder).descView.setTextColor(Color.parseColor("#cccccc"));
            }else {
                ((PriceViewHolder) holder).descView.setText(brandData.getPrice());
                ((PriceViewHolder) holder).descView.setTextColor(Color.parseColor("#9b885f"));
            }
            ((PriceViewHolder) holder).topGrid.setAdapter(new FilterOptionAdapter(context, expressList, betweenList, locationList, TYPE_PRICE));
            ((PriceViewHolder) holder).bottomGrid.setAdapter(new FilterGridAdapter(context, expressList, betweenList, locationList, TYPE_PRICE));
            if (betweenList.size() > 3){
                ((PriceViewHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((PriceViewHolder) holder).bottomGrid.setVisibility(((PriceViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ((PriceViewHolder) holder).arrowView.setImageResource(((PriceViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? R.mipmap.screen_fragment_arrow_up : R.mipmap.screen_fragment_arrow_down);
                    }
                });
            }

            ((PriceViewHolder) holder).topGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Top cell index as is, with TYPE_PRICE; the bottom grid below adds 3 for the
                    // same reason as in the delivery row.
                    listener.onFilterSelected(i, TYPE_PRICE);
                }
            });
            ((PriceViewHolder) holder).bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    listener.onFilterSelected(i + 3, TYPE_PRICE);
                }
            });
        } else if (holder instanceof LocationViewHolder) {
            ((LocationViewHolder) holder).titleView.setText("发货地");
            // Same flow again for locationList and the location name from brandData.
            if (TextUtils.isEmpty(brandData.getLocation_name())){
                ((LocationViewHolder) holder).descView.setText("全部");
                ((LocationViewHolder) holder).descView.setTextColor(Color.parseColor("#cccccc"));
            }else {
                ((LocationViewHolder) holder).descView.setText(brandData.getLocation_name());
                ((LocationViewHolder) holder).descView.setTextColor(Color.parseColor("#9b885f"));
            }
            ((LocationViewHolder) holder).topGrid.setAdapter(new FilterOptionAdapter(context, expressList, betweenList, locationList, TYPE_LOCATION));
            ((LocationViewHolder) holder).bottomGrid.setAdapter(new FilterGridAdapter(context, expressList, betweenList, locationList, TYPE_LOCATION));
            if (locationList.size() > 3){
                ((LocationViewHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((LocationViewHolder) holder).bottomGrid.setVisibility(((LocationViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ((LocationViewHolder) holder).arrowView.setImageResource(((LocationViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? R.mipmap.screen_fragment_arrow_up : R.mipmap.screen_fragment_arrow_down);
                    }
                });
            }

            ((LocationViewHolder) holder).topGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    listener.onFilterSelected(i, TYPE_LOCATION);
                }
            });
            ((LocationViewHolder) holder).bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    listener.onFilterSelected(i + 3, TYPE_LOCATION);
                }
            });
        } else if (holder instanceof CateViewHolder) {
            ((CateViewHolder) holder).titleView.setText("分类");
            // The category row has no grids; its header only forwards a tap to onCateMoreClick,
            // and cateList serves only to decide in updateItemTypes whether this row exists.
            if (TextUtils.isEmpty(brandData.getCata_name())){
                ((CateViewHolder) holder).descView.setText("全部");
                ((CateViewHolder) holder).descView.setTextColor(Color.parseColor("#cccccc"));
            }else {
                ((CateViewHolder) holder).descView.setText(brandData.getCata_name());
                ((CateViewHolder) holder).descView.setTextColor(Color.parseColor("#9b885f"));
            }
            ((CateViewHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCateMoreClick();
                }
            });
        } else if (holder instanceof BrandViewHolder) {
            ((BrandViewHolder) holder).titleView.setText("品牌");
            // The brand row has a single grid built from brandList; both the header and any grid
            // cell past the eighth lead to onBrandMoreClick.
            if (TextUtils.isEmpty(brandData.getBrand_name())){
                ((BrandViewHolder) holder).descView.setText("全部");
                ((BrandViewHolder) holder).descView.setTextColor(Color.parseColor("#cccccc"));
            }else {
                ((BrandViewHolder) holder).descView.setText(brandData.getBrand_name());
                ((BrandViewHolder) holder).descView.setTextColor(Color.parseColor("#9b885f"));
            }
            ((BrandViewHolder) holder).brandGrid.setAdapter(new BrandGridAdapter(context, brandList));
            ((BrandViewHolder) holder).brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Cells 0 to 7 report a selection with TYPE_BRAND_VIEW (4) as the section
                    // code; position 8 or higher is routed to onBrandMoreClick instead.
                    if (position < 8){
                        listener.onFilterSelected(position, TYPE_BRAND_VIEW);
                    }else {
                        listener.onBrandMoreClick();
                    }
                }
            });
            ((BrandViewHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header tap goes to onBrandMoreClick regardless of what the grid shows.
                    listener.onBrandMoreClick();
                }
            });
        } else if (holder instanceof AttrViewHolder){
            ((AttrViewHolder) holder).titleView.setText(filterList.get(position - filterStartIndex).getAttr_name());
            // position - filterStartIndex indexes both filterList and filterValues; the 全部 literal
            // is tinted #cccccc, any other value #9b885f, and the text itself always comes from
            // filterValues.
            if ("全部".equals(filterValues[position - filterStartIndex])){
                ((AttrViewHolder) holder).descView.setTextColor(Color.parseColor("#cccccc"));
            }else {
                ((AttrViewHolder) holder).descView.setTextColor(Color.parseColor("#9b885f"));
            }
            ((AttrViewHolder) holder).descView.setText(filterValues[position - filterStartIndex]);
            ((AttrViewHolder) holder).topGrid.setAdapter(new AttributeGridAdapter(context, filterList.get(position - filterStartIndex)));
            ((AttrViewHolder) holder).bottomGrid.setAdapter(new FilterAttrGridAdapter(context, filterList.get(position - filterStartIndex)));
            // Attribute rows reuse holders from rows with different value counts, so both branches
            // set the toggle state. More than three values attach the toggle; otherwise the
            // listener is removed, the bottom grid hidden and the arrow cleared so nothing carries
            // over from a previously bound row.
            if (filterList.get(position - filterStartIndex).getAttr_list().size() > 3){
                ((AttrViewHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((AttrViewHolder) holder).bottomGrid.setVisibility(((AttrViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ((AttrViewHolder) holder).arrowView.setImageResource(((AttrViewHolder) holder).bottomGrid.getVisibility() == View.VISIBLE ? R.mipmap.screen_fragment_arrow_up : R.mipmap.screen_fragment_arrow_down);
                    }
                });
            } else {
                ((AttrViewHolder) holder).titleLayout.setOnClickListener(null);
                ((AttrViewHolder) holder).bottomGrid.setVisibility(View.GONE);
                ((AttrViewHolder) holder).arrowView.setImageDrawable(null);
            }
            ((AttrViewHolder) holder).topGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reports the filter's index in filterList and the tapped value's index in its
                    // attr list; top cells map directly.
                    listener.onAttrSelected(position - filterStartIndex, i);
                }
            });
            ((AttrViewHolder) holder).bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Bottom cells are shifted by 3 because FilterAttrGridAdapter starts its cells
                    // at value 3.
                    listener.onAttrSelected(position - filterStartIndex, i + 3);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delivery, price, location and attribute rows inflate the same default layout; the
        // separate holder classes exist so onBindViewHolder can tell the sections apart with
        // instanceof. A type outside 0..5, such as the -1 from getItemViewType, matches no case
        // and returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_DELIVERY_VIEW:
                View vieDelivery = mInflater.inflate(R.layout.item_screen_fragment_adapter_default, parent, false);
                holder = new DeliveryViewHolder(vieDelivery);
                break;
            case TYPE_PRICE_VIEW:
                View priceView = mInflater.inflate(R.layout.item_screen_fragment_adapter_default, parent, false);
                holder = new PriceViewHolder(priceView);
                break;
            case TYPE_LOCATION_VIEW:
                View locationView = mInflater.inflate(R.layout.item_screen_fragment_adapter_default, parent, false);
                holder = new LocationViewHolder(locationView);
                break;
            case TYPE_CATEGORY_VIEW:
                View cateView = mInflater.inflate(R.layout.item_screen_fragment_adapter_cate, parent, false);
                holder = new CateViewHolder(cateView);
                break;
            case TYPE_BRAND_VIEW:
                View brandView = mInflater.inflate(R.layout.item_screen_fragment_adapter_brand, parent, false);
                holder = new BrandViewHolder(brandView);
                break;
            case TYPE_OTHER:
                View attrView = mInflater.inflate(R.layout.item_screen_fragment_adapter_default, parent, false);
                holder = new AttrViewHolder(attrView);
                break;
        }
        return holder;
    }

    /**
     * Lays out rows in a fixed order (delivery, price, location, category, brand, then one row per
     * filter), adding a row only for a non-null, non-empty list. Example: express and location
     * lists set, price, category and brand unset, three filters: position 0 delivery, 1 location,
     * filterStartIndex 2, positions 2 to 4 TYPE_OTHER, mCount 5.
     */
    private void updateItemTypes() {
        mCount = 0;
        // Clearing first drops entries from an earlier layout, so no stale position outlives a
        // shorter list of rows.
        positionTypeMap.clear();
        if (expressList != null && expressList.size() > 0) {
            positionTypeMap.put(mCount, TYPE_DELIVERY_VIEW);
            mCount++;
        }
        if (betweenList != null && betweenList.size() > 0){
            positionTypeMap.put(mCount, TYPE_PRICE_VIEW);
            mCount++;
        }
        if (locationList != null && locationList.size() > 0){
            positionTypeMap.put(mCount, TYPE_LOCATION_VIEW);
            mCount++;
        }
        if (cateList != null && cateList.size() > 0) {
            positionTypeMap.put(mCount, TYPE_CATEGORY_VIEW);
            mCount++;
        }
        if (brandList != null && brandList.size() > 0){
            positionTypeMap.put(mCount, TYPE_BRAND_VIEW);
            mCount++;
        }
        if (filterList != null && filterList.size() > 0){
            // Taken before the loop so it is the position of the first attribute row.
            filterStartIndex = mCount;
            for (int i = 0; i < filterList.size(); i++){
                positionTypeMap.put(mCount, TYPE_OTHER);
                mCount++;
            }
        }
    }

    /**
     * Holds the default layout's views: a header (titleLayout with title, description and arrow)
     * above a top and a bottom option grid.
     */
    class DeliveryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        TextView titleView;
        TextView descView;
        ImageView arrowView;
        MyGridView topGrid;
        MyGridView bottomGrid;

        public DeliveryViewHolder(View vieDelivery) {
            super(vieDelivery);

            titleLayout = (RelativeLayout) vieDelivery.findViewById(R.id.rl_title);
            titleView = (TextView) vieDelivery.findViewById(R.id.tv_title);
            descView = (TextView) vieDelivery.findViewById(R.id.tv_des);
            arrowView = (ImageView) vieDelivery.findViewById(R.id.iv_arrow);
            topGrid = (MyGridView) vieDelivery.findViewById(R.id.gv_view_top);
            bottomGrid = (MyGridView) vieDelivery.findViewById(R.id.gv_view_bottom);
        }
    }

    /**
     * Same views and ids as DeliveryViewHolder; a separate class only so onBindViewHolder can
     * dispatch on it.
     */
    class PriceViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        TextView titleView;
        TextView descView;
        ImageView arrowView;
        MyGridView topGrid;
        MyGridView bottomGrid;

        public PriceViewHolder(View priceView) {
            super(priceView);

            titleLayout = (RelativeLayout) priceView.findViewById(R.id.rl_title);
            titleView = (TextView) priceView.findViewById(R.id.tv_title);
            descView = (TextView) priceView.findViewById(R.id.tv_des);
            arrowView = (ImageView) priceView.findViewById(R.id.iv_arrow);
            topGrid = (MyGridView) priceView.findViewById(R.id.gv_view_top);
            bottomGrid = (MyGridView) priceView.findViewById(R.id.gv_view_bottom);
        }
    }

    /**
     * Same views and ids as DeliveryViewHolder, kept apart for the instanceof dispatch.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        TextView titleView;
        TextView descView;
        ImageView arrowView;
        MyGridView topGrid;
        MyGridView bottomGrid;

        public LocationViewHolder(View locationView) {
            super(locationView);

            titleLayout = (RelativeLayout) locationView.findViewById(R.id.rl_title);
            titleView = (TextView) locationView.findViewById(R.id.tv_title);
            descView = (TextView) locationView.findViewById(R.id.tv_des);
            arrowView = (ImageView) locationView.findViewById(R.id.iv_arrow);
            topGrid = (MyGridView) locationView.findViewById(R.id.gv_view_top);
            bottomGrid = (MyGridView) locationView.findViewById(R.id.gv_view_bottom);
        }
    }

    /**
     * Category layout holder: header views only, with no grids or arrow.
     */
    class CateViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        TextView titleView;
        TextView descView;

        public CateViewHolder(View cateView) {
            super(cateView);

            titleLayout = (RelativeLayout) cateView.findViewById(R.id.rl_title);
            titleView = (TextView) cateView.findViewById(R.id.tv_title);
            descView = (TextView) cateView.findViewById(R.id.tv_des);
        }
    }

    /**
     * Brand layout holder: header views plus the single grid gv_view.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        TextView titleView;
        TextView descView;
        MyGridView brandGrid;


        public BrandViewHolder(View brandView) {
            super(brandView);

            titleLayout = (RelativeLayout) brandView.findViewById(R.id.rl_title);
            titleView = (TextView) brandView.findViewById(R.id.tv_title);
            descView = (TextView) brandView.findViewById(R.id.tv_des);
            brandGrid = (MyGridView) brandView.findViewById(R.id.gv_view);
        }
    }

    /**
     * Same views as DeliveryViewHolder; one instance is reused across attribute rows, which is why
     * its toggle state is reset on every bind.
     */
    class AttrViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        TextView titleView;
        TextView descView;
        ImageView arrowView;
        MyGridView topGrid;
        MyGridView bottomGrid;

        public AttrViewHolder(View attrView) {
            super(attrView);

            titleLayout = (RelativeLayout) attrView.findViewById(R.id.rl_title);
            titleView = (TextView) attrView.findViewById(R.id.tv_title);
            descView = (TextView) attrView.findViewById(R.id.tv_des);
            arrowView = (ImageView) attrView.findViewById(R.id.iv_arrow);
            topGrid = (MyGridView) attrView.findViewById(R.id.gv_view_top);
            bottomGrid = (MyGridView) attrView.findViewById(R.id.gv_view_bottom);
        }
    }

    /**
     * Each list setter ignores a null or empty list, keeping the previous one; otherwise it stores
     * the list, rebuilds the row map and refreshes every row. A section can therefore be added or
     * replaced, but not removed, through these setters.
     */
    public void setExpressInfoList(List<GoodsClassifySecondLevelData.ExpressInfoBean> expressInfoList) {
        if (expressInfoList != null && expressInfoList.size() > 0) {
            this.expressList = expressInfoList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Same rule as setExpressInfoList, for the price row.
     */
    public void setBetweenList(List<GoodsClassifySecondLevelData.BetweenBean> betweenList) {
        if (betweenList != null && betweenList.size() > 0){
            this.betweenList = betweenList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Same rule, for the location row.
     */
    public void setLocationList(List<GoodsClassifySecondLevelData.LocationListBean> locationList){
        if (locationList != null && locationList.size() > 0){
            this.locationList = locationList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Same rule, for the category row.
     */
    public void setCateList(List<GoodsClassifySecondLevelData.AllCateBean> cateList) {
        if (cateList != null && cateList.size() > 0) {
            this.cateList = cateList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Same rule, for the brand row.
     */
    public void setBrandList(List<BrandDefaultListData.BrandsInfoBean.Recomment_brand> brandList) {
        if (brandList != null && brandList.size() > 0){
            this.brandList = brandList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Same rule; it also moves filterStartIndex, since the attribute rows always come last.
     */
    public void setFilterList(List<GoodsClassifySecondLevelData.FilterBean> filterList) {
        if (filterList != null && filterList.size() > 0){
            this.filterList = filterList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Stored without a refresh, so it must be set before rows bind, because every fixed row reads
     * it.
     */
    public void setBrandData(BrandDefaultListData brandData) {
        this.brandData = brandData;
    }

    /**
     * Also stored without a refresh; it must cover every filter before attribute rows bind.
     */
    public void setFilterValues(String[] selectValues) {
        this.filterValues = selectValues;
    }

    /**
     * Every header toggle other than the expand ones, and every grid tap, calls this listener, so
     * it must be set before the panel can be tapped.
     */
    public void setFilterClickListener(FilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * onFilterSelected receives an index into the full option list and TYPE_DELIVERY, TYPE_PRICE,
     * TYPE_LOCATION or TYPE_BRAND_VIEW; onAttrSelected receives the filter's index in filterList
     * and the value's index in its attr list.
     */
    public interface FilterClickListener {
        void onFilterSelected(int position, int type);

        void onCateMoreClick();

        void onBrandMoreClick();

        void onAttrSelected(int filterIndex, int attrIndex);
    }
}
