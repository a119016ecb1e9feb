// Stand-in for the fleet-tracking web service: the data it serves (users, fleets, vehicles, GPS
// points, notices, speeding, oil, alarm and ADAS records), read from stubs/stubserver-data.json,
// with the lookups and geography (coordinate systems, place names) that the endpoints compute with.
package com.calrevo.gdgps.stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StubData {

    public static class User {
        String userId, userName, password, entName;
        boolean validated;
        int servicemonthcount;
    }

    public static class VehicleType {
        int typeId;
        String typeName;
    }

    public static class Fleet {
        String fleetId, fleetName, userId;
    }

    public static class Vehicle {
        String vehicleId, plateNo, fleetId, driverName, oilMass, tempture;
        int typeId;
    }

    public static class Place {
        String name;
        double lat, lng;
    }

    public static class Notice {
        int noticeId, noticeTypeId;
        String title, content;
        double ago;
        List<String> userIds;
    }

    public static class Speeding {
        String vehicleId, gpsSpeed, maxSpeed, limitSpeed;
        double ago, lat, lng;
        long limitTime;
        int lastingTime, type;
    }

    public static class AlarmType {
        int alarmTypeId;
        String alarmTypeName;
    }

    public static class Alarm {
        int alarmId, alarmTypeId;
        String vehicleId, gpsSpeed;
        double ago, lat, lng;
        boolean acc, locateFlag;
    }

    public static class AdasEvent {
        String eventId, vehicleId, eventTypeId, alarmTypeDesc, gpsSpeed, maxSpeed, mediaPlatform;
        double ago, lat, lng;
        int lastingTime;
        List<String> media;
    }

    public static class Page {
        Map<String, String> title, body;
    }

    /** A GPS point at an absolute time. */
    public static class Point {
        public final long time;
        public final double lat, lng;
        public final int speed;
        public final boolean acc;

        Point(long time, double lat, double lng, int speed, boolean acc) {
            this.time = time;
            this.lat = lat;
            this.lng = lng;
            this.speed = speed;
            this.acc = acc;
        }
    }

    List<User> users;
    List<VehicleType> vehicleTypes;
    List<Fleet> fleets;
    List<Vehicle> vehicles;
    List<Place> places;
    /** vehicleId → [minutes ago, latitude, longitude, speed, acc] in WGS-84. */
    Map<String, double[][]> gps;
    List<Notice> notices;
    List<Speeding> speeding;
    /** vehicleId → [minutes ago at begin, minutes long, oil used (-1 none), speed]. */
    Map<String, double[][]> oil;
    List<AlarmType> alarmTypes;
    List<Alarm> alarms;
    List<AdasEvent> adasEvents;
    Map<String, Page> pages;

    static StubData load(File file, Gson gson) throws IOException {
        StubData d = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), StubData.class);
        if (d == null || d.users == null || d.vehicles == null || d.fleets == null) {
            throw new IOException("no users, fleets or vehicles in " + file);
        }
        return d;
    }

    String userNames() {
        StringBuilder sb = new StringBuilder();
        for (User u : users) sb.append(sb.length() > 0 ? ", " : "").append(u.userName);
        return sb.toString();
    }

    User user(String userId) {
        for (User u : users) if (u.userId.equals(userId)) return u;
        return null;
    }

    User userByName(String userName) {
        for (User u : users) if (u.userName.equalsIgnoreCase(userName.trim())) return u;
        return null;
    }

    List<Fleet> fleetsOf(String userId) {
        List<Fleet> list = new ArrayList<>();
        for (Fleet f : fleets) if (f.userId.equals(userId)) list.add(f);
        return list;
    }

    Fleet fleet(String fleetId) {
        for (Fleet f : fleets) if (f.fleetId.equals(fleetId)) return f;
        return null;
    }

    /** The user's vehicles: those of the user's fleets, fleet by fleet. */
    List<Vehicle> vehiclesOf(String userId) {
        List<Vehicle> list = new ArrayList<>();
        for (Fleet f : fleetsOf(userId)) {
            for (Vehicle v : vehicles) if (v.fleetId.equals(f.fleetId)) list.add(v);
        }
        return list;
    }

    /** The user's vehicle with this id, or BadRequest. */
    Vehicle vehicleOf(String userId, String vehicleId) throws StubServer.BadRequest {
        for (Vehicle v : vehiclesOf(userId)) if (v.vehicleId.equals(vehicleId)) return v;
        throw new StubServer.BadRequest("no vehicle " + vehicleId);
    }

    Vehicle vehicle(String vehicleId) {
        for (Vehicle v : vehicles) if (v.vehicleId.equals(vehicleId)) return v;
        return null;
    }

    VehicleType type(int typeId) {
        for (VehicleType t : vehicleTypes) if (t.typeId == typeId) return t;
        return null;
    }

    String alarmTypeName(int alarmTypeId) {
        for (AlarmType t : alarmTypes) if (t.alarmTypeId == alarmTypeId) return t.alarmTypeName;
        return "Alarm " + alarmTypeId;
    }

    /** The vehicle's GPS points up to the server's clock, oldest first. */
    List<Point> points(StubServer server, String vehicleId) {
        List<Point> list = new ArrayList<>();
        double[][] rows = gps == null ? null : gps.get(vehicleId);
        if (rows == null) return list;
        long now = server.now();
        for (double[] r : rows) {
            long t = server.ago(r[0]);
            if (t <= now) list.add(new Point(t, r[1], r[2], (int) r[3], r[4] != 0));
        }
        Collections.sort(list, Comparator.comparingLong(p -> p.time));
        return list;
    }

    /** The nearest named place, e.g. "Yuen Long" or "1.2 km from Yuen Long". */
    String posDesc(double lat, double lng) {
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place p : places) {
            double km = distanceKm(lat, lng, p.lat, p.lng);
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        if (best == null) return String.format("%.5f, %.5f", lat, lng);
        return bestKm < 0.5 ? best.name : String.format("%.1f km from %s", bestKm, best.name);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Heading from one point to another, degrees clockwise from north, 0..359. */
    static int bearing(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        return (int) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /** WGS-84 → GCJ-02 (the offset Chinese maps use; Gaode). */
    static double[] gcj02(double lat, double lng) {
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    /** GCJ-02 → BD-09 (Baidu). */
    static double[] bd09(double[] gcj) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = gcj[1], y = gcj[0];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** Puts the real (WGS-84), Baidu and Gaode coordinates under the app's field names. */
    static void putCoords(Map<String, Object> m, double lat, double lng) {
        double[] gcj = gcj02(lat, lng);
        double[] bd = bd09(gcj);
        m.put("latitude_real", round6(lat));
        m.put("logitude_real", round6(lng));
        m.put("latitude_baidu", round6(bd[0]));
        m.put("logitude_baidu", round6(bd[1]));
        m.put("latitude_gaode", round6(gcj[0]));
        m.put("logitude_gaode", round6(gcj[1]));
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }
}
