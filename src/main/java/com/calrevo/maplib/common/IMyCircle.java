/*
 * Handle to a drawn circle: its centre and its radius in whole metres can be changed, or the
 * circle removed.
 */
package com.calrevo.maplib.common;

import com.calrevo.maplib.common.bean.MyLatLng;

public interface IMyCircle {
    void remove();
    void setCircleCenter(MyLatLng latLng);
    void setRadiusMeters(int meters);
}
