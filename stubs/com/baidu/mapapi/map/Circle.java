// Stand-in for the Baidu map SDK's circle on a map (radius in metres).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
    LatLng center;
    int radius;

    public void setCenter(LatLng center) {
        this.center = center;
        if (map != null) map.changed();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        if (map != null) map.changed();
    }

    public int getRadius() {
        return radius;
    }
}
