/*
 * Builds shared Universal Image Loader option sets once, when the class is first loaded, so
 * callers can pass a ready DisplayImageOptions to the loader instead of building one per request.
 * The sets differ mainly in placeholder image, bitmap format, corner radius, Exif handling, or a
 * pre-processor that resizes the decoded bitmap before it reaches the memory cache. Every set
 * caches in memory and on disk and subsamples by an integer factor. The alias fields at the end
 * point at the same instances as the sets they name.
 */
package com.telveno.android.presenter.activity.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Holds only static option fields, so no instance is ever needed.
 */
public class DisplayOptions {
	/**
	 * UIL显示图片的基本配置
	 */
	public static DisplayImageOptions displayOptionsBasic = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.mipmap.common_launcher_icon).showImageOnFail(R.mipmap.common_launcher_icon)
			.showImageOnLoading(R.mipmap.common_launcher_icon).resetViewBeforeLoading(false)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).displayer(new SimpleBitmapDisplayer()).build();
	/**
	 * UIL显示图片的默认配置
	 */
	public static DisplayImageOptions displayOptionsDefault = new DisplayImageOptions.Builder().showImageOnLoading(
			R.mipmap.common_launcher_icon).showImageForEmptyUri(R.mipmap.common_launcher_icon)
			.showImageOnFail(R.mipmap.common_launcher_icon).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new SimpleBitmapDisplayer()).build();
	/**
	 * UIL显示圆角图片的图片配置
	 */
	private static DisplayImageOptions displayOptionsRoundedTwenty = new DisplayImageOptions.Builder().showImageOnLoading(
			R.mipmap.common_launcher_icon).showImageForEmptyUri(R.mipmap.common_launcher_icon)
			.showImageOnFail(R.mipmap.common_launcher_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
			.delayBeforeLoading(0).resetViewBeforeLoading(false)
			.displayer(new RoundedBitmapDisplayer(DimenUtils.getDimen(R.dimen.size20))).build();
	/**
	 * Rounded sets take their corner radius in pixels from a dimension resource via DimenUtils,
	 * read once at class load; unlike the private twenty set, they do not apply Exif orientation.
	 */
	public static DisplayImageOptions displayOptionsRounded10 = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.mipmap.common_launcher_icon)
			.showImageOnFail(R.mipmap.common_launcher_icon).showImageOnLoading(R.mipmap.common_launcher_icon)
			.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new RoundedBitmapDisplayer(DimenUtils.getDimen(R.dimen.size10))).build();
	public static DisplayImageOptions displayOptionsRounded8 = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.mipmap.common_launcher_icon)
			.showImageOnFail(R.mipmap.common_launcher_icon).showImageOnLoading(R.mipmap.common_launcher_icon)
			.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new RoundedBitmapDisplayer(DimenUtils.getDimen(R.dimen.size8))).build();
	public static DisplayImageOptions displayOptionsRounded59 = new DisplayImageOptions.Builder()
	.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.mipmap.common_launcher_icon)
	.showImageOnFail(R.mipmap.common_launcher_icon).showImageOnLoading(R.mipmap.common_launcher_icon)
	.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.displayer(new RoundedBitmapDisplayer(DimenUtils.getDimen(R.dimen.size59))).build();
	/**
	 * Uses the same radius resource as the private rounded twenty set, but without Exif handling
	 * or the explicit zero loading delay.
	 */
	public static DisplayImageOptions displayOptionsRoundedTwentyAlt = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.mipmap.common_launcher_icon)
			.showImageOnFail(R.mipmap.common_launcher_icon).showImageOnLoading(R.mipmap.common_launcher_icon)
			.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new RoundedBitmapDisplayer(DimenUtils.getDimen(R.dimen.size20))).build();
	/**
	 * UIL占位图为透明的图片配置
	 */
	public static DisplayImageOptions displayOptionsTransparent = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.color.transparent)
			.showImageOnFail(R.color.transparent).showImageOnLoading(R.color.transparent).resetViewBeforeLoading(false)
			.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new SimpleBitmapDisplayer()).build();
	/**
	 * UIL 减半缩放图片的图片配置
	 */
	public static DisplayImageOptions displayOptionsHalfScale = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.mipmap.common_launcher_icon)
			.showImageOnFail(R.mipmap.common_launcher_icon).showImageOnLoading(R.mipmap.common_launcher_icon)
			.resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565)
			.preProcessor(new BitmapProcessor() {
				// Runs on each decoded bitmap before it is cached in memory, so the cache holds
				// the halved image rather than the full one.
				@Override
				public Bitmap process(Bitmap source) {
					Matrix matrix = new Matrix();
					// Scales both axes by one half with filtering; for example, an 800 by 600
					// source yields a 400 by 300 bitmap, a quarter of the pixels.
					matrix.setScale(.5f, .5f);
					return Bitmap.createBitmap(source, 0, 0,
							source.getWidth(), source.getHeight(), matrix, true);
				}
			}).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new SimpleBitmapDisplayer()).build();
	/**
	 * Matches the basic set but reads Exif metadata, so photos are rotated or flipped to their
	 * recorded orientation.
	 */
	public static DisplayImageOptions displayOptionsExif = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).showImageOnFail(R.mipmap.common_launcher_icon)
			.showImageOnLoading(R.mipmap.common_launcher_icon).showImageForEmptyUri(R.mipmap.common_launcher_icon).resetViewBeforeLoading(false)
			.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new SimpleBitmapDisplayer()).build();
	/**
	 * UIL 缩放图片的参数配置
	 */
	public static DisplayImageOptions displayOptionsThumbnail = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.mipmap.common_launcher_icon)
			.showImageOnFail(R.mipmap.common_launcher_icon).showImageOnLoading(R.mipmap.common_launcher_icon)
			.resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.ARGB_8888)
			.preProcessor(new BitmapProcessor() {
				// Re-encodes the decoded bitmap and decodes it again with a sample size chosen so
				// the longer side lands near the size260 dimension; the smaller result replaces
				// the source before memory caching.
				@Override
				public Bitmap process(Bitmap imageUri) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// JPEG has no alpha channel, so any transparency in the source is lost even
					// though this set decodes to ARGB_8888.
					imageUri.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					ByteArrayInputStream isProcess = new ByteArrayInputStream(
							baos.toByteArray());
					BitmapFactory.Options options = new BitmapFactory.Options();
					// 这里设置为true，不要去真正的解析图片，只是获取图片的头部信息，宽高什么的
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(isProcess, null, options);
					// Must be reset before the real decode; otherwise the second decodeStream
					// would only fill in sizes and return no bitmap.
					options.inJustDecodeBounds = false;
					// 获取了图片的原始宽高
					int width = options.outWidth;
					int height = options.outHeight;
					// Logs source and target sizes at error level under the tag test, once for
					// every processed image.
					Log.e("test", "获取的图片宽---" + width + "获取的图片高---" + height);
					// Both targets use the same dimension, so the image is fitted into a square
					// box.
					float targetWidth = DimenUtils.getDimen(R.dimen.size260);
					// 目标图片高度
					float targetHeight = DimenUtils.getDimen(R.dimen.size260);

					Log.e("test", "目标图片宽---" + targetWidth + "目标图片高---"
							+ targetHeight);

					// 计算inSampleSize值
					int inSampleSize = 1;
					// Picks the longer side; when the sides are equal the height branch runs,
					// which gives the same ratio.
					if (width > height) {
						// 宽大于高，我们就以宽来适配屏幕吧
						if (width > targetWidth) {
							// Truncates the ratio: width 1040 against a target of 260 gives 4, and
							// 1200 also gives 4 (4.6 truncated). The decoder then uses the power
							// of two at or below this value.
							inSampleSize = (int) (width / targetWidth);
						}
					} else {
						// 反之，则以高来适配
						if (height > targetHeight) {
							inSampleSize = (int) (height / targetHeight);
						}
					}
					// Keeps the factor at least 1, which the decoder treats as no subsampling.
					if (inSampleSize <= 0) {
						inSampleSize = 1;
					}

					options.inSampleSize = inSampleSize;
					// A second stream over the same byte array is needed because the bounds pass
					// has already read the first one to its end.
					ByteArrayInputStream isProcess2 = new ByteArrayInputStream(
							baos.toByteArray());
					// With bounds-only off and the computed factor, a 1040 by 600 source at factor
					// 4 comes back at about 260 by 150.
					Bitmap thumbnail = BitmapFactory.decodeStream(isProcess2, null,
							options);
					return thumbnail;
				}
			}).cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * UIL 不设置占位图片的图片配置
	 */
	public static DisplayImageOptions displayOptionsPlain = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * 其它版本的调用方使用的名字, 指向上面的配置.
	 */
	public static DisplayImageOptions DEFAULT_OPTIONS = displayOptionsDefault;
	/**
	 * Each alias is a separate static field holding the same instance; reassigning one does not
	 * change the others or the set it came from.
	 */
	public static DisplayImageOptions DEFAULT = displayOptionsDefault;
	public static DisplayImageOptions defaultImageOptions = displayOptionsDefault;
	/**
	 * These names share the basic set rather than the default one; both sets have identical
	 * settings in a different builder order, so images load the same way.
	 */
	public static DisplayImageOptions displayOptions = displayOptionsBasic;
	public static DisplayImageOptions AVATAR_OPTIONS = displayOptionsBasic;
	public static DisplayImageOptions zoomPicOptions = displayOptionsBasic;
	public static DisplayImageOptions explainImageOptions = displayOptionsBasic;
	public static DisplayImageOptions BANNER_BIG_PIC_TOP_OPTIONS = displayOptionsBasic;
}
