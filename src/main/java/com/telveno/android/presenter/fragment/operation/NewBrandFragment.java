/*
 * Hosts a three-tab pager (brands, flagship stores, categories) under a MagicIndicator title
 * strip, with back and search buttons, plus a full-screen alphabetical brand popup. onCreateView
 * inflates the layout once, then wires the views, indicator and child pages, then the click
 * listeners, and finally picks the starting tab from the string passed to newInstance. The
 * indicator's navigator adapter builds one title view per entry in titles and is bound to the
 * ViewPager, so swipes and title taps stay in step. showSortPopup lists SortModel entries, lets
 * the side bar jump to a letter's section, and opens FlagShipActivity for the tapped brand.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.hometest.SideBar;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.viewadapter.operation.NewBrandFragmentAdapter;
import com.telveno.android.viewadapter.operation.SortAdapter2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class NewBrandFragment extends Fragment implements View.OnClickListener {

    private View mView;
    private RelativeLayout backButton;
    private RelativeLayout titleBar;
    private MagicIndicator indicator;
    private ImageView searchButton;
    private ViewPager viewPager;
    private NewBrandFragmentAdapter pagerAdapter;
    /**
     * Its length sets both the number of indicator titles and the number of pages created, and
     * each position's title matches the fragment added at that index.
     */
    private String[] titles = new String[]{"品牌","旗舰店","分类"};
    /**
     * Filled by createPages and handed to the pager adapter, which reads the same list.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private static final String ARG_TYPE = "argument";
    /**
     * Tab index as a string; without arguments it stays "0" and the pager remains on its first
     * page.
     */
    private String mType = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_new_brand_fragment, null);
        }
        // Order matters: initListener needs the views found by initView, and initData selects a
        // page only after initView has given the ViewPager its adapter.
        initView();
        initListener();
        initData();
        return mView;
    }

    private void initData() {

        Bundle arguments = getArguments();
        if (arguments != null){
            mType = arguments.getString(ARG_TYPE);
            // Called only when arguments exist.
            selectPage();
        }
    }

    private void selectPage() {

        // Only "0", "1" and "2" move the pager; any other string leaves the current page as it is.
        switch (mType){
            case "0":
                viewPager.setCurrentItem(0);
                break;
            case "1":
                viewPager.setCurrentItem(1);
                break;
            case "2":
                viewPager.setCurrentItem(2);
                break;
        }

    }

    private void initListener() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    private void initView() {
        titleBar = (RelativeLayout) mView.findViewById(R.id.rl_title);
        backButton = (RelativeLayout) mView.findViewById(R.id.rl_back);
        indicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator);
        searchButton = (ImageView) mView.findViewById(R.id.iv_search);
        viewPager = (ViewPager) mView.findViewById(R.id.vp_pager);

        initIndicator();
        createPages();
        // The adapter is created once, so a later onCreateView call on the same instance keeps the
        // existing adapter.
        if (pagerAdapter == null){
            pagerAdapter = new NewBrandFragmentAdapter(getChildFragmentManager(),titles,pageFragments);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    private void createPages() {

        // Maps position to page: 0 brands, 1 flagship stores, 2 categories. A title added beyond
        // index 2 would get no fragment here.
        for (int i = 0;i<titles.length;i++){
            if (i == 0){
                pageFragments.add(OperationBrandFragment.newInstance());
            }else if (i == 1){
                pageFragments.add(OperationFlagShipFragment.newInstance());
            }else if (i == 2){
                pageFragments.add(OperationClassificationFragment.newInstance());
            }
        }
    }

    public static NewBrandFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString(ARG_TYPE,type);
        NewBrandFragment fragment = new NewBrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initIndicator() {

        // The navigator is reused across calls, but it receives a new adapter each time.
        if (commonNavigator == null){
            commonNavigator = new CommonNavigator(getActivity());
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The final index is captured so a tap on this title moves the pager to the same
                // position.
                final CommonPagerTitleView view = new CommonPagerTitleView(getActivity());
                view.setContentView(R.layout.new_brand_fragment_pager_title_layout);
                final TextView titleText = (TextView) view.findViewById(R.id.tv_title);
                titleText.setText(titles[index]);
                view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Title color alone marks the tab: white when selected, grey (#999999)
                        // otherwise.
                        titleText.setTextColor(Color.parseColor("#ffffff"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#999999"));
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#000000"));
                // With a line height of 0 the indicator line has no visible thickness, so the
                // selected tab shows only through the title color.
                indicator.setLineHeight(0f);
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so page swipes update the selected title and its
        // scroll position.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.rl_back:
                // Finishes whatever activity AppManager reports as current, which is the host when
                // this fragment is on screen.
                AppManager.getInstance().currentActivity().finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity2Fragmnet.class));
                break;
        }
    }

        /**
         * The popup fills the screen below the title bar. Tapping the icon closes it, and picking
         * a row opens that brand's flagship page and then closes it.
         */
        public void showSortPopup(final List<SortModel> sortModels){

            View view = View.inflate(getActivity(),R.layout.item_all_flag_ship_dialog,null);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            ListView listView = (ListView) view.findViewById(R.id.lv_list);
            SideBar sideBar = (SideBar) view.findViewById(R.id.sb_sidrbar);

            // The adapter is built from the same sortModels list that the item click reads, so a
            // row position indexes straight into that list.
            final SortAdapter2 adapter = new SortAdapter2(getActivity(),sortModels);
            listView.setAdapter(adapter);

            // Focusable, so the popup takes touch and key input while it is shown.
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
            // A non-null background drawable is set so the PopupWindow handles outside touches and
            // the back key for dismissal on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            popupWindow.showAsDropDown(titleBar);

            // On devices with a navigation bar, the list gets a bottom margin of that bar's height
            // so its last rows are not hidden behind the bar.
            if (DimenUtils.hasNavigationBar(getActivity())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                layoutParams.bottomMargin = DimenUtils.getNavigationBarHeight(getActivity());
                listView.setLayoutParams(layoutParams);
            }

            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    //当前焦点滚动相应位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // -1 means no entry starts with the touched letter, so the list does not
                    // scroll.
                    if (position != -1){
                        listView.setSelection(position);
                    }
                }
            });

            //item点击事件
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped model's brand id is passed under the "pid" extra for
                    // FlagShipActivity to read.
                    Intent intent =new Intent(getActivity(),FlagShipActivity.class);
                    //品牌id
                    intent.putExtra("pid", sortModels.get(position).getBrand_id());
                    getActivity().startActivity(intent);
                    // Dismissed after the activity is started, so the popup is gone when the user
                    // comes back.
                    popupWindow.dismiss();
                }
            });
        }

}
