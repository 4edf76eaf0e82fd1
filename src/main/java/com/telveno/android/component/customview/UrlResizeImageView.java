/*
 * A ResizeImageView that carries an optional URL and data object and routes its own clicks. The
 * constructor registers the view as its own click listener through super. The overridden
 * setOnClickListener saves a caller's listener for onClick to use first. Without one, a click
 * passes the URL, the URL with the data, or just the data to the shared UrlOnClickListener, and
 * does nothing if both are null.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telveno.android.util.Logger;
import com.telveno.android.webnative.app.UrlOnClickListener;

/**
 * 携带url的imageView
 * 如果携带url则按照url跳转
 */
public class UrlResizeImageView extends ResizeImageView implements View.OnClickListener {


    private String url;
    private OnClickListener mOnClickListener;
    private Object mObject;
    /**
     * Static and shared across instances; each two-argument constructor call replaces it with a
     * new UrlOnClickListener.
     */
    private static UrlOnClickListener defautlOnClickListener;
    private static final String TAG = "UrlResizeImageView";

    public UrlResizeImageView(Context context) {
        this(context, null);
    }

    public UrlResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defautlOnClickListener = new UrlOnClickListener();
        init();
    }

    /**
     * 初始化操作
     */
    private void init() {
        // Calls super because the overridden setOnClickListener below only saves the listener and
        // does not register it.
        super.setOnClickListener(this);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setData(Object object) {
        this.mObject = object;
    }

    public Object getData() {
        return mObject;
    }

    @Override
    public void onClick(View view) {
        // Logs the URL and then the data object on every click.
        Logger.logError("url", "url--------" + url);
        Logger.logError("url", ",mObject--------" + mObject);
        //假如是自定义的覆盖否则走默认的
        if (null != mOnClickListener) {
            mOnClickListener.onClick(view);
        } else if (url != null && mObject == null) {
            defautlOnClickListener.onClickUrl(view, url);
        } else if (url != null && mObject != null) {
            defautlOnClickListener.onClickUrlData(view, url, mObject);
        } else if (url == null && mObject != null) {
            defautlOnClickListener.onClickData(view, mObject);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stores the caller's listener rather than registering it, so this view remains the click
        // receiver and delegates in onClick.
        this.mOnClickListener = listener;
    }

}
