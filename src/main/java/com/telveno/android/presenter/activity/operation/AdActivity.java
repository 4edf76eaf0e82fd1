/*
 * Shows a full-screen ad image from external storage with a countdown, then opens MainActivity
 * when the countdown ends or the skip area is tapped. A tap on the image instead hands the stored
 * link to UrlManager, sets GlobleContants.BACK_TO_MAIN and closes without starting MainActivity
 * here.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.SharedPrefsUtil;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

//闪屏页
public class AdActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivAdBackground;
    private TextView tvAdJump;
    private RelativeLayout rlAdJump;
    //广告点击跳转链接
    private String mUrl;

    private Timer timer;
    /**
     * Countdown value: each tick shows it and then decrements it.
     */
    private int flag=3;
    private String adName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        bindViews();
        initData();
        initView();

        startCountdown();

    }

    //广告倒计时
    private void startCountdown() {
        timer = new Timer();
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {//切换到UI线程更新倒计时
                    @Override
                    public void run() {
                        tvAdJump.setText(flag+"");
                        flag--;

                        if(flag==0){
                            timer.cancel();
                            startActivity(new Intent(AdActivity.this,MainActivity.class));
                            finish();
                        }


                    }
                });

            }
        };
        // The first tick comes after 500 ms, then one every 1000 ms. With flag at 3 the ticks show
        // 3, 2, 1, and the third, about 2.5 s in, brings flag to 0 and opens MainActivity.
        timer.schedule(task,500,1000);
    }

    private void initData() {
        // Link and name come from shared preferences; either may be null, which decides what a tap
        // on the image does.
        mUrl= SharedPrefsUtil.getSharedPrefs(this).getString("big_ad_link");
        adName = SharedPrefsUtil.getSharedPrefs(this).getString("big_ad_name");

    }

    private void initView() {

        //设置显示广告图片
        ImageLoader imageLoader=ImageLoader.getInstance();
        // Builds a file-scheme path to a fixed image under external storage for the image loader.
        String ad_path = "file:///"+Environment.getExternalStorageDirectory().getPath() + "/AdImage/storeBigAd.png";
        imageLoader.displayImage(ad_path,ivAdBackground);


    }

    private void bindViews() {

        ivAdBackground= (ImageView) findViewById(R.id.iv_ad_background);
        tvAdJump= (TextView) findViewById(R.id.tv_ad_jump);
        rlAdJump= (RelativeLayout) findViewById(R.id.rl_ad_jump);
        rlAdJump.setOnClickListener(this);
        ivAdBackground.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_ad_background:
                // With a link and no name, the link goes to handlerUrl; with both,
                // handlerUrlDataWebView opens it with the name; with no link, nothing is opened.
                if(mUrl!=null &&adName==null){
                    UrlManager.getInstance().handlerUrl(mUrl);
                }else if(mUrl!=null &&adName!=null){
                    if(mUrl!=null){
                        UrlManager.getInstance().handlerUrlDataWebView(mUrl,adName);
                    }
                }
                GlobleContants.BACK_TO_MAIN=true;
                finish();
                break;
            case R.id.rl_ad_jump:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its task does not run after the activity is destroyed.
        timer.cancel();
    }
}
