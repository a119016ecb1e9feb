/*
 * Callback that receives the clicked map point as a MyLatLng.
 */
package com.calrevo.maplib.common;

import com.calrevo.maplib.common.bean.MyLatLng;

public interface IMyOnMapClickListener {
    void onMapClick(MyLatLng latLng);
}
