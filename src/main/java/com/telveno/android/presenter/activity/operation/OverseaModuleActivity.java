/*
 * Hosts four tab fragments in a paged view, with an icon tab strip above it and a right-hand
 * drawer that shows a filter screen. onCreate reads the starting tab from the "position" intent
 * extra and finds the views. It then builds the tab strip and the fragment list and links both to
 * the pager. A page can call openScreenDrawer to show the filter screen. Its confirm comes back
 * through onConfirm, which closes the drawer and passes the chosen indices to the current page
 * when that page is the service project list. The back key closes an open drawer before any other
 * handling.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.component.customview.NoScrollViewPager;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.OverseaModuleCountryAreaFragment;
import com.telveno.android.presenter.fragment.operation.OverseaModuleHomeFragment;
import com.telveno.android.presenter.fragment.operation.OverseaModuleMyServiceFragment;
import com.telveno.android.presenter.fragment.operation.OverseaModuleScreenFragment;
import com.telveno.android.presenter.fragment.operation.OverseaModuleServiceProjectFragment;
import com.telveno.android.viewadapter.operation.OverseaModuleTabLayoutFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class OverseaModuleActivity extends BaseActivity implements OverseaModuleScreenFragment.OnScreenConfirmListener {
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private NoScrollViewPager viewPager;
    /**
     * Page order is fixed by initFragments and must match the four positions that the tab strip's
     * getCount and icon switches handle.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private OverseaModuleTabLayoutFragmentAdapter tabAdapter;
    private RelativeLayout rootLayout;
    private DrawerLayout mDrawerLayout;
    /**
     * The tab shown first, taken from the "position" extra, or 0 when the extra is absent; the
     * value is passed to setCurrentItem unchanged.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_modules);

        mPosition = getIntent().getIntExtra("position", 0);
        // Views must be found before initData runs, since initIndicator binds magicIndicator to
        // viewPager.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With swiping locked, the drawer opens only through openScreenDrawer, and only a back
        // press or onConfirm closes it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // disable swipe gesture
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
    }

    private void initListener() {

    }

    private void initData() {
        // initIndicator binds the strip to viewPager, so later page changes, including the
        // setCurrentItem(mPosition) call below, reach the strip through the listener that
        // ViewPagerHelper.bind adds.
        initIndicator();
        initFragments();

        // The adapter gets the list that initFragments filled, and that list's order decides which
        // page each tab index shows.
        tabAdapter = new OverseaModuleTabLayoutFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        if (viewPager != null) {
            viewPager.setCurrentItem(mPosition);
        }
    }

    private void initFragments() {
        // The size check keeps a second call from adding a second set of four pages.
        if (fragments == null || fragments.size() == 0) {
            // Index 0 is home, 1 is service project, 2 is country/area and 3 is my service, the
            // same order as the tab icons in initIndicator.
            fragments.add(OverseaModuleHomeFragment.newInstance());
            fragments.add(OverseaModuleServiceProjectFragment.newInstance());
            fragments.add(OverseaModuleCountryAreaFragment.newInstance());
            fragments.add(OverseaModuleMyServiceFragment.newInstance());
        }
    }

    private void initIndicator() {
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
        }
        // Each tab is a CommonPagerTitleView built from a layout, and only its iv_image icon is
        // set, so the icon alone marks each tab and its state.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 4 to match the fragments list; a page added there needs a new count and
                // new icon cases here as well.
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(OverseaModuleActivity.this);
                commonPagerTitleView.setContentView(R.layout.oversea_module_tab_layout);

                final ImageView imageView = (ImageView) commonPagerTitleView.findViewById(R.id.iv_image);
                // A tab starts with its normal icon, and onSelected swaps in the _select icon when
                // the tab becomes current; a position outside 0 to 3 leaves the icon unset.
                switch (position) {
                    case 0:
                        imageView.setImageResource(R.mipmap.oversea_module_home_normal);
                        break;
                    case 1:
                        imageView.setImageResource(R.mipmap.oversea_module_service_project_normal);
                        break;
                    case 2:
                        imageView.setImageResource(R.mipmap.oversea_module_country_normal);
                        break;
                    case 3:
                        imageView.setImageResource(R.mipmap.oversea_module_my_service_normal);
                        break;
                }

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // index is this tab's own position, so each listener switches its own
                        // imageView between the two images of one tab.
                        switch (index) {
                            case 0:
                                imageView.setImageResource(R.mipmap.oversea_module_home_select);
                                break;
                            case 1:
                                imageView.setImageResource(R.mipmap.oversea_module_service_project_select);
                                break;
                            case 2:
                                imageView.setImageResource(R.mipmap.oversea_module_country_select);
                                break;
                            case 3:
                                imageView.setImageResource(R.mipmap.oversea_module_my_service_select);
                                break;
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        switch (index) {
                            case 0:
                                imageView.setImageResource(R.mipmap.oversea_module_home_normal);
                                break;
                            case 1:
                                imageView.setImageResource(R.mipmap.oversea_module_service_project_normal);
                                break;
                            case 2:
                                imageView.setImageResource(R.mipmap.oversea_module_country_normal);
                                break;
                            case 3:
                                imageView.setImageResource(R.mipmap.oversea_module_my_service_normal);
                                break;
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab is one way to change page; selectPage is another.
                        viewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#ff000000"));
                // A line height of 0 gives the indicator no visible line, so the selected tab is
                // shown only by the icon swap.
                indicator.setLineHeight(0);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * open drawer layout and show screen
     */
    public void openScreenDrawer(List<OverseaModuleServiceProjectData.Filter_data> filterData, int incomeIndex, int ageIndex, int serviceIndex) {
        // A new screen fragment is built on every opening and seeded with the indices the caller
        // passes, so the drawer shows the caller's current choices rather than any that the
        // activity keeps.
        OverseaModuleScreenFragment screenFragment = OverseaModuleScreenFragment.newInstance(filterData, incomeIndex, ageIndex, serviceIndex);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace drops any screen fragment left in the right_drawer container from an earlier
        // opening.
        fragmentManager.beginTransaction().replace(R.id.right_drawer, screenFragment).commit();
        // The listener routes the user's confirm back to onConfirm below.
        screenFragment.setListener(this);
        // 5 is the same gravity value that onKeyDown checks to tell whether this drawer is open.
        mDrawerLayout.openDrawer(5);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer open, back only closes the drawer and the key is consumed, so the
        // activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(5)) {
            mDrawerLayout.closeDrawers();
            return true;
        }

        // Every other key, back included, is reported to the MainActivity that AppManager finds
        // before the default handling runs.
        MainActivity activity = (MainActivity) AppManager.findActivity(MainActivity.class);
        activity.onSubPageKeyDown();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfirm(int incomeIndex, int ageIndex, int serviceIndex) {
        mDrawerLayout.closeDrawers();
        // The filter indices go only to a service project page; if another page is current, the
        // drawer still closes and the choice is dropped.
        Fragment fragment = tabAdapter.getCurrentFragment();
        if (fragment != null && fragment instanceof OverseaModuleServiceProjectFragment) {
            ((OverseaModuleServiceProjectFragment) fragment).applyFilter(incomeIndex, ageIndex, serviceIndex);
        }
    }

    /**
     * Public so other code can switch tabs; for example, selectPage(1) shows the service project
     * page, and the tab icons follow through the bound strip.
     */
    public void selectPage(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
    }

}
