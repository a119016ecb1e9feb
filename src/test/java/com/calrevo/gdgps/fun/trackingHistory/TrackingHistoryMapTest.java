/*
 * Robolectric tests of the history replay map, fed by replay() with truck 10001 over a range
 * counted in days back from now. The main test moves the activity through its lifecycle by hand so
 * that controls can be tried before it is visible. It then sorts the map's overlays: non-markers
 * count as the track line, markers without extras as start and end, markers with a "desc" as
 * stops, and the first marker with a "tag" as the moving head. The touch helpers send down/up or
 * down/move/up events, and playbackCpuNanos with sleepReally measures the playback thread in real
 * time.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.SupportMapFragment;
import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Config(qualifiers = "w360dp-h640dp")
public class TrackingHistoryMapTest extends AppTestBase {

    static Intent replay(int daysBackFrom, int daysBackTo) {
        // day is a long, so the products are computed in long: for 200 days back, 200 × 86,400,000
        // = 17,280,000,000 ms, which would overflow an int.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        return new Intent().putExtra("truckId", "10001").putExtra("liceNo", "KT 1234").putExtra("isDetail", 1)
                .putExtra("startTime", CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(now - daysBackFrom * day)))
                .putExtra("endTime", CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(now - daysBackTo * day)));
    }

    /** Track, start/end and stop markers, panel; step, play, pause, seek bar, head and stop marker
     * taps; a longer parking duration keeps fewer stops. */
    @Test
    public void replayDrawsTrackAndPlays() {
        login("demo", "demo123");
        Intent range = replay(3, 0);
        // postCreate and resume are called without visible(), so the clicks that follow reach the
        // controls before the map is shown.
        ActivityController<TrackingHistoryMapActivity> c = Robolectric.buildActivity(TrackingHistoryMapActivity.class, range)
                .create().start().postCreate(null).resume();
        TrackingHistoryMapActivity a = c.get();
        // Controls used before the map is shown and the data is in do nothing.
        a.findViewById(R.id.img_forward).performClick();
        a.findViewById(R.id.img_play).performClick();
        // The play button is still showing, so the early play click did nothing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_play).getVisibility());
        c.visible();

        LinearLayout bar = a.findViewById(R.id.ll_seekbar_track_container);
        waitFor(() -> bar.getChildCount() > 0);
        idle(100);
        IndicatorSeekBar seek = (IndicatorSeekBar) bar.getChildAt(0);
        // The replay adds exactly one seek bar to the container.
        assertEquals(1, bar.getChildCount());
        BaiduMap map = map(a).getBaiduMap();
        List<Marker> plain = new ArrayList<>(), stops = new ArrayList<>();
        int lines = 0;
        for (Overlay o : map.getOverlays()) {
            if (!(o instanceof Marker)) lines++;
            else if (((Marker) o).getExtraInfo() == null) plain.add((Marker) o);
            else if (((Marker) o).getExtraInfo().getString("desc") != null) stops.add((Marker) o);
        }
        // One non-marker overlay (the track) and two markers without extras (start and end) are
        // expected.
        assertEquals(1, lines);
        assertEquals(2, plain.size());
        assertFalse(stops.isEmpty());
        assertTrue(stops.get(0).getExtraInfo().getString("desc").startsWith(a.getString(R.string.parking_time) + ":"));
        // The head marker starts on the start marker; the bottom panel shows the truck.
        assertEquals(plain.get(0).getPosition().toString(), head(map).getPosition().toString());
        assertEquals("KT 1234", text(a, R.id.licenNo));
        assertFalse(text(a, R.id.timeCount).isEmpty());
        assertTrue(((LinearLayout) a.findViewById(R.id.ll_detail_item)).getChildCount() > 0);

        a.findViewById(R.id.img_forward).performClick();
        a.findViewById(R.id.img_forward).performClick();
        idle(100);
        // Two forward steps from 0 give progress 2, and one backward step gives 1.
        assertEquals(2, seek.getProgress());
        a.findViewById(R.id.img_backward).performClick();
        idle(100);
        assertEquals(1, seek.getProgress());

        // Dragging the seek bar to its end moves the head marker onto the end marker.
        drag(seek, seek.getWidth() + 10f);
        idle(100);
        assertEquals(plain.get(1).getPosition().toString(), head(map).getPosition().toString());

        // Play from the start: one point every 2 s; pause stops it.
        drag(seek, 0f);
        idle(100);
        a.findViewById(R.id.img_play).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_pause).getVisibility());
        waitFor(() -> seek.getProgress() >= 1);
        a.findViewById(R.id.img_pause).performClick();
        int paused = seek.getProgress();
        // The 2.5 s wait is longer than one 2 s step, so a playback that kept running would have
        // moved the progress.
        sleepReally(2500);
        // While paused the playback thread sleeps rather than spinning.
        long cpu = playbackCpuNanos();
        sleepReally(1000);
        // Within 1 s of wall time the thread may use less than 300,000,000 ns (0.3 s) of CPU.
        assertTrue(playbackCpuNanos() - cpu < 300_000_000L);
        idle(100);
        assertEquals(paused, seek.getProgress());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_play).getVisibility());

        // Tapping the head marker jumps to its point and keeps playback paused.
        a.findViewById(R.id.img_play).performClick();
        // Playback is started again before the head tap, so the check that follows shows the tap
        // pauses it.
        tap(a, head(map));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_play).getVisibility());
        // The head's "tag" extra holds the index of its point, which must equal the seek bar's
        // progress.
        assertEquals(Integer.parseInt(head(map).getExtraInfo().getString("tag")), seek.getProgress());

        // A stop marker shows its parking details; a tap on them closes them. Start marker: nothing.
        tap(a, stops.get(0));
        Button popup = (Button) map.getInfoWindow().getView();
        assertEquals(stops.get(0).getExtraInfo().getString("desc"), popup.getText().toString());
        MapView view = map(a).getMapView();
        Point p = view.toScreenLocation(stops.get(0).getPosition());
        touch(view, p.x, p.y + 47 - 5); // just inside the popup's lower edge
        assertNull(map.getInfoWindow());
        map.performMarkerClick(plain.get(0)); // the start marker may lie under a stop marker
        idle(100);
        assertNull(map.getInfoWindow());
        // The first activity is taken down before the second replay is started.
        c.pause().stop().destroy();

        // "Over 30 minutes" (row 2) drops the 10-minute stop of the same truck and range.
        TrackingHistoryMapActivity longer = start(TrackingHistoryMapActivity.class, new Intent(range).putExtra("parkingDuration", "2"));
        LinearLayout longerBar = longer.findViewById(R.id.ll_seekbar_track_container);
        waitFor(() -> longerBar.getChildCount() > 0);
        int longStops = 0;
        for (Overlay o : map(longer).getBaiduMap().getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null && ((Marker) o).getExtraInfo().getString("desc") != null) longStops++;
        }
        // The message shows both counts when the assertion fails.
        assertTrue(longStops + " of " + stops.size(), longStops > 0 && longStops < stops.size());
    }

    /** A range without points shows its dialog, and OK closes the screen. */
    @Test
    public void emptyRangeShowsDialog() {
        login("demo", "demo123");
        // A range of 200 to 199 days back is expected to have no points.
        TrackingHistoryMapActivity a = start(TrackingHistoryMapActivity.class, replay(200, 199));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.the_device_has_no_history_gps_data_for_the_query_time_period),
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(a.isFinishing());
    }

    /** CPU time used so far by the playback thread (the one running the activity's play loop). */
    static long playbackCpuNanos() {
        // The thread is found by a "run" frame of a nested class of TrackingHistoryMapActivity on
        // its stack; the first match wins, and the method throws if no stack holds such a frame.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : e.getValue()) {
                if (f.getClassName().startsWith(TrackingHistoryMapActivity.class.getName() + "$") && f.getMethodName().equals("run")) {
                    // ThreadMXBean.getThreadCpuTime returns -1 when CPU time measurement is not
                    // enabled.
                    return java.lang.management.ManagementFactory.getThreadMXBean().getThreadCpuTime(e.getKey().getId());
                }
            }
        }
        throw new AssertionError("no playback thread");
    }

    /** Real time passes (SystemClock.sleep only moves Robolectric's clock). */
    static void sleepReally(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static SupportMapFragment map(TrackingHistoryMapActivity a) {
        // The map fragment is looked up by the tag "map".
        return (SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map");
    }

    static Marker head(BaiduMap map) {
        for (Overlay o : map.getOverlays()) {
            // Only the head carries a "tag" extra; null is returned when no marker has one.
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null && ((Marker) o).getExtraInfo().getString("tag") != null) {
                return (Marker) o;
            }
        }
        return null;
    }

    static void tap(TrackingHistoryMapActivity a, Marker m) {
        MapView view = map(a).getMapView();
        Point p = view.toScreenLocation(m.getPosition());
        // The touch lands 2 px above the marker's screen position.
        touch(view, p.x, p.y - 2);
    }

    static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    static void drag(View v, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // The drag starts at the centre of the view and then moves to toX at the same height.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
