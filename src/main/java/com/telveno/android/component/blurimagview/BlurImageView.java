package com.telveno.android.component.blurimagview;

public class BlurImageView extends android.widget.ImageView {
    public BlurImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
