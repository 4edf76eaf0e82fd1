package com.telveno.android.component.customview;

public class CountDownTimerView extends android.widget.TextView {
    public CountDownTimerView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
