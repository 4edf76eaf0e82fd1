package com.telveno.android.component.customview;

public class HomeTopPictureView extends android.widget.FrameLayout {
    public HomeTopPictureView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
