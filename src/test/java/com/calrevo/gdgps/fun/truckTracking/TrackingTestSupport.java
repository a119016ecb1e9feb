/*
 * Helpers shared by the tracking screens' tests: they tap home menu entries and list rows, read
 * row texts, send touch events, and find the Baidu map and its markers. The list helpers lay a
 * RecyclerView out at a fixed 720 by 6000 pixels before reading it, so that every row up to that
 * height has a bound view holder. The map helpers look up the fragment tagged "map" on the given
 * activity. Each tap helper idles 100 ms after tapping, so a test reads the screen only after the
 * tap has been handled.
 */
package com.calrevo.gdgps.fun.truckTracking;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.SupportMapFragment;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;
import com.baidu.mapapi.map.MapView;
import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/** Taps and reads for the tracking screens' tests. */
public abstract class TrackingTestSupport extends AppTestBase {

    /** Taps the home menu entry with the given label. */
    protected static void tapEntry(HomeActivity home, int label) {
        // The label is matched against the button text exactly. Only direct children of the menu
        // are checked, and the first matching Button is clicked.
        String text = home.getString(label);
        ViewGroup menu = home.findViewById(R.id.home_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof Button && text.equals(((Button) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
                idle(100);
                return;
            }
        }
        // Reached only when no child Button's text matches, so a renamed label fails here, naming
        // the text that was missing.
        throw new AssertionError("no entry " + text);
    }

    /** The first text of each row of a list. */
    protected static List<String> rows(Activity a, int listId, int textId) {
        // Laying the list out first is what makes findViewHolderForAdapterPosition return holders
        // for rows that would otherwise be off screen.
        RecyclerView rv = laidOut(a, listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A row with no bound holder, which can happen only past 6000 pixels of height, is
            // recorded as null, so the list keeps one entry per adapter item; for six items the
            // result always has six entries.
            out.add(h == null ? null : ((TextView) h.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** The list laid out tall enough to hold every row. */
    protected static RecyclerView laidOut(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // Both specs are EXACTLY, so the list ignores its layout params and gets 720 by 6000
        // pixels whatever the test's screen size is.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Without a layout pass after measure, the RecyclerView would bind no children and every
        // row lookup would return null.
        rv.layout(0, 0, 720, 6000);
        return rv;
    }

    /**
     * Clicks the row's whole item view. It throws NullPointerException when the position has no
     * bound holder, for example a position past the adapter's end.
     */
    protected static void tapRow(Activity a, int listId, int position) {
        laidOut(a, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /** A finger tap at (x, y) of the view. */
    protected static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t and the same point, and the UP is stamped 50 ms later,
        // so views see one short tap rather than a drag or a long press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** The Baidu map the map screen shows. */
    protected static BaiduMap baiduMap(AppCompatActivity a) {
        SupportMapFragment f = (SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map");
        // Returns null instead of throwing when the activity has no fragment tagged "map", so
        // waitFor conditions built on markers() can poll before the map exists.
        return f == null ? null : f.getBaiduMap();
    }

    /**
     * Returns the map's Marker overlays in getOverlays() order, skipping lines and other overlays.
     * The result is empty while there is no map.
     */
    protected static List<Marker> markers(AppCompatActivity a) {
        List<Marker> out = new ArrayList<>();
        BaiduMap map = baiduMap(a);
        // Casting is needed because getOverlays() returns every overlay kind; only Marker
        // instances are collected.
        if (map != null) for (Overlay o : map.getOverlays()) if (o instanceof Marker) out.add((Marker) o);
        return out;
    }

    /** A finger tap on the drawn marker. */
    protected static void tapMarker(AppCompatActivity a, Marker m) {
        // Unlike baiduMap(), this throws when the fragment is missing, because there is no marker
        // to tap in that case.
        MapView v = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map")).getMapView();
        // The marker's geographic position is projected to the map view's screen pixels, and the
        // tap lands one pixel above that point.
        Point p = v.toScreenLocation(m.getPosition());
        touch(v, p.x, p.y - 1);
    }

    /** A finger tap on the map's top-left corner, away from the markers. */
    protected static void tapMap(AppCompatActivity a) {
        // Point (2, 2) lies inside the view's top-left corner, where the tests expect no marker
        // image to be drawn.
        touch(((SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map")).getMapView(), 2, 2);
    }
}
