// Stand-in for the qiushui BlurredView library (not served): shows a bitmap blurred by a level from 0
// (sharp) to 100 (most blurred).
package com.qiushui.blurredview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.qiujuer.genius.blur.StackBlur;

/**
 * Each level or bitmap change blurs the kept bitmap again with radius 25 times level over 100, so
 * level 40 gives 10; levels 0 to 3 show it sharp.
 */
public class BlurredView extends ImageView {

    private static final int MAX_RADIUS = 25;

    private int level;
    private Bitmap source;

    public BlurredView(Context context) {
        this(context, null);
    }

    public BlurredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBlurredLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        show();
    }

    public void setBlurredImg(Bitmap bitmap) {
        source = bitmap;
        show();
    }

    private void show() {
        if (source == null) {
            setImageBitmap(null);
            return;
        }
        int radius = MAX_RADIUS * level / 100;
        setImageBitmap(radius == 0 ? source : StackBlur.blur(source, radius, false));
    }
}
