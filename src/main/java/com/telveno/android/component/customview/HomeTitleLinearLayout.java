package com.telveno.android.component.customview;

public class HomeTitleLinearLayout extends android.widget.LinearLayout {
    public HomeTitleLinearLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
