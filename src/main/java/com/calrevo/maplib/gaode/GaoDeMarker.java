package com.calrevo.maplib.gaode;

import android.os.Bundle;

import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.amap.api.maps.model.Marker;

/**
 * Wraps an AMap (Gaode) Marker. Like BMarker, the tag is kept as a string under "tag" in an extra-info
 * Bundle, which here is the marker's own tag object.
 */
public class GaoDeMarker implements IMyMarker {
    private Marker marker;

    public GaoDeMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public Integer getTag() {
        // null when there is no bundle or no integer under "tag".
        try {
            return Integer.valueOf(getExtraInfo().getString("tag"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setTag(int tag) {
        Bundle bundle = getExtraInfo();
        if (bundle == null) bundle = new Bundle();
        bundle.putString("tag", String.valueOf(tag));
        marker.setObject(bundle);
    }

    @Override
    public Bundle getExtraInfo() {
        return marker.getObject() instanceof Bundle ? (Bundle) marker.getObject() : null;
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void setPosition(MyLatLng position) {
        marker.setPosition(GaoDeMap.toLatLng(position));
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    @Override
    public void setInfoWindowAnchor(float x, float y) {
        marker.setInfoWindowAnchor(x, y);
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public Marker getMarker(){
        return marker;
    }
}
