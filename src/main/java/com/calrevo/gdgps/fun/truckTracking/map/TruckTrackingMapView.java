/*
 * Contract that the truck tracking map presenter calls into: supply the map and a marker view, and
 * report a loaded map and fetched online trucks.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.view.View;

import com.calrevo.gdgps.ui.base.IBaseView;
import com.calrevo.maplib.common.IMyMap;

public interface TruckTrackingMapView extends IBaseView {

    /**
     * 获取mapView
     *
     * @return
     */
    IMyMap getMap();


    /**
     * 获取Marker
     *
     * @return
     */
    View getMarkerView();

    /**
     * 加载地图成功
     */
    void onLoadSuccess();

    /**
     * 查询在线车辆成功
     */
    void onLineTruckSuccess();
}
