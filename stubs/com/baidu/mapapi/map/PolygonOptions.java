// Stand-in for the Baidu map SDK's polygon description.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<>();
    Stroke stroke = new Stroke(5, 0xff000000);
    int fillColor = 0xff000000;

    /**
     * Accepts any list, unlike the Baidu SDK, which throws for fewer than three points.
     */
    public PolygonOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Overlay o = new Overlay();
        o.options = this;
        return o;
    }
}
