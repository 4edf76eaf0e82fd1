package com.telveno.android.model.app;

/**
 * 只解析Result中的字段.<br>
 * <ul>
 * 	<li>Result.result_code</li>
 * 	<li>Result.result_msg</li>
 * 	<li>Result.error_code</li>
 * 	<li>Result.data</li>
 * </ul>
 *
 */
public class ResultParser extends AbstractParser<Object> {

	@Override
	public Object parseData(Object content) {
		// Returns data unconverted, as the JSONObject or JSONArray received.
		return content;
	}

}
