package com.telveno.android.presenter.activity.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.b.d;
import com.nostra13.universalimageloader.core.b.f;
import com.nostra13.universalimageloader.core.c_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Holds shared image option sets. Each is built once when the class is first loaded and reused by
 * every caller.
 */
public class DisplayOptions {
	/**
	 * UIL显示图片的基本配置
	 */
	public static c_2 displayOptionsBasic = new c_2.a_2().a(Bitmap.Config.RGB_565)
			.fO(R.mipmap.common_launcher_icon).fP(R.mipmap.common_launcher_icon)
			.fN(R.mipmap.common_launcher_icon).aZ(false)
			.a(Bitmap.Config.RGB_565).ba(true).bc(true)
			.a(ImageScaleType.IN_SAMPLE_INT).a(new f()).Jm();
	/**
	 * UIL显示图片的默认配置
	 */
	public static c_2 displayOptionsDefault = new c_2.a_2().fN(
			R.mipmap.common_launcher_icon).fO(R.mipmap.common_launcher_icon)
			.fP(R.mipmap.common_launcher_icon).aZ(false).ba(true).bc(true)
			.a(ImageScaleType.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
			.a(new f()).Jm();
	/**
	 * UIL显示圆角图片的图片配置
	 */
	private static c_2 displayOptionsRoundedTwenty = new c_2.a_2().fN(
			R.mipmap.common_launcher_icon).fO(R.mipmap.common_launcher_icon)
			.fP(R.mipmap.common_launcher_icon).ba(true).bc(true).bd(true)
			.a(ImageScaleType.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
			.fQ(0).aZ(false)
			.a(new d(DimenUtils.getDimen(R.dimen.size20))).Jm();
	public static c_2 displayOptionsRounded10 = new c_2.a_2()
			.a(Bitmap.Config.RGB_565).fO(R.mipmap.common_launcher_icon)
			.fP(R.mipmap.common_launcher_icon).fN(R.mipmap.common_launcher_icon)
			.aZ(false).ba(true).bc(true).a(ImageScaleType.IN_SAMPLE_INT)
			.a(new d(DimenUtils.getDimen(R.dimen.size10))).Jm();
	public static c_2 displayOptionsRounded8 = new c_2.a_2()
			.a(Bitmap.Config.RGB_565).fO(R.mipmap.common_launcher_icon)
			.fP(R.mipmap.common_launcher_icon).fN(R.mipmap.common_launcher_icon)
			.aZ(false).ba(true).bc(true).a(ImageScaleType.IN_SAMPLE_INT)
			.a(new d(DimenUtils.getDimen(R.dimen.size8))).Jm();
	public static c_2 displayOptionsRounded59 = new c_2.a_2()
	.a(Bitmap.Config.RGB_565).fO(R.mipmap.common_launcher_icon)
	.fP(R.mipmap.common_launcher_icon).fN(R.mipmap.common_launcher_icon)
	.aZ(false).ba(true).bc(true).a(ImageScaleType.IN_SAMPLE_INT)
	.a(new d(DimenUtils.getDimen(R.dimen.size59))).Jm();
	public static c_2 displayOptionsRoundedTwentyAlt = new c_2.a_2()
			.a(Bitmap.Config.RGB_565).fO(R.mipmap.common_launcher_icon)
			.fP(R.mipmap.common_launcher_icon).fN(R.mipmap.common_launcher_icon)
			.aZ(false).ba(true).bc(true).a(ImageScaleType.IN_SAMPLE_INT)
			.a(new d(DimenUtils.getDimen(R.dimen.size20))).Jm();
	/**
	 * UIL占位图为透明的图片配置
	 */
	public static c_2 displayOptionsTransparent = new c_2.a_2()
			.a(Bitmap.Config.RGB_565).fO(R.color.transparent)
			.fP(R.color.transparent).fN(R.color.transparent).aZ(false)
			.ba(true).bc(true).a(ImageScaleType.IN_SAMPLE_INT)
			.a(new f()).Jm();
	/**
	 * UIL 减半缩放图片的图片配置
	 */
	public static c_2 displayOptionsHalfScale = new c_2.a_2()
			.a(Bitmap.Config.RGB_565).fO(R.mipmap.common_launcher_icon)
			.fP(R.mipmap.common_launcher_icon).fN(R.mipmap.common_launcher_icon)
			.aZ(false).a(Bitmap.Config.RGB_565)
			.a(new com.nostra13.universalimageloader.core.e.a_2() {
				@Override
				public Bitmap g(Bitmap source) {
					Matrix matrix = new Matrix();
					// Halves both sides, so an 800x600 source becomes 400x300. Filtering in the
					// next call smooths the downscale.
					matrix.setScale(.5f, .5f);
					return Bitmap.createBitmap(source, 0, 0,
							source.getWidth(), source.getHeight(), matrix, true);
				}
			}).ba(true).bc(true).a(ImageScaleType.IN_SAMPLE_INT)
			.a(new f()).Jm();
	public static c_2 displayOptionsExif = new c_2.a_2()
			.a(Bitmap.Config.RGB_565).bd(true).fP(R.mipmap.common_launcher_icon)
			.fN(R.mipmap.common_launcher_icon).fO(R.mipmap.common_launcher_icon).aZ(false)
			.ba(true).bc(true).a(ImageScaleType.IN_SAMPLE_INT)
			.a(new f()).Jm();
	/**
	 * UIL 缩放图片的参数配置
	 */
	public static c_2 displayOptionsThumbnail = new c_2.a_2()
			.a(Bitmap.Config.ARGB_8888).fO(R.mipmap.common_launcher_icon)
			.fP(R.mipmap.common_launcher_icon).fN(R.mipmap.common_launcher_icon)
			.aZ(false).a(Bitmap.Config.ARGB_8888)
			.a(new com.nostra13.universalimageloader.core.e.a_2() {
				@Override
				public Bitmap g(Bitmap imageUri) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Re-encodes the bitmap to JPEG bytes so BitmapFactory can read its size and
					// then decode it again at a sample size.
					imageUri.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					ByteArrayInputStream isProcess = new ByteArrayInputStream(
							baos.toByteArray());
					BitmapFactory.Options options = new BitmapFactory.Options();
					// 这里设置为true，不要去真正的解析图片，只是获取图片的头部信息，宽高什么的
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(isProcess, null, options);
					// Reset before the real decode; otherwise the second pass would return only
					// the bounds and no bitmap.
					options.inJustDecodeBounds = false;
					// 获取了图片的原始宽高
					int width = options.outWidth;
					int height = options.outHeight;
					Log.e("test", "获取的图片宽---" + width + "获取的图片高---" + height);
					// Both sides share one target, so only the longer side decides the reduction.
					float targetWidth = DimenUtils.getDimen(R.dimen.size260);
					// 目标图片高度
					float targetHeight = DimenUtils.getDimen(R.dimen.size260);

					Log.e("test", "目标图片宽---" + targetWidth + "目标图片高---"
							+ targetHeight);

					// 计算inSampleSize值
					int inSampleSize = 1;
					// Square images take the height branch, which gives the same result.
					if (width > height) {
						// 宽大于高，我们就以宽来适配屏幕吧
						if (width > targetWidth) {
							// Truncates toward zero, e.g. 1000 / 260 = 3.84 gives 3. BitmapFactory
							// then rounds 3 down to the nearest power of two, 2.
							inSampleSize = (int) (width / targetWidth);
						}
					} else {
						// 反之，则以高来适配
						if (height > targetHeight) {
							inSampleSize = (int) (height / targetHeight);
						}
					}
					// Keeps the sample size at least 1, which decodes at full size.
					if (inSampleSize <= 0) {
						inSampleSize = 1;
					}

					options.inSampleSize = inSampleSize;
					// A new stream over the same bytes, because the bounds pass has already read
					// the first one.
					ByteArrayInputStream isProcess2 = new ByteArrayInputStream(
							baos.toByteArray());
					Bitmap thumbnail = BitmapFactory.decodeStream(isProcess2, null,
							options);
					return thumbnail;
				}
			}).ba(true).bc(true)
			.a(ImageScaleType.IN_SAMPLE_INT).a(new f()).Jm();

	/**
	 * UIL 不设置占位图片的图片配置
	 */
	public static c_2 displayOptionsPlain = new c_2.a_2()
			.a(Bitmap.Config.RGB_565).aZ(false)
			.a(Bitmap.Config.RGB_565).ba(true).bc(true)
			.a(ImageScaleType.IN_SAMPLE_INT).a(new f()).Jm();

}
