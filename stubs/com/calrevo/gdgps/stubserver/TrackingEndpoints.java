// Stand-in for the fleet-tracking web service: truck and fleet tracking endpoints
// (SearchVehicleInfo, SearchFleetInfo, GetVehicleLastGpsInfo, GetFleetLastGpsInfo), and the
// VehicleGps rows that the history endpoint shares.
package com.calrevo.gdgps.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class TrackingEndpoints {

    /** Status codes as the app's AppSession reads them. */
    static final int TRAVELLING = 1, STOP_ENGINE_ON = 2, STOP_ENGINE_OFF = 3, OFFLINE = 4, OFFLINE_OLD = 5, NO_DATA = 6;
    static final long OFFLINE_OLD_MS = 24 * 3600 * 1000L;
    /** The live trail: points of this many minutes before the last one, at most TRAIL_MAX. */
    static final long TRAIL_MINUTES = 30;
    static final int TRAIL_MAX = 10;

    static void register(final StubServer s) {
        s.register("SearchVehicleInfo", call -> {
            String content = search(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (StubData.Vehicle v : s.data.vehiclesOf(call.userId)) {
                if (content != null && !matches(v.plateNo, content)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("vehicleId", v.vehicleId);
                m.put("plateNo", v.plateNo);
                m.put("userId", call.userId);
                list.add(m);
            }
            return AccountEndpoints.one("VehicleList", list);
        });
        s.register("SearchFleetInfo", call -> {
            String content = search(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (StubData.Fleet f : s.data.fleetsOf(call.userId)) {
                if (content != null && !matches(f.fleetName, content)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fleetId", f.fleetId);
                m.put("fleetName", f.fleetName);
                m.put("userId", call.userId);
                list.add(m);
            }
            return AccountEndpoints.one("FleetList", list);
        });
        s.register("GetVehicleLastGpsInfo", call -> {
            StubData.Vehicle v = s.data.vehicleOf(call.userId, call.required("vehicleId"));
            return lastGps(s, v);
        });
        s.register("GetFleetLastGpsInfo", call -> {
            String fleetId = call.required("fleetId");
            StubData.Fleet f = s.data.fleet(fleetId);
            if (f == null || !f.userId.equals(call.userId)) throw new StubServer.BadRequest("no fleet " + fleetId);
            List<Object> list = new ArrayList<>();
            for (StubData.Vehicle v : s.data.vehiclesOf(call.userId)) {
                if (!v.fleetId.equals(fleetId)) continue;
                Map<String, Object> gps = lastGps(s, v);
                if (gps != null) list.add(gps);
            }
            return AccountEndpoints.one("VehicleGpsList", list);
        });
    }

    /** saarchModel "1" (or none): null = everything; "2": the searchContent. */
    private static String search(StubServer.Call call) throws StubServer.BadRequest {
        String model = call.str("saarchModel");
        if (model == null || model.isEmpty() || "1".equals(model)) return null;
        if (!"2".equals(model)) throw new StubServer.BadRequest("bad saarchModel " + model);
        String content = call.str("searchContent");
        return content == null || content.trim().isEmpty() ? null : content;
    }

    /** Contains, ignoring case and spaces: "kt12" finds "KT 1234". */
    static boolean matches(String text, String part) {
        return norm(text).contains(norm(part));
    }

    static String norm(String s) {
        return s == null ? "" : s.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /** The vehicle's last point with its live status and trail; null when it has no points. */
    static Map<String, Object> lastGps(StubServer s, StubData.Vehicle v) {
        List<StubData.Point> pts = s.data.points(s, v.vehicleId);
        if (pts.isEmpty()) return null;
        int last = pts.size() - 1;
        StubData.Point p = pts.get(last);
        long age = s.now() - p.time;
        int status = !AccountEndpoints.isOnline(s, pts) ? (age > OFFLINE_OLD_MS ? OFFLINE_OLD : OFFLINE) : pointStatus(p);
        Map<String, Object> m = vehicleGps(s, v, pts, last, status);
        // since when it has stood still
        long stopped = 0;
        for (int i = last; i >= 0 && pts.get(i).speed == 0; i--) stopped = pts.get(i).time;
        m.put("firstStopTime", String.valueOf(stopped));
        List<Object> trail = new ArrayList<>();
        for (int i = Math.max(0, last - TRAIL_MAX + 1); i <= last; i++) {
            StubData.Point q = pts.get(i);
            if (p.time - q.time > TRAIL_MINUTES * 60000) continue;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("gpsTime", String.valueOf(q.time));
            StubData.putCoords(t, q.lat, q.lng);
            trail.add(t);
        }
        m.put("trailGpsList", trail);
        return m;
    }

    static int pointStatus(StubData.Point p) {
        return p.speed > 0 ? TRAVELLING : p.acc ? STOP_ENGINE_ON : STOP_ENGINE_OFF;
    }

    /** One VehicleGps row for point i of the vehicle's points (its heading from its neighbours). */
    static Map<String, Object> vehicleGps(StubServer s, StubData.Vehicle v, List<StubData.Point> pts, int i, int status) {
        StubData.Point p = pts.get(i);
        StubData.Fleet f = s.data.fleet(v.fleetId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vehicleId", v.vehicleId);
        m.put("vehicleType", String.valueOf(v.typeId));
        m.put("vehicleTypeId", String.valueOf(v.typeId));
        m.put("fleetName", f == null ? "" : f.fleetName);
        m.put("fleetId", v.fleetId);
        m.put("driverName", v.driverName);
        m.put("oilMass", v.oilMass);
        m.put("tempture", v.tempture);
        m.put("gpsTime", String.valueOf(p.time));
        m.put("plateNo", v.plateNo);
        StubData.putCoords(m, p.lat, p.lng);
        m.put("locateFlag", "1");
        m.put("gpsSpeed", String.valueOf(p.speed));
        m.put("posDesc", s.data.posDesc(p.lat, p.lng));
        m.put("remark", String.valueOf(status));
        m.put("status", String.valueOf(status));
        m.put("updateTime", String.valueOf(p.time + 3000));
        m.put("acc", p.acc ? "1" : "0");
        m.put("direction", direction(pts, i));
        return m;
    }

    /** Heading at point i: from the last other position before it, else towards the next one. */
    static int direction(List<StubData.Point> pts, int i) {
        StubData.Point p = pts.get(i);
        for (int j = i - 1; j >= 0; j--) {
            StubData.Point q = pts.get(j);
            if (q.lat != p.lat || q.lng != p.lng) return StubData.bearing(q.lat, q.lng, p.lat, p.lng);
        }
        for (int j = i + 1; j < pts.size(); j++) {
            StubData.Point q = pts.get(j);
            if (q.lat != p.lat || q.lng != p.lng) return StubData.bearing(p.lat, p.lng, q.lat, q.lng);
        }
        return 0;
    }
}
