// Stand-in for the fleet-tracking web service that the app talks to through api/ApiService:
// a small JDK HTTP server that answers POSTs with JSON bodies at /gdGpsWeb/mobileapp/v1/<Name>.mvc
// in the BaseResponse envelope {"respFlag", "respMsg", "userId"}, computing each answer from the
// data file (stubs/stubserver-data.json) and the request. No Android classes.
package com.calrevo.gdgps.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String API_PATH = "/gdGpsWeb/mobileapp/v1/";
    public static final String RESP_SUCCESS = "RESP_SUCCESS";
    public static final String RESP_FAIL = "RESP_FAIL";
    public static final String SESSION_KEY_NOT_EXIST = "SESSION_KEY_NOT_EXIST";
    public static final String SESSION_KEY_EXPIRED = "SESSION_KEY_EXPIRED";
    /** System properties: data file, session lifetime (seconds), fixed clock ("yyyy-MM-dd HH:mm:ss"). */
    public static final String PROP_DATA = "gdgps.stub.data";
    public static final String PROP_SESSION_SECONDS = "gdgps.stub.sessionSeconds";
    public static final String PROP_NOW = "gdgps.stub.now";

    /** One endpoint: gets the call, returns respMsg (or throws BadRequest for RESP_FAIL). */
    public interface Endpoint {
        Object handle(Call call) throws BadRequest;
    }

    /** A request the server can't answer from its data: answered with RESP_FAIL. */
    public static class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        public BadRequest(String message) {
            super(message);
        }
    }

    /** One POST: its body, the session's user, and the envelope fields an endpoint may set. */
    public static class Call {
        public final JsonObject body;
        public final String baseUrl;
        public StubData.User user;
        public String respFlag = RESP_SUCCESS;
        public String userId;

        Call(JsonObject body, String baseUrl) {
            this.body = body;
            this.baseUrl = baseUrl;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String required(String name) throws BadRequest {
            String s = str(name);
            if (s == null || s.trim().isEmpty()) throw new BadRequest("missing " + name);
            return s.trim();
        }

        public int intOr(String name, int dflt) throws BadRequest {
            String s = str(name);
            if (s == null || s.trim().isEmpty()) return dflt;
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw new BadRequest("bad " + name);
            }
        }

        /** A "yyyy-MM-dd HH:mm:ss" time field, in ms. */
        public long time(String name) throws BadRequest {
            String s = required(name);
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (ParseException e) {
                throw new BadRequest("bad " + name);
            }
        }
    }

    static class Session {
        final String userId;
        final long issuedAt;

        Session(String userId, long issuedAt) {
            this.userId = userId;
            this.issuedAt = issuedAt;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final StubData data;
    final File dataDir;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long startedAt = System.currentTimeMillis();
    private final long clockStart;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer(int port) throws IOException {
        File file = new File(System.getProperty(PROP_DATA, "stubs/stubserver-data.json"));
        dataDir = file.getAbsoluteFile().getParentFile();
        data = StubData.load(file, gson);
        clockStart = clockStartTime();
        AccountEndpoints.register(this);
        TrackingEndpoints.register(this);
        RecordEndpoints.register(this);
        AlarmEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on the port; 0 takes a free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** Runs the server: args[0] = port (default 8080). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stub server on http://127.0.0.1:" + s.getPort() + API_PATH + " (users: "
                + s.data.userNames() + ")");
    }

    void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The server's clock: real time, or the fixed PROP_NOW time moving on from the start. */
    public long now() {
        return clockStart + System.currentTimeMillis() - startedAt;
    }

    /** A data time given as minutes before the clock's start. */
    public long ago(double minutes) {
        return clockStart - Math.round(minutes * 60000);
    }

    private long clockStartTime() {
        String s = System.getProperty(PROP_NOW);
        if (s == null || s.isEmpty()) return startedAt;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(PROP_NOW + ": " + s);
        }
    }

    String newSession(String userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder key = new StringBuilder();
        for (byte x : b) key.append(String.format("%02x", x));
        sessions.put(key.toString(), new Session(userId, System.currentTimeMillis()));
        return key.toString();
    }

    void endSession(String sessionKey) {
        sessions.remove(sessionKey);
    }

    /** Null when the call's session is good, else the flag to answer. */
    private String checkSession(Call call) {
        String key = call.str("sessionKey");
        Session s = key == null ? null : sessions.get(key);
        if (s == null || !s.userId.equals(call.str("userId"))) return SESSION_KEY_NOT_EXIST;
        long lifetime = Long.getLong(PROP_SESSION_SECONDS, 8 * 3600L) * 1000;
        if (System.currentTimeMillis() - s.issuedAt >= lifetime) return SESSION_KEY_EXPIRED;
        call.user = data.user(s.userId);
        call.userId = s.userId;
        return call.user == null ? SESSION_KEY_NOT_EXIST : null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                MediaPages.get(this, ex, path);
                return;
            }
            String name = path.startsWith(API_PATH) && path.endsWith(".mvc")
                    ? path.substring(API_PATH.length(), path.length() - 4) : null;
            Endpoint endpoint = name == null ? null : endpoints.get(name);
            if (!"POST".equals(ex.getRequestMethod()) || endpoint == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=UTF-8",
                    gson.toJson(answer(name, endpoint, readBody(ex), baseUrl(ex))).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> answer(String name, Endpoint endpoint, String text, String baseUrl) {
        Map<String, Object> resp = new LinkedHashMap<>();
        JsonObject body;
        try {
            body = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            resp.put("respFlag", RESP_FAIL);
            return resp;
        }
        Call call = new Call(body, baseUrl);
        String flag;
        Object msg = null;
        try {
            flag = "UserLogin".equals(name) ? null : checkSession(call);
            if (flag == null) {
                msg = endpoint.handle(call);
                flag = call.respFlag;
            }
        } catch (BadRequest | RuntimeException e) {
            flag = RESP_FAIL;
        }
        resp.put("respFlag", flag);
        if (msg != null) resp.put("respMsg", msg);
        if (call.userId != null) resp.put("userId", call.userId);
        return resp;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** http://host:port as the client reached this server. */
    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + getPort());
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
