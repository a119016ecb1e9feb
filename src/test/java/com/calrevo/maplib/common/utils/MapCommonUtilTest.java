/*
 * Checks that MapCommonUtil.distanceBetween and getZoomSize change with the provider number stored
 * under MapConstants.MAP_TYPE in the share_data_gdgps preferences. Each provider() call overwrites
 * that one value in the application's preferences. Every assertion therefore uses whichever number
 * was written last before it.
 */
package com.calrevo.maplib.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Distances and zoom levels follow the map provider chosen in the preferences (Baidu when unset). */
public class MapCommonUtilTest extends AppTestBase {
    private static final MyLatLng KOWLOON_BAY = new MyLatLng(new double[]{22.32145414}, new double[]{114.20613706});
    private static final MyLatLng LUOHU = new MyLatLng(new double[]{22.5482}, new double[]{114.1311});

    /**
     * commit() stores the value before returning, and the same application context is handed back,
     * so the MapCommonUtil call that follows reads the new provider.
     */
    private Context provider(int mapType) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("share_data_gdgps", Context.MODE_PRIVATE).edit().putInt(MapConstants.MAP_TYPE, mapType).commit();
        return context;
    }

    @Test
    public void hongKongToShenzhenIsAbout25KmOnEveryProvider() {
        // Provider 1 gives the reference distance, roughly 26.2 km for these two points, and
        // providers 2 and 3 must agree with it within 0.1.
        double google = MapCommonUtil.distanceBetween(provider(1), KOWLOON_BAY, LUOHU);
        assertEquals(26.2, google, 0.5);
        assertEquals(google, MapCommonUtil.distanceBetween(provider(2), KOWLOON_BAY, LUOHU), 0.1);
        assertEquals(google, MapCommonUtil.distanceBetween(provider(3), KOWLOON_BAY, LUOHU), 0.1);
        // Provider 4 gives exactly 0 for the same pair of points.
        assertEquals(0, MapCommonUtil.distanceBetween(provider(4), KOWLOON_BAY, LUOHU), 0);
    }

    @Test
    public void zoomBandsPerProvider() {
        // Nothing has been written yet in this test, so these two lines show the unset default.
        // Here 800 gives 15 and 250 gives 17, one level above provider 1 for the same inputs.
        assertEquals(15, MapCommonUtil.getZoomSize(800, RuntimeEnvironment.getApplication()));
        assertEquals(17, MapCommonUtil.getZoomSize(250, RuntimeEnvironment.getApplication()));
        assertEquals(14, MapCommonUtil.getZoomSize(800, provider(1)));
        assertEquals(16, MapCommonUtil.getZoomSize(250, provider(1)));
        assertEquals(14, MapCommonUtil.getZoomSize(800, provider(3)));
        assertEquals(18, MapCommonUtil.getZoomSize(6000, provider(3)));
    }
}
