/*
 * Shared map settings: the preference key and the values that choose Google, Baidu or Gaode,
 * integer zoom levels, and line and circle styling.
 */
package com.calrevo.maplib.common;

import android.graphics.Color;

public class MapConstants {
    /**
     * BMapUtils.addPolyline uses this as the line width.
     */
    public final static int INITIAL_STROKE_WIDTH_PX = 5;

    /**
     * MapCommonUtil.getMapType reads this key and casts the stored value to Integer.
     */
    public final static String MAP_TYPE = "map_type";

    public final static int MAP_TYPE_GOOGLE = 1;
    public final static int MAP_TYPE_BAIDU = 2;
    public final static int MAP_TYPE_GAODE = 3;

    public static int ZOOM_10 = 10;
    public static int ZOOM_11 = 11;
    public static int ZOOM_12 = 12;
    public static int ZOOM_13 = 13;
    public static int ZOOM_14 = 14;
    public static int ZOOM_15 = 15;
    public static int ZOOM_16 = 16;
    public static int ZOOM_17 = 17;
    public static int ZOOM_18 = 18;
    public static int ZOOM_20 = 20;

    public static final int TRACK_HISTORY_LINE_COLOR = Color.argb(0xFF, 0xFF, 0x00, 0xFF);

    /**
     * An alpha of 0x80 makes the circle fill and stroke roughly half transparent.
     */
    public static int CIRCLE_FILLCOLOR = Color.argb(0x80, 0xFF, 0x01, 0x01);
    public static int CIRCLE_STROKECOLOR = Color.argb(0x80, 0xFF, 0x01, 0x01);
    public static int CIRCLE_STROKEWIDTH = 3;

}
