/*
 * Static helpers that draw onto a BaiduMap with plain coordinates and styling. They add marker
 * overlays from a bitmap or a resource id, animate the camera, draw a polyline, and pass a start
 * and end point to the Baidu Map app for navigation. No method keeps state: the map or context
 * comes in as a parameter on each call. routePlan reads only the first element of each MyLatLng's
 * latitude and longitude arrays.
 */
package com.calrevo.maplib.baidu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

import java.util.Arrays;

public class BMapUtils {
    /**
     * 在地图中添加 Marker
     *
     * @param position     经纬度
     */
    public static Marker addMarker(BaiduMap mMap, LatLng position, Bitmap markerRes, float anchorX, float anchorY) {
        // addOverlay returns the general overlay type, and the cast relies on an overlay built
        // from MarkerOptions being a Marker.
        return (Marker) mMap.addOverlay(new MarkerOptions().position(position).icon(BitmapDescriptorFactory
                .fromBitmap(markerRes)).anchor(anchorX, anchorY));
    }

    public static Marker addMarker(BaiduMap mMap, LatLng position, Bitmap markerRes) {
        return (Marker) mMap.addOverlay(new MarkerOptions().position(position).icon(BitmapDescriptorFactory
                .fromBitmap(markerRes)));
    }

    /**
     * This overload also sets a title, and its icon comes from a drawable resource id instead of a
     * Bitmap.
     */
    public static Marker addMarker(BaiduMap mMap, LatLng position, int markerRes, String title) {
        return (Marker) mMap.addOverlay(new MarkerOptions().position(position).icon(BitmapDescriptorFactory
                .fromResource(markerRes)).title(title));
    }

    public static Marker addMarker(BaiduMap mMap, LatLng position, int markerRes) {
        return (Marker) mMap.addOverlay(new MarkerOptions().position(position).icon(BitmapDescriptorFactory
                .fromResource(markerRes)));
    }

    /**
     * 移动地图镜头到指定位置
     */
    public static void moveMapCamera(BaiduMap mMap, LatLng position, float zoom) {
        // The builder starts from the current map status, so only target and zoom change;
        // animateMapStatus then moves the view gradually.
        MapStatus.Builder builder = new MapStatus.Builder(mMap.getMapStatus());
        builder.target(position).zoom(zoom);
        mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public static void addPolyline(BaiduMap mMap, LatLng[] locations, int lineColor) {
        // The width is fixed at INITIAL_STROKE_WIDTH_PX, which is 5. Arrays.asList wraps the array
        // without copying, and a null array throws here.
        PolylineOptions polylineOption = new PolylineOptions().width(MapConstants.INITIAL_STROKE_WIDTH_PX).color(lineColor).points(Arrays.asList(locations));
        mMap.addOverlay(polylineOption);
    }

    public static void routePlan(MyLatLng fromMyLatLng, MyLatLng toMyLatLng, Context mContext) {

        // Only index 0 of each array is read, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        LatLng fromLatLng = new LatLng(fromMyLatLng.getLat()[0], fromMyLatLng.getLng()[0]);
        LatLng toLatLng = new LatLng(toMyLatLng.getLat()[0], toMyLatLng.getLng()[0]);
        NaviParaOption naviParaOption = new NaviParaOption().startPoint(fromLatLng).endPoint(toLatLng);

        try {
            BaiduMapNavigation.openBaiduMapNavi(naviParaOption, mContext);
        } catch (BaiduMapAppNotSupportNaviException e) {
            // When the Baidu Map app cannot navigate, its message appears as a long toast instead
            // of the exception propagating.
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
