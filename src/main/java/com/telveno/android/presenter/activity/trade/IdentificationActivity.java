/*
 * Collects a user's real name, ID number and photos of both sides of an ID card, uploads each
 * photo, and posts them all as an identity verification request. When the launching intent carries
 * a non-empty real_name, the screen opens in edit mode: the fields and both images are pre-filled,
 * and the existing image URLs count as already uploaded. A tap on either image opens a bottom
 * dialog offering camera or gallery. The chosen image comes back through onActivityResult, is
 * cropped and then uploaded, and its URL is stored for the side recorded in isFrontSelected.
 * Submission is sent only after local checks pass, and the server reply either closes the screen
 * or shows its message.
 */
package com.telveno.android.presenter.activity.trade;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.CosUploader;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ViewUtil;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份认证
 */
public class IdentificationActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RequestCallback {

    private RelativeLayout rlBack;
    private ImageView frontImageView;
    private ImageView oppositeImageView;
    private CheckBox cbSelect;
    private EditText nameEdit;
    private EditText idNumberEdit;
    private TextView submitButton;
    private Dialog photoDialog;
    /**
     * Set when a side is tapped; the upload result is shown in whichever side was tapped last
     * before the upload starts.
     */
    private boolean isFrontSelected;
    /**
     * URLs of the uploaded card images. validateAndSubmit requires both to be non-null; they are
     * filled either from the intent in edit mode or by a successful upload.
     */
    private String uploadedFrontImage;
    private String uploadedOppositeImage;

    /**
     * Values passed in by the launching intent, and any of them is null if its extra is absent.
     * real_name also decides whether validateAndSubmit sends an edit or a first-time submission.
     */
    private String id;
    private String card_number;
    private String real_name;
    private String front_image;
    private String opposite_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        card_number = intent.getStringExtra("card_number");
        real_name = intent.getStringExtra("real_name");
        front_image = intent.getStringExtra("front_image");
        opposite_image = intent.getStringExtra("opposite_image");

        // Pre-seeding the upload fields lets an edit be submitted without uploading either photo
        // again. nullToEmpty makes a missing real_name count as empty here.
        if (!"".equals(StringUtil.nullToEmpty(real_name))) {
            Logger.logInfo("demo", "为空记不来   demo initview1 " + real_name);
            uploadedFrontImage = front_image;
            uploadedOppositeImage = opposite_image;
        }

        initView();
    }

    /**
     * 提交用户认证申请
     *
     * @param name
     * @param cardNumber
     */
    private void submitAuthentication(String id, String name, String cardNumber, String front_img, String oppo_img) {
        // Request code 0 is the value onRequestSuccess2 matches to handle the reply. This activity
        // is the callback, so onRequestStart and the success or error methods drive the loading
        // dialog.
        RequestManager.getInstance().requestText(0, "post",
                "rpcshop/add_authentication",
                RequestParameterFactory.getInstance().withEditIdentity(id, name, cardNumber, front_img, oppo_img),
                this);
    }

    private void initView() {
        frontImageView = (ImageView) findViewById(R.id.iv_id_upload_positive_ident);
        oppositeImageView = (ImageView) findViewById(R.id.iv_id_upload_opposite_ident);
        cbSelect = (CheckBox) findViewById(R.id.cb_order_clear_select);
        submitButton = (TextView) findViewById(R.id.but_ident);
        // The check state is set before the change listener is registered at the end of initView,
        // so onCheckedChanged does not run for this initial state and the button keeps its layout
        // colour.
        cbSelect.setChecked(true);
        nameEdit = (EditText) findViewById(R.id.et_name_ident);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        idNumberEdit = (EditText) findViewById(R.id.et_id_ident);

        // Uses the same test as onCreate, so the views are pre-filled exactly when the upload
        // fields were pre-seeded.
        if (!"".equals(StringUtil.nullToEmpty(real_name))) {
            Logger.logInfo("demo", "为空记不来   demo initview2" + real_name);
            nameEdit.setText(real_name);
            idNumberEdit.setText(card_number);
            ImageLoader.getInstance().displayImage(front_image, frontImageView, DisplayOptions.displayOptionsBasic, null);
            ImageLoader.getInstance().displayImage(opposite_image, oppositeImageView, DisplayOptions.displayOptionsBasic, null);
        }

        frontImageView.setOnClickListener(this);
        oppositeImageView.setOnClickListener(this);
        cbSelect.setOnCheckedChangeListener(this);
        rlBack.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.but_ident:
                validateAndSubmit();
                break;

            // The side flag is read only later, when a cropped image comes back, so setting it
            // after the dialog opens still takes effect.
            case R.id.iv_id_upload_positive_ident:
                showPhotoChoiceDialog(frontImageView);
                isFrontSelected = true;
                break;

            case R.id.iv_id_upload_opposite_ident:
                showPhotoChoiceDialog(oppositeImageView);
                isFrontSelected = false;
                break;

            // The three dialog entries are routed here because showPhotoChoiceDialog registers
            // this activity as their listener. The dialog is dismissed right after the permission
            // request is made, without waiting for its result, and the camera opens only from the
            // granted callback.
            case R.id.tv_choiceCamera:
                PermissionHelper.requestPermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Logger.logDebug("zhangsan", "授权");
                        ImageUtil.openCamera(IdentificationActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        LoadingDialogUtil.showToast(IdentificationActivity.this, "请你设置相机权限：路径：设置-->应用-->示例商城-->权限-->相机");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Logger.logDebug("zhangsan", "ok");
                        // Continuing the request lets the system permission prompt appear instead
                        // of stopping at the rationale.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.CAMERA);

                photoDialog.dismiss();
                break;

            case R.id.tv_choicePhotoBook:
                ImageUtil.openGallery(this);
                photoDialog.dismiss();
                break;

            case R.id.tv_choiceCancll:
                photoDialog.dismiss();
                break;
        }
    }

    /**
     * 照相选择弹框
     */
    private void showPhotoChoiceDialog(ImageView headImageView) {
        //自定义的布局文件
        View selectPhotoView = View.inflate(this, R.layout.member_activity_accountsetting_choice_headimg, null);
        // A new dialog is built on each tap and stored in photoDialog, which the dialog-entry
        // cases in onClick dismiss. Those cases therefore rely on a dialog having been shown
        // first.
        photoDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        photoDialog.setContentView(selectPhotoView);

        //设置填充屏幕
        Window dialogWindow = photoDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge of the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;  // 设置重力
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);

        photoDialog.show();

        TextView textView_Camera = (TextView) selectPhotoView.findViewById(R.id.tv_choiceCamera);
        TextView textView_Photo = (TextView) selectPhotoView.findViewById(R.id.tv_choicePhotoBook);
        TextView textView_cancel = (TextView) selectPhotoView.findViewById(R.id.tv_choiceCancll);

        textView_Camera.setOnClickListener(this);
        textView_Photo.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);

        ViewUtil.expandTouchArea(textView_Camera, 25, 25, 150, 150);
        ViewUtil.expandTouchArea(textView_Photo, 25, 25, 150, 150);
        ViewUtil.expandTouchArea(textView_cancel, 25, 25, 150, 150);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera, gallery or crop result ends the chain here, and nothing is uploaded.
        // The three request codes form a pipeline: capture or pick, then crop, then upload.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {

                //系统相机拍照返回
                case 5001:
                    // The photo location is taken from ImageUtil.captureUri rather than from the
                    // returned intent.
                    if (ImageUtil.captureUri != null) {
                        ImageUtil.cropImageAspect4x3(this, ImageUtil.captureUri);
                    }
                    break;

                //调用系统相册（选择图片）
                case 5002:
                    if (data != null && data.getData() != null) {
                        ImageUtil.cropImageAspect4x3(this, data.getData());
                    }
                    break;

                //裁剪完成后上传
                case 5003:
                    // uploadSelectedPhoto reads the cropped image from ImageUtil.cropUri, so that
                    // static field must be set before it runs.
                    if (ImageUtil.cropUri != null) {
                        uploadSelectedPhoto();
                    }
                    break;
            }
        }
    }

    /**
     * 上传选中的照片
     */
    public void uploadSelectedPhoto() {
        String photoPath = StorageHelper.getPathFromUri(this, ImageUtil.cropUri);
        // A final local copy is needed so that the anonymous callback can read the side.
        final boolean uploadingFront = isFrontSelected;

        // A null path means the cropped URI could not be resolved to a file. Nothing is uploaded,
        // and the user is asked to choose again.
        if (null == photoPath) {
            LoadingDialogUtil.showToast(this, "图片选择失败，请重新选择");
        } else {
            CosUploader.uploadFile(this, photoPath, new CosUploader.UploadCallback() {
                @Override
                public void onUploadStateChange(ITask.TaskState taskState) {

                }

                @Override
                public void onUploadSucceed2(FileInfo fileInfo, String uploadUrl) {
                    // Only a successful upload with a non-null URL changes state. Failures,
                    // progress and state changes are ignored, so the previous image and URL for
                    // that side stay in place.
                    if (uploadUrl != null) {
                        if (uploadingFront) {
                            //上传的是正面
                            ImageLoader.getInstance().displayImage(uploadUrl, frontImageView,
                                    DisplayOptions.displayOptionsBasic, null);
                            uploadedFrontImage = uploadUrl;
                        } else {
                            //操作的是反面
                            ImageLoader.getInstance().displayImage(uploadUrl, oppositeImageView,
                                    DisplayOptions.displayOptionsBasic, null);
                            uploadedOppositeImage = uploadUrl;
                        }
                    }
                }

                @Override
                public void onUploadFailed(int errorCode, String errorMessage) {

                }

                @Override
                public void onUploadProgress(long progress, long max) {

                }
            });
        }
    }

    public void validateAndSubmit() {
        // Both inputs are trimmed, so entries made only of whitespace fail the emptiness checks
        // below.
        String name = nameEdit.getText().toString().trim();
        String idNumber = idNumberEdit.getText().toString().trim();
        boolean isChecked = cbSelect.isChecked();
        // With the box unchecked the method returns silently, with no toast and no request.
        // Otherwise the checks run in the order name, ID number, front image, back image, and the
        // first failure shows its toast and stops.
        if (isChecked) {
            if (!name.equals("")) {
                if (!idNumber.equals("")) {
                    if (uploadedFrontImage != null) {
                        if (uploadedOppositeImage != null) {

                            //修改
                            if (!"".equals(real_name)) {
                                Logger.logInfo("demo", " demo !=null ");
                                submitAuthentication(id, nameEdit.getText().toString().trim(), idNumberEdit.getText().toString().trim(), uploadedFrontImage, uploadedOppositeImage);


                            } else {//第一次添加
                                Logger.logInfo("demo", " demo ==null ");
                                submitAuthentication(null, name, idNumber, uploadedFrontImage, uploadedOppositeImage);

                            }

                        } else {
                            LoadingDialogUtil.showToast(this, "请上传您的身份证反面照");
                        }
                    } else {
                        LoadingDialogUtil.showToast(this, "请上传您的身份证正面照");
                    }

                } else {
                    LoadingDialogUtil.showToast(this, "请输入您的身份证号");
                }

            } else {
                LoadingDialogUtil.showToast(this, "请输入您的姓名");
            }
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestCode, int status, String result) {
        // The loading dialog shown in onRequestStart is hidden before parsing, so it also closes
        // when the reply cannot be parsed.
        LoadingDialog.hide();
        switch (requestCode) {
            case 0:
                try {
                    Logger.logInfo("DATAS",result);
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException if result_code is missing; that lands in the
                    // catch and leaves the screen open with no message. Codes other than ok and
                    // error are ignored.
                    String code = object.getString("result_code");
                    if (code.equals("ok")) {
                        LoadingDialogUtil.showToast(IdentificationActivity.this, object.getString("result_msg"));
                        // The screen closes only on ok, which takes the user back once the
                        // submission is accepted.
                        finish();
                    } else if (code.equals("error")) {
                        LoadingDialogUtil.showToast(IdentificationActivity.this, object.getString("result_msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onRequestError(int requestCode, Throwable ex) {
        // A network failure only closes the loading dialog; no message is shown, and the form
        // stays filled for another try.
        LoadingDialog.hide();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 提交按钮颜色随勾选状态变化
        if (isChecked) {
            submitButton.setBackgroundColor(getResources().getColor(R.color.textview_select));
            cbSelect.setChecked(true);
        } else {
            submitButton.setBackgroundColor(getResources().getColor(R.color.textview_nine));
        }
    }
}
