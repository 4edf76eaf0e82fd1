package com.telveno.android.component.customview;

public class DropZoomScrollView extends android.widget.ScrollView {
    public DropZoomScrollView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
