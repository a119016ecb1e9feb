/*
 * Runs bus route searches against a BusRouteStubServer loaded once per class from
 * stubs/busroute-network.json. Its URL goes into the ProtoBufHandler.SERVER_URL_PROPERTY system
 * property and a key is set before any test runs, and @AfterClass undoes both. Each test builds a
 * RouteTask from decimal coordinates and reads BusRouteHandler.getData().
 */
package com.sydedex.mapapi.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.ProtoBufHandler;
import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.stub.BusRouteStubServer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Bus route searches against the stand-in route server and its network in stubs/. */
public class BusRouteHandlerTest {

    private static BusRouteStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // try-with-resources closes the reader once the constructor returns, so the server must
        // read what it needs there.
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/busroute-network.json"),
                StandardCharsets.UTF_8)) {
            server = new BusRouteStubServer(reader);
        }
        System.setProperty(ProtoBufHandler.SERVER_URL_PROPERTY, server.start(0));
        ProtoBufHandler.setKey("test-key");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing it keeps later test classes from reaching the stopped server.
        System.clearProperty(ProtoBufHandler.SERVER_URL_PROPERTY);
    }

    private static List<Route> search(double lat1, double lon1, double lat2, double lon2) throws SydeDexException {
        // The long cast turns degrees into millionths, so 116.40 gives 116400000.
        RouteTask task = new RouteTask(new RouteTask.FromAndTo(
                new GeoPoint((long) (lat1 * 1e6), (long) (lon1 * 1e6)),
                new GeoPoint((long) (lat2 * 1e6), (long) (lon2 * 1e6))), "010", 0);
        return new BusRouteHandler(task, null, "1.0", "java", "test").getData();
    }

    @Test
    public void directLineGivesWalkBusWalk() throws Exception {
        // 0.001 degree south of Harbour to 0.001 degree north of Museum, both on Line 1.
        List<Route> routes = search(39.899, 116.40, 39.931, 116.40);

        assertEquals(1, routes.size());
        Route route = routes.get(0);
        assertEquals("起点", route.getStartPlace());
        List<Segment> segments = route.getSegments();
        assertEquals(3, segments.size());
        assertFalse(segments.get(0) instanceof BusSegment);
        // 0.001 degree of latitude is about 111 metres.
        assertEquals(111, segments.get(0).getLength());
        BusSegment bus = (BusSegment) segments.get(1);
        assertEquals("Line 1", bus.getLineName());
        assertEquals("Harbour", bus.getFirstStationName());
        // First and last station names are the line's ends: this ride boards at Harbour but leaves
        // at Museum, before University.
        assertEquals("University", bus.getLastStationName());
        assertArrayEquals(new String[] {"Harbour", "Market", "CityHall", "Museum"}, bus.getPassStopName());
        assertEquals(39910000, bus.getPassStopPos()[1].getLatitudeE6(), 1);
        // Harbour at 39.90 to Museum at 39.93 is 0.03 degree, about 3336 metres.
        assertEquals(3336, bus.getLength());
        assertEquals(4, bus.getShapes().length);
        assertEquals(111, segments.get(2).getLength());
        for (Segment segment : segments) {
            // == checks that each segment points back to this very Route.
            assertTrue(segment.getRoute() == route);
        }
    }

    @Test
    public void oneChangeGivesTwoRidesLinkedByAConnector() throws Exception {
        // Harbour (Line 1) to Stadium (Line 2): change at CityHall, northbound then eastbound.
        List<Route> routes = search(39.899, 116.40, 39.92, 116.411);

        assertEquals(1, routes.size());
        List<Segment> segments = routes.get(0).getSegments();
        assertEquals(5, segments.size());
        BusSegment first = (BusSegment) segments.get(1);
        BusSegment second = (BusSegment) segments.get(3);
        assertEquals("Line 1", first.getLineName());
        assertArrayEquals(new String[] {"Harbour", "Market", "CityHall"}, first.getPassStopName());
        assertEquals(10, segments.get(2).getLength());
        assertEquals("Line 2", second.getLineName());
        assertEquals("Westgate", second.getFirstStationName());
        assertArrayEquals(new String[] {"CityHall", "Stadium"}, second.getPassStopName());
    }

    @Test
    public void noRouteThrowsNoResult() throws Exception {
        // Island is served only by the Ferry, which meets no other line.
        try {
            search(39.899, 116.40, 39.78, 116.55);
            // fail() throws AssertionError, which the catch below does not take.
            fail();
        } catch (SydeDexException e) {
            // The full message text, suffix included, must match.
            assertEquals("无查询结果-000001", e.getMessage());
        }
    }
}
