/*
 * Shows a paged cover-flow carousel of flagship stores and a brand picker whose list scrolls in
 * step with a strip of first letters. The layout is inflated once per instance and data is loaded
 * once. A network check swaps between the content and a no-connection layout. Then request 0
 * fetches flagship page 1 and request 1 fetches the brand list, and both answers reach
 * onRequestSuccess on this fragment. Pages build up in flagshipItems, and selecting the last
 * carousel item asks for nextPage, with pendingPage allowing one page request at a time. Tapping
 * the retry text runs the same load again.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.Logger;
import com.telveno.android.component.HorizontalListView;
import com.telveno.android.component.blurimagview.BlurImageView;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandFlagShipChooseData;
import com.telveno.android.data.commodity.BrandFlagShipData_V2;
import com.telveno.android.model.commodity.BrandFlagshipChooseParser_V2;
import com.telveno.android.model.commodity.BrandFlagshipParser_V2;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.viewadapter.commodity.LetterAdapter;
import com.telveno.android.viewadapter.commodity.BrandFlagshipCoverFlowAdapter;
import com.telveno.android.viewadapter.commodity.FlagShipChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类-精选旗舰店运营页面
 */
public class FlagshipOperationFragment extends Fragment implements View.OnClickListener,RequestListener {

    /**
     * Holds the first letter of each brand, built in the same order as mbpage_list so that index i
     * of both refers to the same brand; the letter strip and the brand list rely on this to share
     * positions.
     */
    private ArrayList<String> firstLetters;

    /**
     * Kept across onCreateView calls, so the layout and its listeners are set up only once per
     * fragment instance.
     */
    private View view;
    private LinearLayout chooseBrandLayout;
    private ImageView chooseBrandIcon;
    /**
     * Mirrors whether the brand panel is visible, and is recomputed from the panel itself after
     * every toggle.
     */
    private boolean isShow = false;
    private RelativeLayout operationLayout;
    /**
     * Holds only the items of the most recently received page; the full carousel contents are in
     * flagshipItems.
     */
    private List<BrandFlagShipData_V2.MbpageListBean> flagship_list;
    private FancyCoverFlow coverFlow;
    /**
     * Page value from the last flagship response, passed as-is to the next page request.
     */
    private String nextPage;
    private BlurImageView blurImage;
    private PopupWindow choosePopup;

    private List<BrandFlagShipData_V2.MbpageListBean> flagshipItems = new ArrayList<>();

    /**
     * Index in flagshipItems where the most recently added page begins.
     */
    private int pageStartIndex = 0;

    /**
     * Page number of the flagship request in flight, or null when none is pending.
     */
    private String pendingPage;

    private RelativeLayout noConnectionLayout;
    private TextView connectionText;
    private LinearLayout flagshipShowLayout;
    private ListView chooseFlagshipList;
    private HorizontalListView letterList;
    private TextView brandText;

    private List<BrandFlagShipChooseData.MbpageListBean> mbpage_list;
    /**
     * Guards initData so the first load runs once per instance, even when the view is created
     * again.
     */
    private boolean dataLoaded =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A later call returns the cached view, so the carousel and lists keep their state instead
        // of being rebuilt.
        if (view == null){
            view = View.inflate(getActivity(), R.layout.commodity_fragment_operation_flagship, null);
            initChooseViews(view);
            initNoConnectionViews();
        }
        return view;
    }

    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) view.findViewById(R.id.layout_no_connection);
        connectionText = (TextView) view.findViewById(R.id.tv_connection);
        connectionText.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again for the same instance when its view is recreated, and
        // the flag stops a second automatic load; retry goes through onClick instead.
        if (!dataLoaded) {
            initData();
            dataLoaded =true;
        }
    }

    private void initData() {

        // Both requests start only when a network is available; otherwise updateNetworkState has
        // already switched to the no-connection layout.
        if (updateNetworkState()) {
            requestFlagships("1");
            requestBrandLetters();
        }
    }

    /**
     * Checks the network and also sets visibility: with no network it hides the brand bar and
     * carousel and shows the no-connection layout, and the reverse otherwise. It needs the views
     * bound in onCreateView. Each request method calls it again, so every request re-checks just
     * before it is sent.
     */
    private boolean updateNetworkState() {
        boolean networkAvailable = true;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            networkAvailable = false;
            chooseBrandLayout.setVisibility(View.GONE);
            operationLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            networkAvailable = true;
            chooseBrandLayout.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
        }
        return networkAvailable;
    }

    /**
     * 获取选中品牌的首字母
     * */
    private void requestBrandLetters() {

        if (updateNetworkState()) {
            // request id 1: brand letter list
            RequestManager.getInstance().request(1,"get","rpcgood/brand_store_fletter", RequestParameterFactory.getInstance().signedCommonParams(), new BrandFlagshipChooseParser_V2(), this);
        }
    }

    private void requestFlagships(String pageNumber) {

        if (updateNetworkState()) {
            // request id 0: flagship store page
            pendingPage = pageNumber;
            // pendingPage is set first so that onRequestSuccess can tell page 1 from later pages
            // and the carousel listener can skip requests while this one is pending.
            RequestManager.getInstance().request(0,"get","rpcgood/brand_store_v2", RequestParameterFactory.getInstance().withPageG(pageNumber), new BrandFlagshipParser_V2(), this);
        }

    }

    private void initChooseViews(View view) {

        chooseBrandLayout = (LinearLayout) view.findViewById(R.id.ll_choose_brand_operation);
        flagshipShowLayout = (LinearLayout) view.findViewById(R.id.ll_choose_flagship_show);
        chooseBrandIcon = (ImageView) view.findViewById(R.id.iv_choose_brand_operation);
        operationLayout = (RelativeLayout) view.findViewById(R.id.rl_operation_flagship);
        chooseFlagshipList = (ListView) view.findViewById(R.id.lv_choose_flagship);
        letterList = (HorizontalListView) view.findViewById(R.id.horizon_lv_choose_flagship_letter);

        chooseBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The panel opens only when the last flagship page had items, using flagship_list
                // from request 0. If that page came back empty, a tap leaves the panel hidden, the
                // icon unchanged and isShow false.
                if (!isShow) {
                    if (flagship_list != null &&flagship_list.size()>0) {
                        chooseBrandIcon.setBackgroundResource(R.mipmap.show_icon);
                        flagshipShowLayout.setVisibility(View.VISIBLE);
                    }

                }else {
                    flagshipShowLayout.setVisibility(View.GONE);
                    chooseBrandIcon.setBackgroundResource(R.mipmap.hide_icon);
                }
                isShow = flagshipShowLayout.getVisibility() == View.VISIBLE;
            }
        });
        initCoverFlow(view);
    }

    private void initCoverFlow(View view) {
        coverFlow = (FancyCoverFlow) view.findViewById(R.id.fcf_operation_flagship);

        // Items other than the selected one keep full opacity but are drawn at 70% scale, and a
        // maximum rotation of zero keeps them flat.
        coverFlow.setUnselectedAlpha(1.0f);
        coverFlow.setUnselectedSaturation(0.0f);
        coverFlow.setUnselectedScale(0.7f);
        coverFlow.setSpacing((int) getResources().getDimension(R.dimen.size10));
        coverFlow.setMaxRotation(0);
        coverFlow.setScaleDownGravity(0.5f);
        coverFlow.setActionDistance(Integer.MAX_VALUE);
    }

    /**
     * 加载商品列表和侧边栏
     * */
    private void setupChooseLists() {
        // Both adapters wrap the current firstLetters and mbpage_list, so this must run after
        // request 1 has filled them; each call sets new adapters.
        LetterAdapter letterAdapter = new LetterAdapter(getActivity(), firstLetters);
        letterList.setAdapter(letterAdapter);

        FlagShipChooseAdapter chooseAdapter = new FlagShipChooseAdapter(getActivity(), mbpage_list);
        chooseFlagshipList.setAdapter(chooseAdapter);

        letterList.setSelection(0);

        chooseFlagshipList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // firstVisibleItem is a position in the brand list, used directly as a letter
                // position because the two lists are parallel.
                letterList.setSelection(firstVisibleItem);

                // highlight the letter of the first visible item
                for (int i = 0; i < firstLetters.size(); i++) {

                    // getChildAt returns only laid-out children, so positions without one come
                    // back null and are skipped. Every letter equal to the first visible brand's
                    // letter turns white: with letters [A, A, B] and first visible item 1, both A
                    // rows turn white and B gets textview_nine.
                    TextView tv = (TextView) letterList.getChildAt(i);
                    if (tv != null) {
                        if (tv.getText()!= null && tv.getText().equals(firstLetters.get(firstVisibleItem))) {
                            tv.setTextColor(getResources().getColor(R.color.white));
                        }else {
                            tv.setTextColor(getResources().getColor(R.color.textview_nine));
                        }
                    }
                }
            }
        });

        letterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because the lists are parallel, a letter position can be used directly as the
                // brand-list position.
                chooseFlagshipList.setSelection(position);
            }
        });
    }

    private View showChoosePopup() {
        View view = View.inflate(getActivity(), R.layout.popwindow_commodity_fragment_brand_flagship_choose, null);
        // Reassigns the list fields to the popup's views, so setupChooseLists and any later brand
        // response bind to the popup rather than the fragment layout.
        chooseFlagshipList = (ListView) view.findViewById(R.id.lv_choose_flagship);
        letterList = (HorizontalListView) view.findViewById(R.id.horizon_lv_choose_flagship_letter);
        setupChooseLists();

        choosePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input while it is shown.
        choosePopup.setFocusable(true);

        Drawable transparentBg = new BitmapDrawable(null, "");
        choosePopup.setBackgroundDrawable(transparentBg);
        // 设置好参数之后再show
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int xOff = screenWidth/2-choosePopup.getWidth()/2;
        choosePopup.showAsDropDown(chooseBrandLayout, xOff, 0);// 显示popup
        return view;
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int type, Result<?> result) {

        switch (requestId) {
            case 0:
                // Read and cleared before the result is checked, so even a null result lets the
                // next page request go out.
                boolean firstPage = "1".equals(pendingPage);
                pendingPage = null;
                if (result != null) {
                    BrandFlagShipData_V2 data = (BrandFlagShipData_V2) result.getData();
                    if (data != null) {
                        // nextPage is updated even when the page has no items. An empty page
                        // leaves flagshipItems and the carousel as they were, on page 1 too.
                        nextPage = data.getNext_page();

                        flagship_list = data.getFlagship_list();
                        if (flagship_list != null && flagship_list.size() > 0) {
                            // Page 1 replaces the list, each later page is appended, and the
                            // adapter is rebuilt over the full list.
                            if (firstPage) {
                                flagshipItems.clear();
                            }
                            flagshipItems.addAll(flagship_list);
                            // Setting a new adapter resets the carousel's position, so the
                            // selection is restored below.
                            final BrandFlagshipCoverFlowAdapter coverAdapter = new BrandFlagshipCoverFlowAdapter(getActivity(), flagshipItems);
                            coverFlow.setAdapter(coverAdapter);
                            // Example: with 10 items held and 10 new ones arriving, size is 20 and
                            // pageStartIndex is 10, so the carousel moves to the first item of the
                            // new page; on page 1 the index is 0.
                            pageStartIndex = flagshipItems.size()-flagship_list.size();
                            Logger.logError("selectItem", "------------------"+pageStartIndex);
                            coverFlow.setSelection(pageStartIndex);

                            // Set again for every page, and reads the latest flagshipItems size
                            // and nextPage. Selecting the last index while no request is pending
                            // loads the next page, unless nextPage is null, empty or "0".
                            coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // load the next page when the last item is selected
                                    if (flagshipItems.size()-1 == position && pendingPage == null &&
                                            (!"0".equals(nextPage)) &&
                                            nextPage !=null && !"".equals(nextPage)) {
                                        requestFlagships(nextPage);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position indexes flagshipItems, the list the adapter shows,
                                    // and the store's pid goes to FlagShipActivity as the "pid"
                                    // extra.
                                    String pid = flagshipItems.get(position).getPid();
                                    Intent flagShipIntent = new Intent(getActivity(), FlagShipActivity.class);
                                    flagShipIntent.putExtra("pid", pid);
                                    getActivity().startActivity(flagShipIntent);
                                }
                            });
                            coverAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            case 1:
                if (result !=null) {
                    BrandFlagShipChooseData data = (BrandFlagShipChooseData) result.getData();
                    if (data != null) {
                        mbpage_list = data.getMbpage_list();
                        // Rebuilt from scratch on each response, with one entry per brand in list
                        // order.
                        firstLetters = new ArrayList<>();

                        if (mbpage_list != null && mbpage_list.size()>0) {
                            for (int i =0;i<mbpage_list.size();i++) {
                                String first_name = mbpage_list.get(i).getFirst_name();
                                firstLetters.add(first_name);
                            }
                        }
                        // Binds the new letters and brands to whichever list views the fields
                        // point to at that moment.
                        setupChooseLists();
                    }else {
                        // Without brand data the bar stops taking taps, so the panel cannot be
                        // opened.
                        chooseBrandLayout.setClickable(false);
                    }
                }else {
                    Logger.logError("FlagShipOperationFragment", "result is null");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // Only the flagship request tracks a pending page. Clearing it lets a later selection of
        // the last carousel item request the page again, while errors for request 1 change
        // nothing.
        if (requestId == 0) {
            pendingPage = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_connection:
                // Retry runs the whole load again: the network check, flagship page 1 and the
                // brand list.
                initData();
                break;
            default:
                break;
        }
    }


}
