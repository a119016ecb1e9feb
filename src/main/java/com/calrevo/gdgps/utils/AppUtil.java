/*
 * Static helpers for the device id, the app's version code, the external storage root and
 * directory creation.
 */
package com.calrevo.gdgps.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

public class AppUtil {

    /**
     * The device's id, sent with the login as its device code.
     */
    public static String getUDID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details; 0 is returned if the package manager does
            // not find the package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void makeDir(File dir) {
        // An existing dir is left as it is; mkdirs also creates any missing parent directories.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
