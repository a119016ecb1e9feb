/*
 * One ORMLite row of the "MobileFleetInfo" table: a fleet id and name with the owning user id,
 * plus two flags used only on screen.
 */
package com.calrevo.gdgps.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A fleet of the user; stored when opened, for the history tab. Columns are read by position.
 */
@DatabaseTable(tableName = "MobileFleetInfo")
public class MobileFleetInfo implements Serializable {
    /**
     * The fleet id is the primary key and userId is not part of it, so the table holds one row per
     * fleet id, whichever user stored it.
     */
    @DatabaseField(id = true)
    private String fleetId;
    @DatabaseField
    private String fleetName;
    @DatabaseField
    private String userId;

    /**
     * Neither flag is a column and both are transient, so list selection and delete selection
     * start false on every read or deserialised object.
     */
    private transient boolean isSelected;
    private transient boolean delSelected;

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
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
