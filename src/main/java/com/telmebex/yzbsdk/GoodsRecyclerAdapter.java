/*
 * Error listener that turns controller error codes into YZBSdk error codes and reports a matching
 * tag string. Each known code forwards one code through sdk.notifyError. Every call, known code or
 * not, then reports the tag and returns true.
 */
package com.telmebex.yzbsdk;

class GoodsRecyclerAdapter implements LiveCallbacks.ErrorListener {

    @Override
    public boolean onError(int code) {
        // An unmatched code leaves the tag empty, so notifyError is skipped but reportError still
        // runs with an empty string.
        String errorTag = "";
        switch (code) {
            case 101:
                errorTag = "e_starting";
                sdk.notifyError(101);
                break;
            case 102:
                errorTag = "e_streaming";
                sdk.notifyError(102);
                break;
            case 103:
                errorTag = "e_reconnect";
                sdk.notifyError(103);
                break;
            case 104:
                errorTag = "e_version_low";
                sdk.notifyError(104);
                break;
            case 105:
            // Codes 105 and 110 share one branch, so both reach the SDK as 105.
            case 110:
                errorTag = "e_camera";
                sdk.notifyError(105);
                break;
            case 107:
                errorTag = "e_net_request";
                sdk.notifyError(6);
                break;
            case 109:
                errorTag = "e_create_audiorecord";
                sdk.notifyError(106);
                break;
            case 111:
                errorTag = "e_session";
                sdk.notifyError(7);
                break;
            case 112:
                errorTag = "e_video_already_stopped";
                sdk.notifyError(107);
                break;
            case 113:
                errorTag = "e_video_stopped_by_server";
                sdk.notifyError(108);
                break;
        }
        sdk.reportError(errorTag);
        return true;
    }

    final YZBSdk sdk;

    GoodsRecyclerAdapter(YZBSdk sdk) {
        this.sdk = sdk;
    }
}
