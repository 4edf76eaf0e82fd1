package com.telveno.android.component.customview;

public class MeshView extends android.view.View {
}
