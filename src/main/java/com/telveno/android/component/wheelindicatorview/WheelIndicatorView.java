package com.telveno.android.component.wheelindicatorview;

public class WheelIndicatorView extends android.view.View {
    public WheelIndicatorView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
