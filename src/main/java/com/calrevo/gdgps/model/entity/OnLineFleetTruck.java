/*
 * Read-only holder of one fleet's id, name, total truck count and online truck count. Unlike the
 * stored entities, it has no setters and is not Serializable.
 */
package com.calrevo.gdgps.model.entity;

/**
 * Online and total truck counts of one fleet.
 */
public class OnLineFleetTruck {
    private String fleetId;
    private String fleetName;
    private int fleetTruckCnt;
    private int onLineFleetTruckCnt;

    public String getFleetId() {
        return fleetId;
    }

    public String getFleetName() {
        return fleetName;
    }

    public int getFleetTruckCnt() {
        return fleetTruckCnt;
    }

    public int getOnLineFleetTruckCnt() {
        return onLineFleetTruckCnt;
    }
}
