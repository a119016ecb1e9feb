/*
 * The presenter calls this after a successful truck search refreshes showData.
 */
package com.calrevo.gdgps.fun.truckTracking.list.truck;

import com.calrevo.gdgps.ui.base.IBaseView;

public interface TruckTrackingListView extends IBaseView {
    void onTruckListSuccess();
}
