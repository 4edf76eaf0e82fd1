/*
 * Explains a sharing-reward programme to a user who has not joined it, and lets them join after
 * accepting its terms. onCreate requests a guide page URL and loads the reply into the WebView.
 * The agreement checkbox attaches or removes the commit listener, so joining is possible only
 * while it is ticked. Tapping the protocol text fetches the agreement URL and hands it to
 * UrlManager to display. The three requests share one callback, which tells them apart by request
 * id.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ProtocalData;
import com.telveno.android.data.operation.ShareNoCpsData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.model.member.ShareNoCpsParser;
import com.telveno.android.model.operation.GetProtocalParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;

public class ShareNoCpsUserActivity extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener, RequestListener {
    
    /**
     * Ids passed to each request and matched in onRequestSuccess to tell the three replies apart.
     */
    private static final int REQUEST_GUIDE = 0;
    private static final int REQUEST_AGREEMENT = 1;
    private static final int REQUEST_REGISTER_CPS = 2;
    
    
    private WebView mWebView;
    private RelativeLayout backLayout;
    private CheckBox agreeCheckBox;
    private TextView protocolView;
    private TextView commitView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_no_cps);
        initViews();
        initListener();
        initData();
        // The guide request is sent from initData, before the WebView settings are applied here.
        initWebView();
    }
    
    private void initData() {
        LoadingDialog.show();
        // All three requests send the same common parameters from commonOnlyI.
        RequestManager.getInstance().request(REQUEST_GUIDE, "post", "rpccps/get_step_url",
                RequestParameterFactory.getInstance().commonOnlyI(), new ShareNoCpsParser(), this);
    }
    
    /**
     * Called on each protocol tap, so the agreement URL is fetched again every time.
     */
    public void loadAgreement() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_AGREEMENT, "post", "rpccps/get_agreement_url",
                RequestParameterFactory.getInstance().commonOnlyI(), new GetProtocalParser(), this);
    }
    
    private void submitRegisterCps() {
        LoadingDialog.show();
        // Joining sends no extra data beyond the common parameters; ResultParser supplies the
        // result code checked in onRequestSuccess.
        RequestManager.getInstance().request(REQUEST_REGISTER_CPS, "post", "rpccps/register_cps",
                RequestParameterFactory.getInstance().commonOnlyI(),
                new ResultParser(), this);
    }

    private void initWebView() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setJavaScriptEnabled(true);// 支持javascript
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // With a WebViewClient set, links in the guide open inside this WebView rather than in an
        // outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    private void initListener() {
        // Commit gets no listener here; onCheckedChanged attaches it only once the box is ticked.
        backLayout.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mWebView = (WebView) findViewById(R.id.web_view);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_argee);
        protocolView = (TextView) findViewById(R.id.tv_protocal);
        commitView = (TextView) findViewById(R.id.tv_commit);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        case R.id.tv_commit:
            // Reachable only while the agreement box is ticked, since unticking removes this
            // listener.
            submitRegisterCps();
            break;
        case R.id.tv_protocal:
            loadAgreement();
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int requestCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
        case REQUEST_GUIDE:
            if (result.getResult_code().equals("ok")) {
                ShareNoCpsData data = (ShareNoCpsData) result.getData();
                // A non-"ok" reply leaves the WebView blank.
                mWebView.loadUrl(data.getGuide_url());
            }
            break;
        case REQUEST_AGREEMENT:
            if (result.getResult_code().equals("ok")) {
                ProtocalData data = (ProtocalData) result.getData();
                String url = data.getAgreement_url();
                // A null agreement URL is ignored; a non-null one opens with the title "分享奖励协议介绍".
                if (url != null) {
                    UrlManager.getInstance().handlerUrlDataWebView(url, "分享奖励协议介绍");
                }
            }
            break;
        case REQUEST_REGISTER_CPS:
            if (result.getResult_code().equals("ok")) {
                // The result is only shown as a toast; the screen stays open in both cases.
                LoadingDialogUtil.showToast(this,"注册成功");
            }else {
                LoadingDialogUtil.showToast(this,"注册失败");
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable e) {
        LoadingDialog.hide();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking switches commit to the active border and makes it clickable.
        if (isChecked) {
            commitView.setBackgroundResource(R.drawable.textview_border);
            commitView.setOnClickListener(this);
        }else {
            commitView.setBackgroundResource(R.drawable.textview_border_gray);
            // Removing the listener, not only changing the colour, is what stops unticked taps
            // from registering.
            commitView.setOnClickListener(null);
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history, and only leaves the activity when there
        // is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a dialog that may still be showing if the screen closes while a request is
        // pending.
        LoadingDialog.hide();
    }

}
