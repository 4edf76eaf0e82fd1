/*
 * Shows a web page whose URL comes from the fragment arguments, inside a nested-scroll WebView,
 * and loads it only once the view exists and the fragment is visible to the user. While the user
 * scrolls, it shows or hides the parent fragment's go-top button, and it restores that state each
 * time the fragment becomes visible again. When offline, it swaps the WebView for a no-connection
 * layout whose retry text runs the load again. Until a page finishes loading, every visible
 * lazyLoad rebuilds the view bindings and retries.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.component.customview.NestedScrollWebView;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.webnative.app.UrlManager;

public class ActivityDefaultTestFragment extends Fragment implements View.OnClickListener {

    /**
     * Returned as-is on later onCreateView calls, so the layout is inflated once and the same view
     * hierarchy is reused.
     */
    private View mView;
    private NestedScrollWebView webView;
    /**
     * Stays true until a page finishes loading. While it is true, each visible lazyLoad rebinds
     * the views and reloads, so an offline first attempt is retried on the next visibility.
     */
    private boolean isFirstLoad = true;
    private static final String ARGUMENT_KEY = "argument";
    private String mUrl;
    /**
     * Kept so that lazyLoad can restore the parent's go-top button when this fragment becomes
     * visible again.
     */
    private boolean isScrolledPast = false;//是否滑动过2500的距离
    private RelativeLayout layoutNoConnection;//没有链接网络时的布局
    private TextView tvConnection;// 重新链接
    /**
     * Together with isPrepared, this gates lazyLoad. Whichever of onViewCreated or
     * setUserVisibleHint makes both flags true triggers the load.
     */
    protected boolean isUserVisible;
    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_activity_default, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }
    /**
     * Every parent call below casts getParentFragment() to ShoppingMallTestFragment, so this
     * fragment must be nested in one or the cast throws.
     */
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Re-read on every visible load; newInstance is what stores it under ARGUMENT_KEY.
                mUrl = arguments.getString(ARGUMENT_KEY);
            }
            if (isScrolledPast) {
                ((ShoppingMallTestFragment) ActivityDefaultTestFragment.this.getParentFragment()).showGoTop();
            } else {
                ((ShoppingMallTestFragment) ActivityDefaultTestFragment.this.getParentFragment()).hideGoTop();
            }
            ((ShoppingMallTestFragment) ActivityDefaultTestFragment.this.getParentFragment()).hideCondition();
            // Example: the first visible load happens offline, so initData shows the no-connection
            // layout and isFirstLoad stays true. The next visibility then runs all four setup
            // steps again.
            if (isFirstLoad) {
                initWebView();
                initListener();
                bindNoConnectionViews();
                initData();
            }
        }
    }

    /**
     * 没有链接网络时的相关视图
     */
    private void bindNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) mView.findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) mView.findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Returns false when offline, and then no settings, client or load are applied.
        if (updateNetworkView()){
            WebSettings webSettings = webView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE makes every load fetch from the network rather than the WebView cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A URL matching one of these fixed home addresses also opens MainActivity.
                    // The UrlManager check below still runs afterwards.
                    if (url != null && (url.equals("http://m.shop.example/") || url.equals("http://www.shop.example") || url.equals("http://iosv200.restful.shop.example") ||
                            url.equals("http://iosv200.restful.shop.example/") || url.equals("http://www.shop.example/") || url.equals("http://www.shop.example"))) {
                        ActivityDefaultTestFragment.this.startActivity(new Intent(ActivityDefaultTestFragment.this.getActivity(), MainActivity.class));
                    }
                    // Returning true stops the WebView from loading a URL that UrlManager handled;
                    // otherwise the default decision applies.
                    return UrlManager.getInstance().handlerUrl(url) ? true : super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Once this is cleared, later visibility changes keep the loaded page instead
                    // of rebuilding and reloading it.
                    isFirstLoad = false;
                    LoadingDialog.hide();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
            // With no URL argument the WebView stays blank and no loading dialog appears.
            if (mUrl != null){
                webView.loadUrl(mUrl);
                LoadingDialog.show();
            }
        }
    }

    private boolean updateNetworkView() {
        boolean isNetWorkConnected = false;
        if(!NetworkUtils.isNetworkAvailable(ActivityDefaultTestFragment.this.getActivity())) {
            layoutNoConnection.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else {
            layoutNoConnection.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            isNetWorkConnected = true;
        }
        return isNetWorkConnected;
    }

    private void initListener() {

    }

    private void initWebView() {
        webView = (NestedScrollWebView)mView.findViewById(R.id.web_view);
        webView.setOnScrollChangeListener(new NestedScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScroll(int scrollY) {
                // Example: scrollY 2600 shows the parent's go-top button and sets isScrolledPast;
                // scrolling back to 2500 or less hides it and clears the flag.
                if (scrollY > 2500){
                    ((ShoppingMallTestFragment)ActivityDefaultTestFragment.this.getParentFragment()).showGoTop();
                    isScrolledPast = true;
                }else{
                    ((ShoppingMallTestFragment)ActivityDefaultTestFragment.this.getParentFragment()).hideGoTop();
                    isScrolledPast = false;
                }
            }
        });
    }

    /**
     * The URL is stored in the arguments Bundle, where lazyLoad reads it back once the fragment is
     * shown.
     */
    public static ActivityDefaultTestFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_KEY, url);
        ActivityDefaultTestFragment fragment = new ActivityDefaultTestFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_connection://重新链接
                // Retry runs initData again, which rechecks the network before configuring and
                // loading the page.
                initData();
                break;
        }
    }

    /**
     * webView is assigned only in initWebView, so this needs a visible lazyLoad to have run first.
     */
    public void scrollToTop(){
        webView.scrollTo(0, 0);
    }
}
