// Stand-in for the Google Maps SDK's Polyline.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions options;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    /**
     * The options' own list, where the SDK returns a snapshot copy.
     */
    public List<LatLng> getPoints() { return options.points; }
    public void remove() { map.getOverlays().remove(this); }
}
