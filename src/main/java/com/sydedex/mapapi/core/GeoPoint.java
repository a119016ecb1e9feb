/*
 * Keeps one point as two immutable integers and prints it as "latE6,lngE6", e.g.
 * 39900000,116400000.
 */
package com.sydedex.mapapi.core;

/**
 * A point in 1e6-degree units (degrees * 1,000,000).
 */
public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    /**
     * Longs are narrowed to int; values within ±180,000,000 fit unchanged.
     */
    public GeoPoint(long latitudeE6, long longitudeE6) {
        this.latitudeE6 = (int) latitudeE6;
        this.longitudeE6 = (int) longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public GeoPoint copy() {
        return new GeoPoint(latitudeE6, longitudeE6);
    }

    @Override
    public String toString() {
        return latitudeE6 + "," + longitudeE6;
    }
}
