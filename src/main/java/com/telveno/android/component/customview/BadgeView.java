package com.telveno.android.component.customview;

public class BadgeView extends android.widget.TextView {
}
