/*
 * Shows a remote "discover" page in a pull-to-refresh WebView whose address is fixed when the
 * fragment is constructed. onCreateView builds the views and calls initData only when the network
 * is available; otherwise it hides the WebView and registers no clients or refresh listener.
 * initData sets up the WebView settings, a client that lets UrlManager intercept links, a
 * pull-to-refresh reload and a chrome client that moves full-screen content into the host
 * activity. The loading dialog is shown at the first load and hidden when a page finishes or the
 * fragment stops.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.telveno.android.R;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.webnative.app.UrlManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 发现fragment
 *
 */
public class DiscoverFragment extends Fragment {

    private WebView mWebView;
    private String discoverUrl;
    private PullToRefreshWebView pullRefreshWebView;

    public DiscoverFragment() {
        // The address is concatenated once here, so later base-URL changes in ApiConfig do not
        // affect an existing fragment.
        discoverUrl = ApiConfig.getInstance().getBaseUrl() + ApiEndpoints.HomeFound;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operation_discover_fragment, null);
        pullRefreshWebView =  (PullToRefreshWebView)view.findViewById(R.id.wv_discover);
        mWebView = pullRefreshWebView.getRefreshableView();
        pullRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        PullToRefreshUtil.setup(pullRefreshWebView);


        // Offline, nothing is loaded and no refresh listener is set, but onHiddenChanged still
        // calls reload on the hidden, blank WebView.
        if(NetworkUtils.isNetworkAvailable(this.getContext())){
            initData();
        }else{
            mWebView.setVisibility(View.GONE);
        }
        return  view;
    }

    private void initData() {
        // The dialog is hidden in onPageFinished or in onStop, whichever comes first.
        LoadingDialog.show();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load and pull-to-refresh fetch the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // This plain client is replaced by the next setWebViewClient call, so the custom client
        // below handles the page's callbacks from then on.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(discoverUrl);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL that UrlManager reports as handled returns true, so the WebView does not
                // navigate to it; any other URL gets the default handling.
                if(UrlManager.getInstance().handlerUrl(url)){
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for the first load, pull refreshes and in-page navigation alike, ending any
                // pull animation and the loading dialog.
                pullRefreshWebView.onRefreshComplete();
                LoadingDialog.hide();
            }

        });


        pullRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                if(discoverUrl != null){
                    mWebView.loadUrl(discoverUrl);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onHideCustomView() {
                // Assumes the host is MainActivity; any other activity makes this cast throw. This
                // undoes onShowCustomView by clearing and hiding the container and returning to
                // portrait.
                FrameLayout frameLayout= (FrameLayout) ((MainActivity)getActivity()).getFullscreenContainer();
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//vertical
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Full-screen content goes into the activity's container, which is then shown and
                // switched to landscape; onHideCustomView reverses each step.
                FrameLayout frameLayout= (FrameLayout) ((MainActivity)getActivity()).getFullscreenContainer();
                frameLayout.addView(view);
                frameLayout.setVisibility(View.VISIBLE);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//horizontal
                super.onShowCustomView(view, callback);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page reloads when the fragment becomes hidden, so it is fresh the next time it is
        // shown.
        if(hidden){
            mWebView.reload();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the dialog from outliving the fragment if onPageFinished never arrives.
        LoadingDialog.hide();
    }
}
