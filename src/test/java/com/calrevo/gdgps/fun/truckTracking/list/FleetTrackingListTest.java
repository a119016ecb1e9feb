/*
 * Drives the fleet tracking list from the home menu through search, refresh, opening the map, the
 * history tab and delete mode, in one sequence whose steps depend on each other. Searching
 * "shenzhen" leaves one fleet. Opening it records that fleet in history and starts the map with
 * fleetId "2" and type 1. The history tab is then emptied by marking its only row and submitting.
 */
package com.calrevo.gdgps.fun.truckTracking.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;
import com.calrevo.gdgps.fun.truckTracking.list.fleet.FleetTrackingListActivity;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;

import org.junit.Test;

import java.util.Arrays;

public class FleetTrackingListTest extends TrackingTestSupport {

    @Test
    public void listSearchOpenMapHistoryDelete() {
        HomeActivity home = login("demo", "demo123");
        tapEntry(home, R.string.label_title_tracking_fleet);
        FleetTrackingListActivity list = next(home, FleetTrackingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The adapter is set and filled later than the activity starts, so both the null check and
        // the count are polled.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Hong Kong Fleet", "Shenzhen Fleet"), rows(list, R.id.rv, R.id.driver));

        EditText et = list.findViewById(R.id.et_truck);
        et.setText("shenzhen");
        // A tap ten pixels in from the field's right edge, at half its height, is what starts the
        // search; setText alone does not change the count.
        touch(et, et.getWidth() - 10, et.getHeight() / 2f);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Refreshing must keep the "shenzhen" filter: the count is still expected to be 1 after
        // the refresh has had a second to finish.
        list.onRefresh();
        idle(1000);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        tapRow(list, R.id.rv, 0);
        TruckTrackingMapActivity map = next(list, TruckTrackingMapActivity.class);
        assertEquals("2", map.getIntent().getStringExtra("fleetId"));
        // Type 1 marks a fleet map; the truck list opens the same map activity with type 0.
        assertEquals(1, map.getIntent().getIntExtra("type", -1));
        // the map shows that fleet's trucks
        waitFor(() -> markers(map).size() == 3);

        // The second tab lists only what was opened from this screen, here the single Shenzhen
        // fleet.
        list.findViewById(R.id.btnTab002).performClick();
        idle(100);
        assertEquals(Arrays.asList("Shenzhen Fleet"), rows(list, R.id.rv, R.id.driver));
        // select all, cancel: delete mode opens again with nothing marked
        CheckBox all = list.findViewById(R.id.checkbox_select_all);
        // Delete mode is entered, select-all is ticked, and cancel is pressed, so that reopening
        // delete mode can be checked for a cleared select-all box.
        list.findViewById(R.id.iconRemove).performClick();
        idle(100);
        all.setChecked(true);
        list.findViewById(R.id.btn_cancel).performClick();
        idle(100);
        list.findViewById(R.id.iconRemove).performClick();
        idle(100);
        assertFalse(all.isChecked());
        tapRow(list, R.id.rv, 0);
        // With one row and one mark, every row is marked, so the counter shows the R.string.all
        // text formatted with 1 rather than a bare digit.
        assertEquals(list.getString(R.string.all, 1), text(list, R.id.tv_select_num));
        list.findViewById(R.id.btn_submit).performClick();
        idle(100);
        // Submitting deletes the marked history row, leaving the adapter empty.
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
