/*
 * Shows a paged, pull-to-refresh grid of products for the category in the "id" extra, titled with
 * the "brandName" extra. loadProducts requests a page through RequestApi.newsMore. A reply with
 * rows advances nextPage and passes the rows to the adapter, replacing them on page "1" and
 * appending them otherwise. It also makes a tap open NewGoodDetailsActivity with that item's
 * product id. Pull-down restarts at page 1, and pull-up continues from nextPage until it is null
 * or empty.
 */
package com.telveno.android.presenter.activity.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.NewStyleSyncData;
import com.telveno.android.data.commodity.NewStyleSyncData2;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.commodity.NewStyleShopAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class NewStyleSyncShopActivity extends AppCompatActivity implements View.OnClickListener {

    private PullToRefreshGridView gridView;
    private List<NewStyleSyncData2.ListBean> list;
    private ImageButton backButton;
    private TextView titleView;
    private NewStyleShopAdapter adapter;
    /**
     * Changes only when a reply carries rows, so an empty or failed later page leaves the next
     * pull-up asking for the same page.
     */
    private String nextPage = "1"; //下一页
    private int position;
    private List<NewStyleSyncData.ListBean> itemList;
    private String categoryId;
    private String brand_id;
    private String brandName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_style_sync_shop);
        initUI();
    }

    private void initUI() {
        backButton = (ImageButton) findViewById(R.id.ib_back_newstyleshop);
        gridView = (PullToRefreshGridView) findViewById(R.id.gv_newstylesyncshop);
        titleView = (TextView) findViewById(R.id.tv_title_newstyleshop);
        backButton.setOnClickListener(this);
        adapter = new NewStyleShopAdapter(this);
        // Sets the pull labels used by the grid, including the no-more-data state shown when
        // nextPage runs out.
        PullToRefreshUtil.initLabels(gridView);
        position = getIntent().getIntExtra("position",0);
        brand_id = getIntent().getStringExtra("brand_id");
        categoryId = getIntent().getStringExtra("id");
        brandName = getIntent().getStringExtra("brandName");
        // The serialized list from the intent is cast without a check to NewStyleSyncData list
        // items.
        itemList = (List<NewStyleSyncData.ListBean>) getIntent().getSerializableExtra("mList");
        titleView.setText(brandName);
        loadProducts(categoryId, nextPage);

        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                //gridView下拉刷新监听
                nextPage = "1";
                loadProducts(categoryId, nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                //gridView上拉加载监听
                Logger.logInfo("devuser", "重新请求了数据");
                if (nextPage == null || "".equals(nextPage)) {
                    PullToRefreshUtil.noMoreData(gridView);
                } else {
                    // 去请求数据
                    loadProducts(categoryId, nextPage);
                }
            }
        });
        gridView.setAdapter(adapter);
    }

    /**
     * page is captured so the reply can decide between replacing and appending, whatever nextPage
     * holds by then.
     */
    public void loadProducts(String id, final String page) {
        RequestApi.newsMore(id, page, new RequestListener() {


            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // The dialog and refresh indicator close on every success callback, before the
                // result code is checked.
                LoadingDialog.hide();
                gridView.onRefreshComplete();
                if ("ok".equals(result.getResult_code())) {
                    NewStyleSyncData2 data = (NewStyleSyncData2) result.getData();
                    // This local list shadows the itemList field read from the intent; only the
                    // reply's rows are used below.
                    List<NewStyleSyncData2.ListBean> itemList = data != null ? data.getList() : null;
                    if (data != null) {
                        final boolean isRefresh = "1".equals(page) ? true : false; //判断是否刷新
                        if (itemList != null && itemList.size() > 0) {
                            list = itemList;
                            // Concatenating with "" turns the server value into text, for example
                            // 3 into "3", before safeString is applied.
                            nextPage = StringUtil.safeString(""+data.getNext_page());
                            adapter.appendItems(list, isRefresh);
                            // The listener is set again on each reply with rows, and every copy
                            // behaves the same.
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Reads the tapped item from the adapter and casts it to
                                    // NewStyleSyncData2.ListBean to get the product id passed to
                                    // the details screen.
                                    String GoodId = StringUtil.safeString(((NewStyleSyncData2.ListBean) parent.getItemAtPosition(position)).getProduct_id());
                                    Intent intent = new Intent((Activity) view.getContext(), NewGoodDetailsActivity.class);
                                    intent.putExtra("id", GoodId);
                                    view.getContext().startActivity(intent);
                                }
                            });
                        } else if (isRefresh) {
                            adapter.appendItems(new ArrayList<NewStyleSyncData2.ListBean>(), true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                gridView.onRefreshComplete();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_newstyleshop:
                finish();
                break;
        }
    }
}
