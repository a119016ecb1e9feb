// Stand-in for the AMap (Gaode) map SDK's UiSettings (zoom buttons only).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
}
