/*
 * Response extending BaseResponse with a list of AlarmInfo entries in VehicleAlarmList, set and
 * read by reference through plain accessors.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.AlarmInfo;

import java.util.List;

public class MobileAlarmInfoResp extends BaseResponse {

    List<AlarmInfo> VehicleAlarmList;

    public List<AlarmInfo> getVehicleAlarmList() {
        return VehicleAlarmList;
    }

    public void setVehicleAlarmList(List<AlarmInfo> vehicleAlarmList) {
        VehicleAlarmList = vehicleAlarmList;
    }
}
