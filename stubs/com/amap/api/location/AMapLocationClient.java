// Stand-in for the AMap (Gaode) location SDK's AMapLocationClient. A device: it reports what
// Android's LocationManager reports (network provider in Battery_Saving mode, else GPS), each new
// fix every interval ms at most, and the last known fix at start only when the cache is enabled.
// Coordinates stay as the device gives them.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        String provider = option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        manager.requestLocationUpdates(provider, option.interval, 0, deviceListener, Looper.getMainLooper());
        Location last = option.cacheEnable ? manager.getLastKnownLocation(provider) : null;
        if (last != null) report(last);
    }

    public void stopLocation() { manager.removeUpdates(deviceListener); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location location) {
        if (listener != null) listener.onLocationChanged(new AMapLocation(location));
    }
}
