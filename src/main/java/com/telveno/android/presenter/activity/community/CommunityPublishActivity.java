/*
 * Shows a publish menu over a blurred background image. On creation it posts a registration check,
 * and a result code of "ok" sets isRegistered. That flag decides whether the video and live
 * entries open their publish screens or RegistZhiBoActivity. The article and event entries always
 * open PhotoPickActivity with a PUBLISH_TYPE extra naming the kind. The loading dialog is shown
 * when the request starts and hidden on success, on error and in onStop.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.community.CommunityPublicerRegistDataParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.qiujuer.genius.blur.StackBlur;

/**
 * 文章/活动/视频的首页
 */
public class CommunityPublishActivity extends BaseActivity implements View.OnClickListener,
        RequestListener {

    private ImageView closeButton;
    private TextView articleText;
    private TextView eventText;
    private TextView videoText;
    /**
     * Extra key and its two values, read by PhotoPickActivity to tell an article from an event.
     */
    public static final String PUBLISH_TYPE = "publish_type";
    public static final String PUBLISH_TYPE_ARTICLE="publish_type_article";
    public static final String PUBLISH_TYPE_EVENT="publish_type_event";

    private View liveView;
    /**
     * Stays false until the check returns "ok", so taps before the response, or after a failed
     * one, open the registration screen.
     */
    private boolean isRegistered = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_publish_home);
        initUI();
        initData();
    }

    private void initData() {
        requestRegistrationStatus();
    }

    private void requestRegistrationStatus() {
        // Request code 0 is the case handled in onRequestSuccess.
        RequestManager.getInstance().request(0, "post", "rpccommunity/is_already_register", RequestParameterFactory.getInstance().commonOnlyP(), new CommunityPublicerRegistDataParser(), this);
    }

    private void initUI() {
        ImageView ll_bg = (ImageView) findViewById(R.id.ll_bg);
        ll_bg.setAlpha(0.40f);
        // The asset loads synchronously and is blurred with StackBlur at radius 40 before display,
        // then shown at 40% alpha.
        Bitmap originBitmap = ImageUtil.recompressBitmap(ImageLoader.getInstance().loadImageSync("assets://img/updateversion_bg.png"));
        Bitmap coverBitmap = StackBlur.blur(originBitmap, 40, true);
        ll_bg.setImageBitmap(coverBitmap);

        closeButton = (ImageView) findViewById(R.id.iv_bottom_close_publish);
        articleText = (TextView) findViewById(R.id.tv_publish_article);
        eventText = (TextView) findViewById(R.id.tv_publish_event);
        videoText = (TextView) findViewById(R.id.tv_publish_video);
        liveView = findViewById(R.id.tv_publish_live);
        liveView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        articleText.setOnClickListener(this);
        videoText.setOnClickListener(this);
        eventText.setOnClickListener(this);

    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        // Only request code 0 is handled; for any other code the loading dialog is left for onStop
        // to hide.
        switch (requestCode) {
            case 0:
                if ("ok".equals(result.getResult_code())){
                    isRegistered = true;
                }else{
                    isRegistered = false;
                }
                LoadingDialog.hide();
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // After a network error only the video entry is disabled; the live entry stays clickable
        // and leads to registration since isRegistered is still false.
        videoText.setClickable(false);
        LoadingDialogUtil.showToast(this, "网络异常");
        LoadingDialog.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding here keeps the loading dialog from staying up when the screen is left during the
        // request.
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bottom_close_publish:
                finish();
                break;
            case R.id.tv_publish_article:
                startActivity(new Intent(this, PhotoPickActivity.class).putExtra(PUBLISH_TYPE, PUBLISH_TYPE_ARTICLE));
                break;
            case R.id.tv_publish_event:
                startActivity(new Intent(this, PhotoPickActivity.class).putExtra(PUBLISH_TYPE, PUBLISH_TYPE_EVENT));
                break;
            case R.id.tv_publish_video:
                if (isRegistered){
                    startActivity(new Intent(this, CommunityPublishVideoActivity.class));
                }else{
                    startActivity(new Intent(this, RegistZhiBoActivity.class));
                }
                break;
            case R.id.tv_publish_live:
                if (isRegistered){
                    startActivity(new Intent(this,PublishLiveActivity.class));
                }else{
                    startActivity(new Intent(this, RegistZhiBoActivity.class));
                }
                break;
        }
    }

}
