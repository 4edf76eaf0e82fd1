package com.telveno.android.net;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 订单, 购物车, 拼团等页面的请求参数: 公共参数(RequestParameterFactory)加上各接口的字段, 再签名.
 */
public class RequestParamsBuilder {

	private static RequestParamsBuilder instance;

	public static synchronized RequestParamsBuilder getInstance() {
		if (instance == null) {
			instance = new RequestParamsBuilder();
		}
		return instance;
	}

	public static RequestParamsBuilder create() {
		return getInstance();
	}

	/**
	 * 公共参数加上成对给出的键和值, 签名后返回.
	 */
	private RequestParams params(Object... keyValues) {
		RequestParameterFactory factory = RequestParameterFactory.getInstance();
		Map<String, String> map = factory.getCommomParameters();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
		}
		String sign = factory.buildSign(map);
		RequestParams params = new RequestParams(map);
		params.put("sign", sign);
		return params;
	}

	public RequestParams build() {
		return params();
	}

	public RequestParams buildRecommendParams() {
		return params();
	}

	public RequestParams buildSlideParams() {
		return params();
	}

	public RequestParams buildExchangeListParams() {
		return params();
	}

	public RequestParams buildPageParams(String page) {
		return params("page", page);
	}

	public RequestParams addPageParams(String page, String status) {
		return params("page", page, "status", status);
	}

	// 用户订单

	public RequestParams buildOrderIdParams(int orderId) {
		return params("order_id", orderId);
	}

	public RequestParams buildOrderDetailParams(int orderId) {
		return params("order_id", orderId);
	}

	public RequestParams buildOrderCommentProductsParams(int orderId) {
		return params("order_id", orderId);
	}

	public RequestParams buildCancelOrderParams(String orderSn, String reason) {
		return params("order_sn", orderSn, "reason", reason);
	}

	public RequestParams buildGoToPayParams(String orderSn, String refererType) {
		return params("order_sn", orderSn, "referer_type", refererType);
	}

	public RequestParams buildShippingStatusParams(String orderSn) {
		return params("order_sn", orderSn);
	}

	// 购物车

	public RequestParams buildCartInfoParams(String cartInfo) {
		return params("cartinfo", cartInfo);
	}

	public RequestParams buildCartStatusParams(String ssId, int isCheck, int allEnable) {
		return params("ss_id", ssId, "status", isCheck, "allenable", allEnable);
	}

	public RequestParams buildSelectAllParams(int status, int scId) {
		return params("status", status, "sc_id", scId);
	}

	public RequestParams buildCartQuantityParams(int productId) {
		return params("product_id", productId);
	}

	public RequestParams buildCartDeleteParams(String productId) {
		return params("product_id", productId);
	}

	public RequestParams buildAddCollectParams(String productId) {
		return params("product_id", productId);
	}

	public RequestParams buildTaxPostFeeParams(String productId) {
		return params("product_id", productId);
	}

	public RequestParams buildCheckCanBuyParams(String productId, int number) {
		return params("product_id", productId, "number", number);
	}

	/**
	 * 未登录时按本地购物车的 ss_id 询问商品能否再加一件.
	 */
	public RequestParams buildCheckCanBuyParams(int productId, String ssId) {
		return params("product_id", productId, "ss_id", ssId, "number", 1);
	}

	// 拼团

	public RequestParams detailParams(String id) {
		return params("id", id);
	}

	public RequestParams detailSkuParams(String id) {
		return params("id", id);
	}

	public RequestParams checkGroupParams(String id) {
		return params("id", id);
	}

	public RequestParams buildCheckCanGroupParams(String fightgroupsId) {
		return params("id", fightgroupsId);
	}

	public RequestParams buildRecommendGroupsParams(String id) {
		return params("id", id);
	}

	public RequestParams buildJoinedGroupsParams(String id) {
		return params("id", id);
	}

	public RequestParams orderInfo(String id, String userId, String addressId) {
		return params("id", id, "user_id", userId, "address_id", addressId);
	}

	public RequestParams submitOrder(String id) {
		return params("id", id);
	}

	public RequestParams orderDetail(String orderId) {
		return params("order_id", orderId);
	}

	public RequestParams confirmShipping(String orderId) {
		return params("order_id", orderId);
	}

	public RequestParams addShippingParams(String orderId) {
		return params("order_id", orderId);
	}

	// 其它

	public RequestParams buildQrLoginScanParams(String qrCode) {
		return params("qrcode", qrCode);
	}

	public RequestParams buildQrLoginAuthParams(String qrCode, String agree) {
		return params("qrcode", qrCode, "agree", agree);
	}

	public RequestParams buildAddFeedBackParams(String mobilePhone, String typeId, String content) {
		return params("mobile_phone", mobilePhone, "type_id", typeId, "content", content);
	}
}
