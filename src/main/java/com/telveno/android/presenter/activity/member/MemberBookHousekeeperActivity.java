/*
 * Shows the detail page for a member event. The id from the launching intent is sent to the
 * activity-detail endpoint, and the parsed result fills the title, the body text and an image
 * banner. The success callback stores the parsed detail and copies of its id, time and share link
 * in fields, which the click handlers read later, so share, chat and booking depend on that
 * request having succeeded first. The customer-service button opens a chat window through Ntalker
 * and then uploads a trail record. The book button checks login state and opens either the
 * enrolment screen with the detail attached or one of two login screens.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberEventDetailData;
import com.telveno.android.model.member.MemberEventDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 会员--- 预约秘书
 *
 */
public class MemberBookHousekeeperActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private TextView contentView;

    private TextView titleView;
    private TextView serviceButton;
    private TextView bookButton;
    private ImageView shareButton;
    private ImageView backButton;
    private RoundViewPager bannerPager;

    private CirclePageIndicator pageIndicator;
    /**
     * Set only in onRequestSuccess and stays null until the detail request returns data; the share
     * and chat handlers test it for null.
     */
    private MemberEventDetailData eventDetail;
    /**
     * Event id taken from the server response, not from the intent; it is sent as activity_id to
     * enrolment and as goods_id to the chat.
     */
    private String id;
    /**
     * Id read from the intent's "id" extra, used only for the detail request.
     */
    private String mId;
    /**
     * Backs the banner adapter, which is created only when this list has at least one entry.
     */
    private List<MemberEventDetailData.ImagesListBean> images_list;
    private TrailActionBody trailParams;
    /**
     * Used both as the chat goods name and as the trail page title.
     */
    private String activity_time;
    private int action;
    private ChatParamsBody chatParams;
    private int chatResultCode;

    private String share_link;


    /**
     * Views are looked up before initData because the request's success callback writes into
     * titleView and contentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_book_housekeeper);
        initUI();
        initData();
    }

    private void initData() {
        // A missing extra gives null, which is still passed on to the request unchanged.
        mId = getIntent().getStringExtra("id");
        loadEventDetail(mId);
    }

    private void initUI() {
        shareButton = (ImageView) findViewById(R.id.member_book_housekeeper_share);
        backButton = (ImageView) findViewById(R.id.member_book_housekeeper_back);
        bannerPager = (RoundViewPager) findViewById(R.id.member_book_housekeeper_slidingview);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.member_book_housekeeper_fashionhall);
        titleView = (TextView) findViewById(R.id.t_member_book_housekeeper_title);
        contentView = (TextView) findViewById(R.id.member_book_housekeeper_content);
        serviceButton = (TextView) findViewById(R.id.tv_member_service);
        bookButton = (TextView) findViewById(R.id.tv_member_book_housekeeper);

        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
    }

    /* 加载活动详情*/
    private void loadEventDetail(String eventId) {
        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withIdOnlyD(eventId);
        // Request code 0 is the only one used, so the callbacks ignore requestCode; the parser
        // turns the response into MemberEventDetailData for onRequestSuccess, while onRequestStart
        // and onRequestError show and hide the loading dialog.
        manager.request(0, "post", ApiEndpoints.MemberActivityDetailInfo, params, new MemberEventDetailParser(), this);
    }

    /**
     * Called only after images_list is filled; the indicator is bound after the adapter is set so
     * it can read the page count from it.
     */
    private void setupBanner() {
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        bannerPager.setRoundPageAdapter(adapter);
        pageIndicator.setViewPager(bannerPager);
        bannerPager.setFocusable(true);
        bannerPager.setFocusableInTouchMode(true);
        bannerPager.requestFocus();
    }

    /**
     * Builds one image view per entry of images_list when the pager asks for a page and removes it
     * when the page is discarded; getCount reads the list directly, so the list must be set before
     * this adapter is attached.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images_list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlImageView img = new UrlImageView(MemberBookHousekeeperActivity.this);

            String url = images_list.get(position).getImage_url();
            // Loaded asynchronously by Universal Image Loader using the shared display options.
            ImageLoader.getInstance().displayImage(url, img, DisplayOptions.displayOptionsExif);

            img.setScaleType(ImageView.ScaleType.FIT_XY);

            ((ViewPager) container).addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_book_housekeeper_back:
                // 返回
                finish();
                break;

            case R.id.member_book_housekeeper_share:
                // 分享
                if (eventDetail != null) {
                    // Skipped without any message when the detail has not loaded yet.
                    ShareDialog.showShareDialogWithoutDescription(this, eventDetail.getTitle(), eventDetail.getThumb(), eventDetail.getShare_link());
                }
                break;

            case R.id.tv_member_service:
                // 点击客服按钮
                chatParams = new ChatParamsBody();
                chatParams.startPageTitle = "";
                chatParams.startPageUrl = "";
                chatParams.matchstr = "";
                chatParams.erpParam = "";
                chatParams.clickurltoshow_type = 0;
                chatParams.itemparams.clicktoshow_type = 1;
                chatParams.itemparams.appgoodsinfo_type = 0;
                chatParams.itemparams.clientgoodsinfo_type = 1;

                chatParams.itemparams.itemparam = "";
                // Before the detail loads, goods_id and goods_name are null, while goods_url falls
                // back to an empty string.
                chatParams.itemparams.goods_id = id;
                chatParams.itemparams.goods_name = activity_time;
                chatParams.itemparams.goods_price = "";
                chatParams.itemparams.goods_image = "";
                chatParams.itemparams.goods_url = eventDetail != null ? eventDetail.getShare_link() : "";
                chatParams.itemparams.goods_showurl = "";

                // startChat returns a status code: 0 counts as success, and any other value is
                // logged and reported to the user in a long toast.
                chatResultCode = Ntalker
                        .getInstance()
                        .startChat(getApplicationContext(),
                                "YOUR_NTALKER_SETTING_ID",
                                null, null, null,
                                chatParams,
                                false);
                if (chatResultCode == 0) {
                    Log.e("startChat", "打开聊窗成功");
                } else {
                    Log.e("startChat", "打开聊窗失败，错误码:" + chatResultCode);
                    ToastUtil2.showLongToast(this, "打开聊窗失败,请重新打开");
                }
                // The trail is uploaded whether or not the chat window opened.
                uploadTrail();
                break;

            case R.id.tv_member_book_housekeeper:
                // 预约活动
                AppUtil.checkLoginState(this, new AppUtil.LoginStateCallback() { //判断登录状态
                    @Override
                    public void callBackString(String result) {
                        // The login state arrives as a string, and only the exact value "true"
                        // counts as logged in.
                        if (result.equals("true")) {
                            Intent intent = new Intent(MemberBookHousekeeperActivity.this, MemberEventEnrolActivity.class);
                            intent.putExtra("activity_id", id);
                            Bundle bundle = new Bundle();
                            // The whole detail object travels serialized in a nested bundle under
                            // "eventDetailData"; it is null if the detail request never succeeded.
                            bundle.putSerializable("eventDetailData", eventDetail);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        } else {
                            // When not logged in, the "is_fast_login" preference picks the login
                            // screen, defaulting to fast login when the preference was never
                            // stored.
                            if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                                MemberBookHousekeeperActivity.this.startActivity(new Intent(MemberBookHousekeeperActivity.this, FastLoginActivity.class));
                            } else {
                                MemberBookHousekeeperActivity.this.startActivity(new Intent(MemberBookHousekeeperActivity.this, AccountPasswordLoginActivity.class));
                            }
                        }
                    }

                });
                break;

            default:
                break;
        }
    }

    /**
     * Reports the page visit as a trail action, with the event time as title and the share link as
     * URL; any exception thrown while building or sending it is caught here and goes no further.
     */
    private void uploadTrail() {
        try {
            trailParams = new TrailActionBody();
            trailParams.ttl = activity_time;   //页面描述
            trailParams.url = share_link;
            trailParams.sellerid = "";
            trailParams.ref = "";
            trailParams.orderid = "";
            trailParams.orderprice = "";
            trailParams.isvip = 0;
            trailParams.userlevel = 0;
            trailParams.ntalkerparam = "";
            Logger.logError("测试*******", trailParams.url);
            // 0 means the upload succeeded; any other value is an error code that is only logged.
            action = Ntalker.getInstance().startAction(trailParams);
            if (action == 0) {
                Log.e("startAction", "上传轨迹成功");
            } else {
                Log.e("startAction", "上传轨迹失败，错误码:" + action);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int type, Result<?> result) {
        LoadingDialog.hide();
        // The parsed payload is cast straight to the detail type; a null payload leaves the views
        // as they were.
        eventDetail = (MemberEventDetailData) result.getData();
        if (eventDetail != null) {
            String title = eventDetail.getActivity_name();
            String content = eventDetail.getActivity_detail();
            // id, activity_time and share_link are kept in fields for the chat, trail and booking
            // handlers.
            id = eventDetail.getId();
            eventDetail.getActivity_address();
            activity_time = eventDetail.getActivity_time();
            eventDetail.getActivity_name();
            eventDetail.getActivity_prompt();
            eventDetail.getEnroll_number();
            eventDetail.getNumber();
            share_link = eventDetail.getShare_link();

            titleView.setText(title);

            contentView.setText(content);
            images_list = eventDetail.getImages_list();
            if (images_list != null && images_list.size() > 0) {
                setupBanner();
            }
        }
    }
    @Override
    public void onRequestError(int requestCode, Throwable e) {
        // On failure only the dialog is hidden: no message is shown, and the fields keep their
        // previous values, which are null if nothing was loaded.
        LoadingDialog.hide();
    }

}
