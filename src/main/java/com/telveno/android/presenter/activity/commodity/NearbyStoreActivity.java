/*
 * Shows a paged, pull-to-refresh list of stores near the device. The server is queried with
 * filters from the launching intent plus the device's coordinates. initUI sends the first request
 * using AMap's last known location, and locationListener may send it again once a live fix
 * arrives. Every request goes through requestStores and comes back to onRequestSuccess or
 * onRequestError. While any first-page request is outstanding, pendingFirstPage makes a reply
 * replace stores instead of appending to it. The handler then rebuilds the adapter and scrolls to
 * the first new row. onResume refreshes the cart badge, and onPause or onDestroy releases the
 * location client.
 */
package com.telveno.android.presenter.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.StoreListData;
import com.telveno.android.model.commodity.StoreListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.viewadapter.commodity.StoreListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
* 附近专柜列表
* */
public class NearbyStoreActivity extends BaseActivity implements View.OnClickListener,RequestListener {

    private View view;
    private PullToRefreshListView refreshListView;
    private RelativeLayout backLayout;
    private ImageView searchButton;
    //购物车的控件
    private ImageView cartButton;
    private RelativeLayout cartLayout;
    private BadgeView cartBadge;
    private String region_id; //专柜或专区id
    /**
     * Holds the server's next_page as text; null, "0" or "" means no further page, and a pull-up
     * then only shows the no-more-data state.
     */
    private String nextPage; // 下一页 默认为1
    private String brand_id; //品牌id
    private String keywords; // 搜索内容
    private String longitude;//经度
    private String latitude;//纬度
    private String mtoken; // 正在登陆的用户号
    /**
     * Index in stores of the first row from the latest reply; for example, 20 rows held plus a
     * reply of 10 gives 30 - 10 = 20.
     */
    private int firstNewPosition; //新数据的起始位置
    /**
     * Raised by requestStores for each page "1" request, and lowered by each success or error
     * reply while it is above zero.
     */
    private int pendingFirstPage; // 尚未返回的第一页请求数
    /**
     * Rows from the most recent reply only; stores below accumulates rows across pages and is what
     * the adapter shows.
     */
    private ArrayList<StoreListData.StoreListBean> newStores = new ArrayList<>();
    private ArrayList<StoreListData.StoreListBean> stores = new ArrayList<>();
    // 用于更新页面
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // If stores is empty the list is left as it is. The refresh indicator and
                // loading dialog are closed in every case.
                if (stores != null && stores.size() > 0) {
                    //新建一个adapter 然后给 listView 设置 adapter
                    adapter = new StoreListAdapter(NearbyStoreActivity.this, stores,longitude,latitude);
                    listView.setAdapter(adapter);
                    listView.requestFocusFromTouch();
                    // A first page gives 0 and selects row 0; otherwise the selection is one past
                    // the index, so firstNewPosition 20 selects 21.
                    if(firstNewPosition==0){
                        listView.setSelection(firstNewPosition);
                    }else{
                        listView.setSelection(firstNewPosition+1);
                    }
                    adapter.notifyDataSetChanged();
                }
                refreshListView.onRefreshComplete();
                LoadingDialog.hide();
            }
        }
    };
    /**
     * Replaced by a new instance on every handler update instead of being refilled.
     */
    private StoreListAdapter adapter = null; //适配器
    private ListView listView; //最低下的 ListView
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_activity_store_nearby);
        //无网络时提示
        if (!NetworkUtils.isNetworkConnected(this)) {
            view = View.inflate(this, R.layout.toast_no_net, null);
            LoadingDialog.showView(view);
            // This local Handler only schedules hiding the no-network view, and inside this block
            // it shadows the handler field.
            final Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    LoadingDialog.hide(view);
                }
            };
            handler.postDelayed(r, 5000);
        }
        //初始化 定位
        initLocation();
        LoadingDialog.show();
        initUI();
    }

    /**
     * Asks for continuous updates every 2000 ms, from the device's GPS or the network, with mock
     * locations refused. The first fix reloads the list with its coordinates.
     */
    private void initLocation() {
        // 初始化	AMapLocationClient	类对象。
        locationClient = new AMapLocationClient(FifthAveApplication.getContext());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 初始化	AMapLocationClientOption	对象
        locationOption = new AMapLocationClientOption();
        // 设置 AMapLocationClientOption	对象
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // AMap reports a successful fix with error code 0, and any other code goes to the
                // log branch.
                if (aMapLocation.getErrorCode() == 0) {
                    // These getters are called with their results discarded; only latitude and
                    // longitude are kept below.
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);//定位时间
                    aMapLocation.getAddress();//地址
                    aMapLocation.getCountry();//国家信息
                    aMapLocation.getProvince();//省信息
                    aMapLocation.getCity();//城市信息
                    aMapLocation.getDistrict();//城区信息
                    aMapLocation.getStreet();//街道信息
                    aMapLocation.getStreetNum();//街道门牌号信息
                    aMapLocation.getCityCode();//城市编码
                    aMapLocation.getAdCode();//地区编码
                    // latitude is still null only when initUI found no last known location and no
                    // earlier fix came in, so this reload runs at most once, and never if a cached
                    // location was used.
                    boolean firstFix = latitude == null;
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    if (firstFix) {
                        // The list is emptied before the new request, and the reply also counts as
                        // a first page, so it replaces any rows that arrived in the meantime.
                        stores.clear();
                        requestStores("1", region_id, brand_id, keywords, longitude, latitude, mtoken, "0", "1");
                    }
                } else {
                    //定位失败时，输出错误码和错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Wires the views and the refresh list, takes coordinates from the last known location, reads
     * the filter extras, then sends the first page request.
     */
    private void initUI() {
        //初始化控件
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        searchButton = (ImageView) findViewById(R.id.iv_search_store);
        cartButton = (ImageView) findViewById(R.id.iv_shoppingbag_store_nearby);
        cartLayout = (RelativeLayout) findViewById(R.id.rl_shop_bag);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_lv_store_nearby);
        initRefreshList();
        //设置点击事件
        backLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);

        // If no location is known, longitude and latitude stay null and the request goes out
        // without them; locationListener fills them in on the first fix.
        if (locationClient != null) {
            AMapLocation location = locationClient.getLastKnownLocation();
            if (location != null) {
                Logger.logDebug("location", "----纬度" + location.getLatitude() + "----经度" + location.getLongitude());
                //高德地图得到的经纬度
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());

            } else {
                //获取位置信息失败
                Logger.logError("NearbyStoreActivity", "定位失败 ");
            }
        } else {
            Logger.logError("NearbyStoreActivity", "定位失败");
        }
        //初始页面为第一页
        nextPage = "1";
        //从前一个界面中获得的参数 region_id brand_id keywords mtoken
        region_id=getIntent().getStringExtra("region_id");
        brand_id=getIntent().getStringExtra("brand_id");
        keywords=getIntent().getStringExtra("keywords");
        mtoken=getIntent().getStringExtra("mtoken");

        // Every call in this class passes flag "0" and page "1"; only next_page varies between
        // requests.
        requestStores("1", region_id, brand_id, keywords,longitude, latitude, mtoken, "0" ,"1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //购物车角标
       AppUtil.getCartCount(this, new AppUtil.CartNumCallback() {
           @Override
           public void onCartCount(int count) {
               if (cartBadge == null) {
                   cartBadge = new BadgeView(NearbyStoreActivity.this, cartLayout);
                   cartBadge.setTextSize(Float.parseFloat("10"));
               }
               if (count != 0) {
                   // Counts above 9 are capped, so 12 shows "9+", 5 shows "5", and 0 hides the
                   // badge.
                   if (count > 9) {
                       cartBadge.setText("9+");
                   } else {
                       cartBadge.setText("" + count);
                   }
                   cartBadge.show();
               } else {
                   cartBadge.hide();
               }
           }
       });
    }


    //加载网络数据
    private void requestStores(String next_page, String region_id, String brand_id, String keywords,String longitude, String latitude, String mtoken,String flag,String page) {
        // Counting page "1" requests lets onRequestSuccess tell a first-page reply from a later
        // one, since replies carry only request code 0.
        if ("1".equals(next_page)) {
            pendingFirstPage++;
        }
        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withNearbyFilter(next_page,region_id,brand_id,keywords,longitude,latitude,mtoken,flag,page);
        // Request code 0 routes the reply to case 0 of onRequestSuccess, and StoreListParser turns
        // the response into the StoreListData read there.
        manager.request(0, "post", ApiEndpoints.GoodStoreList2, params, new StoreListParser(), this);
    }


    /**
     * 刷新控件初始化
     */
    private void initRefreshList() {
        // BOTH allows pull-down and pull-up, and onRefresh uses getCurrentMode to tell the two
        // apart.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新标签
        PullToRefreshUtil.initLabels(refreshListView);
        listView = refreshListView.getRefreshableView();
        // 去除listView中间的分隔线
        listView.setDividerHeight(0);
        /** 去掉选中ListView item时的背景颜色*/
        listView.setSelector(android.R.color.transparent);
        //刷新的监听
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 判断上拉还是下拉
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    // 上拉
                    // 判断nextPage是否为空，如果为空，则不能上拉加载
                    if (nextPage==null || "0".equals(nextPage) || "".equals(nextPage)) {
                        PullToRefreshUtil.noMoreData(refreshListView);
                    } else {
                        // 加载并显示下一页的信息
                        requestStores(nextPage, region_id, brand_id, keywords, longitude, latitude, mtoken, "0", "1");
                    }
                } else {
                    // 下拉
                    // 下拉也要先清空 stores
                    stores.clear();
                    // 请求第一页的信息
                    requestStores("1", region_id, brand_id, keywords, longitude, latitude, mtoken, "0", "1");
                }
            }
        });
        // ListView条目的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping a store row currently does nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }

    @Override
    public void onRequestStart(int requestCode) {
        // The dialog closes either in the handler after a success or in onRequestError.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        switch (requestCode) {
            case 0:
                //专柜列表的数据
                boolean firstPage = pendingFirstPage > 0;
                if (firstPage) {
                    pendingFirstPage--;
                }
                StoreListData data = (StoreListData) result.getData();
                //数据不为空
                if (data != null) {
                    //得到新数据
                    newStores = (ArrayList<StoreListData.StoreListBean>) data.getStore_list();
                    //如果下一页为空 或者为0
                    nextPage = "" + data.getNext_page();
                    if (nextPage == null || "0".equals(nextPage) || "".equals(nextPage)) {
                        // The arguments (false, true) pick the pull-up loading layout, so the
                        // all-loaded label shows at the list's end.
                        refreshListView.getLoadingLayoutProxy(false, true)
                                .setRefreshingLabel("已经加载全部");
                    }
                    //判断一下  新数据为空 还是不为空
                    if (newStores != null) {
                        //如果不为空则add新数据
                        if (firstPage) {
                            // On a first page the old rows are dropped before the new ones are
                            // added, so firstNewPosition below becomes 0.
                            stores.clear();
                        }
                        stores.addAll(newStores);
                        // Appending 10 rows to 20 gives 30 - 10 = 20, the index the handler
                        // scrolls to.
                        firstNewPosition = stores.size() - newStores.size();
                    }
                }
                // The message is sent even when data is null. The handler then updates the list
                // only if stores already has rows.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Lowering the count on failure keeps a failed first page from making later replies
        // replace the list. The handler is not used here, so the refresh indicator and dialog are
        // closed directly.
        if (pendingFirstPage > 0) {
            pendingFirstPage--;
        }
        refreshListView.onRefreshComplete();
        LoadingDialog.hide();
        Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the cart icon has a click listener; cartLayout serves as the badge's anchor.
        switch (v.getId()) {
            //返回
            case R.id.rl_back:
                finish();
                break;
            //购物车
            case R.id.iv_shoppingbag_store_nearby:
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            //搜索
            case R.id.iv_search_store:
                startActivity(new Intent(this, SearchActivity2Fragmnet.class));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //销毁地图定位监听
        if(null != locationClient){
            locationClient.onDestroy();
            locationClient = null;
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁地图定位监听
        if(null != locationClient){
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
        LoadingDialog.hide(view);
    }
}
