// Stand-in for the AMap (Gaode) map SDK's Polyline.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polyline {
    private final AMap map;
    private final PolylineOptions o;

    public Polyline(AMap map, PolylineOptions o) {
        this.map = map;
        this.o = o;
    }

    public List<LatLng> getPoints() { return o.points; }
    public void remove() { map.getOverlays().remove(this); }
}
