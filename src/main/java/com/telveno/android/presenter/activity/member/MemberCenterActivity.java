/*
 * Builds a member home screen from three network requests whose results all return to this
 * activity as their RequestListener, told apart by request id: 0 for home data (banner slides,
 * five ad slots and two report cards), 1 for one page of member events and 2 for the privilege
 * list. onCreate runs initUI, which binds views, wires pull-to-refresh and asks for the first
 * event page, and then initData asks for home data and privileges. Pulling down re-requests only
 * home data, and pulling up asks for the next event page using the nextPage token kept from the
 * last id-1 response. Every success case and the error callback hide the loading dialog and end
 * the refresh gesture. Tapping a report's like count first checks login, then either posts the
 * like and raises the shown count or opens a login screen.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberEventData;
import com.telveno.android.data.member.MemberHomeAllData;
import com.telveno.android.data.member.MemberHomeAllRightsData;
import com.telveno.android.model.member.MemberEventAllParser;
import com.telveno.android.model.member.MemberHomeAllParser;
import com.telveno.android.model.member.MemberHomeAllRightsParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.viewadapter.member.MemberEventAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The ids 0, 1 and 2 passed to RequestManager.request by loadHomeAll, loadEvents and
 * loadHomeRights match the cases of the switch in onRequestSuccess.
 */
public class MemberCenterActivity extends BaseActivity implements RequestListener {

    /**
     * Row container for privileges; initPrivilegeViews looks it up again and empties it before
     * each rebuild.
     */
    private LinearLayout privilegeContainer;

    private Dialog privilegeDialog;
    private View privilegeDescView;
    /**
     * Stays null until a home-data response brings at least one slide, which is why onStop and
     * onRestart check it before touching the rotation.
     */
    private RoundViewPager bannerPager;
    private PullToRefreshScrollView refreshScrollView;

    /**
     * Stays null until case 0 receives a non-empty slide list; BannerAdapter reads it directly,
     * and the adapter is only created after the list is set.
     */
    private ArrayList<MemberHomeAllData.SlideBean> slideBeans;

    // 会员特权
    private ArrayList<MemberHomeAllRightsData> privilegeRights = new ArrayList<>();

    /**
     * Index in allEventList of the first item of the newest page, used to scroll the grid to that
     * page.
     */
    private int selectionPosition = 0;
    /**
     * Holds only the page from the latest event response and is replaced on each one.
     */
    private ArrayList<MemberEventData.EventBean> eventList = new ArrayList<>();
    /**
     * Every non-empty event page is appended here and the grid adapter is built over this whole
     * list; nothing in this class clears it.
     */
    private ArrayList<MemberEventData.EventBean> allEventList = new ArrayList<>();
    /**
     * Page token from the last event response; null before any response, and "0" or "" means there
     * are no more pages.
     */
    private String nextPage;
    /**
     * Label of the ad with sort_order "1"; team2Label and team3Label take the names of orders "2"
     * and "3".
     */
    private TextView team1Label;
    private TextView team2Label;
    private TextView team3Label;
    /**
     * Shows the name of the ad with sort_order "4", the report-list entry.
     */
    private TextView experienceReportLabel;
    /**
     * Image slot for sort_order "5", the only ad slot with no label.
     */
    private UrlImageView ad5Image;
    private UrlImageView ad1Image;
    private UrlImageView ad3Image;
    private RoundImageView reportImage;
    /**
     * Image slot for sort_order "2", paired with team2Label.
     */
    private UrlImageView newsImage;
    private String newsUrl = "http://m.store.example/news";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run before initData, because the callbacks write to fields such as
        // refreshScrollView and the ad images that initUI assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_activity_member_center);
        initUI();

        initData();
    }

    /**
     * Each response is handled by its own case and touches its own views, so these two calls don't
     * depend on each other's results.
     */
    private void initData() {
        loadHomeAll();

        // 会员特权
        loadHomeRights();

    }

    /**
     * 网络请求会员主页全部接口
     */
    private void loadHomeAll() {
        // Request id 0, also sent on every pull-down; MemberHomeAllParser yields the
        // MemberHomeAllData that case 0 casts to.
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams commonOnlyH = RequestParameterFactory.getInstance().commonOnlyH();
        requestManager.request(0, "post", ApiEndpoints.MemberAll, commonOnlyH, new MemberHomeAllParser(), this);
    }

    /**
     * 网络请求会员特权接口
     */
    private void loadHomeRights() {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams commonOnlyH = RequestParameterFactory.getInstance().commonOnlyH();
        // Request id 2; case 2 casts the parsed data straight to a list of
        // MemberHomeAllRightsData.
        requestManager.request(2, "post", ApiEndpoints.MemberRightsNew, commonOnlyH, new MemberHomeAllRightsParser(), this);
    }

    private void initUI() {
        //返回
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        //搜索
        ImageView iv_search_menber_center = (ImageView) findViewById(R.id.iv_search_menber_center);
        //上下拉刷新控件
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_scroll_member_center);
        team1Label = (TextView) findViewById(R.id.tv_team1);
        team2Label = (TextView) findViewById(R.id.tv_team2);
        team3Label = (TextView) findViewById(R.id.tv_team3);
        experienceReportLabel = (TextView) findViewById(R.id.tv_expererce_report);
        //内部scrollview
        refreshScrollView.scrollTo(0, 0);
        refreshScrollView.requestChildFocus(
                refreshScrollView.getChildAt(0),
                refreshScrollView.getChildAt(0));
        // BOTH enables pull-down and pull-up, which go to onPullDownToRefresh and
        // onPullUpToRefresh below.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only home data is reloaded; the event grid and privileges keep what they show.
                loadHomeAll();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // For example, a last response with next_page "3" makes this request page "3",
                // while "0" or "" shows the no-more-data notice instead.
                if (nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage)) {
                    loadEvents(nextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(refreshScrollView);
                    // No request is sent on this path, so no callback would end the refresh; it
                    // has to be ended here.
                    refreshScrollView.onRefreshComplete();
                }
            }
        });

        //五张图片
        ad5Image = (UrlImageView) findViewById(R.id.url_iv_ad5);
        ad1Image = (UrlImageView) findViewById(R.id.url_iv_ad1);
        ad3Image = (UrlImageView) findViewById(R.id.url_iv_ad3);
        reportImage = (RoundImageView) findViewById(R.id.riv_report_list);
        newsImage = (UrlImageView) findViewById(R.id.riv_news_list);

        //返回键
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        iv_search_menber_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberCenterActivity.this, SearchActivity2Fragmnet.class);
                startActivity(intent);
            }
        });
        // nextPage is still null here, so this asks for the first event page, and its response
        // sets nextPage for later pull-ups.
        loadEvents(nextPage);
    }

    /**
     * 联网请求会员活动
     */
    private void loadEvents(String nextPage) {
        RequestManager requestManager = RequestManager.getInstance();
        // Unlike the other two requests, the params come from withPageOnly with the page token
        // rather than from commonOnlyH; request id is 1.
        RequestParams commonOnlyH = RequestParameterFactory.getInstance().withPageOnly(nextPage);
        requestManager.request(1, "post", ApiEndpoints.MemberActivityList, commonOnlyH, new MemberEventAllParser(), this);
    }

    /**
     * 初始化顶部banner
     */
    private void initBanner() {
        // Runs on every home-data response that has slides, including pull-down reloads, and each
        // run sets a fresh adapter over the current slideBeans.
        bannerPager = (RoundViewPager) findViewById(R.id.vp_banner_member_center);
        bannerPager.setFocusable(true);
        bannerPager.setFocusableInTouchMode(true);
        bannerPager.requestFocus();

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_member_center);
        BannerAdapter bannerAdapter = new BannerAdapter();

        bannerPager.setRoundPageAdapter(bannerAdapter);
        indicator.setViewPager(bannerPager);
        bannerPager.setFocusable(true);
        bannerPager.setFocusableInTouchMode(true);
        bannerPager.requestFocus();
        // Starts automatic paging, which onStop halts and onRestart resumes.
        bannerPager.startRound();
    }

    // 顶部轮播图适配器
    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Safe from null only because this adapter is created after slideBeans holds a
            // non-empty list.
            return slideBeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by their own views, the object instantiateItem returns.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is inflated on each call; views are not reused, and destroyItem only
            // detaches them.
            View item_view = View.inflate(MemberCenterActivity.this, R.layout.operation_oversea_banner_item, null);
            UrlImageView bannner_img = (UrlImageView) item_view.findViewById(R.id.iv_oversea_item);
            MemberHomeAllData.SlideBean item = slideBeans.get(position);

            // ad_code is used as the image address, and the title and link are stored on the image
            // view itself.
            ImageLoader.getInstance().displayImage(item.getAd_code(), bannner_img, DisplayOptions.displayOptionsExif);
            bannner_img.setData(StringUtil.safeString(item.getAd_title()));
            bannner_img.setUrl(StringUtil.safeString(item.getAd_link()));
            bannner_img.setScaleType(ImageView.ScaleType.FIT_XY);

            TextView tv_title1 = (TextView) item_view.findViewById(R.id.tv_title1);
            TextView tv_title2 = (TextView) item_view.findViewById(R.id.tv_title2);
            TextView tv_title3 = (TextView) item_view.findViewById(R.id.tv_title3);
            // Only two text lines are used: the slide's name and its title.
            tv_title3.setVisibility(View.GONE);

            tv_title1.setText(StringUtil.safeString(item.getAd_name()));
            tv_title2.setText(StringUtil.safeString(item.getAd_title()));
            ((ViewPager) container).addView(item_view);

            // Returning the view makes it the key that isViewFromObject matches and destroyItem
            // removes.
            return item_view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the same view that instantiateItem added to the pager.
            container.removeView((View) object);
        }
    }


    /**
     * 初始化会员特权
     */
    private void initPrivilegeViews() {
        privilegeContainer = (LinearLayout) findViewById(R.id.ll_content_home_privilege);
        // Clearing first keeps rows from piling up if the list is rendered again.
        privilegeContainer.removeAllViews();
        for (int i = 0; i < privilegeRights.size(); i++) {
            //item
            View image_text_item_view = View.inflate(MemberCenterActivity.this, R.layout.activity_member_center_home_privilege_view, null);
            //组件
            ImageView image_privilege_view = (ImageView) image_text_item_view.findViewById(R.id.iv_home_privilege_icon);
            TextView text_privilege_view = (TextView) image_text_item_view.findViewById(R.id.tv_home_privilege_title);
            //赋值
            final String title = privilegeRights.get(i).getRights_title();
            final String url = privilegeRights.get(i).getUrl();
            text_privilege_view.setText(title);
            //加载图片
            ImageLoader.getInstance().displayImage(privilegeRights.get(i).getRights_logo(), image_privilege_view);

            //添加点击事件
            image_privilege_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("MemberCenterActivity", url);
                    // Passes the tapped row's url and title to UrlManager.
                    UrlManager.getInstance().handlerUrlDataWebView(url, title);
                }
            });
            // Rows are added in list order, one per privilege entry.
            privilegeContainer.addView(image_text_item_view);
        }
    }

    @Override
    public void onRequestStart(int requestId) {

        // Called for the activity's own three requests; likeReport uses its own listener with an
        // empty onRequestStart, so likes show no dialog.
        LoadingDialog.show();
    }

    /**
     * 接口回调--请求成功
     *
     * @param requestId    请求ID
     * @param responseCode 返回码
     * @param result       返回的数据模型
     */
    @Override
    public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
        // Each case hides the dialog and ends the refresh even when result or its data is null.
        switch (requestId) {
            case 0:
                if (result != null) {
                    // The cast relies on id 0 always being sent with MemberHomeAllParser.
                    MemberHomeAllData data = (MemberHomeAllData) result.getData();
                    if (data != null) {
                        // Replaces the list that the banner adapter reads when new slides arrive.
                        ArrayList<MemberHomeAllData.SlideBean> slides = (ArrayList<MemberHomeAllData.SlideBean>) data.getSlide();

                        // 顶部轮播图 slide
                        if (slides != null && slides.size() > 0) {
                            // A null or empty slide list leaves the old slides and banner in
                            // place; only non-empty lists replace them.
                            slideBeans = slides;
                            Logger.e("MemberCenterActivity", "slideBeans-size" + slideBeans.size());
                            initBanner();
                        } else {
                            Logger.e("MemberCenterActivity", "slideBeans---------轮播数据为空");
                        }
                        // 广告图
                        ArrayList<MemberHomeAllData.AdsBean> adsBeans = (ArrayList<MemberHomeAllData.AdsBean>) data.getAds();
                        // Any non-empty ad list shows all five slots; a slot whose sort_order is
                        // missing from the list stays visible with whatever it showed before.
                        if (adsBeans != null && adsBeans.size() > 0) {
                            ad1Image.setVisibility(View.VISIBLE);
                            ad3Image.setVisibility(View.VISIBLE);
                            ad5Image.setVisibility(View.VISIBLE);
                            newsImage.setVisibility(View.VISIBLE);
                            reportImage.setVisibility(View.VISIBLE);
                            for (MemberHomeAllData.AdsBean bean : adsBeans) {
                                // sort_order picks the slot: "1" gives ad1Image and team1Label,
                                // "2" newsImage and team2Label, "3" ad3Image and team3Label, "4"
                                // reportImage and experienceReportLabel, "5" ad5Image alone; other
                                // values are ignored, and a repeated order overwrites the earlier
                                // one.
                                String sort_order = StringUtil.safeString(bean.getSort_order());
                                if ("1".equals(sort_order)) {
                                    // Slots 1, 3 and 5 use the rounded display options; slots 2
                                    // and 4 load with the loader's defaults.
                                    ImageLoader.getInstance().displayImage(bean.getAd_code(), ad1Image, DisplayOptions.displayOptionsRoundedTwentyAlt);
                                    team1Label.setText(bean.getAd_name());
                                    ad1Image.setUrl(bean.getAd_link());
                                    ad1Image.setData(bean.getAd_title());
                                } else if ("2".equals(sort_order)) {
                                    ImageLoader.getInstance().displayImage(bean.getAd_code(), newsImage);
                                    team2Label.setText(bean.getAd_name());
                                    newsImage.setUrl(bean.getAd_link());
                                    newsImage.setData(bean.getAd_title());
                                } else if ("3".equals(sort_order)) {
                                    ImageLoader.getInstance().displayImage(bean.getAd_code(), ad3Image, DisplayOptions.displayOptionsRoundedTwentyAlt);
                                    team3Label.setText(bean.getAd_name());
                                    ad3Image.setUrl(bean.getAd_link());
                                    ad3Image.setData(bean.getAd_title());
                                } else if ("4".equals(sort_order)) {
                                    ImageLoader.getInstance().displayImage(bean.getAd_code(), reportImage);
                                    experienceReportLabel.setText(bean.getAd_name());
                                    //跳转至体验报告列表
                                    reportImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(MemberCenterActivity.this, MemberExperienceReportActivity.class));
                                        }
                                    });
                                } else if ("5".equals(sort_order)) {
                                    ImageLoader.getInstance().displayImage(bean.getAd_code(), ad5Image, DisplayOptions.displayOptionsRoundedTwentyAlt);
                                    ad5Image.setUrl(bean.getAd_link());
                                    ad5Image.setData(bean.getAd_title());
                                }
                            }
                        } else {
                            // A null or empty ad list hides all five slots.
                            ad1Image.setVisibility(View.GONE);
                            ad3Image.setVisibility(View.GONE);
                            ad5Image.setVisibility(View.GONE);
                            newsImage.setVisibility(View.GONE);
                            reportImage.setVisibility(View.GONE);
                        }
                        // Report
                        ArrayList<MemberHomeAllData.ReportBean> reportBeans = (ArrayList<MemberHomeAllData.ReportBean>) data.getReport();
                        if (reportBeans != null && reportBeans.size() > 0) {
                            // The first report fills the left card and the second the right card;
                            // a card with no entry keeps what it showed before.
                            MemberHomeAllData.ReportBean reportBean_one = reportBeans.get(0);
                            if (reportBean_one != null) {
                                LinearLayout ll_report_left = (LinearLayout) findViewById(R.id.ll_report_left);
                                RoundImageView riv_report_left = (RoundImageView) findViewById(R.id.riv_report_left);
                                RoundImageView report_head_left = (RoundImageView) findViewById(R.id.report_head_left);
                                TextView tv_report_title_left = (TextView) findViewById(R.id.tv_report_title_left);
                                TextView tv_neck_left = (TextView) findViewById(R.id.tv_neck_left);
                                final TextView tv_zan_num_left = (TextView) findViewById(R.id.tv_zan_num_left);

                                ImageLoader.getInstance().displayImage(reportBean_one.getThumb(), riv_report_left);
                                ImageLoader.getInstance().displayImage(reportBean_one.getAvatar(), report_head_left);
                                tv_report_title_left.setText(reportBean_one.getReport_detail());
                                //名字只显示6位
                                String name = reportBean_one.getUsername();
                                // Names longer than six characters are cut, so "abcdefgh" shows as
                                // "abcdef..."; six or fewer show unchanged.
                                if (name.length() > 6) {
                                    name = name.substring(0, 6) + "...";
                                }
                                tv_neck_left.setText(name);
                                // The count lives only as this text; likeReport later parses it
                                // back to an integer to raise it.
                                tv_zan_num_left.setText(reportBean_one.getLike_number());
                                // Selected state marks a report the user has already liked ("1").
                                if ("1".equals(reportBean_one.getIs_like())) {
                                    tv_zan_num_left.setSelected(true);
                                } else {
                                    tv_zan_num_left.setSelected(false);
                                }
                                // Captured by both listeners below, so the detail screen and the
                                // like request use this card's report id.
                                final String reportIdLeft = reportBean_one.getReport_id();
                                //跳转
                                ll_report_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent_report = new Intent(MemberCenterActivity.this, MemberExperienceReportDetailActivity.class);
                                        intent_report.putExtra("id", reportIdLeft);
                                        startActivity(intent_report);
                                    }
                                });
                                //点赞
                                tv_zan_num_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passing this card's own TextView makes a successful like
                                        // update only this card's count.
                                        likeReport(reportIdLeft, tv_zan_num_left);
                                    }
                                });
                            }

                            // The size check keeps a one-report response from reading past the end
                            // of the list.
                            MemberHomeAllData.ReportBean reportBean_two = reportBeans.size() > 1 ? reportBeans.get(1) : null;
                            if (reportBean_two != null) {
                                LinearLayout ll_report_right = (LinearLayout) findViewById(R.id.ll_report_right);
                                RoundImageView riv_report_right = (RoundImageView) findViewById(R.id.riv_report_right);
                                RoundImageView report_head_right = (RoundImageView) findViewById(R.id.report_head_right);
                                TextView tv_report_title_right = (TextView) findViewById(R.id.tv_report_title_right);
                                TextView tv_neck_right = (TextView) findViewById(R.id.tv_neck_right);
                                final TextView tv_zan_num_right = (TextView) findViewById(R.id.tv_zan_num_right);

                                ImageLoader.getInstance().displayImage(reportBean_two.getThumb(), riv_report_right);
                                ImageLoader.getInstance().displayImage(reportBean_two.getAvatar(), report_head_right);
                                tv_report_title_right.setText(reportBean_two.getReport_detail());
                                //名字只显示6位
                                String name = reportBean_two.getUsername();
                                if (name.length() > 6) {
                                    name = name.substring(0, 6) + "...";
                                }
                                tv_neck_right.setText(name);
                                tv_zan_num_right.setText(reportBean_two.getLike_number());

                                if ("1".equals(reportBean_two.getIs_like())) {
                                    tv_zan_num_right.setSelected(true);
                                } else {
                                    tv_zan_num_right.setSelected(false);
                                }
                                final String reportIdRight = reportBean_two.getReport_id();
                                //跳转
                                ll_report_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent_report = new Intent(MemberCenterActivity.this, MemberExperienceReportDetailActivity.class);
                                        intent_report.putExtra("id", reportIdRight);
                                        startActivity(intent_report);
                                    }
                                });
                                //点赞
                                tv_zan_num_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        likeReport(reportIdRight, tv_zan_num_right);
                                    }
                                });
                            }
                        }
                    }
                }
                //隐藏loading提示
                LoadingDialog.hide();
                // Ends the pull-down gesture that triggered this reload.
                refreshScrollView.onRefreshComplete();
                break;

            case 1:
                if (result != null) {
                    MemberEventData data = (MemberEventData) result.getData();
                    if (data != null) {
                        // nextPage is updated even when this page's list is empty.
                        nextPage = data.getNext_page();
                        Logger.e("MemberCenterActivity", "-----" + nextPage);

                        eventList = (ArrayList<MemberEventData.EventBean>) data.getList();
                        if (eventList != null && eventList.size() > 0) {
                            CustomGridView gv_member_event = (CustomGridView) findViewById(R.id.gridview_member_event);
                            // New items are appended, so the grid grows page by page instead of
                            // showing only the latest page.
                            allEventList.addAll(eventList);
                            // A new adapter over the whole accumulated list is set on each page.
                            MemberEventAdapter eventAdapter = new MemberEventAdapter(MemberCenterActivity.this, allEventList);

                            gv_member_event.setAdapter(eventAdapter);

                            // 在请求到数据返回时，显示新的项目列表到列表重置显示位置
                            selectionPosition = allEventList.size() - eventList.size();
                            // For example, a first page of 10 gives 10-10=0, and a second page of
                            // 10 gives 20-10=10, the first new item.
                            gv_member_event.setSelection(selectionPosition);
                            eventAdapter.notifyDataSetChanged();

                            refreshScrollView.onRefreshComplete();
                            //隐藏loading提示
                            LoadingDialog.hide();

                            Logger.e("MemberCenterActivity", "-----" + eventList.size());
                        } else {
                            Logger.e("MemberCenterActivity", "活动为空");
                        }
                    }
                }
                // Runs on every path, including a null result or an empty list, where the calls
                // above are skipped.
                LoadingDialog.hide();
                refreshScrollView.onRefreshComplete();
                break;

            case 2:
                if (result != null) {
                    // The field is replaced by the response list, which may be null; the check
                    // below handles that before rendering.
                    privilegeRights = (ArrayList<MemberHomeAllRightsData>) result.getData();
                    if (privilegeRights != null && privilegeRights.size() > 0) {
                        // With a null or empty list the previous rows stay on screen.
                        initPrivilegeViews();
                    }
                }
                LoadingDialog.hide();
                refreshScrollView.onRefreshComplete();
                break;
        }
    }

    /**
     * 接口回调--请求错误
     *
     * @param requestId 请求ID
     * @param error     异常
     */
    @Override
    public void onRequestError(int requestId, Throwable error) {
        // A failure of any of the three requests ends the dialog and the refresh gesture, then
        // shows one generic failure toast.
        LoadingDialog.hide();
        refreshScrollView.onRefreshComplete();
        LoadingDialogUtil.showToast(MemberCenterActivity.this, "加载失败");
    }

    /**
     * 报告点赞
     */
    private void likeReport(String reportIdLeft, final TextView tv_zan_num_left) {
        // Liking goes through the login check; the network call is only made for a logged-in user.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    // The same parameter carries the report id for either card, whichever one was
                    // tapped.
                    RequestApi.addMemberLike(reportIdLeft, new RequestListener() {
                        @Override
                        public void onRequestStart(int requestId) {
                        }

                        @Override
                        public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
                            // "ok" raises the shown count, "error" tells the user the report is
                            // already liked, and any other code changes nothing.
                            String result_code = StringUtil.safeString(result.getResult_code());
                            if ("ok".equals(result_code)) {
                                // The new count comes from the on-screen text, not the server:
                                // "12" becomes 13.
                                int likenum = Integer.valueOf((String) tv_zan_num_left.getText()) + 1;
                                tv_zan_num_left.setText("" + likenum);
                            } else if ("error".equals(result_code)) {
                                LoadingDialogUtil.showToast(MemberCenterActivity.this, "您已经点赞了");
                            }
                        }

                        @Override
                        public void onRequestError(int requestId, Throwable error) {
                            LoadingDialogUtil.showToast(MemberCenterActivity.this, "点赞失败");
                        }
                    });
                } else {
                    // The "is_fast_login" preference, true by default, chooses the fast login
                    // screen over account and password login.
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        startActivity(new Intent(MemberCenterActivity.this, FastLoginActivity.class));
                    } else {
                        startActivity(new Intent(MemberCenterActivity.this, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null when no slides have arrived yet, so there is no rotation to stop.
        if (bannerPager != null) {
            bannerPager.stopRound();
        }
        // Hides a dialog left showing by a request still in flight when the screen stops.
        LoadingDialog.hide();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (bannerPager != null) {
            // onRestart follows an earlier onStop, so this resumes the rotation stopped there.
            bannerPager.startRound();
        }
    }
}
