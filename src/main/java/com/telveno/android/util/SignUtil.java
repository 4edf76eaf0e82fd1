/*
 * Builds signatures by appending the static salt to the input and applying MD5 twice, with each
 * step producing lowercase hex. signString logs the unsigned input at debug level and returns an
 * empty string if hashing throws.
 */
package com.telveno.android.util;

import android.util.Log;

import java.security.MessageDigest;

public class SignUtil {

    public static String salt = "YOUR_SIGN_SALT";

    public static byte[] md5Bytes(byte[] str) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(str);
        return md.digest();
    }

    public static String md5Hex(String str) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(str.getBytes());
        byte b[] = md.digest();

        int i;

        StringBuffer buf = new StringBuffer("");
        for(int offset = 0; offset < b.length; offset++) {
            i = b[offset];
            // Adding 256 maps negative bytes into 0 to 255, so -1 becomes 255 (ff). Values under
            // 16 get a leading 0, so every byte takes two characters.
            if(i<0) i+= 256;
            if(i<16) buf.append("0");
            buf.append(Integer.toHexString(i));
        }

        return buf.toString();
    }

    public static String signString(String signStr) {
        String signed = "";
        Log.d("signer", "加密原型 = " + signStr);
        try {
            // The outer hash runs over the 32-character hex text of the inner hash, not over its
            // raw bytes.
            signed = SignUtil.md5Hex(SignUtil.md5Hex(signStr + SignUtil.salt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signed;
    }

}
