/*
 * Opens the truck tracking map after login, either for a fleet (type 1 with fleetId) or for one
 * truck (type 0 with vId), and checks markers, trail lines, the info list, marker taps and the
 * refresh countdown. It also covers map layer switches, the history and settings buttons, and
 * continuing the countdown across pause and resume. A truck with no data must show a toast and
 * leave the bottom panel's toggle unclickable. Every test after the first sets up its map screen
 * itself, then reads it through the shared helpers.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.setting.SystemSettingActivity;
import com.calrevo.gdgps.fun.trackingHistory.TrackingHistoryChooseActivity;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class TruckTrackingMapTest extends TrackingTestSupport {

    /**
     * Logs in and then starts the map with the type and the id under the given extra key.
     */
    private TruckTrackingMapActivity open(int type, String key, String id) {
        login("demo", "demo123");
        Intent i = new Intent().putExtra("type", type).putExtra(key, id);
        TruckTrackingMapActivity map = start(TruckTrackingMapActivity.class, i);
        // the refresh countdown starts once the online counts are in
        waitFor(() -> !markers(map).isEmpty() && text(map, R.id.truckOnline).matches("\\d+"));
        return map;
    }

    /**
     * Clicks a view and idles 100 ms before the caller reads the result.
     */
    private static void click(TruckTrackingMapActivity map, int id) {
        map.findViewById(id).performClick();
        idle(100);
    }

    @Test
    public void fleetMarkersTrailsListAndMarkerTap() {
        TruckTrackingMapActivity map = open(1, "fleetId", "1");
        List<Marker> ms = markers(map);
        // fleet 1: KT 1234 and 粤Z·A123港 have points (PX 8888 has none); a trail line each
        assertEquals(2, ms.size());
        // Four overlays are the two markers plus one trail polyline for each of them.
        assertEquals(4, baiduMap(map).getOverlays().size());
        float density = map.getResources().getDisplayMetrics().density;
        for (Marker m : ms) {
            // the marker image holds the info lines above the 36dp icon
            assertTrue(m.getIcon().getBitmap().getHeight() > 40 * density);
        }
        // Compared as sets because the row order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("KT 1234", "粤Z·A123港")),
                new HashSet<>(rows(map, R.id.recyclerview_gpsinfos, R.id.licenNo)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.btnChangeList).getVisibility());
        assertEquals("6", text(map, R.id.truckCount));

        Marker second = ms.get(1);
        tapMarker(map, second);
        // Tapping a marker hides the other markers, and the info list narrows to that marker's
        // single row.
        assertFalse(ms.get(0).isVisible());
        assertTrue(second.isVisible());
        List<String> detail = rows(map, R.id.recyclerview_gpsinfos, R.id.licenNo);
        assertEquals(1, detail.size());
        String plate = detail.get(0);

        tapMap(map);
        // Tapping empty map restores the hidden marker and both rows.
        assertTrue(ms.get(0).isVisible());
        assertEquals(2, rows(map, R.id.recyclerview_gpsinfos, R.id.licenNo).size());
        // rebinding the rows does not add their lines again
        android.support.v7.widget.RecyclerView rv = laidOut(map, R.id.recyclerview_gpsinfos);
        android.view.ViewGroup lines = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_detail_item);
        // The detail lines are counted before the data is rebound; after the rebind and a new
        // layout, the same holder position must hold the same number of child lines.
        int n = lines.getChildCount();
        rv.getAdapter().notifyDataSetChanged();
        laidOut(map, R.id.recyclerview_gpsinfos);
        assertEquals(n, ((android.view.ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_detail_item)).getChildCount());
        assertTrue(plate.length() > 0);
    }

    @Test
    public void countdownRefreshLayersTrafficAndButtons() {
        TruckTrackingMapActivity map = open(0, "vId", "10001");
        Marker first = markers(map).get(0);
        // A single-truck map centres on its marker at zoom 18.
        assertEquals(first.getPosition().latitude, baiduMap(map).getMapStatus().target.latitude, 1e-9);
        assertEquals(18f, baiduMap(map).getMapStatus().zoom, 0);

        // the countdown runs from the chosen interval (the label's digits are the view's tag)
        int interval = Integer.parseInt((String) map.findViewById(R.id.fl_map_update).getTag());
        idle(3000);
        int left = Integer.parseInt(text(map, R.id.fl_map_update).replace("s", ""));
        // Three idle seconds are subtracted from the tag's interval, with up to four seconds'
        // slack; for a 60 s interval, the label must read between 56 and 59.
        assertTrue(left < interval && left >= interval - 4);
        // Idling a full interval triggers a refresh, which redraws the truck as a new Marker
        // object.
        idle(interval * 1000L);
        waitFor(() -> markers(map).size() == 1 && markers(map).get(0) != first);

        click(map, R.id.fl_map_update);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 2 of the interval dialog resets both the label and the countdown to that
        // item's text.
        dialog.getListView().performItemClick(null, 2, 2);
        idle(100);
        String[] items = map.getResources().getStringArray(R.array.system_setting_gps_sync_time);
        assertEquals(items[2], text(map, R.id.fl_map_update));
        idle(2000);
        // Two idle seconds later the label reads the item's number minus 2; for an item reading
        // "30s", that would be 28.
        assertEquals(String.valueOf(Integer.parseInt(items[2].replace("s", "")) - 2), text(map, R.id.fl_map_update).replace("s", ""));

        Marker before = markers(map).get(0);
        click(map, R.id.img_map_update);
        // A manual refresh also replaces the marker object.
        waitFor(() -> markers(map).get(0) != before);

        click(map, R.id.btnIsSallite);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baiduMap(map).getMapType());
        click(map, R.id.btnStreet);
        assertEquals(View.VISIBLE, map.findViewById(R.id.streetMap).getVisibility());
        PanoramaView pano = map.findViewById(R.id.panorama);
        // The street view opens at the current marker's coordinates.
        assertEquals(markers(map).get(0).getPosition().latitude, pano.getPanoramaLatitude(), 1e-9);
        assertEquals(markers(map).get(0).getPosition().longitude, pano.getPanoramaLongitude(), 1e-9);
        BaiduMap old = baiduMap(map);
        click(map, R.id.btnMapType);
        assertEquals(View.GONE, map.findViewById(R.id.streetMap).getVisibility());
        // Switching the map type builds a new BaiduMap instance, which is why the old reference is
        // compared and the markers are awaited again.
        waitFor(() -> baiduMap(map) != old && !markers(map).isEmpty());
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, baiduMap(map).getMapType());

        ((CheckBox) map.findViewById(R.id.btnIsTraffic)).setChecked(true);
        assertTrue(baiduMap(map).isTrafficEnabled());

        click(map, R.id.btnTrackingHistory);
        Intent history = shadowOf(map).getNextStartedActivity();
        assertEquals(TrackingHistoryChooseActivity.class.getName(), history.getComponent().getClassName());
        // The history screen receives the truck's plate under the extra "linceNo".
        assertEquals("KT 1234", history.getStringExtra("linceNo"));
        click(map, R.id.btnSetting);
        Intent setting = shadowOf(map).getNextStartedActivity();
        assertEquals(SystemSettingActivity.class.getName(), setting.getComponent().getClassName());
    }

    @Test
    public void countdownGoesOnAfterReturningAndDividersStayOne() {
        login("demo", "demo123");
        ActivityController<TruckTrackingMapActivity> c = Robolectric.buildActivity(TruckTrackingMapActivity.class,
                new Intent().putExtra("type", 0).putExtra("vId", "10001")).setup();
        TruckTrackingMapActivity map = c.get();
        waitFor(() -> !markers(map).isEmpty());
        Marker first = markers(map).get(0);
        // away to another screen and back
        c.pause().stop();
        idle(5000);
        c.restart().start().resume();
        idle(61000);
        // A refreshed marker 61 s after the return shows that the countdown kept running across
        // the stop.
        waitFor(() -> markers(map).get(0) != first);
        TruckTrackingFragment f = (TruckTrackingFragment) map.getSupportFragmentManager().findFragmentById(R.id.framelayout_content);
        // A map result with code 200 must not stack another item decoration on the info list;
        // exactly one remains.
        f.onActivityResult(TruckTrackingMapActivity.REQUEST_CODE_MAP, 200, null);
        assertEquals(1, f.recyclerview_gpsinfos.getItemDecorationCount());
    }

    @Test
    public void truckWithoutDataShowsToast() {
        login("demo", "demo123");
        // vId "10006" is a truck the tests expect to have no latest GPS data.
        TruckTrackingMapActivity map = start(TruckTrackingMapActivity.class, new Intent().putExtra("type", 0).putExtra("vId", "10006"));
        String expected = map.getString(R.string.no_lastest_gpsinfos_for_selected_devices_now);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(markers(map).isEmpty());
        // With no data, the bottom panel's toggle is not clickable.
        assertFalse(map.findViewById(R.id.rl_slidebottompanel_toggle_btn).isClickable());
    }
}
