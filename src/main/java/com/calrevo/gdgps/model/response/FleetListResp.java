/*
 * Response holding the fleet list as MobileFleetInfo entries; its accessors store and return the
 * same list reference.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.MobileFleetInfo;

import java.util.List;

public class FleetListResp {

    private List<MobileFleetInfo> FleetList;

    public List<MobileFleetInfo> getFleetList() {
        return FleetList;
    }

    public void setFleetList(List<MobileFleetInfo> fleetList) {
        FleetList = fleetList;
    }

}
