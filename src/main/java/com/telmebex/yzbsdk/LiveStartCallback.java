/*
 * Handles the server reply to a live start request. Success copies the live URL and vid into the
 * controller, raises info 9 and, if the streamer exists, points it at the URL and starts
 * recording; failures become controller errors.
 */
package com.telmebex.yzbsdk;

import com.telmebex.apihelper.MyRequestCallBack;
import com.telmebex.apihelper.bean.LiveInfoEntity;

class LiveStartCallback extends MyRequestCallBack {

    final LiveController controller;

    LiveStartCallback(LiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object bean) {
        // The bean must be a LiveInfoEntity; any other type throws ClassCastException.
        handleLiveInfo((LiveInfoEntity) bean);
    }

    public void handleLiveInfo(LiveInfoEntity bean) {
        controller.liveUrl = bean.getLive_url();
        controller.vid = bean.getVid();

        com.telmebex.util.Logger.info(LiveController.TAG, "live url: " + controller.liveUrl);

        controller.notifyInfo(9);

        // The streamer is null while StreamerInitTask is still running; then nothing starts and
        // only an error is logged.
        if (controller.liveStreamer != null) {
            controller.liveStreamer.setUrl(controller.liveUrl);
            controller.startRecorder();
        } else
            com.telmebex.util.Logger.error(LiveController.TAG,
                    "Streamer was null, could not to start recorder");
    }

    @Override
    public void onFailure(String responseString) {
        com.telmebex.util.Logger.error(LiveController.TAG, "Failure: " + responseString);
        controller.notifyError(107);
    }

    @Override
    public void onError(String errorCode) {
        super.onError(errorCode);
        com.telmebex.util.Logger.error(LiveController.TAG, "Error: " + errorCode);

        // Only E_SESSION maps to a controller error (111); other codes are only logged.
        if ("E_SESSION".equals(errorCode))
            controller.notifyError(111);
    }

}
