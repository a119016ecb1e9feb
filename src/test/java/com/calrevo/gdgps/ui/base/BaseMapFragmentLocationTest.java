/*
 * Checks that a BaseMapFragment tracks the device's location reported through the Baidu location
 * manager, draws it as a marker, and stops updating once the fragment is removed. The nested
 * LocatedMapFragment is the smallest subclass that can be hosted: it has no presenter and a plain
 * FrameLayout, and it maps into the host activity's map container. Fixes are fed with
 * LocationManagersTest's helpers, and the location is read back through getCurrentLocation.
 */
package com.calrevo.gdgps.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.fun.truckTracking.locationmanager.LocationManagersTest;
import com.calrevo.maplib.MapHostActivity;
import com.calrevo.maplib.baidu.BMap;
import com.calrevo.maplib.common.bean.MyLatLng;

import org.junit.Test;

/** A map fragment keeps the device's location from the location manager matching its map. */
public class BaseMapFragmentLocationTest extends AppTestBase {

    /**
     * A null presenter and a zero layout id are enough, because onCreateView is overridden to
     * return a bare FrameLayout and never inflates anything.
     */
    public static class LocatedMapFragment extends BaseMapFragment<BasePresenter> {
        @Override
        protected BasePresenter createPresenter() {
            return null;
        }

        @Override
        protected int provideContentViewId() {
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void initView(View view) {
            // Builds the map in the host's MAP_ID container rather than in the fragment's own
            // view.
            initMap(MapHostActivity.MAP_ID);
        }
    }

    @Test
    public void currentLocationFollowsTheDevice() {
        MapHostActivity activity = LocationManagersTest.host(true);
        LocatedMapFragment fragment = new LocatedMapFragment();
        // commitNow attaches the fragment synchronously, so its location manager is running before
        // the first fix is fed.
        activity.getSupportFragmentManager().beginTransaction().add(MapHostActivity.FRAGMENT_ID, fragment).commitNow();
        LocationManagersTest.deviceAt(activity, 22.3247, 114.2175);
        MyLatLng here = fragment.getCurrentLocation();
        assertEquals(22.3247, here.getLat()[0], 1e-9);
        assertEquals(114.2175, here.getLng()[0], 1e-9);

        // The test hands the fragment the map that the host activity holds, which it reads as a
        // BMap, before asking for the location marker.
        fragment.mMap = activity.map;
        fragment.addMyLocationMarkerAndMoveToMapCenter();
        BaiduMap baidu = ((BMap) activity.map).getMap();
        // The location marker is expected as the first overlay, at the device's longitude, with
        // the camera at zoom 18.
        assertEquals(114.2175, ((Marker) baidu.getOverlays().get(0)).getPosition().longitude, 1e-9);
        assertEquals(18, baidu.getMapStatus().zoom, 0);

        idle(2000); // the Baidu manager asks for a fix every 2 s at most
        LocationManagersTest.deviceAt(activity, 22.5482, 114.1311);
        assertEquals(22.5482, fragment.getCurrentLocation().getLat()[0], 1e-9);
        // Once the fragment is removed, a later fix must not change its stored location, which
        // stays at the last Shenzhen fix.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        idle(3000);
        LocationManagersTest.deviceAt(activity, 22.0, 114.0);
        assertEquals(22.5482, fragment.getCurrentLocation().getLat()[0], 1e-9);
    }
}
