// Stand-in for AMap's search error type (AMap's SDK is not served): the result codes the searches report.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The search could not be answered (no geocoder result, too few points, I/O error). */
    public static final int CODE_AMAP_FAILURE = 1900;
}
