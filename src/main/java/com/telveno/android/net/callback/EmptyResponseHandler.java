/*
 * A response handler that takes every AsyncHttpClient reply and discards it. Success and failure
 * bodies are ignored, while start and retry keep the base class's behaviour. A request given this
 * handler is therefore fire-and-forget.
 */
package com.telveno.android.net.callback;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class EmptyResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }

}
