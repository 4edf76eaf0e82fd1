// Stand-in for the AMap 3D map SDK (com.amap.api.maps, see LatLng): a marker kept by the map; its info
// window shows its title on the map view.
package com.amap.api.maps.model;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Marker {
    private final FrameLayout mapView;
    private final MarkerOptions options;
    private TextView infoWindow;

    public Marker(FrameLayout mapView, MarkerOptions options) {
        this.mapView = mapView;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void showInfoWindow() {
        if (infoWindow == null) {
            infoWindow = new TextView(mapView.getContext());
            infoWindow.setText(options.title);
            mapView.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
