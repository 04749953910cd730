// Stand-in for AMap's trace point type (AMap's trace SDK is not served): the app only names it in signatures.
package com.amap.api.trace;

/**
 * Has no members; AMap's class carries latitude, longitude, speed and time.
 */
public class TraceLocation {
}
