// Stand-in for the fleet-tracking web service: alarm and driver-behaviour (ADAS) endpoints
// (SearchVehicleAlarm, SearchVehicleAlarmList, SearchVehicleAlarmByAlarmTypeId, SearchAdasRecord,
// SearchAdasMediaData).
package com.calrevo.gdgps.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class AlarmEndpoints {

    /** AttachmentMedia.mediaType values. */
    static final int MEDIATYPE_IMAGE = 0, MEDIATYPE_AUDIO = 1, MEDIATYPE_VEDIO = 2;

    static void register(final StubServer s) {
        s.register("SearchVehicleAlarm", call -> AccountEndpoints.one("VehicleAlarmList", alarms(s, call.userId, null)));
        s.register("SearchVehicleAlarmList", call -> {
            // one alarm per type: the newest of that type
            Map<Object, Object> byType = new TreeMap<>();
            for (Map<String, Object> a : alarms(s, call.userId, null)) byType.putIfAbsent(a.get("alarmTypeId"), a);
            return AccountEndpoints.one("VehicleAlarmList", new ArrayList<>(byType.values()));
        });
        s.register("SearchVehicleAlarmByAlarmTypeId", call -> {
            int typeId = call.intOr("alarmTypeId", -1);
            if (typeId < 0) throw new StubServer.BadRequest("no alarmTypeId");
            return AccountEndpoints.one("VehicleAlarmList", alarms(s, call.userId, typeId));
        });
        s.register("SearchAdasRecord", call -> {
            StubData.Vehicle v = s.data.vehicleOf(call.userId, call.required("vehicleId"));
            long begin = call.time("beginTime"), end = call.time("endTime");
            List<Map<String, Object>> list = new ArrayList<>();
            for (StubData.AdasEvent e : s.data.adasEvents) {
                long t = s.ago(e.ago);
                if (!e.vehicleId.equals(v.vehicleId) || t < begin || t > end || t > s.now()) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("plateNo", v.plateNo);
                m.put("driverName", v.driverName);
                m.put("eventTimeDesc", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)));
                m.put("mediaPlatform", e.mediaPlatform);
                m.put("eventTypeId", e.eventTypeId);
                m.put("eventId", e.eventId);
                m.put("alarmTypeDesc", e.alarmTypeDesc);
                m.put("limitTime", 0);
                m.put("alarmTime", t);
                StubData.putCoords(m, e.lat, e.lng);
                m.put("locateFlag", "1");
                m.put("acc", "1");
                m.put("gpsSpeed", e.gpsSpeed);
                m.put("maxSpeed", e.maxSpeed);
                m.put("limitSpeed", "0");
                m.put("lastingTime", e.lastingTime);
                m.put("type", 2);
                m.put("posDesc", s.data.posDesc(e.lat, e.lng));
                list.add(m);
            }
            list.sort((a, b) -> Long.compare((Long) b.get("alarmTime"), (Long) a.get("alarmTime")));
            return AccountEndpoints.one("AdasRecordList", RecordEndpoints.page(call, list));
        });
        s.register("SearchAdasMediaData", call -> {
            StubData.AdasEvent e = event(s, call.required("eventId"));
            if (e == null) throw new StubServer.BadRequest("no event");
            s.data.vehicleOf(call.userId, e.vehicleId);
            String platform = call.str("mediaPlatform");
            if (platform != null && !platform.isEmpty() && !platform.equals(e.mediaPlatform)) {
                throw new StubServer.BadRequest("wrong mediaPlatform");
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < e.media.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                // platform 1 keeps its media here and gives the path only; the app puts its server host first
                m.put("mediaUrl", ("1".equals(e.mediaPlatform) ? "" : call.baseUrl) + MediaPages.mediaPath(e, i));
                m.put("mediaType", mediaType(e.media.get(i)));
                m.put("mediaPlatform", e.mediaPlatform);
                list.add(m);
            }
            return AccountEndpoints.one("AdasMediaData", list);
        });
    }

    static StubData.AdasEvent event(StubServer s, String eventId) {
        for (StubData.AdasEvent e : s.data.adasEvents) if (e.eventId.equals(eventId)) return e;
        return null;
    }

    static int mediaType(String kind) {
        return "video".equals(kind) ? MEDIATYPE_VEDIO : "audio".equals(kind) ? MEDIATYPE_AUDIO : MEDIATYPE_IMAGE;
    }

    /** The user's alarms (of one type, or all when typeId is null), newest first; no text field null. */
    static List<Map<String, Object>> alarms(StubServer s, String userId, Integer typeId) {
        List<StubData.Vehicle> mine = s.data.vehiclesOf(userId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubData.Alarm a : s.data.alarms) {
            StubData.Vehicle v = s.data.vehicle(a.vehicleId);
            long t = s.ago(a.ago);
            if (!mine.contains(v) || (typeId != null && a.alarmTypeId != typeId) || t > s.now()) continue;
            StubData.Fleet f = s.data.fleet(v.fleetId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("alarmId", a.alarmId);
            m.put("plateNo", v.plateNo);
            m.put("alarmTypeId", a.alarmTypeId);
            m.put("alarmTypeName", s.data.alarmTypeName(a.alarmTypeId));
            m.put("gpsSpeed", a.gpsSpeed == null ? "0" : a.gpsSpeed);
            m.put("alarmTime", t);
            m.put("fleetId", v.fleetId);
            m.put("fleetName", f == null ? "" : f.fleetName);
            m.put("status", 0);
            m.put("locateFlag", a.locateFlag);
            m.put("acc", a.acc);
            m.put("posDesc", s.data.posDesc(a.lat, a.lng));
            StubData.putCoords(m, a.lat, a.lng);
            m.put("userId", userId);
            list.add(m);
        }
        list.sort((x, y) -> Long.compare((Long) y.get("alarmTime"), (Long) x.get("alarmTime")));
        return list;
    }
}
