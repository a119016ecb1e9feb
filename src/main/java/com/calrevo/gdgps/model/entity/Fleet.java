/*
 * One ORMLite row of the "Fleet" table: a fleet id and name, the owning user id, and an int colour
 * for the fleet's icon.
 */
package com.calrevo.gdgps.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The icon chosen for a fleet of the user. Columns are read by position, in this order.
 */
@DatabaseTable(tableName = "Fleet")
public class Fleet implements Serializable {
    @DatabaseField
    private int fleetColor;
    @DatabaseField
    private String fleetId;
    @DatabaseField
    private String fleetName;
    @DatabaseField
    private String userId;
    /**
     * ORMLite assigns this key on insert. There is no getter or setter for it, and fleetId is no
     * key, so two rows for the same fleet id are not merged.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public int getFleetColor() {
        return fleetColor;
    }

    public void setFleetColor(int fleetColor) {
        this.fleetColor = fleetColor;
    }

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
}
