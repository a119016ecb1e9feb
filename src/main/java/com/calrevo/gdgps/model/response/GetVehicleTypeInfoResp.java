/*
 * Response extending BaseResponse with a list of VehicleType entries, kept in the VehicleTypeList
 * field and passed by reference through its accessors.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.VehicleType;

import java.util.List;

public class GetVehicleTypeInfoResp extends BaseResponse {

    private List<VehicleType> VehicleTypeList;

    public List<VehicleType> getVehicleTypeList() {
        return VehicleTypeList;
    }

    public void setVehicleTypeList(List<VehicleType> vehicleTypeList) {
        this.VehicleTypeList = vehicleTypeList;
    }
}
