/*
 * Response extending BaseResponse with a list of Oil records in VehicleOilRecordList; the setter
 * keeps the given list itself, not a copy.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.Oil;

import java.util.List;

public class MobileOilRecordResp extends BaseResponse {

    private List<Oil> VehicleOilRecordList;

    public List<Oil> getVehicleOilRecordList() {
        return VehicleOilRecordList;
    }

    public void setVehicleOilRecordList(List<Oil> vehicleOilRecordList) {
        VehicleOilRecordList = vehicleOilRecordList;
    }
}
