package com.telveno.android.component.customview;

public class KeyboardWatcher {
}
