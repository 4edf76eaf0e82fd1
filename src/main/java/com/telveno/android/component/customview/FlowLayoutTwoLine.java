package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FlowLayout that shows at most two rows of children.
 */
public class FlowLayoutTwoLine extends FlowLayout {

    public FlowLayoutTwoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxLines = 2;
    }
}
