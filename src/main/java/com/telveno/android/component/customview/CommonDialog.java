package com.telveno.android.component.customview;

public class CommonDialog extends android.app.Dialog {
    public CommonDialog(android.content.Context c) { super(c); }
}
