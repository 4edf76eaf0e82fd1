package com.telveno.android.component.customview;

public class SlidingDrawer extends android.widget.LinearLayout {
    public SlidingDrawer(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
