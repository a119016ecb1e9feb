// Stand-in for the AMap (Gaode) map SDK's CameraUpdateFactory. Bounds are fitted with the Web Mercator
// projection the SDK uses (256 px world at zoom 0).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(target, zoom); }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom); }

    public static CameraUpdate newLatLngBounds(LatLngBounds b, int width, int height, int padding) {
        double dx = (b.northeast.longitude - b.southwest.longitude) / 360;
        double dy = (mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude)) / (2 * Math.PI);
        double zx = Math.log((width - 2 * padding) / (256 * Math.max(dx, 1e-9))) / Math.log(2);
        double zy = Math.log((height - 2 * padding) / (256 * Math.max(dy, 1e-9))) / Math.log(2);
        return new CameraUpdate(b.getCenter(), (float) Math.max(2, Math.min(21, Math.min(zx, zy))));
    }

    private static double mercatorY(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
