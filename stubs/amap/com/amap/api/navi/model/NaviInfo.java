// Stand-in for AMap's navigation info value class (AMap's navigation SDK is not served): what is left of the route.
package com.amap.api.navi.model;

public class NaviInfo {

    /** Metres left on the route. */
    private int pathRetainDistance;
    /** Seconds left on the route. */
    private int pathRetainTime;

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }
}
