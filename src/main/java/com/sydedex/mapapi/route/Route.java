/*
 * Holds one route plan: a route type fixed at construction, plus start and target place names and
 * a Segment list, all filled in through setters.
 */
package com.sydedex.mapapi.route;

import java.util.List;

/**
 * One route plan: its segments in travel order.
 */
public class Route {

    private final int routeType;
    /**
     * These three fields stay null until their setters run.
     */
    private String startPlace;
    private String targetPlace;
    private List<Segment> segments;

    public Route(int routeType) {
        this.routeType = routeType;
    }

    public int getRouteType() {
        return routeType;
    }

    /** The list given to setSegments, not a copy. */
    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        // Later changes the caller makes to this list show through getSegments.
        this.segments = segments;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public void setTargetPlace(String targetPlace) {
        this.targetPlace = targetPlace;
    }
}
