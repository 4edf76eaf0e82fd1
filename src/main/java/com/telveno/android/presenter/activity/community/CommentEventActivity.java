/*
 * Posts a comment on a booked event, with up to four photos. The event title, thumbnail and sn
 * come from a serialized MyBookFunctionDetailData extra. Each photo goes through camera or
 * gallery, then cropping, then a CosUploader upload. Its URL is appended to filePaths and its
 * cropped Uri to imageUris, and the two lists are kept in step. Tapping a thumbnail opens
 * PhotoViewActivity, whose result may replace or clear both lists. Commit sends the trimmed text
 * plus filePaths as JSON as request 1, and an ok reply returns RESULT_OK.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.telveno.android.R;
import com.telveno.android.net.CosUploader;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.SimpleTextWatcher;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyBookFunctionDetailData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.model.community.CancelEventReasonParser;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.BaseAddressActivity;
import com.telveno.android.presenter.activity.member.PhotoViewActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import java.util.ArrayList;

public class CommentEventActivity extends BaseAddressActivity implements View.OnClickListener, RequestListener {
    public static final String ACTIVITY_ID_EXTRA = "activity_id";
    private String activityId;
    /**
     * Drives only the remaining-count hint; typing past this length is not blocked.
     */
    private static final int MAX_TEXT_LENGTH = 300;
    private RelativeLayout backLayout;
    private ImageView eventThumbView;
    private TextView eventTitleView;
    private TextView commitButton;
    private EditText commentInput;
    private TextView maxLengthHint;
    private ImageView addPhotoButton;
    private LinearLayout photoContainer;
    /**
     * Local cropped-image Uris, index-aligned with filePaths; both lists are handed to
     * PhotoViewActivity together.
     */
    private ArrayList<Uri> imageUris = new ArrayList<Uri>();
    private String imagesJson;
    /**
     * A new dialog is created on each showPhotoChoiceDialog call; the option cases in onClick
     * dismiss the latest one.
     */
    private Dialog addImgDialog;
    /**
     * Request code for PhotoViewActivity; onActivityResult handles it after the ImageUtil codes
     * have gone through selectHeadIcon.
     */
    private static final int REQUEST_PHOTO_PICK = 200;
    private String thumbUrl;
    private String eventTitle;
    private String eventOrderSn;
    private String mContent;
    private TextView orderSnView;
    private String activitySn;
    public static final String P_ID_EXTRA = "p_id";
    private String parentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_comment_event);
        initUI();
        initData();

    }

    private void initData() {
        // The header fields are filled only when the extra and its info are both present.
        // Otherwise the header keeps its layout defaults and activitySn stays null.
        MyBookFunctionDetailData mySerializableExtra = (MyBookFunctionDetailData) getIntent().getSerializableExtra("MyBookFunctionDetailData");
        if (mySerializableExtra != null && mySerializableExtra.getInfo() != null) {
            MyBookFunctionDetailData.InfoBean bean = mySerializableExtra.getInfo();
            eventTitle = bean.getTitle();
            thumbUrl = bean.getThumb();
            eventOrderSn = bean.getActivity_sn();
            // The event sn is also sent as the activity sn when the comment is posted.
            activitySn = eventOrderSn;
            Logger.logInfo("zhangsan", "event_title--" + eventTitle + "   event_thumb--" + thumbUrl + "   event_order_sn---" + eventOrderSn);
            eventTitleView.setText(eventTitle);
            orderSnView.setText(eventOrderSn);
            ImageLoader.getInstance().displayImage(thumbUrl, eventThumbView, DisplayOptions.displayOptionsBasic);
        }
        // These extras are read even when the serialized extra is missing; an absent key yields
        // null.
        activityId = getIntent().getStringExtra(ACTIVITY_ID_EXTRA);
        parentId = getIntent().getStringExtra(P_ID_EXTRA);
    }


    private void requestCancelReasons() {
        RequestManager.getInstance().request(0, "post", "rpcucenter/cancel_activity_reason", RequestParameterFactory.getInstance().signedCommonParams(), new CancelEventReasonParser(), this);

    }

    private void initUI() {

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        eventThumbView = (ImageView) findViewById(R.id.iv_thumb_event_comment);
        eventTitleView = (TextView) findViewById(R.id.tv_title_comment_event);
        orderSnView = (TextView) findViewById(R.id.tv_order_sn);
        commitButton = (TextView) findViewById(R.id.tv_commit_event_comment);

        backLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.et_content_event_comment);
        maxLengthHint = (TextView) findViewById(R.id.tv_max_length);

        commentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count: 250 typed characters gives 50. At 300 or more the hint shows 0.
                int length = MAX_TEXT_LENGTH - s.length();
                if (length > 0) {
                    maxLengthHint.setText("还能输入" + length + "字");

                } else {
                    maxLengthHint.setText("还能输入" + "0" + "字");
                }
            }

        });


        addPhotoButton = (ImageView) findViewById(R.id.iv_add_photo_comment);
        addPhotoButton.setOnClickListener(this);
        photoContainer = (LinearLayout) findViewById(R.id.ll_content_photo_comment);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backLayout.performClick();// 模拟一次返回按钮点击事件
        }
        // Sends the back key through the back bar's handler, which finishes the screen; returning
        // false leaves the key unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: // 返回键监听
                finish();
                break;
            case R.id.tv_commit_event_comment:
                mContent = commentInput.getText().toString().trim();
                // Uploaded URLs serialized as a JSON array, such as ["u1","u2"]; with no photos it
                // is [].
                imagesJson = JSONArray.toJSONString(filePaths);
                if (TextUtils.isEmpty(mContent)) {
                    LoadingDialogUtil.showToast(this, "评论内容不能为空");
                    return;
                } else {
                    // Request type 1, handled in case 1 of onRequestSuccess.
                    submitComment(activityId, activitySn, mContent, "", imagesJson);
                }
                break;
            case R.id.iv_add_photo_comment:
                showPhotoChoiceDialog();//显示使用照相机还是本地图片
                break;
            case R.id.tv_choiceCamera:
                // The camera opens only once the CAMERA permission is granted; a denial just shows
                // a toast that points to the app's permission settings.
                PermissionHelper.requestPermission(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                Logger.logDebug("lisi", "授权");
                                ImageUtil.openCamera(CommentEventActivity.this);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                LoadingDialogUtil.showToast(CommentEventActivity.this, "请你设置相机权限：路径：设置-->应用-->示例商城-->权限-->相机");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest response, PermissionToken token) {
                                Logger.logDebug("lisi", "ok");
                                // Continuing the token lets the system permission prompt appear
                                // after the rationale step.
                                token.continuePermissionRequest();
                            }
                        }, "android.permission.CAMERA");
                // The dialog closes right away, without waiting for the permission result.
                addImgDialog.dismiss();
                break;
            case R.id.tv_choicePhotoBook:
                ImageUtil.openGallery(this);
                addImgDialog.dismiss();
                break;
            case R.id.tv_choiceCancll:
                addImgDialog.dismiss();
                break;
        }
    }

    /**
     * 显示选择照相机 图片文件 取消
     */
    public void showPhotoChoiceDialog() {
        View commitView = View.inflate(this, R.layout.member_activity_accountsetting_choice_headimg, null);
        // Bottom-sheet style dialog: full width, wrapped height, pinned to the bottom and given
        // its own animation.
        addImgDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        addImgDialog.setContentView(commitView);
        Window dialogWindow = addImgDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);
        addImgDialog.show();
        TextView tv_choiceCamera = (TextView) commitView.findViewById(R.id.tv_choiceCamera);
        TextView tv_choicePhotoBook = (TextView) commitView.findViewById(R.id.tv_choicePhotoBook);
        TextView tv_choiceCancll = (TextView) commitView.findViewById(R.id.tv_choiceCancll);

        // Option clicks come back to this activity's onClick, whose cases dismiss addImgDialog.
        tv_choiceCamera.setOnClickListener(this);
        tv_choicePhotoBook.setOnClickListener(this);
        tv_choiceCancll.setOnClickListener(this);
        ViewUtil.setDrawableBounds(tv_choiceCamera, 25, 25, 150, 150);
        ViewUtil.setDrawableBounds(tv_choicePhotoBook, 25, 25, 150, 150);
        ViewUtil.setDrawableBounds(tv_choiceCancll, 25, 25, 150, 150);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and crop results go to selectHeadIcon first; the switch below handles
        // only the PhotoViewActivity result.
        selectHeadIcon(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PHOTO_PICK: {
                // PhotoViewActivity returns img_size. When it is above 0, the returned lists
                // replace both local lists and the thumbnails are rebuilt. When it is 0, the
                // container and both lists are cleared.
                int imgSize = data.getIntExtra("img_size", 0);
                if (imgSize > 0) {
                    imageUris = data.getParcelableArrayListExtra("imgUriList");
                    filePaths = data.getStringArrayListExtra("filePaths");
                    refreshPhotoViews();
                } else {
                    photoContainer.removeAllViews();
                    filePaths.clear();
                    imageUris.clear();
                }
                // The add button shows while there are fewer than four photos. For example,
                // deleting one of four makes it reappear.
                addPhotoButton.setVisibility(filePaths.size() >= 4 ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }

    private void selectHeadIcon(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop step ends the chain without uploading anything.
        if (resultCode == RESULT_CANCELED)// 取消
        {
            return;
        }

        switch (requestCode) {
            case ImageUtil.REQUEST_CODE_CAMERA: // 拍照
                // The camera output is read from ImageUtil.captureUri rather than from the result
                // Intent, then sent on to cropping.
                if (ImageUtil.captureUri != null) {
                    // 裁剪图片
                    ImageUtil.cropImageWithPermission(this, ImageUtil.captureUri);
                }
                break;
            case ImageUtil.REQUEST_CODE_GALLERY: // 选择图片
                if (data == null || data.getData() == null) {
                    return;
                }
                // 裁剪图片
                ImageUtil.cropImageWithPermission(this, data.getData());
                break;
            case ImageUtil.REQUEST_CODE_CROP: // 裁剪
                // A crop result with no cropUri ends the chain; otherwise the cropped file is
                // uploaded.
                if (ImageUtil.cropUri == null) {
                    return;
                }
                // 上传图片
                uploadSelectedPhoto();
                break;
        }
    }

    /**
     * Holds uploaded file URLs, not local paths. Its size caps the photos at four, and it is what
     * gets sent as the images JSON.
     */
    ArrayList<String> filePaths = new ArrayList();

    public void uploadSelectedPhoto() {
        // The dialog stays up until the upload callback or the null-path branch hides it.
        LoadingDialog.show();
        // The cropped Uri is resolved to a file path; a null path shows a toast and skips the
        // upload.
        String filePath = StorageHelper.getPathFromUri(this, ImageUtil.cropUri);
        if (filePath == null) {
            LoadingDialogUtil.showToast(this, "图片选择失败，请重新选择");
            LoadingDialog.hide();
        } else {
            CosUploader.uploadFile(this, filePath, new CosUploader.UploadCallback() {
                @Override
                public void onUploadSucceed2(FileInfo result, String fileURL) {
                    if (fileURL != null) {
                        // The URL and the Uri are appended together, so index i in both lists
                        // refers to the same photo. For example, the fourth success brings the
                        // size to 4 and hides the add button.
                        filePaths.add(fileURL);
                        imageUris.add(ImageUtil.cropUri);
                        if (filePaths.size() >= 4) {
                            addPhotoButton.setVisibility(View.GONE);
                        }
                        refreshPhotoViews();
                    } else {
                        Logger.logError("filePaths", "添加失败");
                    }
                    LoadingDialog.hide();
                }

                @Override
                public void onUploadStateChange(ITask.TaskState state) {
                }

                @Override
                public void onUploadProgress(long total, long uploaded) {
                }

                @Override
                public void onUploadFailed(int ret, String msg) {

                    LoadingDialog.hide();
                }
            });
        }

    }


    private void refreshPhotoViews() {
        // The container is rebuilt from scratch on every change, with one thumbnail per URL in
        // filePaths order.
        photoContainer.removeAllViews();
        for (int i = 0; i < filePaths.size(); i++) {
            View photoView = View.inflate(this, R.layout.item_photo_comment, null);
            ImageView photo = (ImageView) photoView.findViewById(R.id.iv_photo_item);
            ImageLoader.getInstance().displayImage(filePaths.get(i), photo, DisplayOptions.displayOptionsBasic);
            // Every thumbnail opens the same viewer with both full lists; the viewer's result
            // comes back under REQUEST_PHOTO_PICK.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommentEventActivity.this, PhotoViewActivity.class);
                    intent.putParcelableArrayListExtra("imgUriList", imageUris);
                    intent.putExtra("filePaths", filePaths);
                    startActivityForResult(intent, REQUEST_PHOTO_PICK);
                }
            });
            photoContainer.addView(photoView);
        }
    }


    private void submitComment(String activityId, String activitySn, String content, String parentId, String imagesJson) {
        // Sends the id, sn, content, parent argument and images JSON to add_activity_comments,
        // parsed by the generic ResultParser.
        RequestManager.getInstance().request(1, "post", "rpcucenter/add_activity_comments", RequestParameterFactory.getInstance().withActivityContent(activityId, activitySn, content, parentId, imagesJson), new ResultParser(), this);
    }


    @Override
    public void onRequestStart(int requestType) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestType, int code, Result<?> model) {
        switch (requestType) {
            case 0:

                LoadingDialog.hide();
                break;
            case 1:
                String result_code = model.getResult_code();
                // The server message is toasted in every case. An ok result returns RESULT_OK and
                // closes; any other result keeps the text and photos on screen.
                LoadingDialogUtil.showToast(this, model.getResult_msg());
                Logger.logError("result_code", "result_code-------" + result_code);
                if ("ok".equals(result_code)) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }


                LoadingDialog.hide();
                break;
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable tr) {

        // An error only hides the dialog; the text and photos stay so the user can try again.
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog when the screen stops being visible, so it is not left showing
        // over another screen.
        LoadingDialog.hide();
    }
}
