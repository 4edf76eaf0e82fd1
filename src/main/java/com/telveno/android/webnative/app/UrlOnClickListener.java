/*
 * Entry points for clicks that carry a URL or data. onClick only records the clicked view as an
 * ImageView. onClickUrl first offers the URL to UrlManager and, if it is not handled, opens
 * DetailActivity with that URL and an empty title. onClickUrlData stores the data and passes both
 * the URL and the data to UrlManager.
 */
package com.telveno.android.webnative.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.operation.DetailActivity;

/**
 * 处理URL
 */
public class UrlOnClickListener implements View.OnClickListener {

	private Object mData;
	private ImageView mIv;
	private Activity mActivity;

	@Override
	public void onClick(View v) {
		// A view that is not an ImageView throws ClassCastException here.
		mIv = (ImageView) v;
	}

	public void onClickData(View v, Object vData) {
		onClick(v);
		handlerData(vData);
	}

	public void onClickUrl(View v, String url) {
		onClick(v);
		// Unboxing the Boolean result throws NullPointerException if UrlManager returns null.
		if (!handlerUrl(url))
			goWebDetail(url, "");
	}

	// -------------------url专属域---------------------------

	public void onClickUrlData(View view, String url, Object data) {
		mData = data;
		onClick(view);
		handlerUrlData(url, data);
	}

	/**
	 * 跳转到指定的h5界面
	 */
	public void handlerUrlData(String url, Object data) {
		// A null URL is ignored.
		if (url != null) {
			UrlManager.getInstance().handlerUrlDataWebView(url, data);
		}
	}

	private void handlerData(Object object) {

	}

	public Boolean handlerUrl(String url) {
		return UrlManager.getInstance().handlerUrl(url);
	}

	private void goWebDetail(String url, Object title) {
		// A null or empty URL starts no activity.
		if (null == url || "".equals(url)) {
			return;
		}
		// Only a String title is passed on, and any other title becomes empty. Both paths start
		// DetailActivity for a result with request code 1 from the current activity.
		if (title instanceof String) {
			Intent intent = new Intent(AppManager.getInstance().currentActivity(), DetailActivity.class);
			intent.putExtra("title", (String) title);
			intent.putExtra("url", url);
			AppManager.getInstance().currentActivity().startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(AppManager.getInstance().currentActivity(), DetailActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("url", url);
			AppManager.getInstance().currentActivity().startActivityForResult(intent, 1);
		}
	}
}
