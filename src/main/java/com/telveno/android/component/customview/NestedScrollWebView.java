package com.telveno.android.component.customview;

public class NestedScrollWebView extends android.webkit.WebView {
    public NestedScrollWebView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
