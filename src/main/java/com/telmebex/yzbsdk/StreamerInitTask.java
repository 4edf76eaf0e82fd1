/*
 * Builds and configures the streamer off the main thread, then attaches the preview on the main
 * thread. doInBackground assigns controller.liveStreamer, copies in the camera source, URL,
 * bitrates, camera sizes, output size, rotation and both listeners, then calls init. onPostExecute
 * hands the camera source and the streamer to the preview.
 */
package com.telmebex.yzbsdk;

import android.os.AsyncTask;

import com.telmebex.streamer.StreamerFactory;

 class StreamerInitTask extends AsyncTask {

     final LiveController controller;

    StreamerInitTask(LiveController controller) {
        this.controller = controller;
    }

    @Override
    protected Object doInBackground(Object[] params) {


        this.controller.liveStreamer = StreamerFactory.getInstance().createStreamer();

        this.controller.liveStreamer.setCameraSource(this.controller.liveCameraSource);
        // liveUrl may still be null here; LiveStartCallback sets the URL on the streamer once the
        // server returns it.
        this.controller.liveStreamer.setUrl(this.controller.liveUrl);
        this.controller.liveStreamer.setBitrates(this.controller.bitrateInit, this.controller.bitrateMin,
                this.controller.bitrateMax);
        this.controller.liveStreamer.setCameraSizes(this.controller.rearWidth, this.controller.rearHeight,
                this.controller.frontWidth, this.controller.frontHeight,
                this.controller.frontSizes, this.controller.rearSizes);
        // 360 by 640 matches the OUTPUT_WIDTH and OUTPUT_HEIGHT values in LiveController.
        this.controller.liveStreamer.setOutputSize(360, 640);
        this.controller.liveStreamer.setRotation(this.controller.rotation);
        this.controller.liveStreamer.setEventListener(this.controller.recorderListener);
        this.controller.liveStreamer.setNetStateListener(this.controller.streamListener);

        this.controller.liveStreamer.init(this.controller.context);

        return this.controller.liveStreamer;

    }


    @Override
    protected void onPostExecute(Object result) {

        if (this.controller.preview != null) {
            this.controller.preview.attach(this.controller.liveCameraSource,
                    this.controller.liveStreamer);
        }

    }
}
