// Stand-in for the AMap (Gaode) map SDK's Marker: position, image, anchors, visibility, object and info window.
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private float infoWindowAnchorU = 0.5f, infoWindowAnchorV = 0f;
    private boolean visible = true;
    private Object object;
    private View infoWindow;

    public Marker(AMap map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        icon = o.icon;
        title = o.title;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public String getTitle() { return title; }
    /**
     * setVisible and setInfoWindowAnchor only store their values here and nothing reads them,
     * whereas AMap hides the marker or moves its info window.
     */
    public void setVisible(boolean v) { visible = v; }
    public Object getObject() { return object; }
    public void setObject(Object t) { object = t; }
    public void setInfoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; }
    public void remove() { map.getOverlays().remove(this); }

    public void showInfoWindow() { infoWindow = map.infoWindowOf(this); }
}
