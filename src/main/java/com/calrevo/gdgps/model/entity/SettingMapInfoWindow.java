/*
 * Holds eight on/off switches for the items a map info window may show for a vehicle: status,
 * type, speed, location, stop, temperature, and the last GPS and callback times. The class only
 * stores the flags through getters and setters, and no code shown here reads them.
 */
package com.calrevo.gdgps.model.entity;

public class SettingMapInfoWindow {

    /**
     * Every flag is initialized true, so a new instance shows all eight items until a setter turns
     * one off.
     */
    private boolean truckStatus = true;
    private boolean truckType = true;
    private boolean truckSpeed = true;
    private boolean truckLocation = true;
    private boolean truckStop = true;
    private boolean truckTemplature = true;
    private boolean lastGpsTime = true;
    private boolean lastCallbackTime = true;

    public boolean isTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(boolean truckStatus) {
        this.truckStatus = truckStatus;
    }

    public boolean isTruckType() {
        return truckType;
    }

    public void setTruckType(boolean truckType) {
        this.truckType = truckType;
    }

    public boolean isTruckSpeed() {
        return truckSpeed;
    }

    public void setTruckSpeed(boolean truckSpeed) {
        this.truckSpeed = truckSpeed;
    }

    public boolean isTruckLocation() {
        return truckLocation;
    }

    public void setTruckLocation(boolean truckLocation) {
        this.truckLocation = truckLocation;
    }

    public boolean isTruckStop() {
        return truckStop;
    }

    public void setTruckStop(boolean truckStop) {
        this.truckStop = truckStop;
    }

    public boolean isTruckTemplature() {
        return truckTemplature;
    }

    public void setTruckTemplature(boolean truckTemplature) {
        this.truckTemplature = truckTemplature;
    }

    public boolean isLastGpsTime() {
        return lastGpsTime;
    }

    public void setLastGpsTime(boolean lastGpsTime) {
        this.lastGpsTime = lastGpsTime;
    }

    public boolean isLastCallbackTime() {
        return lastCallbackTime;
    }

    public void setLastCallbackTime(boolean lastCallbackTime) {
        this.lastCallbackTime = lastCallbackTime;
    }
}
