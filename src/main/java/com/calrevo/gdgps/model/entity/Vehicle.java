/*
 * One ORMLite row of the "Vehicle" table: a vehicle id and plate with the owning user id, plus two
 * flags used only on screen.
 */
package com.calrevo.gdgps.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A truck of the user; stored when opened, for the history tab.
 */
@DatabaseTable(tableName = "Vehicle")
public class Vehicle implements Serializable {
    /**
     * This is the primary key, and userId is not part of it, so one row exists per vehicle id.
     */
    @DatabaseField(id = true)
    private String vehicleId;
    @DatabaseField
    private String plateNo;
    @DatabaseField
    private String userId;

    /**
     * Neither flag is stored or serialised. On each click, TrackingHistoryChooseAdapter sets
     * isSelected on every row of its list, true only for the clicked one.
     */
    private transient boolean isSelected;
    private transient boolean delSelected;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDelSelected() {
        return delSelected;
    }

    public void setDelSelected(boolean delSelected) {
        this.delSelected = delSelected;
    }
}
