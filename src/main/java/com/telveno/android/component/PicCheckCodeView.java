package com.telveno.android.component;

public class PicCheckCodeView extends android.view.View {
    public PicCheckCodeView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
