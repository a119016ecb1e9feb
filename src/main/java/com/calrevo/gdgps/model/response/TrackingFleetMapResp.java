/*
 * Response extending BaseResponse with three values: a list of VehicleGps entries, a list of
 * VehicleStop entries, and a total run time as a long that stays 0 until set. Each setter stores
 * its argument as given; the GPS setter's parameter is named listFleetGpsInfo, but it fills
 * VehicleGpsList.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.model.entity.VehicleStop;

import java.util.List;

public class TrackingFleetMapResp extends BaseResponse {

    //当前在线车辆信息
    private List<VehicleGps> VehicleGpsList;
    private List<VehicleStop> vehicleStopList;

    public List<VehicleGps> getVehicleGpsList() {
        return VehicleGpsList;
    }

    public void setVehicleGpsList(List<VehicleGps> listFleetGpsInfo) {
        this.VehicleGpsList = listFleetGpsInfo;
    }

    public List<VehicleStop> getVehicleStopList() {
        return vehicleStopList;
    }

    public void setVehicleStopList(List<VehicleStop> vehicleStopList) {
        this.vehicleStopList = vehicleStopList;
    }


    private long totalRunTime;

    public long getTotalRunTime() {
        return totalRunTime;
    }

    public void setTotalRunTime(long totalRunTime) {
        this.totalRunTime = totalRunTime;
    }
}
