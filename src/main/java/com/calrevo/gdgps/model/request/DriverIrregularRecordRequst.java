/*
 * Request for one vehicle's driver irregular records in a time range, fetched a page at a time.
 * Its identity part comes from the inherited User fields, which setUser can fill from the login
 * user.
 */
package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

/**
 * Carries the inherited User fields plus the time range, the vehicle id and the page (firstCnt is
 * the page index).
 */
public class DriverIrregularRecordRequst extends User {
    /**
     * beginTime and endTime are plain strings stored as given; nothing here checks their format or
     * order.
     */
    private String beginTime;
    private String endTime;
    private String vehicleId;
    /**
     * firstCnt and pageSize are stored as given, with no range check, so zero or negative values
     * pass through unchanged.
     */
    private int firstCnt;
    private int pageSize;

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

    public int getFirstCnt() {
        return firstCnt;
    }

    public void setFirstCnt(int firstCnt) {
        this.firstCnt = firstCnt;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
