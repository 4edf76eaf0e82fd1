// Stand-in for the AMap 3D map SDK (com.amap.api.maps, see model/LatLng): draws no tiles, but keeps
// its markers and its centre.
package com.amap.api.maps;

import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final FrameLayout view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLng center;

    AMap(FrameLayout view) {
        this.view = view;
    }

    /** Adds the markers; with moveToCenter the map is centred on the first one. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<Marker>();
        for (MarkerOptions o : options) {
            Marker marker = new Marker(view, o);
            added.add(marker);
        }
        markers.addAll(added);
        if (moveToCenter && !added.isEmpty()) center = added.get(0).getPosition();
        return added;
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public LatLng getCenter() {
        return center;
    }
}
