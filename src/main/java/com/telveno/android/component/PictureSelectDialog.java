package com.telveno.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telveno.android.R;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.util.ImageUtil;

/**
 * Lets the user take a picture or pick one from the gallery, then crop it. The hosting activity
 * hands its results to selectHeadIcon; the cropped picture's Uri goes to the OnCropListener.
 */
public class PictureSelectDialog extends CommonDialog implements View.OnClickListener {

    private Activity mActivity;
    private OnCropListener mOnCropListener;

    /**
     * @param context the activity that receives the camera, gallery and crop results
     */
    public PictureSelectDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
        View contentView = View.inflate(context, R.layout.dialog_get_image, null);
        contentView.findViewById(R.id.tv_local_picture).setOnClickListener(this);
        contentView.findViewById(R.id.tv_camera_picture).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel_get_image).setOnClickListener(this);
        setContentView(contentView);
    }

    public void setOnCropListener(OnCropListener listener) {
        mOnCropListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_local_picture) {
            ImageUtil.openGallery(mActivity);
        } else if (v.getId() == R.id.tv_camera_picture) {
            ImageUtil.openCamera(mActivity);
        }
    }

    /**
     * A camera or gallery result is sent on to cropping; a crop result is reported. Cancelled
     * results and other request codes are ignored.
     */
    public void selectHeadIcon(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case ImageUtil.REQUEST_CODE_CAMERA:
                if (ImageUtil.captureUri != null) {
                    ImageUtil.cropImageWithPermission(mActivity, ImageUtil.captureUri);
                }
                break;
            case ImageUtil.REQUEST_CODE_GALLERY:
                if (data != null && data.getData() != null) {
                    ImageUtil.cropImageWithPermission(mActivity, data.getData());
                }
                break;
            case ImageUtil.REQUEST_CODE_CROP:
                if (mOnCropListener != null) {
                    mOnCropListener.oncropListener(ImageUtil.cropUri);
                }
                break;
        }
    }

    public interface OnCropListener {
        void oncropListener(Uri uri);
    }
}
