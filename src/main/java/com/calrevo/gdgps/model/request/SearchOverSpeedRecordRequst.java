/*
 * A request body for the overspeed record search, built by setting its fields and sent as a User
 * subclass so it carries the inherited User fields as well. The three strings are stored and
 * returned exactly as given, with no parsing or checks.
 */
package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

/**
 * Carries the inherited User fields plus the time range and the vehicle searched for.
 */
public class SearchOverSpeedRecordRequst extends User {
    private String beginTime;
    private String endTime;
    private String searchContent;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
