/*
 * Turns a JSON response string into a Result. parse checks the input, rewrites empty arrays to
 * null with replaceEmptyArrays, reads the top-level codes and message, and hands an object or
 * array data value to the subclass's parseData. An error_code of 101 also opens a login screen
 * from the current activity and clears the stored mtoken. Only the data step varies per subclass,
 * since parse is final.
 */
package com.telveno.android.model.app;

import android.app.Activity;
import android.content.Intent;

import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.util.JsonUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多数Parser都需要做以下工作, 也就是模版方法.
 * <ul>
 * 	<li>判空. 传入的json数据为null或空时result_code为6001
 * 	<li>解析. 利用{@link JsonUtil#parseJsonObject(String)}, 解析失败时result_code为6002
 * 	<li>处理错误. error_code为101时跳转登录页并清空mtoken
 * 	<li>解析数据. data可能是数组, 也可能是对象
 * </ul>
 * 不同的是解析数据, 所以把该步骤抽象出来, 让子类实现.
 */
public abstract class AbstractParser<T> implements IParser<Result<T>> {

	@Override
	public final Result<T> parse(String json) {
		Result<T> result = new Result<T>();
		
		// Null or empty input skips all parsing and yields result_code 6001 with data left unset.
		if ((json != null) && (json.length() > 0)) {
			Logger.logError("AbstractParser", json);
			// 空数组按null处理
			json = replaceEmptyArrays(json);
			Logger.logError("AbstractParser", json);
			JSONObject source = JsonUtil.parseJsonObject(json);
			if (null != source) {
				result.setResult_code(JsonUtil.getString(source, "result_code"));
				result.setResult_msg(JsonUtil.getString(source, "result_msg"));
				result.setError_code(JsonUtil.getString(source, "error_code"));
				Object dataObject = JsonUtil.getObject(source, "data");
				// A missing key or a scalar data value leaves data null without calling parseData,
				// so parse hands subclasses only a JSONObject or JSONArray.
				if (dataObject != null && (dataObject instanceof JSONObject || dataObject instanceof JSONArray)) {
					result.setData(parseData(dataObject));
				} else {
					result.setData(null);
				}
				if ("101".equals(result.getError_code())){
					Activity act = AppManager.getInstance().currentActivity();
					if (act != null) {
						// The is_fast_login preference picks the login screen, and the fast login
						// screen is used when the preference is unset.
						if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
							act.startActivity(new Intent(act, FastLoginActivity.class));
						} else {
							act.startActivity(new Intent(act, AccountPasswordLoginActivity.class));
						}
						// The token is cleared only when a current activity exists, so with no
						// activity a 101 response changes nothing here.
						PrefUtil.putString(FifthAveApplication.getContext(),"mtoken","");
					}
				}
			} else {
				// 6002 marks text that JsonUtil returned no object for, and the codes, message and
				// data stay unset.
				result.setResult_code("6002");
			}
		} else {
			result.setResult_code("6001");
		}
		return result;
	}
	
	/**
	 * Replaces each "[]" outside of string values with null.
	 */
	private static String replaceEmptyArrays(String json) {
		StringBuilder sb = new StringBuilder(json.length());
		boolean inString = false;
		for (int i = 0; i < json.length(); i++) {
			char c = json.charAt(i);
			if (inString) {
				// An escaped character is copied together with its backslash, so an escaped quote
				// does not end the string; in "a\"[]" the [] is kept.
				if (c == '\\' && i + 1 < json.length()) {
					sb.append(c).append(json.charAt(++i));
					continue;
				}
				if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				inString = true;
			} else if (c == '[' && i + 1 < json.length() && json.charAt(i + 1) == ']') {
				sb.append("null");
				i++;
				continue;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 模版方法中解析Result中的data数据.
	 */
	protected abstract T parseData(Object dataObject);
}
