/*
 * Image view that keeps its drawable's aspect ratio: width comes from the measure spec and height
 * follows, clamped to max and min height on API 16 and up; without a drawable it measures
 * normally.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizeImageView extends ImageView {
	public ResizeImageView(Context context) {
		super(context);
	}
	public ResizeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			int specWidth = MeasureSpec.getSize(widthMeasureSpec);
			// Example: width 1080 and a 400 x 200 drawable give height 540.
			int height = (int) Math
					.ceil((float) specWidth * drawable.getIntrinsicHeight()
							/ drawable.getIntrinsicWidth());
			
			// getMaxHeight exists only from API 16, so older versions skip both clamps.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				if (height > getMaxHeight()) {
					height = getMaxHeight();
				}
				
				if (height < getMinimumHeight()) {
					height = getMinimumHeight();
				}
			}
			
			setMeasuredDimension(specWidth, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
