// Stand-in for the AMap (Gaode) location SDK's fix listener.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
