/*
 * Shows a paged, pull-to-refresh list of nearby stores for one flagship. Its inputs are the
 * flagship id, region, coordinates and token, all read from the host activity's intent.
 * onCreateView fires the first request, and the RequestListener callbacks then append each page to
 * stores. A Handler binds or refreshes the adapter, scrolls to the first new row and closes the
 * refresh indicator and loading dialog. The server's next_page value, kept in nextPage, decides
 * whether a pull-up asks for more; a pull-down clears the list and reloads page "1".
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandFlagShipStoreData;
import com.telveno.android.model.commodity.BrandFlagShipStoreParser;
import com.telveno.android.viewadapter.commodity.FlagShipStoreAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * Fragment-附近的门店
 */

public class NearbyStoreFragment extends Fragment implements RequestListener{

	/**
	 * Page token from the last response; it starts as null, which is what the first request sends.
	 */
	private String nextPage;
	private PullToRefreshListView refreshList;

	private ArrayList<BrandFlagShipStoreData.FlagShipStoreListBean> newStores=new ArrayList<>();
	/**
	 * Accumulates every page shown so far; newStores holds only the page that arrived last.
	 */
	private ArrayList<BrandFlagShipStoreData.FlagShipStoreListBean> stores=new ArrayList<>();
	private ListView listView;
	private FlagShipStoreAdapter nearbyAdapter;
	private String id;
	private String longitude;
	private String latitude;
	private String region_id;
	private Activity mActivity;
	private LinearLayout emptyContainer;
	private View emptyView;
	private String mtoken;
	/**
	 * The no-argument Handler is tied to the looper of the thread that builds the fragment.
	 * Because of this, the list updates in handleMessage run on that thread, whichever thread
	 * posts the message.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The adapter is built lazily from stores on the first delivered page; after that,
			// later pages only need notifyDataSetChanged.
			if (nearbyAdapter==null){
				nearbyAdapter=new FlagShipStoreAdapter(getActivity(), stores);
				listView.setAdapter(nearbyAdapter);
			}
			// selectedIndex is the position of the first row of the newest page; for any page
			// after the first, the list is moved to one past it.
			if (selectedIndex==0){
				listView.setSelection(selectedIndex);
			}else {
				listView.setSelection(selectedIndex+1);
			}
			nearbyAdapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
			LoadingDialog.hide();
		}
	};
	/**
	 * Example: after a first page of 10, the index is 10 - 10 = 0; after a second page of 8, it is
	 * 18 - 8 = 10, so the list selects row 11.
	 */
	private int selectedIndex=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		View view = View.inflate(mActivity, R.layout.commodity_fragment_store_nearby, null);
		emptyContainer = (LinearLayout) view.findViewById(R.id.ll_fragment_store);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_lv_flagship_nearby);
		setupListView();
		// All five extras may be null if the intent lacks them; they are passed to the request
		// unchanged.
		id = mActivity.getIntent().getStringExtra("flagship_id");
		region_id = mActivity.getIntent().getStringExtra("region_id");
		longitude = mActivity.getIntent().getStringExtra("longitude");
		latitude = mActivity.getIntent().getStringExtra("latitude");
		mtoken = mActivity.getIntent().getStringExtra("mtoken");
		Log.e("NearbyStoreFragment","---"+region_id+"------"+nextPage+"------"+id+"------"+longitude+"------"+latitude+"---");
		// The first load passes nextPage, which is still null at this point, rather than an
		// explicit "1".
		loadStores(id, nextPage,longitude,latitude,region_id,mtoken);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void loadStores(String brandId, String nextPage,String longitude,String latitude,String region_id,String mtoken) {
		RequestManager manager = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance().withRegionPage(brandId, nextPage, longitude, latitude,region_id, mtoken);
		manager.request(0, "post", ApiEndpoints.GoodFlagshipStoreList, params, new BrandFlagShipStoreParser(), this);
	}

	private void setupListView() {
		// BOTH enables pull-down to reload and pull-up to fetch the next page; onRefresh tells
		// them apart by the current mode.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		PullToRefreshUtil.setupRefreshLabels(refreshList);
		listView = refreshList.getRefreshableView();
		if (nearbyAdapter!=null){
			listView.setAdapter(nearbyAdapter);
		}
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(refreshList.getCurrentMode() == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH){
					// Null, "0" or an empty string all mean there is no further page, so no
					// request is sent and the indicator is closed at once.
					if(nextPage !=null&& !"0".equals(nextPage) && !"".equals(nextPage)) {
						loadStores(id, nextPage,longitude,latitude,region_id,mtoken);
					}else{
						PullToRefreshUtil.showNoMoreData(refreshList);
						refreshList.onRefreshComplete();
					}
				}else{
					//刷新功能
					stores.clear();
					if (nearbyAdapter!=null){
						nearbyAdapter.notifyDataSetChanged();
					}
					loadStores(id, "1",longitude,latitude,region_id,mtoken);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	@Override
	public void onRequestStart(int requesetCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess(int requesetCode, int resultCode, Result<?> result) {
		// Only request code 0, the store-list call, is handled; other codes are ignored.
		switch(requesetCode){
			case 0:
				BrandFlagShipStoreData data = (BrandFlagShipStoreData)result.getData();
				if(data !=null) {
					// The new token is saved before anything else, so the next pull-up uses the
					// page the server reported.
					nextPage = data.getNext_page();
					newStores = (ArrayList) data.getStore_list();
					if(newStores !=null) {
						// Appending rather than replacing is what makes pull-up paging accumulate
						// rows.
						stores.addAll(newStores);
						// 已无下一页
						if (nextPage == null || "0".equals(nextPage) || "".equals(nextPage)) {
							refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("已经加载全部");
							handler.sendEmptyMessage(0);
						}
						selectedIndex=stores.size()-newStores.size();
						Log.e("mStroeListBean","----selectItem-------"+selectedIndex);
					}
					// This is sent even when store_list is null, so the indicator and dialog still
					// close and the current rows are redrawn.
					handler.sendEmptyMessage(0);
				}else{
					// A response with no data object shows the empty placeholder instead of
					// touching the list, then closes the indicator and dialog directly.
					showEmptyView();
					refreshList.onRefreshComplete();
					LoadingDialog.hide();
				}
				break;
		}
	}

	/**
	 * On error the list is redrawn, the pull indicator is closed and the loading dialog hidden.
	 */
	@Override
	public void onRequestError(int requesetCode, Throwable error) {
		// Rows already loaded stay in place; the adapter may still be null if no page has ever
		// arrived.
		if (nearbyAdapter!=null){
			nearbyAdapter.notifyDataSetChanged();
		}
		refreshList.onRefreshComplete();
		LoadingDialog.hide();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the dialog so it does not stay up after the fragment stops while a request is in
		// flight.
		LoadingDialog.hide();
	}

	private void showEmptyView() {
		// The empty view is added to the current container only once.
		if (emptyView == null || emptyView.getParent() != emptyContainer) {
			emptyView = createEmptyView();
			emptyContainer.addView(emptyView);
		}
	}

	private View createEmptyView() {
		View view = View.inflate(mActivity, R.layout.base_empty_view, null);
		ImageView iv_empty_img = (ImageView) view.findViewById(R.id.iv_empty_img);
		TextView tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
		TextView tv_empty_back_main = (TextView) view.findViewById(R.id.tv_empty_back_main);
		Drawable drawable = getResources().getDrawable(R.mipmap.empty_icon);
		tv_empty_title.setText("暂无相关门店");
		iv_empty_img.setBackgroundDrawable(drawable);
		// The back-to-main link in the shared empty layout is hidden for this screen.
		tv_empty_back_main.setVisibility(View.GONE);
		return view;
	}
}
