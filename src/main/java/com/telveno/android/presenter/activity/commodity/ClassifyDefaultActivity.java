/*
 * Hosts a commodity-category listing whose content frame holds a default listing fragment, plus
 * brand, classification-level and publish-time fragments that three tabs switch between. onCreate
 * reads the filter parameters from the launching Intent and adds the default fragment. Tapping a
 * tab adds that tab's fragment once, shows it while hiding the other tab fragments, and removes
 * the default fragment. The filter icon starts ClassifyFilterActivity with request code 0; the
 * returned values are written back into this Activity's own Intent and a fresh default fragment is
 * added. Category data arrives through setSecondLevelData, which posts to a Handler that fills in
 * the title and hides the loading dialog.
 */
package com.telveno.android.presenter.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.presenter.fragment.commodity.ClassifyBrandFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyDefaultFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyLevelFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyOrderFragment;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ViewUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class ClassifyDefaultActivity extends BaseActivity implements
        OnClickListener {

    /**
     * Extra key under which the selected-attribute map is read from the filter result and stored
     * back into this Activity's Intent; the outgoing filter Intent carries the same map under
     * "attrs" instead.
     */
    public static final String SELECTED_ATTRS_KEY="seleterattr";
    private FrameLayout contentFrame;
    private ImageView backIcon;
    private TextView titleView;
    private ImageView filterIcon;
    private ImageView shoppingBagIcon;
    private TextView brandTab;
    private TextView classifyTab;
    private LinearLayout sortLayout;
    private TextView publishTimeTab;
    private ClassifyDefaultFragment defaultFragment;
    private ClassifyBrandFragment brandFragment;
    private ClassifyLevelFragment levelFragment;
    private ClassifyOrderFragment orderFragment;
    private String title;
    private String price;
    /**
     * The "" initial value does not survive onCreate, because getStringExtra returns null when the
     * "attr" extra is absent.
     */
    private String attr = "";
    public static int sTabIndex = 0;
    public Activity mActivity;
    private GoodsClassifySecondLevelData secondLevelData;
    /**
     * Extras of the launching Intent (null if it was started without any); the filter click adds
     * secondLevelData to it and sends it on as the nested "bundle" extra.
     */
    private Bundle bundle;
    private String is_self;
    private String sort;
    private String id;
    private String brand_id;
    private String order;
    private ImageView sortIcon;
    private String location;
    /**
     * Built with the no-argument constructor during Activity construction, so it runs on the main
     * thread's looper. The message content is ignored: any message refreshes the title from the
     * category info, restores its colour and hides the dialog, but only once secondLevelData is
     * set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (secondLevelData != null) {
                title = secondLevelData.getCat_info().getName();
                titleView.setText(title);
                LoadingDialog.hide();
                titleView.setTextColor(Color.BLACK);
            }
        }
    };
    /**
     * LinkedHashMap keeps the selected attributes in insertion order; onActivityResult replaces
     * the whole map with the one returned by the filter screen.
     */
    private Map<String,String> selectedAttrs=new LinkedHashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commodity_activity_classify_defalult);
        initUI();
        Intent intent = getIntent();
        bundle = intent.getExtras();
        id = intent.getStringExtra("id");
        brand_id = getIntent().getStringExtra("brand_id");
        sort = getIntent().getStringExtra("sort");
        order = getIntent().getStringExtra("order");
        price = getIntent().getStringExtra("price");
        attr = getIntent().getStringExtra("attr");
        location=getIntent().getStringExtra("location");
        // Absent or empty values fall back to "0": no extra gives null, emptyIfNull turns that
        // into "", and the check below stores "0".
        is_self = StringUtil.emptyIfNull(getIntent().getStringExtra("is_self"));
        if ("".equals(is_self)) {
            is_self = "0";
        }
        // When the Activity is recreated, the FragmentManager restores fragments added earlier, so
        // a default fragment left over under this tag is removed first and only one stays in the
        // frame. The loading dialog shown here is hidden by the Handler once category data
        // arrives.
        if (getSupportFragmentManager().findFragmentByTag(
                "classifyDefaultFragment") != null) {
            removeFragment(getSupportFragmentManager().findFragmentByTag(
                    "classifyDefaultFragment"));
            Log.e("removeFragment", "removeFragment");
            LoadingDialog.show();
        }
        defaultFragment = new ClassifyDefaultFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_classify_content, defaultFragment,
                        "classifyDefaultFragment").commit();
    }

    private void initUI() {
        contentFrame = (FrameLayout) findViewById(R.id.fl_classify_content);
        backIcon = (ImageView) findViewById(R.id.iv_classify_back);
        ViewUtil.expandTouchArea(backIcon, 25, 25, 25, 25);
        titleView = (TextView) findViewById(R.id.tv_classify_title);
        filterIcon = (ImageView) findViewById(R.id.iv_classify_filter);
        shoppingBagIcon = (ImageView) findViewById(R.id.iv_classify_shoppingbag);
        brandTab = (TextView) findViewById(R.id.tv_brand_classify_default);
        classifyTab = (TextView) findViewById(R.id.tv_classfy);
        publishTimeTab = (TextView) findViewById(R.id.tv_publish_time);
        sortLayout = (LinearLayout) findViewById(R.id.ll_classify_sort);
        sortIcon = (ImageView) findViewById(R.id.iv_sort_icon);

        shoppingBagIcon.setOnClickListener(this);
        filterIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        brandTab.setOnClickListener(this);
        classifyTab.setOnClickListener(this);
        publishTimeTab.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each of the three tab cases shows its fragment, removes the default fragment if present,
        // moves the underline background and recolours the tab texts.
        switch (v.getId()) {

        // 回退按钮
            case R.id.iv_classify_back:

                finish();
                break;
            // 购物车
            case R.id.iv_classify_shoppingbag:
                Intent shoppingCartIntent = new Intent(this,
                        ShoppingCartActivity.class);
                startActivity(shoppingCartIntent);
                break;
            // 筛选
            case R.id.iv_classify_filter:
                // The request code 0 used below is the one onActivityResult handles. A null
                // secondLevelData is only logged and is still put into the bundle.
                Intent intent = new Intent(this, ClassifyFilterActivity.class);
                intent.putExtra("price", price);
                intent.putExtra("attrs", (Serializable)selectedAttrs);
                intent.putExtra("location", location);
                intent.putExtra("is_self", is_self);
                if (secondLevelData == null) {
                    Log.e("ClassifyDefaultActivity", "传到筛选界面------数据为空");
                }
                bundle.putSerializable("goodsClassifySecondLevelData",
                        secondLevelData);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 0);
                Log.e("ClassifyDefaultActivity", "进入筛选界面");
                break;
            // 分类按钮
            case R.id.tv_classfy:
                // The fragment is created and added only on the first tap, with the field
                // remembering it; later taps just show it.
                if (levelFragment != null) {
                    showFragment(levelFragment);
                } else {
                    levelFragment = new ClassifyLevelFragment();
                    addFragment(levelFragment, "classifyLevelFragment");
                    showFragment(levelFragment);
                }
                if (getSupportFragmentManager().findFragmentByTag(
                        "classifyDefaultFragment") != null) {
                    removeFragment(getSupportFragmentManager()
                            .findFragmentByTag("classifyDefaultFragment"));
                }
                // The classification and brand tabs hide the sort icon; the publish-time case
                // below leaves its visibility as it is.
                sortIcon.setVisibility(View.GONE);
                classifyTab
                        .setBackgroundResource(R.mipmap.underline);
                brandTab.setBackgroundResource(0);
                sortLayout.setBackgroundResource(0);
                classifyTab.setTextColor(getResources().getColor(
                        R.color.textview_select));
                brandTab.setTextColor(getResources().getColor(
                        R.color.textview_normal));
                publishTimeTab.setTextColor(getResources().getColor(
                        R.color.textview_normal));
                break;
            // 品牌按钮

            case R.id.tv_brand_classify_default:
                // This tab looks up its fragment by tag rather than by the field, and takes the
                // field from that tag whenever it is present.
                if (getSupportFragmentManager().findFragmentByTag(
                        "classifyBrandFragment") != null) {
                    brandFragment = (ClassifyBrandFragment) getSupportFragmentManager()
                            .findFragmentByTag("classifyBrandFragment");
                    showFragment(brandFragment);
                } else {
                    brandFragment = new ClassifyBrandFragment();
                    addFragment(brandFragment, "classifyBrandFragment");
                    showFragment(brandFragment);
                }
                if (getSupportFragmentManager().findFragmentByTag(
                        "classifyDefaultFragment") != null) {
                    removeFragment(getSupportFragmentManager()
                            .findFragmentByTag("classifyDefaultFragment"));
                }
                sortIcon.setVisibility(View.GONE);
                brandTab
                        .setBackgroundResource(R.mipmap.underline);
                classifyTab.setBackgroundResource(0);
                sortLayout.setBackgroundResource(0);
                brandTab.setTextColor(getResources().getColor(
                        R.color.textview_select));
                classifyTab.setTextColor(getResources().getColor(
                        R.color.textview_normal));
                publishTimeTab.setTextColor(getResources().getColor(
                        R.color.textview_normal));
                break;
            case R.id.tv_publish_time:
                if (orderFragment != null) {
                    showFragment(orderFragment);
                } else {
                    orderFragment = new ClassifyOrderFragment();
                    addFragment(orderFragment, "classifyOrderFragment");
                    showFragment(orderFragment);
                }
                if (getSupportFragmentManager().findFragmentByTag(
                        "classifyDefaultFragment") != null) {
                    removeFragment(getSupportFragmentManager()
                            .findFragmentByTag("classifyDefaultFragment"));
                }
                // For this tab the underline goes on the sort container rather than on the text
                // view itself.
                sortLayout
                        .setBackgroundResource(R.mipmap.underline);
                brandTab.setBackgroundResource(0);
                classifyTab.setBackgroundResource(0);
                publishTimeTab.setTextColor(getResources().getColor(
                        R.color.textview_select));
                classifyTab.setTextColor(getResources().getColor(
                        R.color.textview_normal));
                brandTab.setTextColor(getResources().getColor(
                        R.color.textview_normal));

                break;
            default:
                break;
        }
    }

    /**
     * commitAllowingStateLoss keeps a tap made after the state has been saved from throwing.
     * Callers add and then show in two separate transactions, which the FragmentManager runs in
     * the order they were committed.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_classify_content, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * All existing tab fragments are hidden and the target is shown in one transaction, so hiding
     * and then showing the same fragment leaves it visible. The default fragment is not hidden
     * here; callers remove it instead.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (levelFragment != null) {
            ft.hide(levelFragment);
        }
        if (brandFragment != null) {
            ft.hide(brandFragment);
        }
        if (orderFragment != null) {
            ft.hide(orderFragment);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * ClassifyFilterActivity返回
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, the filter screen, is handled. The result code is not checked, so
        // any non-null data Intent is applied; a null one, as when no result Intent was returned,
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    attr = data.getStringExtra("attr");
                    // Taken exactly as returned, so a missing extra becomes null here; the "0"
                    // default from onCreate is not applied.
                    is_self = data.getStringExtra("is_self");
                    price = data.getStringExtra("price");
                    location=data.getStringExtra("location");
                    // Replaces the map reference outright, so entries not in the returned map are
                    // dropped, and a missing extra leaves the field null.
                    selectedAttrs=(Map<String, String>) data.getSerializableExtra(SELECTED_ATTRS_KEY);

                    Log.e("onActivityResult", "从ClassFilterActivity获取的数据-----"
                            + attr + "-----" + price+"-----"+location+"  is_self  "+is_self);
                    // getIntent returns the same Intent object each time, so these putExtra calls
                    // overwrite the launch values and stay available from this Activity's Intent
                    // afterwards.
                    getIntent().putExtra("attr", attr);
                    getIntent().putExtra("price", price);
                    getIntent().putExtra("is_self", is_self);
                    getIntent().putExtra("location", location);
                    getIntent().putExtra(SELECTED_ATTRS_KEY,(Serializable)selectedAttrs);
                    if (getSupportFragmentManager().findFragmentByTag(
                            "classifyDefaultFragment") != null) {
                        removeFragment(getSupportFragmentManager()
                                .findFragmentByTag("classifyDefaultFragment"));
                    }
                    // The default fragment is always rebuilt as a new instance added under the
                    // same tag, after any existing one under that tag has been removed.
                    defaultFragment = new ClassifyDefaultFragment();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fl_classify_content, defaultFragment,
                                    "classifyDefaultFragment").commit();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stores the data first and then posts an empty message, so the title update runs later on the
     * main thread even when this is called from elsewhere.
     */
    public void setSecondLevelData(GoodsClassifySecondLevelData data) {
        this.secondLevelData = data;
        handler.sendEmptyMessage(0);
    }

    /**
     * Returns null until setSecondLevelData has been called.
     */
    public GoodsClassifySecondLevelData getSecondLevelData() {
        return secondLevelData;
    }

}
