// Stand-in for the live SDK's API helper (com.telmebex.apihelper, not served): the answer to one call.
package com.telmebex.apihelper;

public abstract class MyRequestCallBack {

    public abstract void onSuccess(Object bean);

    public abstract void onFailure(String responseString);

    public void onError(String errorCode) {
    }
}
