package com.calrevo.maplib.common;

import java.util.List;

/**
 * Receives geocoding results; BConvertUtil fills the list as latitude, longitude, address strings, or
 * passes null when the address is not found.
 */
public interface IMyGeoCallBack {
    void getLatLngByAddressCallback(List<String> list);

    void getAddressByLatLngCallback(String result);
}
