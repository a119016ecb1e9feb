// Stand-in for the Google Maps SDK's Polyline.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions o;

    public Polyline(GoogleMap map, PolylineOptions o) {
        this.map = map;
        this.o = o;
    }

    public List<LatLng> getPoints() { return o.points; }
    public void remove() { map.getOverlays().remove(this); }
}
