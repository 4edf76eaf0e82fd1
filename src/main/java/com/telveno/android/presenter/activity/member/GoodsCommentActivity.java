/*
 * Lets the user review one purchased item: it shows the item's details, collects a title, body
 * text, three star ratings and photos, then posts them as a comment. The item comes either from a
 * serialized bean extra or from separate string extras, so initData must run before initUI, which
 * picks the set to display. Photos go from camera or gallery to crop to CosUploader. Each
 * successful upload appends the returned path to filePaths and the crop Uri to imgUris;
 * refreshPhotoViews renders these lists, and the photo viewer can edit them. On submit, filePaths
 * becomes a JSON array sent with the other fields, and the request callbacks close the screen on
 * an "ok" result.
 */
package com.telveno.android.presenter.activity.member;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.CosUploader;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.SimpleTextWatcher;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.Logger;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.PermissionToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.UserWaitCommentGoodsData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;

import java.util.ArrayList;

/**
 * 订单评价界面
 * 
 */
public class GoodsCommentActivity extends BaseActivity implements OnClickListener, RequestListener {

	private RelativeLayout backLayout; // 返回键
	private ImageView ivGoodsThumb; // 缩略图
	private TextView tvBrandName;
	private TextView tvSkuTitle;
	private TextView tvGoodsAttr;
	private TextView tvAddTime;
	private TextView tvProductPrice;
	private TextView tvProductNum;
	private EditText etTitle; // 标题
	private EditText etContent; // 内容
	private TextView tvMaxLength; // 最多可输入字符数
	/**
	 * Read only by the counter label's watcher, which shows the remaining count and clamps it at
	 * 0.
	 */
	private static final int MAX_TEXT_LENGTH = 300;
	private RatingBar ratingExpress; // 物流评分
	private RatingBar ratingGoods; // 商品评分
	private RatingBar ratingService; // 服务评分
	private TextView tvExpressStar; // 物流星级（几颗星）
	private TextView tvGoodsStar; // 商品星级（几颗星）
	private TextView tvServiceStar; // 服务星级（几颗星）
	private ImageView ivAddPhoto;  // 添加图片图标
	private CheckBox ckNoSeeName; // 匿名评价
	private TextView tvCommit; // 提交按钮
	private Dialog addImgDialog;  // 添加图片对话框
	private LinearLayout photoContainer; // 展示已经添加的图片布局
	/**
	 * Grows with filePaths on each upload, and is set or cleared from the photo viewer's result.
	 */
	private ArrayList<Uri> imgUris = new ArrayList<>(); // 图片对应的URI
	private boolean anonymous = false; // 是否为匿名评价
	/**
	 * Request code for PhotoViewActivity, matched in onActivityResult. It must differ from
	 * ImageUtil's camera, gallery and crop codes, because selectHeadIcon sees every result first.
	 */
	private static final int REQUEST_PHOTO_VIEW = 200;
	
	// 提交评论的参数
	private String good_id = ""; // 商品ID
	private String product_id = ""; // SKU ID
	private String order_id = ""; // 订单ID
	private String title; // 标题
	private String content; // 内容
	/**
	 * The defaults of 5 are replaced at submit by the rating bars' values, cast to int, so a
	 * rating of 3.5 is sent as 3.
	 */
	private int goodsScore = 5; // 商品评分
	private int expressScore = 5; // 物流评分
	private int serviceScore = 5; // 服务评分
	
	private UserWaitCommentGoodsData.CommentsListBean commentsBean;
	/**
	 * These display values are filled by initData only when no bean is passed, and are shown by
	 * initUI's else branch.
	 */
	private String thumb;
	private String brand_name;
	private String good_name;
	private String propertiseSku;
	private String send_time;
	private String mContent;
	private String mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_comment);

		// Must run before initUI, whose display branch depends on whether commentsBean was set
		// here.
		initData();

		initUI();
	}

	/**
	 * Holds the paths returned by each successful upload, in display order. It is serialized into
	 * images_url on submit and replaced wholesale by the photo viewer's result.
	 */
	ArrayList<String> filePaths = new ArrayList<>();

	private void initUI() {
		ivGoodsThumb = (ImageView) findViewById(R.id.iv_goods_thumb_goods_already);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		ImageView ivCommentWait = (ImageView) findViewById(R.id.iv_comment_wait);

		ivCommentWait.setVisibility(View.GONE);
		tvBrandName = (TextView) findViewById(R.id.tv_brand_name_already);
		tvSkuTitle = (TextView) findViewById(R.id.tv_sku_title_already);
		tvGoodsAttr = (TextView) findViewById(R.id.tv_goods_attr_already);
		tvAddTime = (TextView) findViewById(R.id.tv_add_time_already);
		tvProductPrice = (TextView) findViewById(R.id.tv_product_price_already);
		tvProductNum = (TextView) findViewById(R.id.tv_product_num_already);
		// Price and quantity are still filled in from the bean below, but they stay hidden.
		tvProductNum.setVisibility(View.GONE);
		tvProductPrice.setVisibility(View.GONE);
		if (commentsBean != null)
		{
			 ImageLoader.getInstance().displayImage(commentsBean.getThumb(),ivGoodsThumb,DisplayOptions.displayOptionsBasic);
			tvBrandName.setText(commentsBean.getBrand_name());
			tvSkuTitle.setText(commentsBean.getSku_title());
			// An empty attribute string hides the view; the text is set either way.
			// getGoods_attr() must not return null here.
			if  (commentsBean.getGoods_attr().equals(""))
			{
				tvGoodsAttr.setVisibility(View.GONE);
			}
			tvGoodsAttr.setText(commentsBean.getGoods_attr());
			// The order time is formatted through DateUtils2 with a year-month-day pattern and a
			// Chinese label prefix.
			tvAddTime.setText("下单时间：" + DateUtils2.formatTimestampString(commentsBean.getAdd_time(), "yyyy年MM月dd日"));
			tvProductPrice.setText("¥ " + commentsBean.getProduct_price());
			tvProductNum.setText(" * " + commentsBean.getProduct_number());
		}else {
			ImageLoader.getInstance().displayImage(thumb,ivGoodsThumb,DisplayOptions.displayOptionsBasic);
			tvBrandName.setText(brand_name);
			tvSkuTitle.setText(good_name);
			tvGoodsAttr.setText(propertiseSku);
		}


		backLayout.setOnClickListener(this);
		etTitle = (EditText) findViewById(R.id.et_title_comment);
		etContent = (EditText) findViewById(R.id.et_content_comment);
		tvMaxLength = (TextView) findViewById(R.id.tv_max_length);
		// The watcher updates the counter on every edit. With 120 characters it shows 180
		// remaining; at 300 or more it shows 0.
		etContent.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int leftLength = MAX_TEXT_LENGTH - s.length();
				if (leftLength > 0) {
					tvMaxLength.setText("还能输入" + leftLength + "字");
				} else {
					tvMaxLength.setText("还能输入0字");
				}
			}
		});
		mContent = etContent.getText().toString().trim();
		mTitle = etTitle.getText().toString().trim();
		HorizontalScrollView horizontalView = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview);
		ivAddPhoto = (ImageView) findViewById(R.id.iv_add_photo_comment);
		ivAddPhoto.setOnClickListener(this);
		photoContainer = (LinearLayout) findViewById(R.id.ll_content_photo_comment);
		ratingExpress = (RatingBar) findViewById(R.id.rb_star_express_comment);
		ratingGoods = (RatingBar) findViewById(R.id.rb_star_goods_comment);
		ratingService = (RatingBar) findViewById(R.id.rb_star_service_comment);
		tvExpressStar = (TextView) findViewById(R.id.tv_star_express_comment);
		tvGoodsStar = (TextView) findViewById(R.id.tv_star_goods_comment);
		tvServiceStar = (TextView) findViewById(R.id.tv_star_service_comment);
		// These labels are seeded before any listener fires, so they show the rating bars' initial
		// values as float text, such as "5.0".
		tvExpressStar.setText("" + ratingExpress.getRating());
		tvGoodsStar.setText("" + ratingExpress.getRating());
		tvServiceStar.setText("" + ratingExpress.getRating());
		// Each listener writes the new rating back and mirrors it into its label as float text,
		// for example 4.0 becomes "4.0".
		ratingExpress.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

				ratingExpress.setRating(rating);
				tvExpressStar.setText("" + ratingExpress.getRating());
			}
		});
		ratingGoods.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

				ratingGoods.setRating(rating);
				tvGoodsStar.setText("" + ratingGoods.getRating());

			}
		});
		ratingService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				ratingService.setRating(rating);
				tvServiceStar.setText("" + ratingService.getRating());
			}
		});
		ckNoSeeName = (CheckBox) findViewById(R.id.ck_no_see_name);
		// The checkbox is hidden, so the anonymous flag only changes if the view is made visible
		// elsewhere.
		ckNoSeeName.setVisibility(View.GONE);
		ckNoSeeName.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					anonymous = true;
				} else {
					anonymous = false;
				}
			}
		});
		tvCommit = (TextView) findViewById(R.id.tv_commit_comment);
		tvCommit.setOnClickListener(this);

	}



	/**
	 * With a serialized bean, all ids and display data come from the bean. Without one, each value
	 * is read from its own string extra and may be null if the extra is missing.
	 */
	private void initData() {
		commentsBean = (UserWaitCommentGoodsData.CommentsListBean)
				getIntent().getSerializableExtra("commentsListBean");

		if (commentsBean == null)
		{
			good_id = getIntent().getStringExtra("good_id");
			product_id = getIntent().getStringExtra("product_id");
			order_id = getIntent().getStringExtra("order_id");
			thumb = getIntent().getStringExtra("thumb");
			brand_name = getIntent().getStringExtra("brand_name");
			good_name = getIntent().getStringExtra("good_name");
			propertiseSku = getIntent().getStringExtra("propertise_sku");
			send_time = getIntent().getStringExtra("send_time");
		}


	}

	@Override
	public void onClick(View v) {
		// One handler serves both the screen's buttons and the add-photo dialog's items. The
		// dialog cases call addImgDialog.dismiss(), which relies on showAddImgDialog having
		// created the dialog first.
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_add_photo_comment: // 添加图片
			showAddImgDialog();
			break;
			case R.id.tv_choiceCamera: // 拍照
				// The camera opens only after CAMERA is granted. When a rationale is due, the
				// request simply continues, and a denial shows a toast pointing to the settings
				// path.
				PermissionHelper.requestPermission(new PermissionListener() {
					@Override
					public void onPermissionGranted(PermissionGrantedResponse response) {
						Logger.logDebug("zhangsan", "授权");
						ImageUtil.openCamera(GoodsCommentActivity.this);
					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response) {
						LoadingDialogUtil.showToast(GoodsCommentActivity.this, "请你设置相机权限：路径：设置-->应用-->示例商城-->权限-->相机");
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
						Logger.logDebug("zhangsan", "ok");
						token.continuePermissionRequest();
					}
				}, Manifest.permission.CAMERA);

				// The dialog is dismissed right away, before the permission result arrives.
				addImgDialog.dismiss();
				break;
			case R.id.tv_choicePhotoBook: // 相册

				// The gallery is opened without a permission request.
				ImageUtil.openGallery(this);
				addImgDialog.dismiss();
				break;
			case R.id.tv_choiceCancll: // 取消
				addImgDialog.dismiss();
				break;
		case R.id.tv_commit_comment: // 提交

			// This is built before validation from the current uploads: two paths become a
			// two-element JSON string array, and no photos gives "[]".
			String comment_url = JSONArray.toJSONString(filePaths);
			Logger.logError("images_url", comment_url);

			// The bean's ids take priority over any ids read from extras.
			if (commentsBean != null) {
				good_id = commentsBean.getGoods_id();
				product_id = commentsBean.getProduct_id();
				order_id = commentsBean.getOrder_id();
			}

			title = etTitle.getText().toString().trim();
			content = etContent.getText().toString().trim();
			goodsScore = (int) ratingGoods.getRating();
			expressScore = (int) ratingExpress.getRating();
			serviceScore = (int) ratingService.getRating();

			// Title and content are both required, checked in that order; a blank value shows a
			// toast and nothing is sent.
			if (TextUtils.isEmpty(title)) {
				LoadingDialogUtil.showToast(this, "请输入标题");
				return;
			}

			if (TextUtils.isEmpty(content)) {
				LoadingDialogUtil.showToast(this, "请输入内容");
				return;
			}

			submitComment(good_id, product_id, order_id, title, content,
					goodsScore, expressScore, serviceScore, comment_url);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交评论数据
	 */
	private void submitComment(String goodId, String product_id, String order_id, String title, String content, int goods_score,
							   int express_score, int service_score, String images_url) {
		// Request type 0 matches case 0 in onRequestSuccess. This activity receives the start,
		// success and error callbacks as the RequestListener.
		RequestManager.getInstance().request(0, "post",
				ApiEndpoints.UcenterAddComment,
				RequestParameterFactory.getInstance()
						.withProductReview(goodId, product_id, order_id, title, content, goods_score, express_score, service_score, images_url),
				new ResultParser(),
				this);
	}

	/**
	 * Builds a new bottom-anchored, full-width dialog on each call. Its three items route back
	 * into onClick through this listener, where each case dismisses the dialog.
	 */
	public void showAddImgDialog() {

		View addImgView = View.inflate(this, R.layout.member_activity_accountsetting_choice_headimg, null);
		addImgDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
		addImgDialog.setContentView(addImgView);

		Window window = addImgDialog.getWindow();

		WindowManager.LayoutParams wAttr = window.getAttributes();
		wAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
		wAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wAttr.gravity = Gravity.BOTTOM;

		window.setAttributes(wAttr);
		window.setWindowAnimations(R.style.dialogAnimation);

		addImgDialog.show();

		TextView tvCamera = (TextView) addImgView.findViewById(R.id.tv_choiceCamera);
		TextView tvPhotoBook = (TextView) addImgView.findViewById(R.id.tv_choicePhotoBook);
		TextView tvCancel = (TextView) addImgView.findViewById(R.id.tv_choiceCancll);

		tvCamera.setOnClickListener(this);
		tvPhotoBook.setOnClickListener(this);
		tvCancel.setOnClickListener(this);

		ViewUtil.expandClickArea(tvCamera, 25, 25, 150, 150);
		ViewUtil.expandClickArea(tvPhotoBook, 25, 25, 150, 150);
		ViewUtil.expandClickArea(tvCancel, 25, 25, 150, 150);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// selectHeadIcon runs first for every result and handles the camera, gallery and crop
		// codes; the switch below handles only the photo viewer.
		selectHeadIcon(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_PHOTO_VIEW:
			// A size of 0 or less means the viewer removed every photo, so the thumbnails and both
			// lists are cleared. Otherwise both lists are replaced by the viewer's copies and
			// redrawn.
			int imgSize = data.getIntExtra("img_size", 0);
			if (imgSize <= 0) {
				photoContainer.removeAllViews();
				filePaths.clear();
				imgUris.clear();
			} else {
				imgUris = data.getParcelableArrayListExtra("imgUriList");
				filePaths = data.getStringArrayListExtra("filePaths");
				refreshPhotoViews();
			}
			// The add button is shown again once fewer than six photos remain.
			ivAddPhoto.setVisibility(filePaths.size() >= 6 ? View.GONE : View.VISIBLE);
			break;

		default:
			break;
		}
	}
	/**
	 * 添加图片之后选择回调处理
	 *
	 * @param requestCode 5001：相机拍照，5002：相册挑选，5003：图片裁剪
	 * @param resultCode 结果码，为0时不处理
	 * @param data 返回数据，选择完之后返回data
	 */

	private void selectHeadIcon(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored. Camera results crop ImageUtil.captureUri, gallery results
		// crop the returned data Uri, and a finished crop starts the upload from
		// ImageUtil.cropUri.
		if(resultCode!=RESULT_CANCELED){
			switch (requestCode){
				case ImageUtil.REQUEST_CODE_CAMERA:
					if(ImageUtil.captureUri != null){
						ImageUtil.cropImageWithPermission(this, ImageUtil.captureUri);
					}
					break;
				case ImageUtil.REQUEST_CODE_GALLERY:
					if(data != null && data.getData() != null){
						ImageUtil.cropImageWithPermission(this, data.getData());
					}
					break;
				case ImageUtil.REQUEST_CODE_CROP:
					if(ImageUtil.cropUri != null){
						uploadSelectedImage();
					}
					break;
			}
		}
	}


	/**
	 * 将裁剪后的图片上传到腾讯云
	 */
	public void uploadSelectedImage(){
		// The loading dialog is hidden on every outcome: an unresolved path, a successful upload,
		// or a failed upload.
		LoadingDialog.show();
			String filePath = StorageHelper.getPathFromUri(this, ImageUtil.cropUri);
		if(filePath == null){
			LoadingDialog.hide();
			LoadingDialogUtil.showToast(this,"图片选择失败，请重新选择");
		}else{
			CosUploader.uploadFile(this, filePath, new CosUploader.UploadCallback() {
				@Override
				public void onUploadSucceed2(FileInfo result, String path) {
					if(path != null){
						// The path and the crop Uri are appended together, so the same index in
						// filePaths and imgUris refers to the same photo.
						filePaths.add(path);
						imgUris.add(ImageUtil.cropUri);
						// 最多6张图片，达到后隐藏添加按钮
						if (filePaths.size()>=6)
						{
							// At six photos the add button is hidden, and onActivityResult is the
							// only place that shows it again.
							ivAddPhoto.setVisibility(View.GONE);
						}
						refreshPhotoViews();
					}else{
						// A null path adds nothing and shows no toast; the failure is only logged.
						Logger.logError("filePaths","添加失败");
					}
					LoadingDialog.hide();
				}

				@Override
				public void onUploadStateChange(ITask.TaskState state) {

				}

				@Override
				public void onUploadFailed(int errorCode, String msg) {
					// A failed upload leaves both lists unchanged, so the user can pick another
					// image.
					LoadingDialog.hide();
					Logger.logError("uploadFailed", errorCode + " " + msg);
					LoadingDialogUtil.showToast(GoodsCommentActivity.this, "图片上传失败，请重新选择");
				}

				@Override
				public void onUploadProgress(long progress, long max) {

				}
			});
		}
	}

	/**
	 * 刷新添加的图片
	 */
	private void refreshPhotoViews() {
		// The row is rebuilt from filePaths, and each thumbnail is loaded by its path. Tapping any
		// thumbnail opens the viewer with both whole lists, and its result returns under
		// REQUEST_PHOTO_VIEW.
		photoContainer.removeAllViews();

		for (int i = 0; i < filePaths.size(); i++) {
			View photoView = View.inflate(this, R.layout.item_photo_comment, null);
			ImageView ivPhoto = (ImageView) photoView.findViewById(R.id.iv_photo_item);
			ImageLoader.getInstance().displayImage(filePaths.get(i),ivPhoto,DisplayOptions.displayOptionsBasic);
			ivPhoto.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GoodsCommentActivity.this, PhotoViewActivity.class);
					intent.putParcelableArrayListExtra("imgUriList", imgUris);
					intent.putExtra("filePaths", filePaths);
					startActivityForResult(intent, REQUEST_PHOTO_VIEW);
				}
			});
			photoContainer.addView(photoView);
		}

	}

	@Override
	public void onRequestStart(int requestType) {
		// Paired with the hide calls in onRequestSuccess and onRequestError.
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess(int requestType, int status, Result<?> data) {
		switch (requestType) {
		case 0:

			// On "ok", the server message is shown and the screen closes; otherwise the message is
			// shown and the form stays open for another try.
			if ("ok".equals(data.getResult_code())) {
				LoadingDialogUtil.showToast(this, data.getResult_msg());
				finish();
			} else {
				LoadingDialogUtil.showToast(this, data.getResult_msg());

			}
			LoadingDialog.hide();
			break;

		default:
			break;
		}

	}

	@Override
	public void onRequestError(int requestType, Throwable error) {
		// Network or parse failures keep the form and its photos so the user can resubmit.
		LoadingDialog.hide();
		LoadingDialogUtil.showToast(this, "提交失败，请稍后重试");
	}

}
