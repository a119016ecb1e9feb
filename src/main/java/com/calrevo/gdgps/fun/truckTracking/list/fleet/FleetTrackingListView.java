/*
 * Signals that a fleet search succeeded and the presenter's showData is ready.
 */
package com.calrevo.gdgps.fun.truckTracking.list.fleet;

import com.calrevo.gdgps.ui.base.IBaseView;

public interface FleetTrackingListView extends IBaseView {

    void onFleetListSuccess();
}
