package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * A ride on one bus line; the stop arrays run from the boarding stop to the alighting stop.
 */
public class BusSegment extends Segment {

    private String lineName;
    private String firstStationName;
    private String lastStationName;
    private String[] passStopName;
    private GeoPoint[] passStopPos;

    public BusSegment() {
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    /** First terminal of the line in the direction of travel. */
    public String getFirstStationName() {
        return firstStationName;
    }

    public void setFirstStationName(String firstStationName) {
        this.firstStationName = firstStationName;
    }

    public String getLastStationName() {
        return lastStationName;
    }

    public void setLastStationName(String lastStationName) {
        this.lastStationName = lastStationName;
    }

    public String[] getPassStopName() {
        return passStopName;
    }

    public void setPassStopName(String[] passStopName) {
        this.passStopName = passStopName;
    }

    public GeoPoint[] getPassStopPos() {
        return passStopPos;
    }

    public void setPassStopPos(GeoPoint[] passStopPos) {
        this.passStopPos = passStopPos;
    }
}
