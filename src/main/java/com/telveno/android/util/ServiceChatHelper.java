/*
 * Opens a Ntalker customer-service chat window through Ntalker.getInstance().startChat with the
 * fixed SETTING_ID. The window opens plain, with product fields filled into a ChatParamsBody, or
 * addressed to a given user ID and nickname. Every path passes the int return value to report,
 * which shows a long toast when it is not 0.
 */
package com.telveno.android.util;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

/**
 * 打开小能客服聊窗, 可带上商品信息. 打不开时提示重试.
 */
public class ServiceChatHelper {

	private static final String SETTING_ID = "YOUR_NTALKER_SETTING_ID";

	/**
	 * 带商品信息的咨询: 商品名称, 价格, 图片, 商品ID.
	 */
	public static void startChat(Context context, String goodsName, String price, String image, String goodsId) {
		// Product values go into itemparams as given, while itemparam and the two URL fields are
		// set to "".
		ChatParamsBody chatParams = new ChatParamsBody();
		chatParams.itemparams.clicktoshow_type = 1;
		chatParams.itemparams.appgoodsinfo_type = 0;
		chatParams.itemparams.clientgoodsinfo_type = 1;
		chatParams.itemparams.itemparam = "";
		chatParams.itemparams.goods_id = goodsId;
		chatParams.itemparams.goods_name = goodsName;
		chatParams.itemparams.goods_price = price;
		chatParams.itemparams.goods_image = image;
		chatParams.itemparams.goods_url = "";
		chatParams.itemparams.goods_showurl = "";
		open(context, chatParams);
	}

	/**
	 * Same as the goods overload of startChat, with the arguments in the same order.
	 */
	public static void openCustomerService(Context context, String goodsName, String price, String image, String goodsId) {
		startChat(context, goodsName, price, image, goodsId);
	}

	/**
	 * 与指定用户的会话: 用户ID, 昵称.
	 */
	public static void startChat(Context context, String userId, String nickname, ChatParamsBody chatParams) {
		// A null chatParams is replaced by an empty body so the SDK always receives one;
		// openServiceChat does the same.
		if (chatParams == null) {
			chatParams = new ChatParamsBody();
		}
		report(context, Ntalker.getInstance().startChat(context, SETTING_ID, null, userId, nickname, chatParams, false));
	}

	public static void openServiceChat(Context context, ChatParamsBody chatParams) {
		open(context, chatParams == null ? new ChatParamsBody() : chatParams);
	}

	private static void open(Context context, ChatParamsBody chatParams) {
		// No user ID or nickname is passed here, unlike the user overload of startChat.
		report(context, Ntalker.getInstance().startChat(context, SETTING_ID, null, null, null, chatParams, false));
	}

	/**
	 * startChat 返回 0 表示聊窗已打开.
	 */
	private static void report(Context context, int result) {
		if (result != 0) {
			ToastUtil2.showLongToast(context, "打开聊窗失败,请重新打开");
		}
	}
}
