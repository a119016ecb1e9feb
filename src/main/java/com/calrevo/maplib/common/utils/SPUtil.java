// maplib's preference helper (MapCommonUtil calls it unqualified): reads the app's own prefs
// file "share_data_gdgps", where the app keeps its settings.
package com.calrevo.maplib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    public static final String FILE_NAME = "share_data_gdgps";

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (!sp.contains(key)) return defaultObject;
        if (defaultObject instanceof String) return sp.getString(key, (String) defaultObject);
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        return sp.getAll().get(key);
    }
}
