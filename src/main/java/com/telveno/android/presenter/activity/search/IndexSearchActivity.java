/*
 * Shows a two-column, pull-to-refresh grid of goods for a search keyword, loaded page by page
 * through RequestApi.indexSearch. Each refinement (category, brand, sort, or the result of
 * IndexSearchFilterActivity) stores its parameters and a RequestType, so later pull-down and
 * pull-up refreshes repeat the same query. requestGoods is the single path to the network. Its
 * callback replaces or appends to goodsList, updates nextPage and caches the category lists
 * exposed by the getters. When the intent's "type" extra is "article" or "video", the screen
 * switches to a dark theme with an OK bar, and the goods the user picks are handed back to
 * EditPhotoActivity or SelectRelativeGoodsActivity.
 */
package com.telveno.android.presenter.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.search.IndexSearchData;
import com.telveno.android.data.search.IndexSearchData.CatNameEntity;
import com.telveno.android.data.search.IndexSearchData.ChildCateEntity.ChildCategoryEntity.ChildEntity;
import com.telveno.android.data.search.IndexSearchData.GoodsListEntity;
import com.telveno.android.presenter.indexsearch.SortOptionsView;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.community.EditPhotoActivity;
import com.telveno.android.presenter.activity.community.SelectRelativeGoodsActivity;
import com.telveno.android.viewadapter.search.IndexGoodsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*******************************************************************************
 * 类描述：综合商品列表
 ******************************************************************************/
public class IndexSearchActivity extends BaseActivity implements
        OnClickListener {
    private RelativeLayout backLayout;
    private TextView titleView;
    private TextView classifyButton;
    private TextView brandButton;
    private TextView sortButton;
    private ImageView filterIcon;
    private View dividerView;
    private PullToRefreshGridView goodsGridView;
    private View noGoodsView;
    private View okView;
    private IndexGoodsAdapter goodsAdapter;
    /**
     * List given to the adapter; the request callback clears or appends to it and then calls
     * notifyDataSetChanged, so it must only be changed in that order on the UI thread.
     */
    private List<GoodsListEntity> goodsList = new ArrayList<GoodsListEntity>();
    private String keyword;
    public static final String KEYWORD_KEY = "keyword";
    /**
     * Selects which stored parameters requestFirstPage and requestPage send; it starts as NORMLA,
     * meaning a keyword-only search.
     */
    private RequestType requestType = RequestType.NORMLA;
    private IndexSearchData searchData;
    private PopupWindow filterPopup;
    /**
     * Next page number reported by the server; pull-up loads it only when it is greater than 1,
     * and it is forced to 1 when a response carries no data.
     */
    private int nextPage;
    private String sortField;
    private String sortOrder;
    private int classifyId;
    private String brand;
    private List<CatNameEntity> catNames = new ArrayList<CatNameEntity>();
    private List<ChildEntity> childCategories = new ArrayList<ChildEntity>();
    /**
     * A LinkedHashMap keeps insertion order, so joinAttrValues emits the values in the order the
     * filter screen supplied them.
     */
    private Map<String, String> filterAttrs = new LinkedHashMap<String, String>();

    /**
     * price, is_self and location hold the filter screen's last accepted choices and are sent only
     * in FILTER mode; location falls back to 0 when the result lacks it.
     */
    private String price;
    private String is_self;
    private int location;
    /**
     * Value of the "type" extra; "article" and "video" turn on the goods-picking mode.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_search);

        // Must be read before initUI, because initUI picks the theme, the OK bar and the adapter
        // mode from it.
        mType = getIntent().getStringExtra("type");
        initUI();

        keyword = getIntent().getStringExtra(KEYWORD_KEY);
        if (keyword != null) {
            // The keyword "礼品卡" is shown alone and centered; any other keyword is shown after a
            // prefix.
            if ("礼品卡".equals(keyword)) {
                titleView.setGravity(Gravity.CENTER);
                titleView.setText("礼品卡");
            } else {
                titleView.setText("搜索关键字:" + keyword);
            }
        }
        // Initial load is page 1 with only the keyword; a null keyword is passed through
        // unchanged.
        requestGoods(1, keyword, null, null, null, null, null, null, null, null);
    }

    private void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleView = (TextView) findViewById(R.id.tv_classify_title);
        filterIcon = (ImageView) findViewById(R.id.iv_indexSearch_filter);
        brandButton = (TextView) findViewById(R.id.btn_indexsearch_brand);
        classifyButton = (TextView) findViewById(R.id.btn_indexsearch_classfity);
        sortButton = (TextView) findViewById(R.id.btn_indexsearch_sort);
        goodsGridView = (PullToRefreshGridView) findViewById(R.id.gv_indexsearch_content);
        dividerView = findViewById(R.id.indexsearch_line);
        noGoodsView = findViewById(R.id.ll_no_goods);
        okView = findViewById(R.id.tv_ok);
        View defaultLay = findViewById(R.id.rl_title_classify_default);
        View topLay = findViewById(R.id.ll_title);
        View contentLay = findViewById(R.id.fl_content);
        View bottomLay = findViewById(R.id.fl_bottom_ok);

        // Picking mode paints the header and content black, marks the back area and filter icon as
        // selected, and leaves the three tabs not activated; it also shows the OK bar, which is
        // the only way to return a selection.
        if ("article".equals(mType) || "video".equals(mType)) {
            defaultLay.setBackgroundColor(DimenUtils.getColor(R.color.black));
            backLayout.setSelected(true);
            titleView.setTextColor(DimenUtils.getColor(R.color.white));
            filterIcon.setSelected(true);
            topLay.setBackgroundColor(DimenUtils.getColor(R.color.black));
            contentLay.setBackgroundColor(DimenUtils.getColor(R.color.black));
            brandButton.setSelected(false);
            brandButton.setActivated(false);
            classifyButton.setSelected(false);
            classifyButton.setActivated(false);
            sortButton.setSelected(false);
            sortButton.setActivated(false);

            bottomLay.setVisibility(View.VISIBLE);
        } else {
            brandButton.setSelected(false);
            brandButton.setActivated(true);
            classifyButton.setSelected(false);
            classifyButton.setActivated(true);
            sortButton.setSelected(false);
            sortButton.setActivated(true);
            bottomLay.setVisibility(View.GONE);
        }
        // Every clickable view routes to onClick, which dispatches on the view id.
        backLayout.setOnClickListener(this);
        filterIcon.setOnClickListener(this);
        brandButton.setOnClickListener(this);
        classifyButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        okView.setOnClickListener(this);

        // The popup must exist before any click on the sort tab, since onClick dismisses and
        // reuses it.
        initPopup();
        initListView();
    }

    private void initListView() {
        PullToRefreshUtil.initRefreshView(goodsGridView);
        // BOTH enables pull-down to reload page 1 and pull-up to load nextPage.
        goodsGridView.setMode(Mode.BOTH);
        goodsGridView.getRefreshableView().setNumColumns(2);
        goodsAdapter = new IndexGoodsAdapter(mType, goodsList);
        goodsGridView.setAdapter(goodsAdapter);
        goodsGridView
                .setOnRefreshListener(new OnRefreshListener2<GridView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        requestFirstPage();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                        // A nextPage above 1 means more pages exist: a response with next_page 3
                        // makes pull-up request page 3, while 1 or 0 shows the "no more data"
                        // toast and must still call onRefreshComplete or the footer keeps
                        // spinning.
                        if (nextPage > 1) {
                            requestPage(nextPage);
                        } else {
                            LoadingDialogUtil.showToast(
                                    IndexSearchActivity.this, "没有更多数据");
                            goodsGridView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Rebuilds the page-1 request from the fields of the current requestType; modes are exclusive,
     * so a CLASSIFY refresh sends only the category id alongside the keyword and drops brand, sort
     * and filter values.
     */
    private void requestFirstPage() {
        switch (requestType) {
        case CLASSIFY:
            requestGoods(1, keyword, null, null, String.valueOf(classifyId),
                    null, null, null, null, null);
            break;
        case BRAND:
            requestGoods(1, keyword, null, null, null, brand, null, null, null,
                    null);
            break;
        case SORT:
            requestGoods(1, keyword, sortField, sortOrder, null, null, null,
                    null, null, null);
            break;
        case FILTER:
            // Filter values are re-joined on each call and location is sent as text, for example 0
            // becomes "0".
            requestGoods(1, keyword, null, null, null, null,
                    joinAttrValues(filterAttrs), is_self, price,
                    String.valueOf(location));
            break;
        default:
            requestGoods(1, keyword, null, null, null, null, null, null, null,
                    null);
            break;
        }
    }

    /**
     * Same per-mode choice as requestFirstPage but for a given page; the two switches must be kept
     * in step or pagination would change the query mid-list.
     */
    private void requestPage(int next) {
        switch (requestType) {
        case CLASSIFY:
            requestGoods(next, keyword, null, null, String.valueOf(classifyId),
                    null, null, null, null, null);
            break;
        case BRAND:
            requestGoods(next, keyword, null, null, null, brand, null, null, null,
                    null);
            break;
        case SORT:
            requestGoods(next, keyword, sortField, sortOrder, null, null, null,
                    null, null, null);
            break;
        case FILTER:
            requestGoods(next, keyword, null, null, null, null,
                    joinAttrValues(filterAttrs), is_self, price,
                    String.valueOf(location));
            break;
        default:
            requestGoods(next, keyword, null, null, null, null, null, null, null,
                    null);
            break;
        }
    }

    private void initPopup() {
        filterPopup = new PopupWindow(this);
        // A null background with MATCH_PARENT width and WRAP_CONTENT height lets the content view
        // fill the screen width below the anchor.
        filterPopup.setBackgroundDrawable(null);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        filterPopup.setWidth(LayoutParams.MATCH_PARENT);
        filterPopup.setHeight(LayoutParams.WRAP_CONTENT);
        filterPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    private void showSortPopup() {
        // Any showing content is dismissed first; a new SortOptionsView is built on every open and
        // dropped below the divider line.
        filterPopup.dismiss();
        SortOptionsView sortView = new SortOptionsView(this);
        filterPopup.setContentView(sortView.getView());
        filterPopup.showAsDropDown(dividerView, 0, 0);
    }

    /**
     * 获取子分类列表
     */
    public List<ChildEntity> getChildCategories() {
        return childCategories;
    }

    /**
     * 获取分类名列表
     */
    public List<CatNameEntity> getCatNames() {
        return catNames;
    }

    /**
     * The parameters map positionally onto RequestApi.indexSearch, so callers pass null for each
     * slot their mode does not use; next is final because the callback uses it to decide between
     * replacing and appending.
     */
    private void requestGoods(final int next, String keyword, String sortField,
            String sort, String catId, String brandName,
            String filterAttrs, String shipment, String selectPrice, String location) {
        RequestApi.indexSearch(next, keyword, sortField, sort, catId,
                brandName, filterAttrs, shipment, selectPrice, location,
                new RequestListener() {

                    @Override
                    public void onRequestStart(int requestCode) {
                        // The empty view is hidden here and only shown again if the response
                        // leaves the list empty or the request fails.
                        LoadingDialog.show();
                        noGoodsView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int errCode,
                            Result<?> result) {
                        if (result != null) {
                            searchData = (IndexSearchData) result.getData();
                            // Pages below 2 replace the list and later pages append: page 1 with
                            // 20 items gives 20 rows, then page 2 with 20 more gives 40. The clear
                            // happens even when the response data is null, which empties the grid
                            // on page 1.
                            if (next < 2) {
                                goodsList.clear();
                            }
                            if (searchData != null) {
                                if (searchData.getGoods_list() != null) {
                                    goodsList.addAll(searchData.getGoods_list());
                                    goodsAdapter.notifyDataSetChanged();
                                }
                            }
                            // After the merge, an empty list shows the no-goods view.
                            if (goodsList.size() < 1) {
                                noGoodsView.setVisibility(View.VISIBLE);
                            }
                            if (searchData != null) {
                                // Without data, nextPage falls to 1, which stops further pull-up
                                // loads.
                                nextPage = searchData.getNext_page();
                            } else {
                                nextPage = 1;
                            }
                            if (searchData != null) {
                                List<CatNameEntity> catNameEntities = searchData
                                        .getCat_name();
                                // Category names are replaced only when the response has a
                                // non-empty list; otherwise the previous ones stay available to
                                // getCatNames.
                                if (catNameEntities != null
                                        && catNameEntities.size() > 0) {
                                    catNames.clear();
                                    catNames = catNameEntities;
                                }
                                // Child categories are copied into the existing list instance, or
                                // cleared when the response has none, so a caller holding the list
                                // from getChildCategories sees the update.
                                if (searchData.getChild_cate() != null
                                        && searchData.getChild_cate()
                                                .getChild_category().getChild().size() > 0) {
                                    childCategories.clear();
                                    childCategories.addAll(searchData
                                            .getChild_cate()
                                            .getChild_category().getChild());
                                } else {
                                    childCategories.clear();
                                }
                            }
                            // Both result branches hide the dialog and complete the refresh so the
                            // pull indicator stops.
                            LoadingDialog.hide();
                            goodsGridView.onRefreshComplete();
                        } else {
                            LoadingDialog.hide();
                            goodsGridView.onRefreshComplete();
                            noGoodsView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable error) {
                        LoadingDialog.hide();
                        // Completes the refresh, so no pull indicator is left spinning after a
                        // failure.
                        goodsGridView.onRefreshComplete();
                        noGoodsView.setVisibility(View.VISIBLE);
                    }

                });
    }

    /**
     * 获取品牌
     */
    public String getBrand() {
        return brand;
    }

    /**
     * 请求品牌商品
     */
    public void setBrand(String brand) {
        // Switches to BRAND mode, so later refreshes send only the brand with the keyword, clears
        // the brand tab's selected state and reloads from page 1.
        this.brand = brand;
        requestType = RequestType.BRAND;
        brandButton.setSelected(false);
        requestGoods(1, keyword, null, null, null, brand, null, null, null,
                null);
    }

    /**
     * 排序获取商品
     */
    public void setSort(String sortField, String sortOder) {
        // Stores the sort field and order for later refreshes in SORT mode, clears the sort tab's
        // selected state and reloads from page 1.
        requestType = RequestType.SORT;
        this.sortField = sortField;
        this.sortOrder = sortOder;
        sortButton.setSelected(false);
        requestGoods(1, keyword, this.sortField, this.sortOrder, null, null,
                null, null, null, null);
    }

    /**
     * 获取关键字对象标志
     */
    public static String getKeywordKey() {
        return KEYWORD_KEY;
    }

    /**
     * 获取排序类型
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * 获取排序字段
     */
    public String getSortField() {
        return sortField;
    }

    /**
     * 获取分类Id
     */
    public int getClassifyId() {
        return classifyId;
    }

    /**
     * 根据分类Id获取商品
     */
    public void setClassifyId(int catId) {
        // The id is kept as an int and sent as text; CLASSIFY mode then drives every later refresh
        // until another setter or a filter result changes it.
        this.classifyId = catId;
        requestType = RequestType.CLASSIFY;
        classifyButton.setSelected(false);
        requestGoods(1, keyword, null, null, String.valueOf(catId), null, null,
                null, null, null);
    }

    /**
     * NORMLA is the default keyword-only mode used before any refinement.
     */
    enum RequestType {
        CLASSIFY, BRAND, SORT, FILTER, NORMLA
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // The three tabs act like a radio group: selecting one clears the other two, and tapping
        // the selected one clears it. Only the sort tab opens a popup; the category and brand tabs
        // only change state here.
        switch (v.getId()) {
        case R.id.rl_back:// 返回
            finish();
            break;
        case R.id.iv_indexSearch_filter:// 筛选
            openFilter();
            break;
        case R.id.btn_indexsearch_classfity:// 分类
            if (classifyButton.isSelected()) {
                classifyButton.setSelected(false);
            } else {
                classifyButton.setSelected(true);
                sortButton.setSelected(false);
                brandButton.setSelected(false);
            }
            break;
        case R.id.btn_indexsearch_brand:// 品牌
            if (brandButton.isSelected()) {
                brandButton.setSelected(false);
            } else {
                brandButton.setSelected(true);
                classifyButton.setSelected(false);
                sortButton.setSelected(false);
            }
            break;
        case R.id.btn_indexsearch_sort:// 排序
            if (sortButton.isSelected()) {
                // A second tap on the selected sort tab closes its popup.
                filterPopup.dismiss();
                sortButton.setSelected(false);

            } else {
                sortButton.setSelected(true);
                classifyButton.setSelected(false);
                brandButton.setSelected(false);
                showSortPopup();
            }
            break;
        case R.id.tv_ok:
            // The adapter reports the chosen goods, or null when nothing is chosen, in which case
            // a toast asks for a choice.
            GoodsListEntity goods = goodsAdapter.getSelectedGoods();
            if (goods != null) {
                returnGoodsToEditor(goods);
            } else {
                LoadingDialogUtil.showToast(this, "还没有选择商品");
            }
            break;
        }
    }

    /**
     * For "article", the goods' title and product id are passed to EditPhotoActivity if it is in
     * AppManager's stack, and then AppManager is asked to finish the activities above it; "video"
     * does the same with SelectRelativeGoodsActivity. Any other type does nothing.
     */
    private void returnGoodsToEditor(GoodsListEntity goods) {
        if ("article".equals(mType)) {
            Activity activity = AppManager
                    .findActivity(EditPhotoActivity.class);
            if (activity != null) {
                ((EditPhotoActivity) activity).setSelectedGoods(
                        goods.getSku_title(), goods.getProduct_id());
            }
            AppManager.getInstance().finishActivitiesAbove(
                    EditPhotoActivity.class);
        }
        if ("video".equals(mType)) {
            Activity activity = AppManager
                    .findActivity(SelectRelativeGoodsActivity.class);
            if (activity != null) {
                ((SelectRelativeGoodsActivity) activity)
                        .addProductId(goods.getSku_title(), goods.getProduct_id());
            }
            AppManager.getInstance().finishActivitiesAbove(
                    SelectRelativeGoodsActivity.class);
        }
    }

    private void openFilter() {
        // Filtering needs the option lists from a successful response, so a tap before the first
        // data arrives does nothing.
        if (searchData != null) {
            Intent i = new Intent(this, IndexSearchFilterActivity.class);
            i.putExtra("between", (Serializable) searchData.getBetween());
            i.putExtra("is_sel", (Serializable) searchData.getExpress_info());
            i.putExtra("loca", (Serializable) searchData.getLocation_list());
            i.putExtra("filterList", (Serializable) searchData.getFilter());
            // Current selections go along with the server's options so the filter screen can start
            // from them; its result returns through onActivityResult with request code 1.
            i.putExtra("price", price);
            i.putExtra("location", location);
            i.putExtra("is_self", is_self);
            i.putExtra("seleterattr", (Serializable) filterAttrs);
            startActivityForResult(i, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled and the request code is not checked; the returned choices
        // replace the stored ones before page 1 is reloaded.
        if (resultCode == RESULT_OK) {
            price = data.getStringExtra("price");
            is_self = data.getStringExtra("is_self");
            location = data.getIntExtra("location", 0);
            filterAttrs.clear();
            // Expects the filter screen to return "seleterattr" as a map of String to String; the
            // old entries are cleared first so removed attributes do not linger.
            filterAttrs.putAll((Map<String, String>) data
                    .getSerializableExtra("seleterattr"));
            String attrValues = joinAttrValues(filterAttrs);
            requestGoods(1, keyword, null, null, null, null, attrValues,
                    is_self, price, String.valueOf(location));
            // Setting the mode after the call is enough, because the call receives its values as
            // arguments and requestType only affects later refreshes.
            requestType = RequestType.FILTER;
        }
    }

    /**
     * Joins the map's values with "-" and strips the final dash, for example {color=red, size=L}
     * gives "red-L-" and then "red-L"; an empty map yields an empty string. The parameter shadows
     * the field of the same name.
     */
    private String joinAttrValues(Map<String, String> filterAttrs) {
        String attrValues = "";
        if (filterAttrs.size() >= 1) {
            Collection<String> valueColl = filterAttrs.values();
            StringBuilder valeBuffer = new StringBuilder();
            for (String i : valueColl) {
                valeBuffer.append(i + "-");
            }
            attrValues = valeBuffer.substring(0, valeBuffer.length() - 1);
        }
        return attrValues;
    }
}
