package com.calrevo.gdgps.utils;

import android.os.Handler;
import android.os.Looper;

import com.calrevo.gdgps.MyApp;

/**
 * Main-thread helpers that need no screen.
 */
public class UIUtils {
    /**
     * Bound to the main Looper, so tasks posted from any thread run on the main thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void postTaskDelay(Runnable task, long delayMillis) {
        sHandler.postDelayed(task, delayMillis);
    }

    public static void showToast(String msg) {
        // Uses the static MyApp.mContext, so no Activity or other Context has to be passed in.
        ToastUtil.showShort(MyApp.mContext, msg);
    }
}
