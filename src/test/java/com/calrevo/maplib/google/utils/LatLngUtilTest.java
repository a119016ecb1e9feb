/*
 * Checks LatLngUtil's mainland test and its WGS-84 to GCJ-02 shift with plain JUnit, without the
 * Robolectric base class. It uses SphericalUtil to measure how far a converted point moved.
 */
package com.calrevo.maplib.google.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;

public class LatLngUtilTest {

    @Test
    public void mainlandPointsMoveToGcj02OthersStay() {
        LatLng tiananmen = new LatLng(39.9087, 116.3975);
        assertTrue(LatLngUtil.isPointInMainland(tiananmen));
        LatLng gcj = LatLngUtil.LatLng84_To_Gcj02(tiananmen);
        // GCJ-02 lies a few hundred metres north-east of WGS-84 in Beijing.
        assertTrue(gcj.latitude > tiananmen.latitude && gcj.longitude > tiananmen.longitude);
        // SphericalUtil gives metres, so the shift must fall between 400 and 700 metres.
        assertEquals(550, SphericalUtil.computeDistanceBetween(tiananmen, gcj), 150);

        assertTrue(LatLngUtil.isPointInMainland(new LatLng(22.5482, 114.1311)));   // Shenzhen
        // Hong Kong, Macau and Taipei lie beside Shenzhen or the mainland coast yet must test
        // false. Shenzhen, about 26 km north of this Hong Kong point, must test true.
        assertFalse(LatLngUtil.isPointInMainland(new LatLng(22.3215, 114.2061)));  // Hong Kong
        assertFalse(LatLngUtil.isPointInMainland(new LatLng(22.1987, 113.5439)));  // Macau
        assertFalse(LatLngUtil.isPointInMainland(new LatLng(25.0330, 121.5654)));  // Taipei
        assertFalse(LatLngUtil.isPointInMainland(new LatLng(51.5074, -0.1278)));   // London
    }
}
