package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The count-down timer of the function order detail screens.
 */
public class CountDownTimerView_FunctionOrderDetail extends CountDownTimerView {

    public CountDownTimerView_FunctionOrderDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
