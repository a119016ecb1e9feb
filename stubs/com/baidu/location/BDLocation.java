// Stand-in for the Baidu location SDK's BDLocation: one fix, with the SDK's result type (61 GPS,
// 161 network, 66 offline; other codes are failures such as 167, no server answer).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGPSLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private int locType;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
}
