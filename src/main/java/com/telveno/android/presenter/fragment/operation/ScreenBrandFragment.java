/*
 * Hosts a two-page brand picker: a pager with the hot brands page and the all brands page, a tab
 * strip above it and a back button. newInstance stores the current selection, the sorted brand
 * list and the open-from flags in the arguments. onCreateView reads them back, builds both child
 * pages with the same selection and flags, and registers itself as their listener. Whichever page
 * reports a brand, this fragment forwards the updated selection with its own brand list and flags
 * to ScreenActionListener.onApply, and the back button sends the same set to onBack2.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.viewadapter.operation.ScreenBrandFragmentViewPagerAdapter;

import java.io.Serializable;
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

public class ScreenBrandFragment extends Fragment implements View.OnClickListener, ScreenBrandAllFragment.AllBrandChosenListener, ScreenBrandHotFragment.HotBrandChosenListener{

    private View mView;
    private RelativeLayout backLayout;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Tab labels in page order: index 0 is the hot page and index 1 the all page, matching the
     * order initFragments adds them; the tab strip count comes from this array, so it must stay
     * the same length as fragments.
     */
    private String[] tabTitles = {"热门品牌","所有品牌"};
    /**
     * Page fragments in pager order, filled by initFragments and handed to the pager adapter in
     * initViews.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page indexes matching the positions in tabTitles and fragments.
     */
    private static final int TAB_HOT = 0;
    private static final int TAB_ALL = 1;
    private static final int TAB_INDEX_2 = 2;
    private static final int TAB_INDEX_3 = 3;
    private static final String KEY_ALL_INFO         = "all_info";
    private static final String KEY_ALL_BRAND_INFO   = "all_brand_info";
    private static final String KEY_IS_OPEN_FROM_SHOP_MALL = "is_open_from_shop_mall";
    private static final String KEY_IS_OPEN_FROM_CLASSIFY  = "is_open_from_classify";
    private static final String KEY_IS_OPEN_FROM_BRAND     = "is_open_from_brand";
    private static final String KEY_IS_OPEN_FROM_OVERSEA = "is_open_from_oversea";
    private static final String KEY_IS_OPEN_FROM_SCREEN = "is_open_from_screen";
    private BrandDefaultListData brandData;
    private List<SortModel> sortedBrands;
    private boolean isOpenFromScreen;
    private boolean isOpenFromShopMall;
    private boolean isOpenFromClassify;
    private boolean isOpenFromBrand;
    private boolean isOpenFromOversea;
    /**
     * Receives apply and back events; it must be set with setOnScreenActionListener before either
     * page is tapped or the back button is pressed.
     */
    private ScreenActionListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(mView == null){
            mView = View.inflate(getActivity(), R.layout.drawer_right_fragment_brand, null);
        }
        //接收数据
        Bundle bundle = getArguments();
        // newInstance always supplies these arguments; each flag read here is passed on unchanged,
        // and isOpenFromScreen goes only to the listener callbacks, not to the pages.
        if(bundle != null){
            brandData = (BrandDefaultListData) bundle.getSerializable(KEY_ALL_INFO);
            sortedBrands = (List<SortModel>) bundle.getSerializable(KEY_ALL_BRAND_INFO);
            isOpenFromScreen = bundle.getBoolean(KEY_IS_OPEN_FROM_SCREEN);
            isOpenFromShopMall = bundle.getBoolean(KEY_IS_OPEN_FROM_SHOP_MALL);
            isOpenFromClassify = bundle.getBoolean(KEY_IS_OPEN_FROM_CLASSIFY);
            isOpenFromBrand = bundle.getBoolean(KEY_IS_OPEN_FROM_BRAND);
            isOpenFromOversea = bundle.getBoolean(KEY_IS_OPEN_FROM_OVERSEA);
        }

        // initFragments fills the fragments list before initViews hands it to the pager. initViews
        // must come before initListener and initMagicIndicator, which use the views it looks up.
        initFragments();
        initViews();
        initListener();
        initData();

        initMagicIndicator();

        return mView;
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) mView.findViewById(R.id.rl_back);
        magicIndicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) mView.findViewById(R.id.vp_viewpager);
        // The pager adapter gets the child fragment manager, so the two pages are nested in this
        // fragment; titles and pages are paired by index.
        mViewPager.setAdapter(new ScreenBrandFragmentViewPagerAdapter(
                getChildFragmentManager(), tabTitles, fragments));
    }

    private void initData() {
    }

    /**
     * The sorted list is cast to Serializable for the Bundle, so callers must pass a Serializable
     * List such as ArrayList. The key strings match those read in onCreateView and those used by
     * the other screen fragments in this package.
     */
    public static ScreenBrandFragment newInstance(BrandDefaultListData brandData, List<SortModel> sortModels,
                                                  boolean isOpenFromScreen,boolean isOpenFromShopMall,boolean isOpenFromClassify,
                                                  boolean isOpenFromBrand,boolean isOpenFromOversea){
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ALL_INFO, brandData);
        bundle.putSerializable(KEY_ALL_BRAND_INFO, (Serializable)sortModels);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_SCREEN, isOpenFromScreen);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_SHOP_MALL, isOpenFromShopMall);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_CLASSIFY, isOpenFromClassify);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_BRAND, isOpenFromBrand);
        bundle.putBoolean       (KEY_IS_OPEN_FROM_OVERSEA, isOpenFromOversea);

        ScreenBrandFragment screenBrandFragment = new ScreenBrandFragment();
        screenBrandFragment.setArguments(bundle); //bundle传递实例化
        return screenBrandFragment;
    }

    private void initFragments() {
        // The hot page gets only the selection and flags, while the all page also gets the sorted
        // brand list it displays.
        ScreenBrandHotFragment hotFragment = ScreenBrandHotFragment.newInstance(brandData, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand,isOpenFromOversea);
        ScreenBrandAllFragment allFragment = ScreenBrandAllFragment.newInstance(brandData, sortedBrands, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand,isOpenFromOversea);

        // Registering this fragment on both pages means every brand tap ends in onBrandSelected or
        // onBrandSelected2 below.
        hotFragment.setOnHotBrandChosenListener(this);
        allFragment.setOnBrandChosenListener(this);

        fragments.add(hotFragment);
        fragments.add(allFragment);

    }

    /**
     * The navigator draws one title per entry in tabTitles and an underline indicator;
     * ViewPagerHelper.bind then ties it to the pager so swipes move the highlight and title taps
     * change the page.
     */
    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal colour to the selected
                // colour while a swipe between pages is in progress.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#9b885f"));
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setWidth(DimenUtils.getDimen(R.dimen.size290));
                // index is final so each click handler keeps its own tab position; tapping the
                // second title calls setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Uses the same colour as the selected title.
                indicator.setColors(Color.parseColor("#9b885f"));
                indicator.setLineHeight(4);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onBrandSelected(BrandDefaultListData brandData) {
        // Forwards the choice from the hot page; the brandData passed in is the object that page
        // changed, and the list and flags are the values this fragment read from its arguments.
        listener.onApply(brandData, sortedBrands, isOpenFromScreen, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand,isOpenFromOversea);
    }
    @Override
    public void onBrandSelected2(BrandDefaultListData brandData) {
        // Same forwarding for the all page, so the listener gets identical arguments whichever
        // page the choice came from.
        listener.onApply(brandData, sortedBrands, isOpenFromScreen, isOpenFromShopMall, isOpenFromClassify, isOpenFromBrand,isOpenFromOversea);
    }

    /**
     * Both callbacks carry the selection, the brand list and all five open-from flags.
     */
    public interface ScreenActionListener{
        void onApply(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isOpenFromScreen, boolean isOpenFromShopMall,
                     boolean isOpenFromClassify, boolean isOpenFromBrand,boolean isOpenFromOversea);
        void onBack2(BrandDefaultListData brandData, List<SortModel> sortedBrands, boolean isOpenFromScreen, boolean isOpenFromShopMall,
                     boolean isOpenFromClassify, boolean isOpenFromBrand,boolean isOpenFromOversea);
    }

    public void setOnScreenActionListener(ScreenActionListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only rl_back is handled; it sends this fragment's brandData, list and flags to onBack2.
        switch (v.getId()) {
            case R.id.rl_back:
                listener.onBack2(brandData, sortedBrands, isOpenFromScreen, isOpenFromShopMall,
                        isOpenFromClassify, isOpenFromBrand,isOpenFromOversea);
                break;
            default:
                break;
        }
    }
}
