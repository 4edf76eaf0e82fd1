/*
 * Ties CameraManager to the surface's lifecycle. mWantOpen records that a camera is wanted, and
 * surfaceCreated opens it then. surfaceDestroyed releases the camera but keeps the wish, so it
 * reopens with the next surface.
 */
package com.telveno.android.component.camera2;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Surface showing the camera preview. The camera opens with openCamera (or as soon as the surface
 * exists, if asked before) and is released by closeCamera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private CameraManager mCameraManager = new CameraManager();
    private boolean mSurfaceReady;
    /**
     * Set by openCamera and cleared only by closeCamera.
     */
    private boolean mWantOpen;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public CameraManager getCameraManger() {
        return mCameraManager;
    }

    public void openCamera() {
        mWantOpen = true;
        if (mSurfaceReady) {
            try {
                // open closes any current camera first, so calling this twice reopens the camera
                // rather than holding two.
                mCameraManager.open(getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeCamera() {
        mWantOpen = false;
        mCameraManager.close();
    }

    public void startPreview() {
        // Needs an open camera, because getCamera returns null when none is held.
        mCameraManager.getCamera().startPreview();
    }

    public void switchCamera() {
        mCameraManager.switchFacing();
        // Reopens on the new facing only if a camera was open; otherwise the new facing waits for
        // the next openCamera.
        if (mCameraManager.getCamera() != null) {
            openCamera();
        }
    }

    /**
     * @param flashMode one of Camera.Parameters' FLASH_MODE_ values ("on", "off", "auto")
     */
    public void turnLight(String flashMode) {
        Camera camera = mCameraManager.getCamera();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // A mode the device does not list, or a device with no flash modes, leaves the
            // parameters unchanged.
            if (parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
            }
        }
    }

    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Like startPreview, this needs an open camera.
        mCameraManager.getCamera().takePicture(shutter, raw, jpeg);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mWantOpen) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // mWantOpen stays set, so the camera reopens when the surface returns.
        mCameraManager.close();
    }
}
