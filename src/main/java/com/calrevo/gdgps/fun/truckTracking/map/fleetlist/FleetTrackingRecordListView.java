/*
 * View type for the fleet record list presenter; it adds nothing to IBaseView.
 */
package com.calrevo.gdgps.fun.truckTracking.map.fleetlist;

import com.calrevo.gdgps.ui.base.IBaseView;

public interface FleetTrackingRecordListView extends IBaseView{
}
