package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

/**
 * Carries the inherited User fields plus the vehicle, whether to send all points ("1") or only significant ones ("0"), the time range,
 * and the shortest stop to answer (the index in parking_duration_array; null for every stop).
 */
public class SearchVehicleLocrecordRequest extends User {
    private String vid;
    private String showallpoint;
    private String beginTime;
    private String endTime;
    private String parkingDuration;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getShowallpoint() {
        return showallpoint;
    }

    public void setShowallpoint(String showallpoint) {
        this.showallpoint = showallpoint;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getParkingDuration() {
        return parkingDuration;
    }

    public void setParkingDuration(String parkingDuration) {
        this.parkingDuration = parkingDuration;
    }
}
