package com.telveno.android.component.wheelindicatorview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring that fills clockwise from the top up to the filled percent. The filled part is split among
 * the items in proportion to their weights, each in its own colour; the rest of the ring is grey.
 */
public class WheelIndicatorView extends View {

    private List<WheelIndicatorItem> mItems = new ArrayList<WheelIndicatorItem>();
    private int mFilledPercent = 0;
    private float mAnimatedPercent = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    private float mStrokeWidth;

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 8 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        mItems.add(item);
        invalidate();
    }

    public void setFilledPercent(int percent) {
        mFilledPercent = percent;
        mAnimatedPercent = percent;
        invalidate();
    }

    /**
     * Fills the ring from empty to the filled percent over one second.
     */
    public void startItemsAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, mFilledPercent);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatedPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float getRadius() {
        return (getSide() - mStrokeWidth) / 2;
    }

    /** The ring's side: its laid-out width, or its given one while a reply places the badge before the first layout. */
    private float getSide() {
        return Math.min(getWidth(), getHeight()) > 0 ? Math.min(getWidth(), getHeight()) : getLayoutParams().width;
    }

    private double getEndAngle() {
        return Math.toRadians(-90 + 360.0 * mFilledPercent / 100);
    }

    /**
     * The x of the end of the filled part, in the parent's coordinates.
     */
    public int getTraslationX() {
        return (int) (getLeft() + (getWidth() > 0 ? getWidth() : getSide()) / 2f + getRadius() * Math.cos(getEndAngle()));
    }

    /**
     * The y of the end of the filled part, in the parent's coordinates.
     */
    public int getTraslationY() {
        return (int) (getTop() + (getHeight() > 0 ? getHeight() : getSide()) / 2f + getRadius() * Math.sin(getEndAngle()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getRadius();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        float totalWeight = 0;
        for (WheelIndicatorItem item : mItems) {
            totalWeight += item.getWeight();
        }
        if (totalWeight <= 0) {
            return;
        }
        float filledSweep = 360f * mAnimatedPercent / 100;
        float start = -90;
        for (WheelIndicatorItem item : mItems) {
            float sweep = filledSweep * item.getWeight() / totalWeight;
            mPaint.setColor(item.getColor());
            canvas.drawArc(mOval, start, sweep, false, mPaint);
            start += sweep;
        }
    }
}
