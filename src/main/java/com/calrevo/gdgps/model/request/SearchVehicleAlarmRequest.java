/*
 * Request that extends User with an alarm type id string, stored and returned as given by its
 * accessors.
 */
package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

public class SearchVehicleAlarmRequest extends User {
    private String alarmTypeId;

    public String getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmTypeId(String alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }
}
