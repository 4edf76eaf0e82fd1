/*
 * Splits the part after the first ? into a map from each name to its raw value.
 */
package com.telveno.android.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 取出网址 "?" 之后的参数, 值不做解码.
 */
public class UrlParamUtil {

	public static Map<String, String> parseQueryParams(String url) {
		Map<String, String> params = new HashMap<String, String>();
		int start = url.indexOf('?');
		if (start < 0) {
			return params;
		}
		// Example: "a?x=1&y&=z&x=2" gives x=2 and y="". "=z" is skipped because its name is empty,
		// and a repeated name keeps the last value. A null url throws NullPointerException at
		// indexOf.
		for (String pair : url.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			} else if (pair.length() > 0) {
				params.put(pair, "");
			}
		}
		return params;
	}
}
