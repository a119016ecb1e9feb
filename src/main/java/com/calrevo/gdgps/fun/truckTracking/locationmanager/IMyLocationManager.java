/*
 * Lifecycle hooks: onResume starts location updates, onDestroy stops them.
 */
package com.calrevo.gdgps.fun.truckTracking.locationmanager;

public interface IMyLocationManager {
    void onResume();
    void onDestroy();
}
