/*
 * Answers a web page's location request at once with the last known fix, trying the network
 * provider first and GPS second. No fresh fix is requested, so a device with no cached fix answers
 * with the error code, and a missing location permission is treated the same way.
 */
package com.telveno.android.webhandler;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.telveno.android.model.common.LocationErrorType;
import com.telveno.android.webhandler.entity.GetLocationParameter;
import com.telveno.android.webhandler.entity.Parameter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页获取位置: 回给网页最近一次的网络或 GPS 定位; 没有定位时 code 为 LocationErrorType.Error.
 */
public class LocationHandler {

	public static void handle(WebView view, String url, Activity activity) {
		GetLocationParameter parameter = Parameter.parse(url, new GetLocationParameter());
		Location location = null;
		try {
			LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			// Network comes first: if it has any cached fix, GPS is not asked at all, even if its
			// fix is newer.
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			// 没有定位权限, 按没有定位处理
		}
		JSONObject result = new JSONObject();
		try {
			if (location != null) {
				// A found fix replies, for example, {"code":<None
				// value>,"latitude":31.2,"longitude":121.5}.
				result.put("code", LocationErrorType.None.getValue());
				result.put("latitude", location.getLatitude());
				result.put("longitude", location.getLongitude());
			} else {
				result.put("code", LocationErrorType.Error.getValue());
			}
		} catch (JSONException e) {
			// Only the put calls can throw here; the exception is turned into an unchecked one.
			throw new IllegalStateException(e);
		}
		parameter.reply(view, result);
	}
}
