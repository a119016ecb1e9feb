package com.calrevo.gdgps.fun.truckTracking.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;
import com.calrevo.gdgps.fun.truckTracking.list.truck.TruckTrackingListActivity;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;

import org.junit.Test;

import java.util.Arrays;

public class TruckTrackingListTest extends TrackingTestSupport {

    @Test
    public void listSearchRefreshOpenMap() {
        HomeActivity home = login("demo", "demo123");
        tapEntry(home, R.string.label_title_tracking_truck);
        TruckTrackingListActivity list = next(home, TruckTrackingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        System.out.println(rows(list, R.id.rv, R.id.driver));
        assertEquals(6, rv.getAdapter().getItemCount());

        EditText et = list.findViewById(R.id.et_truck);
        et.setText("KT 1234");
        touch(et, et.getWidth() - 10, et.getHeight() / 2f);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("KT 1234"), rows(list, R.id.rv, R.id.driver));

        tapRow(list, R.id.rv, 0);
        TruckTrackingMapActivity map = next(list, TruckTrackingMapActivity.class);
        assertEquals("10001", map.getIntent().getStringExtra("vId"));
    }
}
