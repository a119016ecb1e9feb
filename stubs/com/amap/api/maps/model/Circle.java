// Stand-in for the AMap (Gaode) map SDK's Circle.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private LatLng center;
    private double radius;

    public Circle(AMap map, CircleOptions o) {
        this.map = map;
        center = o.center;
        radius = o.radius;
    }

    /**
     * These setters only store the values; AMap also redraws the circle.
     */
    public void setCenter(LatLng c) { center = c; }
    public void setRadius(double r) { radius = r; }
    public void remove() { map.getOverlays().remove(this); }
}
