/*
 * Reports a live stop request to the controller: success raises info 10, a failed request raises
 * error 107, and the server code E_VIDEO_ALREADY_STOPPED raises error 112.
 */
package com.telmebex.yzbsdk;

import com.telmebex.apihelper.MyRequestCallBack;
import com.telmebex.apihelper.bean.VideoEntity;

class LiveStopCallback extends MyRequestCallBack {

    final LiveController controller;

    LiveStopCallback(LiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object bean) {
        handleStopResponse((VideoEntity) bean);
    }

    /**
     * The response body is not read; only the fact of success is passed on.
     */
    public void handleStopResponse(VideoEntity bean) {
        controller.notifyInfo(10);
    }

    @Override
    public void onFailure(String responseString) {
        controller.notifyError(107);
    }

    @Override
    public void onError(String errorCode) {
        super.onError(errorCode);

        if ("E_VIDEO_ALREADY_STOPPED".equals(errorCode))
            controller.notifyError(112);
    }
}
