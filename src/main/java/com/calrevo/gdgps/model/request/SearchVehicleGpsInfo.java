package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

/**
 * Carries the inherited User fields plus a vehicle id.
 */
public class SearchVehicleGpsInfo extends User {
    private String vehicleId;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
