/*
 * Lets the user enter a name and ID number, pick front and back ID photos and submit them as an
 * identity record; when the launching intent carries a non-empty real_name, the screen instead
 * shows that record read-only and its button just closes. Picking a photo goes through a bottom
 * dialog that opens the camera (after a CAMERA permission check) or the gallery, then a 4:3 crop;
 * onActivityResult then uploads the cropped file with CosUploader. The upload callback stores the
 * returned CDN URL in frontImageUrl or oppositeImageUrl, depending on the choosingFront value
 * captured when the upload began. submitIdentification checks the agreement box, both text fields
 * and both URLs in that order before posting, and onRequestSuccess2 parses the JSON reply and
 * closes the screen only when the result code is ok.
 */
package com.telveno.android.presenter.activity.operation;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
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
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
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
 * 实名认证界面
 */
public class NewIdentificationActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener,RequestCallback {
    private CheckBox agreeCheckBox;
    private RelativeLayout backLayout;
    private ImageView frontImageView;
    private ImageView oppositeImageView;
    private EditText nameEdit;
    private EditText idNumberEdit;
    private TextView submitButton;
    private Dialog pickerDialog;
    /**
     * True for the front slot; keeps the value from the last image tapped until another image tap
     * changes it.
     */
    private boolean choosingFront;
    /**
     * Set from the intent when an existing record is shown, otherwise only by a successful upload;
     * submitIdentification will not post while either URL is null.
     */
    private String frontImageUrl;
    private String oppositeImageUrl;

    /**
     * Raw intent extras; a non-empty real_name switches the screen into view-only mode, and
     * onCreate, initView and onClick each check for it.
     */
    private String id, card_number, real_name, front_image, opposite_image;
    private TextView introText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_identification);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        card_number = intent.getStringExtra("card_number");
        real_name = intent.getStringExtra("real_name");
        front_image = intent.getStringExtra("front_image");
        opposite_image = intent.getStringExtra("opposite_image");
        // emptyIfNull makes a missing extra count as empty, so the passed-in image URLs are taken
        // as already uploaded only when a real name came with them.
        if (!"".equals(StringUtil.emptyIfNull(real_name))) {
            Logger.logInfo("idv", "为空记不来   idv " + "initview1" + " " + real_name);
            frontImageUrl = front_image;
            oppositeImageUrl = opposite_image;
        }

        initView();
    }



    /**
     * Uses request id 0, the only id onRequestSuccess2 handles, and passes this activity as the
     * callback.
     */
    private void submitAuthentication(String id,String real_name,String card_number,String front_image,String opposite_image){
        RequestManager.getInstance().requestText(0,
                "post",
                "rpccps/add_authentication",
                RequestParameterFactory.getInstance().withEditIdentity(id, real_name, card_number, front_image, opposite_image),
                this);
    }


    private void initView() {
        frontImageView = (ImageView) findViewById(R.id.iv_id_upload_positive_ident);
        oppositeImageView = (ImageView) findViewById(R.id.iv_id_upload_opposite_ident);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_order_clear_select);
        submitButton = (TextView) findViewById(R.id.but_ident);
        // Checked before the listener is attached below, so this initial state does not trigger
        // onCheckedChanged.
        agreeCheckBox.setChecked(true);
        nameEdit = (EditText) findViewById(R.id.et_name_ident);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        idNumberEdit = (EditText) findViewById(R.id.et_id_ident);
        introText = (TextView) findViewById(R.id.tv_intro);
        introText.setText(Html.fromHtml("<b>友情提示:</b>实名信息上传后不能修改，为了您的个人利益，请填写个人真实信息及真实身份证照片。（示例商城承诺不做其他用途)"));
        if (!"".equals(StringUtil.emptyIfNull(real_name))) {
            Logger.logInfo("idv", "为空记不来   idv " + "initview2" + real_name);
            nameEdit.setText(real_name);
            idNumberEdit.setText(card_number);

            // The images are loaded from the passed-in URLs, and in this branch the image views
            // get no click listener, so they cannot be replaced.
            ImageLoader.getInstance().displayImage(front_image, frontImageView, DisplayOptions.displayOptionsBasic, null);
            ImageLoader.getInstance().displayImage(opposite_image, oppositeImageView, DisplayOptions.displayOptionsBasic, null);
            //禁止编辑
            nameEdit.setFocusable(false);
            idNumberEdit.setFocusable(false);
            submitButton.setText("确定");
        } else {
            // Only a new record makes the images tappable for picking.
            frontImageView.setOnClickListener(this);
            oppositeImageView.setOnClickListener(this);
            submitButton.setText("确定提交");
        }
        agreeCheckBox.setOnCheckedChangeListener(this);

        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://点击返回
                finish();
                break;
            case R.id.but_ident://点击提交
                // In view-only mode the button closes the screen without sending anything.
                if (!"".equals(StringUtil.emptyIfNull(real_name))) {
                    finish();
                } else {
                    submitIdentification();
                }
                break;
            case R.id.iv_id_upload_positive_ident://选取正面
                // The flag picks which slot the next upload fills. Its value is read when the
                // upload starts, not when the picker opens.
                showPickerDialog(frontImageView);
                choosingFront = true;
                break;
            case R.id.iv_id_upload_opposite_ident://选取反面
                showPickerDialog(oppositeImageView);
                choosingFront = false;
                break;
            case R.id.tv_choiceCamera://照相机
                // The camera opens only after CAMERA is granted; a denial shows a message telling
                // the user to enable it in settings.
                PermissionHelper.requestPermission(new PermissionListener() {
                                      @Override
                                      public void onPermissionGranted(PermissionGrantedResponse response) {
                                          Logger.logDebug("permcheck", "授权");
                                          ImageUtil.openCamera(NewIdentificationActivity.this);
                                      }

                                      @Override
                                      public void onPermissionDenied(PermissionDeniedResponse response) {
                                          LoadingDialogUtil.showMessage(NewIdentificationActivity.this, "请你设置相机权限：路径：设置-->应用-->示例商城-->权限-->相机");
                                      }

                                      @Override
                                      public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                          Logger.logDebug("permcheck", "ok");
                                          // Continuing the request lets the system permission
                                          // prompt appear instead of stopping at the rationale
                                          // step.
                                          token.continuePermissionRequest();
                                      }
                                  },
                        Manifest.permission.CAMERA);

                // Dismissed right after the permission request is made, without waiting for its
                // result.
                pickerDialog.dismiss();
                break;
            case R.id.tv_choicePhotoBook://相册
                // The gallery is opened without a permission check; the chosen image comes back
                // through onActivityResult.
                ImageUtil.openGallery(this);
                pickerDialog.dismiss();
                break;
            case R.id.tv_choiceCancll://取消
                pickerDialog.dismiss();
                break;
        }
    }

    private void showPickerDialog(ImageView imageView) {
        // A new dialog is built on every image tap and kept in pickerDialog, which the three
        // option handlers in onClick dismiss.
        View dialogView = View.inflate(this, R.layout.member_activity_accountsetting_choice_headimg, null);
        pickerDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        pickerDialog.setContentView(dialogView);
        Window window = pickerDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAnimation);
        pickerDialog.show();

        TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_choiceCamera);
        TextView tv_photoBook = (TextView) dialogView.findViewById(R.id.tv_choicePhotoBook);
        TextView tv_cancll = (TextView) dialogView.findViewById(R.id.tv_choiceCancll);
        // The options send their clicks back to onClick, which tells them apart by view id
        // together with the form's own buttons.
        tv_camera.setOnClickListener(this);
        tv_photoBook.setOnClickListener(this);
        tv_cancll.setOnClickListener(this);
        //手机适配
        ViewUtil.adapt(tv_camera, 25, 25, 150, 150);
        ViewUtil.adapt(tv_photoBook, 25, 25, 150, 150);
        ViewUtil.adapt(tv_cancll, 25, 25, 150, 150);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen leaves everything unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // The first two branches differ only in where the image to crop comes from:
            // ImageUtil's saved capture URI or the URI in the returned intent; the third uploads
            // whatever ImageUtil.cropUri points to.
            case 5001:
                if (ImageUtil.captureUri != null) {
                    ImageUtil.cropImageAspect4x3(this, ImageUtil.captureUri);
                }
                break;
            case 5002:
                if (data != null && data.getData() != null) {
                    ImageUtil.cropImageAspect4x3(this, data.getData());
                }
                break;
            case 5003:
                if (ImageUtil.cropUri != null) {
                    uploadCapturedPhoto();
                }
                break;

        }
    }

    /**
     * 上传裁剪后的照片
     */
    public void uploadCapturedPhoto() {
        // The crop result is turned into a file path; a null path stops here with a message, and
        // nothing is uploaded.
        final String path = StorageHelper.getPathFromUri(this, ImageUtil.cropUri);
        // Copied now so that a later image tap, which changes choosingFront, cannot send this
        // upload's result to the other slot.
        final boolean uploadingFront = choosingFront;
        if (path == null) {
            LoadingDialogUtil.showMessage(this, "图片选择失败，请重新选择");

            return;
        }

        CosUploader.uploadFile(this, path, new CosUploader.UploadCallback() {
            @Override
            public void onUploadSucceed2(FileInfo fileInfo, String cdnUrl) {
                // A null CDN URL leaves both the image and the stored URL unchanged, so submit
                // still asks for that photo if none was set before.
                if (cdnUrl != null) {
                    if (uploadingFront) {
                        ImageLoader.getInstance().displayImage(cdnUrl, frontImageView, DisplayOptions.displayOptionsBasic, null);
                        frontImageUrl = cdnUrl;
                    } else {
                        ImageLoader.getInstance().displayImage(cdnUrl, oppositeImageView, DisplayOptions.displayOptionsBasic, null);
                        oppositeImageUrl = cdnUrl;
                    }
                }
            }

            @Override
            public void onUploadFailed(int errorCode, String errorMsg) {
            }

            @Override
            public void onUploadProgress(long progress, long total) {
            }

            @Override
            public void onUploadStateChange(ITask.TaskState state) {
            }
        });
    }

    //提交修改的实名认证
    public void submitIdentification() {
        // Checks run in a fixed order: agreement box, name, ID number, front photo, back photo;
        // the first failure shows its own message, except an unticked box, which returns silently.
        String trim_name = nameEdit.getText().toString().trim();
        String trim_card = idNumberEdit.getText().toString().trim();
        if (agreeCheckBox.isChecked() == false) {
            return;
        } else {
            if (!trim_name.equals("")) {
                if (!trim_card.equals("")) {
                    if (frontImageUrl != null) {
                        if (oppositeImageUrl != null) {
                            if (!"".equals(real_name)) {
                                Logger.logInfo("idv", " idv !=null ");
                                submitAuthentication(id, nameEdit.getText().toString().trim(),
                                        idNumberEdit.getText().toString().trim(), frontImageUrl, oppositeImageUrl);
                            } else {
                                Logger.logInfo("idv", " idv ==null ");
                                submitAuthentication(null, trim_name, trim_card, frontImageUrl, oppositeImageUrl);
                            }
                        } else {
                            LoadingDialogUtil.showMessage(this, "请上传您的身份证反面照");
                        }
                    } else {
                        LoadingDialogUtil.showMessage(this, "请上传您的身份证正面照");
                    }
                } else {
                    LoadingDialogUtil.showMessage(this, "请输入您的身份证号");
                }
            } else {
                LoadingDialogUtil.showMessage(this, "请输入您的姓名");
            }
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestId, int resultCode, String result) {
        // The dialog is hidden for every reply before the result is examined.
        LoadingDialog.hide();

        switch (requestId){
            case 0:
                try {
                    Logger.logInfo("DATAS",result);
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when result_code is missing; the catch below
                    // logs it and leaves the screen open with no message.
                    String strResultCode =jsonObject.getString("result_code");
                    // Only ok closes the screen; error shows the server message and keeps the form
                    // open, and any other code does nothing.
                    if(strResultCode.equals("ok")){
                        LoadingDialogUtil.showMessage(this,jsonObject.getString("result_msg"));
                        finish();
                    }else if(strResultCode.equals("error")){
                        LoadingDialogUtil.showMessage(this,jsonObject.getString("result_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // A failed request only hides the dialog; the form keeps what was entered.
        LoadingDialog.hide();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button color only mirrors the box, since submitIdentification reads the box itself
        // before sending.
        if (isChecked == true) {
            submitButton.setBackgroundColor(getResources().getColor(R.color.textview_select));
            agreeCheckBox.setChecked(true);
        } else {
            submitButton.setBackgroundColor(getResources().getColor(R.color.textview_nine));
        }
    }

}
