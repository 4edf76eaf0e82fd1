/*
 * Runs the app's main screen: a five-page ViewPager with its own bottom tab bar, a right-hand
 * filter drawer, and a set of startup tasks. onCreate routes any VIEW deep link to UrlManager and
 * starts location. It then builds the views, loads server-supplied tab images, checks for a new
 * version and caches the splash ad image. The version check decides what comes next: a newer
 * version opens the update dialog, which sets isUpdating and so stops the operation ad; otherwise
 * the operation ad and the store-review prompt run. An update download goes through
 * DownloadManager with its id kept in preferences, and a broadcast receiver and content observer
 * track its status and progress until install. selectTab keeps the bottom icons in step with the
 * pager, and the filter fragments call back into this activity to swap the drawer's contents or
 * hand the result to the current page.
 */
package com.telveno.android.presenter.activity.operation;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.telveno.android.R;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.SharedPrefsUtil;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.component.customview.SimpleDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.RpcmsgLates;
import com.telveno.android.data.operation.AdBigImageData;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.data.operation.OperationAdData;
import com.telveno.android.data.operation.OperationBottomNavData;
import com.telveno.android.data.operation.VersionData;
import com.telveno.android.data.trade.db.DBManager;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.model.operation.VersionDataParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.fragment.commodity.BrandFragment;
import com.telveno.android.presenter.fragment.commodity.BrandFragmentFactory;
import com.telveno.android.presenter.fragment.commodity.StoreFragment;
import com.telveno.android.presenter.fragment.member.UserCenterFragment;
import com.telveno.android.presenter.fragment.member.UserFragment;
import com.telveno.android.presenter.fragment.operation.HomeCommunityFragment;
import com.telveno.android.presenter.fragment.operation.ScreenBrandFragment;
import com.telveno.android.presenter.fragment.operation.ScreenClassificationFragment;
import com.telveno.android.presenter.fragment.operation.ScreenFragment;
import com.telveno.android.presenter.fragment.operation.ShoppingMallTestFragment;
import com.telveno.android.viewadapter.base.VersionUpdateAdapter;
import com.telveno.android.viewadapter.operation.MainAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 主页面
 *
 */
public class MainActivity extends BaseActivity implements OnClickListener, ScreenBrandFragment.ScreenActionListener, ScreenClassificationFragment.ClassificationChosenListener, ScreenFragment.ScreenCallback {
    /**
     * Request code for the package-installer intent; onActivityResult pairs it with
     * RESULT_CANCELED to detect a cancelled install and, for a forced update, reopen the update
     * dialog.
     */
    private static final int REQUEST_INSTALL = 1000;
    /**
     * Request code used when the permission dialog opens the app's system settings page; on return
     * onActivityResult asks for storage permission again.
     */
    private static final int REQUEST_PERMISSION = 1001;
    /**
     * Preference key holding the DownloadManager id of the current update download. A missing
     * value reads as 0, which enqueueDownload treats as nothing enqueued yet.
     */
    public static final String DOWNLOAD_ID_KEY = "downloadId";
    //捕捉切换底部的的索引
    private static final int TAB_HOME = 0;
    /**
     * Tab indices equal ViewPager page positions; selectTab and onClick use the literal 4 for the
     * fifth tab.
     */
    private static final int TAB_SECOND = 1;
    private static final int TAB_THIRD = 2;
    private static final int TAB_FOURTH = 3;
    public static final int REQUEST_MISC = 1003;

    /**
     * Gate for the first-run guide in onWindowFocusChanged: it starts at 1 and is raised once the
     * guide has been shown, so later focus changes skip that branch.
     */
    private int stepIndex = 1;
    /**
     * Filled by initSharedPrefs from the "isFirstRun" key of the "share" preferences, defaulting
     * to true when the key has never been written.
     */
    private boolean isFirstRun; // 是否是第一次运行应用
    /**
     * Editor taken in initSharedPrefs; onWindowFocusChanged uses it to persist isFirstRun=false
     * after the guide is shown.
     */
    private SharedPreferences.Editor sharedEditor;
    /**
     * Full-screen guide popup built by showGuidePopup and shown, anchored to guideView, on the
     * first focus gain of a first run.
     */
    private PopupWindow guidePopup; // 引导页弹窗
    private View guideView;
    /**
     * Inflated only when onCreate finds no network; onStop and the five-second runnable hide it
     * through LoadingDialog.
     */
    private View noNetToast;
    private ViewPager viewPager;

    private MainAdapter mainAdapter;
    /**
     * Parsed from the server's is_force field; 1 means forced, which hides the dialog's close icon
     * and reopens the dialog when the install is cancelled. Starts at 1 until a version check
     * fills it.
     */
    private int updateForce = 1;
    /**
     * Last version-check result, kept so the install button and the cancelled-install path can
     * read its URL, version and description later.
     */
    private VersionData versionData;

    /**
     * The five bottom tab icons plus the bar background; icons take either bundled images or
     * server images depending on bottomNavData.
     */
    private ImageView ivBottomOne, ivBottomTwo, ivBottomThree, ivBottomFour, ivBottomFive, ivBottomBackground;

    /**
     * Created lazily in setUnreadBadge and attached to the fifth tab icon.
     */
    private BadgeView unreadBadge;

    private FrameLayout fullscreenContainer;

    /**
     * updateDialog, registerDialog and progressDialog are rebuilt each time they are shown;
     * commentDialog is created once and reused.
     */
    private Dialog updateDialog, commentDialog, registerDialog, progressDialog;

    /**
     * isUpdating is true from the moment the update dialog is shown until one of its buttons is
     * pressed; loadOperationAd shows nothing while it is set.
     */
    private boolean isFirst, isUpdating = false;

    public static String DEFAULT_SWITCH_ON = "2";
    public static String DEFAULT_SWITCH_OFF = "1";

    /**
     * Server tab configuration; when it is null or its list is empty, selectTab falls back to
     * bundled images, otherwise it reads entries 0 to 4 of the list.
     */
    private OperationBottomNavData bottomNavData;

    /**
     * Locked closed in initUI so it cannot be opened by swiping; only showScreenDrawer opens it.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * Filled by the delayed runnable in initUI from the last known location, as decimal strings.
     */
    private String latitude;
    private String longitude;

    /**
     * Created in showDownloadProgress and updated by DownloadProgressObserver as bytes arrive.
     */
    private ProgressBar mProgressBar;
    private TextView progressText;

    /**
     * Obtained in downloadApk; while it is null, queryDownloadStatus does nothing.
     */
    private DownloadManager downloadManager;
    /**
     * Created on first use and reused; each query resets its id filter from the stored
     * DOWNLOAD_ID_KEY.
     */
    private DownloadManager.Query downloadQuery;
    private long downloadId;
    /**
     * Registered together with receiver in enqueueDownload and unregistered in onDestroy.
     */
    private DownloadProgressObserver downloadObserver;
    /**
     * Last path segment of the download URL; the same name is used to delete an old copy, as the
     * download destination and to find the file to install.
     */
    private String mFileName;

    /**
     * Download provider URI observed with descendants included, so a change to this app's download
     * row triggers DownloadProgressObserver.onChange.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    /**
     * Created once in enqueueDownload; a non-null value marks that both the completion receiver
     * and the progress observer are already registered, so a restarted download does not register
     * them twice.
     */
    private BroadcastReceiver receiver;
    /**
     * 定位主类
     */
    public AMapLocationClient locationClient = null;

    /**
     * 定位参数
     */
    public AMapLocationClientOption locationOption = null;

    /**
     * 定位回调
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        // Error code 0 means a successful fix; any other code is logged with its message. The
        // coordinates this activity stores come from getLastKnownLocation in initUI, not from this
        // callback.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    // 定位成功，读取结果
                    location.getLocationType();
                    location.getLatitude();
                    location.getLongitude();
                    location.getAccuracy();
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime()));
                    location.getAddress();
                    location.getCountry();
                    location.getProvince();
                    location.getCity();
                    location.getDistrict();
                    location.getStreet();
                    location.getStreetNum();
                    location.getCityCode();
                    location.getAdCode();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Builds a continuous, high-accuracy location client on the application context, with address
     * lookup, Wi-Fi active scan, mock locations refused and a 2000 ms interval. It runs from
     * onCreate before initUI so the client exists when initUI's delayed read looks for it;
     * onResume does not call it again after onPause destroys the client.
     */
    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(FifthAveApplication.getContext());
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置持续定位
        locationOption.setOnceLocation(false);
        // 设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 设置不允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; onStart clears it on the first start.
        isFirst = true;
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older devices keep an
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus();
        }
        setContentView(R.layout.operation_activity_main);
        Intent intent = getIntent();
        // Deep-link entry. The last path segment picks the route. For a URI with host goods and
        // path /detail/123, str is "123" and targetUrl is "goods:/detail/123", so the numeric
        // branch passes "123" to handlerUrlDataWebView; a last segment like "list" goes to
        // handlerUrl instead.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                String scheme = uri.getScheme();
                String path = uri.getPath();
                String str = path.substring(path.lastIndexOf("/") + 1);
                Log.e("scheme---------", scheme);
                String i = uri.toString();
                Log.e("uri---------", i);
                Log.e("path---------", path);
                Log.e("host---------", host);
                Log.e("str--------", str);
                String targetUrl = host + ":" + path;
                // isNumeric accepts the empty string, so a path ending in a slash also takes the
                // handlerUrlDataWebView branch, with an empty id.
                if (!isNumeric(str)) {
                    UrlManager.getInstance().handlerUrl(targetUrl);
                } else
                    UrlManager.getInstance().handlerUrlDataWebView(targetUrl, str);
            }
        }
        // The toast view is shown through LoadingDialog, and a main-thread Handler hides it 5000
        // ms later; onStop also hides it if the user leaves sooner.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            noNetToast = View.inflate(this, R.layout.toast_no_net, null);
            LoadingDialog.show(noNetToast);
            // 五秒后隐藏无网络提示
            Handler unfinishHandler = new Handler();
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    LoadingDialog.hide(noNetToast);
                }
            };
            unfinishHandler.postDelayed(run, 5000);
        }
        //初始化定位
        initLocation();
        initUI();
        initData();
        checkVersion();
        loadBigAd();
        initListener();
        DBManager.getInstance().Init(this);
    }

    /**
     * ORs the translucent-status flag into the current window attributes, so flags already set are
     * kept.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus() {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
    }

    /**
     * Asks the server for the latest messages and shows the badge unless the returned count is
     * exactly "0". A non-"ok" code, null data or a request error leaves the badge as it was.
     * onResume calls this only when a login token is stored.
     */
    private void requestUnreadStatus() {
        RequestListener unreadListener = new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, final Result<?> result) {
                if ("ok".equals(result.getResult_code()) && result.getData() != null) {
                    // String comparison: only the literal "0" hides the badge; any other text,
                    // including "00" or an empty string, shows it.
                    if (!"0".equals(((RpcmsgLates) result.getData()).getNum())) {
                        setUnreadBadge(true);
                    } else {
                        setUnreadBadge(false);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {

            }
        };
        RequestApi.latestMessages(unreadListener);
    }

    /**
     * Compiles the pattern on every call and matches the whole string against zero or more ASCII
     * digits. So "123" and "" are true, while "12a", "-1" and "1.5" are false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 显示开机大图
     */
    private void loadBigAd() {

        // Caches the splash ad. With no ad data, the AdImage folder on external storage is deleted
        // recursively. Otherwise the link and name go into preferences and the image is downloaded
        // on a worker thread into AdImage/storeBigAd.png. Request errors are ignored, leaving any
        // earlier cached image in place.
        RequestListener bigAdListener = new RequestListener() {


            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, final Result<?> result) {
                final AdBigImageData adData = ((AdBigImageData) result.getData());
                if (adData == null) {
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/AdImage");
                    if (file != null) {
                        deleteFile(file);
                    }
                } else {
                    // The link and name are written before the image download starts, so they are
                    // stored even if the download later fails.
                    SharedPrefsUtil.getInstance(MainActivity.this).putString(
                            "big_ad_link", adData.getAd_link());
                    SharedPrefsUtil.getInstance(MainActivity.this).putString("big_ad_name",
                            adData.getAd_name());
                    // The HTTP read runs on a new thread because Android rejects network I/O on
                    // the main thread. Only a 6000 ms connect timeout is set, and any exception is
                    // printed and swallowed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(adData.getAd_code());
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                connection.setConnectTimeout(6000); //设置超时
                                connection.setDoInput(true);
                                connection.setUseCaches(false);  //不缓存
                                InputStream inputStream = connection.getInputStream();
                                // decodeStream returns null when the body is not a decodable
                                // image; the NullPointerException that compress then throws is
                                // caught inside saveBitmap.
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                saveBitmap(bitmap, Environment.getExternalStorageDirectory().getPath() + "/AdImage");
                                inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {

            }
        };
        RequestApi.adScreen(bigAdListener);
    }

    /**
     * Creates the target folder with mkdir, so only one missing level is made, then writes
     * storeBigAd.png inside it. The bitmap is encoded as JPEG at quality 100 under that name;
     * exceptions are printed and swallowed.
     */
    public void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (!file.exists()) {  //路径不存在，重新创建一个
            file.mkdir();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path + "/storeBigAd.png");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursive delete: a directory's children go first because File.delete cannot remove a
     * non-empty directory. This overload takes a File, unlike Context.deleteFile(String), which
     * takes a name in app-private storage.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Reads the first-run flag, defaulting to true, and keeps an editor for clearing it. When the
     * app has run before, the window is set back to full opacity.
     */
    private void initSharedPrefs() {
        SharedPreferences prefs = getSharedPreferences("share", MODE_PRIVATE);
        isFirstRun = prefs.getBoolean("isFirstRun", true);
        sharedEditor = prefs.edit();

        if (!isFirstRun) {
            setWindowAlpha(1f);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirst) {
            isFirst = false;
        }
    }

    /**
     * Called on every focus gain and loss. While stepIndex is 1 on a first run, it shows the
     * guide, commits isFirstRun=false synchronously and raises stepIndex so the guide appears
     * once. On later runs it only resets window opacity.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        if (stepIndex == 1) {

            if (isFirstRun) {
                guidePopup.showAsDropDown(guideView);
                sharedEditor.putBoolean("isFirstRun", false);
                sharedEditor.commit();
                stepIndex++;
            } else {
                setWindowAlpha(1f);
            }
        }
    }

    /**
     * Hides the no-network toast so it does not stay on screen after the activity leaves view.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide(noNetToast);
    }

    /**
     * Builds a full-screen, focusable guide popup and dims the window to 30% opacity. The
     * BitmapDrawable background lets PopupWindow handle outside touches and back presses on older
     * Android versions. Tapping the guide closes it and restores full opacity.
     */
    private void showGuidePopup() {
        guideView = LayoutInflater.from(this).inflate(R.layout.homefragment_course_layout,
                null);
        guidePopup = new PopupWindow(guideView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        guidePopup.setFocusable(true);
        guidePopup.setOutsideTouchable(true);
        guidePopup.update();
        guidePopup.setBackgroundDrawable(new BitmapDrawable());
        setWindowAlpha(0.3f);

        guideView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                guidePopup.dismiss();
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Changes the whole activity window's alpha; 1f is opaque and 0.3f dims it for the guide.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * 控件初始化
     */
    private void initUI() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locking closed blocks the edge-swipe gesture; openDrawer in showScreenDrawer still works
        // programmatically.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        viewPager = (ViewPager) findViewById(R.id.viewpager_content);
        mainAdapter = new MainAdapter(getSupportFragmentManager());
        // A limit of 5 keeps every tab page created, so getUserFragment and refreshUserCenter can
        // find position 4 by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives its pages.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(mainAdapter);
        // 底部背景
        ivBottomBackground = (ImageView) findViewById(R.id.iv_bottom_background);
        // 底部按钮
        ivBottomOne = (ImageView) findViewById(R.id.iv_bottom_one);
        ivBottomTwo = (ImageView) findViewById(R.id.iv_bottom_two);
        ivBottomThree = (ImageView) findViewById(R.id.iv_bottom_three);
        ivBottomFour = (ImageView) findViewById(R.id.iv_bottom_four);
        ivBottomFive = (ImageView) findViewById(R.id.iv_bottom_five);
        // 视频全屏
        fullscreenContainer = (FrameLayout) findViewById(R.id.fl_fullscreen_video);
        //定位
        Handler ls = new Handler();
        // Reads the last known fix 2000 ms after start, matching the location interval, and stores
        // latitude and longitude as strings both in fields and as extras on this activity's
        // intent. If onPause has already destroyed the client, only an error is logged.
        ls.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (locationClient != null) {
                    // 获取最近一次定位结果
                    AMapLocation location = locationClient.getLastKnownLocation();
                    if (location != null) {
                        Logger.logDebug("location", "----纬度" + location.getLatitude() + "----经度" + location.getLongitude());
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                        getIntent().putExtra("latitude", latitude);
                        getIntent().putExtra("longitude", longitude);

                    } else {
                        Logger.logError("NearbyStoreActivity", "定位失败 ");
                    }
                } else {
                    Logger.logError("NearbyStoreActivity", "定位失败");
                }
            }
        }, 2000);


        // 默认选中首页碎片
        selectTab(TAB_HOME, false);
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        // A swipe records the page in currentTab and redraws the icons. fromModel is false because
        // the pager is already on that page.
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                selectTab(position, false);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // All five icons share this activity's onClick, which maps each view id to a tab index.
        ivBottomOne.setOnClickListener(this);
        ivBottomTwo.setOnClickListener(this);
        ivBottomThree.setOnClickListener(this);
        ivBottomFour.setOnClickListener(this);
        ivBottomFive.setOnClickListener(this);
    }

    /**
     * 选择Tab标签
     *
     * @param index
     */
    private void selectTab(int index, boolean fromModel) {

        // 全部将底部按钮置为未选中的图片
        ivBottomOne.setSelected(false);
        // selectTab first clears all five icons so that exactly one ends up selected, then redraws
        // their images for the chosen index.
        ivBottomTwo.setSelected(false);
        ivBottomThree.setSelected(false);
        ivBottomFour.setSelected(false);
        ivBottomFive.setSelected(false);

        // 加载图片
        if (bottomNavData == null || bottomNavData.getList() == null || bottomNavData.getList().size() <= 0) {
            // No server tab data: each icon gets its bundled selected or normal image. For
            // example, index 2 gives the third icon main_bottom_select_three and the other four
            // their normal images.
            ivBottomOne.setImageResource(index == 0 ? R.mipmap.main_bottom_select_one
                    : R.mipmap.main_bottom_normal_one);
            ivBottomTwo.setImageResource(index == 1 ? R.mipmap.main_bottom_select_two
                    : R.mipmap.main_bottom_normal_two);
            ivBottomThree.setImageResource(index == 2 ? R.mipmap.main_bottom_select_three
                    : R.mipmap.main_bottom_normal_three);
            ivBottomFour.setImageResource(index == 3 ? R.mipmap.main_bottom_select_four
                    : R.mipmap.main_bottom_normal_four);
            ivBottomFive.setImageResource(index == 4 ? R.mipmap.main_bottom_select_five
                    : R.mipmap.main_bottom_normal_five);
        } else {
            // The server branch reads list entries 0 to 4, so the list must hold at least five
            // items. An icon gets select_img when its position equals index, otherwise normal_img.
            ImageLoader.getInstance().displayImage(index == 0 ? bottomNavData.getList().get(0).getSelect_img() : bottomNavData.getList().get(0).getNormal_img(), ivBottomOne);
            ImageLoader.getInstance().displayImage(index == 1 ? bottomNavData.getList().get(1).getSelect_img() : bottomNavData.getList().get(1).getNormal_img(), ivBottomTwo);
            ImageLoader.getInstance().displayImage(index == 2 ? bottomNavData.getList().get(2).getSelect_img() : bottomNavData.getList().get(2).getNormal_img(), ivBottomThree);
            ImageLoader.getInstance().displayImage(index == 3 ? bottomNavData.getList().get(3).getSelect_img() : bottomNavData.getList().get(3).getNormal_img(), ivBottomFour);
            ImageLoader.getInstance().displayImage(index == 4 ? bottomNavData.getList().get(4).getSelect_img() : bottomNavData.getList().get(4).getNormal_img(), ivBottomFive);
        }

        // Sets the selected state that drives any state-list styling; an index outside 0 to 4
        // leaves no icon selected.
        switch (index) {
            case TAB_HOME:
                ivBottomOne.setSelected(true);
                break;
            case TAB_SECOND:
                ivBottomTwo.setSelected(true);
                break;
            case TAB_THIRD:
                ivBottomThree.setSelected(true);
                break;
            case TAB_FOURTH:
                ivBottomFour.setSelected(true);
                break;
            case 4:
                ivBottomFive.setSelected(true);
                break;

            default:
                break;
        }

        // Only callers outside the pager pass true. setCurrentItem then fires onPageSelected,
        // which updates currentTab and calls this method again with false.
        if (fromModel) {
            viewPager.setCurrentItem(index);
        }

    }

    /**
     * Starts the bottom tab request, then asks ApiConfig to load.
     */
    private void initData() {
        loadBottomNav();

        ApiConfig.getInstance().load();
    }

    private void loadBottomNav() {
        // Each successful outcome ends with selectTab(TAB_HOME, true), which moves the pager back
        // to home. Null data or an empty list uses bundled icons and the default background;
        // otherwise five icon URLs and the background URL are loaded. On a request error the icons
        // stay as initUI drew them.
        RequestListener bottomNavListener = new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, final Result<?> result) {
                // Stored before drawing so the selectTab call below uses the server images.
                bottomNavData = ((OperationBottomNavData) result.getData());
                // 给图片赋值
                if (bottomNavData != null) {
                    if (bottomNavData.getList() == null || bottomNavData.getList().size() == 0) {
                        ivBottomOne.setImageResource(R.mipmap.main_bottom_normal_one);
                        ivBottomTwo.setImageResource(R.mipmap.main_bottom_normal_two);
                        ivBottomThree.setImageResource(R.mipmap.main_bottom_normal_three);
                        ivBottomFour.setImageResource(R.mipmap.main_bottom_normal_four);
                        ivBottomFive.setImageResource(R.mipmap.main_bottom_normal_five);
                        ivBottomBackground.setImageResource(R.mipmap.main_bottom_bg_default);
                        selectTab(TAB_HOME, true);
                    } else {
                        ImageLoader.getInstance().displayImage(bottomNavData.getList().get(0).getNormal_img(), ivBottomOne);
                        ImageLoader.getInstance().displayImage(bottomNavData.getList().get(1).getNormal_img(), ivBottomTwo);
                        ImageLoader.getInstance().displayImage(bottomNavData.getList().get(2).getNormal_img(), ivBottomThree);
                        ImageLoader.getInstance().displayImage(bottomNavData.getList().get(3).getNormal_img(), ivBottomFour);
                        ImageLoader.getInstance().displayImage(bottomNavData.getList().get(4).getNormal_img(), ivBottomFive);
                        ImageLoader.getInstance().displayImage(bottomNavData.getBackground(), ivBottomBackground);
                        selectTab(TAB_HOME, true);
                    }

                } else {
                    ivBottomOne.setImageResource(R.mipmap.main_bottom_normal_one);
                    ivBottomTwo.setImageResource(R.mipmap.main_bottom_normal_two);
                    ivBottomThree.setImageResource(R.mipmap.main_bottom_normal_three);
                    ivBottomFour.setImageResource(R.mipmap.main_bottom_normal_four);
                    ivBottomFive.setImageResource(R.mipmap.main_bottom_normal_five);
                    ivBottomBackground.setImageResource(R.mipmap.main_bottom_bg_default);
                    selectTab(TAB_HOME, true);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {

            }
        };
        RequestApi.appTabNew(bottomNavListener);
    }

    /**
     * 运营广告
     */
    private void loadOperationAd() {
        // Called only after the version check finds no newer version. While the update dialog is
        // up, nothing is shown. Ad data shows the ad dialog; no ad shows the register dialog, but
        // only while is_show_register_dialog is still true, and showRegisterDialog clears that
        // flag.
        RequestListener dialogListener = new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, final Result<?> result) {
                OperationAdData data = (OperationAdData) result.getData();
                if (!isUpdating) {
                    if (data != null) {
                        showOperationAd(data);
                    } else {
                        if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_show_register_dialog", true)) {
                            showRegisterDialog();
                        }
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {

            }
        };
        RequestApi.adDialog(dialogListener);
    }

    /**
     * The stored ad id and clear time are read and written to the log; the dialog is shown
     * whatever their values. Both buttons store the ad's sort_order under operation_ad_id and the
     * current time in seconds under clear_time; for example, 12,345,678 ms becomes 12,345.
     */
    private void showOperationAd(final OperationAdData adData) {
        String adId = PrefUtil.getString(FifthAveApplication.getContext(), "operation_ad_id", "0");
        long clearTime = PrefUtil.getLong(FifthAveApplication.getContext(), "clear_time", 0);
        Logger.logInfo("lisi", "保存的广告位标记----" + adId + "   aLong" + clearTime + "   isClear  " + DateUtils2.isWithinLastDay(clearTime));
        if (adData != null) {
            // Outside touches do not close this dialog; it closes through the ad image, which also
            // opens the ad link through UrlManager, or through the close icon.
            final Dialog dialog = new Dialog(this, R.style.loading_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(this, R.layout.dialog_operation_ad, null);
            ImageView ivOperationAd = (ImageView) view.findViewById(R.id.iv_operation_ad);
            ivOperationAd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PrefUtil.putString(FifthAveApplication.getContext(), "operation_ad_id", adData.getSort_order());
                    UrlManager.getInstance().handlerUrlDataWebView(adData.getAd_link(), adData.getAd_name());
                    dialog.dismiss();
                    long millis = System.currentTimeMillis() / 1000;
                    PrefUtil.putLong2(FifthAveApplication.getContext(), "clear_time", millis);
                }
            });
            View ivClose = view.findViewById(R.id.iv_operation_ad_close);
            dialog.setContentView(view);
            // The image is requested after setContentView, using the transparent display options
            // for loading and failure states.
            ImageLoader.getInstance().displayImage(adData.getAd_code(), ivOperationAd, DisplayOptions.displayOptionsTransparent);
            ivClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PrefUtil.putString(FifthAveApplication.getContext(), "operation_ad_id", adData.getSort_order());
                    long millis = System.currentTimeMillis() / 1000;
                    PrefUtil.putLong2(FifthAveApplication.getContext(), "clear_time", millis);
                }
            });
            dialog.show();
        }
    }

    /**
     * 显示所有品牌页面
     */
    public void showThirdTab() {
        // Does nothing until initUI has bound the icons; otherwise it selects index 2 and moves
        // the pager there.
        if (ivBottomFour != null) {
            selectTab(TAB_THIRD, true);
        }
    }

    /**
     * Same null guard as showThirdTab, selecting index 1.
     */
    public void showSecondTab() {
        if (ivBottomTwo != null) {
            selectTab(TAB_SECOND, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by the bottom icons and the review dialog buttons. Either review button resets
        // last_time to now in milliseconds, which restarts checkCommentPrompt's one-week count;
        // the confirm button also opens the store page.
        switch (v.getId()) {
            case R.id.tv_cancel:
                PrefUtil.putLong2(this, "last_time", System.currentTimeMillis());
                commentDialog.dismiss();
                break;

            case R.id.tv_sure:
                PrefUtil.putLong2(this, "last_time", System.currentTimeMillis());
                commentDialog.dismiss();
                openMarket(this, getPackageName());
                break;
            case R.id.iv_bottom_one:
                selectTab(TAB_HOME, true);
                break;
            case R.id.iv_bottom_two:
                selectTab(TAB_SECOND, true);
                break;
            case R.id.iv_bottom_three:
                selectTab(TAB_THIRD, true);
                break;
            case R.id.iv_bottom_four:
                selectTab(TAB_FOURTH, true);
                break;
            case R.id.iv_bottom_five:
                selectTab(4, true);
                break;
            default:
                break;
        }

    }

    /**
     * startActivity throws when no app handles the market: scheme; the catch turns that into a
     * toast saying no app market is installed.
     */
    public void openMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(in);
        } catch (Exception e) {
            LoadingDialogUtil.showToast(this, "您没有安装应用市场");
        }
    }

    /**
     * Creates the badge on first call, on the fifth tab icon, with red text and sizes from
     * dimension resources. Showing sets a dot character as its text; hiding keeps the view for
     * reuse.
     */
    public void setUnreadBadge(boolean isShow) {
        if (unreadBadge == null) {
            unreadBadge = new BadgeView(this, ivBottomFive);
            unreadBadge.setTextColor(Color.RED);
            unreadBadge.setWidth(DimenUtils.getDimen(R.dimen.size20));
            unreadBadge.setHeight(DimenUtils.getDimen(R.dimen.size20));
            unreadBadge.setBadgeMargin(DimenUtils.getDimen(R.dimen.size10));
            unreadBadge.setRight(DimenUtils.getDimen(R.dimen.size20));
        }
        if (isShow) {
            unreadBadge.setText("●");
            unreadBadge.show();

        } else {
            unreadBadge.hide();
        }
    }

    /**
     * Sets StoreFragment's static type and then moves the pager to MainAdapter.TYPE_STORE. The
     * bottom icons follow through onPageSelected.
     */
    public void showStoreTab(String mType) {
        StoreFragment.mType = mType;
        viewPager.setCurrentItem(MainAdapter.TYPE_STORE);
    }

    /**
     * Sets HomeCommunityFragment's static type and page-switch flag, then moves the pager to page
     * 3.
     */
    public void showCommunityTab(String mType, boolean mPendingTabSwitch) {
        HomeCommunityFragment.mType = mType;
        HomeCommunityFragment.needChangePage = mPendingTabSwitch;
        viewPager.setCurrentItem(3);
    }

    /**
     * Sets BrandFragment's static type before moving to page 2; the pager move is skipped if the
     * pager is not bound yet.
     */
    public void showBrandTab(String mType) {
        BrandFragment.mType = mType;
        if (viewPager != null) {
            viewPager.setCurrentItem(2);
        }
    }

    public void goWorthBuy() {
        if (viewPager != null) {
            viewPager.setCurrentItem(3);
        }
    }

    public void showHomeTab() {
        viewPager.setCurrentItem(0);
    }

    /**
     * 从海外模块返回首页前, 先切回首页标签
     */
    public void prepareBackHome() {
        selectTab(TAB_HOME, true);
    }

    /**
     * 海外模块(子页面)里按键时通知主页面: 返回后停在首页标签
     */
    public void onSubPageKeyDown() {
        selectTab(TAB_HOME, true);
    }

    /**
     * Finds page 4 by its pager tag and casts it; it returns null when that page has not been
     * created.
     */
    public UserFragment getUserFragment() {
        UserFragment fragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager_content + ":" + 4);
        return fragment;
    }

    public View getFullscreenContainer() {
        return fullscreenContainer;
    }

    /**
     * 刷新用户界面数据
     */
    private void refreshUserCenter() {
        // Uses the same position-4 tag as getUserFragment, casting to UserCenterFragment, and
        // refreshes it only when found.
        UserCenterFragment mHomeFragment = (UserCenterFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_content + ":" + 4);
        if (mHomeFragment != null) {
            mHomeFragment.refresh();
        }
    }

    /**
     * Each resume re-checks unread messages when a token is stored under "mtoken", and hides the
     * badge otherwise. The push and analytics SDKs get resume and pause calls in pairs so they can
     * measure session time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(PrefUtil.getString(this, "mtoken", ""))) {
            requestUnreadStatus();
        } else {
            setUnreadBadge(false);
        }
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);//统计时长
        // The location client is destroyed on every pause and nothing here rebuilds it, so
        // location stops after the first pause.
        if (locationClient != null) {
            locationClient.onDestroy();//销毁定位客户端
            locationClient = null;
        }
    }


    /**
     * Clears the static brand fragment cache and the image memory cache, releases location and the
     * download observer, then asks AppManager to exit the app.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrandFragmentFactory.fragmentCache.clear();
        ImageLoader.getInstance().clearMemoryCache();
        if (locationClient != null) {
            locationClient.onDestroy();//销毁定位客户端
            locationClient = null;
        }
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
        AppManager.getInstance().exitApp(this);
    }


    /**
     * currentTab changes only in onPageSelected; onActivityResult with result code 100 returns to
     * it. exitPending marks the three-second window for a second back press.
     */
    private int currentTab = TAB_HOME;
    private boolean exitPending = false;

    /**
     * 从服务器检测新版本
     */
    private void checkVersion() {
        // Fetches the latest version and compares its version_num with the installed versionCode.
        // For example, installed 42 and server "45" opens the update dialog with is_force parsed;
        // server "42", or no data at all, goes straight to the operation ad and review prompt. A
        // request error runs neither.
        RequestManager.getInstance().request(0, "get", "rpcsystem/latestversion",
                RequestParameterFactory.getInstance().withAndroidVersion(), new VersionDataParser(), new RequestListener() {


                    @Override
                    public void onRequestStart(int requestCode) {
                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int statusCode, final Result<?> result) {
                        versionData = (VersionData) result.getData();
                        if (versionData != null) {
                            int versionNum = Integer.valueOf(versionData.getVersion_num());// 服务器配置版本号
                            if (DeviceInfo.getVersionCode() < versionNum) {
                                // 需要升级
                                updateForce = Integer.parseInt(versionData.getIs_force());
                                String version = versionData.getVersion();
                                String desc = versionData.getDesc();
                                showUpdateDialog(version, desc);
                            } else {
                                // 不升级
                                loadOperationAd();
                                checkCommentPrompt();
                            }
                        } else {
                            loadOperationAd();
                            checkCommentPrompt();
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable e) {

                    }

                });
    }

    /**
     * 检查是否应该进行商店评论提示
     */
    private void checkCommentPrompt() {
        // 获取上一次提示时间
        long lastTime = PrefUtil.getLong(this, "last_time", 0);
        // 第一次时间为0
        if (0 == lastTime) {
            // 则将当前时间，记录上
            PrefUtil.putLong2(this, "last_time", System.currentTimeMillis());
            // 将首次打开标志，设置为true
            PrefUtil.putBoolean2(this, "is_first_open", true);
        } else {
            // 判断是否安装后第一次打开
            boolean isFirstOpen = PrefUtil.getBoolean(this, "is_first_open", false);
            // last_time 0 means this is the first check: it stores now, sets is_first_open and
            // shows nothing. The next check sees is_first_open, clears it and shows the prompt
            // after 10 s. After that, the prompt appears only when more than 7 whole days have
            // passed since last_time.
            if (isFirstOpen) {
                // 将首次打开标志，设置为false
                PrefUtil.putBoolean2(this, "is_first_open", false);
                // 十秒后显示评论提示框
                Handler unfinishHandler = new Handler();
                // The delayed post runs on the main thread 10000 ms later.
                Runnable run = new Runnable() {

                    @Override
                    public void run() {
                        showCommentDialog();
                    }
                };
                unfinishHandler.postDelayed(run, 10000);

            } else {
                // 不是第一次打开
                // 获得当前时间
                long currentTime = System.currentTimeMillis();
                // 获得过去了多少时间
                long disTime = currentTime - lastTime;
                // 一天内有多少毫秒
                long dayToMs = 3600 * 24 * 1000;
                // 获得过去了多少天 1s = 1000毫秒; 1分钟 = 60秒; 1小时 = 60分钟; 1天 = 24小时
                long disTimeDay = disTime / dayToMs;
                // 一星期
                long OneWeek = 7;
                // 判断时间差是否超过一周
                if (disTimeDay > OneWeek) {
                    // 十秒后显示评论提示框
                    Handler unfinishHandler = new Handler();
                    // Whole days are truncated. 8 days gives 691,200,000 / 86,400,000 = 8 > 7 and
                    // shows the prompt; 7 days 23 hours gives 7, which does not. In practice at
                    // least 8 full days must pass.
                    Runnable run = new Runnable() {

                        @Override
                        public void run() {
                            showCommentDialog();
                        }
                    };
                    unfinishHandler.postDelayed(run, 10000);
                }
            }
        }

    }

    /**
     * 评论提示框
     */
    private void showCommentDialog() {
        // Inflates a new view each time but reuses one Dialog instance. The window is sized to
        // fill the screen, and both buttons route to the activity's onClick, which tells them
        // apart by id.
        View commentView = View.inflate(this, R.layout.main_comment_dialog, null);
        if (commentDialog == null) {
            commentDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        TextView tvNegative = (TextView) commentView.findViewById(R.id.tv_cancel);
        TextView tvPositive = (TextView) commentView.findViewById(R.id.tv_sure);
        commentDialog.setContentView(commentView);
        Window window = commentDialog.getWindow();
        LayoutParams attributes = window.getAttributes();
        attributes.width = LayoutParams.MATCH_PARENT;
        attributes.height = LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;

        window.setAttributes(attributes);
        commentDialog.show();
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    /**
     * 新注册转换框
     */
    private void showRegisterDialog() {
        // The picture opens FastLoginActivity; the cancel icon only closes the dialog. The flag is
        // cleared right after show, so later loadOperationAd calls with no ad skip this dialog.
        registerDialog = new Dialog(this, R.style.loading_dialog);
        registerDialog.setCanceledOnTouchOutside(false);
        registerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View registerView = View.inflate(this, R.layout.dialog_reigister_new, null);
        ImageView ivBottom = (ImageView) registerView.findViewById(R.id.iv_cancle);
        ImageView ivImage = (ImageView) registerView.findViewById(R.id.iv_image);
        ivImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FastLoginActivity.class));
                registerDialog.dismiss();
            }
        });
        ivBottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                registerDialog.dismiss();
            }
        });
        registerDialog.setContentView(registerView);
        registerDialog.show();
        PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_show_register_dialog", false);
    }

    /**
     * 显示版本更新Dialog
     */
    private void showUpdateDialog(String version, String updateDesc) {
        // Builds the update dialog. The description becomes one list row per part, and the close
        // icon is hidden when updateForce is 1. isUpdating is set after show and cleared by
        // whichever button closes the dialog.
        updateDialog = new Dialog(this, R.style.loading_dialog);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View updateView = View.inflate(this, R.layout.dialog_version_update_new, null);
        //圆形图填充ImageView
        RoundImageView round = (RoundImageView) updateView.findViewById(R.id.iv_round_image);
        round.setType(1);
        round.setBorderRadius(DimenUtils.getDimen(R.dimen.size5));
        TextView tvVersion = (TextView) updateView.findViewById(R.id.tv_version_name);
        ImageView ivBottom = (ImageView) updateView.findViewById(R.id.iv_update_cancle);
        ListView lvAte = (ListView) updateView.findViewById(R.id.lv_update_info);
        TextView tvUpNow = (TextView) updateView.findViewById(R.id.tv_update_now);
        tvVersion.setText(version);
        // Splits on the literal three-character separator "|+|" (the pipes and plus are escaped);
        // "fix A|+|fix B" becomes two rows. Text with no separator gives a single row.
        String[] split = updateDesc.split("\\|\\+\\|");
        lvAte.setAdapter(new VersionUpdateAdapter(this, split));
        updateDialog.setContentView(updateView);
        if (updateForce == 1) {
            ivBottom.setVisibility(View.GONE);
        } else {
            ivBottom.setVisibility(View.VISIBLE);
            ivBottom.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    isUpdating = false;

                }
            });
        }
        tvUpNow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The URL is copied into the application-wide newVersionUrl, which the retry paths
                // in queryDownloadStatus and installApk reuse. With no URL the dialog just closes.
                FifthAveApplication.newVersionUrl = versionData.getUrl();
                if (FifthAveApplication.newVersionUrl != null) {
                    updateDialog.dismiss();
                    isUpdating = false;
                    downloadApk(MainActivity.this, FifthAveApplication.newVersionUrl);
                } else {
                    updateDialog.dismiss();
                    isUpdating = false;
                }
            }
        });
        updateDialog.show();
        isUpdating = true;
    }

    /**
     * Takes the text after the last slash as the file name, so a URL ending in /files/shop.apk
     * gives shop.apk. Nothing happens unless external storage is mounted. Otherwise it deletes any
     * old file of that name, removes the previous DownloadManager entry, clears the stored id,
     * shows progress and enqueues.
     */
    private void downloadApk(Context context, String downloadUrl) {

        String[] s = null;
        s = downloadUrl.split("/");
        mFileName = s[s.length - 1].trim();

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);

            File fileApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
            if (fileApk.exists()) {
                fileApk.delete();
            }
            // A missing key reads as 0. Removing the key afterwards makes enqueueDownload read 0
            // and enqueue a new download instead of querying the old one.
            downloadManager.remove(PrefUtil.getLong(MainActivity.this, DOWNLOAD_ID_KEY, 0));
            PrefUtil.removeValue(MainActivity.this, DOWNLOAD_ID_KEY);
            showDownloadProgress();
            enqueueDownload(context, downloadUrl, mFileName);
        }
    }

    /**
     * Any earlier progress dialog is dismissed first, because retries come back through
     * downloadApk. The key listener returns true, which consumes every key, back included, so the
     * dialog cannot be dismissed by keys. The link opens a download page in a browser as another
     * way to get the app.
     */
    private void showDownloadProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new Dialog(this, R.style.loading_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View progressView = View.inflate(this, R.layout.dialog_version_progress, null);
        mProgressBar = (ProgressBar) progressView.findViewById(R.id.progress_version_update);
        progressText = (TextView) progressView.findViewById(R.id.tv_version_update);
        View tv_go_brower = progressView.findViewById(R.id.tv_go_brower);
        tv_go_brower.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://m.store.example/download");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        progressDialog.setContentView(progressView);
        progressDialog.show();
    }

    /**
     * Allows Wi-Fi or mobile data but not roaming, keeps a notification visible, and sets the MIME
     * type from the file extension; that type is null when the extension is unknown. The file goes
     * to public Downloads under fileName. It enqueues and stores the id only when no id is stored;
     * otherwise it checks the existing download's status.
     */
    public void enqueueDownload(Context context, String downloadUrl, String fileName) {
        Uri resource = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        // 下载时，通知栏显示途中
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        //下载文件放置的目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle("精品商城");

        long id = PrefUtil.getLong(MainActivity.this, DOWNLOAD_ID_KEY, 0);
        if (id == 0) {
            downloadId = downloadManager.enqueue(request);
            PrefUtil.putLong2(MainActivity.this, DOWNLOAD_ID_KEY, downloadId);

        } else {
            queryDownloadStatus();
        }
        // 注册广播接收者，监听下载状态
        if (receiver == null) {
            // The completion broadcast is not matched against an id here; queryDownloadStatus
            // filters by the stored id, so it acts only on this app's update download.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    queryDownloadStatus();
                }
            };
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloadObserver = new DownloadProgressObserver(new Handler());
            getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
        }
    }

    /**
     * 查询下载状态
     */
    private void queryDownloadStatus() {

        // Reads the first row for the stored id. Pending and running are only logged. Paused,
        // failed and any other status restart through downloadApk, which clears the id so a fresh
        // download is enqueued. Success closes the progress dialog and starts the install. An id
        // with no row does nothing.
        if (downloadManager != null) {
            if (downloadQuery == null) {
                downloadQuery = new DownloadManager.Query();
            }

            downloadQuery.setFilterById(PrefUtil.getLong(MainActivity.this, DOWNLOAD_ID_KEY, 0));
            Cursor c = downloadManager.query(downloadQuery);
            if (c.moveToFirst()) {
                switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    case DownloadManager.STATUS_PENDING:
                        Logger.logError("zhangsan", "STATUS_PENDING");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        //正在下载，不做任何事情
                        Logger.logError("zhangsan", "STATUS_RUNNING");
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        Logger.logError("zhangsan", "STATUS_PAUSED");
                        downloadApk(MainActivity.this, FifthAveApplication.newVersionUrl);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //完成
                        Logger.logError("zhangsan", "下载完成");
                        // Exceptions from closing the dialog or starting the installer are printed
                        // and swallowed.
                        try {
                            progressDialog.dismiss();
                            installApk();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case DownloadManager.STATUS_FAILED:
                        //清除已下载的内容，重新下载
                        Logger.logError("zhangsan", "STATUS_FAILED");
                        downloadApk(MainActivity.this, FifthAveApplication.newVersionUrl);
                        break;
                    default:
                        downloadApk(MainActivity.this, FifthAveApplication.newVersionUrl);
                }
            }
            c.close();
        }
    }

    /**
     * Opens the downloaded file with the package-archive MIME type through startActivityForResult,
     * so a cancelled install comes back as REQUEST_INSTALL. If the file is gone, the download
     * restarts.
     */
    protected void installApk() {

        Intent intent = new Intent();

        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File fileApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
        Logger.logDebug("zhangsan", fileApk.getAbsolutePath());
        if (fileApk.exists()) {

            intent.setDataAndType(Uri.fromFile(fileApk),
                    "application/vnd.android.package-archive");
            startActivityForResult(intent, REQUEST_INSTALL);
        } else {
            //下载文件不存在
            downloadApk(this, FifthAveApplication.newVersionUrl);
        }

    }

    /**
     * Progress is scaled to 99 so the bar tops out at 99 until installation. For example,
     * 5,000,000 of 20,000,000 bytes gives 495,000,000 / 20,000,000 = 24 after integer division.
     * Multiplying before dividing keeps precision, and longs hold the product.
     */
    class DownloadProgressObserver extends ContentObserver {
        public DownloadProgressObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (downloadQuery == null) {
                downloadQuery = new DownloadManager.Query();
            }

            downloadQuery.setFilterById(PrefUtil.getLong(MainActivity.this, DOWNLOAD_ID_KEY, 0));

            Cursor cursor = downloadManager.query(downloadQuery);
            while (cursor.moveToNext()) {
                long bytes_downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long bytes_total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int process = (int) (bytes_downloaded * 99 / bytes_total);
                Logger.logDebug("zhangsan", String.valueOf(process));
                // Zero is not shown. Before the size is known the total column reads -1, which
                // makes the result negative, so it is skipped as well.
                if (process > 0) {
                    mProgressBar.setProgress(process);
                    progressText.setText(String.valueOf(process) + " %");
                }
            }
            cursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is checked first, so the requestCode branches are reached only when no
        // special result code matched. Code 100 returns to the last tab, 1004 goes to the third
        // tab, LoginActivity.RESULT_BACK to home and 10001 to the fourth tab.
        // LoginActivity.RESULT_LOGGED_IN refreshes the user page and selects the fifth.
        if (resultCode == 100) {
            selectTab(currentTab, true);
        } else if (resultCode == 1004) {
            selectTab(TAB_THIRD, true);
        } else if (resultCode == LoginActivity.RESULT_BACK) {
            selectTab(TAB_HOME, true);
        } else if (resultCode == 10001) {
            selectTab(TAB_FOURTH, true);  //进值得买
        } else if (resultCode == LoginActivity.RESULT_LOGGED_IN) {
            refreshUserCenter();
            selectTab(4, true);
        } else if (requestCode == REQUEST_INSTALL && resultCode == RESULT_CANCELED) { //取消安装
            Logger.logError("zhangsan", "cancel");
            // Only a forced update reopens the dialog after a cancelled install; an optional
            // update stays closed.
            if (versionData != null && updateForce == 1) {  //强制升级时重新弹出升级框
                showUpdateDialog(versionData.getVersion(), versionData.getDesc());
            }
        } else if (requestCode == REQUEST_PERMISSION) {
            requestStoragePermission();
        }


    }

    /**
     * Grant is only logged. Denial opens the settings dialog. When a rationale would be shown, the
     * request simply continues so the system prompt appears.
     */
    public void requestStoragePermission() {
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                Logger.logDebug("zhangsan", "onPermissionGranted");
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                Logger.logDebug("zhangsan", "onPermissionGranted");
                showPermissionDialog();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken token) {
                Logger.logDebug("zhangsan", "ok");
                token.continuePermissionRequest();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Back and outside touches are blocked, so the user must choose. Exit finishes the activity.
     * Settings opens this app's details page with REQUEST_PERMISSION, and the return triggers
     * another request, looping until permission is granted or the user exits.
     */
    private void showPermissionDialog() {
        final SimpleDialog permissionDialog = new SimpleDialog(this);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        permissionDialog.setTitle("为了您能正常使用精品商城，需要获取以下信息，否则无法正常使用。\n设置路径：设置-->应用-->精品商城-->权限-->存储空间");
        permissionDialog.setNegativeButton("退出", new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        permissionDialog.setPositiveButton("去设置", new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_PERMISSION);
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    /**
     * 显示筛选抽屉
     */
    public void showScreenDrawer(BrandDefaultListData brandDefaultListData, List<SortModel> sourceDateList, int type, boolean isDetail, boolean hasCategory, boolean hasLine, boolean hasStyle, boolean hasBrand) {
        // Type 1 shows the brand filter, 2 the classification filter and 3 the condition filter,
        // each replacing the right_drawer content and reporting back to this activity. Any other
        // type keeps the current drawer content, but the drawer still opens. The commit runs
        // asynchronously, so setting the listener after commit is still in time.
        switch (type) {
            case 1://品牌筛选
                ScreenBrandFragment screenBrandFragment = ScreenBrandFragment.newInstance(brandDefaultListData, sourceDateList, isDetail, hasCategory, hasLine, hasStyle, hasBrand);
                getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenBrandFragment).commit();
                screenBrandFragment.setOnScreenActionListener(this);
                break;
            case 2://分类筛选
                ScreenClassificationFragment screenClassificationFragment = ScreenClassificationFragment.newInstance(brandDefaultListData, sourceDateList, isDetail, hasCategory, hasLine, hasStyle, hasBrand);
                getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenClassificationFragment).commit();
                screenClassificationFragment.setOnClassificationChosenListener(this);
                break;
            case 3://条件筛选
                ScreenFragment screenFragment = ScreenFragment.newInstance(brandDefaultListData, sourceDateList, hasCategory, hasLine, hasStyle, hasBrand);
                getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, screenFragment).commit();
                screenFragment.setListener(this);
                break;
        }

        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onCommit(BrandDefaultListData mBrandDefaultListData) {
        // Applies the filter and closes the drawer.
        applyBrandData(mBrandDefaultListData);
    }

    @Override
    public void onSearch(BrandDefaultListData mBrandDefaultListData, List<SortModel> sourceDateList, boolean isDetail, boolean hasCategory, boolean hasLine, boolean hasStyle, boolean hasBrand) {
        // Search from a filter screen switches the drawer to the brand filter (type 1) with the
        // same data and flags.
        showScreenDrawer(mBrandDefaultListData, sourceDateList, 1, isDetail, hasCategory, hasLine, hasStyle, hasBrand);
    }

    @Override
    public void onPreview(BrandDefaultListData mBrandDefaultListData, List<SortModel> sourceDateList, boolean isDetail, boolean hasCategory, boolean hasLine, boolean hasStyle, boolean hasBrand) {
        // Preview switches the drawer to the classification filter (type 2).
        showScreenDrawer(mBrandDefaultListData, sourceDateList, 2, isDetail, hasCategory, hasLine, hasStyle, hasBrand);
    }

    @Override
    public void onCategorySelected(BrandDefaultListData brandDefaultListData, List<SortModel> sourceDateList, boolean isDetail, boolean hasCategory, boolean hasLine, boolean hasStyle, boolean hasBrand) {
        // In detail mode, moves on to the condition filter with isDetail false, so that screen's
        // callbacks apply or close instead of reopening itself; otherwise applies the result
        // straight away.
        if (isDetail) {
            showScreenDrawer(brandDefaultListData, sourceDateList, 3, false, hasCategory, hasLine, hasStyle, hasBrand);
        } else {
            applyBrandData(brandDefaultListData);
        }
    }

    @Override
    public void onBack(BrandDefaultListData brandDefaultListData, List<SortModel> sourceDateList, boolean isDetail, boolean hasCategory, boolean hasLine, boolean hasStyle, boolean hasBrand) {
        if (isDetail) {
            showScreenDrawer(brandDefaultListData, sourceDateList, 3, false, hasCategory, hasLine, hasStyle, hasBrand);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onApply(BrandDefaultListData brandDefaultListData, List<SortModel> sourceDateList, boolean isDetail, boolean hasCategory, boolean hasLine, boolean hasStyle, boolean hasBrand) {
        // Same routing as onCategorySelected: the detail flow goes to the condition filter,
        // otherwise the data is applied.
        if (isDetail) {
            showScreenDrawer(brandDefaultListData, sourceDateList, 3, false, hasCategory, hasLine, hasStyle, hasBrand);
        } else {
            applyBrandData(brandDefaultListData);
        }
    }

    @Override
    public void onBack2(BrandDefaultListData brandDefaultListData, List<SortModel> sourceDateList, boolean isDetail, boolean hasCategory, boolean hasLine, boolean hasStyle, boolean hasBrand) {
        // Mirrors onBack for the second filter flow.
        if (isDetail) {
            showScreenDrawer(brandDefaultListData, sourceDateList, 3, false, hasCategory, hasLine, hasStyle, hasBrand);
        } else {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Closes the drawer and passes the data only to a ShoppingMallTestFragment on the current
     * page; on any other page the data is dropped.
     */
    public void applyBrandData(BrandDefaultListData brandDefaultListData) {
        mDrawerLayout.closeDrawers();
        Fragment currentFragment = mainAdapter.getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof ShoppingMallTestFragment) {
            ShoppingMallTestFragment mallTestFragment = (ShoppingMallTestFragment) currentFragment;
            mallTestFragment.updateBrandData(brandDefaultListData);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter drawer. Otherwise the first press shows a toast and
        // starts a 3000 ms Handler window; a second press inside it finishes the activity and
        // returns false. Other keys go to the default handling.
        boolean returnValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawers();
            } else {
                if (!exitPending) {
                    exitPending = true;
                    LoadingDialogUtil.showToast(this, "再次点击退出程序");
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            exitPending = false;
                        }
                    }.sendEmptyMessageDelayed(0, 3000);
                } else {
                    finish();
                    returnValue = false;
                }
            }

        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }
}
