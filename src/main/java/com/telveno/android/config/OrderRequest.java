/*
 * Sends the user-centre order requests (list, pay, confirm receipt, cancel) through one private
 * helper. Each public method only picks an endpoint from ApiEndpoints and builds its parameters
 * with RequestParameterFactory. The helper posts them as a text request through RequestManager and
 * hands the raw response text to the caller's ResultCallback. On error it only hides the shared
 * LoadingDialog, so the callback is never called for a failed request.
 */
package com.telveno.android.config;

import android.app.Application;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;

/**
 * 用户中心订单的请求: 列表, 去支付, 确认收货, 取消. 返回的文本交给 ResultCallback; 失败时关闭加载框.
 */
public class OrderRequest {

	/**
	 * Receives the response body as unparsed text; any parsing is up to the caller.
	 */
	public interface ResultCallback {
		void callBackString(String data);
	}

	private Context mContext;

	public OrderRequest(Context context) {
		mContext = context;
	}

	/**
	 * 清单 meta-data 里配置的服务器地址.
	 */
	public static String getServerHost(Application app) {
		// Delegates to ServerPoster, so both classes report the same host.
		return ServerPoster.getServerHost(app);
	}

	public void requestOrderList(Context context, int orderStatus, int page, ResultCallback callback) {
		send(ApiEndpoints.UcenterOrderList, RequestParameterFactory.getInstance().withOrderStatusPage(orderStatus, page), callback);
	}

	public void requestPayOrder(Context context, String orderSn, String refererType, ResultCallback callback) {
		send(ApiEndpoints.ShopGoToPay, RequestParameterFactory.getInstance().withOrderSnReferer(orderSn, refererType), callback);
	}

	public void confirmReceipt(Context context, String orderSn, ResultCallback callback) {
		send(ApiEndpoints.UcenterUpdateShippingStatus, RequestParameterFactory.getInstance().withOrderSn(orderSn), callback);
	}

	public void cancelOrder(Context context, String orderSn, String reason, ResultCallback callback) {
		send(ApiEndpoints.UcenterCancelOrder, RequestParameterFactory.getInstance().withRefundReason(orderSn, reason), callback);
	}

	private void send(String path, RequestParams params, final ResultCallback callback) {
		// Tag 0 is passed for every request, so the callbacks here cannot tell requests apart by
		// tag.
		RequestManager.getInstance().requestText(0, "post", path, params, new RequestCallback() {
			@Override
			public void onRequestStart(int tag) {
			}

			@Override
			public void onRequestSuccess2(int tag, int responseType, String response) {
				// The callback must be non-null, since it is called without a check once a
				// response arrives.
				callback.callBackString(response);
			}

			@Override
			public void onRequestError(int tag, Throwable throwable) {
				// Only the dialog is hidden on failure; the throwable is not passed on.
				LoadingDialog.hide();
			}
		});
	}
}
