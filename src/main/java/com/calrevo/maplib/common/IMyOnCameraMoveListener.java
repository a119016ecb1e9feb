/*
 * Callback pair for the camera moving and for the camera coming to rest.
 */
package com.calrevo.maplib.common;

public interface IMyOnCameraMoveListener {
    void onCameraIdle();

    void onCameraMove();
}
