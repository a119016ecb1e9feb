// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the name of the place at a position.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    private final String address;

    ReverseGeoCodeResult(String address) {
        this.address = address;
    }

    public String getAddress() { return address; }
}
