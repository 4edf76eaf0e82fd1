/*
 * Shows a two-tab screen for saved products and saved news, with one shared header and bottom bar
 * that drive whichever tab is showing. The adapter hands out the visible fragment, and each action
 * checks with instanceof which of the two fragment types it is, then forwards delete, clear,
 * select-all or manage-mode calls to it. Two flags, manageMode and allSelected, are mirrored in
 * the header label, the bottom bar's visibility and the select-all icon. Tab taps and cancelManage
 * reset that shared state, and the fragments can call setAllSelected and updateDeleteCount back on
 * the activity.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.telveno.android.R;
import com.telveno.android.component.customview.NoScrollViewPager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.NewsCollectionFragment;
import com.telveno.android.presenter.fragment.operation.ProductCollectionFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 海淘模块--项目/资讯收藏页面
 */
public class OverseaModuleCollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order must match the order of fragments added in initFragments, because the indicator
     * labels tab i with tabTitles[i] while the pager shows fragments.get(i); the length also sets
     * the navigator's tab count.
     */
    private static final String[] tabTitles = {"项目收藏", "资讯收藏"};
    //返回按钮
    private ImageView mIvBack;
    // 选项卡控件
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private NoScrollViewPager viewPager;
    private OverseaModuleTabLayoutFragmentAdapter pagerAdapter;
    // 管理按钮
    private TextView manageText;
    //切换底部布局
    private RelativeLayout bottomBar;
    //全选-全选图标  文字
    private ImageView selectAllIcon;
    private TextView selectAllText;
    //删除-删除个数  清空
    private TextView deleteText;
    private TextView clearText;
    //Fragment集合
    private List<Fragment> fragments = new ArrayList<>();
    // 管理模式状态
    private boolean manageMode = false;
    // 全选状态
    private boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initListener and initData dereference the view fields
        // it assigns.
        setContentView(R.layout.activity_oversea_module_collection);
        initViews();
        initListener();
        initData();
    }

    /**
     * Fragments are created before the adapter because the adapter takes the list at construction;
     * the indicator is bound to viewPager before the adapter is set.
     */
    private void initData() {
        // 初始化选项卡
        initIndicator();
        // 初始化Fragment
        initFragments();
        // 初始化适配器并设置给ViewPager
        pagerAdapter = new OverseaModuleTabLayoutFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        manageText.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        clearText.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        manageText = (TextView) findViewById(R.id.tv_manage);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
        selectAllIcon = (ImageView) findViewById(R.id.iv_select_all);
        selectAllText = (TextView) findViewById(R.id.tv_select_all);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        clearText = (TextView) findViewById(R.id.tv_clear);
    }

    @Override
    public void onClick(View view) {
        // The select-all icon and its text label share one case, so tapping either flips the
        // selection.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_manage:
                // 切换管理模式
                toggleManageMode();
                break;
            case R.id.iv_select_all:
            case R.id.tv_select_all:
                // 全选功能
                toggleSelectAll();
                break;
            case R.id.tv_delete:
                // 执行删除操作
                deleteItems();
                break;
            case R.id.tv_clear:
                // 执行清空操作
                clearItems();
                break;
        }
    }

    // 删除项目
    private void deleteItems() {
        // If the adapter reports no current fragment, or it is neither collection type, nothing
        // happens; this null check and type check are repeated in every forwarding method below.
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof ProductCollectionFragment) {
                ((ProductCollectionFragment) currentFragment).deleteSelected();
            } else if (currentFragment instanceof NewsCollectionFragment) {
                ((NewsCollectionFragment) currentFragment).deleteSelected();
            }
        }
    }

    // 清空项目
    private void clearItems() {
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof ProductCollectionFragment) {
                ((ProductCollectionFragment) currentFragment).clearAll();
            } else if (currentFragment instanceof NewsCollectionFragment) {
                ((NewsCollectionFragment) currentFragment).clearAll();
            }
        }
    }

    // 切换全选状态
    private void toggleSelectAll() {
        // Flips allSelected and the icon together, then passes the new value on. For example, from
        // false a tap sets true, shows the checked image and calls selectAll(true). When no
        // fragment matches, the flag and icon stay as they were.
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof ProductCollectionFragment) {
                if (allSelected) {
                    allSelected = false;
                    selectAllIcon.setImageResource(R.mipmap.checkbox_false_collection);
                    ((ProductCollectionFragment) currentFragment).selectAll(false);
                } else {
                    allSelected = true;
                    selectAllIcon.setImageResource(R.mipmap.checkbox_true_collection);
                    ((ProductCollectionFragment) currentFragment).selectAll(true);
                }
            } else if (currentFragment instanceof NewsCollectionFragment) {
                if (allSelected) {
                    allSelected = false;
                    selectAllIcon.setImageResource(R.mipmap.checkbox_false_collection);
                    ((NewsCollectionFragment) currentFragment).selectAll(false);
                } else {
                    allSelected = true;
                    selectAllIcon.setImageResource(R.mipmap.checkbox_true_collection);
                    ((NewsCollectionFragment) currentFragment).selectAll(true);
                }
            }
        }
    }

    // 切换管理模式
    private void toggleManageMode() {
        // Leaving manage mode tells the fragment to exit, hides the bottom bar, then
        // resetSelection clears the icon and deselects the fragment's items. Entering only shows
        // the bar, so a selection left from before is not touched here.
        if (manageMode) {
            // 退出管理模式
            manageMode = false;
            manageText.setText("管理");
            // 执行退出管理模式的操作
            exitManageMode();
            bottomBar.setVisibility(View.GONE);
            resetSelection();
        } else {
            // 进入管理模式
            manageMode = true;
            manageText.setText("取消");
            // 执行进入管理模式的操作
            enterManageMode();
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    // 重置选中状态
    private void resetSelection() {
        // Clears both the activity's flag and icon and the visible fragment's item selection, so
        // header and list agree after manage mode ends.
        allSelected = false;
        selectAllIcon.setImageResource(R.mipmap.checkbox_false_collection);
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof ProductCollectionFragment) {
                ((ProductCollectionFragment) currentFragment).selectAll(false);
            } else if (currentFragment instanceof NewsCollectionFragment) {
                ((NewsCollectionFragment) currentFragment).selectAll(false);
            }
        }
    }

    // 进入管理模式
    private void enterManageMode() {
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof ProductCollectionFragment) {
                ((ProductCollectionFragment) currentFragment).enterManageMode();
            } else if (currentFragment instanceof NewsCollectionFragment) {
                ((NewsCollectionFragment) currentFragment).enterManageMode();
            }
        }
    }

    // 退出管理模式
    private void exitManageMode() {
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof ProductCollectionFragment) {
                ((ProductCollectionFragment) currentFragment).exitManageMode();
            } else if (currentFragment instanceof NewsCollectionFragment) {
                ((NewsCollectionFragment) currentFragment).exitManageMode();
            }
        }
    }

    private void initFragments() {
        // Adds the two fragments only when the list is empty, so a repeated call does not append
        // duplicate pages; product is index 0 and news is index 1.
        if (fragments == null || fragments.size() == 0) {
            fragments.add(ProductCollectionFragment.newInstance());
            fragments.add(NewsCollectionFragment.newInstance());
        }
    }

    // 初始化选项卡
    private void initIndicator() {
        // Reuses an existing navigator, but a fresh adapter is set on every call.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
        }
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A color-transition title blends from the grey normal color toward the darker
                // selected color as the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(15);
                // The fragment is told to exit manage mode while it is still current, before
                // setCurrentItem changes which fragment the adapter returns. Then hideBottomBar
                // resets the activity's own header, bar and icon state.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (manageMode) {
                            exitManageMode();
                        }
                        viewPager.setCurrentItem(index);
                        // 切换选项卡时隐藏底部栏
                        hideBottomBar();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#333333"));
                indicator.setLineHeight(4.0F);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's page changes, so the tab highlight and line follow
        // swipes and programmatic page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    // 设置全选状态
    public void setAllSelected(boolean selected) {
        // Updates only the activity's flag and icon and never calls back into a fragment, so a
        // fragment can report its own selection without causing a loop.
        if (selected) {
            allSelected = true;
            selectAllIcon.setImageResource(R.mipmap.checkbox_true_collection);
        } else {
            allSelected = false;
            selectAllIcon.setImageResource(R.mipmap.checkbox_false_collection);
        }
    }

    // 提供给子Fragment取消管理模式的方法
    public void cancelManage() {
        // Unlike toggleManageMode, this always ends in the non-manage state whatever the current
        // flag is, then exits the fragment's manage mode and clears the selection.
        manageMode = false;
        manageText.setText("管理");
        bottomBar.setVisibility(View.GONE);
        // 执行退出管理模式的操作
        exitManageMode();
        resetSelection();
    }

    // 隐藏底部栏
    private void hideBottomBar() {
        // Resets only activity-side state (flag, label, bar, icon); it makes no call on any
        // fragment.
        manageMode = false;
        manageText.setText("管理");
        bottomBar.setVisibility(View.GONE);
        allSelected = false;
        selectAllIcon.setImageResource(R.mipmap.checkbox_false_collection);
    }

    // 更新删除数量显示
    public void updateDeleteCount(int count) {
        // Count 0 shows the plain label, 1–99 appends the number (e.g. 5 gives "删除(5)"), and 100
        // or more appends a plus sign (150 gives "删除(150+)"). A negative count matches no branch
        // and leaves the label unchanged.
        if (count == 0) {
            deleteText.setText("删除");
        } else if (count > 0 && count < 100) {
            deleteText.setText("删除(" + count + ")");
        } else if (count >= 100) {
            deleteText.setText("删除(" + count + "+)");
        }
    }
}
