package com.sydedex.mapapi.core;

/**
 * Distance conversions.
 */
public class DistanceUtil {

    /** Meters in one 1e6-degree unit: a degree of a great circle is about 111,195 m. */
    private static final double METERS_PER_E6 = 0.111195;

    public static int toMeters(int e6Units) {
        return (int) Math.round(e6Units * METERS_PER_E6);
    }
}
