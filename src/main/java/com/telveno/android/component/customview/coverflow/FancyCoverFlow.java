package com.telveno.android.component.customview.coverflow;

public class FancyCoverFlow extends android.widget.Gallery {
    public FancyCoverFlow(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
