/*
 * Builds a (WIDTH + 1) x (HEIGHT + 1) grid of vertex points spread evenly over the bitmap and
 * draws the bitmap through it; since each vertex sits at its even spot, the bitmap appears at its
 * own size, undistorted.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a bitmap through a grid mesh of WIDTH x HEIGHT cells laid evenly over the bitmap.
 */
public class MeshView extends View {

    private static final int WIDTH = 20;
    private static final int HEIGHT = 20;

    private Bitmap mBitmap;
    private float[] mVerts = new float[(WIDTH + 1) * (HEIGHT + 1) * 2];

    public MeshView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        int index = 0;
        for (int y = 0; y <= HEIGHT; y++) {
            for (int x = 0; x <= WIDTH; x++) {
                // The cast to float comes before the multiply, so a 405 px wide bitmap puts column
                // 3 at 405 * 3 / 20 = 60.75, not a truncated integer.
                mVerts[index++] = (float) bitmap.getWidth() * x / WIDTH;
                mVerts[index++] = (float) bitmap.getHeight() * y / HEIGHT;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mBitmap.getWidth(), widthMeasureSpec),
                resolveSize(mBitmap.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmapMesh(mBitmap, WIDTH, HEIGHT, mVerts, 0, null, 0, null);
    }
}
