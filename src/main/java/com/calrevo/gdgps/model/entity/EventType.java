/*
 * Plain holder for one event type: an id, two name texts and a selection flag. The flag starts as
 * true, so each newly created instance counts as selected until setSelected(false) is called.
 */
package com.calrevo.gdgps.model.entity;

public class EventType {
    private String eventTypeTc;
    private String eventTypeEn;
    private String eventTypeId;

    private boolean isSelected = true;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getEventTypeEn() {
        return eventTypeEn;
    }

    public void setEventTypeEn(String eventTypeEn) {
        this.eventTypeEn = eventTypeEn;
    }

    public String getEventTypeTc() {
        return eventTypeTc;
    }

    public void setEventTypeTc(String eventTypeTc) {
        this.eventTypeTc = eventTypeTc;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }
}
