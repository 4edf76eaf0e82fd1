package com.telveno.android.model.app;

/**
 * 提供抽取接口.
 *
 * @param <T>
 */
public interface IParser<T> {
	/**
	 * 解析指定数据.
	 * @param content String
	 * @return T
	 */
	public T parse(String content);
}
