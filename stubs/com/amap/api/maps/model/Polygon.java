// Stand-in for the AMap (Gaode) map SDK's Polygon.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polygon {
    private final AMap map;
    private final PolygonOptions o;

    public Polygon(AMap map, PolygonOptions o) {
        this.map = map;
        this.o = o;
    }

    public List<LatLng> getPoints() { return o.points; }
    public void remove() { map.getOverlays().remove(this); }
}
