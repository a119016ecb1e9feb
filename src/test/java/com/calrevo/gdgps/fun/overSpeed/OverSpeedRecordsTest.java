/*
 * Tests speeding records using the OilRecordsTest helpers. chooser logs in as demo, opens the
 * overspeed chooser from home, checks its six trucks and moves the start two days back. list waits
 * until OverSpeedListActivity has data. The first test follows a chosen truck through the list
 * into the map screen, checks its single marker at the record's Baidu coordinates, and checks the
 * XLS export. The second checks the toast for a search with nothing chosen or typed, a typed
 * partial-plate search, and that the map still opens after the fleet table is emptied.
 */
package com.calrevo.gdgps.fun.overSpeed;

import static com.calrevo.gdgps.fun.oilRecord.OilRecordsTest.openFromHome;
import static com.calrevo.gdgps.fun.oilRecord.OilRecordsTest.pickTime;
import static com.calrevo.gdgps.fun.oilRecord.OilRecordsTest.tapRightIcon;
import static com.calrevo.gdgps.fun.oilRecord.OilRecordsTest.tapTruck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.FleetDaoManager;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.model.entity.Speeding;
import com.calrevo.maplib.baidu.BMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class OverSpeedRecordsTest extends AppTestBase {

    private OverSpeedChooseActivity chooser() {
        HomeActivity home = login("demo", "demo123");
        OverSpeedChooseActivity choose = openFromHome(home, R.string.label_overspeed, OverSpeedChooseActivity.class);
        assertEquals(choose.getString(R.string.label_overspeed), text(choose, R.id.title_content));
        // The truck list comes on open, without a pull to refresh.
        waitFor(() -> choose.rv.getAdapter() != null);
        assertEquals(6, choose.truckListAdapter.getItemCount());
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -2);
        pickTime(choose, R.id.btnStartDate, "START_TIME", start);
        return choose;
    }

    private OverSpeedListActivity list(OverSpeedChooseActivity choose) {
        OverSpeedListActivity list = next(choose, OverSpeedListActivity.class);
        // The list screen loads on its own after opening, so this waits for its first records.
        waitFor(() -> !list.truckListAdapter.getData().isEmpty());
        return list;
    }

    @Test
    public void chooseTruckListOpenOnMapAndExport() throws Exception {
        OverSpeedChooseActivity choose = chooser();
        tapTruck(choose.rv, "KT 1234");
        assertEquals(View.VISIBLE, choose.iconConfirm.getVisibility());
        choose.iconConfirm.performClick();
        idle(100);
        OverSpeedListActivity list = list(choose);
        // The chosen plate travels as requestId, and startTime is the start date exactly as the
        // chooser shows it.
        assertEquals("KT 1234", list.getIntent().getStringExtra("requestId"));
        assertEquals(text(choose, R.id.txt_startDate), list.getIntent().getStringExtra("startTime"));

        // KT 1234's three records in the two days, newest first: 15 min ago at 91 in an 80 zone.
        assertEquals(3, list.truckListAdapter.getData().size());
        View row = list.rv.getChildAt(0);
        assertEquals("KT 1234", ((TextView) row.findViewById(R.id.licenNo)).getText().toString());
        assertEquals("91km/h", ((TextView) row.findViewById(R.id.speed)).getText().toString());
        assertEquals("80km/h", ((TextView) row.findViewById(R.id.limitSpeed)).getText().toString());
        assertEquals("Chan Tai Man", ((TextView) row.findViewById(R.id.txtDriver)).getText().toString());

        // Tapping the newest row opens its map. The record is kept to compare its coordinates and
        // position text.
        row.performClick();
        idle(100);
        Speeding speeding = list.truckListAdapter.getData().get(0);
        OverSpeedMapActivity map = next(list, OverSpeedMapActivity.class);
        waitFor(() -> map.getMap() != null);
        assertEquals("KT 1234", text(map, R.id.licenNo));
        // The map's maximum of 94 km/h is asserted separately from the row's speed of 91 km/h.
        assertEquals("94km/h", text(map, R.id.speedMax));
        assertEquals(speeding.getPosDesc(), text(map, R.id.position));
        BaiduMap baidu = ((BMap) map.getMap()).getMap();
        List<Marker> markers = new ArrayList<>();
        // Only Marker overlays are counted, and there must be exactly one.
        for (Overlay o : baidu.getOverlays()) if (o instanceof Marker) markers.add((Marker) o);
        assertEquals(1, markers.size());
        // Coordinates are doubles, so they are compared within 1e-9. The camera target must also
        // sit at the record's latitude.
        assertEquals(speeding.getLatitude_baidu(), markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(speeding.getLogitude_baidu(), markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(speeding.getLatitude_baidu(), baidu.getMapStatus().target.latitude, 1e-9);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewById(R.id.btnExportXls).performClick();
        idle(100);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        String path = toast.substring(toast.indexOf('/'));
        assertTrue(path.endsWith(".xls"));
        Workbook book = Workbook.getWorkbook(new File(path));
        Sheet sheet = book.getSheet(0);
        // Four rows are the header plus the three records. Column 0 holds the speed and column 2
        // the driver.
        assertEquals(4, sheet.getRows());
        assertEquals(list.getString(R.string.label_speed), sheet.getCell(0, 0).getContents());
        assertEquals("91km/h", sheet.getCell(0, 1).getContents());
        assertEquals("Chan Tai Man", sheet.getCell(2, 1).getContents());
        book.close();
    }

    @Test
    public void missingChoiceIsToldTypedPlateIsSearchedMapWithoutFleetRows() throws Exception {
        OverSpeedChooseActivity choose = chooser();
        // Tapping search with no truck chosen and nothing typed gives the tip toast and opens no
        // screen.
        tapRightIcon(choose.et_truck);
        assertEquals(choose.getString(R.string.tip_choose_truck_or_plate), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(choose).getNextStartedActivity());

        // The typed plate part finds the Shenzhen trucks; only 粤B·F9012 sped in the range.
        choose.et_truck.setText("粤B");
        // Typed text alone is enough to show the confirm icon.
        assertEquals(View.VISIBLE, choose.iconConfirm.getVisibility());
        tapRightIcon(choose.et_truck);
        OverSpeedListActivity list = list(choose);
        // queryMode "2" marks a search by typed plate rather than by a chosen truck.
        assertEquals("2", list.getIntent().getStringExtra("queryMode"));
        assertEquals(1, list.truckListAdapter.getData().size());
        assertEquals("粤B·F9012", list.truckListAdapter.getData().get(0).getPlateNo());

        // The map shows the record even when the user has no fleet rows to colour the marker.
        new FleetDaoManager(list).deleteAll();
        list.rv.getChildAt(0).performClick();
        idle(100);
        OverSpeedMapActivity map = next(list, OverSpeedMapActivity.class);
        waitFor(() -> map.getMap() != null);
        assertEquals("粤B·F9012", text(map, R.id.licenNo));
    }
}
