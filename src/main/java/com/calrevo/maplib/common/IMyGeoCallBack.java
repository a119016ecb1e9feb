package com.calrevo.maplib.common;

import java.util.List;

/**
 * Receives geocoding results; BConvertUtil fills the list as latitude, longitude, address strings.
 */
public interface IMyGeoCallBack {
    void getLatLngByAddressCallback(List<String> list);

    void getAddressByLatLngCallback(String result);
}
