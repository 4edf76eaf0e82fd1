/*
 * Links a streamer to this surface view so that capture starts once both the streamer and the
 * surface exist, whichever comes first.
 */
package com.telmebex.yzbsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telmebex.streamer.LiveStreamer;
import com.telmebex.streamer.camera.CameraSource;

/**
 * 直播摄像头预览. Once the camera and the streamer are attached, the streamer draws its preview
 * on this surface and starts capturing when the surface exists.
 */
public class YZBCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private LiveStreamer streamer;
    /**
     * True between surfaceCreated and surfaceDestroyed; attach reads it to know whether capture
     * can start at once.
     */
    private boolean surfaceReady;

    public YZBCameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public YZBCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Either this method or surfaceCreated may run first, and the later one calls startCapture, so
     * capture begins once both are present. A null streamer only clears the link.
     */
    void attach(CameraSource source, LiveStreamer liveStreamer) {
        this.streamer = liveStreamer;
        if (streamer != null) {
            streamer.setPreview(this);
            if (surfaceReady) {
                streamer.startCapture();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (streamer != null) {
            streamer.startCapture();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
