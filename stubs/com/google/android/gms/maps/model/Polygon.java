// Stand-in for the Google Maps SDK's Polygon.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polygon {
    private final GoogleMap map;
    private final PolygonOptions options;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    /**
     * The options' own list, where the SDK returns a snapshot copy.
     */
    public List<LatLng> getPoints() { return options.points; }
    public void remove() { map.getOverlays().remove(this); }
}
