/*
 * Draws each letter centred in an equal slice of the view's height and maps a touch's y to a slice
 * index. A letter is reported on down or move only when its index differs from the last one
 * reported. Lifting or cancelling clears that index and calls onNoLetterSelected.
 */
package com.telveno.android.component.quickindexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of index letters (A to Z unless setLETTERS gives others). Touching or sliding over
 * a letter reports it once each time the touched letter changes.
 */
public class QuickIndexBar extends View {

    private String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is touched, so the first touch always reports.
     */
    private int mTouchIndex = -1;
    private OnLetterChangedListener mListener;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLETTERS(String[] letters) {
        LETTERS = letters;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    private float getCellHeight() {
        // 26 letters over 520 px give 20 px cells; Math.max avoids dividing by zero for an empty
        // array.
        return (float) getHeight() / Math.max(LETTERS.length, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getCellHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // Ascent is negative and descent positive, so subtracting their mean puts the glyph's
            // middle at the cell's middle.
            float y = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // At 20 px cells, y 250 gives index 12, which is M; a y just above the top, such
                // as -5, truncates to 0.
                int index = (int) (event.getY() / getCellHeight());
                // Touches below the last cell are ignored and keep the last index.
                if (index >= 0 && index < LETTERS.length && index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                if (mListener != null) {
                    mListener.onNoLetterSelected();
                }
                break;
        }
        // Consuming the DOWN keeps the MOVE and UP events coming.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);

        void onNoLetterSelected();
    }
}
