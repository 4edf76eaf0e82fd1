/*
 * A single instance, made on the first synchronized getInstance call, supplies the base address
 * that callers join to a path with one slash.
 */
package com.telveno.android.net;

/**
 * 接口地址配置. 基址取自 ApiEndpoints.MobileBaseUrl, 每次调用时读取(测试和启动命令会改它), 去掉末尾的 "/".
 */
public class ApiConfig {

	private static ApiConfig instance;

	public static synchronized ApiConfig getInstance() {
		if (instance == null) {
			instance = new ApiConfig();
		}
		return instance;
	}

	public String getBaseUrl() {
		String base = ApiEndpoints.MobileBaseUrl;
		// Loops, so "api//" becomes "api".
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base;
	}

	/**
	 * 基址不缓存, 每次请求时从 ApiEndpoints 读取, 这里没有要预先加载的内容.
	 */
	public void load() {
	}
}
