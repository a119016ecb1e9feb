/*
 * Adapts a Baidu circle overlay to the common circle interface, forwarding removal, center and
 * radius changes to the wrapped overlay.
 */
package com.calrevo.maplib.baidu;

import com.calrevo.maplib.common.IMyCircle;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.model.LatLng;

public class BCircle implements IMyCircle {

    private Circle circle;

    public BCircle(Circle circle){
        this.circle = circle;
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public void setCircleCenter(MyLatLng position) {
        // Only the first element of the latitude and longitude arrays is used.
        circle.setCenter(new LatLng(position.getLat()[0],position.getLng()[0]));
    }

    @Override
    public void setRadiusMeters(int meters) {
        circle.setRadius(meters);
    }
}
