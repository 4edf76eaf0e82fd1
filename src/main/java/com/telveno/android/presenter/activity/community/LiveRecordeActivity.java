/*
 * Host-side broadcast screen. It sets up the streaming SDK with the app key and secret from
 * RegistZhiBoActivity and the session_id extra, shows the camera preview, and starts or stops the
 * broadcast from one button. The SDK's info callback drives the state. On code 106 it marks the
 * screen living, records the start time, and sends the vid and show status 1 to the server. On
 * code 105 it sends the vid with the elapsed seconds and status 2, then finishes. While living,
 * the back key and close icon stop the broadcast instead of leaving.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmebex.yzbsdk.IYZBSdk;
import com.telmebex.yzbsdk.YZBCameraPreview;
import com.telmebex.yzbsdk.YZBSdk;
import com.telmebex.yzbsdk.YZBSdkFactory;
import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.LoadingDialogUtil;

/**
 * 主播开播: 摄像头预览和推流. 开播后把本场的vid报给服务器并上线直播, 结束后登记录像并下线.
 * Extras: "id" 直播id, "session_id" 主播注册得到的会话id.
 */
public class LiveRecordeActivity extends BaseActivity implements View.OnClickListener {

    private String liveId;
    private YZBSdk sdk;
    private TextView startText;
    private TextView statusText;
    /**
     * True only between the 106 and 105 callbacks; it decides whether the button, close icon and
     * back key stop or start.
     */
    private boolean living;
    /**
     * Wall-clock milliseconds when code 106 arrived, used to compute the recorded duration.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_recorde);
        liveId = getIntent().getStringExtra("id");

        startText = (TextView) findViewById(R.id.tv_live_recorde_start);
        statusText = (TextView) findViewById(R.id.tv_live_recorde_status);
        startText.setOnClickListener(this);
        findViewById(R.id.iv_live_recorde_close).setOnClickListener(this);

        // The SDK instance created here is used by every later lifecycle method, so onCreate must
        // set it before onResume runs.
        sdk = YZBSdkFactory.getInstance().getYZBSdkInstance(this, RegistZhiBoActivity.appKey);
        sdk.registerApp(RegistZhiBoActivity.appKey, RegistZhiBoActivity.appSecret);
        sdk.setSessionId(getIntent().getStringExtra("session_id"));
        // The listener fields are set by field initializers, which run before onCreate, so they
        // are not null here.
        sdk.setOnErrorListener(onErrorListener);
        sdk.setOnInfoListener(onInfoListener);
        sdk.preparePreview((YZBCameraPreview) findViewById(R.id.preview_live_recorde));
    }

    private IYZBSdk.OnErrorListener onErrorListener = new IYZBSdk.OnErrorListener() {
        @Override
        public boolean onError(int error) {
            // The error code is shown raw and the living flag is left unchanged.
            statusText.setText("直播出错 (" + error + ")");
            return true;
        }
    };

    private IYZBSdk.OnInfoListener onInfoListener = new IYZBSdk.OnInfoListener() {
        @Override
        public boolean onInfo(int info) {
            if (info == 106) {
                // 推流开始, 登记本场vid并上线
                living = true;
                startTime = System.currentTimeMillis();
                statusText.setText("直播中");
                startText.setText("结束直播");
                RequestApi.setVidCurrent(liveId, sdk.getVid(), emptyListener);
                RequestApi.upLiveShow(liveId, "1", emptyListener);
            } else if (info == 105) {
                // 推流结束, 登记录像时长并下线
                living = false;
                // Integer division drops the remainder; starting at 1,000,000 ms and ending at
                // 1,095,500 ms gives 95.
                String duration = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
                RequestApi.addVid(liveId, sdk.getVid(), duration, emptyListener);
                RequestApi.upLiveShow(liveId, "2", emptyListener);
                // The screen closes only after this callback, not at the moment stop is requested.
                finish();
            }
            return true;
        }
    };

    private RequestListener emptyListener = new RequestListener() {
        @Override
        public void onRequestStart(int requestCode) {
        }

        @Override
        public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
            // Any result code other than ok shows the server's message; a success stays silent.
            if (!"ok".equals(result.getResult_code())) {
                LoadingDialogUtil.showToast(LiveRecordeActivity.this, result.getResult_msg());
            }
        }

        @Override
        public void onRequestError(int requestCode, Throwable error) {
            LoadingDialogUtil.showToast(LiveRecordeActivity.this, "网络错误");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live_recorde_start:
                if (living) {
                    // This only asks the SDK to stop; the 105 branch later does the reporting and
                    // finishing.
                    sdk.stopLive("");
                } else {
                    statusText.setText("正在连接");
                    // The status reads as connecting until the 106 callback changes it to living.
                    sdk.startLive("");
                }
                break;
            case R.id.iv_live_recorde_close:
                if (living) {
                    sdk.stopLive("");
                } else {
                    // Leaves directly only when nothing is streaming.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume and pause to the SDK.
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    public void onBackPressed() {
        if (living) {
            sdk.stopLive("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK instance obtained in onCreate.
        sdk.release();
    }
}
