package com.telveno.android.component.customview;

public class FunctionDialog extends android.app.Dialog {
    public FunctionDialog(android.content.Context c) { super(c); }
}
