package com.telveno.android.component.customview;

public class ObservableScrollView extends android.widget.ScrollView {
    public ObservableScrollView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
