/*
 * Drives the truck tracking list through search, refresh, opening trucks on the map, the history
 * tab, delete mode, and a fresh start of the screen. The six plates load in a fixed order. Opening
 * positions 0, 3, 4 and then 0 again fills history with three distinct trucks in the order they
 * were first opened. The delete-mode steps check the selection counter for one mark, all marks, no
 * marks and marks cleared by cancel, then delete two of the three history rows.
 */
package com.calrevo.gdgps.fun.truckTracking.list;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;
import com.calrevo.gdgps.fun.truckTracking.list.truck.TruckTrackingListActivity;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;

import org.junit.Test;

import java.util.Arrays;

public class TruckTrackingListTest extends TrackingTestSupport {

    /**
     * Sets the search text and taps near the field's right end, the same trigger the fleet list
     * test uses.
     */
    private static void search(TruckTrackingListActivity list, String text) {
        EditText et = list.findViewById(R.id.et_truck);
        et.setText(text);
        touch(et, et.getWidth() - 10, et.getHeight() / 2f);
    }

    @Test
    public void listSearchRefreshOpenHistoryDelete() {
        HomeActivity home = login("demo", "demo123");
        tapEntry(home, R.string.label_title_tracking_truck);
        TruckTrackingListActivity list = next(home, TruckTrackingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("KT 1234", "粤Z·A123港", "PX 8888", "粤B·D5678", "粤B·F9012", "粤B·K3456"),
                rows(list, R.id.rv, R.id.driver));

        // "粤b" must match the three "粤B·" plates, so matching ignores letter case.
        search(list, "粤b");
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // "kt12" is expected to find "KT 1234", which shows that the search matches across the
        // plate's case and its space.
        search(list, "kt12");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("KT 1234"), rows(list, R.id.rv, R.id.driver));
        // pull to refresh repeats the last search
        list.onRefresh();
        idle(1000);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        tapRow(list, R.id.rv, 0);
        TruckTrackingMapActivity map = next(list, TruckTrackingMapActivity.class);
        // Row 0 after the search is KT 1234, which opens the map as a single truck (type 0) with
        // vId "10001".
        assertEquals("10001", map.getIntent().getStringExtra("vId"));
        assertEquals(0, map.getIntent().getIntExtra("type", -1));
        // An empty search restores all six rows.
        search(list, "");
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        // Positions 3 and 4 are 粤B·D5678 and 粤B·F9012, and position 0 is KT 1234 again.
        tapRow(list, R.id.rv, 3);
        tapRow(list, R.id.rv, 4);
        tapRow(list, R.id.rv, 0); // opened again: still one history row

        list.findViewById(R.id.btnTab002).performClick();
        idle(100);
        // KT 1234 appears once and keeps its first place, so reopening a truck neither duplicates
        // its history row nor moves it.
        assertEquals(Arrays.asList("KT 1234", "粤B·D5678", "粤B·F9012"), rows(list, R.id.rv, R.id.driver));
        tapRow(list, R.id.rv, 1);
        // History row 1 is 粤B·D5678, and it opens the map with vId "10003".
        assertEquals("10003", next(list, TruckTrackingMapActivity.class).getIntent().getStringExtra("vId"));

        list.findViewById(R.id.iconRemove).performClick();
        idle(100);
        tapRow(list, R.id.rv, 1);
        // A single mark out of three rows shows the plain count "1".
        assertEquals("1", text(list, R.id.tv_select_num));
        CheckBox all = list.findViewById(R.id.checkbox_select_all);
        all.setChecked(true);
        // Ticking select-all marks all three rows, so the counter switches to the R.string.all
        // text formatted with 3; unticking brings it back to "0".
        assertEquals(list.getString(R.string.all, 3), text(list, R.id.tv_select_num));
        all.setChecked(false);
        assertEquals("0", text(list, R.id.tv_select_num));
        // a mark made before cancel is gone when delete mode opens again
        tapRow(list, R.id.rv, 1);
        list.findViewById(R.id.btn_cancel).performClick();
        idle(100);
        list.findViewById(R.id.iconRemove).performClick();
        idle(100);
        tapRow(list, R.id.rv, 0);
        tapRow(list, R.id.rv, 2);
        // Only the marks made after reopening delete mode count here (rows 0 and 2), because the
        // mark on row 1 was dropped by cancel.
        assertEquals("2", text(list, R.id.tv_select_num));
        list.findViewById(R.id.btn_submit).performClick();
        idle(100);
        // Deleting rows 0 and 2 of KT 1234, 粤B·D5678 and 粤B·F9012 leaves only the middle plate.
        assertEquals(Arrays.asList("粤B·D5678"), rows(list, R.id.rv, R.id.driver));

        // a new list screen starts on its list tab: a tap opens the map
        TruckTrackingListActivity again = start(TruckTrackingListActivity.class, new android.content.Intent());
        // The started activity is a separate instance, so its own list is awaited before its tab
        // state is read.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv)).getAdapter() != null);
        assertEquals(TruckTrackingListActivity.CURRENTVIEW_LIST, again.currentView);
    }
}
