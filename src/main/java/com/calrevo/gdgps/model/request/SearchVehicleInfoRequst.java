package com.calrevo.gdgps.model.request;

import com.calrevo.gdgps.model.entity.User;

/**
 * Carries the inherited User fields plus the search mode ("1" all, "2" by content) and the search text.
 */
public class SearchVehicleInfoRequst extends User {
    private String saarchModel;
    private String searchContent;

    public String getSaarchModel() {
        return saarchModel;
    }

    public void setSaarchModel(String saarchModel) {
        this.saarchModel = saarchModel;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
