/*
 * Robolectric tests of the tracking-history chooser on a 360x640 dp screen. They reach it from
 * Home or from the live map's history button, pick a truck, a parking duration and a start and end
 * time, and check either the Intent that opens TrackingHistoryMapActivity or the toast that blocks
 * it. The helpers drive real input: tapRightIcon touches the search field near its right edge, and
 * pick opens the start or end dialog by its fragment tag, turns its wheels and confirms. The demo
 * account lists six trucks before any search.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.truckTracking.TrackingTestSupport;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;
import com.calrevo.gdgps.utils.CalendarUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The fixed screen size keeps the pixel positions used by the touch helpers stable.
 */
@Config(qualifiers = "w360dp-h640dp")
public class TrackingHistoryChooseTest extends TrackingTestSupport {

    /** From the home menu: search a plate, pick it, a range, a parking duration, confirm. */
    @Test
    public void chooseTruckAndRangeOpensReplay() {
        TrackingHistoryChooseActivity choose = openFromHome(login("demo", "demo123"));
        RecyclerView rv = choose.findViewById(R.id.rv);
        // The confirm icon stays hidden until a truck is selected.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, choose.findViewById(R.id.iconConfirm).getVisibility());

        EditText et = choose.findViewById(R.id.et_truck);
        et.setText("kt12");
        // The search runs from a touch on the field's right icon; the lowercase "kt12" still
        // narrows the list to the single plate "KT 1234".
        tapRightIcon(et);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        idle(100);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        assertEquals("KT 1234", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.driver)).getText().toString());
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_select).getVisibility());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.iconConfirm).getVisibility());

        RecyclerView parking = choose.findViewById(R.id.parkingDurationRv);
        // There are four parking-duration rows; row 2 selects "2", which is later passed on as the
        // "parkingDuration" extra.
        assertEquals(4, parking.getAdapter().getItemCount());
        parking.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        assertEquals("2", choose.getTrackingHistoryParkingDurationAdapter().getSelectData());

        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -1);
        pick(choose, R.id.btnStartDate, start, 8, 30);
        String startText = text(choose, R.id.txt_startDate);
        // The seconds are set to zero, so an 08:30 pick reads as " 08:30:00".
        assertTrue(startText, startText.endsWith(" 08:30:00"));
        Calendar end = Calendar.getInstance();
        // Today at 00:05 is normally already past; if it is not, pick skips its field check and
        // the field is read as it stands.
        pick(choose, R.id.btnEndDate, end, 0, 5);
        String endText = text(choose, R.id.txt_endDate);
        ((android.widget.CheckBox) choose.findViewById(R.id.isShowDetailTracking)).setChecked(true);

        choose.findViewById(R.id.iconConfirm).performClick();
        idle(100);
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals(TrackingHistoryMapActivity.class.getName(), intent.getComponent().getClassName());
        // Truck KT 1234 is sent with id "10001".
        assertEquals("10001", intent.getStringExtra("truckId"));
        assertEquals("KT 1234", intent.getStringExtra("liceNo"));
        // A checked detail box sends isDetail 1; the default of -1 shows when the extra is
        // missing.
        assertEquals(1, intent.getIntExtra("isDetail", -1));
        assertEquals(startText, intent.getStringExtra("startTime"));
        assertEquals(endText, intent.getStringExtra("endTime"));
        assertEquals("2", intent.getStringExtra("parkingDuration"));
    }

    /** No truck chosen, then an end before the start: each shows its message and opens nothing. */
    @Test
    public void confirmChecksTruckAndRange() {
        login("demo", "demo123");
        // The chooser is started directly rather than through Home.
        TrackingHistoryChooseActivity choose = start(TrackingHistoryChooseActivity.class, new Intent());
        RecyclerView rv = choose.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6);

        choose.findViewById(R.id.iconConfirm).performClick();
        idle(100);
        // With no truck chosen, confirm shows the choose-a-truck message.
        assertEquals(choose.getString(R.string.history_choose_truck), ShadowToast.getTextOfLatestToast());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        pick(choose, R.id.btnStartDate, day, 12, 0);
        // An end of 11:59 before a start of 12:00 on the same day gives the end-before-start
        // message, and no activity is started.
        pick(choose, R.id.btnEndDate, day, 11, 59);
        choose.findViewById(R.id.iconConfirm).performClick();
        idle(100);
        assertEquals(choose.getString(R.string.history_end_before_start), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    /** The live map's history button, with a truck shown, opens the chooser searched by its plate. */
    @Test
    public void liveMapHistoryButtonPassesPlate() {
        login("demo", "demo123");
        // The extras make the live map show truck 10001 before its history button is used.
        TruckTrackingMapActivity map = start(TruckTrackingMapActivity.class, new Intent().putExtra("type", 0).putExtra("vId", "10001"));
        waitFor(() -> !markers(map).isEmpty());
        map.findViewById(R.id.btnTrackingHistory).performClick();
        idle(100);
        TrackingHistoryChooseActivity choose = next(map, TrackingHistoryChooseActivity.class);
        RecyclerView rv = choose.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null);
        idle(100);
        assertEquals("KT 1234", text(choose, R.id.et_truck));
        // The chooser opens already searched down to that one plate.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("KT 1234", choose.getTruckChooseAdapter().getAdapterList().get(0).getPlateNo());
    }

    static TrackingHistoryChooseActivity openFromHome(HomeActivity home) {
        ViewGroup menu = home.findViewById(R.id.home_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            Button b = (Button) menu.getChildAt(i);
            // The label is matched in the app's current language; there is no break, so every
            // matching button is clicked.
            if (b.getText().toString().equals(home.getString(R.string.menu_tracking_history_title))) {
                b.performClick();
            }
        }
        return next(home, TrackingHistoryChooseActivity.class);
    }

    static void tapRightIcon(EditText et) {
        long t = SystemClock.uptimeMillis();
        // x lies 2 px inside the right padding, where the field's right icon sits, and y is
        // centred; a down and an up at the same point 50 ms apart form a tap.
        float x = et.getWidth() - et.getPaddingRight() - 2, y = et.getHeight() / 2f;
        et.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        et.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the date picker of the field, turns its wheels to that day and time, and confirms. */
    static void pick(TrackingHistoryChooseActivity choose, int button, Calendar day, int hour, int minute) {
        choose.findViewById(button).performClick();
        idle(100);
        // The activity's dialog fragments are found by the tags "START_TIME" and "END_TIME".
        String tag = button == R.id.btnStartDate ? "START_TIME" : "END_TIME";
        DialogFragment dialog = (DialogFragment) choose.getSupportFragmentManager().findFragmentByTag(tag);
        View root = dialog.getDialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(day.get(Calendar.YEAR));
        ((NumberPicker) root.findViewWithTag("month")).setValue(day.get(Calendar.MONTH) + 1);
        ((NumberPicker) root.findViewWithTag("day")).setValue(day.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) root.findViewWithTag("hour")).setValue(hour);
        ((NumberPicker) root.findViewWithTag("minute")).setValue(minute);
        root.findViewWithTag("sure").performClick();
        idle(100);
        // The expected time is the given day with the picked hour and minute and zero seconds.
        Calendar want = (Calendar) day.clone();
        want.set(Calendar.HOUR_OF_DAY, hour);
        want.set(Calendar.MINUTE, minute);
        want.set(Calendar.SECOND, 0);
        String field = text(choose, button == R.id.btnStartDate ? R.id.txt_startDate : R.id.txt_endDate);
        // Only a time not in the future is compared with the field text; for example, 08:30
        // yesterday is always compared.
        if (want.getTimeInMillis() <= System.currentTimeMillis()) {
            assertEquals(CalendarUtil.convertToYYYYMMDDHHMMSS(want.getTime()), field);
        }
    }
}
