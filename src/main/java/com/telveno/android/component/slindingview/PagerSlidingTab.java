package com.telveno.android.component.slindingview;

public class PagerSlidingTab extends android.widget.HorizontalScrollView {
    public PagerSlidingTab(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
