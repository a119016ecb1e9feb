package com.calrevo.gdgps.fun.truckTracking.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;

import org.junit.Test;

public class TruckTrackingMapTest extends TrackingTestSupport {

    private TruckTrackingMapActivity open(int type, String key, String id) {
        login("demo", "demo123");
        Intent i = new Intent().putExtra("type", type).putExtra(key, id);
        TruckTrackingMapActivity map = start(TruckTrackingMapActivity.class, i);
        waitFor(() -> !markers(map).isEmpty());
        return map;
    }

    @Test
    public void fleetMap() {
        TruckTrackingMapActivity map = open(1, "fleetId", "1");
        for (Overlay o : baiduMap(map).getOverlays()) System.out.println(o + " " + (o instanceof Marker ? ((Marker) o).getExtraInfo() + " " + ((Marker) o).getPosition() : ""));
        System.out.println(baiduMap(map).getMapStatus().target + " " + baiduMap(map).getMapStatus().zoom);
        System.out.println(text(map, R.id.truckOnline) + " " + text(map, R.id.truckCount) + " " + text(map, R.id.fl_map_update));
    }
}
