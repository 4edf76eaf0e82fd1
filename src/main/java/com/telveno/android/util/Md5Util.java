/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string if MD5 is unavailable.
 */
package com.telveno.android.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String encode(String message){
        String md5Message = "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");

            StringBuffer buf = new StringBuffer();

            // getBytes uses the platform default charset. Each byte is masked to 0 to 255,
            // zero-padded (0x0A becomes 0a) and also printed to standard output.
            for (byte b : md5.digest(message.getBytes())) {
                String s = Integer.toHexString(b & 0xFF);
                System.out.println(s);

                if (s.length() < 2) {
                    s = "0" + s;
                }
                buf.append(s);
            }

            md5Message = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5Message;
    }
}
