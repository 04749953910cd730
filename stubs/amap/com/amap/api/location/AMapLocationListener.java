// Stand-in for AMap's location callback (AMap's location SDK is not served).
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
