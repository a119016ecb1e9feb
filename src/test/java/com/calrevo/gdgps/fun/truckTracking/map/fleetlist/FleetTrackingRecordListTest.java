/*
 * Opens fleet 2's map, switches to its record list, and checks that the list shows the fleet's
 * three plates with a title ending in the count. The export to .xls is then checked with storage
 * mounted and the permission granted. The toast's second line gives the file path, and the sheet
 * is read back with jxl: a header row of the report titles, then one row for each truck with the
 * plate in column 0. With storage removed, the export shows the failure toast instead.
 */
package com.calrevo.gdgps.fun.truckTracking.map.fleetlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import jxl.Sheet;
import jxl.Workbook;

public class FleetTrackingRecordListTest extends TrackingTestSupport {

    @Test
    public void fleetRecordListAndExport() throws Exception {
        login("demo", "demo123");
        TruckTrackingMapActivity map = start(TruckTrackingMapActivity.class, new Intent().putExtra("type", 1).putExtra("fleetId", "2"));
        // Fleet 2 has three trucks with positions, hence three markers.
        waitFor(() -> markers(map).size() == 3);
        map.findViewById(R.id.btnChangeList).performClick();
        idle(100);
        FleetTrackingRecordListActivity list = next(map, FleetTrackingRecordListActivity.class);
        assertEquals(new HashSet<>(Arrays.asList("粤B·D5678", "粤B·F9012", "粤B·K3456")),
                new HashSet<>(rows(list, R.id.rv, R.id.licenNo)));
        // The title's count reflects the list's three trucks.
        assertTrue(text(list, R.id.title_content).endsWith("3"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        list.findViewById(R.id.btnExportXls).performClick();
        idle(100);
        // the system asks for the storage permission; the user allows it
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The activity's own permission callback is invoked directly with request code 1 and a
        // granted result, and that is what lets the export run.
        list.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(list.getString(R.string.export_done)));
        // The toast holds the done message, a newline, and then the written file's path;
        // everything after the first newline is taken as the path.
        File xls = new File(toast.substring(toast.indexOf('\n') + 1));
        assertTrue(xls.getName().endsWith(".xls"));
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Four rows are one header row plus one row for each of the three trucks.
        assertEquals(4, sheet.getRows());
        String[] titles = list.getResources().getStringArray(R.array.fleet_tracking_record_report_title);
        for (int c = 0; c < titles.length; c++) assertEquals(titles[c], sheet.getCell(c, 0).getContents());
        HashSet<String> plates = new HashSet<>();
        for (int r = 1; r < 4; r++) plates.add(sheet.getCell(0, r).getContents());
        assertEquals(new HashSet<>(Arrays.asList("粤B·D5678", "粤B·F9012", "粤B·K3456")), plates);

        // with the storage removed the export says it failed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The permission is already granted by now, so this click goes straight to the export,
        // which fails on the removed storage.
        list.findViewById(R.id.btnExportXls).performClick();
        idle(100);
        assertEquals(list.getString(R.string.export_excel_fail), ShadowToast.getTextOfLatestToast());
    }
}
