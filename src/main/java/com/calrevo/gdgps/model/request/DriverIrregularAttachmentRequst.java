/*
 * Request body that extends User with two string fields, a media platform and an event id, each
 * set and read through a plain setter and getter.
 */
package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

public class DriverIrregularAttachmentRequst extends User {
    private String mediaPlatform;
    private String eventId;

    public String getMediaPlatform() {
        return mediaPlatform;
    }

    public void setMediaPlatform(String mediaPlatform) {
        this.mediaPlatform = mediaPlatform;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
