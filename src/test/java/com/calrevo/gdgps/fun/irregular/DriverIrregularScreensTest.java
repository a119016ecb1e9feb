package com.calrevo.gdgps.fun.irregular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.DriverIrregular;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.oilRecord.OilListChooseActivity;
import com.calrevo.gdgps.fun.oilRecord.OilRecordsTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

@Config(qualifiers = "w360dp-h900dp")
public class DriverIrregularScreensTest extends AppTestBase {

    /** The events of KT 1234 over the last two days: 16, newest first, in pages of 10. */
    @Test
    public void chooseTruckAndRangeThenEventsLoadMoreAttachmentsImageAndPlayer() {
        HomeActivity home = login("demo", "demo123");
        OilListChooseActivity choose = OilRecordsTest.openFromHome(home, R.string.label_irregular_title, OilListChooseActivity.class);
        assertEquals(choose.getString(R.string.label_irregular_title), text(choose, R.id.title_content));
        RecyclerView trucks = choose.findViewById(R.id.rv);
        waitFor(() -> trucks.getChildCount() > 0);
        OilRecordsTest.tapTruck(trucks, "KT 1234");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -2);
        OilRecordsTest.pickTime(choose, R.id.btnStartDate, "START_TIME", start);
        choose.findViewById(R.id.iconConfirm).performClick();
        idle(100);
        DriverIrregularListActivity list = next(choose, DriverIrregularListActivity.class);
        assertEquals("10001", list.getIntent().getStringExtra("truckId"));
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> list.truckListAdapter.getData().size() == 10);
        assertEquals("Driver irregularities", text(list, R.id.title_content));
        View first = rv.getChildAt(0);
        assertEquals("KT 1234", ((TextView) first.findViewById(R.id.licenNo)).getText().toString());

        // scrolling to the last row asks for the next page, which is added below
        rv.scrollToPosition(9);
        waitFor(() -> list.truckListAdapter.getData().size() == 16);
        Set<String> ids = new HashSet<>();
        for (DriverIrregular e : list.truckListAdapter.getData()) ids.add(e.getEventId());
        assertEquals(16, ids.size());
        idle(500);
        assertEquals(16, list.truckListAdapter.getData().size());

        // the newest event has an image, a video and a sound (all three rows fit on this screen)
        rv.scrollToPosition(0);
        idle(100);
        rv.getChildAt(0).findViewById(R.id.forward_attachment).performClick();
        DriverIrregularAttachmentListActivity attachments = next(list, DriverIrregularAttachmentListActivity.class);
        assertEquals(list.truckListAdapter.getData().get(0).getAlarmTypeDesc(), text(attachments, R.id.alarmType));
        RecyclerView media = attachments.findViewById(R.id.rv);
        waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == 3);

        media.getChildAt(0).findViewById(R.id.pic_preview).performClick();
        ImageActivity image = next(attachments, ImageActivity.class);
        image.onBackPressed();
        assertTrue(!image.isFinishing());
        image.findViewById(R.id.photoView).performClick();
        idle(300);
        assertTrue(image.isFinishing());

        for (int i = 1; i <= 2; i++) {
            media.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.pic_preview).performClick();
            DriverIrregularAttachmentDetailActivity player = next(attachments, DriverIrregularAttachmentDetailActivity.class);
            String url = player.getIntent().getStringExtra("url");
            assertTrue(url, url.endsWith(i == 1 ? ".mp4" : ".wav"));
            assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.vv)).getVideoPath());
        }
    }
}
