package com.calrevo.gdgps.utils;

import android.app.Activity;
import android.graphics.Rect;

public class ScreenUtil {

    /**
     * Width and height of the app's area, the screen less the status bar.
     */
    public static int[] getAppAreaWidthHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return new int[]{rect.width(), rect.height()};
    }
}
