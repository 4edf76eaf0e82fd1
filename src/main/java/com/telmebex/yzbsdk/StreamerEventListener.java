/*
 * Forwards streamer event codes to the controller. Codes 1 to 6 pass through unchanged as info
 * codes, 7 and 8 become errors 101 and 102, and the code is then stored in controller.state.
 */
package com.telmebex.yzbsdk;

import com.telmebex.streamer.LiveStreamer;

 class StreamerEventListener implements LiveStreamer.EventListener {

    final LiveController controller;

    StreamerEventListener(LiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(int eventCode) {
        if (eventCode == 1) {
            this.controller.notifyInfo(1);
        } else if (eventCode == 2) {
            this.controller.notifyInfo(2);
        } else if (eventCode == 3) {
            this.controller.notifyInfo(3);
        } else if (eventCode == 4) {
            this.controller.notifyInfo(4);
        } else if (eventCode == 5) {
            this.controller.notifyInfo(5);
            // Event 5 while live and not stopping resets and restarts the streamer.
            if (
                    this.controller.liveStarted
                            && !this.controller.stopRequested
                            && this.controller.liveStreamer != null) {
                this.controller.liveStreamer.reset();
                this.controller.liveStreamer.start();
            }
        } else if (eventCode == 6) {
            this.controller.notifyInfo(6);
        } else if (eventCode == 7) {
            this.controller.notifyError(101);
        } else if (eventCode == 8) {
            this.controller.notifyError(102);
        } else {
            com.telmebex.util.Logger.info(LiveController.TAG, "Invalid event :"
                    + eventCode);
        }
        // Written after the branch runs, so the handlers above still see the previous code;
        // unlisted codes are logged and stored too.
        this.controller.state = eventCode;
    }
}
