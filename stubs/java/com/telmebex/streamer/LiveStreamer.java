// Stand-in for the live SDK's streamer (com.telmebex.streamer, not served): it keeps its settings and
// reports its states to the event listener, but has no camera and sends nothing: init() reports
// EVENT_READY, start() and startCapture() report EVENT_ERROR (nothing to stream), stop() reports
// EVENT_STOPPED. No network state is reported, as it never connects.
package com.telmebex.streamer;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.telmebex.streamer.camera.CameraSource;
import com.telmebex.streamer.net.NetStateListener;

import java.util.List;

public class LiveStreamer {

    public interface EventListener {
        void onEvent(int eventCode);
    }

    public static final int EVENT_READY = 1;
    public static final int EVENT_STOPPED = 3;
    public static final int EVENT_ERROR = 7;

    private EventListener eventListener;

    LiveStreamer() {
    }

    private void report(final int event) {
        final EventListener listener = eventListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(event);
            }
        });
    }

    public void setCameraSource(CameraSource source) {
    }

    public void setUrl(String url) {
    }

    public void setBitrates(int initial, int min, int max) {
    }

    public void setCameraSizes(int rearWidth, int rearHeight, int frontWidth, int frontHeight,
            List<Camera.Size> frontSizes, List<Camera.Size> rearSizes) {
    }

    public void setOutputSize(int width, int height) {
    }

    public void setRotation(int rotation) {
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /** Never called here: the streamer does not connect. */
    public void setNetStateListener(NetStateListener listener) {
    }

    public void setPreview(SurfaceView preview) {
    }

    public void setForceStop(boolean forceStop) {
    }

    public void init(Context context) {
        report(EVENT_READY);
    }

    public void prepare() {
    }

    public void start() {
        report(EVENT_ERROR);
    }

    public void startCapture() {
        report(EVENT_ERROR);
    }

    public void resume() {
    }

    public void reset() {
    }

    public void stop() {
        report(EVENT_STOPPED);
    }
}
