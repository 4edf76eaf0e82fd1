/*
 * Callback for requests whose success reply arrives as a parsed Result. ArticlePublisher reads its
 * result code and message.
 */
package com.telveno.android.net.callback;

import com.telveno.android.data.app.Result;

public interface RequestListener {

    void onRequestStart(int tag);

    void onRequestSuccess(int tag, int responseType, Result<?> result);

    void onRequestError(int tag, Throwable throwable);

}
