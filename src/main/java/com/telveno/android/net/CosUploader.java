/*
 * Posts one local file, with the signed common parameters, on a fresh client and reports back
 * through the callback; the response handler turns progress, an ok result_code, a business error,
 * an unreadable body or an HTTP failure into the matching callback method.
 */
package com.telveno.android.net;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 上传本地文件(图片), 成功后回调文件的访问地址. 文件以 multipart 的 "file" 字段连同公共参数发往
 * ApiEndpoints.CloudCosUpload, 返回 {"result_code":"ok","data":{"url":"..."}}. 回调都在主线程.
 */
public class CosUploader {

	public interface UploadCallback {
		void onUploadStateChange(ITask.TaskState state);

		void onUploadProgress(long totalSize, long sendSize);

		void onUploadSucceed2(FileInfo result, String url);

		void onUploadFailed(int errorCode, String errorMsg);
	}

	public static void uploadFile(Context context, String path, final UploadCallback callback) {
		RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();
		try {
			params.put("file", new File(path));
		} catch (FileNotFoundException e) {
			// Fails before any network work starts, so this call happens on the caller's thread,
			// not the main looper.
			callback.onUploadFailed(-1, "文件不存在");
			return;
		}
		new AsyncHttpClient().post(ApiConfig.getInstance().getBaseUrl() + "/" + ApiEndpoints.CloudCosUpload, params,
				new AsyncHttpResponseHandler(Looper.getMainLooper()) {
					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						// The library gives bytes sent first; the callback takes the total first.
						callback.onUploadProgress(totalSize, bytesWritten);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							JSONObject body = new JSONObject(new String(responseBody, "UTF-8"));
							if ("ok".equals(body.optString("result_code"))) {
								// No FileInfo is built here, so null is passed and only the url
								// carries the result.
								callback.onUploadSucceed2(null, body.getJSONObject("data").getString("url"));
							} else {
								// A missing error_code gives -1; a missing result_msg gives an
								// empty message.
								callback.onUploadFailed(body.optInt("error_code", -1), body.optString("result_msg"));
							}
						} catch (Exception e) {
							callback.onUploadFailed(-1, "上传结果无法解析");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// statusCode is 0 when no response came back.
						callback.onUploadFailed(statusCode, String.valueOf(error));
					}
				});
	}
}
