// Stand-in for AMap's forward-geocoding result (AMap's search SDK is not served): only named in the listener's signature.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
