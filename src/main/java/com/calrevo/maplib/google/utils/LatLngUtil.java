package com.calrevo.maplib.google.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Coordinates for Google maps in China. Maps of mainland China use GCJ-02, an offset of WGS-84
 * fixed by regulation; Hong Kong, Macau and Taiwan use WGS-84 as it is.
 */
public class LatLngUtil {
    // Krasovsky 1940 ellipsoid, which GCJ-02 is defined on.
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    // Hong Kong's land and sea border, as (lng, lat) corners: Shenzhen River and Deep Bay in the north.
    private static final double[][] HONG_KONG = {
            {113.82, 22.13}, {114.50, 22.13}, {114.50, 22.56}, {114.23, 22.56}, {114.15, 22.535},
            {114.05, 22.51}, {113.98, 22.51}, {113.89, 22.40}, {113.82, 22.30}};

    /**
     * True inside China's bounding box, except Hong Kong, Macau and Taiwan.
     */
    public static boolean isPointInMainland(LatLng point) {
        double lat = point.latitude, lng = point.longitude;
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return false;
        boolean macau = lat >= 22.10 && lat <= 22.22 && lng >= 113.52 && lng <= 113.60;
        boolean taiwan = lat >= 21.8 && lat <= 25.4 && lng >= 119.9 && lng <= 122.1;
        return !macau && !taiwan && !inside(HONG_KONG, lng, lat);
    }

    /**
     * WGS-84 to GCJ-02, the published offset formula: a few hundred metres, varying with place.
     */
    public static LatLng LatLng84_To_Gcj02(LatLng point) {
        double x = point.longitude - 105.0, y = point.latitude - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + waves(x) + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + waves(x) + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(point.latitude);
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(point.latitude + dLat, point.longitude + dLng);
    }

    private static double waves(double x) {
        return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
    }

    // Ray casting: a point is inside when a ray from it crosses the border an odd number of times.
    private static boolean inside(double[][] polygon, double x, double y) {
        boolean in = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            if ((polygon[i][1] > y) != (polygon[j][1] > y)
                    && x < (polygon[j][0] - polygon[i][0]) * (y - polygon[i][1]) / (polygon[j][1] - polygon[i][1]) + polygon[i][0]) {
                in = !in;
            }
        }
        return in;
    }
}
