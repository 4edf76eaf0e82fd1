/*
 * Every public overload funnels into request or requestText, which both report onRequestStart on
 * the calling thread and then hand a main-looper handler to send. send fills in default
 * parameters, builds the URL from ApiConfig's base and the path, and issues a GET or POST on the
 * one shared client. request parses the body into a Result, requestText passes the decoded text; a
 * parse exception, a transport failure or a bad HTTP status ends in onRequestError with a
 * NetworkException, so a listener gets success or error, not both.
 */
package com.telveno.android.net;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.app.IParser;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.network.common.NetworkCode;
import com.telveno.android.network.common.NetworkException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.UnsupportedEncodingException;

/**
 * 所有接口请求的入口. 请求发往 ApiEndpoints.MobileBaseUrl + path, 参数由 RequestParameterFactory 生成;
 * 回调都在主线程, 带着调用方的 tag.
 * <ul>
 * <li>request: 用调用方给的 Parser 把返回解析成 Result, 回调 RequestListener</li>
 * <li>requestText: 原样返回文本, 回调 RequestCallback.onRequestSuccess2</li>
 * </ul>
 * 网络失败或 HTTP 状态码错误时回调 onRequestError; 业务错误码(result_code/error_code)由 Parser 写进 Result.
 */
public class RequestManager {

	/**
	 * Created lazily by getInstance under the class lock and never cleared, so one client serves
	 * every request in the process.
	 */
	private static RequestManager instance;

	// 每个请求一个自己的 HttpContext(以 client 共用的为父): 同时进行的请求若共用一个, 会读到别的请求刚归还的连接而失败
	private AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// The child context reads any attribute it lacks from the shared parent, so settings
			// placed on the client's context still apply, while values written during this request
			// stay in the child.
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};

	private RequestManager() {
	}

	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * Strips every leading slash so the join uses exactly one: "/user/info" and "user/info" both
	 * give base + "/user/info"; ApiConfig already removed the base's trailing slashes.
	 */
	private static String buildUrl(String path) {
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return ApiConfig.getInstance().getBaseUrl() + "/" + path;
	}

	public void request(final int tag, String method, String path, RequestParams params,
			final IParser<? extends Result<?>> parser, final RequestListener listener) {
		if (listener != null) {
			// Called synchronously on the caller's thread, before the request is queued, unlike
			// the later callbacks.
			listener.onRequestStart(tag);
		}
		send(method, path, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// result is declared outside the try so only parsing is guarded; an exception
				// thrown by the listener's onRequestSuccess is not reported back as PARSE_ERROR.
				Result<?> result;
				try {
					// toText gives null for a missing body, and the parser then receives null.
					result = parser.parse(toText(responseBody));
				} catch (Exception e) {
					if (listener != null) {
						listener.onRequestError(tag, new NetworkException(e, NetworkCode.PARSE_ERROR));
					}
					// Returning here keeps a failed parse from also reaching onRequestSuccess.
					return;
				}
				if (listener != null) {
					listener.onRequestSuccess(tag, statusCode, result);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (listener != null) {
					listener.onRequestError(tag, toError(statusCode, error));
				}
			}
		});
	}

	public void requestText(final int tag, String method, String path, RequestParams params,
			final RequestCallback callback) {
		if (callback != null) {
			callback.onRequestStart(tag);
		}
		send(method, path, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (callback != null) {
					// The text is not checked at all, so an empty or null body is passed straight
					// through.
					callback.onRequestSuccess2(tag, statusCode, toText(responseBody));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (callback != null) {
					callback.onRequestError(tag, toError(statusCode, error));
				}
			}
		});
	}

	// 以下是其它版本调用方的写法; 传入的 host 是示例地址, 请求一律发往 ApiEndpoints 的基址.

	public void request(int tag, String method, String host, String path, RequestParams params,
			IParser<? extends Result<?>> parser, RequestListener listener) {
		request(tag, method, path, params, parser, listener);
	}

	/**
	 * Has the same arity as the six-argument request above, so a call passing null literals in the
	 * last three places matches both and needs casts to compile.
	 */
	public void request(int tag, String method, String host, String path, RequestParams params, RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	public void request(int tag, String method, String path, RequestParams params, RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	public void requestForResult(int tag, String method, String host, String path, RequestParams params,
			IParser<? extends Result<?>> parser, RequestListener listener) {
		request(tag, method, path, params, parser, listener);
	}

	public void requestForString(int tag, String method, String host, String path, RequestParams params,
			RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	public void requestString(int tag, String method, String path, RequestParams params, RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	public void requestWithHost(int tag, String method, String host, String path, RequestParams params,
			IParser<? extends Result<?>> parser, RequestListener listener) {
		request(tag, method, path, params, parser, listener);
	}

	public void sendHostRequest(int tag, String method, String host, String path, RequestParams params,
			RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	public void sendHostRequestWithParser(int tag, String method, String host, String path, RequestParams params,
			IParser<? extends Result<?>> parser, RequestListener listener) {
		request(tag, method, path, params, parser, listener);
	}

	public void sendParsedRequest(int tag, String method, String host, String path, RequestParams params,
			IParser<? extends Result<?>> parser, RequestListener listener) {
		request(tag, method, path, params, parser, listener);
	}

	public void sendRawRequest(int tag, String method, String host, String path, RequestParams params,
			RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	/**
	 * sendRequest has three overloads told apart by argument count: five or six arguments with a
	 * RequestCallback deliver text, seven with a parser and listener deliver a Result.
	 */
	public void sendRequest(int tag, String method, String path, RequestParams params, RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	public void sendRequest(int tag, String method, String host, String path, RequestParams params,
			RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	public void sendRequest(int tag, String method, String host, String path, RequestParams params,
			IParser<? extends Result<?>> parser, RequestListener listener) {
		request(tag, method, path, params, parser, listener);
	}

	public void sendRequestWithParser(int tag, String method, String path, RequestParams params,
			IParser<? extends Result<?>> parser, RequestListener listener) {
		request(tag, method, path, params, parser, listener);
	}

	public void sendStringRequest(int tag, String method, String host, String path, RequestParams params,
			RequestCallback callback) {
		requestText(tag, method, path, params, callback);
	}

	private void send(String method, String path, RequestParams params, AsyncHttpResponseHandler handler) {
		// Only a null params is replaced; a caller's own RequestParams is sent as given, with no
		// signed common fields merged in here.
		if (params == null) {
			params = RequestParameterFactory.getInstance().signedCommonParams();
		}
		String url = buildUrl(path);
		// Any method other than "get" in any case, including null or "put", goes out as POST:
		// "GET" gives GET, "delete" gives POST.
		if ("get".equalsIgnoreCase(method)) {
			client.get(url, params, handler);
		} else {
			client.post(url, params, handler);
		}
	}

	/**
	 * A null body maps to null rather than an empty string; the default-charset branch is reached
	 * only if UTF-8 were missing, which the Java platform rules out.
	 */
	private static String toText(byte[] body) {
		if (body == null) {
			return null;
		}
		try {
			return new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(body);
		}
	}

	/**
	 * For example a 404 or 500 response becomes STATUS_ERROR, while status 0 becomes HTTP_ERROR;
	 * the original throwable is wrapped, not replaced.
	 */
	private static Throwable toError(int statusCode, Throwable error) {
		// 无响应为网络错误, 有响应但状态码不对为状态错误
		return new NetworkException(error, statusCode == 0 ? NetworkCode.HTTP_ERROR : NetworkCode.STATUS_ERROR);
	}
}
