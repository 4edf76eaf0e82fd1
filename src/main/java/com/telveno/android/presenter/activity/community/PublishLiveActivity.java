/*
 * Collects the details of a scheduled live broadcast and submits them to the server: a title,
 * start time, linked goods, video attribute, cover image, description and a public flag. onCreate
 * fetches the attribute list in the background. Taps on the form then open bottom wheel dialogs,
 * the goods selection screen or the camera and gallery flow. A picked image is cropped to 16:9 and
 * uploaded with CosUploader, and the upload callback stores the resulting path in faceImageUrl.
 * validateAndPublish checks the form, fetches the user id and then calls submitPublish, which
 * reads the fields that those callbacks filled in; a success dialog then closes the screen.
 */
package com.telveno.android.presenter.activity.community;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.CosUploader;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.component.wheelview.adpter.NumericWheelAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityPublicerVideoTypeData;
import com.telveno.android.data.member.UserBean;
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

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 用于发表直播
 */

public class PublishLiveActivity extends BaseActivity implements OnClickListener {

	/**
	 * Shows how many goods were chosen; it is set from the product_number extra when
	 * REQUEST_SELECT_GOODS returns.
	 */
	private TextView goodsView;

	private static String TAG = "PublishLiveActivity";

	/**
	 * Checked in onActivityResult, where an OK result with no data URI shows a "failed to get
	 * video" toast.
	 */
	private static final int REQUEST_PICK_VIDEO = 100;
	private static final int REQUEST_VIDEO_FILE = 200;
	/**
	 * The selection screen's result carries the extras product_id and product_number.
	 */
	public static final int REQUEST_SELECT_GOODS = 111;

	private EditText titleInput;
	private LinearLayout contentLayout;
	private TextView videoNameView;
	private EditText messageInput;

	private String pendingFaceUrl = "";

	private Dialog waitingDialog;

	private CommonDialog pictureSourceDialog;
	private ImageView addFacePhotoView;
	private ImageView facePhotoView;
	private TextView faceTipView;
	// 上传成功icon
	private ImageView uploadSuccessIcon;
	private TextView uploadPercentView;
	private TextView uploadResultView;
	private ProgressBar uploadProgressBar;

	private Dialog attributeDialog;
	/**
	 * Parallel arrays filled from the videoTypes response, so index i of the names matches index i
	 * of the ids; both stay null until that request succeeds with a non-empty list.
	 */
	private String[] attributeNames;
	private String[] attributeIds;
	/**
	 * Name and id are always assigned together from the same wheel index, and these fields, not
	 * the label, are what validation and submission read.
	 */
	private String selectedAttributeName;
	private String selectedAttributeId;
	private TextView attributeView;

	private View playTimeLayout;
	private TextView playTimeView;

	/**
	 * The fields from title to publishTime are read by submitPublish; they are filled by
	 * validateAndPublish, the userInfo callback, the goods result and the cover upload callback.
	 */
	private String title;
	private String videoFilePath;
	private String videoCoverPath;
	private String videoTag;
	/**
	 * Holds the uploaded cover path; it is empty while an upload runs and after a failed one, and
	 * validateAndPublish refuses to submit while it is empty.
	 */
	private String faceImageUrl;
	private String videoUrl;
	private String message;
	private String userId;
	private String productId;
	private String publishTime;

	/**
	 * "1" means public and "0" means not public; the view_is_public tap toggles it and
	 * submitPublish sends it as it stands.
	 */
	private String isPublic = "1";

	//1为公开，0为未公开
	private ImageView publicIconView;
	private TextView publicTextView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_live);

		// The attribute request is asynchronous, so the UI can be used before the arrays exist;
		// showAttributeDialog checks for that case.
		initData();
		initUI();
	}

	private void initData() {
		RequestApi.videoTypes(new RequestListener() {

			@Override
			public void onRequestSuccess(int key, int requestCode,
					Result<?> result) {
				// 获取服务器数据
				ArrayList<CommunityPublicerVideoTypeData> data = (ArrayList<CommunityPublicerVideoTypeData>) result
						.getData();

				// A null or empty list leaves both arrays null, so the attribute dialog shows a
				// "no attributes" toast instead of opening.
				if (data != null && data.size() > 0) {
					attributeNames = new String[data.size()];
					attributeIds = new String[data.size()];

					for (int i = 0; i < data.size(); i++) {
						attributeNames[i] = data.get(i).getType_name();
						attributeIds[i] = data.get((i)).getId();
					}
				}
			}

			@Override
			public void onRequestStart(int key) {

			}

			@Override
			public void onRequestError(int key, Throwable error) {

			}
		});
	}

	private void initUI() {
		RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_back);

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_publish_video);
		// Passes the first child as the focused view, so the ScrollView scrolls that child into
		// view and the form opens at its top.
		scrollView.requestChildFocus(scrollView.getChildAt(0),
				scrollView.getChildAt(0));

		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_publish_video_to_five);

		// 视频标题
		titleInput = (EditText) findViewById(R.id.et_title_publish_video);
		// 播放时间
		playTimeLayout = findViewById(R.id.view_play_time);
		playTimeView = (TextView) findViewById(R.id.tv_play_time);
		// 相关商品
		LinearLayout goodsLayout = (LinearLayout) findViewById(R.id.ll_goods_publish_video);
		goodsView = (TextView) findViewById(R.id.tv_goods_publish_video);
		// 选择视频属性
		LinearLayout attrsLayout = (LinearLayout) findViewById(R.id.ll_attrs_publish_video);
		attributeView = (TextView) findViewById(R.id.tv_attrs_publish_video);
		addFacePhotoView = (ImageView) findViewById(R.id.iv_add_face_photo);
		facePhotoView = (ImageView) findViewById(R.id.iv_face_photo_publish_video);
		faceTipView = (TextView) findViewById(R.id.tv_tip_add_face_video);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content_video);

		videoNameView = (TextView) findViewById(R.id.tv_video_name_publish_video);
		uploadSuccessIcon = (ImageView) findViewById(R.id.iv_add_video_success);
		uploadPercentView = (TextView) findViewById(R.id.tv_percent_upload_video);
		uploadResultView = (TextView) findViewById(R.id.tv_result_add_video);
		uploadProgressBar = (ProgressBar) findViewById(R.id.progressBar_upload_video);

		// 描述信息
		messageInput = (EditText) findViewById(R.id.et_message_publish_video);


		//公开与未公开
		publicIconView = (ImageView) findViewById(R.id.iv_is_public);
		publicTextView = (TextView) findViewById(R.id.tv_is_public);
		View isPublicLayout = findViewById(R.id.view_is_public);
		isPublicLayout.setOnClickListener(this);


		rlTitle.setOnClickListener(this);
		goodsLayout.setOnClickListener(this);
		attrsLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		addFacePhotoView.setOnClickListener(this);
		facePhotoView.setOnClickListener(this);
		playTimeLayout.setOnClickListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	// 返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen, not auto-repeats; false is returned
		// so the event is not marked as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.ll_bottom_publish_video_to_five:
			validateAndPublish();
			break;
		case R.id.view_play_time:
			showPlayTimeDialog();
			break;
		case R.id.ll_goods_publish_video:
			// Sends the current productId, which is null until a selection has come back, under
			// the extra mVideo_product_id.
			startActivityForResult(new Intent(this,
					SelectRelativeGoodsActivity.class).putExtra(
					"mVideo_product_id", productId), REQUEST_SELECT_GOODS);
			break;
		case R.id.ll_attrs_publish_video:
			showAttributeDialog();
			break;

		case R.id.iv_face_photo_publish_video:
		case R.id.iv_add_face_photo:
			showPictureSourceDialog();
			break;

		case R.id.view_is_public:
			// The selected icon state marks the not-public setting, so each tap flips the icon,
			// the flag and the label together.
			if("1".equals(isPublic)) {
				publicIconView.setSelected(true);
				isPublic = "0";
				publicTextView.setText("未公开直播");
			}else {
				publicIconView.setSelected(false);
				isPublic = "1";
				publicTextView.setText("公开直播");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 展示属性选择器
	 */
	private void showAttributeDialog() {

		if (attributeNames == null || attributeNames.length <= 0) {
			LoadingDialogUtil.showToast(this, "没有相关属性");
			return;
		}

		// The content view is built first, and building it resets the selection to the first
		// attribute on every opening.
		View dialogContentView = createAttributeView();
		attributeDialog = new Dialog(PublishLiveActivity.this,
				R.style.StyleCustomDialog3);
		attributeDialog.setContentView(dialogContentView);
		Window dialogWindow = attributeDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT; // 宽度
		lp.height = LayoutParams.WRAP_CONTENT; // 高度
		lp.gravity = Gravity.BOTTOM; // 底部
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.dialogAnimation); // 添加动画
		attributeDialog.show();

		// 获得“取消”和“确定”按钮
		TextView cancleBtn = (TextView) dialogContentView
				.findViewById(R.id.tv_sexDialog_cancle);
		TextView commitBtn = (TextView) dialogContentView
				.findViewById(R.id.tv_sexDialog_commit);

		// Cancel only closes the dialog, and a scroll made before it has already changed
		// selectedAttributeName and selectedAttributeId.
		cancleBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				attributeDialog.dismiss();
			}
		});

		commitBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 确定
				attributeView.setText(selectedAttributeName);
				attributeDialog.dismiss();
			}
		});

	}

	private View createAttributeView() {
		View view = View.inflate(this, R.layout.dailog_set_sex, null);

		final WheelView attributeWheel = (WheelView) view
				.findViewById(R.id.sex);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
				attributeNames);
		adapter.setTextColor(Color.BLACK);

		adapter.setTextSize(16);
		attributeWheel.setViewAdapter(adapter);

		// Sets the defaults so that confirming without scrolling selects the first type; merely
		// opening the dialog also makes a selection.
		selectedAttributeName = attributeNames[0];
		selectedAttributeId = attributeIds[0];

		attributeWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Both lookups use the same wheel index, which keeps the name and id in step. For
				// example, item 2 gives attributeNames[2] and attributeIds[2].
				selectedAttributeName = attributeNames[attributeWheel
						.getCurrentItem()];
				selectedAttributeId = attributeIds[attributeWheel
						.getCurrentItem()];
			}
		});

		attributeWheel.setVisibleItems(7);
		attributeWheel.setCurrentItem(0);

		return view;
	}

	/**
	 * 展示选择图片的对话框
	 */
	private void showPictureSourceDialog() {
		// The dialog object is reused, but its content is re-inflated and its listeners
		// re-attached on every call.
		if (pictureSourceDialog == null) {
			pictureSourceDialog = new CommonDialog(this);
		}
		View view = View.inflate(this, R.layout.dialog_get_image, null);

		View localPictureView = view.findViewById(R.id.tv_local_picture);
		View cameraPictureView = view.findViewById(R.id.tv_camera_picture);
		View cancelPictureView = view.findViewById(R.id.tv_cancel_get_image);

		localPictureView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 调取本地图库
				openGallery();
				pictureSourceDialog.dismiss();
			}
		});
		cameraPictureView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 请求相机权限，然后调取照相界面
				requestCameraPermission();
				pictureSourceDialog.dismiss();
			}
		});
		cancelPictureView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pictureSourceDialog.dismiss();
			}
		});

		pictureSourceDialog.setContentView(view);
		pictureSourceDialog.show();

	}

	private void requestCameraPermission() {

		PermissionHelper.requestPermission(new PermissionListener() {
			@Override
			public void onPermissionGranted(PermissionGrantedResponse response) {
				Logger.logDebug("devuser", "授权");
				// 调取相机
				ImageUtil.openCamera(PublishLiveActivity.this);
			}

			@Override
			public void onPermissionDenied(PermissionDeniedResponse response) {
				LoadingDialogUtil
						.showToast(
								PublishLiveActivity.this,
								"请你设置相机权限：路径：设置-->应用-->示例商城-->权限-->相机");
			}

			@Override
			public void onPermissionRationaleShouldBeShown(
					PermissionRequest permission, PermissionToken token) {
				Logger.logDebug("devuser", "ok");
				// Continuing the token lets the system permission prompt go ahead after the
				// rationale callback.
				token.continuePermissionRequest();
			}
		}, Manifest.permission.CAMERA);
	}

	private void openGallery() {
		ImageUtil.openGallery(PublishLiveActivity.this);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent returnedData) {
		Log.d("test", "onActivityResult() requestCode:" + requestCode
				+ ",resultCode:" + resultCode + ",data:" + returnedData);
		// 如果是取消操作，直接返回
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case REQUEST_PICK_VIDEO:
			if (resultCode == RESULT_OK && returnedData.getData() == null) {
				// 获取的视频为null，弹提示
				LoadingDialogUtil.showToast(this, "获取视频失败");
				return;
			}
			break;
		case REQUEST_VIDEO_FILE:
			if (resultCode == RESULT_OK && returnedData.getData() == null) {
				// 获取的视频为null，弹提示
				LoadingDialogUtil.showToast(this, "获取视频失败");
				return;
			}
			break;
		case ImageUtil.REQUEST_CODE_CAMERA:
			// 拍摄完照片，裁剪照片
			if (ImageUtil.captureUri != null) {
				ImageUtil.cropImageAspect16x9(PublishLiveActivity.this,
						ImageUtil.captureUri);
			}
			break;
		case ImageUtil.REQUEST_CODE_GALLERY:
			if (returnedData != null && returnedData.getData() != null) {
				// 选择完照片，裁剪照片
				ImageUtil.cropImageAspect16x9(PublishLiveActivity.this,
						returnedData.getData());
			}
			break;
		case ImageUtil.REQUEST_CODE_CROP:
			// 裁剪完成，展示封面图并上传
			if (ImageUtil.cropUri != null) {
				// Tapping the cover is disabled while the upload runs, and the success callback
				// enables it again. The cleared faceImageUrl plus the visible cover make
				// validation answer with "still processing".
				facePhotoView.setEnabled(false);
				facePhotoView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						ImageUtil.cropUri.toString(), facePhotoView,
						DisplayOptions.displayOptionsBasic);

				addFacePhotoView.setVisibility(View.GONE);
				faceTipView.setText("点击图片可更换封面");
				faceImageUrl = "";

				uploadFaceImage();
			}
			break;
		case REQUEST_SELECT_GOODS :	// 选择了商品
			// 商品id
			String product_id=returnedData.getStringExtra("product_id");
			// 已选择几个商品
			String product_number=returnedData.getStringExtra("product_number");
			goodsView.setText("已经选择 "+product_number+" 个商品");
			Logger.logError(TAG, product_id);
			productId = product_id;
			break;
		default:
			break;
		}
	}

	/**
	 * 上传封面图
	 */
	private void uploadFaceImage() {

		// The crop URI is turned into a file path for the uploader; a null path shows a toast and
		// no upload starts.
		String path = StorageHelper.getPathFromUri(PublishLiveActivity.this,
				ImageUtil.cropUri);
		if (path == null) {
			LoadingDialogUtil.showToast(PublishLiveActivity.this, "图片选择失败，请重新选择");
		} else {
			CosUploader.uploadFile(PublishLiveActivity.this, path,
					new CosUploader.UploadCallback() {
						@Override
						public void onUploadSucceed2(FileInfo result, String filePath) {
							// A success callback with no file path is handled like a failure: the
							// cover is hidden and the add button is shown again.
							if(filePath == null) {
								faceImageUrl = "";
								facePhotoView.setVisibility(View.GONE);
								addFacePhotoView.setVisibility(View.VISIBLE);
								LoadingDialogUtil.showToast(PublishLiveActivity.this, "图片选择失败，请重新选择");
							}else {
								faceImageUrl = filePath;
							}
							// Re-enabled in both branches, so the user can pick another cover
							// either way.
							facePhotoView.setEnabled(true);
						}

						@Override
						public void onUploadStateChange(ITask.TaskState state) {

						}

						@Override
						public void onUploadProgress(long currentSize, long totalSize) {

						}

						@Override
						public void onUploadFailed(int errorCode, String errorMsg) {
							// A failure clears the path and brings the add button back, so
							// validation then asks for a cover instead of reporting one in
							// progress.
							facePhotoView.setEnabled(false);
							faceImageUrl = "";

							facePhotoView.setVisibility(View.GONE);
							addFacePhotoView.setVisibility(View.VISIBLE);
							LoadingDialogUtil.showToast(PublishLiveActivity.this, "图片选择失败，请重新选择");
						}

					});
		}
	}


	private Dialog dateDialog;
	private CommonDialog commonDialog;

	private TextView dateCancelView;
	private TextView dateCommitView;

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	/**
	 * Updated by the hour and minute scroll listeners and used only to build selectedDateTime.
	 */
	private int selectedHour = 0;
	private int selectedMinute = 0;

	/**
	 * The "yyyy-MM-dd  HH:mm" text written to playTimeView on confirm, with two spaces before the
	 * time; the date scroll listener also sets it to the date part alone.
	 */
	private String selectedDate;
	private String selectedDateTime;

	/**
	 * The current year, taken when the picker is built. Year wheel index 0 stands for baseYear and
	 * index 1 for the year after.
	 */
	private int baseYear;
	private int defaultYear = 1996;
	private int currentMonth = 0;
	private int currentDay = 1;
	private int currentHour = 0;
	private int currentMinute = 0;

	/**
	 * 播出时间选择器
	 */
	private void showPlayTimeDialog() {

		// A new picker is built on every opening, so the wheels start at the current time rather
		// than at the last confirmed value.
		View dialogContentView = createDatePickerView();
		dateDialog = new Dialog(PublishLiveActivity.this,
				R.style.StyleBotoomoutDialog);
		dateDialog.setContentView(dialogContentView);
		Window dialogWindow = dateDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT; // 宽度
		lp.height = LayoutParams.WRAP_CONTENT; // 高度
		lp.gravity = Gravity.BOTTOM; // 底部
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.dialogAnimation); // 添加动画

		dateDialog.show();

		dateCancelView = (TextView) dialogContentView
				.findViewById(R.id.tv_birthDialog_cancle);
		dateCommitView = (TextView) dialogContentView
				.findViewById(R.id.tv_birthDialog_commit);

		dateCancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dateDialog.dismiss();
			}
		});

		dateCommitView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Converts the wheel indexes to values and zero-pads them. For example, month item
				// 2, day item 4, hour 9 and minute 5 give "…-03-05  09:05".
				selectedDate = (yearWheel.getCurrentItem() + baseYear) + "-" +
						((monthWheel.getCurrentItem() + 1) < 10 ? ("0" + (monthWheel.getCurrentItem() + 1)) : (monthWheel.getCurrentItem() + 1)) + "-" +
						((dayWheel.getCurrentItem() + 1) < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : (dayWheel.getCurrentItem() + 1)) + "  " +
						(hourWheel.getCurrentItem() < 10 ? ("0" + hourWheel.getCurrentItem()) : (hourWheel.getCurrentItem())) + ":" + (
						minuteWheel.getCurrentItem() < 10 ? ("0" + minuteWheel.getCurrentItem()) : minuteWheel.getCurrentItem());
				// Only this confirm step writes the play time label, and validateAndPublish reads
				// that label.
				playTimeView.setText(selectedDate);

				dateDialog.dismiss();
			}
		});
	}

	// 日期选择控件
	View view = null;

	private View createDatePickerView() {
		Calendar calendar = Calendar.getInstance();
		// Captures the current date and time once, for the year range and the default wheel
		// positions.
		baseYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		currentDay = calendar.get(Calendar.DATE);
		currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		currentMinute = calendar.get(Calendar.MINUTE);

		// This local variable takes the place of the defaultYear field inside this method.
		int defaultYear = baseYear;
		// The month is kept 1-based for updateDayWheel, and the wheel index is this value minus
		// one.
		int defaultMonth = currentMonth + 1;
		int defaultDay = currentDay;
		int defaultHour = currentHour;
		int defaultMinute = currentMinute;

		view = View
				.inflate(this, R.layout.wheel_date_picker_year_to_second, null);

		yearWheel = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				this, baseYear, baseYear + 1);
		numericWheelAdapter1.setLabel("年");
		yearWheel.setViewAdapter(numericWheelAdapter1);
		yearWheel.addScrollingListener(dateScrollListener);

		monthWheel = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				this, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		monthWheel.setViewAdapter(numericWheelAdapter2);
		monthWheel.addScrollingListener(dateScrollListener);

		dayWheel = (WheelView) view.findViewById(R.id.day);
		// The day adapter depends on the year and month, so it is built through updateDayWheel.
		// dateScrollListener rebuilds it after year or month scrolls.
		updateDayWheel(defaultYear, defaultMonth);

		hourWheel = (WheelView) view.findViewById(R.id.hour);
		NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
				this, 0, 23, "%02d");
		numericWheelAdapter4.setLabel("时");
		hourWheel.setViewAdapter(numericWheelAdapter4);

		minuteWheel = (WheelView) view.findViewById(R.id.second);
		NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(
				this, 0, 59, "%02d");
		numericWheelAdapter5.setLabel("分");
		minuteWheel.setViewAdapter(numericWheelAdapter5);

		yearWheel.setVisibleItems(7);// 设置显示行数
		monthWheel.setVisibleItems(7);// 设置显示行数
		dayWheel.setVisibleItems(7);// 设置显示行数
		hourWheel.setVisibleItems(7);// 设置显示行数
		minuteWheel.setVisibleItems(7);// 设置显示行数

		// 初始化默认值
		yearWheel.setCurrentItem(defaultYear - 1);
		monthWheel.setCurrentItem(defaultMonth - 1);
		// The day index is the day minus one. Hour and minute indexes equal their values because
		// those adapters start at 0.
		dayWheel.setCurrentItem(defaultDay - 1);
		hourWheel.setCurrentItem(defaultHour);
		minuteWheel.setCurrentItem(defaultMinute);

		// The hour and minute listeners only rebuild selectedDateTime and log it; the label still
		// changes only on confirm.
		hourWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				selectedHour = hourWheel.getCurrentItem();

				selectedDateTime = selectedDate
						+ " "
						+ (selectedHour < 10 ? "0" + selectedHour : selectedHour)
						+ ":"
						+ (selectedMinute < 10 ? "0" + selectedMinute
								: selectedMinute);

				Logger.logError("date", "---------------" + selectedDateTime);
			}
		});

		minuteWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				selectedMinute = minuteWheel.getCurrentItem();

				selectedDateTime = selectedDate
						+ " "
						+ (selectedHour < 10 ? "0" + selectedHour : selectedHour)
						+ ":"
						+ (selectedMinute < 10 ? "0" + selectedMinute
								: selectedMinute);

				Logger.logError("date", "---------------" + selectedDateTime);
			}
		});

		return view;
	}

	/**
	 * Attached to the year and month wheels only, so a change in either one can change the number
	 * of days.
	 */
	OnWheelScrollListener dateScrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Converts indexes to calendar values: the year index plus baseYear, and the month
			// index plus one.
			int n_year = yearWheel.getCurrentItem() + baseYear;
			int n_month = monthWheel.getCurrentItem() + 1;

			// The day adapter is rebuilt and clamped before the day is read, so selectedDate uses
			// the adjusted day.
			updateDayWheel(n_year, n_month);

			selectedDate = (yearWheel.getCurrentItem() + baseYear)
					+ "-"
					+ ((monthWheel.getCurrentItem() + 1) < 10 ? ("0" + (monthWheel
							.getCurrentItem() + 1)) : (monthWheel
							.getCurrentItem() + 1))
					+ "-"
					+ ((dayWheel.getCurrentItem() + 1) < 10 ? "0"
							+ (dayWheel.getCurrentItem() + 1) : (dayWheel
							.getCurrentItem() + 1));

			selectedDateTime = selectedDate
					+ " "
					+ (selectedHour < 10 ? "0" + selectedHour : selectedHour)
					+ ":"
					+ (selectedMinute < 10 ? "0" + selectedMinute
							: selectedMinute);

			Logger.logError("date", "---------------" + selectedDateTime);

		}
	};

	/**
	 * Replaces the day adapter with 1..maxDays and clamps the current index. For example, day item
	 * 30 (the 31st) followed by a switch to month 4 gives maxDays 30, so the index moves to 29.
	 */
	private void updateDayWheel(int year, int month) {
		int maxDays = getDaysInMonth(year, month);
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
				this, 1, maxDays, "%02d");
		numericWheelAdapter3.setLabel("日");
		dayWheel.setViewAdapter(numericWheelAdapter3);
		if (dayWheel.getCurrentItem() > maxDays - 1) {
			dayWheel.setCurrentItem(maxDays - 1);
		}
	}

	/**
	 * 根据year和month计算当月一共有多少天
	 */
	private int getDaysInMonth(int year, int month) {
		// Starts at 30, which is returned for any month outside 1..12. February gets 29 days when
		// the year divides by 4 and 28 otherwise; for example, month 2 with a year of remainder 1
		// gives 28.
		int days = 30;
		boolean isLeapYear = (0 == year % 4);
		switch (month) {
		case 2:
			days = isLeapYear ? 29 : 28;
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		}
		return days;
	}
	
	/**
	 * 校验并提交直播发布信息
	 */
	private void validateAndPublish() {
		// 校验视频标题
		title = titleInput.getText().toString().trim();
		if (title.length() <= 0) {
			LoadingDialogUtil.showToast(this, "请输入视频标题");
			return;
		}
		// 校验播放时间
		String playTimeString = playTimeView.getText().toString().trim();
		if (playTimeString.length() <= 0) {
			LoadingDialogUtil.showToast(this, "请设置播放时间");
			return;
		} else {
			// Seconds are appended to the "yyyy-MM-dd  HH:mm" label before conversion; the result
			// is a string of Unix seconds.
			publishTime = DateUtils2.toUnixSeconds(playTimeString + ":00",
					"yyyy-MM-dd HH:mm:ss");
			// Compared in seconds against the current time, so a start time equal to now is
			// rejected as well.
			if (Long.valueOf(publishTime) <= System.currentTimeMillis() / 1000) {
				LoadingDialogUtil.showToast(this, "播放时间必须大于当前时间");
				return;
			}
		}
		// 校验视频属性
		if ("".equals(StringUtil.nullToEmpty(selectedAttributeName))) {
			LoadingDialogUtil.showToast(this, "请选择视频属性");
			return;
		}
		// 校验视频封面图
		if("".equals(StringUtil.nullToEmpty(faceImageUrl))){
			// An empty path with a visible cover means an upload is still running, because the
			// failure paths hide the cover.
			if(facePhotoView.getVisibility() == View.VISIBLE) {
				LoadingDialogUtil.showToast(this, "图片正在处理中，请稍后");
			} else {
				LoadingDialogUtil.showToast(this, "请选择封面图");
			}
			return;
		}

		// 先去获取用户id
		message = messageInput.getText().toString().trim();
		RequestApi.userInfo(new RequestListener() {

			@Override
			public void onRequestStart(int key) {

			}

			@Override
			public void onRequestSuccess(int key, int requestCode,
					Result<?> result) {
				// Publishing goes ahead only with an "ok" result and a non-empty user id. A
				// non-ok result or a request error shows a toast.
				if ("ok".equals(result.getResult_code())) {
					UserBean data = (UserBean) result.getData();
					// The user id is stored in a field because submitPublish reads it there
					// instead of taking it as a parameter.
					userId = data.getId();

					if (!"".equals(StringUtil.nullToEmpty(userId))) {
						submitPublish();
					}
				} else {
					LoadingDialogUtil.showToast(PublishLiveActivity.this, "发布失败，请稍后重试");
				}
			}

			@Override
			public void onRequestError(int key, Throwable error) {
				LoadingDialogUtil.showToast(PublishLiveActivity.this, "发布失败，请稍后重试");
			}
		});

	}

	/**
	 * 提交直播发布信息
	 */
	private void submitPublish() {
		// Sends the shared fields in the order this call expects. selectedAttributeId and
		// selectedAttributeName come from the wheel, and isPublic is sent as "1" or "0".
		RequestApi.releaseLiveShow(userId, productId, publishTime,
				faceImageUrl, title, videoTag, selectedAttributeId,
				selectedAttributeName, message, isPublic, new RequestListener() {

					@Override
					public void onRequestStart(int key) {

					}

					@Override
					public void onRequestSuccess(int key, int requestCode,
							Result<?> result) {
						// Only an "ok" result code counts as success; any other code or an error
						// gives the same retry toast.
						if ("ok".equals(result.getResult_code())) {
							showPublishSuccess();
						} else {
							LoadingDialogUtil.showToast(PublishLiveActivity.this, "发布失败，请稍后重试");
						}
					}

					@Override
					public void onRequestError(int key, Throwable error) {
						LoadingDialogUtil.showToast(PublishLiveActivity.this, "发布失败，请稍后重试");
					}
				});
	}

	private void showPublishSuccess() {
		// The success dialog hides its cancel button, so the only way out is confirming, which
		// dismisses it and finishes the activity.
		final MyAlertDialog dialog = new MyAlertDialog(PublishLiveActivity.this);
		dialog.setTitle("您已经发布直播成功");
		dialog.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.hideCancelBtn();
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
