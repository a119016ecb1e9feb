/*
 * Serializable point with a single lat/lng pair, extending BaseResponse. Its getters package the
 * pair into two-slot arrays keyed on the "map_type" preference, which defaults to 2. Both 1 and 2
 * use the same lat and lng values: 1 copies the value into both slots, while 2 fills only slot 0
 * and leaves slot 1 at 0.0. Any other value returns {0.0, 0.0}. Example: map_type 1 with lat 30.1
 * gives {30.1, 30.1}.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.utils.SPUtil;

import java.io.Serializable;

public class MobilePoint extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double[] getLatitude(Context context) {

        int mapType = (int) SPUtil
                .get(context, "map_type", 2);

        double[] ds = new double[2];

        switch (mapType) {
            case 1:
                ds[0] = lat;
                ds[1] = ds[0];
                break;
            case 2:
                ds[0] = lat;
                break;

            default:
                break;
        }
        return ds;
    }

    public double[] getLongitude(Context context) {
        double[] ds = new double[2];
        int mapType = (int) SPUtil
                .get(context, "map_type", 2);

        switch (mapType) {
            case 1:
                ds[0] = lng;
                ds[1] = ds[0];
                break;
            case 2:
                ds[0] = lng;
                break;

            default:
                break;
        }
        return ds;
    }

}
