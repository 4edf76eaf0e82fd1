/*
 * Static helpers on the application's resources: dimensions in pixels, colors, drawables and
 * strings, many under several alias names that call one implementation. It also pads content for a
 * translucent status bar, looks up the navigation bar by system resource name, captures the
 * window's decor view, and sizes image views from the loaded image's aspect ratio.
 */
package com.telveno.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

/**
 * 资源和尺寸工具: 从应用的资源里取尺寸(像素), 颜色, 图片和文字; 状态栏, 导航栏和按宽度缩放的图片.
 */
public class DimenUtils {

	public static Resources getResources() {
		return FifthAveApplication.getContext().getResources();
	}

	public static int getDimen(int resId) {
		// getDimensionPixelSize rounds to a whole pixel and gives at least 1 for a non-zero size;
		// the aliases below return this value.
		return getResources().getDimensionPixelSize(resId);
	}

	public static int getDimension(int resId) {
		return getDimen(resId);
	}

	public static int getDimensionPixel(int resId) {
		return getDimen(resId);
	}

	public static int getDimensionPixelSize(int resId) {
		return getDimen(resId);
	}

	public static int getDimensionPixels(int resId) {
		return getDimen(resId);
	}

	public static int getDimensionPx(int resId) {
		return getDimen(resId);
	}

	public static int getDimenPixels(int resId) {
		return getDimen(resId);
	}

	public static int getColor(int resId) {
		return ContextCompat.getColor(FifthAveApplication.getContext(), resId);
	}

	public static Drawable getDrawable(int resId) {
		return ContextCompat.getDrawable(FifthAveApplication.getContext(), resId);
	}

	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	public static int dpToPx(int dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5
		// gives 5 (4.5 + 0.5), and 10 dp gives 15.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 页面使用透明状态栏时, 给内容顶部留出状态栏的高度.
	 */
	public static void adjustForStatusBar(View content) {
		Context context = content.getContext();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && context instanceof Activity
				&& (((Activity) context).getWindow().getAttributes().flags
						& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
			// The height is added to the current top padding, so it should be applied once per
			// view.
			content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + DeviceInfo.getStatusBarHeight(context),
					content.getPaddingRight(), content.getPaddingBottom());
		}
	}

	public static void adaptView(View content) {
		adjustForStatusBar(content);
	}

	/**
	 * 自动轮播等依赖 Handler 定时的功能在当前系统上可用.
	 */
	public static boolean isSupported() {
		// Checks only the platform API level.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean hasNavBar(Context context) {
		Resources res = context.getResources();
		// Reads the platform's config flag by name; an id of 0 means it is not defined, which
		// counts as no navigation bar.
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		return id > 0 && res.getBoolean(id);
	}

	public static boolean hasNavigationBar(Context context) {
		return hasNavBar(context);
	}

	public static int getNavBarHeight(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
		// Returns the system dimension whether or not the bar is shown; hasNavBar is a separate
		// check.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public static int getNavigationBarHeight(Context context) {
		return getNavBarHeight(context);
	}

	/**
	 * 当前页面的截图.
	 */
	public static Bitmap captureScreen(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// Sizes are clamped to at least 1 because createBitmap rejects zero sizes, e.g. a decor
		// view that is not yet laid out measures 0 by 0.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		// Draws the decor view into the bitmap right away, so the caller gets the current content
		// at 4 bytes per pixel.
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 图片控件宽度设为 width, 图片加载后按图片的宽高比设置高度.
	 */
	public static void setImageSizeByWidth(String url, final ImageView imageView, final int width) {
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		if (params != null) {
			// The width applies at once; the height waits for the image.
			params.width = width;
			imageView.setLayoutParams(params);
		}
		// loadImage fetches the bitmap without showing it in imageView; only its size is used
		// here.
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				ViewGroup.LayoutParams lp = imageView.getLayoutParams();
				// Skipped when the view has no layout params or no bitmap with a positive width,
				// which also keeps the division below from dividing by zero.
				if (lp != null && bitmap != null && bitmap.getWidth() > 0) {
					lp.width = width;
					// e.g. width 720 and an 800 by 600 image give height 720 * 600 / 800 = 540;
					// integer division drops any fraction.
					lp.height = width * bitmap.getHeight() / bitmap.getWidth();
					imageView.setLayoutParams(lp);
				}
			}
		});
	}

	public static void resizeImageView(String url, ImageView imageView, int width) {
		setImageSizeByWidth(url, imageView, width);
	}

	public static void loadImage(String url, ImageView imageView, int width) {
		setImageSizeByWidth(url, imageView, width);
	}

	public static void loadScaledImage(String url, ImageView imageView, int width) {
		setImageSizeByWidth(url, imageView, width);
	}
}
