package com.telveno.android.component;

public class PictureSelectDialog extends android.app.Dialog {
    public PictureSelectDialog(android.content.Context c) { super(c); }
}
