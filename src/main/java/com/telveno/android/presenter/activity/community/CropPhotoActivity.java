/*
 * Steps through the photos passed in the "photos" extra one at a time, letting the user pan and
 * zoom each inside a square frame as wide as the screen, and crops the framed part when Next is
 * tapped. The number of photos already cropped and uploaded, croppedPhotos.size(), is the index of
 * the photo on screen, so each successful upload moves on to the next one. A tap disables Next,
 * crops on a worker thread, saves the square to a cache file and uploads it through CosUploader
 * from the UI thread. Once every photo has been uploaded, the list goes to the screen chosen by
 * publish_type and this activity finishes.
 */
package com.telveno.android.presenter.activity.community;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.CosUploader;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.StorageHelper;
import com.telveno.android.util.ImageUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.dialog.MyAlertDialog;
import com.telveno.android.data.community.PhotoModel;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.imagezoom.ImageViewTouch;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁切类.最终切剪到正方形
 */
public class CropPhotoActivity extends BaseActivity implements View.OnClickListener {

	private static final int MAX_BITMAP_SIZE = 2048;
	/**
	 * True below API 10, where BitmapRegionDecoder is unavailable, so cropping takes the canvas
	 * path.
	 */
	private static final boolean LEGACY_SDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1;
	public static final String EXTRA_PHOTOS = "photos";

	private List<PhotoModel> selectedPhotos = new ArrayList<PhotoModel>();
	/**
	 * Uploaded results, one per finished photo; its size is the position of the photo being
	 * cropped.
	 */
	private List<PhotoModel> croppedPhotos = new ArrayList<PhotoModel>();
	/**
	 * Extras handed on to the next screen; publish_type also selects which screen that is.
	 */
	private String product_id = "",publishType,id;
	private ImageView centerImageView;
	private ImageViewTouch cropImageView;
	private ImageView cropFrameView;
	private View drawArea;
	private TextView nextButton;
	private TextView titleView;
	private Bitmap sourceBitmap;
	/**
	 * Size of the decoded, screen-sampled bitmap rather than of the file; all crop arithmetic
	 * works in these pixels.
	 */
	private int imageWidth;
	private int imageHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_crop);
		List<PhotoModel> photos = (List<PhotoModel>) getIntent()
				.getSerializableExtra(EXTRA_PHOTOS);
		// With nothing to crop the activity closes at once, so loadCurrentPhoto never indexes an
		// empty list.
		if (photos == null || photos.isEmpty()) {
			finish();
			return;
		}
		publishType = getIntent().getStringExtra("publish_type");
		product_id = getIntent().getStringExtra("product_id");
		id = getIntent().getStringExtra("id");
		selectedPhotos.addAll(photos);
		initView();
		bindListeners();
	}

	private void initView() {
		centerImageView = (ImageView) findViewById(R.id.image_center);
		cropFrameView = (ImageView) findViewById(R.id.iv_photo_crop_frame);
		drawArea = findViewById(R.id.draw_area);
		ViewGroup.LayoutParams layoutParams = drawArea.getLayoutParams();
		// Makes the drawing area and the frame the same screen-width square; that width is the
		// canvasSize the crop math divides by.
		layoutParams.width = DeviceInfo.getScreenWidth();
		layoutParams.height = DeviceInfo.getScreenWidth();
		drawArea.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams params = cropFrameView.getLayoutParams();
		params.width = DeviceInfo.getScreenWidth();
		params.height = DeviceInfo.getScreenWidth();
		cropFrameView.setLayoutParams(params);
		nextButton = (TextView) findViewById(R.id.tv_photo_crop_next);
		titleView = (TextView) findViewById(R.id.tv_photo_crop_title);
		cropImageView = (ImageViewTouch) findViewById(R.id.crop_image);
		loadCurrentPhoto();
	}

	private void loadCurrentPhoto() {
		// Called again after each upload, so the index moves on by one; e.g. with one of three
		// photos done, the title reads "裁切 2/3" and the second photo is loaded.
		int index = croppedPhotos.size();
		titleView.setText("裁切 " + (index + 1) + "/" + selectedPhotos.size());
		String imagePath = selectedPhotos.get(index).getOriginalPath();
		InputStream is = null;
		try {
			String uri = "file://" + imagePath;
			double aspectRatio = ImageUtil.getImageAspectRatio(getContentResolver(),
					Uri.parse(uri));
			// Decoded and sampled down to the screen size, so imageWidth and imageHeight can be
			// smaller than the file's own dimensions.
			sourceBitmap = ImageUtil.decodeSampledBitmap(imagePath,
					DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
			imageWidth = sourceBitmap.getWidth();
			imageHeight = sourceBitmap.getHeight();
			cropImageView.setImageBitmap(sourceBitmap, new Matrix(),
					(float) aspectRatio, 10.0F);
			centerImageView.setImageBitmap(sourceBitmap);
		} catch (Exception e) {
			e.printStackTrace();
			LoadingDialogUtil.showToast(this, "图片加载失败，请稍后重试");
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void bindListeners() {
		nextButton.setOnClickListener(this);
	}

	/**
	 * 裁剪图象到正中、正方形(不使用)
	 */
	@SuppressWarnings("unused")
	protected void cropCenterSquare() {
		int originalSize = imageWidth > imageHeight ? imageWidth : imageHeight;
		int desiredSize = originalSize < MAX_BITMAP_SIZE ? originalSize : MAX_BITMAP_SIZE;
		int canvasOffset = (int) (((float)((imageHeight - imageWidth) / 2) / originalSize) * desiredSize);
		int left = imageWidth < imageHeight ? canvasOffset : 0;
		int top = imageHeight < imageWidth ? -canvasOffset : 0;
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(desiredSize, desiredSize, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawRect(0, 0, desiredSize, desiredSize, new Paint());
			Matrix matrix = new Matrix();
			matrix.postScale((float)desiredSize / originalSize, (float)desiredSize / originalSize);
			matrix.postTranslate(left, top);
			canvas.drawBitmap(sourceBitmap, matrix, null);
		} catch (OutOfMemoryError error) {
			Log.e("OOM cropping image: " + error.getMessage(), error.toString());
			System.gc();
		}
		saveCroppedBitmap(bitmap);
	}

	/**
	 * 裁切并保存图片
	 */
	private void cropAndSave() {
		Bitmap bitmap;
		// Runs on the worker thread started by startCropping; a null bitmap from either path is
		// handled in saveCroppedBitmap by re-enabling Next.
		if (LEGACY_SDK) {
			bitmap = cropVisibleFallback(cropImageView);
		} else {
			try {
				bitmap = cropVisibleRegion(cropImageView);
			} catch (IllegalArgumentException e) {
				bitmap = cropVisibleFallback(cropImageView);
			}
		}
		saveCroppedBitmap(bitmap);
	}
	
	/**
	 * 保存裁切到指定大小的图片
	 */
	private void saveCroppedBitmap(Bitmap bitmap) {
		// Null means the crop failed or ran out of memory; Next becomes clickable again so the
		// user can retry.
		if (bitmap != null) {
			try {
				final String cachePath = ImageUtil.saveBitmap(
						StorageHelper.getInstance().getCacheDir() + "/croppedcache",
						true, bitmap);
				// The upload is posted to the UI thread because this method runs on the crop
				// worker thread; a null path means the save failed and Next is re-enabled.
				if (cachePath != null) {
					Logger.logDebug("CropPhotoActivity", "cropImg:"+cachePath);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							uploadPhoto(cachePath);
						}
					});
				} else {
					enableNextButton();
				}
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LoadingDialogUtil.showToast(CropPhotoActivity.this, "裁切图片异常，请稍后重试");
					}
				});
				enableNextButton();
			}
		} else {
			enableNextButton();
		}
	}

	/**
	 * Posts to the UI thread so it can be called from the crop worker thread.
	 */
	private void enableNextButton() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nextButton.setClickable(true);
			}
		});
	}

	private void uploadPhoto(final String cachePath) {
		// The cached crop file is what gets uploaded, and the same model collects the remote path
		// on success.
		final PhotoModel photoModel = new PhotoModel(cachePath,false);
		LoadingDialog.show();
		CosUploader.uploadFile(this, photoModel.getOriginalPath(), new CosUploader.UploadCallback() {
			@Override
			public void onUploadSucceed2(FileInfo result,String photoPath) {
				if (photoPath != null) {
					photoModel.setUrlImg(photoPath);
					croppedPhotos.add(photoModel);
					// With all photos done, publish_type picks the next screen, and both review
					// types also pass product_id, publish_type and id; any other value starts no
					// screen, but the activity still finishes.
					if (croppedPhotos.size() == selectedPhotos.size()) {
						if ("publish_type_article".equals(publishType)) {
							Intent intent = new Intent(CropPhotoActivity.this, EditPhotoActivity.class);
							intent.putExtra("photos", (Serializable) croppedPhotos);
							startActivity(intent);
						}
						if ("publish_type_event".equals(publishType)) {							
							Intent intent = new Intent(CropPhotoActivity.this, CommunityPublishEventActivity.class);
							intent.putExtra("photos", (Serializable) croppedPhotos);
							startActivity(intent);
						}
						if ("publish_type_reviews".equals(publishType)) {							
							Intent intent = new Intent(CropPhotoActivity.this, EditPhotoActivity.class);
							intent.putExtra("photos", (Serializable) croppedPhotos);
							intent.putExtra("product_id", product_id);
							intent.putExtra("publish_type", publishType);
							intent.putExtra("id", id);
							startActivity(intent);
						}
						if ("publish_type_reviews_goodsdetial".equals(publishType)) {							
							Intent intent = new Intent(CropPhotoActivity.this, EditPhotoActivity.class);
							intent.putExtra("photos", (Serializable) croppedPhotos);
							intent.putExtra("product_id", product_id);
							intent.putExtra("publish_type", publishType);
							intent.putExtra("id", id);
							startActivity(intent);
						}
						finish();
					} else {
						// croppedPhotos has just grown by one, so this shows the next source
						// photo.
						loadCurrentPhoto();
					}
					// Re-enabled here after a successful upload, and when a crop or save fails.
					// onClick disables it so a second tap cannot start another crop.
					nextButton.setClickable(true);
				} else {
					// A success without a remote path is handled like a failure, and Next stays
					// disabled until a retry succeeds.
					showUploadFailedDialog(cachePath);
				}
				LoadingDialog.hide();
			}
			@Override
			public void onUploadProgress(long totalSize, long sendSize) {
				
			}
			@Override
			public void onUploadFailed(int errorCode, String msg) {
				LoadingDialog.hide();
				showUploadFailedDialog(cachePath);
			}
			@Override
			public void onUploadStateChange(ITask.TaskState state) {
				
			}
		});
	}
	
	public void showUploadFailedDialog(final String imgPath) {
		// The cancel button is hidden, so retrying is the only choice; a retry re-uploads the
		// already cropped file without cropping again.
		final MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("图片上传失败");
		dialog.setPositiveButton("重新上传", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				uploadPhoto(imgPath);
			}
		});
		dialog.hideCancelBtn();
		dialog.show();
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private Bitmap cropVisibleRegion(final ImageViewTouch image) {
		// originalSize is the shorter side of the decoded bitmap; the math maps it onto the
		// screen-width frame, canvasSize.
		int originalSize = imageWidth > imageHeight ? imageHeight : imageWidth;
		int canvasSize = DeviceInfo.getScreenWidth();
		// The view's scale divided by the long-to-short ratio; e.g. a 1000x750 bitmap has ratio
		// 1.333, so a view scale of 1.333 gives responseScale 1.0.
		float responseScale = image.getScale() / getScaleRatio();
		RectF rect = image.getBitmapRect();
		// The bitmap's on-screen rect has a negative left and top when it extends past the frame,
		// so negating and converting from screen to bitmap pixels gives the crop origin; e.g.
		// rect.left -108 on a 1080 screen with originalSize 750 and responseScale 1.0 gives left
		// 75 and a region from 75 to 825.
		int left = -(int) (rect.left * originalSize / canvasSize / responseScale);
		int top = -(int) (rect.top * originalSize / canvasSize / responseScale);
		Rect region = new Rect(
				left,
				top,
				left + (int)(originalSize/responseScale),
				top + (int)(originalSize/responseScale));
		System.gc();
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// BitmapRegionDecoder reads encoded image data, so the decoded bitmap is first
			// re-encoded in memory as full-quality JPEG.
			sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			in = new ByteArrayInputStream(os.toByteArray());
			BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
			bitmap = decoder.decodeRegion(region, new BitmapFactory.Options());
			decoder.recycle();
		} catch (IllegalArgumentException e) {
			// Left to cropAndSave, which then crops on a canvas.
			throw e;
		} catch (Throwable e) {
			// Any other failure, running out of memory included, returns null, which
			// saveCroppedBitmap turns into a re-enabled Next.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	/**
	 * Long side over short side, e.g. 1000x750 gives 1.333 and a square gives 1.0.
	 */
	private float getScaleRatio() {
		return (float) Math.max(imageWidth, imageHeight)
				/ Math.min(imageWidth, imageHeight);
	}

	/**
	 * 低于10版本的Android裁取图片
	 */
	private Bitmap cropVisibleFallback(final ImageViewTouch imageView) {
		// Draws the visible area onto a new originalSize square, scaling the source by the view
		// scale over the ratio and shifting it by the on-screen offset converted to bitmap pixels.
		int originalSize = imageWidth > imageHeight ? imageHeight : imageWidth;
		int desiredSize = DeviceInfo.getScreenWidth();
		Bitmap bitmap = null;
		System.gc();
		try {
			bitmap = Bitmap.createBitmap(originalSize, originalSize, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			float resultScale = imageView.getScale();
			RectF rect = imageView.getBitmapRect();
			Matrix matrix = new Matrix();
			matrix.postScale(resultScale / getScaleRatio(), resultScale / getScaleRatio());
			matrix.postTranslate(rect.left * originalSize / desiredSize,
					originalSize * rect.top / desiredSize);
			canvas.drawBitmap(sourceBitmap, matrix, null);
		} catch (OutOfMemoryError error) {
			// If createBitmap itself fails, bitmap is still null here, and saveCroppedBitmap
			// re-enables Next.
			Log.e("OOM cropping image: " + error.getMessage(), error.toString());
			System.gc();
		}
		return bitmap;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_photo_crop_next:
			nextButton.setClickable(false);
			startCropping();
			break;
		}
	}

	private void startCropping() {
		int index = croppedPhotos.size();
		// Clamps to the last photo in case a tap arrives after every photo has been uploaded.
		if (index >= selectedPhotos.size()) {
			index = selectedPhotos.size() - 1;
		}
		PhotoModel photoModel = selectedPhotos.get(index);
		if (photoModel != null) {
			// Cropping, JPEG re-encoding and writing the file all run off the UI thread.
			new Thread() {
				@Override
				public void run() {
					cropAndSave();
				}
			}.start();
		}
	}

}
