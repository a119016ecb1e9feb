/*
 * Location managers pass each accepted fix here as a MyLatLng.
 */
package com.calrevo.gdgps.fun.truckTracking.locationmanager;

import com.calrevo.maplib.common.bean.MyLatLng;

public interface IMyLocationCallBack {
    void setCurrentLocation(MyLatLng myLatLng);
}
