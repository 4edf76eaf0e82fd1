/*
 * Closes a Closeable while swallowing IOException, so it fits in a finally block; runtime
 * exceptions from close still propagate.
 */
package com.telveno.android.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流的工具.
 */
public class StreamUtil {

	/**
	 * 关闭流, 忽略 null 和关闭时的异常.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
