/*
 * Blurs a bitmap with the RenderScript Gaussian blur intrinsic and writes the result back into the
 * same bitmap, which is also returned.
 */
package com.telveno.android.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {
    @TargetApi(17)
    public static Bitmap blurBitmap(Context context, Bitmap resourceBitmap,
            int radius) {
        RenderScript rs = RenderScript.create(context);
        Allocation allocation = Allocation.createFromBitmap(rs, resourceBitmap);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs,
                allocation.getElement());
        Allocation output = Allocation.createTyped(rs, allocation.getType());
        intrinsicBlur.setInput(allocation);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
        intrinsicBlur.setRadius(radius);
        intrinsicBlur.forEach(output);
        // Copying back over the input makes the blur in place; a caller that needs the original
        // must pass a copy.
        output.copyTo(resourceBitmap);
        rs.destroy();
        return resourceBitmap;
    }
}
