/*
 * Stand-in for the SydeDex bus-route service that com.sydedex.mapapi.route.BusRouteHandler calls
 * (its host is not in the code; the client takes the URL from the system property
 * "sydedex.server.url"). It reads a small network (lines with their stops and coordinates) from a
 * JSON file, answers a BusRouteRequest (4-byte header 1815 + protobuf) with the plans it finds
 * between the stops nearest the two points (every direct line, or else every one-change plan),
 * encoded as BusRouteHandler decodes it; when it finds none, a good answer ("000000") with no buses.
 * Run: java com.sydedex.stub.BusRouteStubServer [port] [network.json]
 */
package com.sydedex.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sydedex.mapapi.core.ByteUtil;
import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.route.BusRouteProtoBuf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusRouteStubServer {

    static final int REQUEST_HEADER = 1815;
    static final String OK = "000000";
    static final String BAD_REQUEST = "000002";

    static class Network {
        List<Line> lines;
    }

    static class Line {
        String name;
        List<Stop> stops;

        int indexOf(String stop) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).name.equals(stop)) {
                    return i;
                }
            }
            return -1;
        }
    }

    static class Stop {
        String name;
        double lon;
        double lat;
    }

    private final Network network;
    private HttpServer server;

    public BusRouteStubServer(Reader networkJson) {
        network = new Gson().fromJson(networkJson, Network.class);
    }

    /** Starts on the port (0 picks a free one); returns the URL for "sydedex.server.url". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/busroute";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            byte[] body = ByteUtil.readBytes(exchange.getRequestBody());
            if (body.length < 4 || ByteUtil.bytesToInt(Arrays.copyOf(body, 4)) != REQUEST_HEADER) {
                answer = encode(BAD_REQUEST, null);
            } else {
                BusRouteProtoBuf.BusRouteRequest request = BusRouteProtoBuf.BusRouteRequest
                        .parseFrom(Arrays.copyOfRange(body, 4, body.length));
                answer = search(Double.parseDouble(request.getX1()), Double.parseDouble(request.getY1()),
                        Double.parseDouble(request.getX2()), Double.parseDouble(request.getY2()));
            }
        } catch (SydeDexException | RuntimeException | IOException e) {
            answer = encode(BAD_REQUEST, null);
        }
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    byte[] search(double lon1, double lat1, double lon2, double lat2) {
        String from = nearestStop(lon1, lat1);
        String to = nearestStop(lon2, lat2);
        BusRouteProtoBuf.Buses.Builder buses = BusRouteProtoBuf.Buses.newBuilder();
        if (!from.equals(to)) {
            for (Line line : network.lines) {
                if (line.indexOf(from) >= 0 && line.indexOf(to) >= 0) {
                    buses.addBus(BusRouteProtoBuf.Bus.newBuilder().addSegment(ride(line, from, to)));
                }
            }
            // No line serves both stops: change once, at a stop shared by a line from each.
            for (int a = 0; buses.getBusCount() == 0 && a < network.lines.size(); a++) {
                Line first = network.lines.get(a);
                if (first.indexOf(from) < 0) {
                    continue;
                }
                for (Line second : network.lines) {
                    if (second == first || second.indexOf(to) < 0) {
                        continue;
                    }
                    for (Stop change : first.stops) {
                        if (!change.name.equals(from) && second.indexOf(change.name) >= 0) {
                            buses.addBus(BusRouteProtoBuf.Bus.newBuilder()
                                    .addSegment(ride(first, from, change.name))
                                    .addSegment(ride(second, change.name, to)));
                        }
                    }
                }
            }
        }
        return encode(OK, BusRouteProtoBuf.BusRouteResponse.newBuilder()
                .setCount(buses.getBusCount()).setBusv2(buses).build().toByteArray());
    }

    /** A ride on a line from one stop to another, in either direction. */
    private BusRouteProtoBuf.Segment ride(Line line, String from, String to) {
        int start = line.indexOf(from);
        int end = line.indexOf(to);
        int step = end > start ? 1 : -1;
        List<Stop> stops = new ArrayList<Stop>();
        for (int i = start; i != end + step; i += step) {
            stops.add(line.stops.get(i));
        }
        String firstTerminal = line.stops.get(step > 0 ? 0 : line.stops.size() - 1).name;
        String lastTerminal = line.stops.get(step > 0 ? line.stops.size() - 1 : 0).name;

        StringBuilder passNames = new StringBuilder();
        StringBuilder passCoordinates = new StringBuilder();
        StringBuilder shape = new StringBuilder();
        double meters = 0;
        for (int i = 0; i < stops.size(); i++) {
            Stop stop = stops.get(i);
            append(shape, stop.lon + "," + stop.lat, ",");
            if (i > 0) {
                meters += distance(stops.get(i - 1).lon, stops.get(i - 1).lat, stop.lon, stop.lat);
            }
            if (i > 0 && i < stops.size() - 1) {
                append(passNames, stop.name, " ");
                append(passCoordinates, stop.lon + "," + stop.lat, ",");
            }
        }
        return BusRouteProtoBuf.Segment.newBuilder()
                .setStartName(from)
                .setEndName(to)
                .setBusName(line.name + "(" + firstTerminal + "--" + lastTerminal + ")")
                .setPassDepotCount(String.valueOf(stops.size() - 2))
                .setPassDepotName(passNames.toString())
                .setPassDepotCoordinate(passCoordinates.toString())
                .setCoordinateList(shape.toString())
                .setDriverLength(String.valueOf(Math.round(meters)))
                .build();
    }

    private static void append(StringBuilder to, String value, String separator) {
        if (to.length() > 0) {
            to.append(separator);
        }
        to.append(value);
    }

    private String nearestStop(double lon, double lat) {
        Stop nearest = null;
        for (Line line : network.lines) {
            for (Stop stop : line.stops) {
                if (nearest == null
                        || distance(lon, lat, stop.lon, stop.lat) < distance(lon, lat, nearest.lon, nearest.lat)) {
                    nearest = stop;
                }
            }
        }
        return nearest.name;
    }

    /** Great-circle distance in meters. */
    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Return-code length, return code, then the protobuf body. */
    private static byte[] encode(String code, byte[] body) {
        byte[] codeBytes = code.getBytes(StandardCharsets.US_ASCII);
        byte[] content = body == null ? new byte[0] : body;
        byte[] data = new byte[4 + codeBytes.length + content.length];
        System.arraycopy(ByteUtil.intToBytes(codeBytes.length), 0, data, 0, 4);
        System.arraycopy(codeBytes, 0, data, 4, codeBytes.length);
        System.arraycopy(content, 0, data, 4 + codeBytes.length, content.length);
        return data;
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 1 ? args[1] : "stubs/busroute-network.json";
        BusRouteStubServer stub;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            stub = new BusRouteStubServer(reader);
        }
        System.out.println(stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8095));
    }
}
