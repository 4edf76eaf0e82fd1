package com.telveno.android.component.camera2;

public class CameraPreview extends android.view.SurfaceView {
    public CameraPreview(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
