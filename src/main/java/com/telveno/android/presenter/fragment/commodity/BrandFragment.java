/*
 * Hosts a three-page ViewPager of brand screens under three text tabs and keeps the tab styling
 * and the visible page in step. Tapping a tab calls selectTab with isClick true, which restyles
 * the tabs and moves the pager. A swipe moves the pager first, and the page listener then calls
 * selectTab with isClick false, so only the styling changes. On each start the static mType string
 * is parsed to choose the tab and page, so code that sets mType before the fragment starts decides
 * which page is shown.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.operation.HomeBrandAdapter;

public class BrandFragment extends Fragment implements View.OnClickListener {
    /**
     * 品牌分类（1）
     */
    public static String mType = "1";
    /**
     * 小图标
     */
    public static ImageView sharedIcon;

    private ImageView searchIcon;
    private TextView classifyTab;
    private TextView brandTab;
    private TextView flagshipTab;
    private RelativeLayout backLayout;

    private ViewPager pager;
    private HomeBrandAdapter pagerAdapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the first inflated view keeps the pager, adapter and listeners from being built
        // again when the fragment's view is requested a second time.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.commodity_fragment_brand, null);
            pager = (ViewPager) view.findViewById(R.id.viewpager_brand);
            // The child fragment manager makes the pages nested fragments owned by this fragment
            // rather than by the activity.
            pagerAdapter = new HomeBrandAdapter(getChildFragmentManager());
            pager.setAdapter(pagerAdapter);
            searchIcon = (ImageView) view.findViewById(R.id.iv_search_brand);
            searchIcon.setOnClickListener(this);
            classifyTab = (TextView) view.findViewById(R.id.tv_classify_operation);
            brandTab = (TextView) view.findViewById(R.id.tv_brand_operation);
            flagshipTab = (TextView) view.findViewById(R.id.tv_flagship_operation);

            backLayout = (RelativeLayout) view.findViewById(R.id.rl_back);
            backLayout.setOnClickListener(this);
            classifyTab.setOnClickListener(this);
            brandTab.setOnClickListener(this);
            flagshipTab.setOnClickListener(this);

            brandTab.setEnabled(true);
            // Styles the brand tab as selected without moving the pager, matching mType's default
            // of 1 until onStart applies the stored value.
            selectTab(1, false);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Passing false matters here: with true, selectTab would call setCurrentItem
                    // again from inside the pager's own selection callback.
                    Logger.logInfo("lyy"," onPageSelected  isClick " + position + " currentItem " + pager.getCurrentItem());
                    //给标题赋值
                    selectTab(position, false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();

        //当前点击视图 0：为品类 1：为品牌 2：为旗舰店
        if (mType != null) {
            try {
                int tabPosition = Integer.parseInt(mType);//当前商品类型，对应上面
                Logger.logInfo("lyy", " onPageSelected  isClick " + tabPosition);
                // With isClick true the pager moves as well, so a stored value of 2 opens the
                // flagship page each time the fragment starts.
                selectTab(tabPosition, true);
            } catch (NumberFormatException e) {
            }
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.logDebug("cvcvcvcv", "onAttach");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Finishes the activity that AppManager reports as current, which is not
                // necessarily the one returned by getActivity().
                AppManager.getInstance().currentActivity().finish();
                break;
            case R.id.tv_classify_operation:
                selectTab(0, true);
                break;
            case R.id.tv_brand_operation:
                selectTab(1, true);
                break;
            case R.id.tv_flagship_operation:
                selectTab(2, true);
                break;
            case R.id.iv_search_brand:
                // Request code 1 tags the result coming back from the search screen.
                startActivityForResult(new Intent(getActivity(), SearchActivity2Fragmnet.class), 1);
                break;
        }
    }

    /**
     * 设置选中标题的颜色，点击时同时切换页面
     */
    private void selectTab(int position, boolean isClick) {
        Logger.logInfo("lyy","  position " + position + "  isClick  " + isClick);

        // Positions other than 0, 1 and 2 leave the styling unchanged, but they still move the
        // pager when isClick is true.
        switch (position) {
            case 0:
                classifyTab.setTextColor(getResources().getColor(R.color.white));
                classifyTab.setBackgroundResource(R.drawable.textview_border_black_background_left_corner);
                brandTab.setTextColor(getResources().getColor(R.color.black));
                brandTab.setBackgroundResource(0);
                flagshipTab.setTextColor(getResources().getColor(R.color.black));
                flagshipTab.setBackgroundResource(0);
                break;
            case 1:
                Logger.logInfo("lyy", " position  isClick " + position);
                brandTab.setTextColor(getResources().getColor(R.color.white));
                // The middle tab uses a plain black color as its background, while the outer tabs
                // use drawables with a rounded left or right corner.
                brandTab.setBackgroundResource(R.color.black);
                classifyTab.setTextColor(getResources().getColor(R.color.black));
                classifyTab.setBackgroundResource(0);
                flagshipTab.setTextColor(getResources().getColor(R.color.black));
                flagshipTab.setBackgroundResource(0);
                break;
            case 2:
                flagshipTab.setTextColor(getResources().getColor(R.color.white));
                flagshipTab.setBackgroundResource(R.drawable.textview_border_black_background_right_corner);
                brandTab.setTextColor(getResources().getColor(R.color.black));
                brandTab.setBackgroundResource(0);
                classifyTab.setTextColor(getResources().getColor(R.color.black));
                classifyTab.setBackgroundResource(0);
                break;
        }
        // 如果是点击则设置view
        if (isClick) {
            Logger.logInfo("lyy", " mViewpager.setCurrentItem(position);  isClick " + isClick  + " position " + position);
            // Example: tapping the flagship tab gives selectTab(2, true), and this call moves to
            // page 2. onPageSelected(2) then calls selectTab(2, false), which only restyles.
            pager.setCurrentItem(position);
        }
    }
}
