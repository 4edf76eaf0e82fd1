/*
 * Lists the products of one shipment, received as a serialized list under the list extra, and
 * opens NewGoodDetailsActivity for whichever product is tapped.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.data.operation.UserOrderDetailData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.LogisticsProductAdapter;

import java.util.List;

public class OrderDetailLogisticsGoodListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView mIvBack;

    private ListView listView;

    /**
     * Kept as a field because onItemClick looks products up by position in the same list given to
     * the adapter, so rows and entries line up one to one.
     */
    private List<UserOrderDetailData.Shipping_info_mult.Product_info> productInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_logistics_good_list);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        listView = (ListView) findViewById(R.id.lv_list);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra must hold a Serializable list of Product_info; the cast is unchecked, so a
        // list of another element type would only fail when an element is read.
        productInfoList = (List<UserOrderDetailData.Shipping_info_mult.Product_info>)
                intent.getSerializableExtra("list");
        listView.setAdapter(new LogisticsProductAdapter(OrderDetailLogisticsGoodListActivity.this,productInfoList));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NewGoodDetailsActivity.class);
        // String concatenation turns the product id into text whatever its type, so an id of 42 is
        // sent as 42 in string form under the id extra.
        intent.putExtra("id", "" + productInfoList.get(position).getProduct_id());
        startActivity(intent);
    }
}
