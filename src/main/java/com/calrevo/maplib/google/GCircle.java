package com.calrevo.maplib.google;

import com.calrevo.maplib.common.IMyCircle;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.google.android.gms.maps.model.Circle;

/**
 * Wraps a Google Circle. Only index 0 of the MyLatLng coordinate arrays is used.
 */
public class GCircle implements IMyCircle {

    private Circle circle;

    public GCircle(Circle circle){
        this.circle = circle;
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public void setCircleCenter(MyLatLng position) {
        circle.setCenter(GMap.toLatLng(position));
    }

    @Override
    public void setRadiusMeters(int meters) {
        circle.setRadius(meters);
    }
}
