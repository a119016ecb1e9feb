/*
 * Plain holder for three app-level options: the refresh rate, whether the info window shows
 * vehicle details, and whether markers use vehicle-type shapes. Each option starts at its
 * initializer's default, and the class has no logic beyond its getters and setters.
 */
package com.calrevo.gdgps.model.entity;

public class SettingInfo {

    //自动刷新频率
    private int refresh = 1;

    //infowindow是否显示车辆信息
    private boolean isShowMarkerInfo = true;

    //车辆是否使用车型图标,默认false
    private boolean isShowUseVehicleShape = false;

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public boolean isShowMarkerInfo() {
        return isShowMarkerInfo;
    }

    public void setShowMarkerInfo(boolean showMarkerInfo) {
        isShowMarkerInfo = showMarkerInfo;
    }

    public boolean isShowUseVehicleShape() {
        return isShowUseVehicleShape;
    }

    public void setShowUseVehicleShape(boolean showUseVehicleShape) {
        isShowUseVehicleShape = showUseVehicleShape;
    }
}
