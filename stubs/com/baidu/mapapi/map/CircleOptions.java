// Stand-in for the Baidu map SDK's circle description.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    int fillColor = 0xff000000;
    LatLng center;
    Stroke stroke = new Stroke(5, 0xff000000);
    int radius;

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (center == null) throw new IllegalArgumentException("circle center can not be null");
        Circle c = new Circle();
        // The circle keeps reading its colours and stroke from this object, so later fillColor or
        // stroke calls restyle it here, whereas the SDK copies them.
        c.options = this;
        c.center = center;
        c.radius = radius;
        return c;
    }
}
