/*
 * Runs a screen where the user builds a community video post, uploads the video file to Qiniu
 * storage and a cover image through CosUploader, and then submits the post to the server. onCreate
 * starts two RequestManager calls: request 0 loads the video type list, and request 1 fetches the
 * upload token, which arrives as raw text in onRequestSuccess2. Both results land in fields that
 * the type wheel and uploadVideo read later. A video goes from the source dialog to the gallery or
 * camera, then onActivityResult, checkVideoSize and uploadVideo, whose success handler stores the
 * CDN address in videoUrl. Publishing sends request 2 with every stored field and closes the
 * screen when the server answers "ok". The uploadCancelled flag is shared by the click handler,
 * onActivityResult, the upload callbacks and onDestroy, and is polled by Qiniu as the upload's
 * cancellation signal.
 */
package com.telveno.android.presenter.activity.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.CosUploader;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityPublicerVideoTypeData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.model.community.CommunityPublicerVideoTypeParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the listener for all three server requests,
 * which are told apart by requestType: 0 is the type list, 1 is the token and 2 is the publish
 * call.
 */
public class CommunityPublishVideoActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback {
    private ImageView addFaceImageView;
    private ImageView faceImageView;
    private TextView faceTipText;
    private LinearLayout contentLayout;
    private TextView videoNameText;
    private ImageView uploadSuccessIcon;
    private TextView uploadResultText;
    private TextView uploadPercentText;
    private ProgressBar uploadProgressBar;
    private static String TAG = "CommunityPublishVideoActivity";

    /**
     * Request codes for the two video sources; they differ from REQUEST_SELECT_GOODS and from the
     * image codes handled in onActivityResult, so each result can be routed by code alone.
     */
    private static final int REQUEST_CAPTURE_VIDEO = 200;
    private static final int REQUEST_PICK_VIDEO = 100;

    private CommonDialog videoSourceDialog;
    private CommonDialog imageSourceDialog;
    private EditText titleEdit;
    private EditText messageEdit;
    private TextView goodsText;
    private TextView attrsText;
    /**
     * A new Dialog is built on every showTypeDialog call, and this field holds the latest one so
     * its button listeners can dismiss it.
     */
    private Dialog typeDialog;//类型选择
    /**
     * Parallel arrays filled together from the type list, so index i in typeNames and typeIds
     * describes the same type; both stay null until a non-empty list arrives.
     */
    private String[] typeNames;
    private String[] typeIds;
    /**
     * The type currently chosen on the wheel, sent with the publish request; both are null until
     * the type dialog has been opened once.
     */
    private String typeId;
    private String typeName;
    //七牛云
    private UploadManager uploadManager;
    /**
     * Set only when the token response parses; until then it is null and is passed to the upload
     * unchanged.
     */
    private String uploadToken;
    /**
     * Holds the CDN address of the last successful upload; it is not cleared when a new video is
     * chosen, so it keeps the earlier value until another upload succeeds.
     */
    private String videoUrl;
    /**
     * Polled by the Qiniu cancellation signal; true also suppresses the failure toast, and
     * onActivityResult sets it back to false just before a new upload starts.
     */
    private boolean uploadCancelled = false;
    private String videoDescription = "";//视频描述
    public static final int REQUEST_SELECT_GOODS = 111;
    /**
     * Product id returned by the goods selector; stays null if the user never picks goods and is
     * then sent as null.
     */
    private String relativeGoodsId;//相关商品
    /**
     * Set only after a cover upload reports a non-null URL; otherwise publishing sends null for
     * the cover.
     */
    private String faceImageUrl;//视频封面地址
    private String videoTitle;//视频标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_publish_video);
        // Both requests are asynchronous and their success handlers write only fields, not views,
        // so starting them before initUI binds the views does not matter.
        initData();//获取七牛云token
        initUI();
    }

    private void initData() {
        requestUploadToken();
        loadVideoTypes();
    }

    /**
     * 获取视频类型
     */
    private void loadVideoTypes() {
        // Request type 0 goes through CommunityPublicerVideoTypeParser, so onRequestSuccess
        // receives a typed list of video types.
        RequestManager.getInstance().request(
                0,
                "post",
                "rpccommunity/vediotype",
                RequestParameterFactory.getInstance().commonOnlyR(),
                new CommunityPublicerVideoTypeParser(),
                CommunityPublishVideoActivity.this
        );
    }

    /**
     * 获取七牛云token
     */
    private void requestUploadToken() {
        // requestText hands back the body as a plain string, which is why the token is handled in
        // onRequestSuccess2 instead of onRequestSuccess.
        RequestManager.getInstance().requestText(
                1,
                "post",
                "rpccommunity/token",
                RequestParameterFactory.getInstance().commonOnlyR(),
                CommunityPublishVideoActivity.this
        );
    }

    /**
     * 发布视频
     */
    private void publishVideo(String mTitle, String mFaceImage, String mVideoPath, String mVideo_product,
                              String mVideo_product_description, String vedio_type_id, String vedio_type_name) {
        // Request type 2; the arguments are passed positionally to withShowInfo in the order
        // title, cover, video URL, product id, description, type id and type name.
        RequestManager.getInstance().request(
                2,
                "post",
                "rpccommunity/addvedio",
                RequestParameterFactory.getInstance().withShowInfo(mTitle, mFaceImage, mVideoPath, mVideo_product,
                        mVideo_product_description, vedio_type_id, vedio_type_name),
                new ResultParser(),
                CommunityPublishVideoActivity.this
        );
    }

    private void initUI() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.rl_back);
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_publish_video);
        // Makes the ScrollView's first child the focused child, so the view starts at the top of
        // the form.
        scrollView.requestChildFocus(scrollView.getChildAt(0), scrollView.getChildAt(0));
        LinearLayout mBottomToFive = (LinearLayout) findViewById(R.id.ll_bottom_publish_video_to_five);//底部发表布局
        titleEdit = (EditText) findViewById(R.id.et_title_publish_video);//标题
        LinearLayout mGoodsLayout = (LinearLayout) findViewById(R.id.ll_goods_publish_video);//相关商品
        goodsText = (TextView) findViewById(R.id.tv_goods_publish_video);//商品数
        LinearLayout mAttrsLayout = (LinearLayout) findViewById(R.id.ll_attrs_publish_video);//属性
        attrsText = (TextView) findViewById(R.id.tv_attrs_publish_video);//属性
        addFaceImageView = (ImageView) findViewById(R.id.iv_add_face_photo);//添加封面
        faceImageView = (ImageView) findViewById(R.id.iv_face_photo_publish_video);//封面
        faceTipText = (TextView) findViewById(R.id.tv_tip_add_face_video);//封面提示文字
        LinearLayout mVideoLayout = (LinearLayout) findViewById(R.id.ll_upload_video);//视频布局
        contentLayout = (LinearLayout) findViewById(R.id.ll_content_video);
        videoNameText = (TextView) findViewById(R.id.tv_video_name_publish_video);//视频名称
        uploadSuccessIcon = (ImageView) findViewById(R.id.iv_add_video_success);//视频添加成功图标
        uploadPercentText = (TextView) findViewById(R.id.tv_percent_upload_video);//添加视频进度百分比
        uploadResultText = (TextView) findViewById(R.id.tv_result_add_video);//添加成功
        uploadProgressBar = (ProgressBar) findViewById(R.id.progressBar_upload_video);//添加视频进度百分比
        messageEdit = (EditText) findViewById(R.id.et_message_publish_video);

        //监听
        back.setOnClickListener(this);//返回按钮
        // Every clickable area routes to this activity's onClick, which dispatches on the view id.
        mGoodsLayout.setOnClickListener(this);//选择商品
        mAttrsLayout.setOnClickListener(this);//属性类型
        mVideoLayout.setOnClickListener(this);//添加视频
        mBottomToFive.setOnClickListener(this);//发布视频
        addFaceImageView.setOnClickListener(this);
        faceImageView.setOnClickListener(this);
    }

    @Override
    public void onRequestStart(int requestType) {
        // Shows the loading dialog for every request type; it is hidden in onRequestSuccess case
        // 2, in onRequestSuccess2 case 1, in onRequestError and in onStop.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestType, int http_status_code, Result<?> result) {
        // Only types 0 and 2 come through here; the token request answers through
        // onRequestSuccess2.
        switch (requestType) {
            case 0://视频类型
                // Unchecked cast that relies on CommunityPublicerVideoTypeParser producing this
                // list type for request 0.
                ArrayList<CommunityPublicerVideoTypeData> data = (ArrayList<CommunityPublicerVideoTypeData>) result.getData();
                // A null or empty list leaves the arrays as they were, null on first load, which
                // makes showTypeDialog return without opening.
                if (data != null && data.size() > 0) {
                    typeNames = new String[data.size()];
                    typeIds = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        typeNames[i] = data.get(i).getType_name();
                        typeIds[i] = data.get(i).getId();
                    }
                }
                break;
            case 2://发表视频
                // Only the literal result code "ok" counts as success; any other code shows the
                // server's message and keeps the form open so the user can retry.
                if ("ok".equals(result.getResult_code())) {
                    finish();
                    LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "视频上传成功");
                } else {
                    LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, result.getResult_msg());
                }

                LoadingDialog.hide();
                break;
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回按钮
                showCancelUploadDialog();
                break;
            case R.id.ll_bottom_publish_video_to_five://发表视频
                // Title and description are trimmed, so a title made only of spaces counts as
                // empty and is rejected below.
                videoTitle = titleEdit.getText().toString().trim();
                videoDescription = messageEdit.getText().toString().trim();
                if (TextUtils.isEmpty(videoTitle)) {
                    LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "请添加标题");
                    return;
                }
                // videoUrl is non-empty only after some upload has succeeded; the cover, goods and
                // type are optional and may be sent as null.
                if (TextUtils.isEmpty(videoUrl)) {
                    LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "请选择上传的视频");
                    return;
                }
                publishVideo(videoTitle, faceImageUrl, videoUrl, relativeGoodsId, videoDescription, typeId, typeName);
                break;
            case R.id.ll_goods_publish_video://选择商品
                // Passes the current product id so the selector can show the earlier choice; the
                // result comes back under REQUEST_SELECT_GOODS.
                startActivityForResult(new Intent(CommunityPublishVideoActivity.this, SelectRelativeGoodsActivity.class)
                        .putExtra("mVideo_product_id", relativeGoodsId), REQUEST_SELECT_GOODS);
                break;
            case R.id.ll_attrs_publish_video://属性类型
                showTypeDialog();
                break;
            case R.id.iv_face_photo_publish_video://封面
                showImageSourceDialog();
                break;
            case R.id.iv_add_face_photo://添加封面
                showImageSourceDialog();
                break;
            case R.id.ll_upload_video://上传视频
                // Setting the flag before the source dialog opens makes any running upload report
                // itself cancelled, and keeps its failure toast from showing.
                uploadCancelled = true;
                videoNameText.setText("");
                showVideoSourceDialog();
                break;
        }
    }

    /**
     * Created once and reused, but its content view is rebuilt on every showCancelUploadDialog
     * call.
     */
    private Dialog cancelUploadDialog;

    /**
     * 取消上传视频对话框
     */
    private void showCancelUploadDialog() {
        // A fresh layout is inflated on each call, so the listeners below are attached to new
        // views every time rather than piling up on old ones.
        View view = View.inflate(CommunityPublishVideoActivity.this, R.layout.common_dailog, null);
        if (cancelUploadDialog == null) {
            cancelUploadDialog = new Dialog(CommunityPublishVideoActivity.this, R.style.MyDialogStyle);
        }
        TextView mTitle = (TextView) view.findViewById(R.id.tv_tip_title);
        LinearLayout info = (LinearLayout) view.findViewById(R.id.ll_info);
        TextView mTip = (TextView) view.findViewById(R.id.tv_tip_info);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_common_cancel);
        TextView mSure = (TextView) view.findViewById(R.id.tv_common_sure);
        cancelUploadDialog.setContentView(view);
        Window window = cancelUploadDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog window fills the whole screen and centers its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        cancelUploadDialog.show();
        // The content view is already attached, so hiding the info rows and setting the texts
        // after show still updates the visible dialog.
        info.setVisibility(View.GONE);
        mTip.setVisibility(View.GONE);
        mTitle.setText("确定取消视频上传~");
        mCancel.setText("取消");
        mSure.setText("确定");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUploadDialog.dismiss();
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity leads to onDestroy, which sets uploadCancelled so a running
                // Qiniu upload stops.
                finish();
            }
        });
    }

    private void showTypeDialog() {//类型选择
        // Nothing happens until a non-empty type list has been loaded.
        if (typeNames == null) {
            return;
        }
        // Snapshot taken before createTypeWheelView, because that method overwrites typeName and
        // typeId with the first entry; Cancel restores this snapshot.
        final String previousTypeName = typeName;
        final String previousTypeId = typeId;
        View view = createTypeWheelView();
        typeDialog = new Dialog(CommunityPublishVideoActivity.this, R.style.StyleCustomDialog3);
        typeDialog.setContentView(view);
        Window window = typeDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAnimation);
        typeDialog.show();
        TextView sex_dialog_cancle = (TextView) view.findViewById(R.id.tv_sexDialog_cancle);//取消
        TextView sex_dialog_commit = (TextView) view.findViewById(R.id.tv_sexDialog_commit);//确认
        sex_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes both the reset to index 0 and any scrolling done while the dialog was
                // open.
                typeName = previousTypeName;
                typeId = previousTypeId;
                typeDialog.dismiss();
            }
        });
        sex_dialog_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields already hold the wheel's value, so confirming only copies the name
                // into the label.
                attrsText.setText(typeName);
                typeDialog.dismiss();
            }
        });
    }

    /**
     * 选择类型
     *
     * @return
     */
    private View createTypeWheelView() {
        View view = View.inflate(CommunityPublishVideoActivity.this, R.layout.dailog_set_sex, null);
        final WheelView typeWheel = (WheelView) view.findViewById(R.id.sex);
        // The wheel shows typeNames; the matching id is looked up in typeIds by the same index.
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(CommunityPublishVideoActivity.this, typeNames);
        arrayWheelAdapter.setTextColor(Color.BLACK);
        arrayWheelAdapter.setTextSize(16);
        typeWheel.setViewAdapter(arrayWheelAdapter);
        //设置初始值
        typeName = typeNames[0];
        typeId = typeIds[0];
        typeWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The selection changes only when a scroll finishes, so both fields always read
                // the same index from the parallel arrays.
                typeName = typeNames[typeWheel.getCurrentItem()];
                typeId = typeIds[typeWheel.getCurrentItem()];
            }
        });
        // Shows seven rows of the wheel at once, and the wheel starts positioned on the first
        // type.
        typeWheel.setVisibleItems(7);
        typeWheel.setCurrentItem(0);
        return view;
    }

    private void showImageSourceDialog() {
        // The CommonDialog is reused, while its content view and listeners are replaced on every
        // call.
        if (imageSourceDialog == null) {
            imageSourceDialog = new CommonDialog(this);
        }
        View view = View.inflate(CommunityPublishVideoActivity.this, R.layout.dialog_get_image, null);
        View localPictureView = view.findViewById(R.id.tv_local_picture);
        View cameraPictureView = view.findViewById(R.id.tv_camera_picture);
        View cancelImageView = view.findViewById(R.id.tv_cancel_get_image);
        localPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickLocalImage();
                imageSourceDialog.dismiss();
            }
        });
        cameraPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhotoWithCamera();
                imageSourceDialog.dismiss();
            }
        });
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSourceDialog.dismiss();
            }
        });
        imageSourceDialog.setContentView(view);
        imageSourceDialog.show();
    }

    //照相 并检查权限
    private void takePhotoWithCamera() {
        // The camera opens only once the CAMERA permission is granted; a denial shows a toast that
        // tells the user where to enable the permission.
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Logger.logDebug("devuser", "授权");
                ImageUtil.openCamera(CommunityPublishVideoActivity.this);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "请你设置相机权限：路径：设置-->应用-->示例商城-->权限-->相机");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Logger.logDebug("devuser", "ok");
                // Continues the request without showing any custom rationale to the user.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);
    }

    //打开相册
    private void pickLocalImage() {
        // The picked image comes back through onActivityResult and is then sent on to cropping.
        ImageUtil.openGallery(CommunityPublishVideoActivity.this);
    }

    //打开相册/拍摄选择对话框
    private void showVideoSourceDialog() {
        if (videoSourceDialog == null) {
            videoSourceDialog = new CommonDialog(this);
        }
        // As with the image dialog, a new layout is set on the reused CommonDialog each time it
        // opens.
        View view = View.inflate(CommunityPublishVideoActivity.this, R.layout.dialog_get_video, null);
        View localVideoView = view.findViewById(R.id.tv_local_video);
        View cameraVideoView = view.findViewById(R.id.tv_camera_video);
        View cancelVideoView = view.findViewById(R.id.tv_cancel_get_video);
        localVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickLocalVideo();
                videoSourceDialog.dismiss();
            }
        });
        cameraVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only advice; the capture intent below sets no duration limit.
                LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "建议录制视频不超过3分钟");
                recordVideoWithCamera();
                videoSourceDialog.dismiss();
            }
        });
        cancelVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSourceDialog.dismiss();
            }
        });
        videoSourceDialog.setContentView(view);
        videoSourceDialog.show();
    }

    //打开相册
    private void pickLocalVideo() {
        // Generic content picker restricted to video MIME types; the chosen video's Uri comes back
        // under REQUEST_PICK_VIDEO.
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    //录制视频 并检查权限
    private void recordVideoWithCamera() {
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // EXTRA_VIDEO_QUALITY 1 asks the camera app for high quality, as the MediaStore
                // constants define it.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "请你设置相机权限：路径：设置-->应用-->示例商城-->权限-->相机");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Logger.logDebug("devuser", "ok");
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);
    }

    //拍摄/相册 结果页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
        // A cancelled result returns early for every request code, so the cases below can assume
        // the user did not cancel.
        if (resultCode == Activity.RESULT_CANCELED) { //取消
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_GOODS://添加相关商品
                // The goods selector returns the product id and the number of selected products as
                // string extras.
                String product_id = data.getStringExtra("product_id");//id
                String product_number = data.getStringExtra("product_number");//数量
                goodsText.setText("已经选择 " + product_number + " 个商品");
                // Stores the count in this activity's own launch Intent, not in a field.
                getIntent().putExtra("mVideo_product_number", product_number);
                Logger.logError(TAG, product_id);
                relativeGoodsId = product_id;
                break;
            case 5001: // 拍照完毕
                // Capture, pick and crop exchange their URIs through ImageUtil's static fields, so
                // the crop step starts only if the capture left a URI there.
                if (ImageUtil.captureUri != null) {
                    ImageUtil.cropImageAspect16x9(CommunityPublishVideoActivity.this,
                            ImageUtil.captureUri);
                }
                break;
            case 5002: // 相册选取完毕
                if (data != null && data.getData() != null) {
                    ImageUtil.cropImageAspect16x9(CommunityPublishVideoActivity.this, data.getData());
                }
                break;
            case 5003: // 裁切完毕
                // Uploads the cropped cover only when ImageUtil recorded a crop URI.
                if (ImageUtil.cropUri != null) {
                    // 显示图片
                    uploadFaceImage();
                }
                break;
            case REQUEST_CAPTURE_VIDEO://录制视频
                if (resultCode == Activity.RESULT_OK) {
                    // Reset so the new upload's cancellation signal does not fire at once, since
                    // tapping the upload area had set the flag to true.
                    uploadCancelled = false;
                    Uri uri = data.getData();
                    if (uri != null) {
                        checkVideoSize(uri);
                    } else {
                        LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "获取视频失败");
                    }
                }
                break;
            case REQUEST_PICK_VIDEO://选择视频
                if (resultCode == Activity.RESULT_OK) {
                    uploadCancelled = false;
                    Uri uri = data.getData();
                    if (uri != null) {
                        checkVideoSize(uri);
                    } else {
                        LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "获取视频失败");
                    }
                }
                break;
        }
    }

    private void uploadFaceImage() {
        // The crop URI is turned into a file path before upload; if no path can be resolved, the
        // user is asked to choose the picture again.
        String path = StorageHelper.getPathFromUri(CommunityPublishVideoActivity.this, ImageUtil.cropUri);
        if (path == null) {
            LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "图片选择失败，请重新选择");
            return;
        }
        // Only the success callback changes state; progress, failure and state changes are
        // ignored, so a failed cover upload leaves the earlier cover in place.
        CosUploader.uploadFile(this, path, new CosUploader.UploadCallback() {
            @Override
            public void onUploadProgress(long complete, long target) {

            }

            @Override
            public void onUploadSucceed2(FileInfo fileInfo, String accessUrl) {
                // The cover preview replaces the add button and the tip changes, so the next tap
                // on the image opens the source dialog again to replace it.
                if (accessUrl != null) {
                    faceImageUrl = accessUrl;
                    faceImageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(accessUrl, faceImageView, DisplayOptions.displayOptionsBasic);
                    addFaceImageView.setVisibility(View.GONE);
                    faceTipText.setText("点击图片可更换封面");
                }
            }

            @Override
            public void onUploadFailed(int errorCode, String errorMsg) {

            }

            @Override
            public void onUploadStateChange(ITask.TaskState currentState) {

            }
        });
    }

    private void checkVideoSize(Uri uri) {
        // The stream is opened only to check that the Uri can be read and is closed in the finally
        // block; the size comes from a file descriptor.
        InputStream in = null;
        // If the stream cannot be opened or read, the stack trace is printed, a toast appears
        // and no upload starts.
        try {
            in = getApplicationContext().getContentResolver().openInputStream(uri);
            Long size;
            try {
                // openAssetFileDescriptor throws FileNotFoundException, an IOException, which this
                // inner catch handles; the outer catch covers only openInputStream.
                AssetFileDescriptor afd = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
                try {
                    // The descriptor is closed in finally even when getLength throws, and size is
                    // boxed into a Long.
                    size = afd.getLength();
                } finally {
                    afd.close();
                }
                Logger.logError("size", "video--size---------------" + size);
                // The limit is 1024 * 1024 * 500 = 524,288,000 bytes, which still fits in an int;
                // a 600 MB file is rejected, while a length of -1
                // (AssetFileDescriptor.UNKNOWN_LENGTH) also passes.
                if (size <= 1024 * 1024 * 500) {
                    uploadVideo(uri);
                } else {
                    LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "文件过大，请选择小于500M的文件");
                }
            } catch (IOException e) {
                e.printStackTrace();
                LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "获取视频失败");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "获取视频失败");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void uploadVideo(Uri uri) {
        // Puts the upload panel into its in-progress state: the success icon is hidden and the
        // progress bar and percent are shown.
        contentLayout.setVisibility(View.VISIBLE);
        uploadSuccessIcon.setVisibility(View.GONE);
        uploadResultText.setVisibility(View.VISIBLE);
        uploadProgressBar.setVisibility(View.VISIBLE);
        uploadPercentText.setVisibility(View.VISIBLE);
        uploadResultText.setText("上传视频中……");
        // uri.getPath is used only for logging; the upload uses the path resolved by StorageHelper
        // below.
        String path = uri.getPath();
        Logger.logError(TAG, "----uri--------" + uri);
        Logger.logError(TAG, "----path--------" + path);
        // Without a configured upload host the SDK's default settings are used; otherwise the
        // manager is pinned to that one host through FixedZone.
        if (uploadManager == null) {
            uploadManager = ApiEndpoints.VideoUploadHost == null ? new UploadManager() : new UploadManager(
                    new Configuration.Builder().zone(new FixedZone(new String[]{ApiEndpoints.VideoUploadHost})).build());
        }
        String filePath = StorageHelper.getPathFromUri(CommunityPublishVideoActivity.this, uri);
        // If no file path can be resolved, the panel is hidden again and no upload starts.
        if (filePath == null) {
            contentLayout.setVisibility(View.GONE);
            LoadingDialogUtil.showToast(CommunityPublishVideoActivity.this, "获取视频失败");
            return;
        }
        // Takes the text after the last slash; for example, "/storage/emulated/0/DCIM/a.mp4" gives
        // "a.mp4", and a path without a slash stays whole because -1 + 1 is 0.
        final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        videoNameText.setText(fileName);
        Logger.logError(TAG, "----filPath--------" + filePath);
        // The bare file name is used as the storage key, and the same key later forms videoUrl.
        String key = fileName;
        String token = uploadToken;
        uploadManager.put(filePath, key, token,
                // 上传完成后，在该方法中解析上传结果
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Logger.logError("qiniu", "---key----" + key + "----info-----" + info + "---res---" + res);
                        // On success, the panel switches to the done state and videoUrl is built
                        // from the key.
                        if (info.isOK()) {
                            contentLayout.setVisibility(View.VISIBLE);
                            uploadPercentText.setVisibility(View.GONE);
                            uploadProgressBar.setVisibility(View.GONE);
                            uploadSuccessIcon.setVisibility(View.VISIBLE);
                            uploadResultText.setText("视频上传成功");
                            LoadingDialogUtil.showToast(getApplicationContext(), "视频上传成功");
                            Logger.logError("qiniu", "--host--" + info.host);
                            Logger.logError("qiniu", "--port--" + info.port);
                            Logger.logError("qiniu", "--path--" + info.path);
                            Logger.logError("qiniu", "--info--" + info.toString());
                            Logger.logError("qiniu", "--timeStamp--" + info.timeStamp);
                            Logger.logError("qiniu", "--currentTime--" + System.currentTimeMillis());
                            // For example, key "a.mp4" gives CdnBaseUrl followed by "a.mp4"; this
                            // is the address the publish request sends.
                            videoUrl = ApiEndpoints.CdnBaseUrl + key;
                            // Set to true after success as well; the next chosen video resets it
                            // in onActivityResult.
                            uploadCancelled = true;
                        } else {
                            // A failure caused by the cancellation signal (a new video tap or
                            // onDestroy) ends with the flag true, so no toast is shown.
                            if(!uploadCancelled) {
                                LoadingDialogUtil.showToast(getApplicationContext(), "视频上传失败");
                            }
                            // Any failure hides the whole panel; videoUrl is left untouched.
                            contentLayout.setVisibility(View.GONE);
                            uploadPercentText.setVisibility(View.GONE);
                            uploadProgressBar.setVisibility(View.GONE);
                            uploadSuccessIcon.setVisibility(View.GONE);
                            uploadResultText.setVisibility(View.GONE);
                            uploadResultText.setText("视频上传失败");
                            uploadCancelled = true;
                        }
                    }
                }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Logger.logError("qiniu", key + ": " + percent);
                        //DecimalFormat的小数点格式代表保留几位小数
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        DecimalFormat df2 = new DecimalFormat("0");
                        String percentString = df.format(percent);
                        uploadPercentText.setText(df2.format(Float.parseFloat(percentString) * 100) + " %");
                        Logger.logError("qiniu", key + ": " + df2.format(Float.parseFloat(percentString) * 100) + " %");
                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Read by the Qiniu SDK while the upload runs; returning true stops it, and the
                // completion handler then takes the failure branch.
                return uploadCancelled;
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running upload once the activity is gone.
        uploadCancelled = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event opens the confirm dialog; held-key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showCancelUploadDialog();
        }
        // Returns false for every key and never calls super.
        return false;
    }

    @Override
    public void onRequestSuccess2(int requestType, int http_status_code, String data) {
        switch (requestType) {
            // Token response: the body is parsed as JSON with string fields "result_code" and
            // "data".
            case 1://七牛云token
                String token;
                String result_msg;
                try {
                    JSONObject json = new JSONObject(data);
                    result_msg = json.getString("result_code");
                    token = json.getString("data");
                    // If either key is missing, getString throws JSONException before this line,
                    // so uploadToken keeps its earlier value, null on first load.
                    uploadToken = token;
                    // Logs only whether the token is empty, never the token itself.
                    Logger.logError(TAG, "--------token-------" + (TextUtils.isEmpty(token) ? "empty" : "***"));
                    Logger.logError(TAG, "--------result_msg-------" + result_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hides the loading dialog whether parsing succeeded or failed.
                LoadingDialog.hide();
                break;
        }
    }
}
