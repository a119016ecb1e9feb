/*
 * Supplies a default location chosen by the stored map type, with a separate latitude and
 * longitude pair kept for each provider.
 */
package com.calrevo.maplib.common.utils;

import android.content.Context;

import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;

public class LocationUtil {
    /**
     * These pairs are public and not final, so reassigning one changes every default built
     * afterwards.
     */
    public static double AUTO_TOLL_LAT_GOOGLE=22.32145414;
    public static double AUTO_TOLL_LNG_GOOGLE=114.20613706;

    public static double AUTO_TOLL_LAT_BAIDU=22.3247272303;
    public static double AUTO_TOLL_LNG_BAIDU=114.2174870842;

    public static double AUTO_TOLL_LAT_GAODE=22.31865;
    public static double AUTO_TOLL_LNG_GAODE=114.21102;

    /**
     * Returns a new MyLatLng holding one-element arrays. An unknown map type falls back to the
     * Google pair.
     */
    public static MyLatLng getDefaultLocation(Context context) {
        MyLatLng myLatLng=null;
        // With no stored preference this resolves to MAP_TYPE_BAIDU, which selects the Baidu pair.
        int mapType = MapCommonUtil.getMapType(context);
        switch (mapType) {
            case MapConstants.MAP_TYPE_GOOGLE:
                // One-element arrays suit callers that read index 0, such as distanceBetween and
                // routePlan.
                myLatLng=new MyLatLng(new double[]{AUTO_TOLL_LAT_GOOGLE},new double[]{AUTO_TOLL_LNG_GOOGLE});
                break;
            case MapConstants.MAP_TYPE_BAIDU:
                myLatLng=new MyLatLng(new double[]{AUTO_TOLL_LAT_BAIDU},new double[]{AUTO_TOLL_LNG_BAIDU});
                break;
            case MapConstants.MAP_TYPE_GAODE:
                myLatLng=new MyLatLng(new double[]{AUTO_TOLL_LAT_GAODE},new double[]{AUTO_TOLL_LNG_GAODE});
                break;
            default:
                myLatLng=new MyLatLng(new double[]{AUTO_TOLL_LAT_GOOGLE},new double[]{AUTO_TOLL_LNG_GOOGLE});
                break;
        }
        return myLatLng;
    }
}
