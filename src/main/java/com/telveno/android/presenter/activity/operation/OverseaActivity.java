/*
 * Builds the overseas shopping home screen from two network requests started in onCreate, after
 * the back and search controls are wired. A POST for slides is parsed into OverseaBrannerData
 * items kept in bannerData. Once that list is non-empty, a BannerPagerAdapter over it is attached
 * to the round pager and its indicator. A GET returns raw JSON whose "data" array is read by fixed
 * position: entries 0 to 7 each fill one section of the layout, from grids and single-image blocks
 * to a cover flow and a top-three product strip. The home request drives the shared LoadingDialog,
 * which is shown when it starts and hidden on success, on error and when the activity stops.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaADBean;
import com.telveno.android.data.operation.OverseaBrannerData;
import com.telveno.android.data.operation.OverseaProductBean;
import com.telveno.android.model.operation.OverSeaSlidingDataParser;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.operation.OverseaAdCoverFlowAdapter;
import com.telveno.android.viewadapter.operation.OverseaBrandAdapter;
import com.telveno.android.viewadapter.operation.OverseaCataAdapter;
import com.telveno.android.viewadapter.operation.OverseaGoodsAdapter;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the back and search controls and RequestCallback for the
 * home-page text request. The banner request uses its own anonymous listener, so onRequestStart
 * and onRequestError here only react to the home request.
 */
public class OverseaActivity extends BaseActivity implements
		View.OnClickListener, RequestCallback {

	// UI
	private RelativeLayout backLayout;// 返回按钮
	private ImageView searchIcon;// 搜索图标
	private RoundViewPager bannerPager;// 图片轮播
	private CirclePageIndicator bannerIndicator;// 图片轮播指示器
	private RecyclerView categoryRecycler;// 分类展示
	private ScrollView scrollView;
	/**
	 * Starts as an empty list and is replaced wholesale by the banner response. BannerPagerAdapter
	 * reads it on every call, so its size must not change after the adapter is attached unless the
	 * pager is told.
	 */
	private ArrayList<OverseaBrannerData> bannerData = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operation_activity_oversea);
		// initUI runs before initData so the click handlers exist first, and the loaders'
		// callbacks later look views up in the layout set just above.
		initUI();
		initData();
	}

	/**
	 * Both requests are fired back to back without waiting. Their replies can arrive in either
	 * order, since each fills different views.
	 */
	private void initData() {
		loadBannerData();
		loadHomeData();
	}

	/**
	 * The string reply to this request is read as JSON in onRequestSuccess2 of this activity; the
	 * request id 1 is not checked there.
	 */
	private void loadHomeData() {
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance()
				.commonOnlyE();
		requestManager.requestText(1, "get", ApiEndpoints.OverseaHomeAllInfo,
				params, this);
	}

	// 获取轮播图数据
	private void loadBannerData() {
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance()
				.commonOnlyE();
		// Unlike the home request, this one runs the reply through OverSeaSlidingDataParser and
		// reports to an anonymous listener whose start and error hooks do nothing, so it never
		// shows or hides the loading dialog.
		requestManager.request(0, "post", ApiEndpoints.OverseaSlide,
				params, new OverSeaSlidingDataParser(), new RequestListener() {

					@Override
					public void onRequestStart(int request) {
					}

					@Override
					public void onRequestSuccess(int request, int responseCode,
							Result<?> result) {
						// Unchecked cast: the parser's result is taken to be a list of
						// OverseaBrannerData. A null result leaves bannerData null, which getCount
						// in the adapter turns into zero pages.
						bannerData = (ArrayList<OverseaBrannerData>) result
								.getData();
						// An empty or missing list leaves the pager without an adapter, so the
						// banner area stays as laid out.
						if (bannerData != null && bannerData.size() > 0) {
							setupBannerView();
						}
					}

					@Override
					public void onRequestError(int request, Throwable e) {
					}
				});
	}

	private void initUI() {
		scrollView = (ScrollView) findViewById(R.id.scroll_oversea);
		scrollView.requestChildFocus(scrollView.getChildAt(0),
				scrollView.getChildAt(0));

		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		searchIcon = (ImageView) findViewById(R.id.iv_search_oversea);

		// Both controls share this activity as listener; onClick tells them apart by view id.
		backLayout.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
	}

	private void setupBannerView() {
		// The pager and indicator are looked up only here, once banner data has arrived, so these
		// fields stay null until the first non-empty banner response.
		bannerPager = (RoundViewPager) findViewById(R.id.vp_banner_oversea);
		bannerIndicator = (CirclePageIndicator) findViewById(R.id.indicator_oversea);
		BannerPagerAdapter adapter = new BannerPagerAdapter();
		bannerPager.setRoundPageAdapter(adapter);
		bannerIndicator.setViewPager(bannerPager);
	}

	// 添加分类
	private void setupCategoryList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		categoryRecycler.setLayoutManager(layoutManager);
		categoryRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void onDraw(Canvas c, RecyclerView parent,
					RecyclerView.State state) {
				super.onDraw(c, parent, state);
			}

			@Override
			public void onDrawOver(Canvas c, RecyclerView parent,
					RecyclerView.State state) {
				super.onDrawOver(c, parent, state);
			}

			@Override
			public void getItemOffsets(Rect outRect, View view,
					RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.set(0, 0, 12, 0);
			}
		});
	}

	/**
	 * The dialog opened here has three exits: onRequestSuccess2, onRequestError and onStop. It is
	 * therefore closed when the screen stops, even if no reply arrives.
	 */
	@Override
	public void onRequestStart(int request) {
		LoadingDialog.show();
	}

	/**
	 * The dialog is hidden first, so it closes even if parsing fails. The top-level result_code,
	 * error_code and result_msg are read with getString, which throws when a key is missing, so a
	 * reply lacking any of them skips every section via the outer catch. Each data entry below has
	 * its own try block. A bad field therefore ends only that section, leaving the sections
	 * already filled and the later ones untouched.
	 */
	@Override
	public void onRequestSuccess2(int request, int responseCode, String result) {
		LoadingDialog.hide();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String resultCode = jsonObject.getString("result_code");
			String errorCode = jsonObject.getString("error_code");
			String resultMsg = jsonObject.getString("result_msg");
			Logger.logError("result_code", "----" + resultCode);
			// Any result_code other than "ok" renders nothing.
			if ("ok".equals(resultCode)) {
				// getJSONArray throws rather than returning null when "data" is missing or not an
				// array, so that case also lands in the outer catch.
				JSONArray datas = jsonObject.getJSONArray("data");
				if (datas != null) {
					try {
						// optJSONObject returns null for an index past the end or for a non-object
						// entry. A shorter data array therefore simply leaves the later sections
						// unfilled; the same holds for indexes 1 to 7 below.
						JSONObject dataObject = datas.optJSONObject(0);
						if (dataObject != null) {
							String moreUrl = dataObject.getString("more_url");
							String titleUrl = dataObject.getString("title");
							ArrayList<OverseaADBean> list = new ArrayList<>();
							JSONArray datasArray = dataObject
									.getJSONArray("list");
							if (datasArray != null && datasArray.length() > 0) {
								// Only the first item of this section's list is shown; further
								// items are not read.
								JSONObject object = datasArray.optJSONObject(0);
								if (object != null) {
									OverseaADBean overseaADBean = new OverseaADBean();
									String ad_code = object
											.getString("ad_code");
									String ad_title = object
											.getString("ad_title");
									String ad_link = object.getString("ad_link");
									String ad_name = object.getString("ad_name");
									overseaADBean.setAd_name(ad_name);
									overseaADBean.setAd_code(ad_code);
									overseaADBean.setAd_title(ad_title);
									overseaADBean.setAd_link(ad_link);

									TextView world = (TextView) findViewById(R.id.tv_brand_world_title1);
									TextView eng = (TextView) findViewById(R.id.tv_brand_world_title2);
									list.add(overseaADBean);
									// The heading falls back to the section's "title" when
									// ad_title is empty. For example,
									// {"title":"A","list":[{"ad_title":"",...}]} shows "A".
									if (ad_title != null
											&& !ad_title.equals("")) {
										world.setText(ad_title);
									} else {
										world.setText(titleUrl);
									}
									eng.setText(ad_name);
									UrlImageView brandWorld = (UrlImageView) findViewById(R.id.iv_oversea_brand_world);
									// ad_link becomes the view's link and ad_name its data, while
									// ad_code is the image URI passed to ImageLoader below. The
									// other sections use these fields the same way.
									brandWorld.setUrl(ad_link);
									brandWorld.setData(ad_name);
									ImageLoader
											.getInstance()
											.displayImage(ad_code,
													brandWorld,
													DisplayOptions.displayOptionsBasic);
								}
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					// Every object in this list becomes a category cell. Non-object items are
					// skipped, so the grid can hold fewer cells than the list has entries.
					JSONObject dataObject1 = datas.optJSONObject(1);
					if (dataObject1 != null) {
						ArrayList<OverseaADBean> listCata = new ArrayList<>();
						try {
							JSONArray datasArray = dataObject1
									.getJSONArray("list");

							if (datasArray != null && datasArray.length() > 0) {
								for (int i = 0; i < datasArray.length(); i++) {
									JSONObject object = datasArray
											.optJSONObject(i);
									if (object != null) {
										OverseaADBean overseaADBean = new OverseaADBean();
										String ad_code = object
												.getString("ad_code");
										String ad_title = object
												.getString("ad_title");
										String ad_link = object
												.getString("ad_link");
										String ad_name = object
												.getString("ad_name");
										overseaADBean.setAd_code(ad_code);
										overseaADBean.setAd_title(ad_title);
										overseaADBean.setAd_link(ad_link);
										overseaADBean.setAd_name(ad_name);
										listCata.add(overseaADBean);
									}
								}
								// The grid is built only when the list is non-empty; an empty list
								// leaves it without an adapter.
								CustomGridView gridview = (CustomGridView) findViewById(R.id.gridview_cata_oversea);
								Logger.logError("listCata",
										listCata.size() + "");
								OverseaCataAdapter adapter = new OverseaCataAdapter(
										this, listCata);
								gridview.setAdapter(adapter);
								// The dialog shown in onRequestStart is hidden again here.
								LoadingDialog.hide();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Shows the first list item in the top-100 block, which gets a link but no
					// data value. more_url and title are not displayed, yet getString still
					// requires both keys, and a missing one skips the section.
					JSONObject dataObject2 = datas.optJSONObject(2);
					if (dataObject2 != null) {
						try {
							String moreUrl = dataObject2.getString("more_url");
							String title = dataObject2.getString("title");

							JSONArray datasArray = dataObject2
									.getJSONArray("list");
							// getJSONArray throws on a missing list, and optJSONObject returns
							// null on an empty one, so either case leaves the block blank.
							JSONObject object = datasArray.optJSONObject(0);
							if (object != null) {
								String ad_code = object.getString("ad_code");
								String ad_title = object.getString("ad_title");
								String ad_name = object.getString("ad_name");
								String ad_link = object.getString("ad_link");

								TextView title1 = (TextView) findViewById(R.id.tv_title1);
								TextView title2 = (TextView) findViewById(R.id.tv_title2);
								title1.setText(ad_title);
								title2.setText(ad_name);

								UrlImageView top100 = (UrlImageView) findViewById(R.id.iv_oversea_top100);
								top100.setUrl(ad_link);

								ImageLoader.getInstance().displayImage(ad_code, top100,
										DisplayOptions.displayOptionsBasic);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// The cover flow is set up even when the list is empty or holds no objects.
					// The section therefore always gets an adapter once entry 3 has the more_url,
					// title and list keys.
					JSONObject dataObject3 = datas.optJSONObject(3);
					if (dataObject3 != null) {
						try {
							String moreUrl = dataObject3.getString("more_url");
							String title = dataObject3.getString("title");

							ArrayList<OverseaADBean> listfashion = new ArrayList<>();
							JSONArray datasArray = dataObject3
									.getJSONArray("list");

							if (datasArray != null && datasArray.length() > 0) {
								for (int i = 0; i < datasArray.length(); i++) {
									JSONObject object = datasArray
											.optJSONObject(i);
									if (object != null) {
										OverseaADBean overseaADBean = new OverseaADBean();
										String ad_code = object
												.getString("ad_code");
										String ad_title = object
												.getString("ad_title");
										String ad_link = object
												.getString("ad_link");
										String ad_name = object
												.getString("ad_name");
										overseaADBean.setAd_name(ad_name);
										overseaADBean.setAd_code(ad_code);
										overseaADBean.setAd_title(ad_title);
										overseaADBean.setAd_link(ad_link);
										listfashion.add(overseaADBean);
									}
								}

							}
							// The "more" view links to the section's more_url and carries a fixed
							// label as its data instead of the server title.
							UrlImageView fashion_more = (UrlImageView) findViewById(R.id.iv_fashioning_more);
							fashion_more.setUrl(moreUrl);
							fashion_more.setData("正在流行");
							FancyCoverFlow coverFlow = (FancyCoverFlow) findViewById(R.id.fcf_over_fashioning);
							coverFlow.setUnselectedAlpha(1.0f);
							coverFlow.setUnselectedSaturation(0.0f);
							coverFlow.setUnselectedScale(0.7f);
							// getDimension returns pixels as a float and the cast drops the
							// fraction; for example, 10.5 becomes 10.
							coverFlow
									.setSpacing((int) getResources()
											.getDimension(R.dimen.size10));
							coverFlow.setMaxRotation(0);
							coverFlow.setScaleDownGravity(0.5f);
							coverFlow.setActionDistance(Integer.MAX_VALUE);
							// With six cards the starting selection below is 6 × 1000 = 6000; an
							// empty list gives 0.
							OverseaAdCoverFlowAdapter adapter = new OverseaAdCoverFlowAdapter(
									this, listfashion);
							coverFlow.setAdapter(adapter);
							// 从中间位置开始，便于左右循环滑动
							coverFlow.setSelection(listfashion.size()*1000);
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Entry 4 fills a single-image block from the first list item. Even when that
					// item is absent, it still links the separate "more" view to more_url with a
					// fixed label.
					JSONObject dataObject4 = datas.optJSONObject(4);
					if (dataObject4 != null) {
						try {
							String moreUrl = dataObject4.getString("more_url");
							String title = dataObject4.getString("title");

							JSONArray datasArray = dataObject4
									.getJSONArray("list");
							JSONObject object = datasArray.optJSONObject(0);
							if (object != null) {
								String ad_code = object.getString("ad_code");
								String ad_title = object.getString("ad_title");
								String ad_name = object.getString("ad_name");
								String ad_link = object.getString("ad_link");

								TextView fashion_title1 = (TextView) findViewById(R.id.tv_fashion_title1);
								TextView fashion_title2 = (TextView) findViewById(R.id.tv_fashion_title2);
								fashion_title1.setText(ad_title);
								fashion_title2.setText(ad_name);

								UrlImageView fashion = (UrlImageView) findViewById(R.id.iv_oversea_fashion);
								fashion.setUrl(ad_link);
								fashion.setData(ad_title);
								ImageLoader
										.getInstance()
										.displayImage(ad_code, fashion,
												DisplayOptions.displayOptionsBasic);
							}

							UrlImageView fashion_more = (UrlImageView) findViewById(R.id.iv_fashion_more);
							fashion_more.setUrl(moreUrl);
							fashion_more.setData("潮流大师");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Entry 5 feeds every object of its list into the hot-brand grid and links the
					// "more" view; both happen only when the list is non-empty.
					JSONObject dataObject5 = datas.optJSONObject(5);
					if (dataObject5 != null) {
						try {
							String moreUrl = dataObject5.getString("more_url");
							String title = dataObject5.getString("title");

							ArrayList<OverseaADBean> listBrand = new ArrayList<>();
							JSONArray datasArray = dataObject5
									.getJSONArray("list");

							if (datasArray != null && datasArray.length() > 0) {
								for (int i = 0; i < datasArray.length(); i++) {
									JSONObject object = datasArray
											.optJSONObject(i);
									if (object != null) {
										OverseaADBean overseaADBean = new OverseaADBean();
										String ad_code = object
												.getString("ad_code");
										String ad_title = object
												.getString("ad_title");
										String ad_link = object
												.getString("ad_link");
										String ad_name = object
												.getString("ad_name");
										Logger.logError("OverseaActivity",
												"----------" + ad_link);
										overseaADBean.setAd_name(ad_name);
										overseaADBean.setAd_code(ad_code);
										overseaADBean.setAd_title(ad_title);
										overseaADBean.setAd_link(ad_link);
										listBrand.add(overseaADBean);
									}
								}

								UrlImageView brand_more = (UrlImageView) findViewById(R.id.iv_brand_hot_more);
								brand_more.setUrl(moreUrl);
								CustomGridView brandGridView = (CustomGridView) findViewById(R.id.gridview_brand_hot_oversea);
								brandGridView.setVerticalSpacing(2);
								brandGridView.setHorizontalSpacing(2);
								OverseaBrandAdapter adapter = new OverseaBrandAdapter(
										this, listBrand);
								brandGridView.setAdapter(adapter);
								LoadingDialog.hide();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Entry 6 fills the top-three product strip. Every key read below must be
					// present, including the ones never stored in the bean, because one missing
					// key throws and drops the whole strip, not just that product.
					JSONObject dataObject6 = datas.optJSONObject(6);
					if (dataObject6 != null) {
						try {

							JSONArray datasArray = dataObject6
									.getJSONArray("list");
							if (datasArray != null && datasArray.length() != 0) {
								// Declared final because the click listeners below read it when
								// tapped, long after this method has returned.
								final ArrayList<OverseaProductBean> productList = new ArrayList<>();
								for (int i = 0; i < datasArray.length(); i++) {
									JSONObject object = datasArray
											.optJSONObject(i);
									if (object != null) {
										OverseaProductBean productBean = new OverseaProductBean();
										String id = object
												.getString("product_id");
										String pic = object
												.getString("recommend_pic");
										String skuTitle = object
												.getString("sku_title");
										String price = object
												.getString("product_price");
										String super_number = object
												.getString("super_number");
										String marketPrice = object
												.getString("market_price");
										String brandName = object
												.getString("brand_name");
										String brandEnName = object
												.getString("brand_en_name");
										String isPromote = object
												.getString("is_promote");
										String isSuper = object
												.getString("super");

										productBean.setProduct_id(id);
										productBean.setBrand_en_name(brandEnName);
										productBean.setSku_title(skuTitle);
										productBean.setProduct_price(price);
										productBean.setRecommend_pic(pic);
										// Only the id, English brand name, title, price and
										// picture are kept in the bean.
										productList.add(productBean);
									}
								}
								// This block runs only with at least three parsed products. Indexes 0 to 2
								// are read from productList, and entries skipped as non-objects
								// shift later ones down.
								if (productList.size() >= 3) {
								TextView brand1 = (TextView) findViewById(R.id.tv_top_brand1);
								TextView brand2 = (TextView) findViewById(R.id.tv_top_brand2);
								TextView brand3 = (TextView) findViewById(R.id.tv_top_brand3);
								TextView name1 = (TextView) findViewById(R.id.tv_top_name1);
								TextView name2 = (TextView) findViewById(R.id.tv_top_name2);
								TextView name3 = (TextView) findViewById(R.id.tv_top_name3);
								TextView price1 = (TextView) findViewById(R.id.tv_top_price1);
								TextView price2 = (TextView) findViewById(R.id.tv_top_price2);
								TextView price3 = (TextView) findViewById(R.id.tv_top_price3);
								ImageView top1 = (ImageView) findViewById(R.id.iv_top1_oversea);
								ImageView top2 = (ImageView) findViewById(R.id.iv_top2_oversea);
								ImageView top3 = (ImageView) findViewById(R.id.iv_top3_oversea);
								// Each listener opens NewGoodDetailsActivity with that product's
								// product_id under the extra key "id". productList is not changed
								// after this point, so each id matches the image it is attached
								// to.
								top1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												OverseaActivity.this,
												NewGoodDetailsActivity.class);
										intent.putExtra("id", productList.get(0)
												.getProduct_id());
										startActivity(intent);
									}
								});
								top2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												OverseaActivity.this,
												NewGoodDetailsActivity.class);
										intent.putExtra("id", productList.get(1)
												.getProduct_id());
										startActivity(intent);
									}
								});
								top3.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												OverseaActivity.this,
												NewGoodDetailsActivity.class);
										intent.putExtra("id", productList.get(2)
												.getProduct_id());
										startActivity(intent);
									}
								});
								brand1.setText(productList.get(0)
										.getBrand_en_name());
								brand2.setText(productList.get(1)
										.getBrand_en_name());
								brand3.setText(productList.get(2)
										.getBrand_en_name());

								name1.setText(productList.get(0).getSku_title());
								name2.setText(productList.get(1).getSku_title());
								name3.setText(productList.get(2).getSku_title());

								// Prices are shown as the yen sign followed by the server string
								// unchanged; for example, "199.00" becomes "¥199.00".
								price1.setText("\u00a5"
										+ productList.get(0)
												.getProduct_price());
								price2.setText("\u00a5"
										+ productList.get(1)
												.getProduct_price());
								price3.setText("\u00a5"
										+ productList.get(2)
												.getProduct_price());

								ImageLoader
										.getInstance()
										.displayImage(productList.get(0)
												.getRecommend_pic(), top1,
												DisplayOptions.displayOptionsBasic);
								ImageLoader
										.getInstance()
										.displayImage(productList.get(1)
												.getRecommend_pic(), top2,
												DisplayOptions.displayOptionsBasic);
								ImageLoader
										.getInstance()
										.displayImage(productList.get(2)
												.getRecommend_pic(), top3,
												DisplayOptions.displayOptionsBasic);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Entry 7 turns its products into a grid with the same parsing as entry 6, so
					// a missing key in any product likewise drops the whole grid.
					JSONObject dataObject7 = datas.optJSONObject(7);
					if (dataObject7 != null) {
						try {

							JSONArray datasArray = dataObject7
									.getJSONArray("list");
							if (datasArray != null && datasArray.length() != 0) {
								ArrayList<OverseaProductBean> list = new ArrayList<>();
								for (int i = 0; i < datasArray.length(); i++) {
									JSONObject object = datasArray
											.optJSONObject(i);
									if (object != null) {
										OverseaProductBean productBean = new OverseaProductBean();
										String id = object
												.getString("product_id");
										String pic = object
												.getString("recommend_pic");
										String skuTitle = object
												.getString("sku_title");
										String price = object
												.getString("product_price");
										String super_number = object
												.getString("super_number");
										String marketPrice = object
												.getString("market_price");
										String brandName = object
												.getString("brand_name");
										String brandEnName = object
												.getString("brand_en_name");
										String isPromote = object
												.getString("is_promote");
										String isSuper = object
												.getString("super");

										productBean.setProduct_id(id);
										productBean.setBrand_en_name(brandEnName);
										productBean.setSku_title(skuTitle);
										productBean.setProduct_price(price);
										productBean.setRecommend_pic(pic);
										list.add(productBean);
									}
								}
								// The adapter is set even if every list item was skipped as a
								// non-object, which leaves the grid empty.
								CustomGridView grid = (CustomGridView) findViewById(R.id.gridview_fashion_goods_oversea);
								OverseaGoodsAdapter adapter = new OverseaGoodsAdapter(
										this, list);
								grid.setAdapter(adapter);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

		} catch (JSONException e) {
			// Top-level parse failures end here. The dialog was already hidden at the start of the
			// method, so it does not stay up.
			e.printStackTrace();
		}

	}

	/**
	 * Hides the dialog so a failed home request does not leave it on screen; no views are filled.
	 */
	@Override
	public void onRequestError(int request, Throwable e) {
		LoadingDialog.hide();
	}

	/**
	 * Only the back layout and the search icon register this listener, so any other id falls
	 * through the switch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_search_oversea:
			Intent intent = new Intent(this, SearchActivity2Fragmnet.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * An inner class, so it reads the activity's bannerData and inflates pages with the activity
	 * as context. getCount returns zero while bannerData is null.
	 */
	class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return null == bannerData ? 0 : bannerData.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return arg0 == (arg1);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fresh page is inflated for each position with no recycling; destroyItem below
			// removes it from the container when the pager drops it.
			View view = View.inflate(OverseaActivity.this,
					R.layout.operation_oversea_banner_item_top, null);
			UrlImageView uiv = (UrlImageView) view
					.findViewById(R.id.iv_oversea_item);
			// Image, data and link all come from the same slide. The original image is loaded with
			// the displayOptionsExif set, the title becomes the data and the slide URL becomes the
			// link.
			ImageLoader.getInstance().displayImage(bannerData.get(position).getSilde_original(),
					uiv, DisplayOptions.displayOptionsExif);
			uiv.setData(bannerData.get(position).getSlide_title());
			uiv.setUrl(bannerData.get(position).getSlide_url());
			Logger.logError("position", position + "------------"
					+ bannerData.get(position).getSlide_title());
			uiv.setScaleType(ImageView.ScaleType.FIT_XY);

			TextView tv_banner_desc1 = (TextView) view
					.findViewById(R.id.tv_title_banner1);
			TextView tv_banner_desc2 = (TextView) view
					.findViewById(R.id.tv_title_banner2);
			tv_banner_desc1.setText(bannerData.get(position).getSlide_title());
			// The two captions show the slide's title and its English title.
			tv_banner_desc2.setText(bannerData.get(position)
					.getSlide_en_title());
			Logger.logError("position", position
					+ bannerData.get(position).getSlide_title());
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Hiding here closes a dialog still open when the user leaves before the home reply arrives.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		LoadingDialog.hide();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
