// Stand-in for the AMap (Gaode) map SDK's Polyline.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/**
 * SDK's Polyline also has setPoints and setColor.
 */
public final class Polyline {
    private final AMap map;
    private final PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.points; }
    public void remove() { map.getOverlays().remove(this); }
}
