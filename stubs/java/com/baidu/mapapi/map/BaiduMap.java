// Stand-in for the Baidu map SDK (not served): draws no tiles and no location point, but keeps its
// centre and its info window, whose view is shown in the middle of the map view.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private static final float MAX_ZOOM = 21f;

    private final FrameLayout view;
    private LatLng center;
    private InfoWindow infoWindow;

    BaiduMap(FrameLayout view) {
        this.view = view;
    }

    /** No location point is drawn here. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** No location point is drawn here. */
    public void setMyLocationData(MyLocationData data) {
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) ((ViewGroup) window.view.getParent()).removeView(window.view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.topMargin = window.yOffset;
        view.addView(window.view, lp);
    }

    /** The map type (normal, satellite ...) only changes tiles, and none are drawn here. */
    public void setMapType(int type) {
    }

    public LatLng getCenter() {
        return center;
    }
}
