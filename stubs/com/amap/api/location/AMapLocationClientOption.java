// Stand-in for the AMap (Gaode) location SDK's AMapLocationClientOption.
package com.amap.api.location;

/**
 * Keeps three settings; the SDK's class also has setOnceLocation.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean cacheEnable = true;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.mode = mode; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) { cacheEnable = enable; return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
}
