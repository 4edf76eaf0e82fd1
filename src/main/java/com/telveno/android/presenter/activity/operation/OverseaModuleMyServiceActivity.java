/*
 * Hosts three fragments, for appointments, assessments and questions, in a ViewPager under a
 * MagicIndicator tab strip. initData builds the indicator, fills the fragment list, attaches the
 * pager adapter, and then moves to the "position" from the intent if one was given. The titles
 * array is shared by the indicator and the fragment adapter, so its order must match the fragment
 * order. The navigator's count of 3 must also match titles and fragments. Tapping a title selects
 * its page, and ViewPagerHelper keeps the indicator in step when the pager is swiped.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.OverseaModuleMyServiceAppointmentFragment;
import com.telveno.android.presenter.fragment.operation.OverseaModuleMyServiceAssessmentFragment;
import com.telveno.android.presenter.fragment.operation.OverseaModuleMyServiceQuestionFragment;
import com.telveno.android.viewadapter.operation.OverseaModuleMyServiceFragmentAdapter;

import java.util.ArrayList;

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
* @Description: 我的服务
*/
public class OverseaModuleMyServiceActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;

    private CommonNavigator commonNavigator;
    /**
     * The indices here line up with the fragment list and the hardcoded count of three tabs.
     */
    private String[] titles = new String[]{"预约", "评估", "提问"};

    /**
     * -1 is the default for a missing extra and means "stay on the first page"; any other value
     * goes straight to setCurrentItem.
     */
    private int mPosition;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_my_service);
        mPosition = getIntent().getIntExtra("position", -1);

        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    private void initData() {
        initIndicator();
        initFragments();

        // The adapter is set before setCurrentItem, so the requested position has pages to select.
        OverseaModuleMyServiceFragmentAdapter adapter = new OverseaModuleMyServiceFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);

        if (mPosition != -1) {
            mViewPager.setCurrentItem(mPosition);
        }
    }

    private void initFragments() {
        // Fills the list only while it is empty, so calling this again does not add duplicate
        // fragments; the field is initialised at declaration and never set to null.
        if (fragments == null || fragments.size() == 0) {
            fragments.add(OverseaModuleMyServiceAppointmentFragment.newInstance()); // 预约
            fragments.add(OverseaModuleMyServiceAssessmentFragment.newInstance()); // 评估
            fragments.add(OverseaModuleMyServiceQuestionFragment.newInstance()); // 提问
        }
    }

    private void initIndicator() {
        // Reuses an existing navigator, but a fresh adapter is still attached on each call.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal titles.length, or getTitleView would index past the array.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15.0f);
                // The tab width comes from a dimension resource, so all three tabs get the same
                // width.
                simplePagerTitleView.setWidth(DimenUtils.getDimensionPixels(R.dimen.size186));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager; the indicator follows through the listener that
                        // ViewPagerHelper.bind adds.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(Color.parseColor("#333333"));
                linePagerIndicator.setLineHeight(4);
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binds after setNavigator, so the pager's scroll and selection events drive this
        // navigator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled here; the tab clicks use their own listeners.
            case R.id.iv_back :
                finish();
                break;
        }
    }
}
