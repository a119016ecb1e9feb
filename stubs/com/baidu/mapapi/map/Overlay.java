// Stand-in for the Baidu map SDK's overlay on a map: lines, polygons (kept with their options),
// markers and circles; remove() takes it off its map.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;
    boolean visible = true;
    OverlayOptions options;

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (map != null) map.changed();
    }
}
