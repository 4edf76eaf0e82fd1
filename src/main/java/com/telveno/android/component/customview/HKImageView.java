package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView framed by a light border drawn in its padding, so the picture looks mounted on a
 * card; a wider right and bottom padding gives the frame a shadow side.
 */
public class HKImageView extends ImageView {

    private Paint mFramePaint = new Paint();

    public HKImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setColor(0xFFE5E5E5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, getPaddingTop(), mFramePaint);
        canvas.drawRect(0, h - getPaddingBottom(), w, h, mFramePaint);
        canvas.drawRect(0, 0, getPaddingLeft(), h, mFramePaint);
        canvas.drawRect(w - getPaddingRight(), 0, w, h, mFramePaint);
        super.onDraw(canvas);
    }
}
