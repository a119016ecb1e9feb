/*
 * Holds three truck counts, each set and read on its own. Nothing here ties them together:
 * offlineCount is stored as given, not worked out as totalCount minus onlineCount.
 */
package com.calrevo.gdgps.model.response;

/**
 * Online, total and offline truck counts of the user.
 */
public class OnLineFleetTruckResp {
    private int onlineCount;
    private int totalCount;
    private int offlineCount;

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }
}
