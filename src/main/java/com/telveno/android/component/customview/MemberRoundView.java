/*
 * Draws an outline circle whose stroke color is set through setValue, defaulting to white. The
 * radius and stroke width are read from dimension resources on each draw, and the circle is drawn
 * with radius plus stroke width around a point at half the view's width on both axes.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telveno.android.R;
import com.telveno.android.util.Logger;

/**
 * 自定义的圆圈View
 *
 */
public class MemberRoundView extends View {
    /**
     * 画圆需要的画笔
     */
    private Paint paint;
    /**
     * 画笔的颜色（默认为白色）
     */
    private int color = 0xffffffff;
    /**
     * 画的圆的半径（默认的大小为60）
     */
    private float radius = 60f;

    /**
     * 两个参数的构造函数
     *
     * @param context
     * @param attrs
     */
    public MemberRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 每次需要重新绘制的时候都会调用的方法，主要是用来画圆的
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on every draw, using the current color in stroke style.
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        int radius = (int) getResources().getDimension(R.dimen.size56);
        int width = (int) getResources().getDimension(R.dimen.size4);
        Logger.logInfo("roundview", "半径--" + radius + "宽" + width);
        // Both center coordinates use half the width, so the circle sits centered only in a square
        // view.
        int center = getWidth() / 2;
        paint.setStrokeWidth(width);
        canvas.drawCircle(center, center, radius + width, paint);
    }

    /**
     * 这个函数主要是为这个View设置值，这里主要是设置画笔的颜色
     *
     * @param value
     */
    public void setValue(String value) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
        // invalidate then redraws with the new color.
        this.color = Color.parseColor(value);
        invalidate();
    }
}
