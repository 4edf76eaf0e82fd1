package com.telveno.android.component.customview;

public class CountDownTimerView_FunctionOrderDetail extends android.widget.TextView {
    public CountDownTimerView_FunctionOrderDetail(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
