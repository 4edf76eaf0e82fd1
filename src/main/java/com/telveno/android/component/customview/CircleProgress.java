package com.telveno.android.component.customview;

public class CircleProgress extends android.view.View {
    public CircleProgress(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
