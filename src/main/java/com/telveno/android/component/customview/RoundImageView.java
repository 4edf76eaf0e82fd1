package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a circle (type 0, the default) or to a rectangle with round corners
 * (type 1).
 */
public class RoundImageView extends ImageView {

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;

    private int mType = TYPE_CIRCLE;
    private int mBorderRadius;
    private Path mClipPath = new Path();
    private RectF mRect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderRadius = (int) (10 * getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * @param type 0 for a circle, 1 for round corners
     */
    public void setType(int type) {
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    /**
     * @param borderRadius the corner radius in pixels
     */
    public void setBorderRadius(int borderRadius) {
        mBorderRadius = borderRadius;
        invalidate();
    }

    /**
     * @param dimenId a dimension resource holding the corner radius
     */
    public void setBorderRadiusByPx(int dimenId) {
        setBorderRadius(getResources().getDimensionPixelSize(dimenId));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        mClipPath.reset();
        if (mType == TYPE_ROUND) {
            mClipPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        } else {
            mClipPath.addCircle(mRect.centerX(), mRect.centerY(),
                    Math.min(mRect.width(), mRect.height()) / 2, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
