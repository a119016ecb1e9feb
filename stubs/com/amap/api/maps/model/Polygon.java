// Stand-in for the AMap (Gaode) map SDK's Polygon.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/**
 * SDK's Polygon also has setPoints and setFillColor.
 */
public final class Polygon {
    private final AMap map;
    private final PolygonOptions options;

    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.points; }
    public void remove() { map.getOverlays().remove(this); }
}
