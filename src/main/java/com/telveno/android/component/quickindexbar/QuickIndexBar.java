package com.telveno.android.component.quickindexbar;

public class QuickIndexBar extends android.view.View {
    public QuickIndexBar(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
