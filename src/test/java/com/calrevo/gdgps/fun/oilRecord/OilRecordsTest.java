/*
 * Tests fuel records from start to finish. A truck and time range are picked on
 * OilListChooseActivity, the paged OilRecordListActivity loads and exports them, a failed page is
 * asked for again, the truck search filters the list, an end date before the start is reported,
 * and ADAS mode routes to an irregularities list. The public static helpers drive the screens by
 * label text, view tags, list rows and touch coordinates, and OverSpeedRecordsTest imports them.
 * server swaps the ApiService held by a screen's presenter through reflection, so a test can make
 * calls fail and then put the original back.
 */
package com.calrevo.gdgps.fun.oilRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.api.ApiService;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.model.entity.Oil;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.CalendarUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;
import rx.Observable;

public class OilRecordsTest extends AppTestBase {

    /** Taps the home entry with the given label and returns the screen it opens. */
    public static <T extends Activity> T openFromHome(HomeActivity home, int label, Class<T> cls) {
        // Entries are matched by their shown text against the string resource, so the match
        // follows the current language. Every child is cast to TextView.
        ViewGroup menu = home.findViewById(R.id.home_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView entry = (TextView) menu.getChildAt(i);
            if (entry.getText().toString().equals(home.getString(label))) {
                entry.performClick();
                return next(home, cls);
            }
        }
        // Reached only when no entry's text equals the label.
        throw new AssertionError("no home entry " + home.getString(label));
    }

    /** Sets a date field through its picker dialog: wheels to the given time, then the sure button. */
    public static void pickTime(FragmentActivity activity, int button, String tag, Calendar c) {
        activity.findViewById(button).performClick();
        idle(100);
        // The dialog fragment is found by the tag the screen gave it, such as "START_TIME", and
        // its decor view holds the wheels and the sure button.
        View root = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
        // Calendar counts months 0 to 11 while the month wheel shows 1 to 12, hence the +1. March
        // is 2 in Calendar and 3 on the wheel.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        String[] wheels = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < 5; i++) {
            NumberPicker picker = root.findViewWithTag(wheels[i]);
            // As the wheel does when the month turns: that month's days.
            if (i == 2) picker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            picker.setValue(values[i]);
        }
        // The button tagged "sure" confirms the choice, and the idle lets the date field update.
        root.findViewWithTag("sure").performClick();
        idle(100);
    }

    /** Taps the row of the truck list showing the given plate. */
    public static void tapTruck(RecyclerView rv, String plate) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Only rows currently laid out as children are searched, so the plate must be on
            // screen. Each row shows its plate in R.id.driver.
            if (plate.equals(((TextView) row.findViewById(R.id.driver)).getText().toString())) {
                row.performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no row " + plate);
    }

    /** Taps the search icon at the right end of a RightPicClickEditText. */
    public static void tapRightIcon(View edit) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same instant, 2 px from the right edge and 5 px from the top,
        // make a tap that lands on the right-hand icon.
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, edit.getWidth() - 2, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, edit.getWidth() - 2, 5, 0));
        idle(100);
    }

    /** A server that can't be reached: every call fails as with no network. */
    public static final ApiService NO_NETWORK = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
            new Class<?>[]{ApiService.class}, (proxy, method, args) -> Observable.error(new IOException("no network")));

    /** Points the screen's presenter at the given server; returns the one it had. */
    public static ApiService server(BaseActivity<?> screen, ApiService api) throws Exception {
        // getDeclaredField sees only fields of the exact class, so each field is looked up on the
        // class that declares it, not on the screen's own subclass.
        Field presenter = BaseActivity.class.getDeclaredField("mPresenter");
        Field service = BasePresenter.class.getDeclaredField("mApiService");
        presenter.setAccessible(true);
        service.setAccessible(true);
        Object p = presenter.get(screen);
        ApiService old = (ApiService) service.get(p);
        service.set(p, api);
        // The previous service is returned so the caller can restore it, as
        // failedLoadMoreIsAskedAgain does.
        return old;
    }

    /**
     * Keeps the current time of day, so daysAgo(7) is this same clock time one week back.
     */
    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    private OilListChooseActivity chooser() {
        HomeActivity home = login("demo", "demo123");
        OilListChooseActivity choose = openFromHome(home, R.string.menu_oilsearch_title, OilListChooseActivity.class);
        assertEquals(choose.getString(R.string.menu_oilsearch_title), text(choose, R.id.title_content));
        // The adapter appears only once the truck list has loaded, and the demo user must see six
        // trucks.
        waitFor(() -> choose.rv.getAdapter() != null);
        assertEquals(6, choose.rv.getAdapter().getItemCount());
        return choose;
    }

    @Test
    public void chooseTruckAndRangeThenPageAndExportOilRecords() throws Exception {
        OilListChooseActivity choose = chooser();
        tapTruck(choose.rv, "KT 1234");
        // The confirm icon shows once a truck has been chosen.
        assertEquals(View.VISIBLE, choose.iconConfirm.getVisibility());
        // Only the start is picked; the end date stays at the screen's default.
        pickTime(choose, R.id.btnStartDate, "START_TIME", daysAgo(7));
        choose.iconConfirm.performClick();
        idle(100);

        OilRecordListActivity list = next(choose, OilRecordListActivity.class);
        assertEquals("KT 1234", text(list, R.id.title_content));
        // The first page holds 10 records.
        waitFor(() -> list.truckListAdapter.getData().size() == 10);
        // Newest first: began 390 min before the server's clock, lasted 110 min, 10.4 oil at 80 km/h.
        TextView speed = list.rv.getChildAt(0).findViewById(R.id.speed);
        assertEquals("80km/h", speed.getText().toString());
        assertEquals("10.4", text(list.rv.getChildAt(0), R.id.oilUser));
        Oil first = list.truckListAdapter.getData().get(0);
        // 110 minutes is 110 × 60000 = 6,600,000 ms between begin and end.
        assertEquals(110 * 60000L, first.getEndtime() - first.getBegintime());
        // The time column shows the begin text, a dash, and the end time formatted as HH:mm:ss.
        assertEquals(first.getBeginTimeText() + "-" + CalendarUtil.convertToHHmmss(new java.util.Date(first.getEndtime())),
                text(list.rv.getChildAt(0), R.id.time));

        // Scrolling to the end asks for the next pages: 26 records are 10 + 10 + 6.
        for (int page = 2; page <= 3; page++) {
            // Scrolling to the last loaded row asks for the next page, so the data grows to 20 and
            // then to 26.
            list.rv.scrollToPosition(list.truckListAdapter.getItemCount() - 1);
            idle(100);
            int expected = page == 2 ? 20 : 26;
            waitFor(() -> list.truckListAdapter.getData().size() == expected);
        }
        // After the short last page, scrolling to index 25 and waiting 300 ms must not add any
        // records.
        list.rv.scrollToPosition(25);
        idle(300);
        assertEquals(26, list.truckListAdapter.getData().size());

        // The export needs write permission, granted here through the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewById(R.id.btnExportXls).performClick();
        idle(100);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The toast ends with the file path, which starts at its first '/', so the substring from
        // there is the full path.
        String path = toast.substring(toast.indexOf('/'));
        assertTrue(path.endsWith(".xls"));
        Workbook book = Workbook.getWorkbook(new File(path));
        Sheet sheet = book.getSheet(0);
        // 27 rows are one header plus the 26 records. Column 2 of the header is the oil-used
        // label, and column 3 of row 1 is the newest record's speed.
        assertEquals(27, sheet.getRows());
        assertEquals(list.getString(R.string.label_oil_used), sheet.getCell(2, 0).getContents());
        assertEquals("80km/h", sheet.getCell(3, 1).getContents());
        book.close();
    }

    /** A next page that fails (no network) is asked for again: 10 + 10 records, each once. */
    @Test
    public void failedLoadMoreIsAskedAgain() throws Exception {
        login("demo", "demo123");
        // Opens the list directly with truck 10001 and a one-week range formatted by CalendarUtil,
        // skipping the chooser.
        OilRecordListActivity list = start(OilRecordListActivity.class, new Intent().putExtra("truckId", "10001")
                .putExtra("startTime", CalendarUtil.convertToYYYYMMDDHHMMSS(daysAgo(7).getTime()))
                .putExtra("endTime", CalendarUtil.convertToYYYYMMDDHHMMSS(new Date())));
        waitFor(() -> list.truckListAdapter.getData().size() == 10);
        // The service is swapped only after the first page, so the load-more triggered by
        // scrolling to row 9 fails and shows the network-error toast.
        ApiService server = server(list, NO_NETWORK);
        list.rv.scrollToPosition(9);
        waitFor(() -> list.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // The original service is put back before the retry, so the repeated request can succeed.
        server(list, server);
        // as the library's retry footer does: the last row is shown again
        list.truckListAdapter.notifyItemChanged(9);
        waitFor(() -> list.truckListAdapter.getData().size() == 20);
        // the second page follows the first, newest first
        assertTrue(list.truckListAdapter.getData().get(10).getBegintime() < list.truckListAdapter.getData().get(9).getBegintime());
    }

    @Test
    public void searchFiltersTrucksBadRangeIsToldAdasModeOpensIrregularities() {
        OilListChooseActivity choose = chooser();
        // "kt12" in lower case and without the space still matches "KT 1234", and it leaves
        // exactly one truck.
        choose.et_truck.setText("kt12");
        tapRightIcon(choose.et_truck);
        waitFor(() -> choose.truckListAdapter.getItemCount() == 1);

        tapTruck(choose.rv, "KT 1234");
        // The end is set two days back and the start one day back, so the end is before the start
        // and confirming gives the error toast instead of a list.
        pickTime(choose, R.id.btnEndDate, "END_TIME", daysAgo(2));
        pickTime(choose, R.id.btnStartDate, "START_TIME", daysAgo(1));
        choose.iconConfirm.performClick();
        idle(100);
        assertEquals(choose.getString(R.string.history_end_before_start), ShadowToast.getTextOfLatestToast());

        // Opens the chooser again in ADAS mode. Confirming there starts
        // DriverIrregularListActivity with the truck id and the range as the date fields show it.
        OilListChooseActivity.landch(choose, OilListChooseActivity.jumpType_ADAS);
        OilListChooseActivity adas = next(choose, OilListChooseActivity.class);
        assertEquals(adas.getString(R.string.label_irregular_title), text(adas, R.id.title_content));
        waitFor(() -> adas.rv.getAdapter() != null);
        tapTruck(adas.rv, "KT 1234");
        adas.iconConfirm.performClick();
        idle(100);
        Intent intent = shadowOf(adas).getNextStartedActivity();
        assertEquals("com.calrevo.gdgps.fun.irregular.DriverIrregularListActivity", intent.getComponent().getClassName());
        assertEquals("10001", intent.getStringExtra("truckId"));
        assertEquals(text(adas, R.id.txt_startDate), intent.getStringExtra("startTime"));
        assertEquals(text(adas, R.id.txt_endDate), intent.getStringExtra("endTime"));
    }

    /**
     * Reads the text of a child view, so it works on list rows as well as on screens' content.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
