// Stand-in for the Google Maps SDK's Polygon.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polygon {
    private final GoogleMap map;
    private final PolygonOptions o;

    public Polygon(GoogleMap map, PolygonOptions o) {
        this.map = map;
        this.o = o;
    }

    public List<LatLng> getPoints() { return o.points; }
    public void remove() { map.getOverlays().remove(this); }
}
