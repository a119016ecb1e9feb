package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * A stretch of a route with its polyline; a plain Segment is a walk.
 */
public class Segment {

    private GeoPoint[] shapes;
    private int length;
    private Route route;

    public Segment() {
    }

    /** The array given to setShapes, not a copy. */
    public GeoPoint[] getShapes() {
        return shapes;
    }

    public void setShapes(GeoPoint[] shapes) {
        this.shapes = shapes;
    }

    public GeoPoint getFirstPoint() {
        return shapes[0];
    }

    public GeoPoint getLastPoint() {
        return shapes[shapes.length - 1];
    }

    /** Length in meters. */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }
}
