// Stand-in for the live SDK's streamer (com.telmebex.streamer, not served): the camera feeding a live
// show. No camera is used here: opening fails (null) and there are no preview sizes.
package com.telmebex.streamer.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class CameraSource {

    /** The opened camera, or null: none is opened here. */
    public Camera open(boolean front) {
        return null;
    }

    public Camera getCamera() {
        return null;
    }

    public void resume() {
    }

    public void close() {
    }

    public List<Camera.Size> getSupportedPreviewSizes(boolean front) {
        return new ArrayList<Camera.Size>();
    }

    /** -1: there is no front camera. */
    public int getFrontCameraId() {
        return -1;
    }

    public void setPreviewSizes(int rearWidth, int rearHeight, int frontWidth, int frontHeight, int rotation) {
    }
}
