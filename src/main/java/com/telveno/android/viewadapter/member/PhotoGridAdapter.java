/*
 * Runs a photo grid that holds up to six uploaded pictures plus a trailing add tile. Tapping the
 * add tile opens a PictureSelectDialog. The dialog's crop result goes to uploadPicture, which
 * resolves a file path and uploads it with CosUploader. On success the returned URL joins
 * filePaths and the image URI joins selectedUris, then the grid redraws with one more tile. The
 * host must pass activity results on through selectHeadIcon, and it reads the uploaded URLs back
 * with getFilePaths.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.component.PictureSelectDialog;
import com.telveno.android.net.CosUploader;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    /**
     * Grows only in onUploadSucceed2, in step with filePaths, so index i here is the picture whose
     * URL is filePaths[i].
     */
    private List<Uri> selectedUris = new ArrayList<>();
    private List<String> filePaths = new ArrayList<>();
    private Context mContext;
    /**
     * Created lazily on the first tap of the add tile and reused after that.
     */
    private PictureSelectDialog pictureSelectDialog;

    public PhotoGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public IconViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.view_imageview, null);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((IconViewHolder) holder, position);
    }

    public void bindImage(final IconViewHolder holder, int position) {
        ImageView iv = holder.iv;
        // With six or more pictures every tile is a photo and there is no add tile.
        if (selectedUris.size() >= 6) {
            Uri uri = selectedUris.get(position);
            ImageLoader.getInstance().displayImage(uri.toString(), iv, DisplayOptions.displayOptionsBasic);
            iv.setClickable(false);
        } else {
            // The tile just past the last picture is the add tile. With 2 pictures, positions 0
            // and 1 show photos and position 2 is the add tile.
            if (position == selectedUris.size()) {
                iv.setImageResource(R.mipmap.add_photo);
                iv.setOnClickListener(mOnClickListener);
                iv.setClickable(true);
            } else {
                Uri uri = selectedUris.get(position);
                ImageLoader.getInstance().displayImage(uri.toString(), iv, DisplayOptions.displayOptionsBasic);
                // Photo tiles are made non-clickable, so a recycled holder that once carried the
                // add tile's listener does not open the picker from a photo.
                iv.setClickable(false);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The limit is checked again on tap, and a toast about the six-picture maximum is
            // shown instead of opening the dialog.
            if (selectedUris.size() >= 6) {
                LoadingDialogUtil.showToast(mContext, "您最多可上传6张");
            } else {
                if (pictureSelectDialog == null) {
                    pictureSelectDialog = new PictureSelectDialog(mContext);
                    pictureSelectDialog.setOnCropListener(new PictureSelectDialog.OnCropListener() {

                        @Override
                        public void oncropListener(Uri uri) {
                            // A null crop result is ignored; anything else goes straight to
                            // upload.
                            if (uri != null) {
                                uploadPicture(uri);
                            }
                        }
                    });
                }
                pictureSelectDialog.show();
            }
        }
    };

    @Override
    public int getItemCount() {
        // The count is the picture count plus one for the add tile, capped by dropping the add
        // tile once six are chosen: 0 gives 1, 3 gives 4, 6 gives 6.
        return selectedUris.size() >= 6 ? selectedUris.size() : selectedUris == null ? 1 : (selectedUris.size() + 1);
    }

    public void selectHeadIcon(int requestCode, int resultCode, Intent data) {
        // This expects the dialog to exist, which is only the case after the add tile has been
        // tapped once.
        pictureSelectDialog.selectHeadIcon(requestCode, resultCode, data);
    }

    public void uploadPicture(final Uri uri) {
        // A URI that resolves to no file path stops here with a toast and no upload.
        final String filePath = StorageHelper.getPathFromUri(mContext, uri);
        if (filePath == null) {
            LoadingDialogUtil.showToast(mContext, "图片选择失败，请重新选择");
        } else {
            // The upload call needs mContext to be an Activity, since it is cast to one here.
            CosUploader.uploadFile((Activity) mContext, filePath, new CosUploader.UploadCallback() {

                @Override
                public void onUploadProgress(long current, long total) {
                }

                @Override
                public void onUploadStateChange(ITask.TaskState state) {
                }

                @Override
                public void onUploadSucceed2(FileInfo result, String url) {
                    // Both lists change only when the upload returns a URL, so a failed or
                    // URL-less upload leaves the grid and getFilePaths unchanged.
                    if (url != null) {
                        filePaths.add(url);
                        selectedUris.add(uri);
                        notifyDataSetChanged();
                        Logger.logDebug("filePaths", url);
                    } else {
                        LoadingDialogUtil.showToast(mContext, "图片选择失败");
                        Logger.logDebug("filePaths", "添加失败");
                    }

                }

                @Override
                public void onUploadFailed(int errorCode, String errorMsg) {
                    LoadingDialogUtil.showToast(mContext, "图片选择失败");
                    Logger.logDebug("filePaths", "添加失败");
                }
            });
        }
    }

    /**
     * Returns the list this adapter keeps adding to, not a snapshot, and holds only URLs of
     * successful uploads.
     */
    public List<String> getFilePaths() {
        return filePaths;
    }
}
