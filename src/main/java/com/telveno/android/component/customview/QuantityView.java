package com.telveno.android.component.customview;

public class QuantityView extends android.widget.LinearLayout {
    public QuantityView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
