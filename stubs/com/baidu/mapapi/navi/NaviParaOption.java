// Stand-in for the Baidu navigation SDK's NaviParaOption: start and end of the route.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
    LatLng start;
    LatLng end;

    public NaviParaOption startPoint(LatLng p) { start = p; return this; }
    public NaviParaOption endPoint(LatLng p) { end = p; return this; }
}
