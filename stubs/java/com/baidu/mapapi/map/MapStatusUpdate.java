// Stand-in for the Baidu map SDK (not served): a new centre for the map (the zoom only changes tiles,
// and none are drawn here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
