package com.telveno.android.component.customview;

public class FlowLayoutTwoLine extends android.view.ViewGroup {
    public FlowLayoutTwoLine(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
    protected void onLayout(boolean b, int l, int t, int r, int bb) {}
}
