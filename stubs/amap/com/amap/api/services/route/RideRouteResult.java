// Stand-in for AMap's ride route result (AMap's search SDK is not served): only named in the route listener's signature.
package com.amap.api.services.route;

public class RideRouteResult {
}
