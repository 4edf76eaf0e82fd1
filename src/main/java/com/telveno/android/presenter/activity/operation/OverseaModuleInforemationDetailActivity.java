/*
 * Shows one overseas article, chosen by the article_id and type extras, with a like control and
 * share buttons below the list. The detail request is parsed into a Result and delivered to
 * onRequestSuccess, which stores detailData and messages the Handler to set the like icon, the
 * count and the adapter's three sections. A like tap sends the current isLiked value in a second
 * request without a parser, and onRequestSuccess2 reads its raw body to replace the count and
 * isLiked. Users without a stored token are sent to a login screen instead.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleInformationDetailData;
import com.telveno.android.model.operation.OverseaModuleInformationDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.viewadapter.operation.InformationDetailAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外资讯详情
 */
public class OverseaModuleInforemationDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback {

    // 返回键
    private ImageView mIvBack;
    // 新浪分享
    private ImageView sinaShareButton;
    // 点赞
    private RelativeLayout praiseLayout;
    // 点赞按钮
    private ImageView praiseIcon;
    // 微信分享
    private ImageView weixinShareButton;
    // 点赞数
    private TextView likeCountView;
    // 分享朋友圈
    private ImageView weixinCircleShareButton;
    // 列表
    private RecyclerView mRecyclerView;
    // 布局
    private LinearLayoutManager layoutManager;
    // 适配器
    private InformationDetailAdapter adapter;
    // 详情
    private OverseaModuleInformationDetailData detailData;

    private static final int REQUEST_CODE_DETAIL = 0;
    /**
     * The two codes tell the callbacks apart: detail results are handled in onRequestSuccess, like
     * results in onRequestSuccess2.
     */
    private static final int REQUEST_CODE_LIKE = 1;
    // 是否有点赞
    private int isLiked;

    // 详情类型
    private String mType;
    // 文章ID
    private String articleId;

    // 底部栏
    private RelativeLayout bottomBar;
    // 无网布局
    private TextView retryButton;
    /**
     * Swapped with the list and bottom bar by checkNetworkAndToggleViews; its tv_connection child
     * calls initData again.
     */
    private RelativeLayout noConnectionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_information_detail);
        Intent intent = getIntent();
        articleId = intent.getStringExtra("article_id");
        mType = intent.getStringExtra("type");
        // Extras are read first because initViews passes mType to the adapter and initData sends
        // articleId and mType. The no-connection views must exist before initData checks the
        // network.
        initNoConnectionView();
        initViews();
        initListener();
        initData();
    }

    private void initNoConnectionView() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        retryButton = (TextView) findViewById(R.id.tv_connection);
        retryButton.setOnClickListener(this);
    }

    /**
     * Also called by toggleLike, so tapping like while offline hides the article and shows the
     * retry layout.
     */
    private boolean checkNetworkAndToggleViews() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            noConnectionLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
        return networkAvailable;
    }

    private void initViews() {

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
        likeCountView = (TextView) findViewById(R.id.tv_fabulous);
        sinaShareButton = (ImageView) findViewById(R.id.iv_sina);
        weixinCircleShareButton = (ImageView) findViewById(R.id.iv_weixin_circle);
        weixinShareButton = (ImageView) findViewById(R.id.iv_weixin);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        praiseLayout = (RelativeLayout) findViewById(R.id.rl_praise);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Built empty with the detail type; content arrives through the setters called by the
        // Handler.
        adapter = new InformationDetailAdapter(this, mType);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        sinaShareButton.setOnClickListener(this);
        weixinCircleShareButton.setOnClickListener(this);
        weixinShareButton.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
    }

    /**
     * Offline this only shows the retry layout. No loading dialog is shown for this request.
     */
    private void initData() {
        if (checkNetworkAndToggleViews()) {
            RequestManager.getInstance().request(
                    REQUEST_CODE_DETAIL,
                    "post",
                    "http://api.restful.shop.example",
                    "ovsadvice/ovsadvice_detail",
                    RequestParameterFactory.getInstance().withIdType(articleId, mType),
                    new OverseaModuleInformationDetailParser(), this);
        }
    }

    /**
     * Sends the current isLiked as a string, so 0 becomes "0"; the new state is taken from the
     * response rather than computed here. The call passes no parser, and the result is handled in
     * onRequestSuccess2.
     */
    private void toggleLike(boolean showLoading) {
        if (checkNetworkAndToggleViews()) {
            if (showLoading) {
                LoadingDialog.show();
            }
            RequestManager.getInstance().request(
                    REQUEST_CODE_LIKE,
                    "post",
                    "http://api.restful.shop.example",
                    "ovsadvice/add_article_cancel_liked",
                    RequestParameterFactory.getInstance().withIdStatus(articleId, isLiked + ""),
                    this);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REQUEST_CODE_DETAIL:
                    // 是否有点赞
                    isLiked = detailData.getArticle_info().getIs_liked();
                    if (isLiked == 0) {
                        praiseIcon.setImageResource(R.mipmap.imformation_detail_praise_false);
                    } else {
                        praiseIcon.setImageResource(R.mipmap.imformation_detail_praise_true);
                    }
                    // Appending "" turns the count into a String; passing the int itself would
                    // make setText treat it as a resource ID.
                    likeCountView.setText(detailData.getArticle_info().getLiked() + "");
                    adapter.setArticleInfo(detailData.getArticle_info());
                    adapter.setProjectInfo(detailData.getProject_info());
                    adapter.setOtherArticleInfo(detailData.getOther_article_info());
                    adapter.refresh();
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_sina:
                // Each share button does nothing until detail data has arrived. All three open the
                // same dialog with the same content, title, images and URL from the share info.
                if (detailData == null) break;
                ShareDialog.showShareDialog(OverseaModuleInforemationDetailActivity.this, detailData.getShare_info().getShare_content(), detailData.getShare_info().getShare_title(), detailData.getShare_info().getShare_images(), detailData.getShare_info().getShare_url());
                break;
            case R.id.iv_weixin:
                if (detailData == null) break;
                ShareDialog.showShareDialog(OverseaModuleInforemationDetailActivity.this, detailData.getShare_info().getShare_content(), detailData.getShare_info().getShare_title(), detailData.getShare_info().getShare_images(), detailData.getShare_info().getShare_url());
                break;
            case R.id.iv_weixin_circle:
                if (detailData == null) break;
                ShareDialog.showShareDialog(OverseaModuleInforemationDetailActivity.this, detailData.getShare_info().getShare_content(), detailData.getShare_info().getShare_title(), detailData.getShare_info().getShare_images(), detailData.getShare_info().getShare_url());
                break;
            case R.id.tv_connection:
                initData();
                break;
            case R.id.rl_praise:
                // A non-empty mtoken preference counts as logged in. With the empty default the
                // user is sent to a login screen, which is the fast login unless is_fast_login is
                // stored as false. The like is not sent after logging in; the user must tap again.
                String mToken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken","");
                if(!TextUtils.isEmpty(mToken)){
                    toggleLike(true);
                }else {
                    boolean fastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if(fastLogin){
                        Intent intent = new Intent(this, FastLoginActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this, AccountPasswordLoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int statusCode, String responseBody) {

        // Hidden first, for any request code.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CODE_LIKE:
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // getString throws JSONException when a key is absent; the catch prints it,
                    // and no toast is shown.
                    String  result_code = jsonObject.getString("result_code");
                    String  result_msg = jsonObject.getString("result_msg");
                    // Only an ok result updates the count and icon from data.count and
                    // data.status. The toast after this block shows result_msg either way, so the
                    // server's message also appears for other codes.
                    if(result_code.equals("ok")){
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        this.likeCountView.setText(dataObject.getInt("count")+"");
                        this.isLiked = dataObject.getInt("status");
                        if (isLiked == 0) {
                            praiseIcon.setImageResource(R.mipmap.imformation_detail_praise_false);
                        } else {
                            praiseIcon.setImageResource(R.mipmap.imformation_detail_praise_true);
                        }
                    }
                    ToastUtil.show(OverseaModuleInforemationDetailActivity.this, result_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> responObj) {

        // Hides the dialog for whichever request code arrives.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                // Comparing from the literal keeps a null code from throwing; other codes and null
                // data leave the screen unchanged.
                if ("ok".equals(responObj.getResult_code())) {
                    OverseaModuleInformationDetailData data = (OverseaModuleInformationDetailData) responObj.getData();
                    if (data != null) {
                        // Stored before the message is posted because the Handler reads
                        // detailData; a non-null value also lets the share buttons open the
                        // dialog.
                        detailData = (OverseaModuleInformationDetailData) responObj.getData();
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_DETAIL;
                        handler.sendMessage(msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable throwable) {
        // A failure only hides the dialog; isLiked, the count and the list stay as they were.
        LoadingDialog.hide();
    }

}
