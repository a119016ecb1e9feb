/*
 * Reads sizes from the current display metrics. getScreenSize gives the full display size, unlike
 * ScreenUtil, which subtracts the status bar. dipTopx rounds to nearest, so 2dip at density 2.75
 * gives (int)(5.5 + 0.5) = 6.
 */
package com.calrevo.gdgps.utils.tabutils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dipTopx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
