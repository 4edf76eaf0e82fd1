/*
 * Shows a flagship store's goods in a two-column pull-to-refresh grid, paging through the
 * rpcgood/flagship_goods_v2 endpoint with the filter values that the hosting activity's Intent
 * carries. onCreateView reads those values and asks for page 1. It wires pull-down to reload page
 * 1 and pull-up to load the page that the last reply named. onRequestSuccess2 parses each reply
 * and writes the goods, next page, sort, price ranges, locations, categories and filters back into
 * that same Intent, then posts message 0. The handler takes the goods back out of the Intent,
 * appends them to goodsList and rebuilds the adapter, or shows the no-goods view; the Intent and
 * canLoadMore are the state the two share.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.commodity.BrandDetailCate;
import com.telveno.android.data.commodity.BrandDetailFilterData;
import com.telveno.android.data.commodity.BrandDetailGoods;
import com.telveno.android.data.commodity.BrandDetailLocationBean;
import com.telveno.android.data.commodity.BrandDetailPriceBetween;
import com.telveno.android.viewadapter.commodity.BrandGoodsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌分类默认碎片(FlagShipClassifyDefultFragment)的控制类
 */
public class FlagShipClassifyDefaultFragment extends Fragment implements RequestCallback {
    /**
     * Wraps gridView; refresh state, mode and the empty view are set on this wrapper, while the
     * selection is set on the inner grid.
     */
    private PullToRefreshGridView refreshGridView;
    /**
     * Request filters read from the activity Intent in onCreateView; every later request, whether
     * for page 1 or for a next page, sends these same values.
     */
    private String id;
    private String price;
    private String cata_id;
    private String sort;
    private String order;
    private String attr;
    private String sort_name;
    /**
     * The hosting activity's Intent, used both as the source of the filters and as the store that
     * onRequestSuccess2 writes and the handler reads.
     */
    private Intent intent;
    private BrandGoodsAdapter goodsAdapter;
    /**
     * All goods shown so far, in page order; each handler pass appends one page, and pull-down
     * clears it before page 1 is requested again.
     */
    ArrayList<BrandDetailGoods> goodsList = new ArrayList<BrandDetailGoods>();
    /**
     * The page most recently taken from the Intent by the handler; null when the reply left no
     * goods there.
     */
    private ArrayList<BrandDetailGoods> fetchedGoods;
    private GridView gridView;
    /**
     * Index in goodsList of the first good of the latest page, used to scroll to where that page
     * begins.
     */
    private int firstNewIndex;
    /**
     * Holds the category and filter lists across replies; after each list is put here, the whole
     * bundle is merged into the Intent.
     */
    private Bundle extras;
    /**
     * Page to ask for on pull-up, taken from the last reply's next_page; null, empty or "0" means
     * there is no further page.
     */
    private String nextPage;

    /**
     * 加载布局，寻找控件，请求网络
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.commodity_fragment_classify_default, null);
        // Shown before the first request; onRequestStart shows it too, and the handler,
        // onRequestError or onStop hide it.
        LoadingDialog.show();
        //获取精选详情页所传参数
        intent = getActivity().getIntent();
        extras = new Bundle();
        id = intent.getStringExtra("flagship_id");
        sort = intent.getStringExtra("sort");
        order = intent.getStringExtra("order");
        price = intent.getStringExtra("price");
        cata_id = intent.getStringExtra("cata_id");
        attr = intent.getStringExtra("attr");
        sort_name = intent.getStringExtra("sort_name");
        // Until the first ok reply overwrites it, pull-up uses the page value already in the
        // Intent, which an earlier reply may have written there.
        nextPage = intent.getStringExtra("page");
        Log.e("6666666666666-----id---", id +
                "-----price---" + price +
                "-----cata_id---" + cata_id +
                "-----sort---" + sort +
                "-----order---" + order +
                "-----mtoken---" + sort_name +
                "-----attr---" + attr +
                "-----page---" + nextPage +
                "-----sort---" + sort);

        //请求网络
        requestFlagshipGoods(id, price, cata_id, sort, order, attr, sort_name, "1");
        // The grid fields are set after the first request is sent; the reply reaches the grid
        // through the message that onRequestSuccess2 posts at its end.
        refreshGridView = (PullToRefreshGridView) view.findViewById(R.id.gridview_classify_default);
        PullToRefreshUtil.initRefreshLabels(refreshGridView);

        // Display.getWidth gives the screen width in pixels, and each of the two columns gets half
        // of it; for example, 1080 gives columns 540 wide.
        int width = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();                    //手机屏幕宽度
        gridView = refreshGridView.getRefreshableView();

        //业务逻辑
        refreshGridView.getRefreshableView().setNumColumns(2);
        refreshGridView.getRefreshableView().setColumnWidth(width / 2);
        refreshGridView.getRefreshableView().setHorizontalSpacing(2);
        refreshGridView.getRefreshableView().setVerticalSpacing(2);
        refreshGridView.getRefreshableView().setGravity(Gravity.CENTER);
        // BOTH enables pull-down and pull-up, and OnRefreshListener2 below gets a separate
        // callback for each.
        refreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // Cleared before the request so that the page-1 reply is appended to an empty list
                // and firstNewIndex comes out 0, which keeps the grid at the top.
                goodsList.clear();
                requestFlagshipGoods(id, price, cata_id, sort, order, attr, sort_name, "1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // When there is no further page, the footer shows no-more-data and the pull is
                // ended at once, because no request will be sent to end it.
                if (nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage)) {
                    requestFlagshipGoods(id, price, cata_id, sort, order, attr, sort_name, nextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(refreshGridView);
                    refreshGridView.onRefreshComplete();
                }
            }
        });
        return view;
    }

    /**
     * The parameters shadow the fields of the same name; callers pass the fields, and only the
     * page differs between page-1 and pull-up requests.
     */
    private void requestFlagshipGoods(String id, String price, String cata_id,
                                      String sort, String order, String attr, String sort_name, String nextPage) {
        // Request code 0 is used for every request, and the callbacks below ignore requestId; this
        // fragment receives onRequestStart, onRequestSuccess2 and onRequestError.
        RequestManager.getInstance().requestText(0, "post", "rpcgood/flagship_goods_v2", RequestParameterFactory
                .getInstance().withSortNameFilter(id, price, cata_id, sort, order, attr, sort_name, nextPage), this);
    }

    /**
     * 当没有商品时显示 没有商品时 的布局
     */
    private void showNoGoodsView() {
        // Skips the work once the fragment is detached, since getActivity() is then null and
        // inflation needs it.
        if (getActivity() != null) {
            // The grid's existing empty view is reused when it has one, so repeated empty replies
            // do not inflate another; otherwise the brand no-goods layout is inflated.
            View view = gridView.getEmptyView() != null ? gridView.getEmptyView() : View.inflate(getActivity(), R.layout.commodity_no_goods_view_brand, null);
            TextView back = (TextView) view.findViewById(R.id.tv_all_classify_no_goods_view_brand);
            // The label in that layout closes the hosting activity.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            // Put in the grid's place, shown only while its adapter has no items; later calls
            // reuse it.
            refreshGridView.setEmptyView(view);
        }
    }

    /**
     * A Handler built with no arguments runs its messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // canLoadMore is false when the reply already reported an empty goods_list and
                    // showed the no-goods view, so the else branch only resets the flag and closes
                    // the dialog and the refresh.
                    if (canLoadMore) {
                        // Goods reach the handler through the hosting activity's Intent under
                        // "goods_list", which onRequestSuccess2 writes before it posts message 0,
                        // so this read sees the latest parsed page. It is removed once read, so a
                        // reply that wrote none does not show the last page again.
                        fetchedGoods = (ArrayList<BrandDetailGoods>) intent.getSerializableExtra("goods_list");
                        intent.removeExtra("goods_list");
                        if (fetchedGoods != null && fetchedGoods.size() != 0) {//判断是否有商品数据
                            goodsList.addAll(fetchedGoods);
                            // Worked example: with 20 goods shown and a 10-good page arriving,
                            // goodsList grows to 30 and firstNewIndex is 30 - 10 = 20; for page 1
                            // after a pull-down it is 0.
                            firstNewIndex = goodsList.size() - fetchedGoods.size();
                            // A new adapter over the same goodsList is set for each page, so the
                            // grid restarts from position 0 and the selection below moves it to
                            // the new page.
                            goodsAdapter = new BrandGoodsAdapter(getActivity(), goodsList);
                            refreshGridView.setAdapter(goodsAdapter);
                            // Index 0 keeps the top; otherwise the grid moves to one past the
                            // first new good, which is 21 in the example above.
                            if (firstNewIndex == 0) {
                                gridView.setSelection(firstNewIndex);
                            } else {
                                gridView.setSelection(firstNewIndex + 1);
                            }
                            goodsAdapter.notifyDataSetChanged();
                            refreshGridView.onRefreshComplete();
                            LoadingDialog.hide();

                        } else {
                            // Reached when the Intent held no goods: a non-ok result_code, a
                            // failed outer parse, a first good lacking a key, or a goods_list
                            // whose elements are all non-objects; the early return has the same
                            // effect as the break.
                            LoadingDialog.hide();
                            showNoGoodsView();
                            refreshGridView.onRefreshComplete();
                            return;
                        }
                    } else {
                        // Restores the flag so that the next reply is handled normally.
                        canLoadMore = true;
                        LoadingDialog.hide();
                        refreshGridView.onRefreshComplete();
                    }
                    break;
            }
        }
    };
    /**
     * Cleared when a response carries an empty goods_list, so that response only closes the dialog
     * and the refresh; its handler message sets it back to true.
     */
    private boolean canLoadMore = true;

    /**
     * 请求失败时调用
     *
     * @param requestId 请求码
     * @param throwable 错误信息
     */

    @Override
    public void onRequestError(int requestId, Throwable throwable) {
        // Ends the spinner so the user can pull again; no message is posted, so goodsList and the
        // grid stay as they were.
        refreshGridView.onRefreshComplete();
        LoadingDialog.hide();
    }

    /**
     * 请求开始时时调用
     *
     * @param requestId 请求码
     */

    @Override
    public void onRequestStart(int requestId) {
        LoadingDialog.show();

    }

    /**
     * 请求成功时进行解析
     *
     * @param requestId 请求码
     * @param response  服务端返回的json字符串
     */

    @Override
    public void onRequestSuccess2(int requestId, int responseType, String response) {
        // Every list section below has its own try, so a missing key inside it drops only that
        // section; message 0 is posted after both the ok branch and the non-ok branch, and after a
        // JSONException caught here.
        Logger.logError("BrandClassiflyDefaultFragment", response);
        String result_code;
        String error_code;
        String result_msg;
        JSONObject data;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // These three keys are read with getString, so a reply missing any of them throws to
            // the outer catch and nothing is parsed; the handler then finds no goods.
            result_code = jsonObject.getString("result_code");
            error_code = jsonObject.getString("error_code");
            result_msg = jsonObject.getString("result_msg");
            Logger.logError("result_code", "----" + result_code);
            if ("ok".equals(result_code)) {
                data = jsonObject.getJSONObject("data");
                // Stored both in the field, for the next pull-up, and in the Intent under page,
                // where onCreateView reads it when the fragment is built again.
                nextPage = data.getString("next_page");
                intent.putExtra("page", nextPage);
                Logger.logError("all_cate", "page-----" + nextPage);
                /**
                 * 创建商品信息集合，解析精选商品列表的json数据
                 */
                ArrayList<BrandDetailGoods> brandDetailGoodsArrayList = new ArrayList<BrandDetailGoods>();
                // A missing goods_list throws to the outer catch, which skips every section after
                // it.
                JSONArray goods_list = data.getJSONArray("goods_list");
                try {
                    if (goods_list.length() != 0) {
                        for (int i = 0; i < goods_list.length(); i++) {
                            BrandDetailGoods brandDetailGoods = new BrandDetailGoods();
                            JSONObject jsonObject1 = goods_list.optJSONObject(i);
                            // optJSONObject gives null for an element that is not an object, and
                            // that element is skipped; a missing key inside an object throws to
                            // the catch below and ends the loop, while the goods put before it
                            // stay in the Intent.
                            if (jsonObject1 != null) {
                                String brand_name = jsonObject1.getString("brand_name");
                                String title = jsonObject1.getString("title");
                                String product_price = jsonObject1.getString("product_price");
                                String market_price = jsonObject1.getString("market_price");
                                String is_promote = jsonObject1.getString("is_promote");
                                String product_number = jsonObject1.getString("product_number");
                                String thumb = jsonObject1.getString("thumb");
                                String product_id = jsonObject1.getString("product_id");
                                String is_self_to_store_name = jsonObject1.getString("is_self_to_store_name");
                                brandDetailGoods.setBrand_name(brand_name);
                                brandDetailGoods.setTitle(title);
                                brandDetailGoods.setProduct_price(product_price);
                                brandDetailGoods.setMarket_price(market_price);
                                brandDetailGoods.setIs_promote(is_promote);
                                brandDetailGoods.setProduct_number(product_number);
                                brandDetailGoods.setThumb(thumb);
                                brandDetailGoods.setProduct_id(product_id);
                                brandDetailGoods.setIs_self_to_store_name(is_self_to_store_name);
                                brandDetailGoodsArrayList.add(brandDetailGoods);
                                //put进意图对象中，方便后续取出
                                intent.putExtra("goods_list", brandDetailGoodsArrayList);
                            }
                        }
                    } else {
                        //没有商品数据时
                        showNoGoodsView();
                        // The handler reads this flag; it then only resets it and closes the
                        // refresh instead of looking for goods, because the no-goods view is
                        // already shown.
                        canLoadMore = false;
                        LoadingDialog.hide();
                    }


                } catch (JSONException e) {

                }

                /**
                 * 精选排序数据
                 */
                String sort = data.getString("sort");
                // The local sort shadows the field, so later requests keep sending the sort read
                // in onCreateView and only the Intent extra changes; a missing sort key throws to
                // the outer catch and skips every section below.
                intent.putExtra("sort", sort);

                /**
                 * 精选 价格区间
                 */
                try {
                    ArrayList<BrandDetailPriceBetween> brandDetailPriceBetweenArrayList = new ArrayList<BrandDetailPriceBetween>();
                    JSONArray between = data.getJSONArray("between");
                    for (int i = 0; i < between.length(); i++) {
                        BrandDetailPriceBetween brandDetailPriceBetween = new BrandDetailPriceBetween();
                        JSONObject jsonObject1 = between.getJSONObject(i);
                        if (jsonObject1 != null) {
                            String value = jsonObject1.getString("value");
                            String url = jsonObject1.getString("url");
                            brandDetailPriceBetween.setValue(value);
                            brandDetailPriceBetween.setUrl(url);
                            brandDetailPriceBetweenArrayList.add(brandDetailPriceBetween);
                        }

                    }
                    // The 全部 entry, which has no url, is put first, so two ranges from the server
                    // become three entries with the 全部 entry at index 0.
                    BrandDetailPriceBetween brandDetailPriceBetween = new BrandDetailPriceBetween();
                    brandDetailPriceBetween.setValue("全部");
                    brandDetailPriceBetweenArrayList.add(0, brandDetailPriceBetween);
                    intent.putExtra("between", brandDetailPriceBetweenArrayList);
                    for (int i = 0; i < brandDetailPriceBetweenArrayList.size(); i++) {
                        Log.e("ClassifyfilterFragment", "-------BrandClassifyDefultFragment价格区间--------" + brandDetailPriceBetweenArrayList.get(i).getValue());
                    }
                } catch (JSONException e) {

                }

                /**
                 * 精选发货地
                 */
                try {
                    ArrayList<BrandDetailLocationBean> brandDetailLocationBeanArrayList = new ArrayList<BrandDetailLocationBean>();
                    // Built the same way as the price ranges, with a 全部 entry inserted at index 0
                    // after the loop.
                    JSONArray location = data.getJSONArray("location");
                    for (int i = 0; i < location.length(); i++) {
                        BrandDetailLocationBean brandDetailLocationBean = new BrandDetailLocationBean();
                        JSONObject jsonObject1 = location.getJSONObject(i);
                        if (jsonObject1 != null) {
                            String address_id = jsonObject1.getString("id");
                            String address = jsonObject1.getString("address");
                            brandDetailLocationBean.setAddress_id(address_id);
                            brandDetailLocationBean.setAddress(address);
                            brandDetailLocationBeanArrayList.add(brandDetailLocationBean);
                        }

                    }
                    BrandDetailLocationBean brandDetailLocationBean = new BrandDetailLocationBean();
                    brandDetailLocationBean.setAddress("全部");
                    brandDetailLocationBean.setAddress_id("");
                    brandDetailLocationBeanArrayList.add(0, brandDetailLocationBean);
                    intent.putExtra("location", brandDetailLocationBeanArrayList);
                } catch (JSONException e) {

                }

                /**
                 * 所有分类数据
                 */
                try {
                    ArrayList<BrandDetailCate> brandDetailCateArrayList = new ArrayList<BrandDetailCate>();
                    JSONArray all_cate = data.getJSONArray("all_cate");
                    for (int i = 0; i < all_cate.length(); i++) {
                        BrandDetailCate brandDetailCate = new BrandDetailCate();
                        JSONObject jsonObject1 = all_cate.optJSONObject(i);
                        if (jsonObject1 != null) {
                            String pid = jsonObject1.getString("pid");
                            String pname = jsonObject1.getString("pname");
                            brandDetailCate.setPid(Integer.parseInt(pid));
                            brandDetailCate.setPname(pname);
                            Logger.logError("all_cate", "pid-----" + pid);
                            Logger.logError("all_cate", "pname-----" + pname);

                            //获取子级
                            JSONArray children = jsonObject1.getJSONArray("children");
                            // children and children_name are parallel arrays read at the same
                            // index j; if children_name is shorter, getString throws and the whole
                            // all_cate section is dropped.
                            JSONArray children_name = jsonObject1.getJSONArray("children_name");
                            ArrayList<BrandDetailCate.Children> childrenArrayList = new ArrayList<BrandDetailCate.Children>();
                            for (int j = 0; j < children.length(); j++) {
                                BrandDetailCate.Children children1 = new BrandDetailCate.Children();
                                String children_add = children.getString(j);
                                String children_name_add = children_name.getString(j);
                                Logger.logError("all_cate", "children_name-----" + children_name_add);
                                Logger.logError("all_cate", "children_id-----" + children_add);
                                children1.setChildren_id(children_add);
                                children1.setChildren_name(children_name_add);
                                childrenArrayList.add(children1);
                            }
                            brandDetailCate.setChildrenList(childrenArrayList);
                        }

                        // Added even when the element is not an object, so such an element yields
                        // an empty category and positions still match the server array.
                        brandDetailCateArrayList.add(brandDetailCate);
                    }

                    // putExtras copies the bundle's entries into the Intent's extras, so all_cate,
                    // and filter below, both end up there next to the other extras.
                    extras.putSerializable("all_cate", brandDetailCateArrayList);
                    intent.putExtras(extras);
                } catch (JSONException e) {

                }

                /**
                 * 所有筛选数据
                 */
                try {
                    ArrayList<BrandDetailFilterData> brandDetailFilterDataArrayList = new ArrayList<BrandDetailFilterData>();
                    JSONArray filter = data.getJSONArray("filter");
                    for (int i = 0; i < filter.length(); i++) {
                        BrandDetailFilterData brandDetailFilterData = new BrandDetailFilterData();
                        JSONObject jsonObject1 = filter.optJSONObject(i);
                        if (jsonObject1 != null) {
                            String attr_id = jsonObject1.getString("attr_id");
                            String attr_name = jsonObject1.getString("attr_name");

                            Logger.logError("BrandClassiDefFragment", "filter---attr_id--" + attr_id);
                            Logger.logError("BrandClassiDefFragment", "filter--attr_name---" + attr_name);
                            brandDetailFilterData.setAttr_id(attr_id);
                            brandDetailFilterData.setAttr_name(attr_name);
                            ArrayList<BrandDetailFilterData.AttrListBean> attr_list = new ArrayList<BrandDetailFilterData.AttrListBean>();
                            JSONArray attr_list_array = jsonObject1.getJSONArray("attr_list");
                            for (int j = 0; j < attr_list_array.length(); j++) {
                                JSONObject jsonObject2 = attr_list_array.optJSONObject(j);
                                if (jsonObject2 != null) {
                                    BrandDetailFilterData.AttrListBean attrListBean = new BrandDetailFilterData.AttrListBean();
                                    String attr_value = jsonObject2.getString("attr_value");
                                    String attr_value_id = jsonObject2.getString("attr_value_id");
                                    // A selected value that is not a number throws here and drops
                                    // the whole filter section.
                                    int selected = jsonObject2.getInt("selected");
                                    Logger.logError("BrandClassiDefFragment", "-----filter---attr_value--" + attr_value);
                                    Logger.logError("BrandClassiDefFragment", "-----filter--attr_value_id---" + attr_value_id);
                                    attrListBean.setAttr_value(attr_value);
                                    attrListBean.setSelected(selected);
                                    attrListBean.setAttr_value_id(attr_value_id);
                                    attr_list.add(attrListBean);
                                }

                            }
                            brandDetailFilterData.setAttr_list(attr_list);
                        }
                        // As with the categories, an element that is not an object still adds an
                        // empty entry.
                        brandDetailFilterDataArrayList.add(brandDetailFilterData);
                    }
                    Logger.logError("brandDetailFilterDataArrayList", "-----" + brandDetailFilterDataArrayList.size());
                    extras.putSerializable("filter", brandDetailFilterDataArrayList);
                    intent.putExtras(extras);
                } catch (JSONException e) {

                }

            } else {
                // A non-ok reply writes nothing to the Intent, so the handler finds no goods and
                // shows the no-goods view.
                Log.e("BrandClassiDefFragment", "信息result_msg" + result_msg);
                Log.e("BrandClassiDefFragment", "信息error_code" + error_code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each handler branch for this message hides the dialog and ends the refresh, so pending
        // spinners close once the reply has been handled.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog when the fragment stops while a request is still pending; a reply that
        // arrives later still posts message 0.
        LoadingDialog.hide();

    }
}
