package com.telveno.android.component.blurimagview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * ImageView that shows a blurred copy of the picture at a URL. The blur factor is how many times
 * the picture is shrunk before it is stretched back to size; the larger it is, the blurrier.
 */
public class BlurImageView extends ImageView {

    private int mBlurFactor = 10;

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBlurFactor(int blurFactor) {
        mBlurFactor = blurFactor;
    }

    /**
     * @param url any URL the image loader takes (http, file, assets://, drawable://)
     */
    public void setBlurImageByUrl(String url) {
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    setImageBitmap(blur(loadedImage));
                }
            }
        });
    }

    private Bitmap blur(Bitmap source) {
        int factor = Math.max(mBlurFactor, 1);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(source.getWidth() / factor, 1),
                Math.max(source.getHeight() / factor, 1), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
