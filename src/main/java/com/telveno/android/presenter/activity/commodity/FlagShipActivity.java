/*
 * Runs a flagship store screen with three tabs (brand home, goods classification, nearby stores)
 * that share one fragment container, plus a right-side drawer that holds filter panels. onCreate
 * reads the launching intent and starts continuous location updates. It then writes the last known
 * coordinates and the ids back into that same intent, adds and shows the brand home fragment, and
 * wires the tabs. Each tab click goes through showFragment, which hides every tab fragment created
 * so far before showing the chosen one. The drawer panels report back through the listener
 * interfaces implemented here, which either swap the drawer to another panel through
 * openScreenDrawer or pass the chosen data to the goods fragment and close the drawer.
 */
package com.telveno.android.presenter.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.fragment.commodity.FlagShipBrandHomeFragment;
import com.telveno.android.presenter.fragment.commodity.NearbyStoreFragment;
import com.telveno.android.presenter.fragment.operation.FlagShipClassifyFragment;
import com.telveno.android.presenter.fragment.operation.ScreenBrandFragment;
import com.telveno.android.presenter.fragment.operation.ScreenClassificationFragment;
import com.telveno.android.presenter.fragment.operation.ScreenFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The three listener interfaces are how the drawer panels created in openScreenDrawer hand their
 * chosen filter data back; each panel gets this activity as its listener.
 */
public class FlagShipActivity extends BaseActivity implements View.OnClickListener, ScreenBrandFragment.ScreenActionListener, ScreenClassificationFragment.ClassificationChosenListener, ScreenFragment.ScreenCallback {

    private static final int SCREEN_NONE = 0;
    private static final int SCREEN_BRAND = 1;
    private static final int SCREEN_CLASSIFICATION = 2;
    private static final int SCREEN_FILTER = 3;
    public static final String SHOW_GOODS_KEY = "showgoods";
    public static final String IS_GOODS_KEY = "isgoods";
    private RelativeLayout rlBack;
    private TextView tvBrandHome;
    private TextView tvGoods;
    private TextView tvStore;
    private FlagShipBrandHomeFragment brandHomeFragment;
    private FlagShipClassifyFragment classifyFragment;
    private NearbyStoreFragment storeFragment;
    private ImageView storeIcon;
    private ImageView shareIcon;
    private View view;
    /**
     * latitude and longitude stay null when no last known location exists during onCreate, and are
     * put into the intent as they are.
     */
    private String latitude;
    private String longitude;
    private DrawerLayout mDrawerLayout;
    /**
     * Only initLocation creates the client, and onPause releases it and sets it to null, so once
     * released it stays null for the rest of this activity's life.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Any non-null value of the isgoods extra makes initViews open the goods tab instead of the
     * brand home tab.
     */
    private String isGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_activity_flagship);

        // When the device is offline, a no-network view is shown and a Handler on the main thread
        // hides it again after 5000 ms; onStop also hides it if the activity stops sooner.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            view = View.inflate(this, R.layout.toast_no_net, null);
            LoadingDialog.showView(view);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.hide(view);
                }
            }, 5000);
        }

        Intent intent = getIntent();
        // initLocation must run before the last known location is read, because it is what creates
        // locationClient; fixes that arrive later go to locationListener, which does not write
        // latitude or longitude.
        initLocation();
        String pid = getIntent().getStringExtra("pid");
        String brandId = getIntent().getStringExtra("brand_id");
        String name = getIntent().getStringExtra("flagship_name");
        isGoods = getIntent().getStringExtra(IS_GOODS_KEY);
        // Both a missing client and a missing cached fix only log the failure text and leave the
        // coordinates null.
        if (null != locationClient) {
            AMapLocation location = locationClient.getLastKnownLocation();
            if (null != location) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            }else {
                Log.d("FlagShipActivity","定位失败");
            }
        }else {
            Log.d("FlagShipActivity","定位失败");
        }
        // These extras are written into the activity's own intent object, so any later getIntent()
        // in this activity sees region_id, keywords and mtoken as empty strings, the coordinates
        // as read above, and flagship_id copied from pid.
        intent.putExtra("region_id", "");
        intent.putExtra("keywords", "");
        intent.putExtra("mtoken", "");
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("flagship_id", pid);
        intent.putExtra("brand_id", brandId);
        // The brand home fragment is added and shown before initViews runs, so it sits in the
        // container when the tabs are wired; initViews may then switch to the goods tab, which
        // leaves brand home added but hidden.
        brandHomeFragment = new FlagShipBrandHomeFragment();
        addFragment(brandHomeFragment);
        showFragment(brandHomeFragment);
        initViews();
    }

    /**
     * Asks for high-accuracy updates every 2000 ms rather than a single fix; results go to
     * locationListener until onPause releases the client.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(FifthAveApplication.getContext());
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位地址信息
        locationOption.setNeedAddress(true);
        // 设置是否单次定位
        locationOption.setOnceLocation(false);
        //设置是否允许开启wifi位置
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔时间
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void initViews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed stops the user from swiping the drawer open; it still opens through the
        // openDrawer calls in openScreenDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tvBrandHome = (TextView) findViewById(R.id.tv_brandhome_flagship);
        tvGoods = (TextView) findViewById(R.id.tv_goods_flagship);
        tvStore = (TextView) findViewById(R.id.tv_store_flagship);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        storeIcon = (ImageView) findViewById(R.id.iv_store_icon_flagship);
        shareIcon = (ImageView) findViewById(R.id.iv_flagship_share);
        rlBack.setOnClickListener(this);
        tvBrandHome.setOnClickListener(this);
        tvGoods.setOnClickListener(this);
        tvStore.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // performClick runs onClick, so it has to come after the listener registration above; it
        // creates the classify fragment and styles the goods tab as selected.
        if (isGoods != null) {
            tvGoods.performClick();
        } else {
            tvBrandHome.setTextColor(getResources().getColor(R.color.textview_select));
            tvBrandHome.setBackgroundResource(R.mipmap.underline);
        }
    }

    /**
     * Restores this activity as the goods tab's click handler, the same listener initViews sets.
     */
    public void bindGoodsTabClick() {
        tvGoods.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tab case shows its fragment, underlines and highlights its own label, clears the
        // other two labels, and sets the store icon; only the store tab switches the icon to its
        // selected image.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_brandhome_flagship:
                if (brandHomeFragment != null) {
                    showFragment(brandHomeFragment);
                } else {
                    brandHomeFragment = new FlagShipBrandHomeFragment();
                    showFragment(brandHomeFragment);
                }
                tvBrandHome.setBackgroundResource(R.mipmap.underline);
                tvGoods.setBackgroundResource(0);
                tvStore.setBackgroundResource(0);
                tvBrandHome.setTextColor(getResources().getColor(R.color.textview_select));
                tvGoods.setTextColor(getResources().getColor(R.color.textview_normal));
                tvStore.setTextColor(getResources().getColor(R.color.textview_normal));
                storeIcon.setBackgroundResource(R.mipmap.flagship_store);
                break;
            case R.id.tv_goods_flagship:
                // Tab fragments are created and added on their first click, then only hidden and
                // shown, so their state survives switching between tabs.
                if (classifyFragment != null) {
                    showFragment(classifyFragment);
                } else {
                    classifyFragment = new FlagShipClassifyFragment();
                    addFragment(classifyFragment);
                    showFragment(classifyFragment);
                }
                tvGoods.setBackgroundResource(R.mipmap.underline);
                tvBrandHome.setBackgroundResource(0);
                tvStore.setBackgroundResource(0);
                tvGoods.setTextColor(getResources().getColor(R.color.textview_select));
                tvBrandHome.setTextColor(getResources().getColor(R.color.textview_normal));
                tvStore.setTextColor(getResources().getColor(R.color.textview_normal));
                storeIcon.setBackgroundResource(R.mipmap.flagship_store);
                break;
            case R.id.tv_store_flagship:
                if (storeFragment != null) {
                    showFragment(storeFragment);
                } else {
                    storeFragment = new NearbyStoreFragment();
                    addFragment(storeFragment);
                    showFragment(storeFragment);
                }
                tvStore.setBackgroundResource(R.mipmap.underline);
                tvStore.setTextColor(getResources().getColor(R.color.textview_select));
                tvGoods.setBackgroundResource(0);
                tvGoods.setTextColor(getResources().getColor(R.color.textview_normal));
                tvBrandHome.setBackgroundResource(0);
                tvBrandHome.setTextColor(getResources().getColor(R.color.textview_normal));
                storeIcon.setBackgroundResource(R.mipmap.store_icon_select);
                break;
            case R.id.iv_flagship_share:
                // Title, image and text come from the launching intent; the link is the API host
                // plus flagship/detail/ plus pid, so a pid of 12 gives HOST + flagship/detail/12.
                String title = getIntent().getStringExtra("title");
                String imgUrl = getIntent().getStringExtra("img_url");
                String shareContent = getIntent().getStringExtra("share_content");
                String pid = getIntent().getStringExtra("pid");
                ShareDialog.showShareDialog(this, shareContent, title, imgUrl, ApiEndpoints.HOST + "flagship/detail/" + pid);
                break;
            default:
                break;
        }
    }

    /**
     * commitAllowingStateLoss lets these transactions run even after the activity state has been
     * saved, with the change possibly lost if the activity is later restored.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.show_fragment_flagship, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides all three tab fragments that exist and shows the given one in a single transaction;
     * only these three fields are hidden, so any other fragment in the container would stay
     * visible.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (brandHomeFragment != null) {
            transaction.hide(brandHomeFragment);
        }
        if (classifyFragment != null) {
            transaction.hide(classifyFragment);
        }
        if (storeFragment != null) {
            transaction.hide(storeFragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }
    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Null results are ignored; error code 0 counts as a valid fix, and any other code is
            // logged together with the error text.
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    loc.getLocationType();// 获取当前定位结果来源
                    loc.getLatitude();// 获取纬度
                    loc.getLongitude();// 获取经度
                    loc.getAccuracy();// 获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(loc.getTime());
                    df.format(date);// 定位时间
                    loc.getAddress();// 地址
                    loc.getCountry();// 国家信息
                    loc.getProvince();// 省信息
                    loc.getCity();// 城市信息
                    loc.getDistrict();// 城区信息
                    loc.getStreet();// 街道信息
                    loc.getStreetNum();// 街道门牌号信息
                    loc.getCityCode();// 城市编码
                    loc.getAdCode();// 地区编码


                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            }
        }
    };
    @Override
    public void onPause() {
        // Releasing the client here stops location updates as soon as the activity leaves the
        // foreground; since only onCreate creates a client, updates do not start again after the
        // activity resumes.
        super.onPause();
        if (locationClient != null) {
            // 如果AMapLocationClient是在当前Activity实例化的，
            // 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips the release when onPause has already done it.
        if (locationClient != null) {
            // 如果AMapLocationClient是在当前Activity实例化的，
            // 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the no-network view when the activity stops before the 5000 ms timer has hidden
        // it.
        LoadingDialog.hide(view);
    }

    /**
     * from picks the panel: 1 is the brand filter, 2 the classification filter, 3 the general
     * filter, and any other value opens nothing; each case replaces whatever panel is in
     * right_drawer, registers this activity as its listener, then opens the drawer from the right
     * edge.
     */
    public void openScreenDrawer(BrandDefaultListData data, List<SortModel> sortModelList, int from, boolean swellActivit, boolean deliveryFree, boolean pickUp, boolean undersubscribed, boolean freeTaxation) {
        switch (from) {
            case 1:
                ScreenBrandFragment screenBrandFragment = ScreenBrandFragment.newInstance(data, sortModelList,
                        swellActivit, deliveryFree, pickUp, undersubscribed, freeTaxation);
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.right_drawer, screenBrandFragment).commit();
                screenBrandFragment.setOnScreenActionListener(this);
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case 2:
                ScreenClassificationFragment fragment = ScreenClassificationFragment.newInstance(data, sortModelList,
                        swellActivit, deliveryFree, pickUp, undersubscribed, freeTaxation);
                FragmentManager manager = getSupportFragmentManager();
                manager.beginTransaction().replace(R.id.right_drawer, fragment).commit();
                fragment.setOnClassificationChosenListener(this);
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case 3:
                ScreenFragment screenFragment = ScreenFragment.newInstance(data, sortModelList,
                        deliveryFree, pickUp, undersubscribed, freeTaxation);
                getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenFragment).commit();
                screenFragment.setListener(this);
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * A true productFilter moves the drawer on to the general filter panel and keeps it open;
     * otherwise the brand data goes to the goods fragment and the drawer closes.
     */
    @Override
    public void onApply(BrandDefaultListData data, List<SortModel> sortModelList,
                        boolean productFilter, boolean swellActivity, boolean deliveryFree, boolean pickUp, boolean undersubscribed) {
        if (productFilter) {
            openScreenDrawer(data, sortModelList, 3, false, swellActivity, deliveryFree, pickUp, undersubscribed);
        } else {
            classifyFragment.applyBrandData(data);
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Same switch as onApply, but the non-filter path only closes the drawer and applies nothing.
     */
    @Override
    public void onBack2(BrandDefaultListData data, List<SortModel> sortModelList, boolean productFilter, boolean swellActivity,
                        boolean deliveryFree, boolean pickUp, boolean undersubscribed) {
        if (productFilter) {
            openScreenDrawer(data, sortModelList, 3, false, swellActivity, deliveryFree, pickUp, undersubscribed);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Handles the classification panel's choice the same way onApply handles the brand panel's.
     */
    @Override
    public void onCategorySelected(BrandDefaultListData data, List<SortModel> sortModelList,
                                   boolean productFilter, boolean swellActivity, boolean deliveryFree, boolean pickUp, boolean undersubscribed) {
        if (productFilter) {
            openScreenDrawer(data, sortModelList, 3, false, swellActivity, deliveryFree, pickUp, undersubscribed);
        } else {
            classifyFragment.applyBrandData(data);
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Back from the classification panel either moves to the general filter panel or closes the
     * drawer without applying data.
     */
    @Override
    public void onBack(BrandDefaultListData defaultListData, List<SortModel> sortModelList,
                       boolean productFilter, boolean swellActivity, boolean deliveryFree, boolean pickUp, boolean undersubscribed) {
        if (productFilter) {
            openScreenDrawer(defaultListData, sortModelList, 3, false, swellActivity, deliveryFree, pickUp, undersubscribed);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Confirming the general filter always applies its data to the goods fragment and closes the
     * drawer.
     */
    @Override
    public void onCommit(BrandDefaultListData defaultListData) {
        classifyFragment.applyBrandData(defaultListData);
        mDrawerLayout.closeDrawers();
    }

    /**
     * Opens the brand filter panel (from 1) and passes the caller's flags through unchanged.
     */
    @Override//筛选
    public void onSearch(BrandDefaultListData defaultListData, List<SortModel> sortModelList, boolean productFilter,
                         boolean swellActivity, boolean deliveryFree, boolean pickUp, boolean undersubscribed) {
        openScreenDrawer(defaultListData, sortModelList, 1, productFilter, swellActivity, deliveryFree, pickUp, undersubscribed);
    }

    /**
     * Opens the classification panel (from 2) and passes the caller's flags through unchanged.
     */
    @Override//类别
    public void onPreview(BrandDefaultListData defaultListData, List<SortModel> sortModelList, boolean productFilter,
                          boolean swellActivity, boolean deliveryFree, boolean pickUp, boolean undersubscribed) {
        openScreenDrawer(defaultListData, sortModelList, 2, productFilter, swellActivity, deliveryFree, pickUp, undersubscribed);
    }

    /**
     * Back closes an open right drawer and returns true, so the key is consumed and the activity
     * stays; any other key, or back with the drawer shut, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isClosed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
            isClosed = true;
        } else {
            isClosed = super.onKeyDown(keyCode, event);
        }
        return isClosed;
    }

}
