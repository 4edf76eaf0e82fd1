/*
 * Builds a quoted key=value order string for Alipay client payment from the caller's order fields
 * plus fixed merchant constants. It signs that string with SHA1withRSA, using a PKCS#8 private key
 * stored as Base64. getSignType supplies the matching sign_type fragment.
 */
package com.telveno.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝客户端支付: 拼订单信息, 用商户私钥签名.
 */
public class AlipayPayHelper {

	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE";

	private Activity activity;
	private Handler handler;

	public AlipayPayHelper(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * 订单信息: 商户订单号, 商品名称, 描述, 金额(元), 服务器异步通知地址.
	 */
	public String buildOrderInfo(String outTradeNo, String subject, String body, String price, String notifyUrl) {
		// Every value is wrapped in double quotes and fields are joined with &. Arguments are
		// inserted exactly as given, so price must already be yuan text such as 0.01.
		return "partner=\"" + PARTNER + "\""
				+ "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + outTradeNo + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + notifyUrl + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}

	/**
	 * SHA1withRSA 签名, Base64 编码; 签不了(如没有配置私钥)时为 "".
	 */
	public String signOrder(String content) {
		try {
			// Decodes the Base64 key and parses it as PKCS#8. Any failure here or in signing falls
			// to the catch and yields an empty string.
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// String.valueOf turns a null content into the text null instead of throwing.
			signature.update(String.valueOf(content).getBytes("UTF-8"));
			// NO_WRAP keeps the encoded signature on a single line with no line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
