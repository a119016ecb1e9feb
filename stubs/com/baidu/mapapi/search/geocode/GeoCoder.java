// Stand-in for the Baidu search SDK's GeoCoder. Answers from the place list stubs/baidu-places.txt
// (lines "English name;Chinese name;city;lat;lng", bd09ll): forward by name (a place whose name
// contains the address, or the address contains the name, in the city if one is given), reverse
// by the nearest place. Results come later on the main thread, as from the network.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private static List<String[]> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {}

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean geocode(GeoCodeOption option) {
        if (option.address == null || option.address.trim().isEmpty()) return false;
        String wanted = option.address.trim().toLowerCase(Locale.ROOT);
        String[] found = null;
        for (String[] p : places()) {
            boolean inCity = option.city == null || option.city.isEmpty() || p[2].equalsIgnoreCase(option.city);
            for (int i = 0; i < 2 && found == null && inCity; i++) {
                String name = p[i].toLowerCase(Locale.ROOT);
                if (name.contains(wanted) || wanted.contains(name)) found = p;
            }
        }
        final GeoCodeResult result = found == null ? new GeoCodeResult(null, option.address)
                : new GeoCodeResult(latLng(found), name(found));
        deliver(new Runnable() { public void run() { listener.onGetGeoCodeResult(result); } });
        return true;
    }

    /**
     * The option's version is never read, so newVersion changes nothing here, unlike the Baidu
     * SDK, where 1 asks for its newer kind of result.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) return false;
        String[] nearest = null;
        for (String[] p : places()) {
            if (nearest == null || DistanceUtil.getDistance(option.location, latLng(p)) < DistanceUtil.getDistance(option.location, latLng(nearest))) nearest = p;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest == null ? null : name(nearest));
        deliver(new Runnable() { public void run() { listener.onGetReverseGeoCodeResult(result); } });
        return true;
    }

    private void deliver(Runnable r) {
        if (listener != null) handler.post(r);
    }

    private static String name(String[] p) {
        return "zh".equals(Locale.getDefault().getLanguage()) ? p[1] : p[0];
    }

    private static LatLng latLng(String[] p) {
        return new LatLng(Double.parseDouble(p[3]), Double.parseDouble(p[4]));
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            places = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("baidu.places", "stubs/baidu-places.txt")), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) places.add(line.split(";"));
                }
            } catch (IOException e) {
                throw new IllegalStateException("place list missing", e);
            }
        }
        return places;
    }
}
