/*
 * Holds one process-wide position that a location client updates about every three seconds once
 * start has run. start creates and starts the client with address lookup on. The listener swaps in
 * a new LocationEntity for each usable fix, and the getters return whatever was last stored, so
 * callers never wait for a fix.
 */
package anda.travel.driver.socket.utils;

import anda.travel.driver.data.entity.LocationEntity;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;

/**
 * Keeps the driver's current position with its address and area code, fed by a location client
 * once {@link #start} runs. Before the first fix the position is 0, 0 with no address.
 */
public class LocUtils {

    private static final LocUtils INSTANCE = new LocUtils();

    /**
     * Milliseconds between fixes requested from the client.
     */
    private static final long INTERVAL = 3000;

    private AMapLocationClient client;
    private Context appContext;

    /**
     * Volatile and replaced rather than changed in place, so a reader on another thread sees
     * either the old entity or the new one whole.
     */
    private volatile LocationEntity current = new LocationEntity();

    public static LocUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Starts continuous positioning; a second call with the same application does nothing.
     */
    public synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        // A different application context stops the old client before a new one is made.
        if (client != null && app == appContext) {
            return;
        }
        stop();
        appContext = app;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(INTERVAL);
        client = new AMapLocationClient(app);
        client.setLocationOption(option);
        client.setLocationListener(this::onLocationChanged);
        client.startLocation();
    }

    private synchronized void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    private void onLocationChanged(AMapLocation location) {
        // Failed fixes (non-zero error code) and fixes at exactly 0, 0 are dropped, so the last
        // good position stays.
        if (location == null || location.getErrorCode() != 0
                || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            return;
        }
        LocationEntity entity = new LocationEntity();
        entity.lat = location.getLatitude();
        entity.lng = location.getLongitude();
        entity.address = location.getAddress();
        entity.adcode = location.getAdCode();
        current = entity;
    }

    public LocationEntity getCurrentLocation() {
        return current;
    }

    public LatLng getLatLng() {
        // Reads current once, so lat and lng come from the same entity.
        LocationEntity location = current;
        return new LatLng(location.lat, location.lng);
    }

    public String getAdcode() {
        return current.adcode;
    }
}
