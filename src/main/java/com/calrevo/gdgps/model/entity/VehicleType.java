/*
 * One ORMLite row of the "VehicleType" table: an int type id and name, an int colour for the
 * type's truck icon, and the owning user id.
 */
package com.calrevo.gdgps.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A vehicle type of the user, with the icon chosen for it.
 */
@DatabaseTable(tableName = "VehicleType")
public class VehicleType implements Serializable {
    /**
     * typeId is a plain column. No field is declared as id, so ORMLite has no primary key here and
     * repeated type ids are not merged.
     */
    @DatabaseField
    private int typeId;
    @DatabaseField
    private String typeName;
    @DatabaseField
    private int truckColor;
    @DatabaseField
    private String userId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTruckColor() {
        return truckColor;
    }

    public void setTruckColor(int truckColor) {
        this.truckColor = truckColor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
