/*
 * Opens one camera at a time for the chosen facing and sends its preview, turned 90 degrees, to a
 * surface. switchFacing only changes which facing the next open uses.
 */
package com.telveno.android.component.camera2;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Holds the open camera: which one (back or front) it is, and its preview on a surface.
 */
public class CameraManager {

    private Camera mCamera;
    private int mCurCamera = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * @return Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT
     */
    public int getCurCamera() {
        return mCurCamera;
    }

    Camera getCamera() {
        return mCamera;
    }

    void open(SurfaceHolder holder) throws IOException {
        // Closing first releases any camera already held before another one is opened.
        close();
        // If no camera has the wanted facing, camera 0 is opened.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mCurCamera) {
                id = i;
                break;
            }
        }
        mCamera = Camera.open(id);
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewDisplay(holder);
        mCamera.startPreview();
    }

    void close() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Clearing the field lets close run twice safely in a row and lets callers test
            // whether a camera is open.
            mCamera = null;
        }
    }

    void switchFacing() {
        mCurCamera = mCurCamera == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }
}
