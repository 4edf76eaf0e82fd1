/*
 * Collects an application form (nickname, real name, phone, ID card number, title,
 * self-introduction) and an avatar picture, then sends them to the server. The avatar goes through
 * a chain of steps: a tap on the head row opens a picker dialog, then the gallery or the camera
 * (the camera only after CAMERA permission is granted). onActivityResult sends each picked image
 * to cropping, and the cropped file is uploaded to COS. On submit, onClick checks the fields in a
 * fixed order, and submitApply posts them under request code 0. The RequestListener callbacks show
 * and hide the loading dialog around that request and finish the screen on success. The camera and
 * crop steps share the static ImageUtil.captureUri and ImageUtil.cropUri between calls.
 */
package com.telveno.android.presenter.activity.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.config.ApiClient;
import com.telveno.android.net.CosUploader;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.SimpleTextWatcher;
import com.telveno.android.util.StorageHelper;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 达人申请页
 */
public class FashionerApplyActivity extends BaseActivity implements View.OnClickListener,RequestListener, RequestCallback {

    private RelativeLayout backLayout;
    private static String TAG = "FashionerApplyActivity";
    private EditText et_nickname_fashioner_apply;
    private EditText et_realname_fashioner_apply;
    private EditText et_phone_fashioner_apply;
    private EditText et_idcard_fashioner_apply;
    private EditText et_honor_fashioner_apply;
    private EditText et_introduce_fashioner_apply;
    private TextView tv_commit_fashioner_apply;
    private CommonDialog mPhotoDialog;
    /**
     * Upper bound used only to compute the remaining-characters counter for the introduction
     * field.
     */
    private static final int MAX_TEXT_LENGTH = 300;
    private TextView tv_max_length_apply;
    private CircleImageView civ_head_fashioner_apply;

    /**
     * The six text fields below are filled with trimmed input each time submit is tapped, before
     * validation runs.
     */
    private String imageUrl;
    private String introduce;
    private String honor;
    private String idCard;
    private String phone;
    private String realName;
    private String nickname;
    /**
     * Built at field initialisation with this activity as its argument; it receives the uploaded
     * avatar URL.
     */
    private ApiClient presenter = new ApiClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_fashioner_apply);
        initUI();
    }

    private void initUI() {
        RelativeLayout rl_head_fashioner_apply = (RelativeLayout) findViewById(R.id.rl_head_fashioner_apply);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        civ_head_fashioner_apply =(CircleImageView)findViewById(R.id.civ_head_fashioner_apply);
        et_nickname_fashioner_apply =(EditText)findViewById(R.id.et_nickname_fashioner_apply);
        et_realname_fashioner_apply = (EditText)findViewById(R.id.et_realname_fashioner_apply);
        et_phone_fashioner_apply =(EditText)findViewById(R.id.et_phone_fashioner_apply);
        et_idcard_fashioner_apply =(EditText)findViewById(R.id.et_idcard_fashioner_apply);
        et_honor_fashioner_apply =(EditText)findViewById(R.id.et_honor_fashioner_apply);
        et_introduce_fashioner_apply =(EditText)findViewById(R.id.et_introduce_fashioner_apply);
        tv_max_length_apply =(TextView)findViewById(R.id.tv_max_length_apply);
        tv_commit_fashioner_apply =(TextView)findViewById(R.id.tv_commit_fashioner_apply);

        rl_head_fashioner_apply.setOnClickListener(this);
        tv_commit_fashioner_apply.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // Keeps the counter in step with the introduction length. For example, 120 characters
        // gives 300 - 120 = 180 and shows "还能输入180字". At 300 or more characters the difference is
        // zero or negative, so the text is clamped to 0 rather than showing a negative number.
        et_introduce_fashioner_apply.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int currentTextLength = s.length();
                int leftTextLength = MAX_TEXT_LENGTH - currentTextLength;
                if (leftTextLength > 0) {
                    tv_max_length_apply.setText("还能输入" + leftTextLength + "字");
                } else {
                    tv_max_length_apply.setText("还能输入0字");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
        // A cancelled camera, gallery or crop screen stops the chain here, so nothing is cropped
        // or uploaded.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case ImageUtil.REQUEST_CODE_CAMERA:
                // The camera result carries no data URI here; the capture location is read from
                // the static ImageUtil.captureUri instead.
                if (ImageUtil.captureUri != null) {
                    ImageUtil.cropImageWithPermission(FashionerApplyActivity.this, ImageUtil.captureUri);
                }
                break;
            case ImageUtil.REQUEST_CODE_GALLERY:
                // Gallery results must carry a content URI in the returned intent; without one the
                // chain stops silently.
                if (data != null && data.getData() != null) {
                    ImageUtil.cropImageWithPermission(FashionerApplyActivity.this, data.getData());
                }
                break;
            case ImageUtil.REQUEST_CODE_CROP:
                if (ImageUtil.cropUri != null ) {
                    uploadPickedImage();
                }
                break;
        }
    }

    /**
     * 选择完的图片直接上传到COS
     */
    private void uploadPickedImage(){
        // Resolves the cropped image URI to a file path, because the COS upload takes a path. A
        // null path means the crop could not be located, so the user is asked to pick again and
        // nothing is uploaded.
        String filePath = StorageHelper.getPathFromUri(this, ImageUtil.cropUri);
        if (filePath == null){
            LoadingDialogUtil.showToast(this, "图片选择失败，请重新选择");
        }else{
            // Only the success callback acts. A non-null URL is passed to the presenter and also
            // shown at once in the head image view.
            CosUploader.uploadFile(this, filePath, new CosUploader.UploadCallback() {
                @Override
                public void onUploadSucceed2(FileInfo fileInfo, String url) {
                    if (url != null) {
                        presenter.submitComment(url);//头像上传更新
                        ImageLoader.getInstance().displayImage(url, civ_head_fashioner_apply, DisplayOptions.DEFAULT_OPTIONS);
                    }
                }

                @Override
                public void onUploadStateChange(ITask.TaskState taskState) {
                }

                @Override
                public void onUploadProgress(long l, long l1) {
                }

                @Override
                public void onUploadFailed(int retCode, String retMsg) {
                }
            });
        }
    }

    @Override
    public void onRequestSuccess2(int method, int statusCode, String content) {
        LoadingDialog.hide();
        if (content == null) {
            return;
        }
        switch (method) {
            //头像上传更新
            case 4:
                handleAvatarResponse(content);
                break;
        }
    }

    /**
     * 头像上传之后的返回
     */
    private void handleAvatarResponse(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String result_code = jsonObject.getString("result_code");
            String result_msg = jsonObject.getString("result_msg");
            if (result_code.equals("ok")) {
                JSONObject data = jsonObject.getJSONObject("data");
                String avatar = data.getString("avatar");
                LoadingDialogUtil.showToast(this, result_msg);
                ImageLoader.getInstance().displayImage(avatar, civ_head_fashioner_apply, DisplayOptions.DEFAULT_OPTIONS);
            } else {
                LoadingDialogUtil.showToast(this, result_msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One dialog instance is created lazily and reused. Its content view and listeners are
     * inflated fresh on every call, so each showing gets new buttons bound to the same dialog.
     */
    private void showPhotoDialog(){
        if (mPhotoDialog == null){
            mPhotoDialog = new CommonDialog(this);
        }

        View contentView = View.inflate(this, R.layout.dialog_get_image, null);

        View tv_local_picture = contentView.findViewById(R.id.tv_local_picture);
        View tv_camera_picture = contentView.findViewById(R.id.tv_camera_picture);
        View tv_cancel_get_image = contentView.findViewById(R.id.tv_cancel_get_image);

        tv_local_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started before the dialog is dismissed. Its result comes back
                // later through onActivityResult.
                openGallery();
                mPhotoDialog.dismiss();
            }
        });
        tv_camera_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The permission request runs asynchronously, so the dialog is dismissed right away,
              // before the user answers the permission prompt.
              requestCameraPermission();
                mPhotoDialog.dismiss();
            }
        });
        tv_cancel_get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoDialog.dismiss();
            }
        });
        mPhotoDialog.setContentView(contentView);
        mPhotoDialog.show();
    }

    /**
     * Uses Dexter through PermissionHelper for the CAMERA permission. A grant opens the camera via
     * ImageUtil. A denial shows a toast telling the user where to enable it in settings.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermission(
                new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Logger.d("jdoe","授权");
                        ImageUtil.openCamera(FashionerApplyActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        LoadingDialogUtil.showToast(FashionerApplyActivity.this,"请你设置相机权限：路径：设置-->应用-->示例应用-->权限-->相机");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Logger.d("jdoe","ok");
                        // Continues straight to the system prompt without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.CAMERA
        );
    }

    private void openGallery(){
        ImageUtil.openGallery(this);
    }

    /**
     * @param target
     * @return true 表示合法
     */
    private boolean isValidPhone(String target) {
        // Accepts exactly 11 digits starting with 1 and then a digit from 3 to 9. For example,
        // 13812345678 passes, while 12012345678 and 1381234567 fail. An empty string fails too, so
        // a blank phone gets the format message.
        String regex = "^1[3456789]\\d{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(target);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_commit_fashioner_apply:
                introduce = et_introduce_fashioner_apply.getText().toString().trim();
                honor = et_honor_fashioner_apply.getText().toString().trim();
                idCard = et_idcard_fashioner_apply.getText().toString().trim();
                phone = et_phone_fashioner_apply.getText().toString().trim();
                realName = et_realname_fashioner_apply.getText().toString().trim();
                nickname = et_nickname_fashioner_apply.getText().toString().trim();
                // Checks run in form order and stop at the first failure with one toast. Input is
                // trimmed first, so a field of only spaces counts as empty. The phone is checked
                // by format rather than emptiness, so a blank phone gets the format message.
                if(TextUtils.isEmpty(nickname)){
                    LoadingDialogUtil.showToast(this, "请输入昵称");
                    return;
                }
                if(TextUtils.isEmpty(realName)){
                    LoadingDialogUtil.showToast(this, "请输入真实姓名");
                    return;
                }
                if(!isValidPhone(phone)){
                    LoadingDialogUtil.showToast(this, "手机号码格式不正确");
                    return;
                }
                if(TextUtils.isEmpty(idCard)){
                    LoadingDialogUtil.showToast(this, "请输入身份证号");
                    return;
                }
                if(TextUtils.isEmpty(honor)){
                    LoadingDialogUtil.showToast(this, "请输入头衔");
                    return;
                }
                if(TextUtils.isEmpty(introduce)){
                    LoadingDialogUtil.showToast(this, "请输入自我介绍");
                    return;
                }
                // The avatar is not part of this request; only the six text values are sent.
                submitApply(nickname,realName,phone,idCard,honor,introduce);
                break;
            case R.id.rl_head_fashioner_apply:
                showPhotoDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 达人申请的接口
     */
    private void submitApply(String nickname, String realName, String phone, String idCard, String honor, String introduce) {
        // Request code 0 is what onRequestSuccess switches on. The ResultParser turns the response
        // into a Result, and this activity receives the start, success and error callbacks.
        RequestManager.getInstance().request(0, "post", "rpcucenter/add_fashionista",RequestParameterFactory.getInstance().withProfileInfo(nickname,realName,phone,idCard,honor,introduce), new ResultParser(), FashionerApplyActivity.this);
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int rspCode, Result<?> result) {
        // On result_code "ok", the server message is shown and the screen finishes. Any other
        // code, including null (because the comparison is written "ok".equals), shows the message
        // and keeps the form open for another try.
        switch (requestCode) {
            case 0://达人申请的回调
                if("ok".equals(result.getResult_code())){
                    LoadingDialogUtil.showToast(FashionerApplyActivity.this, result.getResult_msg());
                    this.finish();
                }else {
                    LoadingDialogUtil.showToast(FashionerApplyActivity.this, result.getResult_msg());
                }
              LoadingDialog.hide();
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        LoadingDialogUtil.showToast(FashionerApplyActivity.this, "网络请求失败，请稍后重试");

    }
}
