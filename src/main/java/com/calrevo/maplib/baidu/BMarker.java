/*
 * Adapts a Baidu marker to the common marker interface, keeping an integer tag as a string inside
 * the marker's extra-info bundle alongside any other extras.
 */
package com.calrevo.maplib.baidu;

import android.os.Bundle;
import android.view.View;

import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public class BMarker implements IMyMarker {
    private Marker marker;

    @Override
    public Integer getTag() {
        // The tag is parsed back from the "tag" string. A missing bundle, or a missing or
        // non-numeric value, yields null, since the parse exception is caught.
        try {
            if (marker.getExtraInfo() != null){
                return Integer.valueOf(marker.getExtraInfo().getString("tag"));
            }
        }catch (Exception e){
            return null;
        }
       return null;
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void setTag(int tag) {
       // The existing bundle is reused so other extras such as title and snippet stay in place;
       // setExtraInfo then stores it back on the marker.
       Bundle bundle = marker.getExtraInfo();
       if (bundle == null) bundle = new Bundle();
       bundle.putString("tag",String.valueOf(tag));
       marker.setExtraInfo(bundle);
    }

    public BMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void setPosition(MyLatLng position) {
        LatLng point = new LatLng(position.getLat()[0],position.getLng()[0]);
        marker.setPosition(point);
    }

    @Override
    public void showInfoWindow() {

    }

    @Override
    public void setInfoWindowAnchor(float x, float y) {
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public Bundle getExtraInfo() {
        return marker.getExtraInfo();
    }

    /**
     * Builds an InfoWindow at the marker's current position with the given y offset and returns it
     * without showing it.
     */
    public InfoWindow showInfoWindow(View view, int y){
        return new InfoWindow(view, marker.getPosition(), y);
    }

    public Marker getMarker(){
        return marker;
    }
}
