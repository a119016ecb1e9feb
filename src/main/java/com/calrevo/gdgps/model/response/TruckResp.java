/*
 * Response extending BaseResponse with a list of Vehicle entries in VehicleList, stored and
 * returned by reference.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.Vehicle;

import java.util.List;

public class TruckResp extends BaseResponse {

    private List<Vehicle> VehicleList;

    public List<Vehicle> getVehicleList() {
        return VehicleList;
    }

    public void setVehicleList(List<Vehicle> vehicleList) {
        VehicleList = vehicleList;
    }
}
