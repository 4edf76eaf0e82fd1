package com.telveno.android.component.customview;

public class HKImageView extends android.widget.ImageView {
    public HKImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
