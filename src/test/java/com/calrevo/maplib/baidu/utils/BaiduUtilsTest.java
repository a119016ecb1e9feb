/*
 * Checks BConvertUtil's forward lookup (a place name and city to a result list) and reverse lookup
 * (a position to an address) through one callback whose two methods store their answers in this
 * test's fields. It then checks that BMapUtils.routePlan shows a toast when the Baidu Maps app is
 * absent. Answers are read only after idle(10), because neither callback has run when the calls
 * return.
 */
package com.calrevo.maplib.baidu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.maplib.common.IMyGeoCallBack;
import com.calrevo.maplib.common.bean.MyLatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BaiduUtilsTest extends AppTestBase {
    private List<String> found;
    private String address;

    @Test
    public void geocodesByNameAndByPosition() {
        BConvertUtil convert = new BConvertUtil(new IMyGeoCallBack() {
            @Override
            public void getLatLngByAddressCallback(List<String> result) {
                found = result;
            }

            @Override
            public void getAddressByLatLngCallback(String result) {
                address = result;
            }
        }, RuntimeEnvironment.getApplication());
        convert.getLatLngByAddress("kowloon bay", "Hong Kong");
        convert.getAddressByLatLng(22.55, 114.07, "");
        assertNull(found);
        idle(10);
        // The list holds latitude and longitude as decimal strings at indices 0 and 1, and the
        // matched place name at index 2.
        assertEquals(22.3247272303, Double.parseDouble(found.get(0)), 1e-9);
        assertEquals(114.2174870842, Double.parseDouble(found.get(1)), 1e-9);
        assertEquals("Kowloon Bay, Hong Kong", found.get(2));
        assertEquals("Futian, Shenzhen", address);
        // An address with no place gives null, not a crash.
        convert.getLatLngByAddress("atlantis", "Hong Kong");
        idle(10);
        // The callback must have run with null here: had it not been called, found would still
        // hold the Kowloon Bay list from the first lookup.
        assertNull(found);
    }

    @Test
    public void routePlanWithoutTheBaiduMapsAppShowsItsToast() {
        Context context = RuntimeEnvironment.getApplication();
        // Each MyLatLng is built from one-element latitude and longitude arrays.
        BMapUtils.routePlan(new MyLatLng(new double[]{22.32}, new double[]{114.21}),
                new MyLatLng(new double[]{22.55}, new double[]{114.13}), context);
        // Robolectric's ShadowToast records the latest toast, so its text can be compared exactly.
        assertEquals("The Baidu Maps app is not installed or cannot navigate", ShadowToast.getTextOfLatestToast());
    }
}
