/*
 * Callback that receives the IMyMap once the map is ready.
 */
package com.calrevo.maplib.common;

public interface IMyOnMapReadyCallback {
    void onMapReady(IMyMap map);
}
