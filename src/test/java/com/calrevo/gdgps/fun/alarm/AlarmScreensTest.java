/*
 * Drives the alarm screens as the demo user. It logs in, opens the alarm type list from the home
 * menu and reads its rows into a sorted map of type name to "(unread/total)". It then opens one
 * type's alarms, marks one read and deletes two, and checks that the type list and a
 * pull-to-refresh keep those counts. rvOf, rows and row read only the rows of the screen's
 * RecyclerView that are laid out at that moment. Other tests cover the push jump into the type
 * list, the first version of the type screen, and storing an alarm that has only an id and a user
 * id.
 */
package com.calrevo.gdgps.fun.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.AlarmInfoDaoManager;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.oilRecord.OilRecordsTest;
import com.calrevo.gdgps.model.AppConstants;
import com.calrevo.gdgps.model.entity.AlarmInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AlarmScreensTest extends AppTestBase {

    /** demo's vehicles have 12 alarms of 5 types; all start unread. */
    private static final String ALL_UNREAD = "{Fatigue driving=(1/1), Left geo-fence=(2/2), Long idling=(2/2), "
            + "Main power cut=(2/2), Overspeed=(5/5)}";

    /**
     * Traces the Overspeed counts: 5 unread of 5, then 4 after opening one, then 3 rows with 2
     * unread after deleting two unread ones, so the type row must read (2/3) and a refresh must
     * not bring back (5/5).
     */
    @Test
    public void typesThenAlarmsReadAndDeleteThenCountsFollow() {
        HomeActivity home = login("demo", "demo123");
        AlarmTypeRecordActivityV2 types = OilRecordsTest.openFromHome(home, R.string.label_alarm, AlarmTypeRecordActivityV2.class);
        // Types arrive from the server asynchronously, so this waits; comparing the whole map also
        // fails on any extra or missing type row.
        waitFor(() -> rows(types).toString().equals(ALL_UNREAD));

        row(types, "Overspeed").performClick();
        idle(100);
        // next builds the screen the row click started and fails unless it is AlarmRecordActivity.
        AlarmRecordActivity alarms = next(types, AlarmRecordActivity.class);
        RecyclerView rv = alarms.findViewById(R.id.rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("Overspeed (5 unread)", text(alarms, R.id.title_content));

        // open one: it is marked read
        rv.getChildAt(0).performClick();
        idle(100);
        // The title counts only unread alarms, so opening one drops it from 5 to 4 while the list
        // still holds 5 rows.
        assertEquals("Overspeed (4 unread)", text(alarms, R.id.title_content));

        // delete mode: select all, none, then two, and delete those
        alarms.findViewById(R.id.iconRemove).performClick();
        idle(100);
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.delete_bar).getVisibility());
        alarms.findViewById(R.id.checkbox_select_all).performClick();
        idle(100);
        // Select-all toggles: the first press selects all five ("All 5"), and the second clears
        // the selection to "0".
        assertEquals("All 5", text(alarms, R.id.tv_select_num));
        alarms.findViewById(R.id.checkbox_select_all).performClick();
        idle(100);
        assertEquals("0", text(alarms, R.id.tv_select_num));
        // In delete mode a row click selects instead of opening; rows 1 and 2 are still unread,
        // which is why the unread count falls by two after the delete.
        rv.getChildAt(1).performClick();
        idle(100);
        rv.getChildAt(2).performClick();
        idle(100);
        assertEquals("2", text(alarms, R.id.tv_select_num));
        alarms.findViewById(R.id.btn_submit).performClick();
        idle(100);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Overspeed (2 unread)", text(alarms, R.id.title_content));
        assertEquals(View.GONE, alarms.findViewById(R.id.delete_bar).getVisibility());

        // back: the type list follows
        alarms.findViewById(R.id.btnBack).performClick();
        idle(300);
        assertTrue(alarms.isFinishing());
        // The alarm screen's result is not delivered by itself here, so its result code is handed
        // to the type screen by hand, with the alarm screen's own intent as the request.
        shadowOf(types).receiveResult(alarms.getIntent(), shadowOf(alarms).getResultCode(), null);
        idle(100);
        assertEquals("(2/3)", rows(types).get("Overspeed"));

        // pull to refresh: the server's answers come in again (type list, then one request per
        // type); read and deleted alarms keep their state and nothing is stored twice
        AtomicInteger redraws = new AtomicInteger();
        // Counts whole-list changes of the type adapter; each server answer that redraws the list
        // raises it.
        rvOf(types).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws.incrementAndGet();
            }
        });
        // The refresh listener is taken from the layout's private mListener field and called
        // directly, as a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                types.findViewById(R.id.mSwipeRefreshLayout), "mListener");
        pull.onRefresh();
        idle(1000);
        // At least six redraws: one for the type list and one for each of the five types'
        // requests.
        waitFor(() -> redraws.get() >= 6);
        assertEquals(ALL_UNREAD.replace("(5/5)", "(2/3)"), rows(types).toString());
    }

    @Test
    public void jumpTypeAlarmOpensTheAlarmTypes() {
        login("demo", "demo123");
        HomeActivity home = start(HomeActivity.class,
                new Intent().putExtra(AppConstants.JUMP_KEY_jumpType, AppConstants.JUMP_ALARM));
        next(home, AlarmTypeRecordActivityV2.class);
    }

    @Test
    public void firstVersionListsTheSameTypes() {
        login("demo", "demo123");
        AlarmTypeRecordActivity types = start(AlarmTypeRecordActivity.class, new Intent());
        waitFor(() -> rows(types).toString().equals(ALL_UNREAD));
        row(types, "Left geo-fence").performClick();
        idle(100);
        AlarmRecordActivity alarms = next(types, AlarmRecordActivity.class);
        assertEquals(2, rvOf(alarms).getAdapter().getItemCount());
    }

    @Test
    public void alarmWithoutPlateSpeedPlaceOrFleetIsStored() throws Exception {
        AlarmInfo alarm = new AlarmInfo();
        alarm.setAlarmId(901);
        // Only the id and the user id are set; the test passes if createInfo stores the alarm
        // anyway and queryIdByUserId returns just that id.
        alarm.setUserId("1001");
        AlarmInfoDaoManager dao = new AlarmInfoDaoManager(RuntimeEnvironment.getApplication());
        dao.createInfo(Collections.singletonList(alarm));
        assertEquals(Collections.singletonList(901), dao.queryIdByUserId("1001"));
    }

    private static RecyclerView rvOf(Activity a) {
        return a.findViewById(R.id.rv);
    }

    /** type name → "(unread/total)", as the rows show them. */
    private static Map<String, String> rows(Activity types) {
        // TreeMap keeps type names sorted, so toString gives the same order as ALL_UNREAD.
        Map<String, String> rows = new TreeMap<>();
        RecyclerView rv = rvOf(types);
        // getChildCount covers only laid-out rows, so a type scrolled out of view would be missing
        // from the map.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.typeName)).getText().toString(),
                    ((TextView) row.findViewById(R.id.count)).getText().toString());
        }
        return rows;
    }

    private static View row(Activity types, String typeName) {
        RecyclerView rv = rvOf(types);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (typeName.equals(((TextView) row.findViewById(R.id.typeName)).getText().toString())) {
                return row;
            }
        }
        // An absent type fails the test rather than returning null to the click.
        throw new AssertionError("no row " + typeName);
    }
}
