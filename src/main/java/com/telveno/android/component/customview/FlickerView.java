/*
 * Draws a pulse at the view's center: a filled white circle that grows one pixel per step and
 * fades as it grows, under a fixed white ring. A Handler made on the first attach drives it by
 * keeping one FLICKER message queued. Each step resizes the circle, invalidates and posts the next
 * step after mFlickerTime ms. Attaching restarts the loop from the start radius and detaching
 * removes every pending message, so the pulse runs only while the view is in a window.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;

/**
 * 圆圈向外扩散的闪烁效果
 */
public class FlickerView extends View {
    /**
     * The message code of the loop, so removeMessages can drop a pending step without touching
     * other messages.
     */
    private static final int FLICKER = 10;

    //外围圆的半径
    private int mOuterRadius;

    //动态展示的圆的半径
    private int mFlickerRadius;

    //最内圆圈的半径
    private int mInnerRadius;

    //默认开始半径
    private int mStartFlickerWidth;

    //动态展示的视图的半径
    private int default1Radius;

    //动态展示的透明度
    private int mStartAlpha;

    //是否需要闪烁特效
    private boolean mIsFlicker;

    //闪烁的速度
    private long mFlickerTime;

    private Handler mHandler;
    private Paint mPaint;

    /**
     * The other two constructors chain here, so init and the instance initializer each run once
     * per view.
     */
    public FlickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FlickerView(Context context) {
        this(context, null);
    }

    public FlickerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    {
        // Runs after the superclass constructor and before init. The radii here are plain pixels,
        // so 30 and 15 do not scale with screen density, while mOuterRadius comes from a dimension
        // resource.
        mIsFlicker = true;
        mFlickerTime = 50;
        //各个圆默认半径
        mStartFlickerWidth = 30;
        mFlickerRadius = mStartFlickerWidth;
        default1Radius = 10;
        mInnerRadius = 15;
        mOuterRadius = DimenUtils.getDimen(R.dimen.size40);

        //动态透明度的初值
        mStartAlpha = 255;
    }

    private void init() {
        //初始化画笔
        mPaint = new Paint();
        //动画过程
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mHandler == null) {
                    mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The radius grows 1 px per step and resets to mStartFlickerWidth at
                            // the outer radius. If mOuterRadius were 40, a cycle would be
                            // 30..40: 11 steps, about 550 ms.
                            if (mFlickerRadius >= mOuterRadius) {
                                mFlickerRadius = mStartFlickerWidth;
                            } else {
                                mFlickerRadius++;
                            }
                            invalidate();
                            Message msgDelayed = Message.obtain();
                            msgDelayed.what = FLICKER;
                            mHandler.sendMessageDelayed(msgDelayed, mFlickerTime);
                        }
                    };
                }

                // Removing queued FLICKER messages first keeps at most one step pending, so a
                // repeated attach cannot start a second loop. With mIsFlicker false the circle
                // stays still.
                if (mHandler != null && mIsFlicker) {
                    //重置动画
                    mFlickerRadius = mStartFlickerWidth;
                    mHandler.removeMessages(FLICKER);
                    Message msg = Message.obtain();
                    msg.what = FLICKER;
                    mHandler.sendMessageDelayed(msg, mFlickerTime);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mHandler != null) {
                    // A null token removes every pending message and callback, which ends the loop
                    // because each step only posts the next one.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {

        } else if (widthMode == MeasureSpec.EXACTLY) {

        } else {

        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // reset clears the STROKE style left from the previous frame; without it the growing
        // circle would be drawn as a ring.
        mPaint.reset();
        //自定义渐变过程
        //外圈，用作动态
        mPaint.setColor(Color.WHITE);
        //动态调整透明度
        int alpha = (int) ((mOuterRadius - mFlickerRadius) * 1.0f / mOuterRadius * mStartAlpha);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mFlickerRadius, mPaint);


        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DimenUtils.getDimen(R.dimen.size3));
        mPaint.setAntiAlias(true);
        // Drawn after the fading circle, so the ring stays on top of it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mInnerRadius, mPaint);


    }

}
