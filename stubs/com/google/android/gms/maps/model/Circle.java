// Stand-in for the Google Maps SDK's Circle.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    private LatLng center;
    private double radius;

    public Circle(GoogleMap map, CircleOptions o) {
        this.map = map;
        center = o.center;
        radius = o.radius;
    }

    public void setCenter(LatLng c) { center = c; }
    public void setRadius(double r) { radius = r; }
    public void remove() { map.getOverlays().remove(this); }
}
