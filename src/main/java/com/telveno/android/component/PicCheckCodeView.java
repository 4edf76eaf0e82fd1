/*
 * Each onDraw paints a light grey background and four random lines, then draws each digit in its
 * own equal-width cell with a random colour and baseline, so every redraw looks different.
 */
package com.telveno.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Picture check code: the digits it is given, drawn in varied colours and heights over a few
 * noise lines, so they are read by eye.
 */
public class PicCheckCodeView extends View {

    private int[] mCheckNum = new int[0];
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random mRandom = new Random();

    public PicCheckCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckNum(int[] checkNum) {
        mCheckNum = checkNum;
    }

    /**
     * Redraws the view with the digits last given.
     */
    public void invaliChenkNum() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(0xFFF2F2F2);
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            mPaint.setColor(randomColor());
            // The +1 keeps nextInt's bound positive when the view has zero size.
            canvas.drawLine(mRandom.nextInt(width + 1), mRandom.nextInt(height + 1),
                    mRandom.nextInt(width + 1), mRandom.nextInt(height + 1), mPaint);
        }
        if (mCheckNum.length == 0) {
            return;
        }
        mPaint.setTextSize(height * 0.6f);
        mPaint.setFakeBoldText(true);
        // Example: 200 wide, 40 high, four digits gives cells of 50, text at x 12.5, 62.5, 112.5
        // and 162.5, size 24, and a baseline from 24 to 33.
        float cellWidth = (float) width / mCheckNum.length;
        for (int i = 0; i < mCheckNum.length; i++) {
            mPaint.setColor(randomColor());
            float y = height * 0.6f + mRandom.nextInt(Math.max(height / 4, 1));
            canvas.drawText(String.valueOf(mCheckNum[i]), cellWidth * i + cellWidth / 4, y, mPaint);
        }
    }

    private int randomColor() {
        // Channels stay below 160, so the colours stay dark against the light grey background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
