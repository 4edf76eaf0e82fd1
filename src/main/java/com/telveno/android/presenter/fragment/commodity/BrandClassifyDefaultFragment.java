/*
 * Shows a brand's goods in a two-column pull-to-refresh grid and fetches them page by page from
 * the brand_detail endpoint, using the brand, category, sort, order, price, attribute and self-run
 * values taken from the host activity's intent. Each reply reaches onRequestSuccess2, which parses
 * the JSON, writes the goods page and the filter choices (sort, price ranges, locations,
 * categories, attributes, express options) into that same intent, and then posts message 0 to the
 * handler. The handler reads the goods page back out of the intent, appends it to goodsList and
 * rebuilds the adapter; the hasGoods flag lets an empty reply skip that step. The next_page value
 * from each reply drives pull-up loading, while pull-down empties the list and starts again at
 * page 1.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.commodity.BrandGoodsAdapter;
import com.telveno.android.data.commodity.BrandDetailCate;
import com.telveno.android.data.commodity.BrandDetailFilterData;
import com.telveno.android.data.commodity.BrandDetailGoods;
import com.telveno.android.data.commodity.BrandDetailLocationBean;
import com.telveno.android.data.commodity.BrandDetailPriceBetween;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.operation.BrandActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandClassifyDefaultFragment extends Fragment implements
		RequestCallback {
	private PullToRefreshGridView refreshGridView;

	private BrandGoodsAdapter goodsAdapter;
	private String id;
	private Intent intent;
	private String cata_id;
	private String sort;
	private String order;
	private String attr;
	/**
	 * Page value from the last ok reply's next_page; null until such a reply arrives. Pull up
	 * requests it only when it is not null, empty or "0".
	 */
	private String nextPage;
	private GridView gridView;
	private String price;
	/**
	 * Every good shown so far, in page order. Each handled page is appended, and a pull down
	 * empties it before page 1 is asked for again.
	 */
	ArrayList<BrandDetailGoods> goodsList = new ArrayList<BrandDetailGoods>();
	/**
	 * Size of goodsList before the latest page was appended, used to put the scroll position back
	 * after the adapter is replaced.
	 */
	private int previousCount = 0;

	/**
	 * Self-run value sent with each request; a missing or empty extra becomes "0".
	 */
	private String is_self = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = View.inflate(getActivity(),
				R.layout.commodity_fragment_classify_default, null);
		intent = getActivity().getIntent();
		// Created before the first request is sent, so the reply parser can put the category,
		// filter and express lists into it.
		extras = new Bundle();
		id = this.intent.getStringExtra("brand_id");
		cata_id = intent.getStringExtra("cata_id");
		sort = intent.getStringExtra("sort");
		order = intent.getStringExtra("order");
		price = intent.getStringExtra("price");
		attr = intent.getStringExtra("attr");
		is_self = StringUtil.nullToEmpty(intent.getStringExtra("is_self"));
		if ("".equals(is_self)) {
			is_self = "0";
		}

		Logger.i("lc", "-----id---" + id + "-----price---" + price
				+ "-----cata_id---" + cata_id + "-----sort---" + sort
				+ "-----order---" + order + "-----attr---" + attr
				+ "-----page---" + nextPage + "-----is_self---" + is_self
				+ "-----sort---" + sort);
		// Page "1" starts every listing, both here and on pull down.
		requestGoods(id, price, cata_id, sort, order, attr, "1",
				is_self);

		refreshGridView = (PullToRefreshGridView) view
				.findViewById(R.id.gridview_classify_default);

		// init the pulltorefresh
		PullToRefreshUtil.initRefreshView(refreshGridView);

		// Each of the two columns gets half the screen width in pixels, e.g. 1080 gives 540 per
		// column; integer division drops an odd pixel.
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth(); // 获取屏幕分辨率宽度
		gridView = refreshGridView.getRefreshableView();

		refreshGridView.getRefreshableView().setNumColumns(2);
		refreshGridView.getRefreshableView().setColumnWidth(screenWidth / 2);
		refreshGridView.getRefreshableView().setHorizontalSpacing(2);
		refreshGridView.getRefreshableView().setVerticalSpacing(2);
		refreshGridView.getRefreshableView().setGravity(Gravity.CENTER);

		// BOTH enables pull down, which reloads from page 1, and pull up, which loads the next
		// page.
		refreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
						// Clearing first means the page-1 reply replaces the list instead of being
						// added after the old items.
						goodsList.clear();
						requestGoods(id, price, cata_id, sort, order, attr,
								"1", is_self);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
						// The server marks the last page with "0" or an empty value; null means no
						// ok reply has set it yet.
						if (nextPage != null && !"0".equals(nextPage)
								&& !"".equals(nextPage)) {
							requestGoods(id, price, cata_id, sort, order, attr,
									nextPage, is_self);
						} else {
							// The pull up still has to be closed with onRefreshComplete, otherwise
							// the footer stays in its loading state.
							PullToRefreshUtil.setNoMoreData(refreshGridView);
							refreshGridView.onRefreshComplete();
						}
					}
				});
		// Shows the header as refreshing while the first request, already sent above, is under
		// way.
		refreshGridView.setRefreshing(true);
		return view;
	}

	/**
	 * Every request uses request id 0, so the callbacks cannot tell pages apart. The filter values
	 * go to withSortFilter in this order, with the page as a string.
	 */
	private void requestGoods(String id, String price, String cata_id,
			String sort, String order, String attr, String page, String is_self) {
		RequestManager manager = RequestManager.getInstance();
		manager.requestText(0, "post", "rpcgood/brand_detail",
				RequestParameterFactory.getInstance().withSortFilter(id, price,
						cata_id, sort, order, attr, page, is_self), this);
	}

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the fragment. onRequestSuccess2 sends it message 0 after every reply, so all grid updates
	 * happen on that thread.
	 */
	@SuppressWarnings("rawtypes")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// 请求完成得到数据
				if (hasGoods) {
					// The new page arrives through the "goods_list" intent extra that
					// onRequestSuccess2 writes, not as a method argument. It is removed once read, so
					// a reply that wrote none does not show the last page again.
					ArrayList goods_list = (ArrayList) intent
							.getSerializableExtra("goods_list");
					intent.removeExtra("goods_list");
					if (goods_list != null && goods_list.size() != 0) {
						goodsList.addAll(goods_list);
						// 设置GridView滚动到原来的位置，实现上拉加载
						previousCount = goodsList.size() - goods_list.size();
						// A new adapter over the whole list is set for every page, which resets
						// the grid. The selection below moves the view back to where the new items
						// begin.
						goodsAdapter = new BrandGoodsAdapter(getActivity(),
								goodsList);
						refreshGridView.setAdapter(goodsAdapter);
						// For page 1, previousCount is 0 and the grid goes to the top. Otherwise
						// it goes one past the first new item, e.g. index 21 in the example above.
						if (previousCount == 0) {
							gridView.setSelection(previousCount);
						} else {
							gridView.setSelection(previousCount + 1);
						}
						goodsAdapter.notifyDataSetChanged();
						refreshGridView.onRefreshComplete();
						LoadingDialog.hide();
					} else {
						// A null or empty extra here means the reply wrote no goods, for instance
						// a reply that was not ok or whose goods failed to parse.
						showNoGoodsView();
						refreshGridView.onRefreshComplete();
						LoadingDialog.hide();
					}

				} else {
					// The grid keeps the items it already had; only the refresh header is closed
					// and the dialog hidden.
					hasGoods = true;
					refreshGridView.onRefreshComplete();
					LoadingDialog.hide();
				}
				break;
			}
		}
	};
	/**
	 * This is set to false when a response has an empty goods_list, and back to true once that
	 * response's message has ended the refresh and hidden the loading dialog.
	 */
	private boolean hasGoods = true;

	/**
	 * Shared across replies. It keeps the all_cate, filter and express_info keys, and each
	 * intent.putExtras call copies all of them into the intent again.
	 */
	private Bundle extras;

	@Override
	public void onRequestStart(int requestId) {
		// Each request shows the loading dialog. It is hidden by the handler, by an empty goods
		// reply, by an error, or in onStop.
		LoadingDialog.show();
	}

	/**
	 * Parses one brand_detail reply. Each list section has its own try, so a JSONException in one
	 * section still lets the sections after it run. A missing result_code, error_code, result_msg,
	 * data, next_page, goods_list, sort, sort_name or is_self_to_store key ends the parse at the
	 * outer catch. Every path still ends by sending message 0 to the handler.
	 */
	@Override
	public void onRequestSuccess2(int requestId, int result, String response) {
		Logger.e("BrandClassiflyDefaultFragment", response);
		ArrayList<BrandDetailGoods> goods_list;
		ArrayList<BrandDetailPriceBetween> priceList;
		ArrayList<BrandDetailCate> brandDetailCateArrayList;
		ArrayList<BrandDetailLocationBean> brandDetailLocationBeenList;
		ArrayList<BrandDetailFilterData> brandDetailFilterDataArrayList;
		ArrayList<GoodsClassifySecondLevelData.ExpressInfoBean> expressInfoBeen;

		try {
			JSONObject jsonObject = new JSONObject(response);
			String result_code = jsonObject.getString("result_code");
			String error_code = jsonObject.getString("error_code");
			String result_msg = jsonObject.getString("result_msg");
			Logger.e("result_code", "----" + result_code);
			if ("ok".equals(result_code)) {
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				// nextPage is stored before the goods are parsed, so a later pull up uses it even
				// if this reply's goods fail to parse.
				nextPage = jsonObject2.getString("next_page");
				intent.putExtra("page", nextPage);
				Logger.e("all_cate", "page-----" + nextPage);
				goods_list = new ArrayList<BrandDetailGoods>();
				JSONArray jsonArray = jsonObject2.getJSONArray("goods_list");

				try {
					if (jsonArray.length() != 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							BrandDetailGoods brandDetailGoods = new BrandDetailGoods();
							// optJSONObject returns null for an entry that is not an object, and
							// such entries are skipped, so the page can be shorter than the array.
							JSONObject jsonObject3 = jsonArray.optJSONObject(i);
							if (jsonObject3 != null) {
								String brand_name = jsonObject3
										.getString("brand_name");
								String title = jsonObject3.getString("title");
								String product_price = jsonObject3
										.getString("product_price");
								String market_price = jsonObject3
										.getString("market_price");
								String is_promote = jsonObject3
										.getString("is_promote");
								String product_number = jsonObject3
										.getString("product_number");
								String thumb = jsonObject3.getString("thumb");
								String product_id = jsonObject3
										.getString("product_id");

								String is_self_to_store_name = jsonObject3
										.getString("is_self_to_store_name");

								brandDetailGoods.setBrand_name(brand_name);
								brandDetailGoods.setTitle(title);
								brandDetailGoods
										.setProduct_price(product_price);
								brandDetailGoods.setMarket_price(market_price);
								brandDetailGoods.setIs_promote(is_promote);
								brandDetailGoods
										.setProduct_number(product_number);
								brandDetailGoods.setThumb(thumb);
								brandDetailGoods.setProduct_id(product_id);

								brandDetailGoods
										.setIs_self_to_store_name(is_self_to_store_name);

								goods_list.add(brandDetailGoods);

								// The same list object is put again after each item, so the extra
								// ends up holding every parsed item of this page; the handler
								// reads it and then removes it.
								intent.putExtra("goods_list", goods_list);

							}
						}
					} else {
						// An empty goods_list shows the empty view and turns off this response's
						// grid update through hasGoods.
						showNoGoodsView();
						hasGoods = false;
						LoadingDialog.hide();
					}
				} catch (JSONException e) {
				}
				String sort = jsonObject2.getString("sort");
				String sort_name = jsonObject2.getString("sort_name");
				// The server's sort and sort_name replace the values in the intent, but the sort
				// field of this fragment keeps the value read in onCreateView.
				intent.putExtra("sort", sort);
				intent.putExtra("sort_name", sort_name);
				// 自营去其他标识
				jsonObject2.getString("is_self_to_store");

				try {
					priceList = new ArrayList<BrandDetailPriceBetween>();
					JSONArray between = jsonObject2.getJSONArray("between");
					for (int i = 0; i < between.length(); i++) {
						BrandDetailPriceBetween brandDetailPriceBetween = new BrandDetailPriceBetween();
						JSONObject priceObject = between.getJSONObject(i);
						if (priceObject != null) {
							String value = priceObject.getString("value");
							String url = priceObject.getString("url");
							brandDetailPriceBetween.setValue(value);// 价格区间字段
							brandDetailPriceBetween.setUrl(url);// 地址
							priceList.add(brandDetailPriceBetween);
						}
					}
					// 添加全部属性
					BrandDetailPriceBetween brandDetailPriceBetween = new BrandDetailPriceBetween();
					// A "全部" entry with no url goes first, so index 0 is the all-prices choice and
					// the server's ranges start at index 1.
					brandDetailPriceBetween.setValue("全部");
					priceList.add(0, brandDetailPriceBetween);
					intent.putExtra("between", priceList);
					for (int i = 0; i < priceList.size(); i++) {
						Log.e("ClassifyfilterFragment",
								"-------BrandClassifyDefultFragment价格区间--------"
										+ priceList.get(i).getValue());

					}
				} catch (JSONException e) {

				}
				try {
					brandDetailLocationBeenList = new ArrayList<BrandDetailLocationBean>();
					JSONArray location = jsonObject2.getJSONArray("location");
					for (int i = 0; i < location.length(); i++) {
						BrandDetailLocationBean brandDetailLocationBean = new BrandDetailLocationBean();
						JSONObject locationObject = location.getJSONObject(i);
						if (locationObject != null) {
							String address_id = locationObject.getString("id");
							String address = locationObject
									.getString("address");
							brandDetailLocationBean.setAddress_id(address_id);// 地址ID
							brandDetailLocationBean.setAddress(address);// 地址名称
							brandDetailLocationBeenList
									.add(brandDetailLocationBean);
						}
					}
					// 添加地址全部选项
					BrandDetailLocationBean brandDetailLocationBean = new BrandDetailLocationBean();
					// Same shape as the price list: a "全部" entry with an empty address id goes
					// first.
					brandDetailLocationBean.setAddress("全部");
					brandDetailLocationBean.setAddress_id("");
					brandDetailLocationBeenList
							.add(0, brandDetailLocationBean);
					intent.putExtra("location", brandDetailLocationBeenList);
				} catch (JSONException e) {
				}
				try {
					brandDetailCateArrayList = new ArrayList<BrandDetailCate>();
					JSONArray all_cate = jsonObject2.getJSONArray("all_cate");
					for (int i = 0; i < all_cate.length(); i++) {
						BrandDetailCate brandDetailCate = new BrandDetailCate();
						// A null entry still adds an empty BrandDetailCate at the end of the loop,
						// so positions in the list match the all_cate array.
						JSONObject all_cateObject = all_cate.optJSONObject(i);
						if (all_cateObject != null) {
							String pid = all_cateObject.getString("pid");
							String pname = all_cateObject.getString("pname");
							// pid must hold a decimal integer string for Integer.parseInt.
							brandDetailCate.setPid(Integer.parseInt(pid));
							brandDetailCate.setPname(pname);
							Logger.e("all_cate", "pid-----" + pid);
							Logger.e("all_cate", "pname-----" + pname);
							// 取出二级数据
							JSONArray children = all_cateObject
									.getJSONArray("children");
							JSONArray children_name = all_cateObject
									.getJSONArray("children_name");

							ArrayList<BrandDetailCate.Children> list = new ArrayList<BrandDetailCate.Children>();
							// children and children_name are parallel arrays read by the same
							// index. children_name needs at least as many entries as children,
							// otherwise getString throws and the category section stops.
							for (int j = 0; j < children.length(); j++) {
								BrandDetailCate.Children brandDetailChild = new BrandDetailCate.Children();
								// 遍历二级次级cate_Id,cate_Name
								String cate_Id = children.getString(j);
								String cate_name = children_name.getString(j);
								Logger.e("all_cate", "children_name-----"
										+ cate_name);
								Logger.e("all_cate", "children_id-----"
										+ cate_Id);
								brandDetailChild.setChildren_id(cate_Id);
								brandDetailChild.setChildren_name(cate_name);
								list.add(brandDetailChild);
							}
							brandDetailCate.setChildrenList(list);
						}
						brandDetailCateArrayList.add(brandDetailCate);

					}

					// all_cate goes through extras, so it stays in the bundle and is copied again
					// by the later putExtras calls.
					extras.putSerializable("all_cate",
							brandDetailCateArrayList);
					intent.putExtras(extras);

				} catch (JSONException e) {

				}
				try {
					brandDetailFilterDataArrayList = new ArrayList<BrandDetailFilterData>();
					JSONArray filter = jsonObject2.getJSONArray("filter");
					for (int i = 0; i < filter.length(); i++) {
						BrandDetailFilterData detailFilterData = new BrandDetailFilterData();

						JSONObject filterObject = filter.optJSONObject(i);
						if (filterObject != null) {
							String attr_id = filterObject.getString("attr_id");
							String attr_name = filterObject
									.getString("attr_name");
							Logger.e("BrandClassiDefFragment", "filter---attr_id--"+attr_id);
							Logger.e("BrandClassiDefFragment", "filter--attr_name---"+attr_name);
							detailFilterData.setAttr_id(attr_id);
							detailFilterData.setAttr_name(attr_name);

							ArrayList<BrandDetailFilterData.AttrListBean> list = new ArrayList<BrandDetailFilterData.AttrListBean>();
							JSONArray attr_list = filterObject
									.getJSONArray("attr_list");
							for (int j = 0; j < attr_list.length(); j++) {
								JSONObject jsonObjectA = attr_list
										.optJSONObject(j);
								if (jsonObjectA != null) {
									BrandDetailFilterData.AttrListBean brandDetailFilterData = new BrandDetailFilterData.AttrListBean();
									String attr_value = jsonObjectA
											.getString("attr_value");
									// The server's "全部" entries are dropped, and one entry with an
									// empty attr_value_id is added at index 0. Each attribute
									// therefore has exactly one all-values choice, and it comes
									// first.
									if (!attr_value.equals("全部")) {
										String attr_value_id = jsonObjectA
												.getString("attr_value_id");
										int selected = jsonObjectA
												.getInt("selected");
										Logger.e("BrandClassiDefFragment", "-----filter---attr_value--"+attr_value);
										Logger.e("BrandClassiDefFragment", "-----filter--attr_value_id---"+attr_value_id);
										brandDetailFilterData
												.setAttr_value(attr_value);
										brandDetailFilterData
												.setSelected(selected);
										brandDetailFilterData
												.setAttr_value_id(attr_value_id);
										list.add(brandDetailFilterData);
									}
								}
							}
							BrandDetailFilterData.AttrListBean brandDetailFilterData = new BrandDetailFilterData.AttrListBean();
							brandDetailFilterData.setAttr_value("全部");
							brandDetailFilterData.setAttr_value_id("");
							list.add(0, brandDetailFilterData);
							detailFilterData.setAttr_list(list);
						}
						// As with categories, a null entry adds an empty filter item so that
						// positions stay aligned.
						brandDetailFilterDataArrayList.add(detailFilterData);
					}
					Logger.e("brandDetailFilterDataArrayList", "-----"
							+ brandDetailFilterDataArrayList.size());
					extras.putSerializable("filter",
							brandDetailFilterDataArrayList);
					intent.putExtras(extras);
				} catch (JSONException e) {
				}
				// 物流信息
				try {
					expressInfoBeen = new ArrayList<GoodsClassifySecondLevelData.ExpressInfoBean>();
					// express_info is optional. Without it an empty list is stored, which replaces
					// any list left in extras by an earlier reply.
					if (jsonObject2.has("express_info")) {
						JSONArray expressInfoArray = jsonObject2.getJSONArray("express_info");
						for (int i = 0; i < expressInfoArray.length(); i++) {
							JSONObject expressInfoObject = expressInfoArray.getJSONObject(i);
							GoodsClassifySecondLevelData.ExpressInfoBean expressInfoBean = new GoodsClassifySecondLevelData.ExpressInfoBean();
							expressInfoBean.setId(expressInfoObject.getString("id"));
							expressInfoBean.setUrl(expressInfoObject.getString("url"));
							expressInfoBean.setName(expressInfoObject.getString("name"));
							// Every express option starts unchecked.
							expressInfoBean.setIsChecked(false);
							expressInfoBeen.add(expressInfoBean);
						}
					}
					extras.putSerializable("express_info", expressInfoBeen);
					intent.putExtras(extras);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A reply that is not ok shows the empty view and makes three views of the host
				// activity, found by id, unclickable. getActivity is checked because the fragment
				// may be detached by the time the reply comes.
				if (getActivity() != null) {
					showNoGoodsView();
					TextView tv = (TextView) getActivity().findViewById(
							R.id.tv_classfy_brand);
					LinearLayout linearLayout = (LinearLayout) getActivity()
							.findViewById(R.id.ll_classify_sort_brand);
					TextView tvCenter = (TextView) getActivity().findViewById(
							R.id.tv_brand_classify_filter_brand);
					linearLayout.setClickable(false);
					tv.setClickable(false);
					tvCenter.setClickable(false);
				}
				Log.e("BrandClassiDefFragment", "信息result_msg" + result_msg);
				Log.e("BrandClassiDefFragment", "信息error_code" + error_code);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// Sent after every reply, including ones that fail to parse, so each handler branch gets
		// to close the refresh header and hide the dialog.
		handler.sendEmptyMessage(0);
	}

	/**
	 * Puts an empty view in the grid's place, shown while the grid has no goods; later calls reuse
	 * it. Tapping its text switches to the brand tab of MainActivity, or opens the brand screen when
	 * there is no MainActivity. It does nothing once the fragment is detached.
	 */
	private void showNoGoodsView() {

		if (getActivity() != null) {
			// The click listener below is set again on each call, replacing the one set by an
			// earlier call on a reused view.
			View view = gridView.getEmptyView() != null ? gridView.getEmptyView() : View.inflate(getActivity(),
					R.layout.commodity_no_goods_view_brand, null);

			TextView textView = (TextView) view
					.findViewById(R.id.tv_all_classify_no_goods_view_brand);
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (getActivity() != null) {
						Activity activity = null;
						if (AppManager
								.findActivity(MainActivity.class) == null) {
							// No main screen to switch: the brand screen is opened on its own.
							startActivity(new Intent(getActivity(), BrandActivity.class).putExtra("type", "1"));
							return;
						} else {
							// The screens stacked above MainActivity are closed first; the
							// instance found next is then switched to its brand tab with "1".
							AppManager
									.getInstance()
									.finishActivitiesAbove(
											MainActivity.class);
							activity = AppManager
									.findActivity(MainActivity.class);
						}
						((MainActivity) activity).showBrandTab("1");
					}
				}
			});
			// Set on the pull-to-refresh wrapper, which shows this view while the adapter is
			// empty.
			refreshGridView.setEmptyView(view);
		}
	}

	@Override
	public void onRequestError(int requestId, Throwable error) {
		// A failed request only ends the refresh and hides the dialog. The list and nextPage stay
		// unchanged, so the same pull can be tried again.
		refreshGridView.onRefreshComplete();
		LoadingDialog.hide();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the dialog when the fragment stops, so it is not left open after the user leaves
		// the screen.
		LoadingDialog.hide();
	}
}
