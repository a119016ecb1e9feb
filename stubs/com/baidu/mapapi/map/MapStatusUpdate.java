// Stand-in for the Baidu map SDK's camera change: a new status, a zoom level, or bounds to fit
// into a given pixel size.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    MapStatus status;
    Float zoom;
    LatLngBounds bounds;
    int width, height;

    MapStatus applyTo(MapStatus current) {
        if (status != null) return status;
        if (zoom != null) return new MapStatus.Builder(current).zoom(zoom).build();
        LatLng c = bounds.getCenter();
        double dx = MapView.worldX(bounds.northeast.longitude, 0) - MapView.worldX(bounds.southwest.longitude, 0);
        double dy = MapView.worldY(bounds.southwest.latitude, 0) - MapView.worldY(bounds.northeast.latitude, 0);
        // World pixels grow by 2 per zoom level: take the largest zoom at which the box still fits.
        double z = Math.min(Math.log(Math.max(width, 1) / Math.max(dx, 1e-9)), Math.log(Math.max(height, 1) / Math.max(dy, 1e-9))) / Math.log(2);
        return new MapStatus.Builder().target(c).zoom((float) Math.floor(Math.min(z, 19))).build();
    }
}
