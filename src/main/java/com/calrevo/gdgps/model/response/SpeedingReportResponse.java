/*
 * Response holding a list of Speeding entries in VehicleOverspeedList, with a getter and setter
 * that pass the same list reference through.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.Speeding;

import java.util.List;

public class SpeedingReportResponse {
    List<Speeding> VehicleOverspeedList;

    public List<Speeding> getVehicleOverspeedList() {
        return VehicleOverspeedList;
    }

    public void setVehicleOverspeedList(List<Speeding> vehicleOverspeedList) {
        VehicleOverspeedList = vehicleOverspeedList;
    }
}
