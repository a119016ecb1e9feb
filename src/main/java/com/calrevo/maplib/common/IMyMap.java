/*
 * Map contract that is independent of the SDK behind it. Callers add markers, circles, polylines
 * and polygons using MyLatLng. They also move or zoom the camera, switch between satellite, normal
 * and traffic views, and register click and camera listeners. Methods that create markers or
 * circles return IMyMarker or IMyCircle handles, which callers use for later changes.
 */
package com.calrevo.maplib.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.calrevo.maplib.common.bean.MyLatLng;

import java.util.List;

public interface IMyMap {
    /**
     * 地图操作
     */
    IMyMarker addMarker(MyLatLng myLatLng, Bitmap markerRes, float anchorX, float anchorY);

    IMyMarker addMarker(MyLatLng myLatLng, Bitmap markerRes);

    IMyMarker addMarker(MyLatLng myLatLng, int markerRes, String title);

    IMyMarker addMarker(MyLatLng myLatLng, int markerRes);

    void setInfoWindowAdapter(Context context);

    void addPolyline(MyLatLng[] locations, int lineColor);

    void moveMapCamera(MyLatLng myLatLng, int zoom);

    void setMapZoomSize(int zoomSize);

    void setTraffic(boolean selected);

    void clear();

    /**
     * The list overload fits the points into the given width and height, less a padding.
     */
    void moveMapCamera(List<MyLatLng> myLatLngList, int[] size, int padding);

    void zoom(float zoomDistance);

    void setSallite();

    void setNormal();

    MyLatLng getMapCenterLatLng();

    float getCurrentZoom();

    /**
     * The radius is a double here, while IMyCircle.setRadiusMeters takes int metres.
     */
    IMyCircle addCircle(MyLatLng latLng, double dRadius);

    /**
     * The two panel offsets match the pair taken by IMyMarker.setInfoWindowAnchor.
     */
    void showInfoWindow(IMyMarker myMarker, MyLatLng myLatLng, float xOfPanel, float yOfPanel, Context context);

    void drawPolygon(MyLatLng[] myLatLngs, int strokeColor, int fillColor);


    void setOnMapClickListener(IMyOnMapClickListener myOnMapClickListener);
    void setOnMarkerClickListener(IMyOnMarkerClickListener myOnMarkerClickListener);
    void setOnCameraChangeListener(IMyOnCameraMoveListener myOnCameraMoveListener);

}
