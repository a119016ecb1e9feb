/*
 * Checks the Baidu and Gaode location managers against fixes fed through Robolectric's shadow
 * LocationManager, and checks the permission toast all three managers show when fine location is
 * denied. Each manager reports through one shared callback, which stores the last MyLatLng in the
 * field reported. Each test calls onResume before feeding a fix; in the first test, onDestroy is
 * then expected to stop any further reports.
 */
package com.calrevo.gdgps.fun.truckTracking.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.maplib.MapHostActivity;
import com.calrevo.maplib.common.bean.MyLatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Baidu's and Gaode's location managers report the device's location once the permission is
 * granted; without it each manager shows its toast. (Google's asks Play services, which this host
 * has not: it reports nothing here.)
 */
public class LocationManagersTest extends AppTestBase {
    /**
     * Last location passed to the callback. It is shared by every manager in a test, so loops
     * reset it to null before each check.
     */
    private MyLatLng reported;
    private final IMyLocationCallBack callBack = new IMyLocationCallBack() {
        @Override
        public void setCurrentLocation(MyLatLng myLatLng) {
            reported = myLatLng;
        }
    };

    /**
     * The permission is granted or denied on the application shadow after setup(). That is still
     * before any manager's onResume, which is where the tests expect the check to happen.
     */
    public static MapHostActivity host(boolean granted) {
        MapHostActivity activity = Robolectric.buildActivity(MapHostActivity.class).setup().get();
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return activity;
    }

    /** The device's GPS reports a fix here. */
    public static void deviceAt(Context context, double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Both the wall-clock time and the elapsed-realtime stamp are set from the current clocks,
        // so the fix carries the current time.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(100);
    }

    @Test
    public void baiduAndGaodeReportTheDeviceLocation() {
        MapHostActivity activity = host(true);
        // Both managers share the one activity and callback, and they are exercised one after the
        // other in the loop.
        IMyLocationManager[] managers = {new BaiduLocationManager(activity, callBack), new GaodeLocationManager(activity, callBack)};
        for (IMyLocationManager manager : managers) {
            reported = null;
            manager.onResume();
            deviceAt(activity, 22.3215, 114.2061);
            // MyLatLng holds coordinates as arrays; a single fix occupies index 0 of each.
            assertEquals(22.3215, reported.getLat()[0], 1e-9);
            assertEquals(114.2061, reported.getLng()[0], 1e-9);
            manager.onDestroy();
            reported = null;
            // After onDestroy, the test waits 3 s before the next fix, so a missing report is owed
            // to the destroy and not to a fix arriving too soon after the previous one.
            idle(3000);
            deviceAt(activity, 22.5, 114.1);
            assertNull(reported);
        }
    }

    @Test
    public void baiduForwardsNoMissingOrFailedFix() {
        BaiduLocationManager manager = new BaiduLocationManager(host(true), callBack);
        // Neither a null location nor one typed as a server error may reach the callback; reported
        // starts null on this fresh test instance and must stay null.
        manager.onReceiveLocation(null);
        BDLocation failed = new BDLocation(4.9E-324, 4.9E-324);
        failed.setLocType(BDLocation.TypeServerError);
        manager.onReceiveLocation(failed);
        assertNull(reported);
    }

    @Test
    public void withoutPermissionEachShowsItsToast() {
        MapHostActivity activity = host(false);
        IMyLocationManager[] managers = {new BaiduLocationManager(activity, callBack),
                new GaodeLocationManager(activity, callBack), new GoogleLocationManager(activity, callBack)};
        for (IMyLocationManager manager : managers) {
            // Clearing the toast record before each manager makes the assertion read the toast
            // raised by that manager's onResume, not one left by the manager before it.
            ShadowToast.reset();
            manager.onResume();
            assertEquals(activity.getString(R.string.you_donnot_give_location_permission_please_give_at_setting), ShadowToast.getTextOfLatestToast());
        }
        // Without the permission, none of the three managers may report a fix.
        deviceAt(activity, 22.3215, 114.2061);
        assertNull(reported);
    }
}
