/*
 * Robolectric tests of the street view screen. One test starts it from Home through the static
 * launch with a latitude and longitude, checks that the PanoramaView is at that point, and checks
 * that back finishes the screen. The other drives the lifecycle with an ActivityController and
 * checks that the view pauses, resumes and is destroyed along with the activity.
 */
package com.calrevo.gdgps.fun.truckTracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BaiduStreetViewPanoramaActivityTest extends TrackingTestSupport {

    @Test
    public void launchShowsStreetViewAtThePointAndBackCloses() {
        HomeActivity home = login("demo", "demo123");
        BaiduStreetViewPanoramaActivity.launch(home, 22.3247, 114.2175);
        BaiduStreetViewPanoramaActivity street = next(home, BaiduStreetViewPanoramaActivity.class);
        // a fresh process: the street view still loads its point
        PanoramaView pano = street.findViewById(R.id.panorama);
        // A delta of 0 requires the coordinates to match exactly.
        assertEquals(22.3247, pano.getPanoramaLatitude(), 0);
        assertEquals(114.2175, pano.getPanoramaLongitude(), 0);
        street.findViewById(R.id.btnBack).performClick();
        assertTrue(street.isFinishing());
    }

    @Test
    public void streetViewPausesResumesAndIsReleased() {
        // setup() runs create through resume; the empty Intent carries no point.
        ActivityController<BaiduStreetViewPanoramaActivity> c = Robolectric.buildActivity(BaiduStreetViewPanoramaActivity.class, new Intent()).setup();
        PanoramaView pano = c.get().findViewById(R.id.panorama);
        c.pause();
        assertTrue(pano.isPaused());
        c.resume();
        assertFalse(pano.isPaused());
        c.pause().stop().destroy();
        assertTrue(pano.isDestroyed());
    }
}
