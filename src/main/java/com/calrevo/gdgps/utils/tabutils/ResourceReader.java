/*
 * ContextCompat.getDrawable chooses the right framework call for the running Android version, so
 * callers need no version check.
 */
package com.calrevo.gdgps.utils.tabutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResourceReader {

    public static Drawable readDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
