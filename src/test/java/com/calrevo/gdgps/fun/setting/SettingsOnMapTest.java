/*
 * Drives the live tracking map through its settings screen and back, then compares marker bitmaps
 * to see what changed. The map is built with an ActivityController kept in a field: openSettings
 * pauses and stops it, and backToMap hands it the settings result, restarts and resumes it, and
 * presses refresh until a new marker appears. Icons are checked by pixel. colour samples the
 * centre of a placeholder drawable, and has scans a marker bitmap for that exact colour. Native
 * graphics mode is used so the bitmaps carry real pixel values.
 */
package com.calrevo.gdgps.fun.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Spinner;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.utils.LanguageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The live map's settings button: what is changed there shows on the map when it returns. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsOnMapTest extends TrackingTestSupport {
    private ActivityController<TruckTrackingMapActivity> controller;
    private TruckTrackingMapActivity map;

    /**
     * Type 0 with vId opens one truck's map; type 1 with fleetId opens a fleet's map.
     */
    private void openMap(int type, String key, String id) {
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "en");
        login("demo", "demo123");
        controller = Robolectric.buildActivity(TruckTrackingMapActivity.class,
                new Intent().putExtra("type", type).putExtra(key, id)).setup();
        map = controller.get();
        waitFor(() -> !markers(map).isEmpty());
    }

    /** Taps the map's settings button; the map goes to the background. */
    private SystemSettingActivity openSettings() {
        map.findViewById(R.id.btnSetting).performClick();
        idle(100);
        // Pausing and stopping the map, as when another screen covers it, keeps the later restart
        // and resume in a valid lifecycle order.
        controller.pause().stop();
        return next(map, SystemSettingActivity.class);
    }

    /** Back on the settings screen: its result reaches the map, which comes to the front and reloads. */
    private void backToMap(SystemSettingActivity s) {
        s.findViewById(R.id.btnBack).performClick();
        idle(100);
        // Delivers the settings result code to the map as its activity result, with no data
        // intent.
        shadowOf(map).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), null);
        controller.restart().resume();
        idle(100);
        // The old first marker is remembered, so the wait ends only once refresh has put a
        // different marker object in place.
        Marker before = markers(map).isEmpty() ? null : markers(map).get(0);
        map.findViewById(R.id.img_map_update).performClick();
        waitFor(() -> !markers(map).isEmpty() && markers(map).get(0) != before);
    }

    private static void select(SystemSettingActivity s, int spinner, int position) {
        ((Spinner) s.findViewById(spinner)).setSelection(position);
        idle(100);
    }

    @Test
    public void truckMapFollowsTheSettings() {
        openMap(0, "vId", "10001");
        Bitmap plain = icon(markers(map).get(0));
        // Index 5 is the sixth truck icon, the same one pickIcon(5) picks later.
        int type1Icon = colour(AppSession.truckIconList.get(5));
        assertFalse(has(plain, type1Icon));

        SystemSettingActivity s = openSettings();
        // These three settings are map type position 2, refresh position 3 and info-window
        // position 1. Together they give a satellite map, a countdown above 60 s and at most 120
        // s, and a marker shorter than before because the info window is hidden.
        select(s, R.id.spinner_map_type, 2);
        select(s, R.id.spinner_refresh, 3);
        select(s, R.id.spinner_infoWinfow_show, 1);
        backToMap(s);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baiduMap(map).getMapType());
        // Every non-digit is stripped from the countdown text, leaving only the seconds.
        int left = Integer.parseInt(text(map, R.id.fl_map_update).replaceAll("\\D", ""));
        assertTrue(left > 60 && left <= 120);
        Bitmap noInfo = icon(markers(map).get(0));
        assertTrue(noInfo.getHeight() < plain.getHeight());

        // info window back on with two more lines; vehicle type 1 (KT 1234's) gets icon 6
        s = openSettings();
        select(s, R.id.spinner_infoWinfow_show, 0);
        s.findViewById(R.id.btnToSettingInfoWindow).performClick();
        idle(100);
        SystemSettingInfoWindowActivity lines = next(s, SystemSettingInfoWindowActivity.class);
        // Rows 0 and 3 switch on two more info-window lines, which makes the marker taller than
        // the first one.
        tapRow(lines, R.id.settingInfoWindowRv, 0);
        tapRow(lines, R.id.settingInfoWindowRv, 3);
        s.findViewById(R.id.btnToSettingTruckIcon).performClick();
        idle(100);
        SystemSettingTruckIconActivity types = next(s, SystemSettingTruckIconActivity.class);
        // The type rows load after the screen opens, so this waits before tapping the first row.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) types.findViewById(R.id.settingInfoWindowTruckIconRv)).getChildCount() > 0);
        tapRow(types, R.id.settingInfoWindowTruckIconRv, 0);
        pickIcon(5);
        backToMap(s);
        Bitmap withLines = icon(markers(map).get(0));
        assertTrue(withLines.getHeight() > plain.getHeight());
        assertTrue(has(withLines, type1Icon));

        // vehicle shapes instead of the type icons
        s = openSettings();
        select(s, R.id.spinner_use_vehicle_shape_icon, 1);
        backToMap(s);
        // With shape icons on, the type icon's colour must no longer appear in the marker.
        assertFalse(has(icon(markers(map).get(0)), type1Icon));
    }

    @Test
    public void fleetMapShowsThePickedFleetIcon() {
        openMap(1, "fleetId", "1");
        // Index 9 of the fleet icons matches pickIcon(9) below.
        int picked = colour(AppSession.fleetIconList.get(9));
        assertFalse(has(icon(markers(map).get(0)), picked));
        SystemSettingActivity s = openSettings();
        s.findViewById(R.id.btnToSettingFleetIcon).performClick();
        idle(100);
        SystemSettingFleetIconActivity fleets = next(s, SystemSettingFleetIconActivity.class);
        tapRow(fleets, R.id.settingInfoWindowTruckIconRv, 0);
        pickIcon(9);
        backToMap(s);
        assertTrue(has(icon(markers(map).get(0)), picked));
    }

    private static void pickIcon(int position) {
        // The icon grid lives in the latest dialog, and the click passes the position as both the
        // position and the id.
        android.widget.GridView gv = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gv);
        idle(100);
        gv.performItemClick(gv.getChildAt(position), position, position);
        idle(100);
    }

    /** The image the map draws for a marker (made from a view, so already a bitmap). */
    private static Bitmap icon(Marker m) {
        return m.getIcon().getBitmap();
    }

    /** The colour in the middle of a placeholder icon. */
    private int colour(int drawable) {
        Bitmap b = BitmapFactory.decodeResource(map.getResources(), drawable);
        // Samples the centre pixel, so a 40×40 icon is read at (20, 20).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static boolean has(Bitmap b, int colour) {
        // Checks every pixel for an exact ARGB match and stops at the first hit, reading at most
        // width × height pixels.
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == colour) return true;
        return false;
    }
}
