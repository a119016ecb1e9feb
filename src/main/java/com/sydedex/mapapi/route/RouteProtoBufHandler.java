/*
 * Base class for protobuf route handlers: it reads start and stop positions from the task once at
 * construction and turns coordinate strings into points for subclasses, which must implement
 * onRouteBuildFinish.
 */
package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.ProtoBufHandler;

import java.net.Proxy;

public abstract class RouteProtoBufHandler extends ProtoBufHandler<RouteTask, Route> {

    /**
     * Default labels that BusRouteHandler sets on every route it returns.
     */
    protected String mStartPlace = "起点";
    protected String mStopPlace = "终点";

    /**
     * 起点坐标
     */
    protected GeoPoint mStartPos;
    /**
     * 终点坐标
     */
    protected GeoPoint mStopPos;

    public RouteProtoBufHandler(RouteTask task, Proxy proxy, String version, String platform,
            String source) {
        super(task, proxy, version, platform, source);
        mStartPos = this.task.fromAndTo.mFrom;
        mStopPos = this.task.fromAndTo.mTo;
    }

    /**
     * 创建Shape
     */
    protected GeoPoint[] buildShape(String[] sharp) {
        int k = 0;
        // Values are longitude,latitude pairs: ["116.5","39.25"] gives one GeoPoint(39250000,
        // 116500000). An odd count throws ArrayIndexOutOfBoundsException when reading i + 1.
        GeoPoint[] points = new GeoPoint[sharp.length / 2];
        for (int i = 0, j = sharp.length; i < j; i += 2) {

            long t_lon = (long) (Double.parseDouble(sharp[i]) * 1000000);
            long t_lat = (long) (Double.parseDouble(sharp[i + 1]) * 1000000);

            points[k++] = new GeoPoint(t_lat, t_lon);
        }
        return points;
    }

    /**
     * 路径构建完成
     */
    protected abstract void onRouteBuildFinish(Route route);
}
