package com.telveno.android.component.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Centred dialog without title or frame, holding the caller's content view.
 */
public class FunctionDialog extends Dialog {

    public FunctionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
