/*
 * Callback for requests whose success reply arrives as an unparsed string. Start, error and
 * success are each reported with the caller's tag.
 */
package com.telveno.android.net.callback;

public interface RequestCallback {

    void onRequestSuccess2(int tag, int responseType, String response);

    void onRequestError(int tag, Throwable throwable);

    void onRequestStart(int tag);


}
