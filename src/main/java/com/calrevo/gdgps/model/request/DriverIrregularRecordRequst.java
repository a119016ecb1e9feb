package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

/**
 * Carries the inherited User fields plus the time range and the vehicle id.
 */
public class DriverIrregularRecordRequst extends User {
    private String beginTime;
    private String endTime;
    private String vehicleId;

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

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
