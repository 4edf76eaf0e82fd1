/*
 * Runs a square camera preview inside the photo-pick screen and saves each shot as a square
 * JPEG-derived bitmap. onResume opens the camera and onPause closes it. The capture button calls
 * takePicture, whose callback starts a SavePictureTask and restarts the preview. In the
 * background, saveImage reads the picture size, picks a square region and calls cropBitmap to
 * decode, rotate and, for the front camera, mirror it before writing it to the camera directory.
 * On the UI thread, the saved path is sent to the media scanner and handed to
 * PhotoPickActivity.addTakenPhoto. Without a path, an error toast appears.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.component.camera2.CameraPreview;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.community.PhotoPickActivity;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StorageHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraFragment extends Fragment implements View.OnClickListener {


    private View cameraContainer;//预览
    private View topLayout;// 预览上一层ViewGroup
    private CameraPreview cameraPreview;//camera包装类
    private View takePictureButton;//拍照按钮
    /**
     * Holds the side length of the square crop. saveImage sets it to the picture's shorter side
     * before cropBitmap reads it, so the 2000 default applies only before the first save.
     */
    private int previewSize = 2000;//裁剪区域边长


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_camera, null);
        cameraContainer = rootView.findViewById(R.id.cg_frgment_camera);
        topLayout = rootView.findViewById(R.id.rl_frament_camera);
        takePictureButton = rootView.findViewById(R.id.iv_take_picture);
        cameraPreview = (CameraPreview) rootView.findViewById(R.id.cp_fragment_camera);
        takePictureButton.setOnClickListener(this);
        ViewGroup.LayoutParams params = cameraContainer.getLayoutParams();
        // The preview container's height is set to the screen width to make the preview square.
        params.height = DeviceInfo.getScreenWidth();
        cameraContainer.setLayoutParams(params);

        RelativeLayout.LayoutParams topLayoutparams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        // The top margin equal to the screen width places this layout just below the square
        // preview.
        topLayoutparams.topMargin = DeviceInfo.getScreenWidth();
        topLayout.setLayoutParams(topLayoutparams);

        Logger.logDebug("Camerapreview", "onCreateView");

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraPreview.openCamera();
        // Half a second after resuming, this clears albumLoaded on the host PhotoPickActivity. The
        // null check covers a fragment that was detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PhotoPickActivity photoPickActivity = (PhotoPickActivity) getActivity();
                if (photoPickActivity != null) {
                    photoPickActivity.albumLoaded = false;
                }
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraPreview.closeCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_take_picture:
                takePicture();
                break;
        }

    }

    /**
     * 控制预览可见
     *
     * @param visible
     */
    public void setPreviewVisible(boolean visible) {
        if (visible) {
            cameraContainer.setVisibility(View.VISIBLE);

        } else {
            cameraContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 拍照
     */
    private void takePicture() {
        try {
            // On success the toast only says processing has started. The result arrives later
            // through PictureCallback and SavePictureTask.
            cameraPreview.takePicture(null, null, new PictureCallback());
            LoadingDialogUtil.showToast(getContext(), "处理中...");

        } catch (Throwable t) {
            t.printStackTrace();
            LoadingDialogUtil.showToast(getContext(), "拍照失败，请重试！");
            // After a capture failure, the code tries to restart the preview. A second failure
            // here is ignored so the toast still stands.
            try {
                cameraPreview.startPreview();
            } catch (Throwable s) {
            }
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        cameraPreview.switchCamera();
    }

    /**
     * 切换闪光灯
     *
     * @param flashMode 闪光灯模式
     */
    public void setFlashMode(String flashMode) {
        // A null mode leaves the flash setting unchanged.
        if (flashMode != null) {
            cameraPreview.turnLight(flashMode);
        }
    }

    /**
     * 拍照回调
     */
    private class PictureCallback implements Camera.PictureCallback {


        private Bundle pictureBundle;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            pictureBundle = new Bundle();
            pictureBundle.putByteArray("bytes", data);
            SavePictureTask savePictureTask = new SavePictureTask(data);
            savePictureTask.execute();
            // Android's Camera stops previewing after a capture, so the preview is restarted here
            // while the save runs on its own thread.
            camera.startPreview();
        }

    }


    /**
     * This runs on the SavePictureTask background thread. It returns the saved file path, or null
     * when cropping throws.
     */
    public String saveImage(byte[] data) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the picture's width and height are read and no pixels
        // are decoded.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int min = options.outHeight > options.outWidth ? options.outWidth : options.outHeight;
        previewSize = min;
        int max = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;

        options.inJustDecodeBounds = false;


        Rect rect;
        // The crop is a min-by-min square. For example, a picture 4000 wide and 3000 tall gives
        // (1000,0,4000,3000), the right-hand square, for the front camera and (0,0,3000,3000), the
        // left-hand square, otherwise.
        if (cameraPreview.getCameraManger().getCurCamera() == Camera.CameraInfo.CAMERA_FACING_FRONT)
            rect = new Rect(max - min, 0, max, min);
        else
            rect = new Rect(0, 0, min, min);

        String path = null;
        Bitmap croppedBitmap;
        try {
            croppedBitmap = cropBitmap(data, rect);
        } catch (Exception e) {
            return path;
        }

        path = ImageUtil.saveBitmap(StorageHelper.getInstance().getCameraDirectory(), true, croppedBitmap);

        // The cropped bitmap is recycled after ImageUtil.saveBitmap returns, so it must not be
        // used past this point.
        croppedBitmap.recycle();
        return path;
    }


    // 解码失败时 picture 为 null，createBitmap 抛出的异常由 saveImage 捕获
    private Bitmap cropBitmap(byte[] data, Rect rotateclipRect) {
        Bitmap picture = null;
        // Decode errors inside this try are printed and swallowed, which leaves picture as null.
        System.gc();
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(data);

            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, false);

            try {
                picture = decoder.decodeRegion(rotateclipRect, new BitmapFactory.Options());
            } catch (IllegalArgumentException e) {
                picture = null;

            } finally {
                decoder.recycle();
            }

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }


        Matrix matrix = new Matrix();
        // The square is rotated 90 degrees about its own centre. For example, with previewSize
        // 3000 the pivot is (1500,1500), so the result stays inside the 3000-by-3000 frame.
        matrix.setRotate(90, previewSize / 2, previewSize / 2);
        if (cameraPreview.getCameraManger().getCurCamera() == Camera.CameraInfo.CAMERA_FACING_FRONT)
            matrix.postScale(1, -1);
        Bitmap outBitmap = Bitmap.createBitmap(picture, 0, 0, previewSize, previewSize, matrix, true);
        // The source bitmap is recycled only when createBitmap returned a new bitmap, so the
        // bitmap being returned is never recycled.
        if (outBitmap != picture)
            picture.recycle();
        return outBitmap;
    }


    /**
     * This is an inner class because it calls the fragment's saveImage and getActivity.
     * doInBackground does the decode and the file write, and onPostExecute delivers the path on
     * the UI thread.
     */
    public class SavePictureTask extends AsyncTask<Void, Void, String> {

        private byte[] data;

        SavePictureTask(byte[] data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            return saveInBackground(params);
        }


        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }

        protected String saveInBackground(Void... params) {

            String path;
            try {
                path = saveImage(data);
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            }
            return path;
        }

        protected void handleResult(String path) {
            super.onPostExecute(path);
            if (path != null) {
                // The file URI is broadcast to the media scanner so that media queries can find
                // the new photo.
                Uri contentUri = Uri.parse("file://" + path);
                Logger.logDebug("CameraFragment", contentUri.toString());
                FifthAveApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                // The null check covers a fragment that is no longer attached when the save
                // finishes. In that case, the photo is saved but never added to the pick screen.
                PhotoPickActivity photoPickActivity = (PhotoPickActivity) getActivity();
                if (photoPickActivity != null) {
                    photoPickActivity.addTakenPhoto(path);
                }
            } else {
                LoadingDialogUtil.showToast(FifthAveApplication.getContext(), "拍照失败，请稍后重试！");
            }
        }
    }
}
