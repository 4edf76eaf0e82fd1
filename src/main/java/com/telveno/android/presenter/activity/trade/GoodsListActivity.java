/*
 * Lists the goods of an order from parallel string lists passed as intent extras, one list per
 * field. onCreate reads all of them and the total count, then initView hands the lists to
 * OrderCleaningAdapter and titles the screen with that count. Tapping a row opens the product
 * detail screen for that row's product ID with request code 106.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.trade.OrderCleaningAdapter;

import java.util.ArrayList;

/**
 * 订单商品列表
 */
public class GoodsListActivity extends BaseActivity {


	private RelativeLayout backLayout;
	private TextView titleView;
	
	private OrderCleaningAdapter goodsAdapter;
	private ListView mListView;
	
	/**
	 * These lists are parallel: index i in each one describes the same item, which the adapter and
	 * the row click handler rely on.
	 */
	private ArrayList<String> brandNameList;//品牌名集合
	private ArrayList<String> goodsNameList;//商品名集合
	private ArrayList<String> goodsNumberList;//购买的商品数量的集合
	private ArrayList<String> goodsPriceList;//商品价格的集合
	private ArrayList<String> attrList;//规格的集合
	private ArrayList<String> statusList;//商品状态值的集合
	private ArrayList<String> productIdList;//商品ID的集合
	private ArrayList<String> imgUrlList;//商品图片url路径的集合
	private ArrayList<String> isGiftList;//是否赠品的集合
	private ArrayList<String> promoteTitleList;//促销说明的集合
	private String goodsNum;//购买的商品总件数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		Intent intent = getIntent();
		brandNameList = intent.getStringArrayListExtra("goods_brandName_list");
		goodsNameList = intent.getStringArrayListExtra("goods_name_list");
		goodsNumberList = intent.getStringArrayListExtra("goods_number_list");
		goodsPriceList = intent.getStringArrayListExtra("goods_price_list");
		attrList = intent.getStringArrayListExtra("attr_list");
		statusList = intent.getStringArrayListExtra("status_list");
		productIdList = intent.getStringArrayListExtra("product_id_list");
		imgUrlList = intent.getStringArrayListExtra("imgUrl_list");
		isGiftList = intent.getStringArrayListExtra("is_gift_list");
		promoteTitleList = intent.getStringArrayListExtra("promote_title_list");
		goodsNum = intent.getStringExtra("goodsNum");
		// Logging the first image URL needs imgUrlList to be present and non-empty; otherwise
		// onCreate throws here.
		Logger.logInfo("trade",imgUrlList.get(0)+"  url ");
		// initView runs after the extras are read because it passes these lists to the adapter.
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		backLayout=(RelativeLayout) findViewById(R.id.rl_back);
		titleView=(TextView) findViewById(R.id.tv_title_name_goods_detail);
		mListView=(ListView) findViewById(R.id.lv_goods_list);

		// Example: goodsNum "3" gives the title 商品列表 (3).
		titleView.setText("商品列表"+" ("+goodsNum+")");
		goodsAdapter = new OrderCleaningAdapter(this,brandNameList, goodsNameList, goodsNumberList,
				goodsPriceList, attrList, statusList, productIdList,
				imgUrlList, isGiftList, promoteTitleList);
		mListView.setAdapter(goodsAdapter);
		
		backLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(GoodsListActivity.this, NewGoodDetailsActivity.class);
				// The row position indexes productIdList directly, so that list needs an entry for
				// every row the adapter shows; the ID is sent as the string extra "id".
				intent.putExtra("id", productIdList.get(position));
				startActivityForResult(intent, 106);
				
			}
		});
		
	}

}
