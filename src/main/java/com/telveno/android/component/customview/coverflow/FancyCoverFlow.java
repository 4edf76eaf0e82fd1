/*
 * Gallery whose children each get a static transformation built from one effects amount per child:
 * the child's offset from the centre divided by the action distance, clamped to -1..1. That amount
 * moves alpha, rotation and size linearly from their full values at the centre to the unselected
 * values at the ends. drawChild uses the same amount again for saturation, through an offscreen
 * layer.
 */
package com.telveno.android.component.customview.coverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery of covers: the farther a cover is from the centre, the more it is faded, shrunk,
 * desaturated and turned, up to the unselected values at the action distance.
 */
public class FancyCoverFlow extends Gallery {

    /** Action distance meaning half the width of the cover flow. */
    private static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private float unselectedAlpha = 1.0f;
    private float unselectedSaturation = 1.0f;
    private float unselectedScale = 0.75f;
    private int maxRotation = 75;
    private float scaleDownGravity = 1.0f;
    private int actionDistance = ACTION_DISTANCE_AUTO;

    /**
     * Shared by all children; saving and restoring around each rotation keeps one child's turn
     * from adding to the next.
     */
    private Camera transformationCamera = new Camera();
    private ColorMatrix colorMatrix = new ColorMatrix();
    private Paint saturationPaint = new Paint();

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this Gallery would not call getChildStaticTransformation.
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    /**
     * @param scaleDownGravity where covers shrink towards: 0 the top, 0.5 the middle, 1 the bottom
     */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    /**
     * @param actionDistance pixels from the centre at which the full effect is reached, or
     *                       Integer.MAX_VALUE for half the width
     */
    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    /**
     * -1 to 1: how far the child is from the centre, relative to the action distance.
     */
    private float getEffectsAmount(View child) {
        // A width of 800 with the auto value gives a distance of 400.
        float distance = actionDistance == ACTION_DISTANCE_AUTO ? getWidth() / 2.0f : actionDistance;
        float coverFlowCenter = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + getPaddingLeft();
        float childCenter = child.getLeft() + child.getWidth() / 2f;
        // Positive for children left of centre: flow centre 400, child centre 200 and distance 400
        // give 0.5; a child centre of 900 gives -1.25, clamped to -1.
        return Math.min(1, Math.max(-1, (coverFlowCenter - childCenter) / distance));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float effectsAmount = getEffectsAmount(child);
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        if (unselectedAlpha != 1) {
            // unselectedAlpha 0.5 at amount 0.5 gives 0.75.
            t.setAlpha((unselectedAlpha - 1) * Math.abs(effectsAmount) + 1);
        }
        Matrix matrix = t.getMatrix();
        if (maxRotation != 0) {
            transformationCamera.save();
            transformationCamera.rotateY(effectsAmount * -maxRotation);
            transformationCamera.getMatrix(matrix);
            transformationCamera.restore();
            // Camera rotates about the matrix origin, the child's top-left corner; the two
            // translations move that pivot to the child's centre.
            matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
            matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
        }
        if (unselectedScale != 1) {
            // unselectedScale 0.75 gives a zoom of 0.875 at amount 0.5 and 0.75 at either end.
            float zoom = (unselectedScale - 1) * Math.abs(effectsAmount) + 1;
            float translateX = child.getWidth() / 2.0f;
            float translateY = child.getHeight() * scaleDownGravity;
            matrix.preTranslate(-translateX, -translateY);
            matrix.postScale(zoom, zoom);
            matrix.postTranslate(translateX, translateY);
        }
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // With no saturation change, no offscreen layer is needed.
        if (unselectedSaturation == 1) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // unselectedSaturation 0 at amount 0.5 gives 0.5; a value of 1 leaves colours as they are.
        colorMatrix.setSaturation((unselectedSaturation - 1) * Math.abs(getEffectsAmount(child)) + 1);
        saturationPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The child is drawn into a layer that restoreToCount composites through the saturation
        // filter; the count returned here pops exactly that layer.
        int count = canvas.saveLayer(null, saturationPaint);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return result;
    }
}
