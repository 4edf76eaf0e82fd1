// Stand-in for the Alipay SDK (not served): no payment is made here. pay() answers at once with the
// "not paid" status 6001 (payment cancelled) in the result string the app parses.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
