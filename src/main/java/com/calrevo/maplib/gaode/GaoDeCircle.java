package com.calrevo.maplib.gaode;

import com.calrevo.maplib.common.IMyCircle;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.amap.api.maps.model.Circle;

/**
 * Wraps an AMap (Gaode) Circle. Only index 0 of the MyLatLng coordinate arrays is used.
 */
public class GaoDeCircle implements IMyCircle {

    private Circle circle;

    public GaoDeCircle(Circle circle){
        this.circle = circle;
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public void setCircleCenter(MyLatLng position) {
        circle.setCenter(GaoDeMap.toLatLng(position));
    }

    @Override
    public void setRadiusMeters(int meters) {
        circle.setRadius(meters);
    }
}
