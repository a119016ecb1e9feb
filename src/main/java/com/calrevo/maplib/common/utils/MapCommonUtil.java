/*
 * Picks provider-specific behaviour from the map type stored in preferences. It reads that type,
 * turns a size into a zoom level using separate thresholds for each provider, and measures the
 * distance between two points in kilometres with the matching SDK. Every method reads the
 * preference again on each call, so a changed type applies from the next call. Points are read
 * only at index 0 of their latitude and longitude arrays.
 */
package com.calrevo.maplib.common.utils;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public class MapCommonUtil {

    /**
     * With no stored preference this returns MAP_TYPE_BAIDU, the map every screen builds and the
     * default the entities use for the same key. The stored value must be an Integer,
     * or the cast throws ClassCastException.
     */
    public static int getMapType(Context context) {
        return (Integer) SPUtil.get(context, MapConstants.MAP_TYPE, MapConstants.MAP_TYPE_BAIDU);
    }

    /**
     * Maps a size to a zoom level through ranges, and the first range that matches wins. For
     * example, 800 gives 14 for Google or Gaode and 15 for Baidu. Sizes under 200 or above 5000
     * give 18, and so does any map type outside the three cases, because finalZoomSize starts at
     * 18.
     */
    public static int getZoomSize(int zoomSize, Context context) {
        int finalZoomSize = MapConstants.ZOOM_18;
        switch (getMapType(context)) {
            case MapConstants.MAP_TYPE_GOOGLE:
            case MapConstants.MAP_TYPE_GAODE:
                // Each range includes its upper bound, so 250 gives 16 and 251 gives 15.
                if (zoomSize >= 200 && zoomSize <= 250) {
                    finalZoomSize = MapConstants.ZOOM_16;
                } else if (zoomSize > 250 && zoomSize <= 500) {
                    finalZoomSize = MapConstants.ZOOM_15;
                } else if (zoomSize > 500 && zoomSize <= 1000) {
                    finalZoomSize = MapConstants.ZOOM_14;
                } else if (zoomSize > 1000 && zoomSize <= 2000) {
                    finalZoomSize = MapConstants.ZOOM_13;
                } else if (zoomSize > 2000 && zoomSize <= 3500) {
                    finalZoomSize = MapConstants.ZOOM_12;
                } else if (zoomSize > 3500 && zoomSize <= 5000) {
                    finalZoomSize = MapConstants.ZOOM_11;
                } else {
                    finalZoomSize = MapConstants.ZOOM_18;
                }
                break;
            case MapConstants.MAP_TYPE_BAIDU:
                // Baidu has its own bands, which end at 13. For example, 2500 gives 13 here but 12
                // for Google or Gaode.
                if (zoomSize >= 200 && zoomSize <= 300) {
                    finalZoomSize = MapConstants.ZOOM_17;
                } else if (zoomSize > 300 && zoomSize <= 600) {
                    finalZoomSize = MapConstants.ZOOM_16;
                } else if (zoomSize > 600 && zoomSize <= 900) {
                    finalZoomSize = MapConstants.ZOOM_15;
                } else if (zoomSize > 900 && zoomSize <= 2100) {
                    finalZoomSize = MapConstants.ZOOM_14;
                } else if (zoomSize > 2100 && zoomSize <= 5000) {
                    finalZoomSize = MapConstants.ZOOM_13;
                } else {
                    finalZoomSize = MapConstants.ZOOM_18;
                }
                break;
        }
        return finalZoomSize;
    }

    /**
     * 计算两点之间的距离（单位KM）
     * @param mContext
     * @param myLatLng1
     * @param myLatLng2
     */
    public static double distanceBetween(Context mContext, MyLatLng myLatLng1, MyLatLng myLatLng2) {
        // Stays 0 for any unlisted map type, so the caller receives 0 km.
        double distance=0;
        switch (MapCommonUtil.getMapType(mContext)) {
            case MapConstants.MAP_TYPE_GOOGLE:
                LatLng startLatLngObj = new LatLng(myLatLng1.getLat()[0], myLatLng1.getLng()[0]);
                LatLng endLatLngObj = new LatLng(myLatLng2.getLat()[0], myLatLng2.getLng()[0]);
                // The result is in metres, and dividing by 1000 turns 1500 m into 1.5 km.
                distance = SphericalUtil.computeDistanceBetween(startLatLngObj, endLatLngObj);
                distance=distance/1000d;
                break;
            case MapConstants.MAP_TYPE_BAIDU:
                com.baidu.mapapi.model.LatLng startLatLngBaidu = new com.baidu.mapapi.model.LatLng(myLatLng1.getLat()[0], myLatLng1.getLng()[0]);
                com.baidu.mapapi.model.LatLng endLatLngBaidu = new com.baidu.mapapi.model.LatLng(myLatLng2.getLat()[0], myLatLng2.getLng()[0]);
                distance = DistanceUtil.getDistance(startLatLngBaidu, endLatLngBaidu);
                distance=distance/1000d;
                break;
            case MapConstants.MAP_TYPE_GAODE:
                com.amap.api.maps.model.LatLng startLatLngGaode = new com.amap.api.maps.model.LatLng(myLatLng1.getLat()[0], myLatLng1.getLng()[0]);
                com.amap.api.maps.model.LatLng endLatLngGaode = new com.amap.api.maps.model.LatLng(myLatLng2.getLat()[0], myLatLng2.getLng()[0]);
                // This SDK returns a float, so this branch works at float precision.
                float distanceGaode = AMapUtils.calculateLineDistance(startLatLngGaode, endLatLngGaode);
                // The division by 1000f is done in float, and the quotient becomes a double only
                // on assignment.
                distance=distanceGaode/1000f;
                break;
            default:
                break;
        }
        return distance;

    }
}
