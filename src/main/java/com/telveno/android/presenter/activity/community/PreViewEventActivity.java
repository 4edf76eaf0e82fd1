/*
 * Shows a read-only preview of an event draft and submits it to the server after the user
 * confirms. initData fills the header from stored preferences (name, level, avatar) and the body
 * from the EventBean sent as the "info" extra. It also builds an auto-rotating image carousel when
 * the "images" extra is non-empty. The event fields are kept for showPublishConfirm, which posts
 * them through RequestManager with request code 0, and this activity receives the response as its
 * RequestListener. A response with result code "ok" opens a success dialog that leads to
 * FashionerHomeActivity. Any other response shows the server message as a toast.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.EventBean;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.FashionerHomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PreViewEventActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    private RelativeLayout backLayout;
    private TextView editView;
    private TextView commitView;

    private TextView titleView;
    private TextView quotaView;
    private TextView priceView;
    private TextView transFeeView;
    private TextView timeView;
    private TextView addressView;
    private TextView gradeView;
    private TextView nameView;
    private TextView detailView;
    private RoundViewPager imagePager;
    private CircleImageView headView;

    private String userHeadUrl;
    /**
     * The starting empty list is replaced in initData by the "images" extra, which is null when
     * that extra is missing.
     */
    private ArrayList<String> images = new ArrayList<String>();

    private String mTitle;
    private String quota;
    private String startTime;
    private String endTime;
    private String province;
    private String city;
    private String district;
    private String address;
    private String addressDetail;
    private String isOffline;
    private String detail;
    private String extraInfo;
    private String transFee;
    private String price;
    private String imagesUrl;
    private List<PhotoModel> photoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_publish_event_preview);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initUI();
        initData();
    }

    private void initData() { //获取各个数据
        // Profile values come from preferences with "" as the default, so a user with no stored
        // data sees blank name and level text.
        userHeadUrl = PrefUtil.getString(FifthAveApplication.getContext(),"userHeadUrl","");
        String userName = PrefUtil.getString(FifthAveApplication.getContext(),"userName","");
        String userLevel = PrefUtil.getString(FifthAveApplication.getContext(),"userLevel","");
        photoList = (List<PhotoModel>) getIntent().getSerializableExtra("data");
        images = getIntent().getStringArrayListExtra("images");
        // The carousel is built only for a non-null, non-empty list. Otherwise imagePager stays
        // null, which is why onStop and onRestart check it first.
        if (images != null && images.size() > 0) {
            initImagePager();
        }
        EventBean eventBean = (EventBean) getIntent().getSerializableExtra("info");
        // Without an "info" extra the event fields stay null and the event views keep their layout
        // text, but the user header below is still filled in.
        if (eventBean != null) {
            imagesUrl = eventBean.getImages_url();
            mTitle = eventBean.getTitle();
            quota = eventBean.getNumber();
            startTime = eventBean.getStart_time();
            endTime = eventBean.getEnd_time();
            province = eventBean.getActivity_province();
            city = eventBean.getActivity_city();
            district = eventBean.getActivity_district();
            address = eventBean.getActivity_address();
            addressDetail = eventBean.getActiviy_address_detail();
            isOffline = eventBean.getIs_offline();
            detail = eventBean.getActivity_detail();
            price = eventBean.getActivity_price();
            transFee = eventBean.getShipping_fee();

            titleView.setText(mTitle);
            // An empty or null number shows a no-quota-limit label instead of a count.
            if (TextUtils.isEmpty(quota)) {
                quotaView.setText("无名额限制");
            } else {
                quotaView.setText(quota);
            }
            // With start "S" and end "E" the view shows "S——E". With no end time it shows the
            // start time alone.
            if (TextUtils.isEmpty(endTime)) {
                timeView.setText(startTime);
            } else {
                timeView.setText(startTime + "——" + endTime);
            }
            // isOffline "0" shows a fixed venue label. Any other value shows address and
            // addressDetail joined with no separator.
            if ("0".equals(isOffline)){
                addressView.setText("示例商城");
            }else {
                addressView.setText(address+addressDetail);
            }
            // Only the exact string "0.00" uses the fixed text. A price of "12.5" becomes "¥ 12.5
            // /人".
            if ("0.00".equals(price)){
                priceView.setText("¥ 0.00 /人");
            }else {
                priceView.setText("¥ "+price+" /人");
            }
            // An exact "0.00" shipping fee is shown with one decimal, "¥ 0.0 /人", while other
            // values are inserted as they are.
            if ("0.00".equals(transFee)){
                transFeeView.setText("¥ 0.0 /人");
            }else {
                transFeeView.setText("¥ "+transFee+" /人");
            }
            detailView.setText(detail);

        }
        nameView.setText(userName);
        gradeView.setText(userLevel);
        ImageLoader.getInstance().displayImage(userHeadUrl, headView, DisplayOptions.displayOptionsBasic);
    }

    /**
     * Must run before initData, which writes into these views. The pager is not looked up here but
     * in initImagePager.
     */
    private void initUI() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        editView = (TextView) findViewById(R.id.tv_edit_event_preview);
        commitView = (TextView) findViewById(R.id.tv_commit_event_preview);
        titleView = (TextView) findViewById(R.id.tv_title_event_preview);
        quotaView = (TextView) findViewById(R.id.tv_quota_event_priview);
        priceView = (TextView) findViewById(R.id.tv_price_every_event_preview);
        transFeeView = (TextView) findViewById(R.id.tv_transfee_event_preview);
        timeView = (TextView) findViewById(R.id.tv_time_event_title);
        addressView = (TextView) findViewById(R.id.tv_address_event_preview);
        gradeView = (TextView) findViewById(R.id.tv_usergrade_event_preview);
        nameView = (TextView) findViewById(R.id.tv_username_event_preview);
        headView = (CircleImageView) findViewById(R.id.civ_head_event_preview);
        detailView = (TextView) findViewById(R.id.tv_detail_event_preview);

        backLayout.setOnClickListener(this);
        editView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    /**
     * 图片轮播adapter
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images == null && images.size() == 0 ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and its three title views are hidden, so only the image
            // shows. Returning the view itself lets isViewFromObject match it by identity.
            View view = View.inflate(PreViewEventActivity.this, R.layout.item_preview_event, null);
            UrlImageView img = (UrlImageView) view.findViewById(R.id.iv_oversea_item);
            String url = images.get(position);
            ImageLoader.getInstance().displayImage(url, img, DisplayOptions.displayOptionsExif);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            TextView title1 = (TextView) view.findViewById(R.id.tv_title1);
            TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
            TextView title3 = (TextView) view.findViewById(R.id.tv_title3);
            title1.setVisibility(View.GONE);
            title2.setVisibility(View.GONE);
            title3.setVisibility(View.GONE);
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, so the container only holds pages
            // the pager still wants.
            container.removeView((View) object);
        }
    }

    //轮播图片
    private void initImagePager() {
        // 设置并显示轮播图
        imagePager = (RoundViewPager) findViewById(R.id.vp_event_preview);
        imagePager.setFocusable(true);
        imagePager.setFocusableInTouchMode(true);
        imagePager.requestFocus();
        //轮播指示器
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_event_preview);
        ImagePagerAdapter mPagerAdapter = new ImagePagerAdapter();
        // The adapter is given to the pager through setRoundPageAdapter, and the indicator is
        // attached afterwards so it binds to a pager that already has pages.
        imagePager.setRoundPageAdapter(mPagerAdapter);
        indicator.setViewPager(imagePager);
        // viewpager获得焦点
        imagePager.setFocusable(true);
        imagePager.setFocusableInTouchMode(true);
        imagePager.requestFocus();
        // Starts automatic rotation, which onStop pauses and onRestart resumes.
        imagePager.startRound();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imagePager != null) {
            imagePager.stopRound();
        }
        // Hides any loading dialog still shown when the screen leaves the foreground, for example
        // while a submit request is in progress.
        LoadingDialog.hide();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (imagePager != null) {
            // onRestart runs only after onStop, so this restarts exactly the rotation stopped
            // there.
            imagePager.startRound();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit_event_preview:
                // Edit has no screen of its own. It triggers the back handler, which finishes this
                // preview and returns to the previous screen.
                backLayout.performClick();
                break;
            case R.id.tv_commit_event_preview:
                showPublishConfirm();
                break;
        }
    }

    public void showPublishConfirm() {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("真的决定发布活动了?");
        dialog.setPositiveButton("坚定不移", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every value comes from the fields filled in initData. The two address parts are
                // joined here just as in the preview text.
                submitEvent(mTitle,price,transFee,isOffline,province,
                        city,district,address+addressDetail,quota,detail,extraInfo,imagesUrl,startTime, endTime);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("三思而后行", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void submitEvent(String title, String fee, String shippingfee, String isOffline, String province, String city, String district
            , String address, String quota, String detail, String extrainfo, String images, String startTime, String endTime) {
        // Request code 0 is the one onRequestSuccess handles. ResultParser turns the response into
        // the Result it receives.
        RequestManager.getInstance().request(0, "post", "rpcmember/add_member_acitity",
                RequestParameterFactory.getInstance().withActivityCreate(title,fee,shippingfee,isOffline,province,city,district
                        ,address,quota,detail,extrainfo,images,startTime, endTime), new ResultParser(), this);
    }

    @Override
    public void onRequestStart(int requestCode) {
        // The loading dialog shown here is hidden both on success and in onRequestError.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int status, Result<?> result) {
        switch (requestCode) {
            case 0:
                // Only a result code of exactly "ok" counts as success. Any other code shows the
                // server's result_msg as a toast.
                if ("ok".equals(result.getResult_code())) {
                    showEventSubmitSuccess();
                } else {
                    LoadingDialogUtil.showToast(this, result.getResult_msg());
                }
                LoadingDialog.hide();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // A failed request only hides the loading dialog and shows no message, so the user stays
        // on the preview.
        LoadingDialog.hide();
    }

    public void showEventSubmitSuccess(){
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("您的活动提交已成功,通过审核后会在我们社区里展示");
        dialog.setPositiveButton("已经知晓", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An existing FashionerHomeActivity is reused by finishing the activities above
                // it. A new one is started only if AppManager finds none.
                if (AppManager.findActivity(FashionerHomeActivity.class) == null) {
                    startActivity(new Intent(PreViewEventActivity.this, FashionerHomeActivity.class));
                } else {
                    AppManager.getInstance().finishActivitiesAbove(FashionerHomeActivity.class);
                }
            }
        });
        // Only the confirm button is shown, so the dialog is closed through its listener.
        dialog.hideCancelBtn();
        dialog.show();
    }
}
