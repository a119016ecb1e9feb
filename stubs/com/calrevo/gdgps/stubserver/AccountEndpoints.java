// Stand-in for the fleet-tracking web service: account and message endpoints (UserLogin,
// UserLogout, GetVehicleTypeInfo, SearchVehicleOnlineInfo, GetSysNotice).
package com.calrevo.gdgps.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AccountEndpoints {

    /** The key the app encrypts passwords with (utils/RSA.EncryptByAES; IV = the same 16 bytes). */
    static final String AES_KEY = "GdGpsMobile2018!";
    /** A vehicle is online when its last point is at most this many minutes old. */
    static final String PROP_ONLINE_MINUTES = "gdgps.stub.onlineMinutes";

    static void register(final StubServer s) {
        s.register("UserLogin", call -> login(s, call));
        s.register("UserLogout", call -> {
            s.endSession(call.str("sessionKey"));
            return null;
        });
        s.register("GetVehicleTypeInfo", call -> {
            // the types of the user's vehicles, by id
            Map<Integer, Object> types = new TreeMap<>();
            for (StubData.Vehicle v : s.data.vehiclesOf(call.userId)) {
                StubData.VehicleType t = s.data.type(v.typeId);
                if (t == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("typeId", t.typeId);
                m.put("typeName", t.typeName);
                types.put(t.typeId, m);
            }
            return one("VehicleTypeList", new ArrayList<>(types.values()));
        });
        s.register("SearchVehicleOnlineInfo", call -> {
            int total = 0, online = 0;
            for (StubData.Vehicle v : s.data.vehiclesOf(call.userId)) {
                total++;
                if (isOnline(s, s.data.points(s, v.vehicleId))) online++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("onlineCount", online);
            m.put("totalCount", total);
            m.put("offlineCount", total - online);
            return m;
        });
        s.register("GetSysNotice", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            long now = s.now();
            for (StubData.Notice n : s.data.notices) {
                long time = s.ago(n.ago);
                if (time > now || (n.userIds != null && !n.userIds.contains(call.userId))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("noticeId", n.noticeId);
                m.put("noticeTypeId", n.noticeTypeId);
                m.put("title", n.title);
                m.put("content", n.content);
                m.put("publishTime", time);
                list.add(m);
            }
            list.sort((a, b) -> Long.compare((Long) b.get("publishTime"), (Long) a.get("publishTime")));
            return one("SysNoticeList", list);
        });
    }

    /** loginResult 1 ok (new session), 0 unknown user, 2 wrong password, 3 account not validated. */
    private static Object login(StubServer s, StubServer.Call call) throws StubServer.BadRequest {
        String userName = call.required("userName");
        String password = call.required("password");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", userName);
        StubData.User u = s.data.userByName(userName);
        if (u == null) {
            m.put("loginResult", 0);
        } else if (!u.password.equals(decrypt(password))) {
            m.put("loginResult", 2);
        } else if (!u.validated) {
            m.put("loginResult", 3);
        } else {
            call.userId = u.userId;
            m.put("userName", u.userName);
            m.put("userId", u.userId);
            m.put("deviceCode", call.str("deviceCode"));
            m.put("sessionKey", s.newSession(u.userId));
            m.put("loginResult", 1);
            m.put("entName", u.entName);
            m.put("servicemonthcount", u.servicemonthcount);
            // path templates: the app puts its server host in front and the language for {0}
            m.put("termsConditionsUrl", MediaPages.PAGES_PATH + "terms_{0}.html");
            m.put("privacyPolicyUrl", MediaPages.PAGES_PATH + "privacy_{0}.html");
        }
        return m;
    }

    /** The plain password, or null when the text is not what the app's AES gives. */
    static String decrypt(String base64) {
        try {
            byte[] key = AES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean isOnline(StubServer s, List<StubData.Point> points) {
        if (points.isEmpty()) return false;
        long last = points.get(points.size() - 1).time;
        return s.now() - last <= Long.getLong(PROP_ONLINE_MINUTES, 10L) * 60000;
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
