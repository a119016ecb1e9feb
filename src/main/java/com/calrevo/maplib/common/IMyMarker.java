/*
 * Handle to a placed marker. It can be moved, hidden, removed, tagged with an int or asked to show
 * its info window, and it returns extra data as a Bundle.
 */
package com.calrevo.maplib.common;

import android.os.Bundle;

import com.calrevo.maplib.common.bean.MyLatLng;

public interface IMyMarker {

    void setVisible(boolean visible);

    void setPosition(MyLatLng latLng);

    void showInfoWindow();

    Bundle getExtraInfo();

    void setInfoWindowAnchor(float xOfPanel, float yOfPanel);

    void setTag(int tag);

    Integer getTag();

    void remove();
}
