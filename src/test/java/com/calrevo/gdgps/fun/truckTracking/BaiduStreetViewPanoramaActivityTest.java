package com.calrevo.gdgps.fun.truckTracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;

import org.junit.Test;

public class BaiduStreetViewPanoramaActivityTest extends TrackingTestSupport {

    @Test
    public void launchShowsStreetViewAtThePointAndBackCloses() {
        HomeActivity home = login("demo", "demo123");
        BaiduStreetViewPanoramaActivity.launch(home, 22.3247, 114.2175);
        BaiduStreetViewPanoramaActivity street = next(home, BaiduStreetViewPanoramaActivity.class);
        PanoramaView pano = street.findViewById(R.id.panorama);
        assertEquals(22.3247, pano.getPanoramaLatitude(), 0);
        assertEquals(114.2175, pano.getPanoramaLongitude(), 0);
        street.findViewById(R.id.btnBack).performClick();
        assertTrue(street.isFinishing());
    }
}
