/*
 * Tests the driver-irregularity screens as the demo user. The first test chooses truck KT 1234 and
 * a two-day range, then covers the paged event list (10, then 6 more), an event's attachment list,
 * the image viewer and the player. It borrows OilRecordsTest helpers to open the chooser, tap a
 * truck and pick a start time. The second test starts the list directly, swaps its server
 * interface for one that fails, and checks that the failed next page is asked for again without
 * duplicates.
 */
package com.calrevo.gdgps.fun.irregular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.api.ApiService;
import com.calrevo.gdgps.model.entity.DriverIrregular;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.oilRecord.OilListChooseActivity;
import com.calrevo.gdgps.fun.oilRecord.OilRecordsTest;
import com.calrevo.gdgps.utils.CalendarUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The taller screen lets all three attachment rows of the newest event be laid out at once, which
 * the getChildAt lookups below rely on.
 */
@Config(qualifiers = "w360dp-h900dp")
public class DriverIrregularScreensTest extends AppTestBase {

    /** The events of KT 1234 over the last two days: 16, newest first, in pages of 10. */
    @Test
    public void chooseTruckAndRangeThenEventsLoadMoreAttachmentsImageAndPlayer() throws Exception {
        HomeActivity home = login("demo", "demo123");
        OilListChooseActivity choose = OilRecordsTest.openFromHome(home, R.string.label_irregular_title, OilListChooseActivity.class);
        assertEquals(choose.getString(R.string.label_irregular_title), text(choose, R.id.title_content));
        RecyclerView trucks = choose.findViewById(R.id.rv);
        // Trucks arrive from the server, so the list is waited for before tapping.
        waitFor(() -> trucks.getChildCount() > 0);
        OilRecordsTest.tapTruck(trucks, "KT 1234");
        Calendar start = Calendar.getInstance();
        // The start is two days back; only the start time is picked, and the end is left at the
        // chooser's own value.
        start.add(Calendar.DAY_OF_MONTH, -2);
        OilRecordsTest.pickTime(choose, R.id.btnStartDate, "START_TIME", start);
        choose.findViewById(R.id.iconConfirm).performClick();
        idle(100);
        DriverIrregularListActivity list = next(choose, DriverIrregularListActivity.class);
        // The chosen truck reaches the list as its id, 10001, not as its plate.
        assertEquals("10001", list.getIntent().getStringExtra("truckId"));
        RecyclerView rv = list.findViewById(R.id.rv);
        // The first page holds 10 of the 16 events.
        waitFor(() -> list.truckListAdapter.getData().size() == 10);
        assertEquals("Driver irregularities", text(list, R.id.title_content));
        View first = rv.getChildAt(0);
        assertEquals("KT 1234", ((TextView) first.findViewById(R.id.licenNo)).getText().toString());

        // scrolling to the last row asks for the next page, which is added below
        rv.scrollToPosition(9);
        waitFor(() -> list.truckListAdapter.getData().size() == 16);
        Set<String> ids = new HashSet<>();
        // Collecting ids in a set checks that all 16 events (10 plus 6) are distinct, so no page
        // was added twice.
        for (DriverIrregular e : list.truckListAdapter.getData()) ids.add(e.getEventId());
        assertEquals(16, ids.size());
        idle(500);
        // A further idle must not load more, as 16 is the whole range.
        assertEquals(16, list.truckListAdapter.getData().size());

        // the newest event has an image, a video and a sound (all three rows fit on this screen)
        rv.scrollToPosition(0);
        idle(100);
        rv.getChildAt(0).findViewById(R.id.forward_attachment).performClick();
        DriverIrregularAttachmentListActivity attachments = next(list, DriverIrregularAttachmentListActivity.class);
        // The attachment screen shows the same alarm type as the event that was tapped.
        assertEquals(list.truckListAdapter.getData().get(0).getAlarmTypeDesc(), text(attachments, R.id.alarmType));
        RecyclerView media = attachments.findViewById(R.id.rv);
        // The adapter may still be unset while the media load, so both are checked.
        waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == 3);

        // the newest event's media are on platform 1, which gives paths on the app's server
        String host = System.getProperty("gdgps.server.host");
        media.getChildAt(0).findViewById(R.id.pic_preview).performClick();
        ImageActivity image = next(attachments, ImageActivity.class);
        // The viewer receives a list of picture URLs; the event's image is entry 0.
        assertEquals(host + "/gdGpsWeb/media/E9003/0.png", image.getIntent().getStringArrayListExtra("IntentKey.PICTURE").get(0));
        image.onBackPressed();
        // Back alone does not close the viewer; a tap on the photo does.
        assertTrue(!image.isFinishing());
        image.findViewById(R.id.photoView).performClick();
        idle(300);
        assertTrue(image.isFinishing());

        for (int i = 1; i <= 2; i++) {
            // Positions 1 and 2 are the video and the sound; the URL is built from the index, so
            // 1.mp4 and 2.wav are expected.
            media.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.pic_preview).performClick();
            DriverIrregularAttachmentDetailActivity player = next(attachments, DriverIrregularAttachmentDetailActivity.class);
            String url = player.getIntent().getStringExtra("url");
            assertEquals(host + "/gdGpsWeb/media/E9003/" + i + (i == 1 ? ".mp4" : ".wav"), url);
            // The shadow records the path and listeners set on the VideoView, so the error and
            // prepared callbacks can be fired by hand.
            ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vv));
            assertEquals(url, video.getVideoPath());
            // the loading dialog closes when the film can't be played, or when the sound is ready
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The video gets an error and the sound gets prepared, so both ways of closing the
            // loading dialog are checked.
            if (i == 1) video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            else video.getOnPreparedListener().onPrepared(null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        // opened at the second of two pictures, the viewer shows that one
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(host + "/gdGpsWeb/media/E9001/0.png", host + "/gdGpsWeb/media/E9001/1.png"));
        // Starts the viewer at index 1 of two URLs.
        ImageActivity.start(attachments, null, urls, 1);
        ImageView shown = next(attachments, ImageActivity.class).photoView;
        // The object in the photo view's tag has a private model field holding the URL being
        // loaded; reflection reads it to see which picture is shown.
        Field model = shown.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(urls.get(1), model.get(shown.getTag()));
    }

    /** A next page that fails (no network) is asked for again, and the 16 events come once each. */
    @Test
    public void failedLoadMoreIsAskedAgain() throws Exception {
        login("demo", "demo123");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -2);
        // The extras are the ones the chooser sends: truck id 10001 and a range in CalendarUtil's
        // format from two days back to now.
        DriverIrregularListActivity list = start(DriverIrregularListActivity.class, new Intent().putExtra("truckId", "10001")
                .putExtra("startTime", CalendarUtil.convertToYYYYMMDDHHMMSS(start.getTime()))
                .putExtra("endTime", CalendarUtil.convertToYYYYMMDDHHMMSS(new Date())));
        waitFor(() -> list.truckListAdapter.getData().size() == 10);
        // server swaps in an interface whose calls fail as with no network and returns the
        // previous one, to be put back afterwards.
        ApiService server = OilRecordsTest.server(list, OilRecordsTest.NO_NETWORK);
        ((RecyclerView) list.findViewById(R.id.rv)).scrollToPosition(9);
        // The failed page shows the network_error toast, so waiting for it shows that the
        // next-page request has run and failed.
        waitFor(() -> list.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        OilRecordsTest.server(list, server);
        // as the library's retry footer does: the last row is shown again
        list.truckListAdapter.notifyItemChanged(9);
        // The refreshed last row makes the list ask again; the 16 distinct ids below show the
        // failed page was not added twice.
        waitFor(() -> list.truckListAdapter.getData().size() == 16);
        Set<String> ids = new HashSet<>();
        for (DriverIrregular e : list.truckListAdapter.getData()) ids.add(e.getEventId());
        assertEquals(16, ids.size());
    }
}
