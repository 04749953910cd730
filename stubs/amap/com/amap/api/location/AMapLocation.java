// Stand-in for AMap's location fix (AMap's location SDK is not served): an Android Location with an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** The app may not read the location. */
    public static final int ERROR_NO_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    /** The fix's address, when the client was asked for one and the geocoder named it. */
    private String address;

    /** A successful fix copied from the system's location. */
    public AMapLocation(Location location) {
        super(location);
    }

    /** A failed fix from the given provider. */
    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    /** 0 for a usable fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    /**
     * AMap's area code of the fix: Android's geocoder knows no such code, so it stays null here.
     */
    public String getAdCode() {
        return null;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", " + super.toString() + "}";
    }
}
