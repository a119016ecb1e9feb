/*
 * Request that extends User with one fleet id string, held through a plain getter and setter.
 */
package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

public class SearchFleetGpsInfoRequest extends User {
    private String fleetId;

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }
}
