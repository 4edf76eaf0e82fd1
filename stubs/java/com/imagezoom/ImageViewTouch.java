// Stand-in for the ImageViewTouch library (com.imagezoom, not served): an ImageView whose bitmap is
// fitted into the view and can be zoomed (pinch, between the given minimum and maximum) and dragged.
// getScale() is the zoom over the fitted size; getBitmapRect() is where the bitmap lies in the view.
package com.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float minZoom = 1f;
    private float maxZoom = 4f;
    private float lastX;
    private float lastY;
    private boolean fitted;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Shows the bitmap fitted into the view, then transformed by matrix and zoomed no less than minZoom. */
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = Math.max(minZoom, maxZoom);
        super.setImageBitmap(bitmap);
        userMatrix.set(matrix == null ? new Matrix() : matrix);
        fitted = false;
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || !fitted) fit();
    }

    private void fit() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) return;
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        fitted = true;
        if (getScale() < minZoom) zoomBy(minZoom / getScale(), getWidth() / 2f, getHeight() / 2f);
        apply();
    }

    private void apply() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(userMatrix);
        setImageMatrix(displayMatrix);
    }

    private void zoomBy(float factor, float x, float y) {
        float target = Math.max(minZoom, Math.min(maxZoom, getScale() * factor));
        factor = target / getScale();
        userMatrix.postScale(factor, factor, x, y);
        apply();
    }

    /** The zoom over the fitted size (1 when not zoomed). */
    public float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Where the bitmap lies in the view's coordinates, or null with no bitmap. */
    public RectF getBitmapRect() {
        if (getDrawable() == null) return null;
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(userMatrix);
        displayMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
