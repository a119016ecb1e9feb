/*
 * Builds each provider's map through MapManager inside MapHostActivity and runs the same drawing
 * and listener script on it. Map type 1 yields a Google map, 2 a Baidu map and 3 a Gaode map. Each
 * script adds five overlays, makes two camera moves that each fire one idle callback, and then
 * fires one marker click and one map click. These must be recorded in heard in exactly that order.
 */
package com.calrevo.maplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.maplib.baidu.BMap;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.IMyOnCameraMoveListener;
import com.calrevo.maplib.common.IMyOnMapClickListener;
import com.calrevo.maplib.common.IMyOnMarkerClickListener;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.calrevo.maplib.gaode.GaoDeMap;
import com.calrevo.maplib.gaode.GaodeSupportMapFragment;
import com.calrevo.maplib.google.GMap;
import com.baidu.mapapi.map.BaiduMap;
import com.amap.api.maps.AMap;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MapManager builds each provider's map and hands it to the activity as an IMyMap. */
public class MapManagerTest extends AppTestBase {
    /**
     * Single-element coordinate arrays, the form MyLatLng uses for a point.
     */
    private static final MyLatLng HK = new MyLatLng(new double[]{22.3215}, new double[]{114.2061});
    private static final MyLatLng SZ = new MyLatLng(new double[]{22.5482}, new double[]{114.1311});
    /**
     * Callback results in arrival order: camera idles as "idle", marker clicks as their tag, map
     * clicks as their latitude.
     */
    private final List<Object> heard = new ArrayList<>();

    private IMyMap open(int mapType) {
        MapHostActivity activity = Robolectric.buildActivity(MapHostActivity.class).setup().get();
        // The map reaches the activity through onMapReady; Google and Baidu deliver it only after
        // the idle.
        new MapManager(mapType, MapHostActivity.MAP_ID, activity, "en");
        idle(100);
        return activity.map;
    }

    /** Draws one of each overlay, moves the camera, turns satellite and traffic on, listens. */
    private IMyMarker draw(IMyMap map) {
        // A small blank bitmap is enough to stand as the marker icon.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        IMyMarker marker = map.addMarker(HK, icon, 0.5f, 1f);
        marker.setTag(7);
        map.addMarker(SZ, icon);
        map.addPolyline(new MyLatLng[]{HK, SZ}, 0xffff00ff);
        map.addCircle(SZ, 300).setRadiusMeters(500);
        // The five overlays are two markers, one polyline, one circle (its radius changed after
        // creation) and one polygon.
        map.drawPolygon(new MyLatLng[]{HK, SZ, new MyLatLng(new double[]{22.4}, new double[]{114.3})}, 0xff000000, 0x8000ff00);
        map.setOnMarkerClickListener(new IMyOnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(IMyMarker m) {
                heard.add(m.getTag());
                return true;
            }
        });
        map.setOnMapClickListener(new IMyOnMapClickListener() {
            @Override
            public void onMapClick(MyLatLng p) {
                heard.add(p.getLat()[0]);
            }
        });
        map.setOnCameraChangeListener(new IMyOnCameraMoveListener() {
            @Override
            public void onCameraIdle() {
                heard.add("idle");
            }

            @Override
            public void onCameraMove() {
            }
        });
        // Fitting both points should centre near their mid-latitude, (22.3215 + 22.5482) / 2 ≈
        // 22.43, within 0.01.
        map.moveMapCamera(Arrays.asList(HK, SZ), new int[]{1080, 1920}, 100);
        assertEquals(22.43, map.getMapCenterLatLng().getLat()[0], 0.01);
        assertTrue("fits both points: " + map.getCurrentZoom(), map.getCurrentZoom() > 9 && map.getCurrentZoom() < 14);
        map.moveMapCamera(SZ, 16);
        assertEquals(16, map.getCurrentZoom(), 0);
        assertEquals(114.1311, map.getMapCenterLatLng().getLng()[0], 1e-9);
        map.setSallite();
        map.setTraffic(true);
        return marker;
    }

    @Test
    public void googleMap() {
        IMyMap map = open(1);
        GoogleMap google = ((GMap) map).getMap();
        IMyMarker marker = draw(map);
        assertEquals(5, google.getOverlays().size());
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, google.getMapType());
        assertTrue(google.isTrafficEnabled());
        google.performMarkerClick(((com.calrevo.maplib.google.GMarker) marker).getMarker());
        google.performMapClick(new com.google.android.gms.maps.model.LatLng(22.4, 114.1));
        // Two camera moves give two "idle" entries, then tag 7 from the marker click, then 22.4
        // from the map click.
        assertEquals(Arrays.<Object>asList("idle", "idle", 7, 22.4), heard);
        marker.remove();
        // Removing one marker leaves four of the five overlays.
        assertEquals(4, google.getOverlays().size());
    }

    @Test
    public void baiduMap() {
        IMyMap map = open(2);
        BaiduMap baidu = ((BMap) map).getMap();
        IMyMarker marker = draw(map);
        assertEquals(5, baidu.getOverlays().size());
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baidu.getMapType());
        assertTrue(baidu.isTrafficEnabled());
        baidu.performMarkerClick(((com.calrevo.maplib.baidu.BMarker) marker).getMarker());
        baidu.performMapClick(new com.baidu.mapapi.model.LatLng(22.4, 114.1));
        assertEquals(Arrays.<Object>asList("idle", "idle", 7, 22.4), heard);
    }

    @Test
    public void gaodeMapIsReadyAtOnce() {
        MapHostActivity activity = Robolectric.buildActivity(MapHostActivity.class).setup().get();
        // No idle follows the MapManager call, so the Gaode map must already have reached the
        // activity.
        new MapManager(3, MapHostActivity.MAP_ID, activity, "en");
        AMap amap = ((GaoDeMap) activity.map).getMap();
        assertEquals("en", amap.getMapLanguage());
        // The map is built with zoom controls turned off.
        assertTrue(!amap.getUiSettings().isZoomControlsEnabled());
        IMyMarker marker = draw(activity.map);
        assertEquals(5, amap.getOverlays().size());
        assertEquals(AMap.MAP_TYPE_SATELLITE, amap.getMapType());
        assertTrue(amap.isTrafficEnabled());
        amap.performMarkerClick(((com.calrevo.maplib.gaode.GaoDeMarker) marker).getMarker());
        amap.performMapClick(new com.amap.api.maps.model.LatLng(22.4, 114.1));
        assertEquals(Arrays.<Object>asList("idle", "idle", 7, 22.4), heard);
        idle(100);
        // After idling, the fragment tagged "map" has its view and wraps the same AMap that was
        // handed to the activity.
        GaodeSupportMapFragment fragment = (GaodeSupportMapFragment) activity.getSupportFragmentManager().findFragmentByTag("map");
        assertTrue(fragment.getView() != null && fragment.getMap() == amap);
    }
}
