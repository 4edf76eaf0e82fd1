/*
 * Shows a pager of brand flagship-store pages over a blurred copy of the current page's thumbnail,
 * plus a letter-sorted store list that an icon tap hands to the parent NewBrandFragment's sort
 * popup. lazyLoad sends two independent requests: pages (task 0), fetched one page at a time
 * through nextPage, and the choose list (task 1). Each accepted page result appends to
 * flagShipPages and posts MSG_PAGES_LOADED, and selecting the last page asks for the next one. The
 * choose result posts MSG_CHOOSE_LOADED, which rebuilds and sorts sortModels. isRequestingPages
 * keeps lazyLoad from sending a second first-page request while one is outstanding.
 */
package com.telveno.android.presenter.fragment.operation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.PinyinUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customview.ViewPagerCompat;
import com.telveno.android.component.customview.ZoomOutPageTransformer;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandFlagShipChooseData;
import com.telveno.android.data.commodity.BrandFlagShipData_V2;
import com.telveno.android.hometest.SortModel;
import com.telveno.android.hometest.SortLetterUtils;
import com.telveno.android.hometest.SortModelComparator;
import com.telveno.android.model.commodity.BrandFlagshipChooseParser_V2;
import com.telveno.android.model.commodity.BrandFlagshipParser_V2;
import com.telveno.android.viewadapter.operation.OperationFlagShipFragmentViewPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qiushui.blurredview.BlurredView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperationFlagShipFragment extends Fragment implements View.OnClickListener, RequestListener {

    private static final int MSG_PAGES_LOADED = 0;
    private static final int MSG_CHOOSE_LOADED = 1;

    private ImageView iconView;
    private BlurredView blurredView;
    private ViewPagerCompat viewPager;
    private OperationFlagShipFragmentViewPagerAdapter pagerAdapter;

    /**
     * Page cursor sent with each page request. It starts at "1" and is replaced by next_page from
     * each accepted reply; once it is empty, later replies are no longer appended.
     */
    private String nextPage = "1";
    private boolean isPrepared;
    /**
     * Set only by lazyLoad and cleared by any task 0 success or error, so it guards the first load
     * but not the page requests sent from onPageSelected.
     */
    private boolean isRequestingPages;
    protected boolean isUserVisible;
    private View mView;
    /**
     * Last choose-list payload that came with an "ok" code; buildChooseModels reads it.
     */
    private BrandFlagShipChooseData chooseData;

    /**
     * Passed by reference to showSortPopup. It is empty until the choose list has loaded, so a tap
     * before then passes an empty list.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    /**
     * Shared with pagerAdapter and only ever appended to, so existing page positions stay valid
     * and notifyDataSetChanged is enough.
     */
    private List<BrandFlagShipData_V2.MbpageListBean> flagShipPages = new ArrayList<>();
    private SortModelComparator comparator = new SortModelComparator();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so the pager, blur view and their state survive
        // the view being recreated.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_flag_ship_fragment, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            // Same lazy-load gate as the other tabs. Both requests go out on a visible call while
            // no page has been added and no first-page request is still outstanding.
            if ((flagShipPages == null || flagShipPages.size() == 0) && !isRequestingPages) {
                isRequestingPages = true;
                initViews();
                initListener();
                initData();
            }
        }
    }

    private void initData() {
        // Both requests are sent back to back; nothing here waits for the first reply before
        // sending the second, and each reply has its own handler message.
        requestFlagShipPages();

        requestChooseList();
    }

    /**
     * 请求旗舰店页
     */
    private void requestFlagShipPages() {

        LoadingDialog.show();
        // Uses task id 0 with the current nextPage; the reply appends that page and advances the
        // cursor.
        RequestManager.getInstance().request(0, "post", "rpcgood/brand_store_v2", RequestParameterFactory.getInstance().withPageL(nextPage), new BrandFlagshipParser_V2(), this);
    }

    /**
     * 请求旗舰店页选择列表
     */
    private void requestChooseList() {
        LoadingDialog.show();
        RequestManager.getInstance().request(1, "post", "rpcgood/brand_store_fletter", RequestParameterFactory.getInstance().signedCommonParams(), new BrandFlagshipChooseParser_V2(), this);
    }

    private void initListener() {
        iconView.setOnClickListener(this);
    }

    private void initViews() {
        iconView = (ImageView) mView.findViewById(R.id.iv_icon);
        blurredView = (BlurredView) mView.findViewById(R.id.iv_image);
        viewPager = (ViewPagerCompat) mView.findViewById(R.id.vp_pager);

        blurredView.setBlurredLevel(100);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The image is loaded in the background and applied if this page is still current.
                final int selected = position;
                // selected is captured so the callback can check that the page is still current.
                // Without the check, a slow load for an earlier page could overwrite the blur for
                // a later one.
                ImageLoader.getInstance().loadImage(flagShipPages.get(position).getPage_thumb(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (viewPager.getCurrentItem() == selected) {
                            blurredView.setBlurredImg(loadedImage);
                        }
                    }
                });

                // Reaching the last loaded page requests the next one, for example position 9 when
                // 10 pages are loaded. This path does not set isRequestingPages.
                if (position == flagShipPages.size() - 1) {
                    requestFlagShipPages();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static OperationFlagShipFragment newInstance() {
        Bundle args = new Bundle();
        OperationFlagShipFragment fragment = new OperationFlagShipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestStart(int taskId) {

    }

    @Override
    public void onRequestSuccess(int taskId, int resultId, Result<?> result) {
        LoadingDialog.hide();
        switch (taskId) {
            case 0: {
                // Cleared before the code check, so a non-ok reply also lets lazyLoad retry while
                // flagShipPages is empty.
                isRequestingPages = false;
                if ("ok".equals(result.getResult_code())) {

                    BrandFlagShipData_V2 data = (BrandFlagShipData_V2) result.getData();

                    // When nextPage is already empty the reply is dropped, which ends paging.
                    if (data != null && !TextUtils.isEmpty(nextPage)) {
                        // 逐页添加显示数据
                        flagShipPages.addAll(data.getFlagship_list());
                        nextPage = data.getNext_page();

                        Message msg = new Message();
                        msg.what = MSG_PAGES_LOADED;
                        handler.sendMessage(msg);
                    }
                }
                break;
            }
            case 1: {
                if ("ok".equals(result.getResult_code())) {
                    // chooseData is replaced only on an ok code; a non-ok reply posts nothing and
                    // keeps the previous store list.
                    chooseData = (BrandFlagShipChooseData) result.getData();

                    Message msg = new Message();
                    msg.what = MSG_CHOOSE_LOADED;
                    handler.sendMessage(msg);
                }
                break;
            }
        }
    }

    @Override
    public void onRequestError(int taskId, Throwable error) {
        LoadingDialog.hide();
        // A failed choose request (task 1) changes nothing, leaving sortModels empty if it never
        // loaded.
        if (taskId == 0) {
            isRequestingPages = false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                submitSelection();
                break;
        }
    }

    private void submitSelection() {
        ((NewBrandFragment) getParentFragment()).showSortPopup(sortModels);
    }


    /**
     * Uses the Looper of the thread that constructs the fragment, so pager updates and list
     * building run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAGES_LOADED:
                    if (pagerAdapter == null) {
                        pagerAdapter = new OperationFlagShipFragmentViewPagerAdapter(getActivity(), flagShipPages);
                        viewPager.setAdapter(pagerAdapter);
                        // The first page's thumbnail is fetched with loadImageSync, which blocks
                        // this thread until it returns. get(0) requires the first accepted reply
                        // to contain at least one page.
                        blurredView.setBlurredImg(ImageLoader.getInstance().loadImageSync(flagShipPages.get(0).getPage_thumb()));
                    } else {
                        // Later pages were appended to the list the adapter already holds, so a
                        // change notification is enough.
                        pagerAdapter.notifyDataSetChanged();
                    }
                    break;

                case MSG_CHOOSE_LOADED:
                    buildChooseModels();
                    break;
            }

        }
    };

    /**
     * 构建弹窗品牌列表
     */
    private void buildChooseModels() {

        // Rebuilt from scratch each time, so repeated choose replies don't pile up entries.
        if (sortModels != null) {
            sortModels.clear();
        }

        if (chooseData != null && chooseData.getMbpage_list() != null && chooseData.getMbpage_list().size() > 0) {
            for (int i = 0; i < chooseData.getMbpage_list().size(); i++) {
                BrandFlagShipChooseData.MbpageListBean brandList = chooseData.getMbpage_list().get(i);

                // Every child of every group becomes one entry. pid supplies the brand id, title
                // supplies the name, and the page logo is copied onto the model.
                for (int j = 0; j < brandList.getChild().size(); j++) {
                    BrandFlagShipChooseData.MbpageListBean.ChildBean child = brandList.getChild().get(j);
                    String name = child.getTitle();
                    String brandId = child.getPid();
                    SortModel sortModel = new SortModel(name, brandId, PinyinUtils.toPinyin(name));
                    // 汉字转换成拼音
                    String pinyin = PinyinUtils.toPinyin(name);
                    String sortString = SortLetterUtils.getSortLetter(pinyin);
                    sortModel.setPage_logo(child.getPage_logo());
                    sortModel.setBrand_id(brandId);
                    sortModel.setBrand_name(name);
                    sortModel.sortLetters = sortString;
                    sortModel.sortToken = SortLetterUtils.getSortToken(PinyinUtils.toPinyin(name));
                    sortModels.add(sortModel);
                }
            }
        }

        // Sorted in place with SortModelComparator, so the list passed to showSortPopup is already
        // in letter order.
        Collections.sort(sortModels, comparator);
    }
}
