// Stand-in for the Google Maps SDK's Marker: position, image, anchors, visibility, tag and info window.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private float infoWindowAnchorU = 0.5f, infoWindowAnchorV = 0f;
    private boolean visible = true;
    private Object tag;
    private View infoWindow;

    public Marker(GoogleMap map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        icon = o.icon;
        title = o.title;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public String getTitle() { return title; }
    public void setVisible(boolean v) { visible = v; }
    public Object getTag() { return tag; }
    public void setTag(Object t) { tag = t; }
    public void setInfoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; }
    public void remove() { map.getOverlays().remove(this); }

    /**
     * Only keeps the adapter's view; without an adapter the SDK would still show a default title
     * window.
     */
    public void showInfoWindow() { infoWindow = map.infoWindowOf(this); }
}
