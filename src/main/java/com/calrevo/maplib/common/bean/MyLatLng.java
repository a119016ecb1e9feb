package com.calrevo.maplib.common.bean;

import java.io.Serializable;

/**
 * A position for any map provider: latitudes and longitudes as arrays, read at index 0.
 */
public class MyLatLng implements Serializable {
    private double[] lat;
    private double[] lng;

    public MyLatLng(double[] lat, double[] lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double[] getLat() {
        return lat;
    }

    public void setLat(double[] lat) {
        this.lat = lat;
    }

    public double[] getLng() {
        return lng;
    }

    public void setLng(double[] lng) {
        this.lng = lng;
    }
}
