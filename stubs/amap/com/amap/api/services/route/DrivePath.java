// Stand-in for AMap's driving path (AMap's search SDK is not served): the points of the route and its length.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath {

    private final List<LatLonPoint> polyline;
    /** Metres. */
    private final float distance;

    public DrivePath(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    /** The route's points in driving order. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Length of the route in metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds the route takes at the stand-in's average driving speed of 40 km/h. */
    public long getDuration() {
        return Math.round(distance / (40f / 3.6f));
    }
}
