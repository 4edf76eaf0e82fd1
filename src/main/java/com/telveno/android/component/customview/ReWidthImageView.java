/*
 * Image view whose width follows its background's aspect ratio at the measured height, never
 * narrower than the screen; without a background it measures normally.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telveno.android.util.DeviceInfo;

public class ReWidthImageView extends ImageView {
    public ReWidthImageView(Context context) {
        super(context);
    }

    public ReWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getBackground();
        if (drawable != null) {
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example: height 300 and a 200 x 100 background give 600, which a 1080 px screen
            // raises to 1080.
            int width = (int) Math.ceil((float) specHeight
                    * drawable.getIntrinsicWidth()
                    / drawable.getIntrinsicHeight());
            width = width < DeviceInfo.getScreenWidth() ? DeviceInfo.getScreenWidth() : width;
            setMeasuredDimension(width, specHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
