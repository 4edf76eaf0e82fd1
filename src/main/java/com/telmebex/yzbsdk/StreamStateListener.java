/*
 * Turns network state codes from the streamer into controller info and error codes and keeps the
 * controller's liveStarted flag current. Connect reports set the flag, disconnect reports clear it
 * and raise info 8 once, and fatal reports force-stop the streamer before raising an error. Some
 * branches also read controller.state, the last streamer event code, to decide whether to stop or
 * restart the stream.
 */
package com.telmebex.yzbsdk;

import com.telmebex.streamer.net.NetStateListener;

class StreamStateListener implements NetStateListener {

    final LiveController controller;

    StreamStateListener(LiveController controller) {
        this.controller = controller;
    }

    @Override
    public void onNetState(int res) {
        if (res == 9) {
            this.controller.notifyInfo(7);
            this.controller.liveStarted = true;
            // Connected while the last event was 3: the stream is stopped without force.
            if (this.controller.state == 3
                    && this.controller.liveStreamer != null) {
                this.controller.liveStreamer.setForceStop(false);
                this.controller.liveStreamer.stop();
            }
            // Connected after event 7 with no stop requested: the streamer is reset and started
            // again.
            if (
                    this.controller.state == 7
                            && !this.controller.stopRequested
                            && this.controller.liveStreamer != null) {
                this.controller.liveStreamer.reset();
                this.controller.liveStreamer.start();
            }
        } else if (res == 10) {
            // The liveStarted check makes info 8 fire once per connection; a repeated 10 or 101
            // after the flag is cleared does nothing.
            if (this.controller.liveStarted) {
                this.controller.notifyInfo(8);
                this.controller.liveStarted = false;
            }
        } else if (res == 11) {
            this.controller.liveStarted = false;
            if (this.controller.liveStreamer != null) {
                this.controller.liveStreamer.setForceStop(true);
                this.controller.liveStreamer.stop();
            }
            this.controller.notifyError(103);
        } else if (res == 12) {
            if (this.controller.liveStreamer != null) {
                this.controller.liveStreamer.setForceStop(true);
                this.controller.liveStreamer.stop();
            }

            this.controller.notifyError(109);
        } else if (res == 13) {
            if (this.controller.liveStreamer != null) {
                this.controller.liveStreamer.setForceStop(true);
                this.controller.liveStreamer.stop();
            }

            this.controller.notifyError(110);
        } else if (res == 100) {
            this.controller.notifyInfo(7);

            this.controller.liveStarted = true;
        } else if (res == 101) {
            if (this.controller.liveStarted) {
                this.controller.notifyInfo(8);
                this.controller.liveStarted = false;
            }
        } else if ((res == 200) || (res == 201)) {
            com.telmebex.util.Logger.error("StreamDebug", "net state: failed reconnect");

            this.controller.liveStarted = false;
            if (this.controller.liveStreamer != null) {
                this.controller.liveStreamer.setForceStop(true);
                this.controller.liveStreamer.stop();
            }
            this.controller.notifyError(103);
        } else if (res == 202) {
            this.controller.liveStarted = false;
            if (this.controller.liveStreamer != null) {
                this.controller.liveStreamer.setForceStop(true);
                this.controller.liveStreamer.stop();
            }
            this.controller.notifyError(113);
        } else {
            // Code 102 raises info 11 only while resumeSent is false, then sets it; any other
            // unlisted code is ignored.
            if ((res != 102) || (this.controller.resumeSent)) return;
            this.controller.notifyInfo(11);
            this.controller.resumeSent = true;
        }
    }
}
