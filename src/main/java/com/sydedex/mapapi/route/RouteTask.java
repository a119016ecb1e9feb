package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * A route search: the two points, the city and the route type. The handlers fill the request
 * parameters (config .. per) in initParams.
 */
public class RouteTask {

    /**
     * Start and end of a search.
     */
    public static class FromAndTo {
        public GeoPoint mFrom;
        public GeoPoint mTo;

        public FromAndTo(GeoPoint from, GeoPoint to) {
            this.mFrom = from;
            this.mTo = to;
        }
    }

    public FromAndTo fromAndTo;
    public String cityCode;
    public int routeType;

    String config;
    String resType;
    String encoding;
    String key;
    String version;
    String per;

    public RouteTask(FromAndTo fromAndTo, String cityCode, int routeType) {
        this.fromAndTo = fromAndTo;
        this.cityCode = cityCode;
        this.routeType = routeType;
    }

    /** Start longitude in degrees. */
    public double getStartX() {
        return fromAndTo.mFrom.getLongitudeE6() / 1e6;
    }

    /** Start latitude in degrees. */
    public double getStartY() {
        return fromAndTo.mFrom.getLatitudeE6() / 1e6;
    }

    public double getStopX() {
        return fromAndTo.mTo.getLongitudeE6() / 1e6;
    }

    public double getStopY() {
        return fromAndTo.mTo.getLatitudeE6() / 1e6;
    }
}
