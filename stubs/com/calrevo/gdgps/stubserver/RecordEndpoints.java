// Stand-in for the fleet-tracking web service: history, overspeed and oil endpoints
// (SearchVehicleLocrecord, SearchOverSpeedRecord, SearchVehicleOilRecord).
package com.calrevo.gdgps.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RecordEndpoints {

    /** A run of standing points counts as a stop when it lasts at least this many minutes, by the
     * request's parkingDuration (index in parking_duration_array); with none, the first. */
    static final int[] STOP_MIN_MINUTES = {3, 10, 30, 60};
    /** "Significant" points also include turns of at least this many degrees. */
    static final int TURN_DEGREES = 30;

    static void register(final StubServer s) {
        s.register("SearchVehicleLocrecord", call -> {
            StubData.Vehicle v = s.data.vehicleOf(call.userId, call.required("vid"));
            long begin = call.time("beginTime"), end = call.time("endTime");
            if (end < begin) throw new StubServer.BadRequest("end before begin");
            boolean all = "1".equals(call.str("showallpoint"));
            int parking = call.intOr("parkingDuration", 0);
            List<StubData.Point> pts = new ArrayList<>();
            for (StubData.Point p : s.data.points(s, v.vehicleId)) {
                if (p.time >= begin && p.time <= end) pts.add(p);
            }
            List<Object> gps = new ArrayList<>();
            for (int i = 0; i < pts.size(); i++) {
                if (all || significant(pts, i)) {
                    gps.add(TrackingEndpoints.vehicleGps(s, v, pts, i, TrackingEndpoints.pointStatus(pts.get(i))));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("VehicleGpsList", gps);
            m.put("vehicleStopList", stops(pts, STOP_MIN_MINUTES[parking] * 60000L));
            m.put("totalRunTime", runSeconds(pts));
            return m;
        });
        s.register("SearchOverSpeedRecord", call -> {
            long begin = call.time("beginTime"), end = call.time("endTime");
            List<StubData.Vehicle> chosen = chosen(s, call.userId, call.str("searchContent"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (StubData.Speeding r : s.data.speeding) {
                long t = s.ago(r.ago);
                StubData.Vehicle v = s.data.vehicle(r.vehicleId);
                if (t < begin || t > end || t > s.now() || !chosen.contains(v)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("plateNo", v.plateNo);
                m.put("alarmTime", t);
                StubData.putCoords(m, r.lat, r.lng);
                m.put("driverName", v.driverName);
                m.put("gpsSpeed", r.gpsSpeed);
                m.put("locateFlag", "1");
                m.put("acc", "1");
                m.put("posDesc", s.data.posDesc(r.lat, r.lng));
                m.put("maxSpeed", r.maxSpeed);
                m.put("limitTime", r.limitTime);
                m.put("limitSpeed", r.limitSpeed);
                m.put("type", r.type);
                m.put("lastingTime", r.lastingTime);
                list.add(m);
            }
            list.sort((a, b) -> Long.compare((Long) b.get("alarmTime"), (Long) a.get("alarmTime")));
            return AccountEndpoints.one("VehicleOverspeedList", list);
        });
        s.register("SearchVehicleOilRecord", call -> {
            StubData.Vehicle v = s.data.vehicleOf(call.userId, call.required("vehicleId"));
            long begin = call.time("beginTime"), end = call.time("endTime");
            List<Map<String, Object>> list = new ArrayList<>();
            double[][] rows = s.data.oil == null ? null : s.data.oil.get(v.vehicleId);
            for (double[] r : rows == null ? new double[0][] : rows) {
                long t = s.ago(r[0]), t2 = t + Math.round(r[1] * 60000);
                if (t < begin || t > end || t2 > s.now()) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("speed", String.valueOf((int) r[3]));
                m.put("oilUsed", r[2]);
                m.put("begintime", t);
                m.put("endtime", t2);
                list.add(m);
            }
            list.sort((a, b) -> Long.compare((Long) b.get("begintime"), (Long) a.get("begintime")));
            return AccountEndpoints.one("VehicleOilRecordList", page(call, list));
        });
    }

    /** Page firstCnt (0, 1, 2 …) of pageSize rows; no pageSize (or 0) = all rows. */
    static <T> List<T> page(StubServer.Call call, List<T> list) throws StubServer.BadRequest {
        int first = call.intOr("firstCnt", 0), size = call.intOr("pageSize", 0);
        if (first < 0 || size < 0) throw new StubServer.BadRequest("bad paging");
        if (size == 0) return list;
        int from = (int) Math.min((long) first * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    /** Empty: all the user's vehicles; else the ones whose id or plate matches one of the comma-separated terms. */
    static List<StubData.Vehicle> chosen(StubServer s, String userId, String content) {
        List<StubData.Vehicle> all = s.data.vehiclesOf(userId);
        if (content == null || content.trim().isEmpty()) return all;
        List<StubData.Vehicle> list = new ArrayList<>();
        for (StubData.Vehicle v : all) {
            for (String term : content.split(",")) {
                if (term.trim().isEmpty()) continue;
                if (v.vehicleId.equals(term.trim()) || TrackingEndpoints.matches(v.plateNo, term)) {
                    list.add(v);
                    break;
                }
            }
        }
        return list;
    }

    /** The ends, where the status changes, and turns. */
    static boolean significant(List<StubData.Point> pts, int i) {
        if (i == 0 || i == pts.size() - 1) return true;
        int st = TrackingEndpoints.pointStatus(pts.get(i));
        if (st != TrackingEndpoints.pointStatus(pts.get(i - 1)) || st != TrackingEndpoints.pointStatus(pts.get(i + 1))) {
            return true;
        }
        StubData.Point a = pts.get(i - 1), p = pts.get(i), b = pts.get(i + 1);
        if ((a.lat == p.lat && a.lng == p.lng) || (b.lat == p.lat && b.lng == p.lng)) return false;
        int turn = Math.abs(StubData.bearing(a.lat, a.lng, p.lat, p.lng) - StubData.bearing(p.lat, p.lng, b.lat, b.lng));
        return Math.min(turn, 360 - turn) >= TURN_DEGREES;
    }

    /** Runs of standing points lasting minMs or more: "2" engine on, "3" engine off. */
    static List<Object> stops(List<StubData.Point> pts, long minMs) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < pts.size(); ) {
            if (pts.get(i).speed != 0) {
                i++;
                continue;
            }
            int j = i;
            while (j + 1 < pts.size() && pts.get(j + 1).speed == 0) j++;
            StubData.Point a = pts.get(i), b = pts.get(j);
            if (b.time - a.time >= minMs) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", a.acc ? "2" : "3");
                m.put("beginTime", String.valueOf(a.time));
                m.put("endTime", String.valueOf(b.time));
                StubData.putCoords(m, a.lat, a.lng);
                list.add(m);
            }
            i = j + 1;
        }
        return list;
    }

    /** Seconds between consecutive points of which one is moving. */
    static long runSeconds(List<StubData.Point> pts) {
        long ms = 0;
        for (int i = 1; i < pts.size(); i++) {
            if (pts.get(i - 1).speed > 0 || pts.get(i).speed > 0) ms += pts.get(i).time - pts.get(i - 1).time;
        }
        return ms / 1000;
    }
}
