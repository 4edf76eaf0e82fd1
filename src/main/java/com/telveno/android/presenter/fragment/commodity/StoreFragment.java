/*
 * Shows a paged list of stores that can be narrowed by mode (recommended or bookable), city, brand
 * and keyword, and keeps a cart-count badge on the shopping bag icon. Every request goes through
 * RequestManager with this fragment as listener, and onRequestSuccess sorts the replies by request
 * code: 0 for stores, 1 for cities, 2 for brands. Store pages are appended to storeItems, and a
 * handler message then rebuilds the list adapter. The city and brand popups show sorted lists with
 * letter index bars, and a choice in either resets paging and reloads page 1. The filter fields
 * (region_id, brand_id, keywords, is_bespeak, nextPage) are shared by the click handlers, the
 * refresh listener and the response code, so each reload sends whatever those fields hold at that
 * moment.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.CityBean;
import com.telveno.android.data.commodity.CityDataBean;
import com.telveno.android.data.commodity.CityListBean;
import com.telveno.android.data.commodity.CitySort;
import com.telveno.android.data.commodity.StoreBrandBean;
import com.telveno.android.data.commodity.StoreBrandData;
import com.telveno.android.data.commodity.StoreBrandListBean;
import com.telveno.android.data.commodity.StoreBrandSort;
import com.telveno.android.data.commodity.StoreListData;
import com.telveno.android.model.commodity.StoreBrandListParser;
import com.telveno.android.model.commodity.StoreCityListParser;
import com.telveno.android.model.commodity.StoreListParser;
import com.telveno.android.presenter.activity.commodity.NearbyStoreActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.viewadapter.commodity.StoreListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Serves as the click listener for its own controls and for rows inside both popups, and receives
 * every network callback, telling them apart by request code.
 */
public class StoreFragment extends Fragment implements View.OnClickListener, RequestListener{
	private static final String TAG = StoreFragment.class.getSimpleName();

	private Activity mActivity;
	private String mtoken;
	private String region_id;
	private String brand_id;
	private String keywords;
	private View view;
	private ImageView backIcon;
	private ImageView searchIcon;
	//收藏动态广播接收者
	private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The extra keys "stoerId" and "store_is_collect" are read exactly as spelled; a
			// missing boolean counts as not collected.
			String storeId = intent.getStringExtra("stoerId");
			boolean storeIsCollected = intent.getBooleanExtra("store_is_collect", false);
			// The adapter exists only after the first non-empty page has been shown, so a
			// broadcast that arrives earlier changes nothing.
			if (storeAdapter != null) {
				storeAdapter.setCollected(storeId, storeIsCollected);
			}

		}
	};
	private String longitude;
	private String latitude;
	//更新状态的广播接收者
	private BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Clears the collected flag on every store loaded so far, across all pages held in
			// storeItems.
			Iterator<StoreListData.StoreListBean> iterator = storeItems.iterator();
			while (iterator.hasNext()) {
				StoreListData.StoreListBean item = iterator.next();
				item.setIs_collection(0);
			}
		}
	};
	//是提前预订的暗地还是近期推荐的 0近期推荐 1 提前预定
	public static String mType = "0";
	private LinearLayout ll_city_filter;
	private PopupWindow brandPopup;
	private LinearLayout ll_brand_filter;
	//显示城市或者品牌筛选的控件
	private ImageView iv_select_city_arrow;
	private ImageView iv_select_arrow;
	private RelativeLayout shopBagLayout;
	private TextView tv_select_city;
	private TextView tv_select_brand;
	//筛选的相关的控件
	private TextView allCityText;
	private ImageView allCityCheck;
	private LinearLayout allCityLayout;
	private TextView allBrandText;
	private ImageView allBrandCheck;
	private LinearLayout allBrandLayout;
	//Head中的内容
	private LinearLayout head_ll;
	private TextView cityCenterText;
	private TextView brandCenterText;
	//城市列表
	private ArrayList<CityBean> cityBeans;
	//附近门店入口
	private TextView nearbyStoreText;
	//可预订和推荐的TextView
	private TextView availableFilterText;
	private TextView recomFilterText;
	private TextView headTextView;
	private RelativeLayout storeLayout;
	//门店内容页的布局
	private RelativeLayout contentLayout;
	private BadgeView cartBadge;
	//下拉刷新的ListView
	private PullToRefreshListView pullToRefreshListView;
	private ListView allBrandListView;
	private ListView allCityListView;
	private QuickIndexBar cityIndexBar;
	private QuickIndexBar brandIndexBar;
	//没有网络的布局
	private RelativeLayout noConnectionLayout;
	private TextView connectionRetryText;
	private ImageView shoppingBagIcon;
	private PopupWindow cityPopup;
	private CityAdapter cityAdapter;
	private ListView listView;
	/**
	 * Holds the list from the most recent store reply only; storeItems keeps the running total.
	 */
	private ArrayList<StoreListData.StoreListBean> currentPageStores = new ArrayList<>();
	/**
	 * Grows by one page per store reply and is emptied when a reply arrives while nextPage is "1",
	 * so it always holds the pages loaded since the last reset.
	 */
	private ArrayList<StoreListData.StoreListBean> storeItems = new ArrayList<>();
	private StoreListAdapter storeAdapter = null;
	private BrandAdapter brandAdapter;
	//下一页
	private String nextPage = "1";
	//是否可预订
	private String is_bespeak = "0";
	//判断点击是第几次
	private int cityClickCount = 0;
	private int brandClickCount = 0;
	//城市、品牌字母索引排序集合
	private ArrayList<CitySort> citySorts = new ArrayList<>();
	private ArrayList<StoreBrandSort> brandSorts = new ArrayList<>();
	//用来判断图标是否该显示
	private String selectedCityName = "";
	private String selectedBrandName = "";
	/**
	 * Index in storeItems of the first item of the newest page, used by the handler to decide
	 * where the list scrolls after a reload.
	 */
	private int lastPageStartIndex;

	/**
	 * 创建门店Fragment
	 * @param type 0近期推荐，1提前预定
	 * @return
	 */
	public static StoreFragment newInstance(String type){

		//fragment传值
		Bundle bundle = new Bundle();
		bundle.putString("type",type);

		StoreFragment storeFragment = new StoreFragment();
		storeFragment.setArguments(bundle);
		return storeFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so later calls return it unchanged and skip all of this
		// setup; receivers are therefore registered once per fragment instance.
		if (view == null) {
			// At this point listView is still null, so this call only refreshes the cart badge;
			// the store load in setUserVisibleHint is skipped until a later visibility change.
			setUserVisibleHint(true);
			mActivity = getActivity();
			view = View.inflate(mActivity, R.layout.commodity_fragment_store, null);

			//筛选
			ll_brand_filter = (LinearLayout) view.findViewById(R.id.ll_brand_store);
			ll_city_filter = (LinearLayout) view.findViewById(R.id.ll_city_store);
			iv_select_city_arrow = (ImageView) view.findViewById(R.id.iv_select_city_store);
			iv_select_arrow = (ImageView) view.findViewById(R.id.iv_select_brand_store);
			searchIcon = (ImageView) view.findViewById(R.id.iv_search_store);
			shopBagLayout = (RelativeLayout) view.findViewById(R.id.rl_shop_bag);
			backIcon = (ImageView) view.findViewById(R.id.iv_back_store);
			nearbyStoreText = (TextView) view.findViewById(R.id.tv_near_store);
			availableFilterText = (TextView) view.findViewById(R.id.tv_can_book_store);
			recomFilterText = (TextView) view.findViewById(R.id.tv_recommend_store);
			head_ll = (LinearLayout) view.findViewById(R.id.ll_head);
			tv_select_city = (TextView) view.findViewById(R.id.tv_select_city_store);
			tv_select_brand = (TextView) view.findViewById(R.id.tv_select_brand_store);
			shoppingBagIcon = (ImageView) view.findViewById(R.id.iv_shoppingbag_store);
			contentLayout = (RelativeLayout) view.findViewById(R.id.ff_content_store);
			pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_lv_store);
			storeLayout = (RelativeLayout) view.findViewById(R.id.rl_store);

			//初始化没有网络视图
			initNoConnectionView();
			// Must run after pullToRefreshListView is found, since it takes listView from it and
			// wires the refresh listener.
			initListView();

			//给城市、品牌筛选等添加点击事件
			ll_brand_filter.setOnClickListener(this);
			ll_city_filter.setOnClickListener(this);
			backIcon.setOnClickListener(this);
			shoppingBagIcon.setOnClickListener(this);
			nearbyStoreText.setOnClickListener(this);
			recomFilterText.setOnClickListener(this);
			availableFilterText.setOnClickListener(this);
			searchIcon.setOnClickListener(this);

			//清空原来的数据
			storeItems.clear();
			// Styles the toggle as recommended no matter what mType is; filterBookableStores
			// restyles it when the bookable mode is loaded.
			recomFilterText.setTextColor(getResources().getColor(R.color.white));
			recomFilterText.setBackgroundResource(R.drawable.textview_border_black_background_left_corner);
			availableFilterText.setTextColor(getResources().getColor(R.color.black));
			availableFilterText.setBackgroundResource(0);

			searchIcon.setOnClickListener(this);

			//获取传值
			region_id = mActivity.getIntent().getStringExtra("region_id");
			brand_id = mActivity.getIntent().getStringExtra("brand_id");
			keywords = mActivity.getIntent().getStringExtra("keywords");
			longitude = mActivity.getIntent().getStringExtra("longitude");
			latitude = mActivity.getIntent().getStringExtra("latitude");
			mtoken = mActivity.getIntent().getStringExtra("mtoken");

			//注册广播
			mActivity.registerReceiver(userChangeReceiver, new IntentFilter("com.telveno.android.userchange"));
			//动态注册收藏广播
			mActivity.registerReceiver(collectReceiver, new IntentFilter("com.telveno.android.store.collect"));

			// Fragments made without arguments leave the static mType at whatever value an earlier
			// instance set.
			if(getArguments() != null){
				mType = getArguments().getString("type");
			}
		}

		return view;
	}

	/**
	 * 初始化没有网络的布局
	 */
	private void initNoConnectionView() {
		noConnectionLayout = (RelativeLayout) view.findViewById(R.id.layout_no_connection);
		connectionRetryText = (TextView) view.findViewById(R.id.tv_connection);
		connectionRetryText.setOnClickListener(this);
	}

	/**
	 * 判断网络的连接情况
	 */
	private boolean refreshNetworkState() {
		boolean result = false;
		if (!NetworkUtils.isConnected(getActivity())) {
			contentLayout.setVisibility(View.GONE);
			storeLayout.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			storeLayout.setVisibility(View.VISIBLE);
			noConnectionLayout.setVisibility(View.GONE);
			result = true;
		}
		return result;
	}
// 	  当前界面（不）可见时触发
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Refreshes the cart badge each time the fragment becomes visible to the user.
		if (isVisibleToUser) {
			//设置购物车商品数量
			AppUtil.getCartCount(getActivity(), new AppUtil.CartNumCallback() {

				@Override
				public void onCartCount(int cartCount) {

					if(cartBadge==null){
						// The badge is created lazily on the first callback and attached to
						// shopBagLayout; later callbacks reuse it.
						cartBadge = new BadgeView(getActivity(),shopBagLayout);
						cartBadge.setTextSize(Float.parseFloat("10"));
					}
					// Zero hides the badge, 1 to 9 show the number, and anything larger shows "9+"
					// (for example 12 shows "9+").
					if(cartCount == 0){
						cartBadge.hide();
					}else{
						if (cartCount > 9) {
							cartBadge.setText("9+");
						}else{
							cartBadge.setText(cartCount+"");
						}
						cartBadge.show();
					}
				}
			});
		}
		//listView没有数据时请求门店数据
		if(isVisibleToUser && listView!=null){
			if((storeItems.size() == 0)){
				if("1".equals(mType)){
					filterBookableStores();
				}else {
					filterRecommendedStores();
				}
			}

		}
	}

	@Override
	public void onStart() {
		// Refreshes the badge again each time the fragment starts, for example on return from the
		// cart screen.
		super.onStart();
		//设置购物车商品数量
		AppUtil.getCartCount(getActivity(), new AppUtil.CartNumCallback() {

			@Override
			public void onCartCount(int cartCount) {

				if(cartBadge==null){
					cartBadge = new BadgeView(getActivity(),shopBagLayout);
					cartBadge.setTextSize(Float.parseFloat("10"));
				}
				if(cartCount == 0){
					cartBadge.hide();
				}else{
					if (cartCount > 9) {
						cartBadge.setText("9+");
					}else{
						cartBadge.setText(cartCount+"");
					}
					cartBadge.show();
				}
			}
		});
	}

	/**
	 * 初始化listView
	 */
	private void initListView() {
		PullToRefreshUtil.initRefreshView(pullToRefreshListView);
		// BOTH turns on pull-down (reload from page 1) and pull-up (next page); the listener below
		// tells them apart by the current mode.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = pullToRefreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (pullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {//上拉刷新
					// When the server has reported no further page, the pull-up ends with the
					// no-more-data state and no request is made.
					if (nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage)) {
						requestStores(nextPage, region_id, brand_id, keywords, longitude, latitude,mtoken,is_bespeak,"0");
					} else {
						PullToRefreshUtil.onNoMoreData(pullToRefreshListView);

					}
				} else {//下拉刷新，从第一页重新加载
					// Resetting to "1" makes onRequestSuccess clear storeItems before adding the
					// reply, so the list is replaced rather than extended.
					nextPage = "1";
					requestStores(nextPage, region_id, brand_id, keywords, longitude, latitude,mtoken,is_bespeak,"0");
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adpterView, View view, int position, long arg3) {
			}
		});
	}

	/**
	 * 请求门店数据
	 * @param nextPage
	 * @param region_id
	 * @param brand_id
	 * @param keywords
	 * @param longitude
	 * @param latitude
	 */
	private void requestStores(String nextPage, String region_id, String brand_id, String keywords, String longitude, String latitude,String mtoken,String is_bespeak,String limit){
		//判断是否有网络
		if(refreshNetworkState()){
			RequestManager requestManager = RequestManager.getInstance();
			RequestParams params = RequestParameterFactory.getInstance().withNearbyFilter(nextPage,
					region_id,brand_id,keywords, longitude,latitude,mtoken,is_bespeak,limit);
			requestManager.request(0, "post", ApiEndpoints.GoodStoreList2, params, new StoreListParser(), this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		// Unregisters from mActivity, the same object the receivers were registered on in
		// onCreateView.
		super.onDestroy();
		//注销广播
		if (userChangeReceiver != null) {
			mActivity.unregisterReceiver(userChangeReceiver);
		}
		if (collectReceiver != null) {
			mActivity.unregisterReceiver(collectReceiver);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {

		// Some of these ids belong to views inside the popups, which also use this fragment as
		// their click listener.
		switch (v.getId()) {
			case R.id.tv_connection: //处理重新网络的逻辑

				// Retry reloads page 1 in the current mode, which also resets the city and brand
				// filters.
				if ("1".equals(mType)) {
					filterBookableStores();
				} else {
					filterRecommendedStores();
				}
				break;
			case R.id.iv_search_store://点击跳搜索页
				// Opens the search screen with request code 1.
				startActivityForResult(new Intent(mActivity, SearchActivity2Fragmnet.class), 1);
				break;
			case R.id.tv_recommend_store: //点击的是推荐的文本
				filterRecommendedStores();
				break;

			case R.id.tv_can_book_store://点击的是可预定的TextView
				filterBookableStores();
				break;
			case R.id.iv_shoppingbag_store:
				startActivity(new Intent(mActivity, ShoppingCartActivity.class));
				break;
			case R.id.ll_city_store:
				//右上方的小箭头的变化

				if (cityClickCount % 2 == 0) {
					iv_select_city_arrow.setBackgroundResource(R.mipmap.arrow_down_city_store);
				} else {
					iv_select_city_arrow.setBackgroundResource(R.mipmap.arrow_down_city_store);
				}
				cityClickCount++;

				// The popup is shown first with an empty list; the city list adapter is set only
				// when the code 1 reply arrives.
				showCityPopup();
				requestCities(is_bespeak);

				break;
			case R.id.tv_near_store://跳转到附近门店页面
				getActivity().startActivity(new Intent(getActivity(), NearbyStoreActivity.class));
				break;
			case R.id.ll_brand_store:
				//右上方的小箭头的变化
				if (brandClickCount % 2 == 0) {
					iv_select_arrow.setBackgroundResource(R.mipmap.arrow_down_city_store);
				} else {
					iv_select_arrow.setBackgroundResource(R.mipmap.arrow_down_city_store);
				}
				brandClickCount++;
				//品牌
				showBrandPopup();
				// Brands are requested for the currently selected region and mode, so the brand
				// list depends on the city chosen before it.
				requestBrands(region_id,is_bespeak);

				break;
			// Tapping the all-brands row in the brand popup.
			case R.id.ll_all_brand_store:
				//所有品牌

				allBrandText.setTextColor(getResources().getColor(R.color.textview_select));
				allBrandCheck.setVisibility(View.VISIBLE);
				selectedBrandName = "全部";
				tv_select_brand.setText("所有品牌");
				storeItems.clear();
				// Both region_id and brand_id are cleared, so this reload is not filtered by city
				// either; keywords are kept.
				region_id  = "";
				brand_id = "";
				nextPage = "1";

				requestStores(nextPage, region_id, brand_id, keywords, longitude, latitude,mtoken,is_bespeak,"0");
				brandPopup.dismiss();
				// The popup is dropped after closing, and the next brand tap builds a new one.
				brandPopup = null;
				break;

			// Tapping the all-cities row in the city popup.
			case R.id.ll_all_city_store:
                                //所有城市
				allCityText.setTextColor(getResources().getColor(R.color.textview_select));
				allCityCheck.setVisibility(View.VISIBLE);
				selectedCityName = "全部";
				selectedBrandName = "全部";
				tv_select_city.setText("所有城市");
				tv_select_brand.setText("所有品牌");
				brand_id = "";
				// This path sends region_id "0" and null keywords for this request; the keywords
				// field itself keeps its value for later pull-ups.
				region_id = "0";
				Log.i(TAG, "region_id:"+region_id);

				nextPage = "1";
				requestStores(nextPage, region_id, brand_id, null, longitude, latitude,mtoken,is_bespeak,"0");
				cityPopup.dismiss();
				// As with brands, a fresh city popup is built on the next tap.
				cityPopup = null;
                break;

		}

	}

	/**
	 * 筛选所有预订门店
	 */
	private void filterBookableStores() {
		availableFilterText.setTextColor(getResources().getColor(R.color.white));
		availableFilterText.setBackgroundResource(R.drawable.textview_border_black_background_right_corner);
		recomFilterText.setTextColor(getResources().getColor(R.color.black));
		recomFilterText.setBackgroundResource(0);
		selectedCityName = "全部";
		selectedBrandName = "全部";
		tv_select_city.setText("所有城市");
		tv_select_brand.setText("所有品牌");
		brand_id = "";
		region_id = "";
		is_bespeak = "1";
		nextPage = "1";
		requestStores(nextPage, region_id, brand_id, keywords, longitude, latitude,mtoken,is_bespeak,"0");

	}

	/**
	 * 筛选近期推荐门店
	 */
	private void filterRecommendedStores() {
		recomFilterText.setTextColor(getResources().getColor(R.color.white));
		recomFilterText.setBackgroundResource(R.drawable.textview_border_black_background_left_corner);
		availableFilterText.setTextColor(getResources().getColor(R.color.black));
		availableFilterText.setBackgroundResource(0);
		selectedCityName = "全部";
		selectedBrandName = "全部";
		tv_select_city.setText("所有城市");
		tv_select_brand.setText("所有品牌");
		brand_id = "";
		region_id = "";
		is_bespeak = "0";
		nextPage = "1";
		requestStores(nextPage, region_id, brand_id, keywords, longitude, latitude,mtoken,is_bespeak,"0");

	}

	/**
	 * 显示品牌popup
	 */
	private View showBrandPopup() {
		View popupView = View.inflate(getActivity(), R.layout.commodity_fragment_store_allbrand, null);
		allBrandListView = (ListView) popupView.findViewById(R.id.lv_allbrand_store);
		//点击显示索引的中间TextView
		brandCenterText = (TextView) popupView.findViewById(R.id.tv_center_brand_store);
		allBrandLayout = (LinearLayout) popupView.findViewById(R.id.ll_all_brand_store);
		allBrandLayout.setOnClickListener(this);
		allBrandText = (TextView) popupView.findViewById(R.id.tv_all_brand_store);
		allBrandCheck = (ImageView) popupView.findViewById(R.id.iv_all_brand_store);
		if(!selectedBrandName.equals("全部")){
			allBrandText.setTextColor(getResources().getColor(R.color.textview_normal));
			allBrandCheck.setVisibility(View.GONE);
		}else{
			allBrandText.setTextColor(getResources().getColor(R.color.textview_select));
			allBrandCheck.setVisibility(View.VISIBLE);
		}
		//brand
		brandIndexBar = (QuickIndexBar) popupView.findViewById(R.id.qucick_indexbar_brand_store);
		// The letter bar shows "#" and A to Z, with an empty entry at each end.
		String[] mLETTERS = new String[]{"", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", ""};
		brandIndexBar.setLETTERS(mLETTERS);
		brandIndexBar.setOnLetterChangedListener(new BrandLetterListener());
		brandPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		brandPopup.setFocusable(true);
		brandPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
		WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		int xPos = manager.getDefaultDisplay().getWidth() / 2 - brandPopup.getWidth() / 2;
		brandPopup.showAsDropDown(head_ll, xPos, 0);
		//品牌筛选
		allBrandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent , View view ,int position ,long id){
				//设置标题所在的city、brand标签
				tv_select_brand.setText(brandSorts.get(position).getName());
				selectedBrandName = brandSorts.get(position).getName();
				allBrandText.setTextColor(getResources().getColor(R.color.textview_normal));
				allBrandCheck.setVisibility(View.INVISIBLE);
				allBrandLayout.invalidate();
				Log.d("TAG", brandSorts.get(position).getName());

				// Keeps the current region, sets the chosen brand, drops keywords and reloads from
				// page 1.
				nextPage = "1";
				brand_id = brandSorts.get(position).getBrand_id();
				keywords = null;
				requestStores(nextPage, region_id, brandSorts.get(position).getBrand_id(), null, longitude, latitude,mtoken,is_bespeak,"0");
				brandPopup.dismiss();
				brandPopup = null;
			}
		});

		return popupView;
	}

	/**
	 * 拿到数据品牌数据
	 * @param region_id
	 * @param is_bespeak
	 */
	private void requestBrands(String region_id, String is_bespeak) {

		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance().withCityBespeak(region_id, is_bespeak);

		requestManager.request(2, "get", ApiEndpoints.GoodChooseFilterBrand, params, new StoreBrandListParser(), this);
	}

	/**
	 * 实例化城市Popup
	 */
	private View showCityPopup() {
		//城市popup
		View popupView = View.inflate(getActivity(), R.layout.commodity_fragment_store_allcity, null);
		allCityListView = (ListView) popupView.findViewById(R.id.lv_allcity_store);
		allCityLayout = (LinearLayout) popupView.findViewById(R.id.ll_all_city_store);
		allCityLayout.setOnClickListener(this);
		//点击设置中间被点击的字母
		cityCenterText = (TextView) popupView.findViewById(R.id.tv_center_store);
		allCityText = (TextView) popupView.findViewById(R.id.tv_all_city_store);
		allCityCheck = (ImageView) popupView.findViewById(R.id.iv_all_city_store);
		if(!selectedCityName.equals("全部")){
			allCityText.setTextColor(getResources().getColor(R.color.textview_normal));
			allCityCheck.setVisibility(View.INVISIBLE);
		}else{
			allCityText.setTextColor(getResources().getColor(R.color.textview_select));
			allCityCheck.setVisibility(View.VISIBLE);
		}
		//设置索引
		cityIndexBar = (QuickIndexBar) popupView.findViewById(R.id.qucick_indexbar_city);
		cityIndexBar.setOnLetterChangedListener(new CityLetterListener());
		cityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		int availHeight = (int) (manager.getDefaultDisplay().getHeight() - getResources().getDimension(R.dimen.size100));
		cityPopup.setFocusable(true);
		cityPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
		int xPos = manager.getDefaultDisplay().getWidth() / 2 - cityPopup.getWidth() / 2;
		//弹出popup
		cityPopup.showAsDropDown(head_ll, xPos, 0);
		//城市索引的popup
		allCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//设置标题所在的city、brand标签
				tv_select_city.setText(citySorts.get(position).getRegion_name());
				tv_select_brand.setText("所有品牌");
				// An empty name matches neither "全部" nor any brand, so no row is checked in the
				// next brand popup.
				selectedBrandName = "";
				region_id = citySorts.get(position).getRegion_id();
				brand_id = "";
				keywords = null;

				// The chosen region is also written into the host activity's intent under
				// "region_id".
				getActivity().getIntent().putExtra("region_id", region_id);
				selectedCityName = citySorts.get(position).getRegion_name();
				allCityText.setTextColor(getResources().getColor(R.color.textview_normal));
				allCityCheck.setVisibility(View.INVISIBLE);
				allCityLayout.invalidate();
				nextPage = "1";
				requestStores(nextPage, citySorts.get(position).getRegion_id(), "", null, longitude, latitude,mtoken,is_bespeak,"0");
				cityPopup.dismiss();
				cityPopup = null;
			}
		});
		return popupView;

	}

	/**
	 * 发送网络请求拿到城市列表数据
	 * @param is_bespeak
	 */
	private void requestCities(String is_bespeak) {
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance().withIsBespeak(is_bespeak);

		requestManager.request(1, "get", ApiEndpoints.GoodChooseFilterCity, params, new StoreCityListParser(), this);
	}


	private class CityLetterListener implements QuickIndexBar.OnLetterChangedListener {
		/*
		 * 按字母索引定位城市
		 */

		@Override
		public void onLetterChanged(String letter) {
			//查找对应item的开头为letter的item,设置listView显示
			for (int i = 0; i < citySorts.size(); i++) {
				if (TextUtils.equals(letter, citySorts.get(i).getFirstletter())) {
					allCityListView.setSelection(i);
					break;
				}
			}
		}

		@Override
		public void onNoLetterSelected() {
		}
	}

	/**
	 * Needs the city popup to have been built, since cityCenterText is assigned only in
	 * showCityPopup.
	 */
	protected void setCityCenterText(String letter) {
		cityCenterText.setText(letter);
		cityCenterText.setVisibility(View.VISIBLE);
	}

	/**
	 * Likewise needs showBrandPopup to have run first.
	 */
	protected void setBrandCenterText(String letter) {
		brandCenterText.setText(letter);
		brandCenterText.setVisibility(View.VISIBLE);
	}

	private class BrandLetterListener implements QuickIndexBar.OnLetterChangedListener {
		@Override
		public void onLetterChanged(String letter) {
			//查找对应item的开头为letter的item,设置listView显示
			for (int i = 0; i < brandSorts.size(); i++) {
				// The letter comes from the first character of the brand's pinyin, the same key
				// BrandAdapter uses for group headers; an empty pinyin would make charAt(0) throw.
				if (TextUtils.equals(letter, String.valueOf(brandSorts.get(i).getPinyin().charAt(0)))) {
					allBrandListView.setSelection(i);
					break;
				}
			}
		}

		@Override
		public void onNoLetterSelected() {
		}
	}

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess(int requestCode,int resultCode, Result<?> result) {
		switch (requestCode) {
			case 0:
				// nextPage still holds the page that was requested, because it is replaced with
				// the server value only further down; a reply to page 1 therefore replaces the
				// list.
				if ("1".equals(nextPage))
				{
					storeItems.clear();
				}
				StoreListData suiteData = (StoreListData)result.getData();
				if (suiteData != null)
				{
					currentPageStores = (ArrayList<StoreListData.StoreListBean>) suiteData.getStore_list();
					if (currentPageStores != null)
					{
						// The server's next page becomes the value for the next pull-up; a reply
						// of 0 becomes "0", which ends paging.
						nextPage = suiteData.getNext_page()+"";
						Log.e("StoreFragmemt", "page------"+nextPage);
						storeItems.addAll(currentPageStores);
						// For example, with 20 stores held and a reply of 10, storeItems grows to
						// 30 and lastPageStartIndex becomes 20; a first page gives 0.
						lastPageStartIndex = storeItems.size()-currentPageStores.size();
					}
					Log.e("StoreFra-mStroeListBean", "----selectItem-------"+lastPageStartIndex);
					Log.d("size", (currentPageStores == null ? 0 : currentPageStores.size())+"");
				}else {
					// A reply without data shows the server's own message.
					LoadingDialogUtil.showToast(getActivity(), result.getResult_msg());
				}

				// The list is rebuilt through handler message 0 rather than directly here.
				Message msg = Message.obtain();
				msg.what = 0;
				handler.sendMessage(msg);
				pullToRefreshListView.onRefreshComplete();
				LoadingDialog.hide();
				break;

			case 1:
				// Flattens every city of every group into CitySort entries, then passes them
				// through a TreeSet, which sorts them by CitySort's ordering and keeps only one of
				// any entries that compare equal.
				citySorts.clear();
				CityDataBean cityList = (CityDataBean) result.getData();
				if (cityList != null) {

					List<CityListBean> cityListBeen = cityList.getList();

					if (cityListBeen != null && cityListBeen.size() > 0) {
						for(int i = 0 ;i<cityListBeen.size();i++){

							cityBeans = (ArrayList<CityBean>)cityListBeen.get(i).getCity();
							if (cityBeans != null && cityBeans.size() > 0) {
								for (int j = 0; j < cityBeans.size(); j++) {
									CityBean cityBean = cityBeans.get(j);
									citySorts.add(new CitySort(cityBean.getRegion_id(), cityBean.getParent_id(), cityBean.getRegion_name(), cityBean.getRegion_type(), cityBean.getAgency_id(), cityBean.getPinyin(), cityBean.getFirstletter()));
									Log.d("childBean", "===================="+cityBean.getRegion_name());
								}
							}
						}
						TreeSet<CitySort> citySortTreeSet = new TreeSet<CitySort>(citySorts);
						// The field gets a new list object, and the adapter created below holds
						// that same object.
						citySorts = new ArrayList<CitySort>(citySortTreeSet);
						if (citySorts != null && citySorts.size() > 0) {

							// The adapter is set on the UI thread because it touches the popup's
							// ListView.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									cityAdapter = new CityAdapter(getActivity(), citySorts);
									allCityListView.setAdapter(cityAdapter);

									cityAdapter.notifyDataSetChanged();
								}
							});
						}
					}
				}
				LoadingDialog.hide();
				break;
			case 2:
				// Built the same way as the city list, with the brand name and id as the only
				// fields; duplicates by StoreBrandSort's ordering are dropped.
				brandSorts.clear();
				Log.d("childBean", "===================="+result.getData());
				StoreBrandData brandList = (StoreBrandData)result.getData();
				if(brandList!=null){
					List<StoreBrandListBean> storeBrandListBeen = brandList.getStoreBrandList();
					if(storeBrandListBeen!=null && storeBrandListBeen.size()>0){
						ArrayList<StoreBrandBean> storeBrandBeans = null;
						for(int i = 0;i < storeBrandListBeen.size();i++){
							//获取相应属性下面的集合
							storeBrandBeans = (ArrayList<StoreBrandBean>) storeBrandListBeen.get(i).getStoreBrand();
							if(storeBrandBeans !=null && storeBrandBeans.size()>0){
								for(int j = 0;j < storeBrandBeans.size();j++){
									StoreBrandBean storeBrandBean = storeBrandBeans.get(j);
									brandSorts.add(new StoreBrandSort(storeBrandBean.getBrand_name(), storeBrandBean.getBrand_id()));
									Log.d("childBean", "===================="+storeBrandBean.getBrand_name());
								}
							}
						}
					}
					Log.d("TAG", "--------------------storeBrandSorts-----size----"+brandSorts.size());
					TreeSet<StoreBrandSort> storeBrandSortTreeSet = new TreeSet<StoreBrandSort>(brandSorts);
					brandSorts = new ArrayList<StoreBrandSort>(storeBrandSortTreeSet);
					// The adapter is replaced only when at least one brand came back; an empty
					// reply leaves whatever list the popup already showed.
					if(brandSorts != null && brandSorts.size() > 0){
						brandAdapter = new BrandAdapter(getActivity(), brandSorts);
						allBrandListView.setAdapter(brandAdapter);
						brandAdapter.notifyDataSetChanged();
						LoadingDialog.hide();
					}
				}else {
					// With no data, a "no brands" toast is shown and the open popup is closed, but
					// the field keeps its reference.
					LoadingDialogUtil.showToast(getActivity(),"暂无相关品牌");
					if(brandPopup !=null){
						brandPopup.dismiss();
					}
				}
				LoadingDialog.hide();

				break;
			default:
				break;
		}

	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		// The loading dialog is closed on error; a failed store request also ends the refresh and shows a message.
		LoadingDialog.hide();
		if (requestCode == 0) {
			pullToRefreshListView.onRefreshComplete();
			LoadingDialogUtil.showToast(getActivity(), "加载失败，请稍后重试");
		}
	}

	/**
	 * A no-argument Handler uses the Looper of the thread that constructs the fragment, and
	 * messages are handled there.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// An empty result re-attaches the previous adapter; a non-empty one gets a new adapter
				// over storeItems.
				if(storeItems!= null && storeItems.size() > 0){
					storeAdapter = new StoreListAdapter(getActivity(), storeItems,longitude,latitude);
					listView.setAdapter(storeAdapter);
					// The first page scrolls to the top; a later page scrolls to one past its
					// start index, for example position 21 when the new page begins at 20.
					if(lastPageStartIndex == 0){
						listView.setSelection(lastPageStartIndex);
					}else {
						listView.setSelection(lastPageStartIndex + 1);
					}

				} else if (storeAdapter != null) {
					listView.setAdapter(storeAdapter);
				}
             pullToRefreshListView.onRefreshComplete();
                LoadingDialog.hide();

                break;
			// Message 2 opens the brand popup.
			case 2: //弹出品牌popupwindow
				showBrandPopup();
				break;

			}
		}

	};

	@Override
	public void onStop() {
		// Hides any loading dialog still showing once the fragment is no longer visible.
		super.onStop();
		LoadingDialog.hide();
	}

	/**
	 * 品牌列表适配器
	 *
	 */
	private class BrandAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<StoreBrandSort> brandSorts;

		/**
		 * Keeps its own reference to the list it is given, so a later reassignment of the
		 * fragment's brandSorts field does not change this adapter.
		 */
		public BrandAdapter(Context context, ArrayList<StoreBrandSort> brandSorts) {
			this.context = context;
			this.brandSorts = brandSorts;
		}

		@Override
		public int getCount() {
			return brandSorts.size();
		}

		@Override
		public Object getItem(int position) {
			return getBrandSort(position);
		}

		public StoreBrandSort getBrandSort(int position) {

			return brandSorts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			StoreBrandSort brandSort = getBrandSort(position);
			//提供字母分组的第一个View显示出所属的组
			//拿到字母
			String currentKey = String.valueOf(brandSort.getPinyin().charAt(0));
			Log.d("CURent", "---------------" + currentKey + brandSort.getPinyin() + "---------------" + brandSort.getPinyin().charAt(0));
			if (position != 0) {//不是第0个item
				//拿到上一个item的字母
				StoreBrandSort lastBrandSort = getBrandSort(position - 1);
				String lastKey = String.valueOf(lastBrandSort.getPinyin().charAt(0));
				if (TextUtils.equals(currentKey, lastKey)) {
					currentKey = null;
				}
			}

			// Reuses recycled rows through the ViewHolder tag and inflates only when no row is
			// available.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.item_store_brand_names, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(brandSort.getName());
			//设置item上全部的文本的变化和选中标识显示
			if (selectedBrandName != null && selectedBrandName.equals(brandSort.getName())) {
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.nameText.setTextColor(getResources().getColor(R.color.textview_select));
			} else {
				holder.checkIcon.setVisibility(View.INVISIBLE);
				holder.nameText.setTextColor(getResources().getColor(R.color.textview_normal));
			}
			holder.indexText.setVisibility(currentKey == null ? View.GONE : View.VISIBLE);
			holder.indexText.setText(currentKey);

			return convertView;
		}


		public class ViewHolder {
			public final View rootView;
			public final TextView indexText;
			public final TextView nameText;
			public final ImageView checkIcon;

			public ViewHolder(View rootView) {
				this.indexText = (TextView) rootView.findViewById(R.id.tv_index_brand_store);
				this.nameText = (TextView) rootView.findViewById(R.id.tv_name_brand_store);
				this.checkIcon = (ImageView) rootView.findViewById(R.id.iv_all_brand_store_item);
				this.rootView = rootView;
			}
		}
	}

	/**
	 * 城市列表适配器
	 *
	 */
	private class CityAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<CitySort> citySorts;

		/**
		 * Like BrandAdapter, it holds the list object it was given; the constructor only logs each
		 * city's pinyin.
		 */
		public CityAdapter(Context context, ArrayList<CitySort> citySorts) {
			this.context = context;
			this.citySorts = citySorts;
			for(int i =0;i<citySorts.size();i++){
				Log.d("=====获得到的城市",citySorts.get(i).getPinyin());
			}
		}

		@Override
		public int getCount() {
			return citySorts.size();
		}

		@Override
		public Object getItem(int position) {
			return getCitySort(position);
		}

		public CitySort getCitySort(int position) {

			return citySorts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			CitySort citySort = getCitySort(position);
			//提供字母分组的第一个View显示出所属的组
			//拿到字母
			String currentKey = String.valueOf(citySort.getFirstletter());
			Log.d("CURent", "---------------" + currentKey + citySort.getPinyin() + "---------------" + citySort.getRegion_name());
			if (position != 0) {//不是第0个item
				//拿到上一个item的字母
				CitySort lastChannel = getCitySort(position - 1);
				String lastKey = String.valueOf(lastChannel.getFirstletter());
				// Hiding a repeated letter leaves a header only on the first row of each group, as
				// in the brand list.
				if (TextUtils.equals(currentKey, lastKey)) {
					currentKey = null;
				}
			}

			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.item_city_names, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(citySort.getRegion_name());
			//设置item上全部的文本的变化和选中标识显示
			if (selectedCityName != null && selectedCityName.equals(citySort.getRegion_name())) {
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.nameText.setTextColor(getResources().getColor(R.color.textview_select));
			} else {
				holder.checkIcon.setVisibility(View.INVISIBLE);
				holder.nameText.setTextColor(getResources().getColor(R.color.textview_normal));
			}
			holder.indexText.setVisibility(currentKey == null ? View.GONE : View.VISIBLE);
			holder.indexText.setText(currentKey);

			return convertView;
		}


		public class ViewHolder {
			public final View rootView;
			public final TextView indexText;
			public final TextView nameText;
			public final ImageView checkIcon;

			public ViewHolder(View rootView) {
				this.indexText = (TextView) rootView.findViewById(R.id.tv_index_city);
				this.nameText = (TextView) rootView.findViewById(R.id.tv_name_city);
				this.checkIcon = (ImageView) rootView.findViewById(R.id.iv_all_city_store_item);
				this.rootView = rootView;
			}
		}
	}

}
