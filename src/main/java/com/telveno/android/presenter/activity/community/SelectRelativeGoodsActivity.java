/*
 * Lists the goods linked to a video, lets more be attached, and returns the combined product id
 * list to the caller. The starting ids come from the launching intent's mVideo_product_id extra
 * and are loaded at once. Each call to addProductId adds one id, rebuilds the comma-joined list,
 * reloads the goods for it and stores it as the activity result. The activity is its own
 * RequestListener, so the loading dialog and list updates for the product_info request run through
 * the callbacks below.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.SelectRelativeGoodsData;
import com.telveno.android.model.community.SelectRelativeGoodsParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.viewadapter.community.RelativeGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择关联商品
 */
public class SelectRelativeGoodsActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private View bottomBar;
    private RelativeGoodsAdapter goodsAdapter;
    private LinearLayout emptyView;
    private String productId;
    private String productNumber;
    private List<SelectRelativeGoodsData> goodsList;
    /**
     * The launching intent, reused as the result intent, so extras written to it later are what
     * the caller receives.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_select_relative_goods);
        initUI();
        initData();
    }

    private void initData() {
        intent = getIntent();
        productId = intent.getStringExtra("mVideo_product_id");
        productNumber = intent.getStringExtra("mVideo_product_number");
        loadGoods(productId);
    }

    private void initUI() {
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ListView listViewRelativeGoods = (ListView) findViewById(R.id.listView_relative_goods);
        LinearLayout ll_bottom_relative_goods = (LinearLayout) findViewById(R.id.ll_bottom_relative_goods);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_relative_goods);

        rl_back.setOnClickListener(this);
        ll_bottom_relative_goods.setOnClickListener(this);

        goodsAdapter = new RelativeGoodsAdapter(this);
        listViewRelativeGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_bottom_relative_goods:
                Intent intent = new Intent(this, SearchActivity2Fragmnet.class);
                intent.putExtra("type", "video");
                startActivity(intent);
                break;
        }
    }

    /**
     * Ids added through addProductId during this visit, in the order added; duplicates are kept.
     */
    List<String> selectedIds = new ArrayList<String>();

    /**
     * 获取选择的product_ID
     *
     * @param product_id 选中的商品ID
     */
    public void addProductId(String isSlect, String product_id) {

        // Each call appends and then rebuilds the whole string, so for selectedIds ["7","9"] the
        // loop yields "7,9" with no trailing comma.
        selectedIds.add(product_id);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            Logger.logError("product_id", "---------product_id-------:-----" + selectedIds.get(i));
            if (i != selectedIds.size() - 1) {
                builder.append(selectedIds.get(i) + ",");
            } else {
                builder.append(selectedIds.get(i));
            }
        }

        if (selectedIds != null) {
            String prouductString = builder.toString();
            Logger.logError("product_id", "---------prouductString-------:-----" + prouductString);
            // Ids from the intent go first: with productId "12", both the request and the
            // product_id extra become "12,7,9".
            if (productId != null) {
                intent.putExtra("product_id", productId + ',' + prouductString);
                loadGoods(productId + ',' + prouductString);
            } else {
                intent.putExtra("product_id", prouductString);
                loadGoods(prouductString);
            }

            // RESULT_OK is set on every call, so the result holds the latest combined list.
            setResult(RESULT_OK, intent);
        }
    }

    private void loadGoods(String product_id) {
        // Request code 0 ties this call to the case 0 branch in onRequestSuccess, and the parser
        // turns the response into the list read there.
        RequestManager.getInstance().request(0, "post", "rpccommunity/product_info",
                RequestParameterFactory.getInstance().withProductIdOnlyC(product_id),
                new SelectRelativeGoodsParser(), this);

    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestCode, int status, Result<?> result) {

        switch (requestCode) {
            case 0:
                // An empty or missing list leaves the empty view and adapter as they were.
                // Otherwise the list is shown and its size is stored as the product_number extra.
                goodsList = (ArrayList<SelectRelativeGoodsData>) result.getData();
                if (goodsList != null && goodsList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    goodsAdapter.setGoods(goodsList, true);
                    intent.putExtra("product_number", goodsList.size() + "");
                    Logger.logError("product_id", "---------product_id-------:-----" + goodsList.size());
                }
                LoadingDialog.hide();
                break;
            default:

                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Errors only close the loading dialog, and the list keeps its previous contents.
        LoadingDialog.hide();
    }


}
