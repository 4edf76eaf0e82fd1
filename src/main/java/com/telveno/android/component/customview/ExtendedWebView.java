package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 扩展了的WebView，判断WebView是否已经到达左边或者右边了
 */
public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedWebView(Context context) {
        super(context);
    }

    /**
     * Check if the webview can scroll more horizontally if it was scrolled in the given
     * direction
     *
     * @param checkDirection positive for checking at the right edge, negative for checking at
     *                       the left edge
     */
    public boolean canScrollHor(int checkDirection) {
        final int offset = computeHorizontalScrollOffset();
        // The scrollable distance is content width minus visible width. Zero means the content
        // fits, so neither direction can scroll.
        final int range = computeHorizontalScrollRange()
                - computeHorizontalScrollExtent();
        if (range == 0) {
            return false;
        }
        if (checkDirection < 0) {
            return offset > 0;
        } else {
            // The -1 gives one pixel of tolerance at the right edge. With range 500, an offset of
            // 499 already counts as the edge.
            return offset < range - 1;
        }
    }
}
