/*
 * An ImageView that carries an optional URL and data object and handles its own clicks. It
 * registers itself through super.setOnClickListener and overrides setOnClickListener to store a
 * caller's listener instead. On a click, a stored listener wins; otherwise the shared
 * UrlOnClickListener gets the URL, the URL with the data, or the data alone. With neither set, a
 * click does nothing.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telveno.android.util.Logger;
import com.telveno.android.webnative.app.UrlOnClickListener;

/**
 * 携带url的imageView
 * 如果携带url则按照url跳转
 */
public class UrlImageView extends ImageView implements View.OnClickListener {


    private String url;
    private OnClickListener mOnClickListener;
    /**
     * Static and shared by all instances; every two-argument construction replaces it with a new
     * UrlOnClickListener.
     */
    private static UrlOnClickListener defautlOnClickListener ;
    private static final  String TAG = "UrlImageView";
    private Object mObject;

    public UrlImageView(Context context) {
        this(context, null);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defautlOnClickListener = new UrlOnClickListener();
        init();
    }

    /**
     * 初始化操作
     */
    private void init() {
        // Uses super because this class's own override only stores the listener and would not
        // register it.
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

    public Object getData(){
        return mObject;
    }

    @Override
    public void onClick(View view) {
        // Logs every click with the current URL and data through Logger.logError.
        Logger.logError("url","url--------" + url + ":::mObject--------" + mObject);
        //假如是自定义的覆盖否则走默认的
        if (null != mOnClickListener) {
            mOnClickListener.onClick(view);
        } else if(url != null && mObject == null){
            defautlOnClickListener.onClickUrl(view,url);
        }else if(url != null && mObject != null){
            defautlOnClickListener.onClickUrlData(view,url,mObject);
        }else if(url == null && mObject != null){
            defautlOnClickListener.onClickData(view, mObject);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Registration of this view as the listener is untouched; the stored listener is consulted
        // first in onClick.
        this.mOnClickListener = listener;
    }
}
