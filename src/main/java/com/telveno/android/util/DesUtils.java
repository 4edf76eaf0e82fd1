package com.telveno.android.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 解密: 登录接口下发的 mtoken 中带有加密的 cookie 信息.
 */
public class DesUtils {

	/**
	 * Base64 文字解码后用 key 做 DES 解密, 得到 UTF-8 文字; 解不开时为 "".
	 */
	public static String decryptBase64ToString(String key, String data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE,
					SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
