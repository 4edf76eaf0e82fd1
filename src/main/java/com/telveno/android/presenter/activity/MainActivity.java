package com.telveno.android.presenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.bridge.WebBridgeInitializer;
import com.telveno.android.util.DisplayUtils;
import com.telveno.android.model.ModelCallback;
import com.telveno.android.model.ModelInitializer;
import com.telveno.android.model.ModelManager;
import com.telveno.android.model.common.ModelException;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.webhandler.AppManagerHandler;
import com.telveno.android.webhandler.CodeScannerHandler;
import com.telveno.android.webhandler.LocationHandler;
import com.telveno.android.webhandler.SocialHandler;
import com.telveno.android.webhandler.WechatPaymentHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MainActivity extends BaseActivity implements IWXAPIEventHandler{

	private static final String TAG = "MainActivity";
	/**
	 * Show splash first time only.
	 */
	private boolean splashShown = false;
	
	private FrameLayout pageContainer;
	
	private ImageView splashView;

	/**
	 * Set in onCreate and cleared in onDestroy; getInstance returns null outside that span.
	 */
	private static MainActivity instance;
	
	private WebView webView;

	/** The page the web shell starts on. */
	private static final String START_URL = "http://m.shop.example";
	
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String decoded;
			try {
				// Decoding first lets the prefix checks match URLs whose scheme or path is
				// percent-encoded; a malformed escape throws IllegalArgumentException and cancels
				// the navigation.
				decoded = URLDecoder.decode(url, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				view.stopLoading();
				return true;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				view.stopLoading();
				return true;
			}
			Log.d(TAG, decoded);
			if(decoded.indexOf("js2android://") == 0 && !isOwnPage(view.getUrl())){
				view.stopLoading();
				return true;
			}
			else if(decoded.indexOf("js2android://com.telveno.android/tool/AppManager") == 0){
				// Handlers get the decoded URL; returning true keeps the WebView from navigating
				// to the custom scheme.
				AppManagerHandler.handle(view, decoded, MainActivity.this);
				view.stopLoading();
				return true;
			}
			else if(decoded.indexOf("js2android://com.telveno.android/tool/LocationManager") == 0){
				LocationHandler.handle(view, decoded, MainActivity.this);
				view.stopLoading();
				return true;
			}
			else if(decoded.indexOf("js2android://com.telveno.android/tool/CodeScanner") == 0){
				CodeScannerHandler.handle(view, decoded, MainActivity.this);
				view.stopLoading();
				return true;
			}
			else if(decoded.indexOf("js2android://com.telveno.android/tool/Social") == 0){
				SocialHandler.handle(view, decoded, MainActivity.this);
				view.stopLoading();
				return true;
			}
			else if(decoded.indexOf("js2android://com.telveno.android/tool/WechatPayment") == 0){
				WechatPaymentHandler.handle(view, decoded, MainActivity.this);
				view.stopLoading();
				return true;
			}
			// Any other URL is loaded in this same WebView, including a js2android URL from an own
			// page that matches no tool prefix.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// splashShown limits the splash to the first page load; the splash covers
			// pageContainer until onPageFinished removes it.
			if(!splashShown){
				splashView = new ImageView(MainActivity.this);
				Bitmap bitmap = BitmapFactory.decodeResource(BaseActivity.getAppContext().getResources(), R.drawable.launcher_bg);
				splashView.setImageBitmap(bitmap);
				splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				pageContainer.addView(splashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				splashShown = true;
			}
			// Called on every page start; the visibility guard in showLoading keeps overlapping
			// starts from restarting the animation.
			MainActivity.this.showLoading();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(splashView != null){
				pageContainer.removeView(splashView);
				splashView = null;
			}
			MainActivity.this.hideLoading();
			
			// Runs after every finished page, not just the first.
			WebBridgeInitializer.init();
		}
		
	};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
		pageContainer = (FrameLayout)this.findViewById(R.id.main_page_view);
        webView = (WebView) this.findViewById(R.id.web_view);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new MainChromeClient());
        WebSettings webSettings = webView.getSettings();

        // Enable JS
        webSettings.setJavaScriptEnabled(true);
        // Auto load images
        webSettings.setLoadsImagesAutomatically(true);
        // Set wide viewport
        webSettings.setUseWideViewPort(true);
        // Scale to fit screen
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // createInstance must run before CookieSyncManager.getInstance, which fails otherwise.
        CookieSyncManager.createInstance(webView.getContext());
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();

        // Load HTML from URL
        webView.loadUrl(START_URL);
    	// Model setup runs after the first page load has been started; loadUrl does not block.
    	ModelInitializer.init(this);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();

    	// Checked on every resume, so the dialog can reappear each time the user returns; the
    	// exception argument is not used.
    	ModelManager.checkNewVersion(new ModelCallback() {
			
			@Override
			public void onComplete(boolean newVersion, ModelException e) {
				if(newVersion){
					showUpdateDialog();
				}
			}
		});
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}


	/** Whether a page comes from the app's own site: the host of the start page or of ApiEndpoints.HOST. */
	private static boolean isOwnPage(String pageUrl) {
		// A URL without a host counts as foreign; hosts are compared ignoring case, so
		// M.SHOP.EXAMPLE matches the start page's host.
		String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
		return host != null && (host.equalsIgnoreCase(Uri.parse(START_URL).getHost()) || host.equalsIgnoreCase(Uri.parse(ApiEndpoints.HOST).getHost()));
	}

	public static MainActivity getInstance(){
		return instance;
	}
	
	private void showUpdateDialog(){
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button starts the update; the negative button just closes the
				// dialog.
				ModelManager.startUpdate(MainActivity.this);
			}
		};
		new AlertDialog.Builder(this).setMessage("有新版本，是否更新?")
		.setPositiveButton("是", listener)
		.setNegativeButton("否", null)
		.show();
	}
	
	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
		// 5: WeChat pay response
		if(resp.getType() == 5){
			// errCode is handed to WechatPaymentHandler unchanged.
			WechatPaymentHandler.onPayResult(resp.errCode);
		}
	}
	
    public class MainChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first walks the web history; the double-press exit applies only when there
                // is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                	// Exiting needs two presses within 3000 ms. With presses at 0 s and 2.5 s the
                	// app exits, while a second press at 4 s only shows the toast again. The
                	// initial value of 0 makes the first press always show the toast.
                	if(System.currentTimeMillis() - lastBackPressTime < 3000){
                		lastBackPressTime = 0;
                		finish();
                	}else{
                		BaseActivity.showToast(DisplayUtils.getString(R.string.app_main_1));
                		lastBackPressTime = System.currentTimeMillis();
                	}
                }
                // Back is consumed in both branches, so the default back handling never runs for
                // this key.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Time of the last back press that showed the exit toast; 0 means no press is pending.
     */
    private long lastBackPressTime = 0;
}
